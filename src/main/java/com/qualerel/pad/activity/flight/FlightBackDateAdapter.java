/*
 * Adapter for FlightBackListActivity's seven-day date strip. It reads all its state from the
 * activity: lowestPrices as the data, loadedCount to choose which seven entries show, totalCount
 * as the highlighted position, dayWidth for each cell's width and currencySymbol for the price.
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

/**
 * Shows a strip of seven day cells from lowestPrices, each with a date, a weekday and a lowest
 * price. The cell whose position equals totalCount is highlighted.
 */
class FlightBackDateAdapter extends BaseAdapter {

    final FlightBackListActivity activity;

    FlightBackDateAdapter(FlightBackListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Always seven cells, so lowestPrices must hold every index that getView reads.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        // getItem reads lowestPrices at the raw position, without the loadedCount offset that
        // getView applies.
        return activity.lowestPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlightBackDateViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activity).inflate(R.layout.flight_book_pricing_date_item, null);
            // Each new cell is sized dayWidth wide and as tall as the parent. Recycled cells keep
            // the size set here.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(activity.dayWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            viewHolder = new FlightBackDateViewHolder();
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date_day);
            viewHolder.weekText = (TextView) convertView.findViewById(R.id.tv_date_week);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_ticket_price);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.price_date_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FlightBackDateViewHolder) convertView.getTag();
        }
        // While loadedCount is 2 or less, the window starts at index 0. Beyond that it starts at
        // loadedCount - 3. For example, loadedCount 5 and position 0 read entry 2.
        if (activity.loadedCount <= 2) {
            // This also leaves activity.lowestPrice set to the last cell bound.
            activity.lowestPrice = activity.lowestPrices.get(position);
        } else {
            // With loadedCount 5, positions 0 to 6 read entries 2 to 8. lowestPrices therefore
            // needs at least loadedCount + 4 entries.
            activity.lowestPrice = activity.lowestPrices.get(activity.loadedCount + position - 3);
        }
        // Keeps the text after the first five characters, so a yyyy-MM-dd value shows as MM-dd.
        viewHolder.dateText.setText(activity.lowestPrice.queryDate.substring(5));
        viewHolder.weekText.setText(activity.lowestPrice.week);
        // The price is shown as currencySymbol followed by the price value as it comes.
        viewHolder.priceText.setText(activity.currencySymbol + activity.lowestPrice.price);
        // Both branches set the background and price color, because a recycled view keeps the
        // colors of its previous cell.
        if (activity.totalCount == position) {
            // totalCount is compared with the cell position, not the list index, so the highlight
            // stays on that cell as loadedCount moves the window.
            viewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.selected_date_background));
            viewHolder.priceText.setTextColor(activity.getResources().getColor(R.color.price));
        } else {
            viewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.item_background));
            viewHolder.priceText.setTextColor(activity.getResources().getColor(R.color.price_text));
        }
        return convertView;
    }
}
