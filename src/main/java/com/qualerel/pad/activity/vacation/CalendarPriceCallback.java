package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 加载到日期价格后的回调
 * 
 */
public interface CalendarPriceCallback {

	/**
	 * 日历价格加载完成回调
	 * 
	 * @param calendar
	 *            展示日历
	 * @param priceList
	 *            价格列表
	 * @param resBody
	 *            度假详情数据响应
	 */
	void onCalendarPriceLoaded(Calendar calendar,
			ArrayList<VacationPriceObj> priceList, GetVacationDetailRes resBody);
}
