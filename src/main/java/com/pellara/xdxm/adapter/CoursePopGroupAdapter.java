/*
 * Turns a list of course rows into a pop-up list in which each item is one text label, styled by
 * whether its row has isf equal to 1. The constructor replaces a null list with an empty one.
 * update swaps in a new list and redraws, while upData only redraws after rows were changed in
 * place. getView reads the flag from the static NewlyCourseActivity.consumeList at the same
 * position, so that list must be at least as long as this one whenever items draw.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.NewlyCourseTwosResp.Entitis.Rows;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.ui.personcenter.NewlyCourseActivity;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class CoursePopGroupAdapter extends BaseAdapter {

    private LayoutInflater myInflater;

    private ArrayList<Rows> consumeList;
    
    private int selectedPosition = -1;

    private Context context;

    /**
     * Keeps the caller's list reference as it is, so rows the caller edits in place appear after
     * upData.
     */
    public CoursePopGroupAdapter(Context context,
            ArrayList<Rows> list) {
        this.context = context;
        myInflater = LayoutInflater.from(context);
        if (list != null) {
            consumeList = list;
        } else {
            consumeList = new ArrayList<Rows>();
        }

    }

    public int getCount() {
        return consumeList.size();
    }

    public Object getItem(int position) {
        return consumeList.get(position);
    }

    public long getItemId(int position) {
        return position;

    }

    public void setDatalist(ArrayList<Rows> alist) {
        consumeList = alist;
    }

    public void update(ArrayList<Rows> alist) {
        setDatalist(alist);
        notifyDataSetChanged();
    }
    
    public void upData() {
  	  notifyDataSetChanged();
    }

    // 列表项view
    public View getView(final int position, View convertView, ViewGroup parent) {
    	 

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.groupItem = convertView.findViewById(R.id.groupItem);
            holder.layout_bj = convertView.findViewById(R.id.layout_bj);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.groupItem.setText(consumeList.get(position).getSub_jects());

        EBLog.i("position222==", position + "");
        EBLog.i("getIsf()==", consumeList.get(position).getIsf() + "");
        
        // A flagged row's background depends on where it sits. The last row uses pop_list_bj_xia
        // only when there are exactly 4 rows, and pop_list_bj otherwise. The first row uses
        // pop_list_bj_shang, and middle rows use pop_list_bj. With one row, position 0 is also the
        // last row, so it gets pop_list_bj.
        if (1 == NewlyCourseActivity.consumeList.get(position).getIsf()) {
			if(consumeList.size() == position+1) {

				if(4 == consumeList.size()) {
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_xia);
				} else {
					holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
				}
				
			} else if (position == 0){
				holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_shang);
			} else {
				holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
			}
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.chengse));
		} else {
			// An unflagged row gets grey text and a transparent background, and its isf in this
			// adapter's list is set to 0 while it draws.
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.hui_02));
			holder.layout_bj.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			consumeList.get(position).setIsf(0);
		}


        return convertView;
    }

    /**
     * Holds the two child views on the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    public static class ViewHolder {
        private TextView groupItem;
        private LinearLayout layout_bj;
    }

   
}
