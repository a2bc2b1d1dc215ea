/*
 * Shows the buy notices of a travel line in a list. onCreateView inflates the layout, finds the
 * list, loading and content views, wires the error page's retry listener and sends the request.
 * BuyNoticeCallback then fills the list and toggles these package-visible views, and
 * BuyNoticeRetryListener runs showLoading and requestBuyNotices again. The line id comes from the
 * "mlineId" argument and is saved under the same key.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.entity.json.travel.reqbody.GetlinebuynoticeReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.errorpage.LoadErrLayout;

@SuppressLint({ "NewApi", "ValidFragment" })
public class NoticeFragment extends Fragment {
	private View rootView;

	ListView noticeList;
	LinearLayout errorContainer;// 网络错误
	LinearLayout contentLayout;
	LoadErrLayout errorLayout;
	RelativeLayout loadingLayout;

	private String lineId;

	// Sets up only the error views; onCreateView looks up the list, loading and content views
	// before calling this.
	private void initViews() {
		errorContainer = (LinearLayout) rootView
				.findViewById(R.id.error_containernotice);
		errorLayout = (LoadErrLayout) rootView
				.findViewById(R.id.error_layoutnotice);
		errorLayout.setErrorClickListener(new BuyNoticeRetryListener(this));
	}

	// Needs onCreateView to have run first, because loadingLayout is assigned there.
	final void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.GONE);
		errorLayout.hideError();
	}

	final void requestBuyNotices() {
		GetlinebuynoticeReqBody reqBody = new GetlinebuynoticeReqBody();
		reqBody.lineId = this.lineId;

		JsonRequestBuilder builder = new JsonRequestBuilder(getActivity(),
				new TravelService(TravelParam.GET_LINE_BUY_NOTICE), reqBody);
		// The host activity must be a BaseActivity, or this cast throws.
		BaseActivity activity = (BaseActivity) getActivity();

		activity.sendRequestWithNoDialog(builder, new BuyNoticeCallback(this));
	}

	// Returns false when there is no active network, and otherwise whether it is available. The
	// fragment must be attached, because getActivity is dereferenced.
	final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) super.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		}
		return networkInfo.isAvailable();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.line_notice_fragment, null);

		// These views must be found before requestBuyNotices, so the callback can toggle them.
		noticeList = (ListView) rootView.findViewById(R.id.notice_list);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);

		initViews();
		requestBuyNotices();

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
