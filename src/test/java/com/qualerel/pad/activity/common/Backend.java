package com.qualerel.pad.activity.common;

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
 * A loopback server for the member-area tests: it answers each service name with the body set
 * for it, any other with a header-only error, keeps the request bodies, and AppConfig.apiBaseUrl
 * points at it.
 */
class Backend {

	private final HttpServer server;

	private final Map<String, String> bodies = new ConcurrentHashMap<String, String>();

	private final Map<String, String> errors = new ConcurrentHashMap<String, String>();

	/** The request bodies received, each with "service" added. */
	final List<JsonObject> received = new CopyOnWriteArrayList<JsonObject>();

	Backend() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("request");
			String name = request.getAsJsonObject("header").get("serviceName").getAsString().toLowerCase();
			JsonObject body = request.getAsJsonObject("body");
			body.addProperty("service", name);
			received.add(body);
			String reply = bodies.containsKey(name)
					? "{\"response\":{\"header\":{\"rspType\":\"0\",\"rspCode\":\"0000\",\"rspDesc\":\"ok\"},\"body\":"
							+ bodies.get(name) + "}}"
					: "{\"response\":{\"header\":{\"rspType\":\"1\",\"rspCode\":\""
							+ errors.getOrDefault(name, "9999") + "\",\"rspDesc\":\"失败\"}}}";
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	void answer(String service, String body) {
		bodies.put(service.toLowerCase(), body);
	}

	void fail(String service, String rspCode) {
		errors.put(service.toLowerCase(), rspCode);
	}

	/** The last request body of the service, or null. */
	JsonObject last(String service) {
		JsonObject found = null;
		for (JsonObject body : received) {
			if (body.get("service").getAsString().equals(service.toLowerCase())) {
				found = body;
			}
		}
		return found;
	}

	void stop() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, waiting for the background requests. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
