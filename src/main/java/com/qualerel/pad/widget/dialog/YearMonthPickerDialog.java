/*
 * Lets the user pick a month in a year given as an offset from a base date held in a
 * CalendarSelection, then reports the chosen year and month to a DateSelectListener. The
 * selection's page size serves as the year offset and its page index as the highest offset, where
 * 0 means no upper bound. The arrows change the offset, updateYearLabel shows the base year plus
 * the offset, and refreshMonthColors repaints the twelve month views. At offset 0, months before
 * the base month are greyed and rejected. onCreate binds the views before initDisplay, and month
 * taps, including programmatic performClick calls, go through onClick into selectMonth.
 */
package com.qualerel.pad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.common.CalendarSelection;
import com.qualerel.pad.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class YearMonthPickerDialog extends Dialog implements View.OnClickListener
{
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Shared with the caller: the arrows write the year offset back into it through setPageSize,
     * so the caller's object sees the change.
     */
    public CalendarSelection calendar = new CalendarSelection();
    private Activity activity;
    
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
    
    public static int selectedYearOffset = 0;
    private DateSelectListener callback;
    
    private ImageButton prevYearButton;
    private ImageButton nextYearButton;
    private TextView yearLabel;
    private TextView confirmButton;
    
    private TextView januaryView;
    private TextView februaryView;
    private TextView marchView;
    private TextView aprilView;
    private TextView mayView;
    private TextView juneView;
    private TextView julyView;
    private TextView augustView;
    private TextView septemberView;
    private TextView octoberView;
    private TextView novemberView;
    private TextView decemberView;
    
    /**
     * Filled January to December in bindViews, so each list index equals the zero-based
     * Calendar.MONTH value.
     */
    private ArrayList<TextView> monthViews = new ArrayList<TextView>();
    /**
     * The month view that is currently highlighted; the confirm button reads its tag.
     */
    private TextView selectedView;
    /**
     * The base date's zero-based month; -1 until initDisplay runs.
     */
    private int currentMonthIndex = -1;
    

    public YearMonthPickerDialog(Context context) 
    {
        super(context, R.style.Theme_Transparent);
        
        this.context = context;
        this.resources = this.context.getResources();
    }
    
    public YearMonthPickerDialog(Activity ac, DateSelectListener callback, CalendarSelection calendar)
    {
    	this(ac);
        this.context = ac;
        this.resources = this.context.getResources();
        this.activity = ac;
        this.callback = callback;
        this.calendar = calendar;
    }
    
    private void selectMonth(View v)
    {
    	// Tags are parsed as integers and compared with the zero-based month. With a base month of
    	// May (4) at offset 0, a view tagged "4" gets the toast and one tagged "5" is selected.
    	if(calendar.getPageSize()==0 && Integer.valueOf((String)v.getTag())<=currentMonthIndex){
    		ToastUtil.showToast("该时间已无效！", activity);
    	}else{
    		// Only a different previous view is cleared, so re-clicking the selected view, as
    		// performClick does, keeps its highlight.
    		if(selectedView != null && selectedView != v){
    			unhighlightView(selectedView);
    		}
    		
    		highlightView(v);
    		selectedView = (TextView)v;
    	}
    }
    
    private void bindViews()
    {
    	yearLabel = (TextView)this.findViewById(R.id.datePickerYearLabel);
    	prevYearButton = (ImageButton)this.findViewById(R.id.datePickerYearLPageButton);
    	nextYearButton = (ImageButton)this.findViewById(R.id.datePickerYearRPageButton);
    	confirmButton = (TextView)this.findViewById(R.id.datePickerConfirmButton);
    	prevYearButton.setOnClickListener(this);
    	nextYearButton.setOnClickListener(this);
    	confirmButton.setOnClickListener(this);
    	
    	januaryView = (TextView)this.findViewById(R.id.datePickerMonthofjanuary);
    	februaryView = (TextView)this.findViewById(R.id.datePickerMonthofFebruary);
    	marchView = (TextView)this.findViewById(R.id.datePickerMonthofMarch);
    	aprilView = (TextView)this.findViewById(R.id.datePickerMonthofApril);
    	mayView = (TextView)this.findViewById(R.id.datePickerMonthofMay);
    	juneView = (TextView)this.findViewById(R.id.datePickerMonthofJune);
    	julyView = (TextView)this.findViewById(R.id.datePickerMonthofJuly);
    	augustView = (TextView)this.findViewById(R.id.datePickerMonthofAugust);
    	septemberView = (TextView)this.findViewById(R.id.datePickerMonthofSeptember);
    	octoberView = (TextView)this.findViewById(R.id.datePickerMonthofOctober);
    	novemberView = (TextView)this.findViewById(R.id.datePickerMonthofNovember);
    	decemberView = (TextView)this.findViewById(R.id.datePickerMonthofDecember);
    	
    	januaryView.setOnClickListener(this);
    	februaryView.setOnClickListener(this);
    	marchView.setOnClickListener(this);
    	aprilView.setOnClickListener(this);
    	mayView.setOnClickListener(this);
    	juneView.setOnClickListener(this);
    	julyView.setOnClickListener(this);
    	augustView.setOnClickListener(this);
    	septemberView.setOnClickListener(this);
    	octoberView.setOnClickListener(this);
    	novemberView.setOnClickListener(this);
    	decemberView.setOnClickListener(this);
    	
    	monthViews.add(januaryView);
    	monthViews.add(februaryView);
    	monthViews.add(marchView);
    	monthViews.add(aprilView);
    	monthViews.add(mayView);
    	monthViews.add(juneView);
    	
    	monthViews.add(julyView);
    	monthViews.add(augustView);
    	monthViews.add(septemberView);
    	monthViews.add(octoberView);
    	monthViews.add(novemberView);
    	monthViews.add(decemberView);
    }
    
    private void highlightView(View v)
    {
    	// Selection look: the datepicker_select_bk background with white text; unhighlightView
    	// restores a transparent background and the link colour.
    	v.setBackgroundResource(R.drawable.datepicker_select_bk);
    	TextView tv = (TextView)v;
    	tv.setTextColor(resources.getColor(android.R.color.white));
    }
    
    private void initDisplay()
    {
    	Calendar c;
    	// With no base date, the current time becomes the base and is stored back into the
    	// selection.
    	if(calendar.getCalendar() == null){
    		c = Calendar.getInstance();
    		calendar.setCalendar(c);
    		
    	}else{
    		c = (Calendar)calendar.getCalendar().clone();
    		c.set(Calendar.YEAR, c.get(Calendar.YEAR));
    	}
    	
    	currentMonthIndex = c.get(Calendar.MONTH);
    	// Starts with the base month preselected; the performClick below highlights it through
    	// onClick.
    	selectedView = monthViews.get(currentMonthIndex);
    	
    	yearLabel.setText(yearFormat.format(c.getTime()));
    	// Overwrites the label just set with the year shifted by the current offset.
    	updateYearLabel();
    	refreshMonthColors();
    	int nSelectedYearOffset = calendar.getPageSize();
    	// Offset 0 disables the back arrow; otherwise the forward arrow is disabled when the
    	// offset already equals the page index.
    	if(nSelectedYearOffset == 0){
    		prevYearButton.setImageResource(R.drawable.date_picker_arrow_left_disable);
    	}
    	else if(nSelectedYearOffset == calendar.getPageIndex()){
    		nextYearButton.setImageResource(R.drawable.date_picker_arrow_right_disable);
    	}
    	selectedView.performClick();
    }
    
    private void unhighlightView(View v)
    {
    	v.setBackgroundResource(R.color.transparent);
    	TextView tv = (TextView)v;
    	tv.setTextColor(resources.getColor(R.color.global_link_normal));
    }
    
    private void updateYearLabel()
    {
		// Works on a clone so the stored base date keeps its year.
		Calendar c = (Calendar)calendar.getCalendar().clone();
		int year = c.get(Calendar.YEAR);
		c.set(Calendar.YEAR, year + calendar.getPageSize());
		
		yearLabel.setText(yearFormat.format(c.getTime()));
    }
    private void refreshMonthColors()
    {
    	// At offset 0, a selection sitting in a greyed month is moved back to the base month
    	// before the repaint.
    	if(calendar.getPageSize() == 0 && Integer.valueOf((String)selectedView.getTag()) < currentMonthIndex+1 ){
    		selectedView = monthViews.get(currentMonthIndex);
    	}
    	for(int i=0; i<monthViews.size(); i++)
		{
			TextView tv = monthViews.get(i);
			// At offset 0 every background is cleared and earlier months are greyed. At other
			// offsets only the text colour is reset, so the old highlight background stays on the
			// selected view.
			if(calendar.getPageSize()==0){
				if( i < currentMonthIndex ){
					tv.setBackgroundColor(resources.getColor(R.color.transparent));
					tv.setTextColor(resources.getColor(R.color.datepicker_month_disabled));
				}else{
					tv.setBackgroundColor(resources.getColor(R.color.transparent));
					tv.setTextColor(resources.getColor(R.color.global_link_normal));	
				}
			}else{
				tv.setTextColor(resources.getColor(R.color.global_link_normal));
			}
			
			
		}
    	// Re-highlights the kept selection through onClick and selectMonth.
    	selectedView.performClick();
    }
    
	
	/**
	 * 
	 * 显示对话框
	 */
	public void showCentered() {
		this.getWindow().setWindowAnimations(R.style.DialogCenterTransitionAnimation);
		
		this.setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		show();
	}
    
    @Override
    public void onClick(View v)
    {
    	if(v == prevYearButton)
    	{
    		int nSelectedYearOffset = calendar.getPageSize();
    		// Offset 0 is the lowest year; stepping from 1 to 0 greys the back arrow.
    		if(nSelectedYearOffset == 0){
    			return;
    		}else if(nSelectedYearOffset == 1){
    			prevYearButton.setImageResource(R.drawable.date_picker_arrow_left_disable);
    		}else{
    			prevYearButton.setImageResource(R.drawable.date_picker_arrow_left_enable);
    		}
    		// Once the offset drops below the limit, the forward arrow is enabled again.
    		if(nSelectedYearOffset <= calendar.getPageIndex()){
    			nextYearButton.setImageResource(R.drawable.date_picker_arrow_right);
    		}
    		calendar.setPageSize(--nSelectedYearOffset);
    		
    		updateYearLabel();
    		refreshMonthColors();
    		
    		return;
    	}
    	if(v == nextYearButton)
    	{
    		int nSelectedYearOffset = calendar.getPageSize();
    		// Moves forward when there is no limit (page index 0) or the limit isn't reached yet.
    		// With page index 3, offset 2 greys the forward arrow and becomes 3, and the next tap
    		// shows the last-year toast.
    		if(calendar.getPageIndex() == 0 || nSelectedYearOffset != calendar.getPageIndex()){
    			if(calendar.getPageIndex() != 0 && nSelectedYearOffset == calendar.getPageIndex() - 1){
    				nextYearButton.setImageResource(R.drawable.date_picker_arrow_right_disable);
    			}else{
    				nextYearButton.setImageResource(R.drawable.date_picker_arrow_right);
    			}
    			// Leaving a non-negative offset puts the year above the base year, so the back
    			// arrow is re-enabled.
    			if(nSelectedYearOffset >= 0){
    				prevYearButton.setImageResource(R.drawable.date_picker_arrow_left_enable);	
    			}
    			calendar.setPageSize(++nSelectedYearOffset);
    			updateYearLabel();
    			refreshMonthColors();
    		}else{
    			ToastUtil.showToast("已经是最后一年！", context);
    		}
    		return;
    	}
    	if(v == confirmButton){
    		Calendar c = (Calendar)calendar.getCalendar().clone();
    		int year = c.get(Calendar.YEAR);
    		// The reported year is the base year plus the offset; a base year Y with offset 2
    		// gives Y + 2. The month is the selected view's tag string.
    		year = year + calendar.getPageSize();
    		String month = (String)selectedView.getTag();
    		// callback is used without a null check, so the dialog needs the constructor that
    		// takes a listener before confirm is tapped.
    		callback.onDateSelected(year+"", month);
    		this.cancel();
    		return;
    	}
    	// Any other clicked view is one of the twelve month views.
    	selectMonth(v);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker_year_month);
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // bindViews must run before initDisplay, which indexes monthViews and clicks the
        // preselected view.
        bindViews();
        initDisplay();
    }

}
