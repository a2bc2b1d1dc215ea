/*
 * Supplies the detail screen's tab strip, one cell per propertyTypes title. The cell whose
 * position equals the activity's pageIndex gets green text and a visible indicator, and the others
 * are gray. Row views are recycled through a TabViewHolder tag.
 */
package com.qualerel.pad.activity.vacation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

class VacationTabAdapter extends BaseAdapter {
    final VacationLineDetailActivity activity;

    VacationTabAdapter(VacationLineDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public int getCount() {
        // The count follows the array length. Titles changed in place by the reply callbacks
        // appear once notifyDataSetChanged runs.
        return activity.propertyTypes.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabViewHolder holder = null;
        if (null == convertView) {
            holder = new TabViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.vacation_item_detail_tab, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tab_text_view);
            holder.indicator = convertView.findViewById(R.id.tab_indicator);
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }

        // Both branches set the color and the indicator, so a recycled cell never keeps another
        // tab's highlight. INVISIBLE keeps the indicator's space, so cells don't change height.
        if (activity.pageIndex == position) {
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.vacation_main_green));
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.vacation_text_gray));
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        holder.titleView.setText(activity.propertyTypes[position]);
        return convertView;
    }

}
