/*
 * Handles a tap on a contact row's icon by opening FlightUpdateContactActivity for that linker,
 * passing the linker, its first certificate's display name and number, and the project id in one
 * bundle under "updateInfo".
 */
package com.qualerel.pad.activity.common.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerel.pad.activity.flight.FlightUpdateContactActivity;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;

class ContactUpdateClickListener implements View.OnClickListener {
    ContactUpdateClickListener(ContactAdapter adapter, LinkerObject linker) {
        this.adapter = adapter;
        this.linker = linker;
    }

    final ContactAdapter adapter;
    final LinkerObject linker;

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.activity,
                FlightUpdateContactActivity.class);

        Bundle b = new Bundle();
        // A linker with no certificates cannot be edited from here; the click does nothing.
        if (linker.cretList != null && !linker.cretList.isEmpty()) {
            String certTypeName = adapter.activity
                    .getCertName(linker.cretList.get(0).certType);

            String certNo = linker.cretList.get(0).certNo;

            b.putSerializable("passenger", linker);
            b.putString("certType", certTypeName);
            b.putString("certNo", certNo);
            b.putString("projectid", adapter.activity.projectId);
            intent.putExtra("updateInfo", b);

            // The result is delivered to the hosting activity's onActivityResult under this
            // request code.
            adapter.activity.activity.startActivityForResult(intent, 3782744);
        }

    }
}
