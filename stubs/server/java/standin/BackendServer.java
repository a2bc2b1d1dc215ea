/*
 * Stand-in for the app's backend server (the real one can't be had): an HTTP server on loopback,
 * started in the same JVM as the app, whose address the app gets through AppConfig.apiBaseUrl.
 * It reads the app's request envelope {"request":{"header":{"serviceName"},"body":{...}}},
 * dispatches on the service name (and, where two services share a name, on the handler path,
 * trimmed and in any case), and computes each answer from the request and the data in
 * stubs/server/data.json. A service it doesn't serve gets a header-only reply.
 *
 * It stands in for the picture host too: a picture that the data names as "pictures/..." goes out
 * in a reply as a URL on this server, and a GET of it is answered with the one placeholder picture
 * stubs/server/picture.png; a picture path the data doesn't name gets 404. A GET of the update
 * package's path is answered with stubs/server/TravelPadHD.apk.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {

    /** One service: computes the reply to a request body. */
    public interface Service {
        Reply answer(JsonObject body);
    }

    private static final String PICTURE = "stubs/server/picture.png";
    /** The update package that GetVersionInfo points at, a file of stubs/server served on this path. */
    static final String UPDATE = "TravelPadHD.apk";

    private final HttpServer http;
    private final Map<String, Service> services = new HashMap<String, Service>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private volatile long lastRequestAt = System.currentTimeMillis();
    final Data data;

    private BackendServer(Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        Services.register(this);
    }

    /** Starts a server on a free loopback port with the data of stubs/server/data.json. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(Data.load());
        server.http.start();
        return server;
    }

    /** The base URL that AppConfig.apiBaseUrl takes: the handler paths follow it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The service names received so far, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    /**
     * Runs idle (which runs the app's main-thread work) until no request has come in for a
     * second since the call, or 30 seconds have passed, so that the requests that the work just
     * done sends, the replies and the requests they lead to are all handled.
     */
    public void awaitQuiet(Runnable idle) throws InterruptedException {
        long start = System.currentTimeMillis();
        long end = start + 30000;
        do {
            idle.run();
            Thread.sleep(50);
        } while (System.currentTimeMillis() - Math.max(lastRequestAt, start) < 1000 && System.currentTimeMillis() < end);
        idle.run();
    }

    void serve(String serviceName, Service service) {
        services.put(serviceName.toLowerCase(Locale.ROOT), service);
    }

    /** For a name that several handlers use: the service at one handler path. */
    void serve(String path, String serviceName, Service service) {
        services.put(key(path, serviceName), service);
    }

    private static String key(String path, String serviceName) {
        return path.trim().toLowerCase(Locale.ROOT) + "#" + serviceName.toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
        if ("GET".equals(exchange.getRequestMethod())) {
            lastRequestAt = System.currentTimeMillis();
            boolean update = UPDATE.equals(path);
            byte[] picture = update ? Files.readAllBytes(Paths.get("stubs/server/" + UPDATE))
                    : data.namesPicture(path) ? Files.readAllBytes(Paths.get(PICTURE)) : null;
            exchange.getResponseHeaders().set("Content-Type", update ? "application/vnd.android.package-archive" : "image/png");
            exchange.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (picture != null) {
                    out.write(picture);
                }
            }
            return;
        }
        Reply reply;
        try {
            JsonObject request = JsonParser.parseString(read(exchange.getRequestBody()))
                    .getAsJsonObject().getAsJsonObject("request");
            String name = request.getAsJsonObject("header").get("serviceName").getAsString();
            received.add(name);
            lastRequestAt = System.currentTimeMillis();
            JsonObject body = request.has("body") ? request.getAsJsonObject("body") : new JsonObject();
            Service service = services.get(key(path, name));
            if (service == null) {
                service = services.get(name.toLowerCase(Locale.ROOT));
            }
            reply = service == null ? Reply.header("1", "9999", "服务不存在: " + name) : service.answer(body);
        } catch (RuntimeException e) {
            reply = Reply.header("1", "9998", "请求无法解析: " + e);
        }
        byte[] bytes = reply.toJson().replace("\"" + Data.PICTURES, "\"" + baseUrl() + Data.PICTURES)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** A reply: the response header and, for a success, its body. */
    public static final class Reply {
        private static final Gson GSON = new Gson();
        final String rspType;
        final String rspCode;
        final String rspDesc;
        final JsonElement body;

        private Reply(String rspType, String rspCode, String rspDesc, JsonElement body) {
            this.rspType = rspType;
            this.rspCode = rspCode;
            this.rspDesc = rspDesc;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply("0", "0000", "成功", body);
        }

        static Reply header(String rspType, String rspCode, String rspDesc) {
            return new Reply(rspType, rspCode, rspDesc, null);
        }

        /** A refusal that carries a body too, such as a repeated order's "1100" with the order it repeats. */
        static Reply refusal(String rspType, String rspCode, String rspDesc, JsonElement body) {
            return new Reply(rspType, rspCode, rspDesc, body);
        }

        String toJson() {
            JsonObject header = new JsonObject();
            header.addProperty("rspType", rspType);
            header.addProperty("rspCode", rspCode);
            header.addProperty("rspDesc", rspDesc);
            JsonObject response = new JsonObject();
            response.add("header", header);
            if (body != null) {
                response.add("body", body);
            }
            JsonObject root = new JsonObject();
            root.add("response", response);
            return GSON.toJson(root);
        }
    }
}
