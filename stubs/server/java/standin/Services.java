/*
 * The stand-in backend's services (part of the stand-in server in stubs/server): each computes
 * its answer from the request body and the server's data. One class per product area registers
 * its services here; the helpers below are what they share.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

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
        // the order centre's list, which several products share, one projectTag each
        server.serve("ordercenter/Order/OrderListHandler.ashx", "getorderlistinfo",
                body -> "huoche".equals(text(body, "projectTag")) ? TrainServices.orderList(server.data, body)
                        : VacationServices.orderList(server.data, body));
        PaymentServices.register(server);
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

    /** A digest of an Alipay order string, in its sign field (the stand-in signs with no key). */
    static String sign(String content) {
        try {
            // Alipay's mobile pay checks an RSA signature made with the merchant's private key, so
            // this Base64 SHA-256 digest has the sign field's place but not its meaning, and only
            // a client that does not verify it will take it.
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The distance in metres between two points of latitude and longitude (haversine). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
