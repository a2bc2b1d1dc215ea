package com.qualerel.pad.widget.dialog;

/**
 * YearMonthPickerDialog passes the year as a decimal string and the month as the view's tag.
 */
public interface DateSelectListener
{
	public void onDateSelected(String year,String month);
}
