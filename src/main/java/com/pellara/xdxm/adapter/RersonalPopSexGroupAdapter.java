/*
 * Drives the same kind of pop-up selection list as the group adapter, reading a name and an isf
 * flag from each PersonalSexResp and redrawing on update or upData. The difference is that a
 * highlighted row's background depends on where the row sits in the list. Rows whose flag is not 1
 * go transparent with the hui_02 color, and their flag is rewritten to 0. A null list at
 * construction becomes an empty one.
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
import com.pellara.xdxm.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 个人中心-性别-弹出框适配器
 */
public class RersonalPopSexGroupAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonalSexResp> consumeList;
    private LayoutInflater myInflater;
    private int selectedPosition=-1;


    public RersonalPopSexGroupAdapter(Context context,ArrayList<PersonalSexResp> datalist) {
        this.context = context;
        myInflater = LayoutInflater.from(context);
        // Without this guard, getCount would throw on a null list; with it, the pop-up simply
        // shows no rows.
        if(null != datalist){
            consumeList = datalist;
        }else{
            consumeList = new ArrayList<PersonalSexResp>();
        }
    }



    @Override
    public int getCount() {
        return consumeList.size();
    }

    @Override
    public Object getItem(int position) {
        return consumeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the list without a redraw, and a null stored here is not replaced. update adds the
     * notify.
     */
    public void setDatalist(ArrayList<PersonalSexResp> list) {
        consumeList = list;
    }
    public void update(ArrayList<PersonalSexResp> list){
        setDatalist(list);
        notifyDataSetChanged();
    }
    /**
     * Used after the caller has changed isf flags on the existing items.
     */
    public void upData(){
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

            // A new row is inflated and its holder filled only when no recycled view is offered;
            // otherwise the holder comes back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view,null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = convertView.findViewById(R.id.groupItem);
                holder.layout_bj = convertView.findViewById(R.id.layout_bj);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
        holder.groupItem.setText(consumeList.get(position).getObjName());
        if (1==consumeList.get(position).getIsf()) {
            // The last-row check runs first, so in a one-item list position 0 gets
            // pop_list_bj_xia, not pop_list_bj_shang. In a three-item list, a highlighted row 2
            // gets pop_list_bj_xia, row 0 gets pop_list_bj_shang and row 1 gets the plain
            // pop_list_bj.
            if (consumeList.size()==position+1) {
                holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_xia);
            }else if(position==0){
                holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj_shang);
            }else{
                holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
            }
            // The highlight color is set after the background, in every highlighted case.
            holder.groupItem.setTextColor(context.getResources().getColor(R.color.chengse));
        }else{
            holder.groupItem.setTextColor(context.getResources().getColor(R.color.hui_02));
            holder.layout_bj.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // The flag is normalised to 0 in the model object, so any value other than 1 is stored
            // back as 0.
            consumeList.get(position).setIsf(0);
        }

        return convertView;
    }

    public static class  ViewHolder{
        private TextView groupItem; //群组名称
        private LinearLayout layout_bj; //变色区域
    }



}
