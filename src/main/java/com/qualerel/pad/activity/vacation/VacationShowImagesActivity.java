/*
 * Shows a page of images for a vacation item together with an optional title and text, all passed
 * in the launching intent. onCreate sizes the pager from the display width, reads the extras,
 * binds the views and then builds one indicator dot per pager page. Empty title or content hides
 * those views, and an empty image list hides the whole pager area. The adapter and page listener
 * are given this activity.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.util.CommonUtil;

import java.util.ArrayList;

public class VacationShowImagesActivity extends BaseActivity{
    
	private RelativeLayout pagerContainer;	
	private ViewPager imagePager;
	private ImagePagerAdapter imageAdapter;	
	LinearLayout indicatorContainer;	
	ArrayList<String> imageUrls;
	private LinearLayout contentContainer;
	private TextView contentView;
	/**
	 * Built in onCreate before initViews applies it to the pager.
	 */
	private RelativeLayout.LayoutParams pagerLayoutParams; 	
	private TextView titleView;
	private String content;
	private String title;
	int currentIndex = 0; 
	
	private void readIntentExtras() {
		Intent data=getIntent();
		imageUrls=(ArrayList<String>)data.getSerializableExtra("list");
		content=data.getStringExtra("content");
		title=data.getStringExtra("title");
	}
	
	
	private void initViews(){
		
		pagerContainer=(RelativeLayout)findViewById(R.id.rl_fragment_rotate_pager_container);		
		contentContainer=(LinearLayout) findViewById(R.id.ll_vacation_detail_first_container);		
		imagePager=(ViewPager)findViewById(R.id.vp_fragment_vacation_rotate_imgs);		
		imagePager.setLayoutParams(pagerLayoutParams);		
		indicatorContainer=(LinearLayout)findViewById(R.id.ll_fragment_vacation_indicator_container);
		contentView = (TextView) findViewById(R.id.tv_vacation_content);
		titleView = (TextView) findViewById(R.id.tv_vacation_content_title);
		
		if(TextUtils.isEmpty(content))
		{
			contentContainer.setVisibility(View.GONE);
		}
		else
		{
			contentContainer.setVisibility(View.VISIBLE);
			contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
			contentView.setText(content);
		}
		if(TextUtils.isEmpty(title))
		{
			titleView.setVisibility(View.GONE);
		}
		else
		{
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		// Without images the pager area is hidden and the title and content are forced visible,
		// even if they were hidden just above for being empty.
		if(imageUrls!=null&&!imageUrls.isEmpty()){
			pagerContainer.setVisibility(View.VISIBLE);
			imagePager.setVisibility(View.VISIBLE);
			indicatorContainer.setVisibility(View.VISIBLE);
		}
		else{
			imagePager.setVisibility(View.GONE);
			indicatorContainer.setVisibility(View.GONE);
			pagerContainer.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.VISIBLE);			
		}
		
		// The adapter is created only once, so a second call keeps the existing pages.
		if (imagePager.getAdapter()==null) {
			imageAdapter=new ImagePagerAdapter(this);
			imagePager.setAdapter(imageAdapter);
		}
		imagePager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}
	
	/**
	 * Rebuilds the dots as 10 dp squares with 10 dp left margins and enables the one for the
	 * current page. The modulo maps the item index onto the dot count; with 4 pages, item 6 lights
	 * dot 2. An empty image list returns early and leaves the dots as they are.
	 */
	private void updateIndicators(){
		
		if (imageUrls.size()==0) {
			return;
		}
		indicatorContainer.removeAllViews();
		
		for (int i=0;i<imageAdapter.getCount();i++) {
			View v=new View(activity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtil.dipToPixels(getApplicationContext(), 10.0F), CommonUtil.dipToPixels(getApplicationContext(), 10.0F));
			param.leftMargin=CommonUtil.dipToPixels(getApplicationContext(), 10.0F);
			v.setLayoutParams(param);
			v.setBackgroundResource(R.drawable.indicators_normal);
			v.setEnabled(false);
			indicatorContainer.addView(v);
		}
		
		if (indicatorContainer.getChildCount()>0) {
			indicatorContainer.getChildAt(imagePager.getCurrentItem()%imageAdapter.getCount()).setEnabled(true);
			currentIndex=imagePager.getCurrentItem()%imageAdapter.getCount();

		}
	}
	
	public static void startThisActivity(BaseActivity activity,ArrayList<String> imgAddrs,String title,String content) {
		Intent intent=new Intent(activity,VacationShowImagesActivity.class);
		intent.putExtra("list", imgAddrs);
		intent.putExtra("title",title);
		intent.putExtra("content", content);
		activity.startActivity(intent);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vacation_detail_pager_view);
		Display display = getWindowManager().getDefaultDisplay();
		// Half the display width with a 9:16 height; a 1280 px wide display gives 640 by 360.
		pagerLayoutParams=new RelativeLayout.LayoutParams(display.getWidth()/2, display.getWidth()*9/32);
		readIntentExtras();
		initViews();
		updateIndicators();
	}
	
}
