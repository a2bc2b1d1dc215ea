/*
 * Flat list of the same flight rows the expandable adapter uses as groups. Each row shows one
 * flight's times, airports, airline and icon, equipment, tax, meal, lowest price, lowest cabin and
 * stop label, with no cabins and no expand arrow. The row count and getItem come from
 * priceResBody.flights while getView reads flightList, so both must hold the same flights in the
 * same order. Rows are recycled through FlightListViewHolder tags, and each bind sets every field.
 */
package com.qualerel.pad.activity.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.flight.FlightBackListActivity;
import com.qualerel.pad.activity.flight.FlightListActivity;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.res.GetFlightPriceResBody;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

public class FlightListAdapter extends BaseAdapter{
	private Context context;
	private FlightListActivity flightListActivity;
	private FlightBackListActivity flightBackListActivity;
	private ArrayList<FlightObject> flightList = new ArrayList<FlightObject>();
	private GetFlightPriceResBody priceResBody;
	private String currencySymbol = "\u00a5";
	/**
	 * 
	 * @param list
	 *            所有的产品list的数据
	 */
	public FlightListAdapter(GetFlightPriceResBody fullObject,ArrayList<FlightObject> list,
			FlightListActivity flightListActivity,
			FlightBackListActivity flightBackListActivity) {
		priceResBody=fullObject;
		// When both activities are passed, context comes from flightBackListActivity because its
		// branch runs last. context is used only for inflation and resources.
		if (flightListActivity != null) {
			this.flightListActivity = flightListActivity;
			context = flightListActivity.getApplicationContext();
		}
		if (flightBackListActivity != null) {
			this.flightBackListActivity = flightBackListActivity;
			context = flightBackListActivity.getApplicationContext();
		}
		flightList=list;
	}

	@Override
	public int getCount() {
		// The count comes from the response's flights, not flightList. If flightList is shorter,
		// getView throws for the extra positions.
		return priceResBody.flights.size();
	}

	@Override
	public Object getItem(int position) {
		return priceResBody.flights.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightListViewHolder holder;
		// New rows are inflated with a null parent and have their views found once; recycled rows
		// reuse the holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flight_line, null);
			holder=new FlightListViewHolder(this);
			holder.flyOffTimeView=(TextView) convertView.findViewById(R.id.fly_off_time);
			holder.originView=(TextView) convertView.findViewById(R.id.origin);
			holder.arrivalTimeView=(TextView) convertView.findViewById(R.id.arrival_time);
			holder.arriveView=(TextView) convertView.findViewById(R.id.arrive);
			holder.airlineView=(TextView) convertView.findViewById(R.id.airline);
			holder.equipmentView=(TextView) convertView.findViewById(R.id.equipment);
			holder.taxView=(TextView) convertView.findViewById(R.id.tax);
			holder.mealView=(TextView) convertView.findViewById(R.id.meal);
			holder.priceView=(TextView) convertView.findViewById(R.id.price);
			holder.cabinDescView=(TextView) convertView.findViewById(R.id.cabinDesc);
			holder.stopView=(TextView) convertView.findViewById(R.id.stop);
			convertView.setTag(holder);
		}else{
			holder=(FlightListViewHolder) convertView.getTag();
		}
		// Shows the second space-separated part of flyOffTime, so "<date> 08:30" gives "08:30". A
		// non-empty value with no space makes tmp[1] throw.
		if(!TextUtils.isEmpty(flightList.get(position).flyOffTime)){
			String[]tmp=flightList.get(position).flyOffTime.split(" ");
			holder.flyOffTimeView.setText(tmp[1]);
		}else{
			holder.flyOffTimeView.setText("");
		}
		// Airport name and boardPoint are joined without a separator, each only if present.
		String origin="";
		if(!TextUtils.isEmpty(flightList.get(position).originAirportName)){
			origin=flightList.get(position).originAirportName;
		}
		if(!TextUtils.isEmpty(flightList.get(position).boardPoint)){
			origin+=flightList.get(position).boardPoint;
		}
		holder.originView.setText(origin);
		if(!TextUtils.isEmpty(flightList.get(position).arrivalTime)){
			String[]tmp=flightList.get(position).arrivalTime.split(" ");
			holder.arrivalTimeView.setText(tmp[1]);
		}else{
			holder.arrivalTimeView.setText("");
		}
		String arrive="";
		if(!TextUtils.isEmpty(flightList.get(position).arriveAirportName)){
			arrive=flightList.get(position).arriveAirportName;
		}
		if(!TextUtils.isEmpty(flightList.get(position).offPoint)){
			arrive+=flightList.get(position).offPoint;
		}
		holder.arriveView.setText(arrive);
		// With no airline name, both the text and the icon are cleared so a recycled row does not
		// keep the previous airline's icon.
		if(!TextUtils.isEmpty(flightList.get(position).airCompanyName)){
			String airline=flightList.get(position).airCompanyName;
			if(!TextUtils.isEmpty(flightList.get(position).flightNo)){
				airline+="  "+flightList.get(position).flightNo;
			}
			holder.airlineView.setText(airline);
			//根据code改变ico
			holder.airlineView.setCompoundDrawablesWithIntrinsicBounds(ToastUtil.getAirlineIcon(context.getResources(), flightList.get(position).airCompanyCode), null, null, null);
		}else{
			holder.airlineView.setText("");
			holder.airlineView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		// Labelled fields are blanked when empty, for the same recycling reason.
		if(!TextUtils.isEmpty(flightList.get(position).equipmentDesc)){
			holder.equipmentView.setText("机型："+flightList.get(position).equipmentDesc);
		}else{
			holder.equipmentView.setText("");
		}
		if(!TextUtils.isEmpty(flightList.get(position).airPortTax)){
			holder.taxView.setText("税费："+currencySymbol+flightList.get(position).airPortTax);
		}else{
			holder.taxView.setText("");
		}
		if(!TextUtils.isEmpty(flightList.get(position).meatFlag)){
			holder.mealView.setText("餐食："+flightList.get(position).meatFlag);
		}else{
			holder.mealView.setText("");
		}
		// The price shown is lowestPrice after the currency sign, so "450" gives "¥450".
		if(!TextUtils.isEmpty(flightList.get(position).lowestPrice)){
			holder.priceView.setText(currencySymbol+flightList.get(position).lowestPrice);
		}else{
			holder.priceView.setText("");
		}
		if(!TextUtils.isEmpty(flightList.get(position).lowestCabinDesc)){
			holder.cabinDescView.setText(flightList.get(position).lowestCabinDesc);
		}else{
			holder.cabinDescView.setText("");
		}
		// Parsing runs before the empty check, so a null or non-numeric stopNum lands in the catch
		// and hides the label. Unlike the expandable adapter, nothing is logged here.
		try {
			int stopnum=Integer.parseInt(flightList.get(position).stopNum);
			if(!TextUtils.isEmpty(flightList.get(position).stopNum)&&stopnum>0){
				holder.stopView.setVisibility(View.VISIBLE);
			}else{
				holder.stopView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			holder.stopView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
