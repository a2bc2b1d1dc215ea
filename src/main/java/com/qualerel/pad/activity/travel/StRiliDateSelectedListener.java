/*
 * Callback passed to TravelPriceCalendar.setCallback to receive the picked date.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.entity.json.travel.obj.StRiliObject;

public interface StRiliDateSelectedListener {

    void onDateSelected(StRiliObject rili);

}
