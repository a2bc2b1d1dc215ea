/*
 * Handles a tap on a cabin row under a flight in the flight list. It records the flight and cabin
 * positions on FlightListActivity, then takes one of two paths chosen by the cabin's shapeType.
 * The return-trip path fills backBundle and opens the cabin calendar. The one-way path fills
 * orderBundle and calls createTempOrder. FlightTempOrderCallback later adds the temporary order to
 * both bundles before goToOrderWrite, so the bundle keys set here must already be in place when
 * that reply arrives.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.ExpandableListView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.flight.obj.LowestPriceObject;
import com.qualerel.pad.util.CommonUtil;

/**
 * 舱位选择监听
 */
class FlightChildClickListener implements ExpandableListView.OnChildClickListener{
    /**
     * The price response listener whose activity field supplies every piece of state read and
     * written here.
     */
    final FlightPriceResponseListener holder;
    FlightChildClickListener(FlightPriceResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        CommonUtil.trackEvent(holder.activity.getApplicationContext(),"h_1002","yuding");
        // The group position is the flight index and the child position is the cabin index; both
        // stay on the activity for showCabinCalendar and later steps.
        holder.activity.selectedFlightIndex = groupPosition;
        holder.activity.selectedCabinIndex = childPosition;
        // A tap on the moreCabin row hides the attached list row whose index equals the cabin
        // position, and fills neither bundle.
        if(v.getId()==R.id.moreCabin){
            parent.getChildAt(holder.activity.selectedCabinIndex).setVisibility(View.GONE);

        }else if(v.getId()!=R.id.moreCabin){
            // Cabins whose shapeType is "8" or "9" fill backBundle and open the cabin calendar; the
            // return list orders them. All other cabins fill orderBundle and order one way.
            if(("8".equals(holder.activity.flightAdapter.flightList.get(holder.activity.selectedFlightIndex).cabins.get(holder.activity.selectedCabinIndex).shapeType))
                    ||("9".equals(holder.activity.flightAdapter.flightList.get(holder.activity.selectedFlightIndex).cabins.get(holder.activity.selectedCabinIndex).shapeType))){
                // The return path stores the same flight under both flightObject and
                // goflightObject, and gives the cities and departure date a go prefix for the
                // outbound leg. backBundle lives on the activity, so a key put by an earlier tap
                // stays until it is overwritten.
                holder.activity.backBundle.putString("originAirportCode", holder.activity.startAirportCode);
                holder.activity.backBundle.putString("arriveAirportCode", holder.activity.endAirportCode);
                holder.activity.backBundle.putSerializable("flightObject", holder.activity.flightAdapter.flightList.get(holder.activity.selectedFlightIndex));
                holder.activity.backBundle.putInt("gochildPosition", childPosition);
                holder.activity.backBundle.putInt("gogroupPosition", groupPosition);
                holder.activity.backBundle.putString("goflyOffTime", holder.activity.flyOffDate);
                holder.activity.backBundle.putSerializable("flyDayCalendar", holder.activity.startCalendar);
                holder.activity.backBundle.putString("gostartCity", holder.activity.startCity);
                holder.activity.backBundle.putString("goendCity", holder.activity.endCity);
                // The guid here is read from the activity's flightPriceResBody, while the one-way
                // path reads it from the adapter's priceResBody.
                holder.activity.backBundle.putString("goguid", holder.activity.flightPriceResBody.guid);
                holder.activity.backBundle.putSerializable("goflightObject", holder.activity.flightAdapter.flightList.get(holder.activity.selectedFlightIndex));
                holder.activity.backBundle.putSerializable("gocabinObject", holder.activity.flightAdapter.flightList.get(holder.activity.selectedFlightIndex).cabins.get(childPosition));
                holder.activity.backBundle.putString("shapeType", holder.activity.flightAdapter.flightList.get(groupPosition).cabins.get(childPosition).shapeType);
                holder.activity.backBundle.putString("goCalendar", holder.activity.flyOffDate);
                holder.activity.backBundle.putString("backAcCode", holder.activity.flightAdapter.flightList.get(groupPosition).airCompanyCode);
                // "goWeek" is added only when retryCount is a valid index into lowestPriceList. The
                // entry at retryCount supplies the weekday.
                if (null == holder.activity.lowestPriceList || holder.activity.lowestPriceList.size() <= holder.activity.retryCount) {
                } else {
                    LowestPriceObject lpo = holder.activity.lowestPriceList.get(holder.activity.retryCount);
                    String week = lpo.week;
                    String weekStr = holder.activity.getWeekdayName(week);
                    holder.activity.backBundle.putString("goWeek", weekStr);
                }
                // Opens the cabin calendar with the indices just stored; this path creates no
                // order here.
                holder.activity.showCabinCalendar(holder.activity.selectedFlightIndex, holder.activity.selectedCabinIndex);
            }else{
                holder.activity.orderBundle.putSerializable("goflightObject", holder.activity.flightAdapter.flightList.get(holder.activity.selectedFlightIndex));
                holder.activity.orderBundle.putInt("gochildPosition", childPosition);
                holder.activity.orderBundle.putInt("gogroupPosition", groupPosition);
                holder.activity.orderBundle.putString("goflyOffTime", holder.activity.flyOffDate);
                holder.activity.orderBundle.putSerializable("flyDayCalendar", holder.activity.startCalendar);
                holder.activity.orderBundle.putString("gostartCity", holder.activity.startCity);
                holder.activity.orderBundle.putString("goendCity", holder.activity.endCity);
                // Marks the order as one-way for whatever reads orderBundle.
                holder.activity.orderBundle.putBoolean("isGoAndBack", false);
                holder.activity.orderBundle.putString("goguid", holder.activity.flightAdapter.priceResBody.guid);

                if(null==holder.activity.lowestPriceList||holder.activity.lowestPriceList.size()<=holder.activity.retryCount){
                }else{
                    LowestPriceObject lpo = holder.activity.lowestPriceList.get(holder.activity.retryCount);
                    String week = lpo.week;
                    String weekStr = holder.activity.getWeekdayName(week);
                    holder.activity.orderBundle.putString("goWeek", weekStr);
                }
                // Called only after every orderBundle key above is set, including goWeek when it
                // is available.
                holder.activity.createTempOrder();
            }
        }
        // Returning false reports the click as not consumed, so the list's default child-click
        // handling still runs.
        return false;
    }
}
