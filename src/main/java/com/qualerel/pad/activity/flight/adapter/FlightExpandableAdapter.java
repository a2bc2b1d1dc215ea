/*
 * Expandable flight list in which each group row is one FlightObject from flightList and each
 * child row is one of that flight's cabins. Group rows show times, airports, the airline with its
 * icon, equipment, tax, meal, lowest price and a stop label. Cabin rows show product name, ticket
 * count, cabin text, price and coupon. Both views recycle rows through holder objects kept as view
 * tags and rebind their fields on each call. Clicking a cabin row goes through CabinClickListener,
 * which reads flightList and flightListActivity from this adapter, so both are shared with it.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.flight.FlightBackListActivity;
import com.qualerel.pad.activity.flight.FlightListActivity;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.res.GetFlightPriceResBody;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

public class FlightExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Full price response; within this adapter only getChild reads from it, through its flights
	 * list.
	 */
	public GetFlightPriceResBody priceResBody;
	/**
	 * Flights shown as groups, with each flight's cabins as its children; the constructor replaces
	 * this initial empty list with the one passed in.
	 */
	public ArrayList<FlightObject> flightList = new ArrayList<FlightObject>();
	private Context context;
	private FlightBackListActivity flightBackListActivity;
	/**
	 * Package-visible so CabinClickListener can call back into the list screen.
	 */
	FlightListActivity flightListActivity;
	/**
	 * The yen/yuan sign, put in front of the price, tax and coupon amounts.
	 */
	private String currencySymbol = "\u00a5";

	/**
	 * 
	 * @param list
	 *            所有的产品list的数据
	 */
	public FlightExpandableAdapter(GetFlightPriceResBody fullObject,
			ArrayList<FlightObject> list, FlightListActivity flightListActivity,
			FlightBackListActivity flightBackListActivity) {
		// Either activity may be null. When both are given, context comes from
		// flightBackListActivity because that assignment runs second. context is an application
		// context, used here only for inflating rows and reading resources.
		priceResBody = fullObject;
		if (flightListActivity != null) {
			this.flightListActivity = flightListActivity;
			context = flightListActivity.getApplicationContext();
		}
		if (flightBackListActivity != null) {
			this.flightBackListActivity = flightBackListActivity;
			context = flightBackListActivity.getApplicationContext();
		}
		flightList = list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reads the cabin from priceResBody.flights rather than flightList, so it matches the
		// drawn row only when both lists hold the same flights in the same order.
		return priceResBody.flights.get(groupPosition).cabins.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CabinViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flight_cabin, null);
			holder = new CabinViewHolder(this);
			holder.productNameView = (TextView) convertView
					.findViewById(R.id.productName);
			holder.ticketsNumView = (TextView) convertView
					.findViewById(R.id.ticketsNum);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.extra);
			holder.cabinDescView = (TextView) convertView
					.findViewById(R.id.cabin);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.cabin_price);
			holder.couponView = (TextView) convertView
					.findViewById(R.id.cabin_coupon);
			holder.rowLayout=(LinearLayout) convertView.findViewById(R.id.fly_off_time_li);
			convertView.setTag(holder);
		} else {
			holder = (CabinViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind because a recycled row may now stand for a different
		// group and child.
		holder.rowLayout.setOnClickListener(new CabinClickListener(this, groupPosition,
				childPosition));
		// These text fields fall back to an empty string so a recycled row does not show the
		// previous cabin's value.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).cabins
				.get(childPosition).fProductName)) {
			holder.productNameView.setText(flightList.get(groupPosition).cabins
					.get(childPosition).fProductName);
		} else {
			holder.productNameView.setText("");
		}

		if (!TextUtils.isEmpty(flightList.get(groupPosition).cabins
				.get(childPosition).ticketsNumDesc)) {
			holder.ticketsNumView
					.setText(flightList.get(groupPosition).cabins
							.get(childPosition).ticketsNumDesc);
		} else {
			holder.ticketsNumView.setText("");
		}

		if (!TextUtils.isEmpty(flightList.get(groupPosition).cabins
				.get(childPosition).accCabinDesc)) {
			holder.cabinDescView.setText(flightList.get(groupPosition).cabins
					.get(childPosition).accCabinDesc);
		} else {
			holder.cabinDescView.setText("");
		}

		// Price is the currency sign followed by clientTicketPrice, so "580" becomes "¥580".
		if (!TextUtils.isEmpty(flightList.get(groupPosition).cabins
				.get(childPosition).clientTicketPrice)) {
			holder.priceView.setText(currencySymbol+flightList.get(groupPosition).cabins
					.get(childPosition).clientTicketPrice);
		} else {
			holder.priceView.setText("");
		}
		// A non-empty canUseCoupon other than "0" is shown as 返 plus the sign and the amount, so
		// "20" gives "返¥20". A value of "0" hides the view with INVISIBLE, so it keeps its space
		// in the row. An empty value changes neither the text nor the visibility.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).cabins
				.get(childPosition).canUseCoupon)) {
			if(!"0".equals(flightList.get(groupPosition).cabins
					.get(childPosition).canUseCoupon)){
				// a recycled row may have been hidden before
				holder.couponView.setVisibility(View.VISIBLE);
				holder.couponView
				.setText("返"+currencySymbol
						+ flightList.get(groupPosition).cabins
								.get(childPosition).canUseCoupon);
			}else{
				holder.couponView.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the flight's cabins list, which must not be null.
		return flightList.get(groupPosition).cabins.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return flightList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		FlightGroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flight_line, null);
			holder = new FlightGroupViewHolder(this);
			holder.flyOffTimeView = (TextView) convertView
					.findViewById(R.id.fly_off_time);
			holder.originView = (TextView) convertView.findViewById(R.id.origin);
			holder.arrivalTimeView = (TextView) convertView
					.findViewById(R.id.arrival_time);
			holder.arriveView = (TextView) convertView.findViewById(R.id.arrive);
			holder.airlineView = (TextView) convertView
					.findViewById(R.id.airline);
			holder.equipmentView = (TextView) convertView
					.findViewById(R.id.equipment);
			holder.taxView = (TextView) convertView.findViewById(R.id.tax);
			holder.mealView = (TextView) convertView.findViewById(R.id.meal);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.cabinDescView = (TextView) convertView
					.findViewById(R.id.cabinDesc);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			holder.stopView = (TextView) convertView.findViewById(R.id.stop);
			convertView.setTag(holder);
		} else {
			holder = (FlightGroupViewHolder) convertView.getTag();
		}
		// flyOffTime is split on spaces and the second part is shown, so "<date> 08:30" shows
		// "08:30". A non-empty value without a space makes tmp[1] throw.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).flyOffTime)) {
			String[] tmp = flightList.get(groupPosition).flyOffTime.split(" ");
			holder.flyOffTimeView.setText(tmp[1]);
		} else {
			holder.flyOffTimeView.setText("");
		}
		// Airport name and boardPoint are joined with no separator. Either may be missing, and
		// when both are missing the view is cleared.
		String origin = "";
		if (!TextUtils.isEmpty(flightList.get(groupPosition).originAirportName)) {
			origin = flightList.get(groupPosition).originAirportName;
		}
		if (!TextUtils.isEmpty(flightList.get(groupPosition).boardPoint)) {
			origin += flightList.get(groupPosition).boardPoint;
		}
		holder.originView.setText(origin);
		// Same split as flyOffTime: the second space-separated part is shown.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).arrivalTime)) {
			String[] tmp = flightList.get(groupPosition).arrivalTime.split(" ");
			holder.arrivalTimeView.setText(tmp[1]);
		} else {
			holder.arrivalTimeView.setText("");
		}
		String arrive = "";
		if (!TextUtils.isEmpty(flightList.get(groupPosition).arriveAirportName)) {
			arrive = flightList.get(groupPosition).arriveAirportName;
		}
		if (!TextUtils.isEmpty(flightList.get(groupPosition).offPoint)) {
			arrive += flightList.get(groupPosition).offPoint;
		}
		holder.arriveView.setText(arrive);
		// The airline name is followed by two spaces and flightNo when present. With no name, both
		// the text and the left icon are cleared so a recycled row loses the old airline's icon.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).airCompanyName)) {
			String airline = flightList.get(groupPosition).airCompanyName;
			if (!TextUtils.isEmpty(flightList.get(groupPosition).flightNo)) {
				airline += "  " + flightList.get(groupPosition).flightNo;
			}
			holder.airlineView.setText(airline);
			// 根据code改变ico
			holder.airlineView.setCompoundDrawablesWithIntrinsicBounds(
					ToastUtil.getAirlineIcon(context.getResources(),
							flightList.get(groupPosition).airCompanyCode),
					null, null, null);
		} else {
			holder.airlineView.setText("");
			holder.airlineView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		// Equipment, tax and meal each get a fixed label prefix (机型：, 税费： plus the sign, and 餐食：)
		// and are blanked when missing.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).equipmentDesc)) {
			holder.equipmentView.setText("机型："
					+ flightList.get(groupPosition).equipmentDesc);
		} else {
			holder.equipmentView.setText("");
		}
		if (!TextUtils.isEmpty(flightList.get(groupPosition).airPortTax)) {
			holder.taxView.setText("税费：" + currencySymbol
					+ flightList.get(groupPosition).airPortTax);
		} else {
			holder.taxView.setText("");
		}
		if (!TextUtils.isEmpty(flightList.get(groupPosition).meatFlag)) {
			holder.mealView.setText("餐食："
					+ flightList.get(groupPosition).meatFlag);
		} else {
			holder.mealView.setText("");
		}
		// The group's price is the flight's lowestPrice, not a cabin price.
		if (!TextUtils.isEmpty(flightList.get(groupPosition).lowestPrice)) {
			holder.priceView.setText(currencySymbol
					+ flightList.get(groupPosition).lowestPrice);
		} else {
			holder.priceView.setText("");
		}
		if (!TextUtils.isEmpty(flightList.get(groupPosition).lowestCabinDesc)) {
			holder.cabinDescView.setText(flightList
					.get(groupPosition).lowestCabinDesc);
		} else {
			holder.cabinDescView.setText("");
		}
		// stopNum is parsed first, so a null or non-numeric value throws and the catch hides the
		// stop label. A value of "1" shows the label and "0" hides it.
		try {
			int stopnum = Integer.parseInt(flightList.get(groupPosition).stopNum);
			if (!TextUtils.isEmpty(flightList.get(groupPosition).stopNum)
					&& stopnum > 0) {
				holder.stopView.setVisibility(View.VISIBLE);
			} else {
				holder.stopView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			holder.stopView.setVisibility(View.GONE);
		}

		// The arrow drawable follows the group's expanded state and is set on every bind because
		// rows are recycled.
		if (isExpanded) {
			holder.arrowView.setBackgroundResource(R.drawable.arrow_ovate);
		} else {
			holder.arrowView.setBackgroundResource(R.drawable.arrow);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		// Ids are plain positions, so they do not stay tied to a flight when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Cabin rows report themselves selectable; the purchase action is wired through the click
		// listener on rowLayout.
		return true;
	}
}
