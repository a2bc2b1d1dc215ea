package com.qualerel.android.library.sdk.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.WebServiceRequest;
import com.qualerel.pad.entity.json.common.reqbody.GetVersionInfoReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetVersionInfoResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Sends a JsonRequestBuilder request through WebServiceRequest to a server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceHandlerTest {

	private HttpServer server;

	private String reply;

	private String received;

	private JsonResponse success;

	private ResponseContent.Header header;

	private RequestInfo requestInfo;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received = exchange.getRequestURI().getPath() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void successReplyReachesOnSuccessWithItsBody() throws Exception {
		reply = "{\"response\":{\"header\":{\"rspType\":\"0\",\"rspCode\":\"0000\",\"rspDesc\":\"ok\"},"
				+ "\"body\":{\"latestVersionNum\":\"3.1.0\",\"upgradeType\":\"2\"}}}";
		send();

		String[] pathAndJson = received.split(" ", 2);
		assertEquals("/Common/general/versionhandler.ashx", pathAndJson[0]);
		JSONObject request = new JSONObject(pathAndJson[1]).getJSONObject("request");
		assertEquals("GetVersionInfo", request.getJSONObject("header").getString("serviceName"));
		assertEquals("3.0.0", request.getJSONObject("body").getString("versionNumber"));
		assertEquals("Apad", request.getJSONObject("body").getJSONObject("clientInfo").getString("versionType"));

		assertNull(header);
		GetVersionInfoResBody body = success.getResponseContent(GetVersionInfoResBody.class).getBody();
		assertEquals("3.1.0", body.latestVersionNum);
		assertEquals("2", body.upgradeType);
		assertEquals("GetVersionInfo", requestInfo.getServiceRequest().getServiceName());
	}

	@Test
	public void otherCodeReachesOnHeaderWithBodyStillReadable() throws Exception {
		reply = "{\"response\":{\"header\":{\"rspType\":\"1\",\"rspCode\":\"1100\",\"rspDesc\":\"repeat\"},"
				+ "\"body\":{\"latestVersionNum\":\"3.1.0\"}}}";
		send();

		assertNull(success);
		assertEquals("1100", header.getRspCode());
		assertEquals("repeat", header.getRspDesc());
		assertEquals("3.1.0", requestInfo.getJsonResponse()
				.getResponseContent(GetVersionInfoResBody.class).getBody().latestVersionNum);
	}

	@Test
	public void failedConnectionAndUnreadableReplyGiveNetworkHeader() throws Exception {
		reply = "<html>busy</html>";
		send();
		assertEquals("55", header.getRspType());
		assertEquals("33", header.getRspCode());

		header = null;
		server.stop(0);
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
		for (int i = 0; i < 500 && success == null && header == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(requestInfo);
	}
}
