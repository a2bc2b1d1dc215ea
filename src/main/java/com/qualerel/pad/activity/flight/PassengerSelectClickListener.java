/*
 * Toggles whether the contact at a list row is a passenger on the order. A contact already in
 * activity.passengerList is removed, along with its summary row in linkerContainer. A usable
 * contact is added, with a new summary row copied from the tapped row's views. An unusable contact
 * gets a confirm dialog instead. Every path ends by refreshing the contact list.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.widget.dialog.ConfirmDialog;

/**
* 选中乘机人向导
*/
class PassengerSelectClickListener implements View.OnClickListener {

    final ContactListAdapter outer;
    final int position;

    PassengerSelectClickListener(ContactListAdapter contactlistadapter, int i) {
        outer = contactlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The tapped view must carry a PassengerViewHolder as its tag; its name and certificate
        // text are copied into the new summary row.
        PassengerViewHolder passengerViewHolder=(PassengerViewHolder)view.getTag();
        LinkerObject objectLink = outer.activity.contactList.get(position);
        LinkerObject objectTmp = objectLink;
        if (outer.activity.passengerList.contains(objectLink))
        {
            // viewCache is keyed by list position, so the row added on select is found again
            // here under the same position.
            outer.activity.linkerContainer.removeView(outer.activity.viewCache.get(position));
            outer.activity.viewCache.remove(position);
            outer.activity.passengerList.remove(objectLink);
            // Only removing the last passenger restores the add label and icon.
            if (outer.activity.passengerList.size() == 0)
            {
                outer.activity.passengerButtonText.setText("添加乘机人");
                outer.activity.addJourneyImage.setImageResource(R.drawable.icon_navigation_flight_add_rest);
            }
            outer.activity.updatePriceTotal();
        } else
        if (objectTmp.useable)
        {
            outer.activity.passengerList.add(objectLink);
            View view1 = outer.activity.layoutInflater.inflate(R.layout.flight_contacts_item, null);
            TextView textView = (TextView) view1.findViewById(R.id.tv_contact_name);
            TextView textView1 = (TextView) view1.findViewById(R.id.tv_contact_id);
            textView.setText(passengerViewHolder.nameView.getText());
            textView1.setText(passengerViewHolder.certView.getText());
            outer.activity.addJourneyImage.setImageResource(R.drawable.icon_navi_edit);
            outer.activity.passengerButtonText.setText("修改乘机人");
            outer.activity.linkerContainer.addView(view1);
            outer.activity.updateSubmitButton();
            outer.activity.viewCache.put(position, view1);
            outer.activity.updatePriceTotal();
        } else
        {
            (new ConfirmDialog(outer.activity.activity, new PassengerRequiredDismissListener(this), 0, "请先添加乘机人证件信息", "确定")).showWithGravity(17);
        }
        // Runs on all three paths, including the dialog path where no list changed.
        outer.activity.contactAdapter.notifyDataSetChanged();
    }
}
