/*
 * Abstract fragment base that creates shared helpers in onCreate and routes network calls through
 * them. sendRequestWithDialog creates a request handle and shows the shared loadingDialog bound to
 * that handle. It then sends with a DismissingRequestListener, which closes the dialog on a reply.
 * sendRequest sends without a dialog through a DelegatingRequestListener. A cancelable dialog gets
 * a CancelOnDismissListener, so closing it cancels its request. onCreate must run before either
 * send method, since requestManager is only set there.
 */
package com.qualerel.pad.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.analytics.agent.PageTracker;
import com.squareup.okhttp.Request;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.WebServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptions;
import com.qualerel.pad.android.base.request.TextDialog;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.widget.image.ImageLoader;

public abstract class BaseFragment extends Fragment {

	public FragmentManager fragmentManager;
	private Activity hostActivity;
	public SharedPrefCache appSettings;
	public ImageLoader popupManager;
	public LayoutInflater layoutInflater;
	public WebServiceRequest requestManager;
	public TextDialog loadingDialog;

	/**
	 * Falls back to getActivity() and caches the result when onAttach has not yet stored the host.
	 */
	public Activity getHostActivity() {
		if (hostActivity == null) {
			hostActivity = getActivity();
		}
		return hostActivity;
	}

	/**
	 * Returns null and sends nothing when the request or listener is null; only debug builds
	 * throw. loadingOption must be non-null. The dialog is shown before sendRequest so a fast reply
	 * can dismiss it.
	 */
	public Request sendRequestWithDialog(JsonRequestBuilder serviceRequest,
			LoadingOptions loadingOption, WebServiceCallbackAdapter listener) {
		Request handle = null;
		if (serviceRequest == null) {
			if (AppConfig.isDebug) {
				throw new IllegalArgumentException("ServiceRequest == null");
			}
		} else if (listener == null) {
			if (AppConfig.isDebug) {
				throw new IllegalArgumentException("IRequestPoxyListener == null");
			}
		} else {
			handle = requestManager.createRequest(serviceRequest);
			showLoadingDialog(loadingOption.getLoadingMessage(), loadingOption.isCancelable(), handle);
			requestManager.sendRequest(serviceRequest, handle, new DismissingRequestListener(this, listener));
		}
		return handle;
	}

	/**
	 * The listener may be null here, because DelegatingRequestListener skips forwarding when it
	 * is. A null req returns null without sending, and throws only in debug builds.
	 */
	public Request sendRequest(JsonRequestBuilder req, WebServiceCallbackAdapter listener) {
	    Request handle = null;
		if (req == null) {
			if (AppConfig.isDebug) {
				throw new IllegalArgumentException("ServiceRequest == null");
			}
		} else {
		    handle = requestManager.createAndSendRequest(req, new DelegatingRequestListener(this,listener));
		}
		return handle;
	}

	/**
	 * Reuses the single loadingDialog. If it is already showing and cancelable, the call returns
	 * early and keeps the existing dialog and its dismiss listener, so req is not bound to it. A
	 * non-cancelable dialog that is showing is dismissed and set up again.
	 */
	public void showLoadingDialog(int loadingMessage, boolean cancelable, Request req) {
		if (loadingDialog == null) {
			loadingDialog = new TextDialog(hostActivity);
		}
		if (loadingDialog.isShowing()) {
			if (loadingDialog.isCancelable()) {
				return;
			} else {
				loadingDialog.dismiss();
			}
		}
		// A message id of 0 or less picks R.string.screen_loading, so passing 0 shows the default
		// loading text.
		final String message = loadingMessage <= 0 ? getResources().getString(R.string.screen_loading)
				: getResources().getString(loadingMessage);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setMessage(message);
		if (cancelable) {
			// dismissing a cancelable dialog cancels the pending request
			loadingDialog.setOnDismissListener(new CancelOnDismissListener(this, req));
		} else {
			// Clears a listener left by an earlier cancelable showing, so closing this dialog
			// cancels no older request.
			loadingDialog.setOnDismissListener(null);
		}
		loadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is non-null here because onCreate runs after onAttach.
		fragmentManager = getActivity().getFragmentManager();
		appSettings = SharedPrefCache.getInstance();
		popupManager = ImageLoader.getInstance();
		layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		requestManager = new WebServiceRequest(getActivity());
		loadingDialog = new TextDialog(getHostActivity());
		loadingDialog.setMessage(getHostActivity().getString(R.string.screen_loading));
	}


	@Override
	public void onPause() {
		super.onPause();
		// Every subclass reports under the same fixed page name, with onResume starting it and
		// onPause ending it.
		PageTracker.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart("MainScreen");
	}

}
