/*
 * Returns the selected train passengers to whoever started TrainContactActivity, as the "data"
 * extra with RESULT_OK, then closes that activity.
 */
package com.qualerel.pad.activity.common.contact;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import java.util.ArrayList;

/**
 * 乘车人被选择后，通知调用者
 */
class TrainContactCallback implements ContactSelectListener {
    TrainContactCallback(TrainContactActivity activity) {
        this.activity = activity;
    }
    final TrainContactActivity activity;

    public void onContactsSelected(ArrayList<LinkerObject> linkers) {
        Intent intent = new Intent();
        intent.putExtra("data", linkers);
        // The result is set before finish() so it reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
