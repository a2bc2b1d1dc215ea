/*
 * Hosts a LoginFragment in a content area half the display wide and two thirds of it high.
 * onCreate hides the title, reads the "pos" extra, and then builds the layout. The fragment
 * receives the container id as a string, plus that position. Touches on the surrounding layout go
 * to LoginTouchListener.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;

public class LoginActivity extends BaseActivity
{
	private LinearLayout touchLayout;
	private RelativeLayout contentLayout;
	/**
	 * Stays -1 when no "pos" extra is given.
	 */
	private int position=-1;
	
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	
	private void initLayout()
	{
		touchLayout=(LinearLayout)findViewById(R.id.login_root_touch_layout);
		contentLayout=(RelativeLayout)findViewById(R.id.login_root_content_layout);
		
		// For example, a 1200x1920 display gives an area 600 wide by 1280 high.
		int height=getWindowManager().getDefaultDisplay().getHeight()*2/3;
		int width=getWindowManager().getDefaultDisplay().getWidth()/2;
		
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, height);
		contentLayout.setLayoutParams(params);
		
		touchLayout.setOnTouchListener(new LoginTouchListener(this));
		
		fragmentManager=getFragmentManager();
		LoginFragment fragment=new LoginFragment();
		fragment.setTarget(String.valueOf(R.id.login_root_content_layout), position);
		
		transaction=fragmentManager.beginTransaction();
		transaction.replace(R.id.login_root_content_layout, fragment);
		transaction.commit();
	}
	
	private void readPosition()
	{
		position=getIntent().getIntExtra("pos", -1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_main);
		
		// Runs before initLayout, because initLayout hands the position to the fragment.
		readPosition();
		
		initLayout();
	}
}
