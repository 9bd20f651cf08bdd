/*
 * Backs a pop-up list of selectable entries, where each PersonalSexResp item supplies a display
 * name and an isf flag. A flag of 1 highlights the row with the chengse text color and the
 * pop_list_bj background. Rows with any other flag get the hui_02 color and a transparent
 * background, and their flag is rewritten to 0. The caller chooses the selection by setting isf on
 * the items, then calls update or upData to redraw.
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
 * 个人中心-群组-弹出框适配器
 */
public class RersonalPopGroupAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonalSexResp> consumeList;
    private LayoutInflater myInflater;
    private int selectedPosition=-1;


    public RersonalPopGroupAdapter(Context context,ArrayList<PersonalSexResp> datalist) {
        this.context = context;
        myInflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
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
     * Swaps the list without notifying, and update pairs it with a redraw. Unlike the constructor,
     * a null passed here is stored as is, and getCount would then throw.
     */
    public void setDatalist(ArrayList<PersonalSexResp> list) {
        consumeList = list;
    }
    public void update(ArrayList<PersonalSexResp> list){
        setDatalist(list);
        notifyDataSetChanged();
    }
    /**
     * Redraws from the current list, which is useful after the items' isf flags were changed in
     * place.
     */
    public void upData(){
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view,null);
                holder = new ViewHolder();
                // The tag is set before the children are looked up. That order is harmless because
                // the tag holds the same holder object that is filled in next.
                convertView.setTag(holder);
                holder.groupItem = convertView.findViewById(R.id.groupItem);
                holder.layout_bj = convertView.findViewById(R.id.layout_bj);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
        holder.groupItem.setText(consumeList.get(position).getObjName());
        // Color and background are written in both branches because a recycled row may come from a
        // highlighted item.
        if (1==consumeList.get(position).getIsf()) {
            holder.groupItem.setTextColor(context.getResources().getColor(R.color.chengse));
            holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
        }else{
            holder.groupItem.setTextColor(context.getResources().getColor(R.color.hui_02));
            holder.layout_bj.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // Any flag other than 1, for example 2 or -1, is normalised to 0 in the data itself,
            // so getView also writes to the model.
            consumeList.get(position).setIsf(0);
        }

        return convertView;
    }

    public static class  ViewHolder{
        private TextView groupItem; //群组名称
        private LinearLayout layout_bj; //变色区域
    }



}
