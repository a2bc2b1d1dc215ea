/*
 * Checks BaseActivity.sendRequestWithDialog against the loopback Backend. Each test builds a fresh
 * Backend that answers GetVersionInfo with an empty success body, then starts a BaseActivity. send
 * issues the version request, and its anonymous callback records "success" or "cancel" in result.
 * Backend.waitUntil pumps the main looper until result is set, and stopServer shuts the server
 * down after each test.
 */
package com.qualerel.pad.activity;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.GetVersionInfoReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A request sent with the loading dialog: the dialog shows while it runs, the reply closes it and
 * reaches the listener, and dismissing the dialog cancels the request.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private Backend backend;

	private BaseActivity activity;

	private String result;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// Registered before the activity is built, so the request sent later gets a success reply
		// rather than the default failure.
		backend.answer("GetVersionInfo", "{}");
		activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		backend.stop();
	}

	@Test
	public void replyClosesTheLoadingDialogAndReachesTheListener() throws Exception {
		send();
		// Checked right after send and before the looper runs, so the reply cannot yet have closed
		// the dialog.
		assertTrue(activity.alertDialog.isShowing());
		assertEquals(activity.getString(R.string.request_loading),
				((android.widget.TextView) activity.alertDialog.findViewById(R.id.rl_loading_message)).getText().toString());

		waitUntil(() -> result != null);
		assertEquals("success", result);
		assertFalse(activity.alertDialog.isShowing());
	}

	@Test
	public void dismissingTheDialogCancelsTheRequest() throws Exception {
		// Holds the reply for 300 ms, so the dismiss below lands while the request is still
		// outstanding.
		backend.replyDelayMillis = 300;
		send();
		activity.alertDialog.dismiss();

		waitUntil(() -> result != null);
		assertEquals("cancel", result);
	}

	private void send() {
		GetVersionInfoReqBody reqBody = new GetVersionInfoReqBody();
		reqBody.versionNumber = AppConfig.appVersion;
		JsonRequestBuilder builder = new JsonRequestBuilder(activity, new CommonService(CommonParam.GET_VERSION_INFO), reqBody);
		activity.sendRequestWithDialog(builder, new LoadingOptionsBuilder().build(), new WebServiceCallbackAdapter() {

			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				result = "success";
			}

			@Override
			public void onCancel(CancelInfo cancelInfo) {
				result = "cancel";
			}
		});
		// Replies are handled only when the main looper runs, so result must still be null
		// straight after sending.
		assertNull(result);
	}
}
