/*
 * Fills the receiver picker from activity.receiverList, one recycled row per receiver, showing the
 * name and phone number separated by a tab and then the joined address. Each bind attaches an edit
 * listener for its position. It sets the checkbox and passes the row to activity.deleteItem with
 * the tag "address".
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

class ReceiverListAdapter extends BaseAdapter {
    
    final FlightOrderWriteActivity activity;

    ReceiverListAdapter(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null list counts as zero rows.
        return activity.receiverList == null ? 0
                : activity.receiverList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
            ViewGroup parent) {
        ReceiverViewHolder holder = null;
        if (convertView == null) {
            holder = new ReceiverViewHolder(activity);
            convertView = activity.layoutInflater.inflate(
                    R.layout.view_item_receiver_item, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.receiver_item_edit_icon);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.receiver_item_name_text);
            holder.addressText = (TextView) convertView
                    .findViewById(R.id.receiver_item_address_text);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_select_img);
            convertView.setTag(holder);
        } else {
            holder = (ReceiverViewHolder) convertView.getTag();
        }
        // currentReceiver on the activity is overwritten on every bind, so after a layout pass it
        // holds the last row bound, not necessarily the chosen one.
        activity.currentReceiver = activity.receiverList
                .get(position);
        String reciverName = activity.currentReceiver.reciverName;
        String reciverMobileNumber = activity.currentReceiver.reciverMobileNumber;
        String reciverAddress = activity.currentReceiver.reciverProvinceName
                + activity.currentReceiver.reciverCityName
                + activity.currentReceiver.reciverDistrictName
                + activity.currentReceiver.reciverStreetAddress;
        holder.nameText.setText(reciverName + "\t" + reciverMobileNumber);
        holder.addressText.setText(reciverAddress);

        // The ListView's checked state is applied first, but the checkedPosition block below
        // always runs and decides the final state.
        if (activity.receiverListView.isItemChecked(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A new listener is attached on each bind because a recycled row may now show a different
        // position.
        holder.icon.setOnClickListener(new ReceiverEditClickListener(this, position));

        // Runs after the list's checked state and overwrites it, so the checkbox finally follows
        // checkedPosition.
        if (position == activity.checkedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        activity.deleteItem(convertView, position, "address");
        return convertView;
    }
}
