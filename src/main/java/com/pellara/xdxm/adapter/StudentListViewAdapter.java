/*
 * Creates one list item for each row of an OrganizateResult list, reusing the student item layout.
 * getView fills all four text views of every row with the same literal "¥", whatever the item at
 * that position holds, and the iv_out icon opens FeedbackActivity. Recycled rows are found through
 * a ViewHolder in the view tag, and setList replaces the list and redraws, so the number of rows
 * follows the list's size.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.model.OrganizateResult;
import com.pellara.xdxm.ui.personcenter.FeedbackActivity;

import java.util.ArrayList;

/**
 * 学生信息与上课总表
 */
public class StudentListViewAdapter extends BaseAdapter{
		
		private Context context;
		private ArrayList<OrganizateResult.Entitis.Rows> list;
		
		//构造方法
		public StudentListViewAdapter(Context context,ArrayList<OrganizateResult.Entitis.Rows> list){
			this.context=context;
			// The list must not be null, since getCount reads its size.
			this.list=list;
		}

		@Override
		public int getCount() {
			return list.size();
		}
		
		// 重新赋值数据
		public void setList(ArrayList<OrganizateResult.Entitis.Rows> list){
			// Only the row count visibly changes after this redraw, because the row views do not
			// read item data.
			this.list=list;
			notifyDataSetChanged();
		}
		

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vHolder;
			if (null==convertView) {
				// This layout is also used by StudentAdapter, so the same view ids are looked up
				// here.
				convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_student, null);
				vHolder=new ViewHolder();
				vHolder.tv_name=convertView.findViewById(R.id.tv_name);
				vHolder.tv_state=convertView.findViewById(R.id.tv_state);
				vHolder.tv_subject=convertView.findViewById(R.id.tv_subject);
				vHolder.tv_time=convertView.findViewById(R.id.tv_time);
				vHolder.iv_head=convertView.findViewById(R.id.iv_head);
				vHolder.iv_out=convertView.findViewById(R.id.iv_out);
				convertView.setTag(vHolder);
			}else {
				vHolder=(ViewHolder)convertView.getTag();
			}
			// The same text is written on every bind, independent of position.
			vHolder.tv_name.setText("¥");
			vHolder.tv_state.setText("¥");
			vHolder.tv_subject.setText("¥");
			vHolder.tv_time.setText("¥");
			// A new listener is attached each time a row is bound, replacing the one the recycled
			// view had. Every row opens the same screen, because nothing from the row goes into
			// the Intent.
			vHolder.iv_out.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,FeedbackActivity.class);
					context.startActivity(intent);
				}
			});
			return convertView;
		}

		class ViewHolder{
			
			private TextView  tv_name;
			private TextView  tv_state;
			private TextView  tv_subject;
			private TextView  tv_time;
			private ImageView  iv_head;
			private ImageView  iv_out;
			
		}

}
