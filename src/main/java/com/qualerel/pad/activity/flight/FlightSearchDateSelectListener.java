/*
 * Receives the date chosen in the calendar for FlightSearchBar. It stores the date through
 * setSelectedDate with "callback" as the second argument, then fills departDateText with startDate
 * and returnDateText with a day label or endDate.
 */
package com.qualerel.pad.activity.flight;

import java.util.Calendar;

/**
 * notice 选择日历控件的返回日期的回调函数         
 * 
 */
class FlightSearchDateSelectListener implements DateSelectListener {

	final FlightSearchBar owner;
	FlightSearchDateSelectListener(FlightSearchBar owner) {
		this.owner = owner;
	}

	/**
	 * Shows the departure date first, then labels the return text relative to the current moment.
	 */
	@Override
	public void onDateSelected(Calendar date) {
		
		// startDate and endDate are read only after this call.
		owner.setSelectedDate(date, "callback");
		owner.departDateText.setText(owner.startDate);
		Calendar nowCa = Calendar.getInstance(); 
		long dateBetween = (date.getTime().getTime() - nowCa.getTime().getTime());
		// Long division truncates before widening to double, so a date 30 hours ahead gives 1.
		double days = dateBetween / (24 * 3600 * 1000);
		if(dateBetween <= 0){//判断选择的出发日期是否为当前天
			owner.returnDateText.setText("今天");
		}else if(days == 0){//判断选择的日期是否为第二天
			owner.returnDateText.setText("明天");
		}else if( days == 1){//判断选择的日期是否为第三天
			owner.returnDateText.setText("后天");
		}else {
			 owner.returnDateText.setText(owner.endDate);
		}
	}
}
