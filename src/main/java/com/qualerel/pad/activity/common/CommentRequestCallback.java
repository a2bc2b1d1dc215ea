/*
 * Reports the result of submitting a scenery comment from SceneryCommentFragment with toasts on
 * the host activity. It shows a cancel message on cancel, thanks on success, and a failure message
 * when a header callback arrives.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

// 提交点评数据后的回调
class CommentRequestCallback extends WebServiceCallbackAdapter {
	final SceneryCommentFragment owner;

	CommentRequestCallback(SceneryCommentFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCancel(CancelInfo cancellationInfo) {
		ToastUtil.showToast("您已取消操作", owner.getHostActivity());
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ToastUtil.showToast("感谢您的评论", owner.getHostActivity());
	}

	@Override
	public void onHeader(Header paramHeader, RequestInfo requestInfo) {
		// No response code is checked here, so every header that reaches this callback shows the
		// failure toast.
		ToastUtil.showToast("修改失败", owner.getHostActivity());
	}
}
