/*
 * Applies a picked check-in date to TravelOrderWriteActivity. It clears room prices if the date
 * changed, shows the date and price, and recomputes the total. It then chains each later room's
 * date from the one before.
 */
package com.qualerel.pad.activity.travel;

import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.StRiliObject;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

class CheckInDateSelectedListener implements StRiliDateSelectedListener {

    final CheckInDateClickListener owner;

    CheckInDateSelectedListener(CheckInDateClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDateSelected(StRiliObject rili){
        owner.activity.travelDate = rili;

        //选择日期不同,清空房型日期,价格
        if (!owner.dateView.getText().equals(owner.activity.travelDate.date )) {
            // Only resources whose rType is "1" lose their price text; each such resource also
            // resets mobileValid and every entry of roomCounts.
            for(int i = 0; i < owner.activity.selectedResources.size(); i++){
                if("1".equals(owner.activity.selectedResources.get(i).rType)){
                    TextView t = (TextView)
                            owner.activity.resourceViews[i].findViewById(R.id.resource_price);
                    t.setText("");
                    owner.activity.mobileValid = false;
                    Arrays.fill(owner.activity.roomCounts, 0);
                    owner.activity.updateSubmitButton();
                }
            }
        }

        owner.dateView.setText(owner.activity.travelDate.date);
        // roomUseDates is rebuilt on every pick; dates from earlier picks are dropped.
        owner.activity.roomUseDates.clear();
        owner.activity.roomUseDates.add(owner.activity.travelDate.date);

        // Both the quantity text and the date's price must be integer text, or Integer.valueOf
        // throws; a quantity of 2 and a price of "300" give a total of "600".
        int quantity = Integer.valueOf(owner.activity.quantityView.getText().toString());
        owner.activity.totalPriceView.setText(""+quantity*Integer.valueOf(owner.activity.travelDate.price));
        owner.activity.priceView.setText(owner.activity.travelDate.price);

        Date date = null;
        try {
            date = owner.activity.dateFormat.parse(owner.activity.travelDate.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal =  Calendar.getInstance();
        cal.setTime(date);
        // Room 0 uses the picked date. Room i starts after room i-1 by as many days as room i-1
        // has comma-separated uDays entries, so two entries put room 1 two days later. Each date
        // is also added to roomUseDates.
        for(int i = 1; i < owner.activity.roomTextViews.size(); i++){
            cal.add(Calendar.DATE, owner.activity.selectedRooms.get(i - 1).uDays.split(",").length);
            String strDate = owner.activity.dateFormat.format(cal.getTime());
            owner.activity.roomTextViews.get(i).setText(strDate);
            owner.activity.roomUseDates.add(strDate);
        }
        owner.activity.nameValid = true;
        owner.activity.updateSubmitButton();
    }

}
