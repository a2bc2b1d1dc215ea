/*
 * Fills the passenger picker from activity.contactList, one recycled row per contact. Each row
 * shows the contact's name with a passenger-type label and the first entry of its certificate
 * list. When that entry is incomplete, the row shows "信息待完善" and the contact is flagged useable =
 * false. The checkbox follows whether the contact is already in activity.passengerList. Each bind
 * attaches edit and select listeners that carry the row position, and then hands the row to
 * activity.deleteItem with the tag "contact".
 */
package com.qualerel.pad.activity.flight;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;

/**
 * Adapter of the contact list used to pick passengers. It reads activity.contactList on every call,
 * so a replaced list shows after notifyDataSetChanged.
 */
class ContactListAdapter extends BaseAdapter {
    
    final FlightOrderWriteActivity activity;

    ContactListAdapter(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before the first contact
     * request returns.
     */
    public int getCount() {
        return activity.contactList == null ? 0
                : activity.contactList.size();
    }

    /**
     * Always returns null; rows read contactList directly by position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
            ViewGroup parent) {
        PassengerViewHolder holder;
        // A new row is inflated only when there is no view to recycle. The looked-up child views
        // are kept in a holder stored as the view's tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.view_item_passenger_item,
                    null);
            holder = new PassengerViewHolder(activity);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.passenger_item_edit_icon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.passenger_item_name_text);
            holder.certView = (TextView) convertView
                    .findViewById(R.id.passenger_item_card_text);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_select_img);
            convertView.setTag(holder);
        } else {
            holder = (PassengerViewHolder) convertView.getTag();
        }
        LinkerObject object = activity.contactList
                .get(position);
        holder.nameView.setText(object.linkerName);
        // The birthday is passed with activity.flyDayCalendar to getPassengerTypeLabel, so the
        // label that is appended is worked out against the flight day.
        String date = activity.contactList.get(position).birthday;
        int certlen = object.cretList.size();
        // An empty certificate list marks the contact unusable. This method only ever sets useable
        // to false, never back to true, so a flag set on one bind stays set on later binds.
        if (certlen <= 0) {
            holder.certView.setText("信息待完善");
            object.useable = false;
        } else {
            // only the first certificate is shown
            for (int i = 0; i < certlen; i++) {
                // For certType "1" only the number has to be present, and its label comes from
                // getCertTypeName("1"). Example: a number "X" gives a line of that label followed
                // by "：X".
                if ("1".equals(object.cretList.get(i).certType)) {
                    if (!TextUtils.isEmpty(object.cretList.get(i).certNo)) {
                        holder.nameView.setText(object.linkerName
                                + activity.getPassengerTypeLabel(
                                        date, activity.flyDayCalendar));
                        holder.certView.setText(
                                activity.getCertTypeName(
                                        "1") + "："
                                        + object.cretList.get(i).certNo);
                    } else {
                        holder.certView.setText("信息待完善");
                        object.useable = false;
                    }
                } else {
                    // For any other type both the type and the number must be non-empty, and the
                    // label comes from getCertTypeName with the entry's own type.
                    String cardType = object.cretList.get(i).certType;
                    String certNo = object.cretList.get(i).certNo;
                    if (TextUtils.isEmpty(cardType)
                            || TextUtils.isEmpty(certNo)) {
                        holder.certView.setText("信息待完善");
                        object.useable = false;
                    } else {
                        holder.nameView.setText(object.linkerName
                                + activity.getPassengerTypeLabel(
                                        date, activity.flyDayCalendar));
                        holder.certView.setText(activity
                                .getCertTypeName(
                                        object.cretList.get(i).certType)
                                + "："
                                + object.cretList.get(i).certNo);
                    }
                }
                break;
            }
        }

        // Fresh listeners are attached on every bind, because a recycled row can now stand for a
        // different position and the old listener would act on the wrong contact.
        holder.icon.setOnClickListener(new PassengerEditClickListener(this, position));
        // The checkbox is set in both branches, because a recycled row would otherwise keep the
        // checked state of the contact it showed before.
        if (activity.passengerList.contains(object)) {
             holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        convertView.setOnClickListener(new PassengerSelectClickListener(this, position));
        activity.deleteItem(convertView, position, "contact");
        return convertView;
    }
}
