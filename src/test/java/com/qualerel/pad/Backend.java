/*
 * Runs a JDK HttpServer on a free loopback port with one root context. The context parses each
 * JSON request, records its body tagged with the service name and path, and writes back the reply
 * registered for that service. answer, fail and reply fill the reply table before or during a
 * test, and received and last let a test inspect what was sent. waitUntil pumps the Robolectric
 * main looper so that callbacks posted by the app's background requests run. The constructor
 * rewrites AppConfig.apiBaseUrl, so it must run before the app builds requests, and stop should
 * follow each test.
 */
package com.qualerel.pad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualerel.pad.util.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A loopback server for the tests: it answers each service name with the reply set for it, any
 * other with a header-only error, keeps the request bodies, and AppConfig.apiBaseUrl points at it.
 */
public class Backend {

	private final HttpServer server;

	/**
	 * Keys are lower-cased service names, so a reply registered for "GetVersionInfo" also answers
	 * "getversioninfo".
	 */
	private final Map<String, String> replies = new ConcurrentHashMap<String, String>();

	/** How long each reply waits, so that a test can act before it arrives. */
	public volatile long replyDelayMillis;

	/** The request bodies received, each with "service" (as sent) and the request's "path" added. */
	public final List<JsonObject> received = new CopyOnWriteArrayList<JsonObject>();

	public Backend() throws Exception {
		// Port 0 lets the system pick a free port; the port actually chosen is read back when the
		// base URL is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("request");
			// Every request must carry request.header.serviceName and request.body; the body
			// object itself is changed and kept.
			String name = request.getAsJsonObject("header").get("serviceName").getAsString();
			JsonObject body = request.getAsJsonObject("body");
			body.addProperty("service", name);
			body.addProperty("path", exchange.getRequestURI().getPath());
			received.add(body);
			// An unregistered service gets rspType "1" with code 9999 inside an HTTP 200, so the
			// app sees a business failure rather than a transport error.
			String reply = replies.getOrDefault(name.toLowerCase(), "{\"response\":{\"header\":{\"rspType\":\"1\","
					+ "\"rspCode\":\"9999\",\"rspDesc\":\"失败\"}}}");
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			try {
				// The sleep comes after the body is recorded, so received already holds the
				// request while its reply is held back.
				Thread.sleep(replyDelayMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// From here on, the app's requests go to this server.
		AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void answer(String service, String body) {
		reply(service, "{\"response\":{\"header\":{\"rspType\":\"0\",\"rspCode\":\"0000\",\"rspDesc\":\"ok\"},\"body\":"
				+ body + "}}");
	}

	public void fail(String service, String rspCode) {
		reply(service, "{\"response\":{\"header\":{\"rspType\":\"1\",\"rspCode\":\"" + rspCode + "\",\"rspDesc\":\"失败\"}}}");
	}

	/** Answers the service with the text as it stands, a whole reply or none. */
	public void reply(String service, String text) {
		replies.put(service.toLowerCase(), text);
	}

	/** The last request body of the service, or null. */
	public JsonObject last(String service) {
		// Walks the whole list and keeps overwriting found, so with two requests for one service
		// the later one is returned.
		JsonObject found = null;
		for (JsonObject body : received) {
			if (body.get("service").getAsString().equalsIgnoreCase(service)) {
				found = body;
			}
		}
		return found;
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, waiting for the background requests. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds. Each round idles the looper so that
		// replies posted to the main thread are handled.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle after the loop, so a condition met in the last round still has its
		// callbacks run before the final check.
		shadowOf(Looper.getMainLooper()).idle();
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
