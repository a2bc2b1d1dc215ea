/*
 * Shows the outcome of a credit card payment in a window two thirds of the screen wide, full
 * height and pinned to the top right. onCreate sizes the window, reads the boolean "isSuccess"
 * extra and adds the title bar. It then shows either the success layout with its back button, or
 * the failure layout with a message and a phone line. The back press, the success back button and
 * the failure home link all end in returnToMain.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SpanTextBuilder;
import com.qualerel.pad.widget.download.TitleBarView;

public class FlightXYKpayResultActivity extends BaseActivity implements View.OnClickListener
{
	private TitleBarView titleBar;
	private LinearLayout titleLayout;
	private LinearLayout contentLayout;
	private ScrollView failScrollView;
	private TextView messageText;
	private TextView phoneText;
	private TextView homeLink;
	private TextView backButton;	
	/**
	 * Defaults to false, so a missing extra shows the failure layout.
	 */
	private boolean isSuccess=false;
	
	private void initWindowSize(){
		WindowManager.LayoutParams params=getWindow().getAttributes();
		DisplayMetrics outMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int width=outMetrics.widthPixels;
		int height=outMetrics.heightPixels;
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		
		// For example, a 1200x1920 display gives an 800x1920 window; setAttributes then applies
		// it.
		params.width=width*2/3;
		params.height=height;
		params.gravity=Gravity.RIGHT|Gravity.TOP;
		getWindow().setAttributes(params);
	}
	
	private void readResult(){
		isSuccess=getIntent().getBooleanExtra("isSuccess", false);
	}
	
	private void initTitleBar(){
		titleLayout=(LinearLayout)findViewById(R.id.flight_xyk_result_root_layout);
		titleBar=new TitleBarView(this);
		titleBar.showBackAndTitle("支付结果");
		titleLayout.addView(titleBar);
		// The title bar's back view gets its own listener rather than this activity's onClick.
		titleBar.getBackView().setOnClickListener(new FlightPayResultClickListener(this));
	}
	
	private void initContent(){
		contentLayout=(LinearLayout)findViewById(R.id.pay_result_success_root_layout);
		failScrollView=(ScrollView)findViewById(R.id.pay_result_fail_root_layout);
		backButton=(TextView)findViewById(R.id.pay_result_success_back_button);
		// The button is hidden by default and shown only on success, so the failure layout has no
		// back button.
		backButton.setVisibility(View.GONE);
		
		if(isSuccess){
			failScrollView.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
		}
		else{
			contentLayout.setVisibility(View.GONE);
			initFailMessage();
		}
	}
	
	private void initFailMessage(){
		messageText=(TextView)findViewById(R.id.fail_message);
		phoneText=(TextView)findViewById(R.id.fail_message_phone);
		homeLink=(TextView)findViewById(R.id.fail_back_to_home);
		
		homeLink.setVisibility(View.VISIBLE);
		homeLink.setOnClickListener(this);
		
		// Both the sentence and the number pass through toHalfWidth, so the number substring still
		// matches the converted sentence. The builder is given a grey color and a small text size.
		SpannableStringBuilder builder=new SpanTextBuilder(this,CommonUtil.toHalfWidth("抱歉，支付过程中遇到了问题未能支付成功。让客服人员协助您完成支付。您可以选择拨打4000-123-456"),CommonUtil.toHalfWidth("4000-123-456")).setColor(R.color.grey_8e).setSize(R.dimen.text_size_small1).getBuilder();
		messageText.setText(Html.fromHtml(CommonUtil.toHalfWidth("抱歉，支付过程中遇到了问题未能支付成功。")));
		phoneText.setText(builder);
	}
	
	final void returnToMain(){
		Intent intent=new Intent(this,TongchengMainUIActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings back a main activity already on the stack rather than
		// stacking a new one, and the "isFlightPay" extra reaches it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("isFlightPay", true);
		
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// super finishes this activity first; returnToMain then starts the main activity and calls
		// finish again.
		super.onBackPressed();
		returnToMain();
	}
	
	@Override
    public void onClick(View v)
    {
		// Both buttons registered in this activity lead to the same place.
		switch (v.getId())
		{
		case R.id.fail_back_to_home:
			returnToMain();
			break;
		case R.id.pay_result_success_back_button:
			returnToMain();
			break;
			
		default:
			break;
		}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_xyk_result);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		
		initWindowSize();
		readResult();
		initTitleBar();
		
		initContent();
		
	}
}
