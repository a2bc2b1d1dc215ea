/*
 * Shows the outcome of an order payment: a success or failure image and message, with the retry
 * area visible only on failure. Callers open it through startOrderPayResultActivity, which stores
 * the boolean under "payresult". onCreate reads that flag before building views because initViews
 * branches on it, and a missing extra counts as failure.
 */
package com.qualerel.pad.activity.common.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.widget.download.TitleBarView;

/**
 *  支付结果页
 */
public class OrderPayResultActivity extends BaseActivity{
	
	private TitleBarView titleBar;
	private ImageView resultImage;
	private TextView resultText;
	private Button backButton;
	private RelativeLayout retryLayout;
	//标题栏布局
	private LinearLayout titleContainer;
	/**
	 * Stays false unless the starting intent says otherwise.
	 */
	private boolean payResult = false;

	public static final String PAY_FAIL_DESC = "订单支付失败，请重新支付";
	public static final String PAY_SUCCESS_DESC = "订单支付成功，请至订单中心查看订单";
	
	private void readPayResult(){
		Intent intent = getIntent();
		payResult = intent.getBooleanExtra("payresult", false);
	}

	
	
	private void initViews(){
		initTitleBar();
		resultImage = (ImageView)findViewById(R.id.order_pay_result_img);
		resultText = (TextView)findViewById(R.id.order_pay_result_text);
		backButton = (Button)findViewById(R.id.order_pay_result_back);
		retryLayout = (RelativeLayout)findViewById(R.id.order_retry_layout);
		if(payResult){
			resultImage.setBackgroundResource(R.drawable.payment_success);
			resultText.setText(PAY_SUCCESS_DESC);
			// INVISIBLE hides the retry area but keeps its space, so the layout does not shift
			// between outcomes.
			retryLayout.setVisibility(View.INVISIBLE);
		}else{
			resultImage.setBackgroundResource(R.drawable.payment_fail);
			resultText.setText(PAY_FAIL_DESC);
			retryLayout.setVisibility(View.VISIBLE);
			// The back button gets a close listener only in the failure branch.
			backButton.setOnClickListener(new PayResultCloseListener(this));
		}
	}
	
	//初始化titlebar
	private void initTitleBar(){
		titleContainer = (LinearLayout) findViewById(R.id.title_container);
		
		titleBar = new TitleBarView(this);
		titleBar.showBackAndTitle("支付结果");
		
		titleContainer.addView(titleBar);
	}
	
	
	/**
	 * The extra key here must match the one readPayResult reads.
	 */
	public static void startOrderPayResultActivity(BaseActivity activity, boolean payResult){
		Intent intent = new Intent(activity, OrderPayResultActivity.class);
		intent.putExtra("payresult", payResult);
		activity.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_layout);
		setRightActivityScreenSize();
		
		// Must run before initViews, which picks the success or failure layout from payResult.
		readPayResult();
		initViews();
	}


	
}
