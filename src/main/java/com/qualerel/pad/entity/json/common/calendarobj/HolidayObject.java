/*
 * One holiday entry: name, date and type, each kept as a string.
 */
package com.qualerel.pad.entity.json.common.calendarobj;

public class HolidayObject {

	public String holidayName;

	public String holidayDate;

	public String holidayType;

}
