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
	 * Adds delayInsurancePrice for each adult and child plus mailCharge. For example, 2 adults,
	 * 1 child, delayInsurancePrice 50 and mailCharge 10 add 160.
	 */
	@Override
	public void onSwitchOn() {
		
		activity.delayInsuranceChecked = true;
		activity.totalPrice += activity.delayInsurancePrice * (activity.adultCount + activity.childCount);
		activity.totalPrice += activity.mailCharge;
		activity.updateTotalPrice();
	}

	@Override
	public void onSwitchOff() {
		
		activity.delayInsuranceChecked = false;
		activity.totalPrice -= activity.delayInsurancePrice * (activity.adultCount+ activity.childCount);
		activity.totalPrice += activity.mailCharge;
		activity.updateTotalPrice();
	}
}
