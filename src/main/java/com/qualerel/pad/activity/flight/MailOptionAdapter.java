/*
 * Feeds the order-write screen's mail-option list view from activity.mailOptionList, one row per
 * option showing its mailDesc and a check box. The box is never read back from the row. It mirrors
 * the list view's own checked state for that position, so the selection lives in
 * activity.mailOptionListView.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
* 邮寄选项适配器
*/
class MailOptionAdapter extends BaseAdapter {

    final FlightOrderWriteActivity activity;

    MailOptionAdapter(FlightOrderWriteActivity flightorderwriteactivity) {
        activity = flightorderwriteactivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return activity.mailOptionList != null ? activity.mailOptionList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return activity.mailOptionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        MailOptionViewHolder mailOptionViewHolder = null;
        if (view == null) {
            mailOptionViewHolder = new MailOptionViewHolder(activity);
            view = activity.layoutInflater.inflate(R.layout.flight_mail_option_item, null);
            mailOptionViewHolder.descView = (TextView) view.findViewById(R.id.tv_option_name);
            mailOptionViewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_option_choose);
            view.setTag(mailOptionViewHolder);
        } else {
            mailOptionViewHolder = (MailOptionViewHolder) view.getTag();
        }
        mailOptionViewHolder.descView.setText(activity.mailOptionList.get(i).mailDesc);
        // The checked state is set on every bind, both true and false, because a recycled row
        // still holds the box state of the position it last showed.
        if (activity.mailOptionListView.isItemChecked(i))
            mailOptionViewHolder.checkBox.setChecked(true);
        else
            mailOptionViewHolder.checkBox.setChecked(false);
        return view;
    }
}
