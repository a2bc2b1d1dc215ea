/*
 * Listens for broadcasts that FlightUtils names and routes each action to the activity. One action
 * closes the contact popup, one reloads contacts and moves cached passenger views, and one reloads
 * the receiver list. Each action is compared on its own, so an intent acts only on the branch
 * whose action string matches it.
 */
package com.qualerel.pad.activity.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

class FlightOrderReceiver extends BroadcastReceiver {
    
    final FlightOrderWriteActivity activity;

    FlightOrderReceiver(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (FlightUtils.returnContactPopAction.equals(action)) {
            activity.returnContactPop(activity.contactPopupView,
                    activity.anchorView);
        }
        if (FlightUtils.updateContactListAction.equals(action)) {
            activity.requestContactList();
            // shift every stored passenger view one position down
            SparseArray<View> views = new SparseArray<View>();
            for (int i = 0; i < activity.viewCache.size(); i++) {
                View view = activity.viewCache.valueAt(i);
                views.put(activity.viewCache.keyAt(i) + 1, view);
            }
            activity.viewCache.clear();
            activity.viewCache = views;
        }
        if (FlightUtils.updateAddressListAction.equals(action)) {
            activity.requestReceiverList();
        }
        if (FlightUtils.returnAddressPopAction.equals(action)) {
        }
    }
}
