package com.qualerel.pad.activity.travel;

import com.qualerel.pad.entity.json.travel.obj.StRiliObject;

class SinglePlayDateListener implements StRiliDateSelectedListener {

    final PlayDateClickListener owner;

    SinglePlayDateListener(PlayDateClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDateSelected(StRiliObject rili){
        // Sets the only resource date and marks mobileValid; a new pick replaces the earlier date.
        owner.activity.travelDate = rili;
        owner.activity.resourceTextViews.get(0).setText(owner.activity.travelDate.date);
        owner.activity.setResourceUseDate(owner.activity.resourceTextViews.get(0), owner.activity.travelDate.date);
        owner.activity.mobileValid = true;
        owner.activity.updateSubmitButton();
    }

}
