/*
 * Shows a travel line's feature page, made of a recommendation block, a bright-spot list and an
 * embedded web page, all filled from one line-packages request. onCreateView inflates the layout,
 * looks up the views, wires the retry listener and sends the request. LinePackagesCallback then
 * writes into the package-visible fields and flags, and LineDetailRetryListener calls showLoading
 * and requestLineDetail again. The line id comes from the "mlineId" argument and is written back
 * under the same key on save.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.MyListView;
import com.qualerel.pad.entity.json.travel.reqbody.GetLinePackagesReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.image.ImageLoader;

@SuppressLint({ "NewApi", "ValidFragment" })
public class FeatureFragment extends Fragment {
	private View rootView;
	private String lineId;
	View spotsSection;
	View recommendSection;
	TextView recommendText;
	TextView recommendName;
	MyListView spotList;
	// Set by LinePackagesCallback; when both flags are true, the no-data layout is shown.
	boolean recommendEmpty = false;
	boolean spotsEmpty = false;

	WebView webView;
	ImageView avatarView;
	String avatarUrl;
	String htmlUrl;
	LinearLayout noDataLayout;// 无内容时
	LinearLayout errorContainer;// 网络错误
	LoadErrLayout errorLayout;
	RelativeLayout loadingLayout;
	ScrollView contentScroll;

	ImageLoader imageLoader;

	private void initViews() {
		spotsSection = rootView.findViewById(R.id.spots_section);
		recommendSection = rootView.findViewById(R.id.yphc_section);
		recommendText = (TextView) rootView.findViewById(R.id.b2b_content);
		recommendName = (TextView) rootView.findViewById(R.id.b2b_name);
		spotList = (MyListView) rootView.findViewById(R.id.bright_spot_list);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.feature_no);
		webView = (WebView) rootView.findViewById(R.id.webView);
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading);
		contentScroll = (ScrollView) rootView.findViewById(R.id.content_scroll);
	}

	/***
	 * 加载网页
	 */
	final void loadWebPage(WebView webView, String url) {
		// Zoom and JavaScript are turned on at every call, before the URL is checked.
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);

		// Only http and https URLs are loaded; anything else shows a toast and leaves the view as
		// it was.
		if (URLUtil.isNetworkUrl(url)) {
			webView.loadUrl(url);
			// Falls back to a software layer when the view is not hardware accelerated.
			if (!webView.isHardwareAccelerated()) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} else {
			Toast.makeText(getActivity(), "请输入正确的网址.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void initErrorView() {
		errorContainer = (LinearLayout) rootView
				.findViewById(R.id.error_container);
		errorLayout = (LoadErrLayout) rootView.findViewById(R.id.error_layout);
		errorLayout.setErrorClickListener(new LineDetailRetryListener(this));
	}

	// Needs initViews and initErrorView to have run first, because it touches the views they look
	// up.
	final void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.GONE);
		errorLayout.hideError();
	}

	final void requestLineDetail() {
		GetLinePackagesReqBody reqBody = new GetLinePackagesReqBody();
		// lineId is null if no arguments were set, and it is sent as it is.
		reqBody.lineId = this.lineId;

		JsonRequestBuilder builder = new JsonRequestBuilder(getActivity(),
				new TravelService(TravelParam.GET_LINE_PACKAGES), reqBody);
		// The host activity must be a BaseActivity, or this cast throws.
		BaseActivity activity = (BaseActivity) getActivity();
		activity.sendRequestWithNoDialog(builder, new LinePackagesCallback(
				this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		rootView = inflater.inflate(R.layout.line_feature_fragment, null);

		// Both lookups read rootView, so they follow inflation, and the request goes out last so
		// the callback finds every view set.
		initViews();
		initErrorView();

		requestLineDetail();

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mlineId", this.lineId);
	}

	@Override
	public void setArguments(Bundle bundle) {
		super.setArguments(bundle);
		// A null bundle leaves lineId unchanged.
		if (bundle != null) {
			this.lineId = bundle.getString("mlineId");
		}
	}
}
