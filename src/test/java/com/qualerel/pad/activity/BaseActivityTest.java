package com.qualerel.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.GetVersionInfoReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A request sent with the loading dialog: the dialog shows while it runs, the reply closes it and
 * reaches the listener, and dismissing the dialog cancels the request.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private HttpServer server;

	private BaseActivity activity;

	private String result;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = "{\"response\":{\"header\":{\"rspType\":\"0\",\"rspCode\":\"0000\",\"rspDesc\":\"ok\"},\"body\":{}}}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void replyClosesTheLoadingDialogAndReachesTheListener() throws Exception {
		send();
		assertTrue(activity.alertDialog.isShowing());
		assertEquals(activity.getString(R.string.request_loading),
				((android.widget.TextView) activity.alertDialog.findViewById(R.id.rl_loading_message)).getText().toString());

		waitForResult();
		assertEquals("success", result);
		assertFalse(activity.alertDialog.isShowing());
	}

	@Test
	public void dismissingTheDialogCancelsTheRequest() throws Exception {
		send();
		activity.alertDialog.dismiss();

		waitForResult();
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
		assertNull(result);
	}

	private void waitForResult() throws InterruptedException {
		for (int i = 0; i < 500 && result == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
