package com.qualerel.pad.activity.flight;

import com.qualerel.pad.activity.flight.wiget.SwitchChangeListener;

/**
 * notice 飞机票订单填写页中，开关切换时重新计算总价的监听器
 * 
 */
class FareSwitchListener implements SwitchChangeListener {

	final FlightOrderWriteActivity activity;
	
	FareSwitchListener(FlightOrderWriteActivity activity) {
		this.activity = activity;
	}

	/**
	 * Adds ticketPrice for each adult and child plus extraFee. For example, 2 adults, 1 child,
	 * ticketPrice 50 and extraFee 10 add 160.
	 */
	@Override
	public void onSwitchOn() {
		
		activity.fareSwitchOn = true;
		activity.totalPrice += activity.ticketPrice * (activity.adultCount + activity.childCount);
		activity.totalPrice += activity.extraFee;
		activity.updateTotalPrice();
	}

	@Override
	public void onSwitchOff() {
		
		activity.fareSwitchOn = false;
		activity.totalPrice -= activity.ticketPrice * (activity.adultCount+ activity.childCount);
		activity.totalPrice += activity.extraFee;
		activity.updateTotalPrice();
	}
}
