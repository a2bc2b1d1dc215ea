/*
 * Checks how WebServiceRequest routes the replies to a version-info request: a success reply goes
 * to onSuccess, a reply with another response code goes to onHeader, and an unreadable reply or a
 * refused connection goes to onHeader with type 55 and code 33. Each test sets what Backend
 * returns and then calls send. send builds the request, stores the callback arguments in fields
 * and waits until one of them is set. The test then asserts on those fields and on the JSON that
 * Backend recorded.
 */
package com.qualerel.android.library.sdk.webservice;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.Backend;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.WebServiceRequest;
import com.qualerel.pad.entity.json.common.reqbody.GetVersionInfoReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetVersionInfoResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sends a JsonRequestBuilder request through WebServiceRequest to a server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceHandlerTest {

	private Backend backend;

	/**
	 * Written by the callbacks in send; JUnit builds a new instance for each test, so these fields
	 * start out null every time.
	 */
	private JsonResponse success;

	private ResponseContent.Header header;

	private RequestInfo requestInfo;

	@Before
	public void startServer() throws Exception {
		// A fresh server for each test, stopped in stopServer even when the test fails.
		backend = new Backend();
	}

	@After
	public void stopServer() {
		backend.stop();
	}

	@Test
	public void successReplyReachesOnSuccessWithItsBody() throws Exception {
		// answer is given only the body fields; the assertions below show that they come back as
		// the reply's body.
		backend.answer("GetVersionInfo", "{\"latestVersionNum\":\"3.1.0\",\"upgradeType\":\"2\"}");
		send();

		JsonObject request = backend.last("GetVersionInfo");
		assertEquals("/Common/general/versionhandler.ashx", request.get("path").getAsString());
		assertEquals("GetVersionInfo", request.get("service").getAsString());
		// send fills versionNumber from AppConfig.appVersion, so this check follows that config
		// value.
		assertEquals("3.0.0", request.get("versionNumber").getAsString());
		assertEquals("Apad", request.getAsJsonObject("clientInfo").get("versionType").getAsString());

		// A null header shows that onHeader was never called on success.
		assertNull(header);
		GetVersionInfoResBody body = success.getResponseContent(GetVersionInfoResBody.class).getBody();
		assertEquals("3.1.0", body.latestVersionNum);
		assertEquals("2", body.upgradeType);
		assertEquals("GetVersionInfo", requestInfo.getServiceRequest().getServiceName());
	}

	@Test
	public void otherCodeReachesOnHeaderWithBodyStillReadable() throws Exception {
		// This code is not taken as success, so the reply goes to onHeader while its body stays
		// readable.
		backend.reply("GetVersionInfo", "{\"response\":{\"header\":{\"rspType\":\"1\",\"rspCode\":\"1100\",\"rspDesc\":\"repeat\"},"
				+ "\"body\":{\"latestVersionNum\":\"3.1.0\"}}}");
		send();

		assertNull(success);
		assertEquals("1100", header.getRspCode());
		assertEquals("repeat", header.getRspDesc());
		// The RequestInfo still holds the parsed reply, so a handler can read the body after an
		// error header.
		assertEquals("3.1.0", requestInfo.getJsonResponse()
				.getResponseContent(GetVersionInfoResBody.class).getBody().latestVersionNum);
	}

	@Test
	public void failedConnectionAndUnreadableReplyGiveNetworkHeader() throws Exception {
		// HTML does not parse as JSON, so the client reports its own network header.
		backend.reply("GetVersionInfo", "<html>busy</html>");
		send();
		assertEquals("55", header.getRspType());
		assertEquals("33", header.getRspCode());

		// Reset, so the second send has to wait for a new callback; success is still null from the
		// first send.
		header = null;
		// With the server stopped, the connection fails and must give the same header as the
		// unreadable reply.
		backend.stop();
		send();
		assertNull(success);
		assertEquals("55", header.getRspType());
		assertEquals("33", header.getRspCode());
	}

	private void send() throws InterruptedException {
		GetVersionInfoReqBody reqBody = new GetVersionInfoReqBody();
		reqBody.versionNumber = AppConfig.appVersion;
		reqBody.versionType = AppConfig.platformName;
		JsonRequestBuilder builder = new JsonRequestBuilder(RuntimeEnvironment.getApplication(),
				new CommonService(CommonParam.GET_VERSION_INFO), reqBody);
		new WebServiceRequest(RuntimeEnvironment.getApplication()).createAndSendRequest(builder,
				new WebServiceCallbackAdapter() {

					@Override
					public void onSuccess(JsonResponse jsonResponse, RequestInfo info) {
						success = jsonResponse;
						requestInfo = info;
					}

					@Override
					public void onHeader(ResponseContent.Header rspHeader, RequestInfo info) {
						header = rspHeader;
						requestInfo = info;
					}
				});
		// send returns only once one of the callbacks has stored its result.
		waitUntil(() -> success != null || header != null);
		// Both callbacks set requestInfo, so it is non-null whichever one ran.
		assertNotNull(requestInfo);
	}
}
