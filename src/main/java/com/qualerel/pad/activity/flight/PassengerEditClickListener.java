/*
 * Opens FlightUpdateContactActivity for the passenger at a contact-list row. On click it reads
 * that contact from activity.contactList and derives a certificate type name and number from its
 * first certificate only. It packs these, the contact and the flight's isCanUseOtherCard flag into
 * a bundle under the extra "updateInfo".
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;

/**
* 乘机人编辑向导
*/
class PassengerEditClickListener implements View.OnClickListener {

    final ContactListAdapter outer;
    final int position;

    /**
     * position indexes activity.contactList as it was when the row was bound.
     */
    PassengerEditClickListener(ContactListAdapter contactlistadapter, int i) {
        outer = contactlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Runs before the getCertTypeName lookups below, with the activity's cert name and code
        // arrays.
        outer.activity.initFirstCerttype(outer.activity.certTypeNames, outer.activity.certTypeCodes);
        LinkerObject linkerobject = outer.activity.contactList.get(position);
        String s = null;
        String s1 = null;
        // With no certificates, both values stay null and the bundle carries a null certType and
        // certNo. Type "1" needs only a non-empty number. Any other type needs both type and
        // number non-empty, or both values stay null.
        if (0 < linkerobject.cretList.size())
            if ("1".equals(linkerobject.cretList.get(0).certType)) {
                if (!TextUtils.isEmpty(linkerobject.cretList.get(0).certNo)) {
                    s1 = linkerobject.cretList.get(0).certNo;
                    s = outer.activity.getCertTypeName("1");
                }
            } else {
                String s2 = linkerobject.cretList.get(0).certType;
                String s3 = linkerobject.cretList.get(0).certNo;
                if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)) {
                    s1 = linkerobject.cretList.get(0).certNo;
                    s = outer.activity.getCertTypeName(s2);
                }
            }
        Bundle bundle = new Bundle();
        bundle.putSerializable("passenger", linkerobject);
        bundle.putString("certType", s);
        bundle.putString("certNo", s1);
        // Only the exact string "1" gives true; null or any other value passes false.
        bundle.putBoolean("isCanUseOtherCard", "1".equals(outer.activity.goFlight.isCanUseOtherCard));
        intent.putExtra("updateInfo", bundle);
        intent.setClass(outer.activity, FlightUpdateContactActivity.class);
        outer.activity.startActivity(intent);
    }
}
