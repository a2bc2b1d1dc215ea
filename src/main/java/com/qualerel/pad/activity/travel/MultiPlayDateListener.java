/*
 * Applies the first play date when TravelOrderWriteActivity has several resource date views and no
 * room. A changed date clears the later views and the room counts. The first view then gets the
 * new date, and the tapped entry's room count becomes 1.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.entity.json.travel.obj.StRiliObject;

import java.util.Arrays;

class MultiPlayDateListener implements StRiliDateSelectedListener {

    final PlayDateClickListener owner;

    MultiPlayDateListener(PlayDateClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDateSelected(StRiliObject rili) {
        owner.activity.travelDate = rili;
        //选择日期不同,清空其余日期
        if (!owner.dateView.getText().equals(owner.activity.travelDate.date )) {
            // View 0 is skipped here because it is overwritten below with the new date.
            for(int i = 1; i < owner.activity.resourceTextViews.size(); i++){
                owner.activity.resourceTextViews.get(i).setText("");
                owner.activity.mobileValid = false;
                Arrays.fill(owner.activity.roomCounts, 0);
                owner.activity.updateSubmitButton();
            }
        }

        owner.activity.resourceTextViews.get(0).setText(owner.activity.travelDate.date);
        owner.activity.setResourceUseDate(owner.activity.resourceTextViews.get(0), owner.activity.travelDate.date);
        owner.activity.roomCounts[owner.index] = 1;
    }

}
