/*
 * Shows a web page from the intent's url extra in a centered window 400dp wide and seven tenths of
 * the display tall. startWebViewActivity puts the url into the intent, and onCreate sizes the
 * window, reads the url, finds the views and loads the page. onTouchEvent reuses the same size
 * values to close the screen when a press falls outside them.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;

/**
 * WebView浏览器
 *
 */
public class WebViewActivity extends BaseActivity{
	private WebView webView;
	private String url;
	RelativeLayout rootLayout;
	private Display display;
	
	// 初始化主布局
	private void initRootLayout() {
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
	}
	
	// 加载网页
	private void loadWebPage(WebView targetView,String targetUrl)
	{
		// Zoom and JavaScript are switched on for the view even when the url is then rejected.
		WebSettings webSettings = targetView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setJavaScriptEnabled(true);
		// Only http or https urls load; anything else shows a toast and leaves the view empty.
		if(URLUtil.isNetworkUrl(targetUrl))
		{
			targetView.setWebViewClient(new WebPageClient(this, targetView));	
			targetView.loadUrl(targetUrl);
			
			// Falls back to a software layer when the view is not hardware accelerated.
			if(!targetView.isHardwareAccelerated())
				targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		else {
			ToastUtil.showToast("请输入正确的网址", this);
		}
	}
	
	// 初始化WebView
	private void initWebView() {
		webView = (WebView)findViewById(R.id.data_webview);		
	}
	
	// 从intent中读取url的信息
	private void readUrlExtra() {
		url = getIntent().getStringExtra("url");
	}
	
	// 设置窗口的大小
	private void setupWindowSize() {
		display = getWindowManager().getDefaultDisplay();		// 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();
		
		// Integer math, so a display 1600 px tall gives 1120 px.
		p.height = display.getHeight()*7/10;  			// 高度设置为屏幕的0.7
		p.width = CommonUtil.dipToPixels(mContext, 400);				// 宽度固定为400dp
		p.gravity = Gravity.CENTER;	
	}
	
	/**
	 * 使用此方法来启动当前窗口
	 * @param url
	 */
	public static void startWebViewActivity(BaseActivity activity,String url) {
		Intent intent = new Intent(activity,WebViewActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The no-title request comes before content is set because Android rejects window feature
		// requests after that.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page_layout);
		
		setupWindowSize();
		readUrlExtra();
		initRootLayout();
		initWebView();
		loadWebPage(webView,url);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击屏幕以外区域关闭页面
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// display is set in setupWindowSize, so this depends on onCreate having run it; a
			// press outside the 400dp width or 7/10 height finishes the activity.
			if(event.getX()<0 || event.getY()<0 || event.getX()>CommonUtil.dipToPixels(mContext, 400) || event.getY()>display.getHeight()*7/10)
				this.finish();
		}
		return super.onTouchEvent(event);
	}
	
	
}
