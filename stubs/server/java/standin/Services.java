/*
 * The stand-in backend's services (part of the stand-in server in stubs/server): each computes
 * its answer from the request body and the server's data. One class per product area registers
 * its services here; the helpers below are what they share.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import standin.BackendServer.Reply;
import standin.BackendServer.Service;

final class Services {

    private Services() {
    }

    static void register(BackendServer server) {
        SceneryServices.register(server);
        VacationServices.register(server);
        TravelServices.register(server);
        FlightServices.register(server);
        TrainServices.register(server);
        MemberServices.register(server);
    }

    /** The member with the id (a request's memberId), or null. */
    static JsonObject member(Data data, String memberId) {
        for (JsonObject member : objects(data.list("members"))) {
            if (!memberId.isEmpty() && memberId.equals(text(member, "memberId"))) {
                return member;
            }
        }
        return null;
    }

    static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }

    /** A field as a number, 0 when it is missing or not a number. */
    static double number(JsonObject item, String field) {
        try {
            return Double.parseDouble(text(item, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Comparator<JsonObject> ascending(String field) {
        return Comparator.comparingDouble(item -> number(item, field));
    }

    static Comparator<JsonObject> descending(String field) {
        return ascending(field).reversed();
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<JsonObject>();
        for (JsonElement element : array) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    /**
     * Whether a request's comma list shares a value with an item's comma list; an empty request
     * list matches all.
     */
    static boolean anyOf(String wanted, String values) {
        if (wanted.isEmpty()) {
            return true;
        }
        List<String> have = Arrays.asList(values.split(","));
        for (String value : wanted.split(",")) {
            if (have.contains(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether value lies between from and to; an empty bound is open. */
    static boolean within(double value, String from, String to) {
        return (from.isEmpty() || value >= Double.parseDouble(from)) && (to.isEmpty() || value <= Double.parseDouble(to));
    }

    /**
     * The page of found that the request's page and pageSize ask for (a missing or "0" page is the
     * first, a missing pageSize is defaultSize), under listName, with its pageInfo.
     */
    static JsonObject page(JsonObject body, List<JsonObject> found, int defaultSize, String listName) {
        int pageSize = number(body, "pageSize") >= 1 ? (int) number(body, "pageSize") : defaultSize;
        int page = Math.max(1, (int) number(body, "page"));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", String.valueOf(page));
        pageInfo.addProperty("pageSize", String.valueOf(pageSize));
        pageInfo.addProperty("totalCount", String.valueOf(found.size()));
        pageInfo.addProperty("totalPage", String.valueOf((found.size() + pageSize - 1) / pageSize));
        int from = Math.min(found.size(), (page - 1) * pageSize);
        JsonObject reply = new JsonObject();
        reply.add(listName, array(found.subList(from, Math.min(found.size(), from + pageSize))));
        reply.add("pageInfo", pageInfo);
        return reply;
    }

    /**
     * Per server, for each path#name that several areas share, its answers by field value. The
     * server's own dispatcher holds them; this only finds them again, and lets a stopped server go.
     */
    private static final Map<BackendServer, Map<String, WeakReference<Map<String, Service>>>> SHARED =
            new WeakHashMap<BackendServer, Map<String, WeakReference<Map<String, Service>>>>();

    /**
     * For a service that several areas answer at one path, each for its own value of a request
     * field (the order center's list, one projectTag per product): registers this area's answer
     * for that value. A value that no area answers gets a refusal.
     */
    static synchronized void serveFor(BackendServer server, String path, String serviceName, String field, String value,
            Service service) {
        Map<String, WeakReference<Map<String, Service>>> shared =
                SHARED.computeIfAbsent(server, s -> new HashMap<String, WeakReference<Map<String, Service>>>());
        WeakReference<Map<String, Service>> known = shared.get(path + "#" + serviceName);
        Map<String, Service> answers = known == null ? null : known.get();
        if (answers == null) {
            Map<String, Service> byValue = new HashMap<String, Service>();
            server.serve(path, serviceName, body -> byValue.containsKey(text(body, field)) ? byValue.get(text(body, field)).answer(body)
                    : Reply.header("1", "9999", "服务不存在: " + serviceName + " " + text(body, field)));
            shared.put(path + "#" + serviceName, new WeakReference<Map<String, Service>>(byValue));
            answers = byValue;
        }
        answers.put(value, service);
    }
}
