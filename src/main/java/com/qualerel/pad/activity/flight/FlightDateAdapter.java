/*
 * Feeds a strip of at most seven day cells, each showing a date, a weekday or today label, and a
 * lowest price from FlightListActivity.lowestPriceList. getView picks the list entry for a cell
 * from a window set by pendingCount. It writes that entry to the activity's selectedLowestPrice
 * and fills the cell from that field. The cell at index retryCount is highlighted.
 */
package com.qualerel.pad.activity.flight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.flight.obj.LowestPriceObject;

/**
 * 航班日历适配器
 */
class FlightDateAdapter extends BaseAdapter{
    /**
     * Supplies the price list, window position, cell width, formatting and colors; the adapter
     * keeps no data of its own.
     */
    final FlightListActivity activity;
    FlightDateAdapter(FlightListActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getCount() {
        // A null list gives zero cells, and a list longer than seven is capped at seven, so 12
        // entries give a count of 7.
        if(activity.lowestPriceList == null || activity.lowestPriceList.size()<=7){
            return activity.lowestPriceList == null ? 0 : activity.lowestPriceList.size();
        }else{
            return 7;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry at the raw list index, without the window shift that getView applies.
        return activity.lowestPriceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        DateViewHolder holder;
        if (convertView == null) {
            // New cells are inflated at the activity's dayWidth and full height; recycled cells
            // reuse the holder stored in their tag.
            convertView = LayoutInflater.from(activity.activity).inflate(R.layout.date_item, null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(activity.dayWidth, LinearLayout.LayoutParams.FILL_PARENT));

            holder = new DateViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.day);
            holder.weekText = (TextView) convertView.findViewById(R.id.weekday);
            holder.priceText = (TextView) convertView.findViewById(R.id.page_text);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder) convertView.getTag();
        }

        // The window position depends on pendingCount. At 2 or less, or with seven or fewer entries,
        // the window starts at the list head. Within 4 of the end, it shows the last seven entries. Otherwise pendingCount sits
        // in the middle cell. With size 20 and pendingCount 10, cells 0..6 show entries 7..13.
        // With pendingCount 17, they show entries 13..19.
        if (activity.pendingCount <= 2 || activity.lowestPriceList.size() <= 7) {
            // selectedLowestPrice is shared activity state, so after a pass it holds the entry of
            // the last cell drawn.
            activity.selectedLowestPrice = activity.lowestPriceList.get(position);
        } else if(activity.lowestPriceList.size() - activity.pendingCount <4){
            activity.selectedLowestPrice =
                    activity.lowestPriceList.get(activity.lowestPriceList.size()-7 +  position);
        }else {
            activity.selectedLowestPrice = activity.lowestPriceList.get(activity.pendingCount + position -3);
        }

        // Drops the first five characters of queryDate before display.
        holder.dateText.setText(activity.selectedLowestPrice.queryDate.substring(5));
        // A cell whose date string matches startCalendarDate, formatted with the activity's
        // dateFormat, shows 今天 instead of a weekday name.
        if (activity.dateFormat.format(activity.startCalendarDate.getTime()).equals(activity.selectedLowestPrice.queryDate)) {
            holder.weekText.setText("今天");
        } else {
            holder.weekText.setText(activity.getWeekdayName(activity.selectedLowestPrice.week));
        }
        holder.priceText.setText(activity.currencySymbol + activity.selectedLowestPrice.price);
        // The highlight compares retryCount with the cell index, not the list index, so it marks a
        // window slot.
        if (activity.retryCount == position) {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.light_bluered));
            holder.priceText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
            holder.priceText.setTextColor(activity.getResources().getColor(R.color.mediumbluered));
        }
        return convertView;
    }
}
