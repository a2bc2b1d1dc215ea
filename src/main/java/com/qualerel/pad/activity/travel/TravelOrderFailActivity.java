/*
 * Shows the failure panel for a submitted order or a payment, in a window two thirds of the screen
 * wide docked to the right. onCreate inflates the layout, sizes the window, then loadIntent binds
 * the views and reads the order type from the launching intent, and setContent chooses the title,
 * message and retry button from that type. setContent compares the type against the mutable static
 * ints below, not against the final FLIGHT to CRUISE constants.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;

/**
 * 跟团游——下单失败页
 * 
 */
public class TravelOrderFailActivity extends BaseActivity {

	public static final String KEY_SUBMIT_FAILURE_HINT = "failureHint";
	public static final String KEY_TIPS_SUBMIT_ORDER = "submitTips";
	public static final int FLIGHT = 2;
	public static final int SCENERY = 3;
	public static final int TRAVEL = 4;
	public static final int VACATION = 5;
	public static final int CRUISE = 6;

	/** 提交订单 */
	public static int submitOrder = 1;
	/** 提交游轮移动接口订单 */
	public static int submitCruiseMobileOrder = 2;
	/** 提交度假移动接口订单 */
	public static int submitVacationMobileOrder = 3;
	/** 提交跟团游移动接口订单 */
	public static int submitTravelMobileOrder = 4;
	/** 提交跟团游立即抢座位接口订单 */
	public static int submitTravelSecKillOrder = 5;
	/** 支付 */
	public static int pay = 0;

	/**
	 * 订单类型
	 */
	private int orderType;
	Intent intent;
	// 跟团游头部
	private ImageView closeButton;

	private TextView titleView, messageView, hintView, retryButton;
	// 屏幕的宽度
	private int screenWidth;
	private int screenHeight;
	private DisplayMetrics metrics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_order_fail);
		// Runs after setContentView, and loadIntent must run before setContent because setContent
		// needs both the bound views and orderType.
		setupWindow();
		loadIntent();
		setContent();
	}

	/**
	 * 设置活动窗口属性:宽度,gravity
	 */

	private void setupWindow() {

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		metrics = new DisplayMetrics();
		// 获取屏幕宽度
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Integer arithmetic multiplies first, so a 1280 pixel wide screen gives 2560 / 3 = 853
		// pixels.
		int globalWidth = screenWidth * 2 / 3;

		lp.width = globalWidth;
		// Right gravity docks the narrowed window against the right edge of the screen.
		lp.gravity = Gravity.RIGHT;

		getWindow().setAttributes(lp);
	}

	private void loadIntent() {
		// Views are bound here rather than in onCreate, so setContent only works once loadIntent
		// has run.
		initViews();
		intent = getIntent();
		// A missing "type" extra defaults to 1, which equals submitOrder, so the generic resubmit
		// message is shown.
		orderType = intent.getIntExtra("type", 1);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		messageView = (TextView) findViewById(R.id.tv_order_fail_message);
		hintView = (TextView) findViewById(R.id.tv_order_fail_hint);
		retryButton = (TextView) findViewById(R.id.tv_order_fail_retry);
		closeButton = (ImageView) findViewById(R.id.iv_back);
		closeButton.setOnClickListener(new TravelOrderFailBackListener(this));
	}

	public void setContent() {
		// Title and hint are set for every type first; only the pay branch overrides the title.
		titleView.setText("提交失败");
		hintView.setText("若有问题请及时致电示例出行客服电话 4000-000-000");
		// Types 2 and 3 match no branch, so the message text and retry visibility stay as they
		// were after inflation.
		if (submitTravelMobileOrder == orderType) {
			messageView.setText("网络异常，请检查网络");
			retryButton.setText("重新预订");
			retryButton.setVisibility(View.VISIBLE);
		} else if (submitTravelSecKillOrder == orderType) { // 立即抢座位下单失败
			messageView.setText("对不起，订单提交失败！请您重新预订");
			retryButton.setVisibility(View.GONE);
		} else if (submitOrder == orderType) {
			messageView.setText("对不起，订单提交失败！请您重新预订。");
			retryButton.setText("重新预订");
			retryButton.setVisibility(View.VISIBLE);
		} else if (pay == orderType) {
			titleView.setText("支付失败");
			messageView.setText("对不起，支付失败！请您重新支付。");
			retryButton.setVisibility(View.GONE);
		}
		// The retry listener is attached only when the button ends up visible, for example for
		// types 4 and 1, but not for 5 or 0.
		if (retryButton.getVisibility() == View.VISIBLE) {
			retryButton.setOnClickListener(new TravelOrderFailCloseListener(this));
		}
	}
}
