/*
 * Adapts the detail activity's parallel feeTitles and feeContents lists into rows, each with a
 * title and HTML-rendered content. Row views are recycled through a DescViewHolder stored as the
 * view tag.
 */
package com.qualerel.pad.activity.vacation;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

class VacationDescAdapter extends BaseAdapter {
    final VacationLineDetailActivity activity;

    VacationDescAdapter(VacationLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from feeTitles alone, so feeContents needs at least as many entries. A
        // null feeTitles gives an empty list.
        return activity.feeTitles == null ? 0 : activity.feeTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescViewHolder holder = null;
        if (null == convertView) {
            // The row is inflated without a parent. The holder set as the tag lets recycled rows
            // skip the findViewById lookups.
            convertView = LayoutInflater.from(activity).inflate(R.layout.vacation_item_desc, null);
            holder = new DescViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.detail_desc_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.detail_desc_content);
            convertView.setTag(holder);
        } else {
            holder = (DescViewHolder) convertView.getTag();
        }
        holder.titleView.setText(activity.feeTitles.get(position));
        // The content is parsed as HTML, so its markup is rendered rather than shown as text.
        holder.contentView.setText(Html.fromHtml(activity.feeContents.get(position)));
        return convertView;
    }
}
