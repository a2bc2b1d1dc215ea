/*
 * Lists the price options on the order-writing form. Each row has a name, a per-person price and a
 * NumberPicker. Every bind attaches a PriceNumberChangeListener for that position, which records
 * the chosen count on the owner and updates the total and submit state.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.widget.NumberPicker;

import java.util.ArrayList;

class PriceAdapter extends BaseAdapter {
    /**
     * The empty default is replaced by the constructor argument, so the adapter works on the
     * caller's list object.
     */
    ArrayList<VacationPriceObj> priceList = new ArrayList<VacationPriceObj>();

    final VacationOrderWriteActivity owner;

    public PriceAdapter(VacationOrderWriteActivity owner, ArrayList priceList) {
        this.owner = owner;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder viewHolder;
        if (null == convertView) {
            convertView = owner.layoutInflater.inflate(R.layout.v_adapter_product_item, parent, false);
            viewHolder = new PriceViewHolder(this);

            viewHolder.name = (TextView) convertView.findViewById(R.id.activity_vacation_order_adapter_product_item_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.activity_vacation_order_adapter_product_item_price);
            viewHolder.picker = (NumberPicker) convertView.findViewById(R.id.activity_vacation_order_adapter_product_item_picker_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceViewHolder) convertView.getTag();
        }

        // priceName must be non-null, because trim is called on it.
        viewHolder.name.setText(priceList.get(position).priceName.trim());
        viewHolder.price.setText("\u00A5" + priceList.get(position).directPrice + "/人");

        // A new listener on every bind keeps the position right when a row view is reused for
        // another item.
        viewHolder.picker.setChooseNumberListener(new PriceNumberChangeListener(this, position));

        // Position 0 with isRP "1" starts at 2, and every other row starts at 0. This runs on
        // every bind.
        if ("1".equals(priceList.get(position).isRP) && position == 0) {
            viewHolder.picker.setCurrent(2);
        } else {
            viewHolder.picker.setCurrent(0);
        }
        return convertView;
    }
}
