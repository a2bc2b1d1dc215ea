/*
 * The stand-in backend's self-guided trip services (part of the stand-in server in stubs/server).
 */
package standin;

import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.BackendServer.Reply;

final class TravelServices {

    private TravelServices() {
    }

    static void register(BackendServer server) {
        server.serve("TravelIndexInfo", body -> index(server.data, body));
        server.serve("GetSelfTripRecommendLines",
                body -> Reply.ok(Services.page(body, nearLines(server.data, text(body, "cityId")), 6, "nearList")));
    }

    /**
     * The trip lines of a city (of every city when none is given) as the home page recommends
     * them: without their cashback (rPZ), which tells the detail screen to page them as
     * recommendations.
     */
    static List<JsonObject> nearLines(Data data, String cityId) {
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonObject line : Services.objects(data.list("travelLines"))) {
            if (cityId.isEmpty() || cityId.equals(text(line, "cityId"))) {
                JsonObject near = line.deepCopy();
                near.remove("rPZ");
                lines.add(near);
            }
        }
        return lines;
    }

    /**
     * The home page of a city: its lines (6 a page), its lines' destinations as hot destinations,
     * best-selling first, each linking to the list of lines for it, and the two entry banners.
     */
    static Reply index(Data data, JsonObject body) {
        List<JsonObject> lines = nearLines(data, text(body, "cityId"));
        JsonObject reply = Services.page(body, lines, 6, "nearList");
        List<JsonObject> bySales = new ArrayList<JsonObject>(lines);
        bySales.sort(Services.descending("ordCount"));
        Set<String> seen = new HashSet<String>();
        JsonArray hotDest = new JsonArray();
        for (JsonObject line : bySales) {
            if (seen.add(text(line, "dest"))) {
                JsonObject dest = new JsonObject();
                dest.addProperty("MenuConciseContent", text(line, "dest"));
                dest.addProperty("link", "http://m.travelapp.example/internal/selftrip/list/"
                        + URLEncoder.encode(text(line, "dest"), StandardCharsets.UTF_8) + "/" + text(line, "cityId"));
                hotDest.add(dest);
            }
        }
        reply.add("hotDest", hotDest);
        reply.add("configs", data.list("travelConfigs"));
        return Reply.ok(reply);
    }
}
