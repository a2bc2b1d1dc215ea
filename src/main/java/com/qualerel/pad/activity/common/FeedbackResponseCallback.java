/*
 * Reply handler for a feedback submission. A header reply shows its description as a toast, and a
 * cancel does nothing. Success clears the product, mobile and feedback fields, makes the two text
 * fields unfocusable and shows a thank-you toast.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class FeedbackResponseCallback extends WebServiceCallbackAdapter {
	final FeedbackFragment feedbackFragment;

	FeedbackResponseCallback(FeedbackFragment fragment) {
		feedbackFragment = fragment;
	}

	@Override
	public void onCancel(CancelInfo cancelinfo) {
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
		ToastUtil.showToast(header.getRspDesc(), feedbackFragment.getHostActivity());
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
		feedbackFragment.productText.setText(null);
		feedbackFragment.mobileEditText.setText(null);
		feedbackFragment.feedbackEdit.setText(null);
		// FeedbackFragment never sets these fields focusable again, so after a successful send
		// they cannot be typed into while this view remains.
		feedbackFragment.mobileEditText.setFocusable(false);
		feedbackFragment.feedbackEdit.setFocusable(false);
		ToastUtil.showToast("意见反馈成功，感谢您的支持", feedbackFragment.getHostActivity());
	}
}
