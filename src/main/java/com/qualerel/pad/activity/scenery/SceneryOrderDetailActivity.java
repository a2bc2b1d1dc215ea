/*
 * Shows the result of a submitted scenery order in a right-aligned window two thirds of the screen
 * wide. If the success bundle says payment is due, it hosts the pay fragment with that bundle;
 * otherwise it hosts the order detail fragment for the first order's serial id.
 */
package com.qualerel.pad.activity.scenery;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.SceneryOrderDetailFragment;
import com.qualerel.pad.activity.common.SceneryPayFragment;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;

/**
 * 显示景点新版提交订单成功的界面入口
 * 
 */

public class SceneryOrderDetailActivity extends BaseActivity {
	/** 提交成功后，成功信息的对象 */
	private SceneryOrderSuccessBundle successBundle;
	/** 订单流水号 */
	private String orderSerialId;
	/** 中转类对象 */
	private Bundle extras;

	private FragmentTransaction transaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		setupWindowSize();
		extras = getIntent().getExtras();

		successBundle = (SceneryOrderSuccessBundle) extras
				.getSerializable("successBundle");
		if (successBundle.isPay) {
			SceneryPayFragment pay = new SceneryPayFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("successBundle", successBundle);
			bundle.putBoolean("isScenery", true);
			pay.setArguments(bundle);
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.ll_scenery_order_detail,
					pay).commit();
		} else {
			// Only the serial id of the first entry in orderSuccessList is passed on.
			orderSerialId = successBundle.orderSuccessList.get(0).serialId;
			SceneryOrderDetailFragment detail = new SceneryOrderDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("orderSerialId", orderSerialId);
			bundle.putString("orderFrom", "0");
			bundle.putBoolean("isScenery", true);
			detail.setArguments(bundle);
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.ll_scenery_order_detail,
					detail).commit();
		}
	}

	/**
	 * 功能：设置布局的大小<br/>
	 */
	private void setupWindowSize() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// E.g. a 1920x1200 screen yields a 1280x1200 window pinned to the right edge.
		params.width = width * 2 / 3;
		params.height = height;
		params.gravity = Gravity.RIGHT;
		getWindow().setAttributes(params);
	}

}
