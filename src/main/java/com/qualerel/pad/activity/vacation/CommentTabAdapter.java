/*
 * Renders CommentListView's comment type tabs from its tabNames array, one row per entry, and
 * marks the tab at selectedTab with the highlight colour and a visible indicator. It holds no
 * state of its own: CommentItemClickListener and CommentResponseHandler change selectedTab or
 * tabNames and then call notifyDataSetChanged here.
 */
package com.qualerel.pad.activity.vacation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * 评论Tab
 * <p/>
 * 使用SimulateListView显示
 */
class CommentTabAdapter extends BaseAdapter {
    final CommentListView outerView;

    CommentTabAdapter(CommentListView outerView) {
        this.outerView = outerView;
    }

    @Override
    public int getCount() {
        return outerView.tabNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CommentTabViewHolder tabViewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(outerView.activity).inflate(R.layout.comment_tab_item, null);
            tabViewHolder = new CommentTabViewHolder();
            tabViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_tab_title);
            tabViewHolder.indicator = convertView.findViewById(R.id.tab_indicator);
            convertView.setTag(tabViewHolder);
        } else {
            tabViewHolder = (CommentTabViewHolder) convertView.getTag();
        }
        tabViewHolder.titleText.setText(outerView.tabNames[i]);
        // Recycled rows may carry another tab's styling, so both colour and indicator are set on
        // each bind; INVISIBLE keeps the indicator's space, so the row layout does not shift.
        if (i == outerView.selectedTab) {
            tabViewHolder.titleText.setTextColor(outerView.activity.getResources().getColor(R.color.c9));
            tabViewHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            tabViewHolder.titleText.setTextColor(outerView.activity.getResources().getColor(R.color.c9_6));
            tabViewHolder.indicator.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
