/*
 * Response body holding holiday entries in a single list that starts null.
 */
package com.qualerel.pad.entity.json.common.calendarobj;

import java.util.ArrayList;

public class CalendarHolidayResBody {
	
	public ArrayList<HolidayObject> calendarHolidayBJList;	
}
