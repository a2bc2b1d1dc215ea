/*
 * Runs an Alipay PayTask on a new thread and posts its result string to the caller's Handler as
 * msg.obj, with what set to myWhat.
 */
package com.qualerel.pad.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class MobileSecurePayer {
	static String TAG = "MobileSecurePayer";

	/*
	 * 交易请求，在新线程中调用支付接口，交易结果通过 callback 以 myWhat 消息异步返回
	 * 
	 * @return 总是返回 true，仅表示支付线程已启动，不代表交易结果。
	 */
	public boolean pay(final String strOrderInfo, final Handler callback,
			final int myWhat, final Activity activity) {
		final Runnable runnable = new Runnable() {
			public void run() {
				PayTask alipay = new PayTask(activity);
				Message msg = new Message();
				msg.what = myWhat;
				// PayTask.pay blocks until the payment flow ends, which is why it runs off the
				// calling thread; the Handler then delivers the message on its own looper.
				msg.obj = alipay.pay(strOrderInfo);
				callback.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(runnable);
		payThread.start();
		return true;
	}
}
