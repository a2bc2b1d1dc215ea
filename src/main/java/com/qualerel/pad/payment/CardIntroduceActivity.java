/*
 * Screen that shows the card introduction layout and closes when its root layout is touched
 * anywhere.
 */
package com.qualerel.pad.payment;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;

public class CardIntroduceActivity extends BaseActivity{

	private LinearLayout rootLayout;

	private void bindTouchListener()
	{
		rootLayout = (LinearLayout) findViewById(R.id.daozongdao);
		rootLayout.setOnTouchListener(new CloseOnTouchListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.card_introduce_layout);
		
		// Must run after setContentView, because findViewById finds no view before a layout is
		// set.
		bindTouchListener();
	
		
	}
	
	
	
}
