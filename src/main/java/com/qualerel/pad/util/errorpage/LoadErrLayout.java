/*
 * A centred panel with four states built on one inflated layout. Loading shows only the spinner.
 * Errors and empty results show a picture and a message, and errors also show the retry button.
 * Every state makes the panel visible, hideError collapses it, and the retry button calls the
 * registered ErrorPageListener, if any.
 */
package com.qualerel.pad.util.errorpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;

/**
 * 加载出错、无结果与加载中的提示面板。Codes 33, 77 and 55 (no connection) show the network
 * picture and text; any other error shows its description.
 */
public class LoadErrLayout extends LinearLayout implements View.OnClickListener {
	private ImageView imageView;
	private TextView messageView;
	private Button retryButton;
	private ProgressBar progressBar;
	private ErrorPageListener listener;
	private String noWifiContent;

	public LoadErrLayout(Context context) {
		this(context, null);
	}

	public LoadErrLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The default network message; setNoWifiContent can replace it before showError runs.
		noWifiContent = context.getString(R.string.common_no_network_msg);
		setup();
	}

	public void setup() {
		// The children are cleared first, so calling setup again re-inflates the layout instead of
		// adding a second copy, and the click listener is bound again to the new button.
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(R.layout.loaderrlayout, this);
		imageView = (ImageView) findViewById(R.id.load_iv_err);
		messageView = (TextView) findViewById(R.id.load_tv_err);
		retryButton = (Button) findViewById(R.id.load_btn_refresh_net);
		progressBar = (ProgressBar) findViewById(R.id.load_pb);
		retryButton.setOnClickListener(this);
	}

	public void setErrorClickListener(ErrorPageListener listener) {
		this.listener = listener;
	}

	public void setNoWifiContent(String content) {
		noWifiContent = content;
	}

	/**
	 * A network failure shows the network picture; otherwise desc, or the header's rspDesc when
	 * desc is empty.
	 */
	public void showError(Header header, String desc) {
		String code = header == null ? null : header.getRspCode();
		if ("33".equals(code) || "77".equals(code) || "55".equals(code)) {
			showError();
		} else {
			// For example, code "10" with an empty desc shows the header's rspDesc, while a null
			// header with an empty desc shows that empty text.
			showError(TextUtils.isEmpty(desc) && header != null ? header.getRspDesc() : desc);
		}
	}

	public void showError() {
		show(R.drawable.img_nowifi_common, noWifiContent, true);
	}

	public void showError(String message) {
		show(R.drawable.icon_no_result_melt, message, true);
	}

	public void showNoResult(String message) {
		show(R.drawable.icon_no_result_melt, message, false);
	}

	public void showLoading() {
		setVisibility(VISIBLE);
		imageView.setVisibility(GONE);
		messageView.setVisibility(GONE);
		retryButton.setVisibility(GONE);
		progressBar.setVisibility(VISIBLE);
	}

	public void hideError() {
		setVisibility(GONE);
	}

	private void show(int imageRes, String message, boolean retry) {
		setVisibility(VISIBLE);
		// Hides the spinner that showLoading left on, so the states can switch in any order.
		progressBar.setVisibility(GONE);
		imageView.setVisibility(VISIBLE);
		imageView.setImageResource(imageRes);
		messageView.setVisibility(VISIBLE);
		messageView.setText(message);
		retryButton.setVisibility(retry ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		// Without a listener, the button does nothing.
		if (listener != null) {
			listener.onRetry();
		}
	}
}
