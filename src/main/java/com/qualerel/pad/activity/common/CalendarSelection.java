/*
 * Plain holder that pairs a Calendar with a page index and a page size. Both numbers start at
 * zero, and the calendar is null until setCalendar is called.
 */
package com.qualerel.pad.activity.common;

import java.util.Calendar;

/**
 * 日历选择
 *
 */
public class CalendarSelection {
	
	private Calendar calendar;
	
	private int pageIndex = 0;
	
	private int pageSize = 0;
	
	public Calendar getCalendar() {
		return this.calendar;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public void setPageSize(int pageSize) {
		 this.pageSize = pageSize;
	}


	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

}
