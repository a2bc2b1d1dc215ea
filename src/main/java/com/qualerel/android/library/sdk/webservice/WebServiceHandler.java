/*
 * Checks the network, registers each OkHttp call under its Request in a shared map, and enqueues
 * it. OkHttp's callback thread reads the body and posts one delivery to the main looper. The
 * delivery removes the map entry, picks onCancel, onSuccess or onHeader, and reports failures to
 * the subclass hooks before the callback. The Request returned by createAndSendRequest is the key
 * that cancelRequest needs. Cancelling only marks the call, and the outcome is decided when the
 * posted delivery runs.
 */
package com.qualerel.android.library.sdk.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.qualerel.android.library.sdk.webservice.json.request.BaseRequest;
import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends web service requests: posts the request JSON to the service URL through HttpClientManager
 * and hands the reply to the ResultCallback on the main thread. rspCode "0000" goes to onSuccess,
 * any other header to onHeader. A request that gets no readable reply reaches onHeader with
 * rspType "55" and rspCode "33", or "77" when there is no network.
 */
public abstract class WebServiceHandler {

	private static final String RSP_CODE_SUCCESS = "0000";

	private static final String RSP_TYPE_NETWORK = "55";

	private final Context context;

	/**
	 * Every delivery runs on the main looper, so callbacks may touch views and all map removals
	 * happen on that one thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Calls not yet delivered, by their request. A cancelled call stays here until OkHttp reports
	 * it, and is then delivered as onCancel.
	 */
	private final Map<Request, Call> calls = Collections.synchronizedMap(new HashMap<Request, Call>());

	public WebServiceHandler(Context context) {
		this.context = context;
	}

	/**
	 * A reply came back but holds no response header.
	 */
	protected abstract void onServiceException(ServiceException e);

	/**
	 * The server could not be reached (error code 33), or there is no network (77).
	 */
	protected abstract void onWebServiceException(WebServiceException e);

	/**
	 * Builds the POST of the request's JSON to its service's URL; it is sent by sendRequest.
	 */
	public Request createRequest(BaseRequest serviceRequest) {
		return HttpClientManager.getInstance().buildRequest(serviceRequest.getInfo().getServiceUrl(),
				serviceRequest.getAction(), null);
	}

	/**
	 * The returned Request is the map key that cancelRequest needs later.
	 */
	public Request createAndSendRequest(BaseRequest serviceRequest, ResultCallback callback) {
		Request request = createRequest(serviceRequest);
		sendRequest(serviceRequest, request, callback);
		return request;
	}

	public void sendRequest(BaseRequest serviceRequest, Request request, ResultCallback callback) {
		// With no network nothing is enqueued or stored, so the delivery finds no call and reports
		// code 77, never onCancel.
		if (!isNetworkConnected()) {
			deliver(request, serviceRequest, callback, null, new WebServiceException(77, "网络连接不可用", null));
			return;
		}
		Call call = HttpClientManager.getInstance().createCall(request);
		// Stored before enqueue so that a reply arriving at once still finds its call, and its
		// cancelled flag, in deliver.
		calls.put(request, call);
		try {
			HttpClientManager.getInstance().enqueue(call, new ReplyCallback(request, serviceRequest, callback));
		} catch (WebServiceException e) {
			deliver(request, serviceRequest, callback, null, e);
		}
	}

	public void cancelRequest(Request request) {
		// An unknown or already delivered request is ignored. A reply that is already posted but
		// has not run yet still becomes onCancel, because deliver checks isCanceled.
		Call call = calls.get(request);
		if (call != null) {
			call.cancel();
		}
	}

	public void cancelAllRequests() {
		// The values are copied first because iterating a synchronized map's view needs its lock,
		// while deliver removes entries on the main thread.
		for (Call call : new ArrayList<Call>(calls.values())) {
			call.cancel();
		}
	}

	private boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * On the main thread: a cancelled call gets onCancel; otherwise the reply's header picks
	 * onSuccess or onHeader, and a failure or an unreadable reply gets a network header.
	 */
	private void deliver(final Request request, final BaseRequest serviceRequest,
			final ResultCallback callback, final String reply, final WebServiceException failure) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				Call call = calls.remove(request);
				// A cancelled call skips the subclass hooks and the header checks, whether it
				// failed or replied.
				if (call != null && call.isCanceled()) {
					callback.onCancel(new CancelInfo());
					return;
				}
				// Built even when reply is null, so onHeader always gets a RequestInfo.
				JsonResponse jsonResponse = new JsonResponse(serviceRequest.getAction(), reply);
				RequestInfo requestInfo = new RequestInfo(serviceRequest, jsonResponse);
				WebServiceException error = failure;
				ResponseContent.Header header = null;
				if (error == null) {
					// Parsed with Object as the body type only to reach the header. Callbacks
					// parse the body again with their own type.
					ResponseContent<Object> content = jsonResponse.getResponseContent(Object.class);
					header = content == null ? null : content.getHeader();
					if (header == null) {
						// A reply without a header reaches both hooks: first onServiceException
						// with the text, then onWebServiceException as code 33.
						onServiceException(new ServiceException("no response header: " + reply, null));
						error = new WebServiceException(33, "连接服务器失败", null);
					}
				}
				if (error != null) {
					onWebServiceException(error);
					// With no network this header reads rspType "55", rspCode "77", and rspDesc
					// from the exception's message text.
					header = new ResponseContent.Header();
					header.setRspType(RSP_TYPE_NETWORK);
					header.setRspCode(String.valueOf(error.getErrorCode()));
					header.setRspDesc(error.getMessageText());
					callback.onHeader(header, requestInfo);
				} else if (RSP_CODE_SUCCESS.equals(header.getRspCode())) {
					callback.onSuccess(jsonResponse, requestInfo);
				} else {
					callback.onHeader(header, requestInfo);
				}
			}
		});
	}

	/**
	 * Keeps the original Request because it is the map key. The Request that OkHttp passes to
	 * onFailure is not used.
	 */
	private class ReplyCallback implements Callback {

		private final Request request;

		private final BaseRequest serviceRequest;

		private final ResultCallback callback;

		ReplyCallback(Request request, BaseRequest serviceRequest, ResultCallback callback) {
			this.request = request;
			this.serviceRequest = serviceRequest;
			this.callback = callback;
		}

		@Override
		public void onFailure(Request failed, IOException e) {
			deliver(request, serviceRequest, callback, null, new WebServiceException(33, "连接服务器失败", e));
		}

		@Override
		public void onResponse(Response response) {
			try {
				// The body is read on OkHttp's thread before posting, so the main thread never
				// reads from the network.
				deliver(request, serviceRequest, callback, response.body().string(), null);
			} catch (IOException e) {
				// A failed body read takes the same path as a connection failure, code 33.
				onFailure(request, e);
			}
		}
	}
}
