package com.qualerel.pad.activity.travel;

import com.qualerel.pad.entity.json.travel.obj.StRiliObject;

class SinglePlayDateListener implements StRiliDateSelectedListener {

    final PlayDateClickListener owner;

    SinglePlayDateListener(PlayDateClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDateSelected(StRiliObject rili){
        // Sets the only resource date and marks mobileValid; resourceUseDates keeps every date
        // picked, including earlier ones.
        owner.activity.travelDate = rili;
        owner.activity.resourceTextViews.get(0).setText(owner.activity.travelDate.date);
        owner.activity.resourceUseDates.add(owner.activity.travelDate.date);
        owner.activity.mobileValid = true;
        owner.activity.updateSubmitButton();
    }

}
