/*
 * Feeds a FilterItemView's options into its list, reading that view's options array and
 * selectedIndex directly on every call. Rows reuse an inflated layout through a ViewHolder kept in
 * the view tag. The row at the selected position gets the highlighted check image and every other
 * row gets the plain one.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

class FilterAdapter extends BaseAdapter {
    final FilterItemView filterItem;

    FilterAdapter(FilterItemView filterItemView) {
        this.filterItem = filterItemView;
    }

    @Override
    public int getCount() {
        return filterItem.options==null ? 0: filterItem.options.length;
    }

    @Override
    public Object getItem(int position) {
        return filterItem.options!= null && position < filterItem.options.length ?filterItem.options[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) filterItem.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_hotel_filter_list_item_child,
                    null);
            vh = new ViewHolder(filterItem);
            vh.titleView = (TextView) view.findViewById(R.id.tv_title);
            vh.checkView = (ImageView) view.findViewById(R.id.iv_check);
           
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // position comes from the range getCount gave, so it is within options here.
        vh.titleView.setText(filterItem.options[position]);
        if (position == filterItem.selectedIndex) {
            vh.checkView.setImageResource(R.drawable.jiudian_btn_agr_hover);
        } else {
            vh.checkView.setImageResource(R.drawable.jiudian_btn_agr);
        }
        // A new listener is attached on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        view.setOnClickListener(new SingleSelectItemClickListener(this, position));
        return view;
    }

   
}
