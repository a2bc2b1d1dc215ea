package com.qualerel.pad.activity.scenery;

import android.app.Activity;
import android.widget.TextView;

import com.qualerel.pad.util.ToastUtil;

public class SceneryCountHelper {

	/**
	 * 增加景点数量<br/>
	 * @param context 用于提示的界面
	 * @param tv 显示数量的控件
	 * @param limite 最多可预订数量
	 * @return 修改后的数量
	 */
	public static int increaseCount(Activity context, TextView tv, int limite) {
		// The text must be a plain integer or parseInt throws. count < limite + 1 means count <=
		// limite. Past that the count is held at limite and a toast is shown; for example, limite
		// 5 and text "5" returns 5.
		int count = Integer.parseInt(tv.getText().toString());
		count++;
		if (count < limite + 1) {
			tv.setText(String.valueOf(count));
		} else {
			count = limite;
			tv.setText(String.valueOf(count));
			ToastUtil.showToast("最多可预订" + count + "张", context);
		}
		return count;
	}

	/**
	 * 修改景点数量<br/>
	 * @param view 显示数量的控件
	 * @param num 数量
	 */
	public static void setCountText(TextView view, int num) {
		String transCount = String.valueOf(num);
		if (view != null) {
			view.setText(transCount);
		}
	}

	/**
	 * 减少景点数量<br/>
	 * @param context 用于提示的界面
	 * @param tv 显示数量的控件
	 * @param minNum 最少预订数量
	 * @return 修改后的数量
	 */
	public static int decreaseCount(Activity context, TextView tv, int minNum) {
		// This mirrors increaseCount: a value below minNum is held at minNum with a toast. For
		// example, minNum 1 and text "1" returns 1.
		int count = Integer.parseInt(tv.getText().toString());
		count--;
		if (count > minNum - 1) {
			tv.setText(String.valueOf(count));
		} else {
			count = minNum;
			tv.setText(String.valueOf(count));
			ToastUtil.showToast("至少预订" + count + "张", context);
		}
		return count;
	}
}
