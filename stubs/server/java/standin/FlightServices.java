/*
 * The stand-in backend's flight services (part of the stand-in server in stubs/server).
 */
package standin;

import static standin.Services.text;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Reply;

final class FlightServices {

    private FlightServices() {
    }

    static void register(BackendServer server) {
        server.serve("GetFlightSpecialPriceList", body -> specialPrices(server.data, body));
    }

    /**
     * The special fares from the asked city (from every city when none is given): per route its
     * fares, dated the given number of days from today and cheapest first, the routes cheapest
     * first, at most count of them.
     */
    static Reply specialPrices(Data data, JsonObject body) {
        String cityId = text(body, "cityId");
        List<JsonObject> routes = new ArrayList<JsonObject>();
        for (JsonObject route : Services.objects(data.list("flightSpecialPrices"))) {
            if (cityId.isEmpty() || cityId.equals(text(route, "orgCityId"))) {
                JsonObject line = route.deepCopy();
                List<JsonObject> fares = Services.objects(line.getAsJsonArray("flightSpecialPriceList"));
                for (JsonObject fare : fares) {
                    fare.addProperty("flyDate", LocalDate.now().plusDays(fare.remove("days").getAsLong()).toString());
                }
                fares.sort(Services.ascending("flightPrice"));
                line.add("flightSpecialPriceList", Services.array(fares));
                routes.add(line);
            }
        }
        routes.sort((a, b) -> Double.compare(lowest(a), lowest(b)));
        int count = Services.number(body, "count") >= 1 ? (int) Services.number(body, "count") : routes.size();
        JsonObject reply = new JsonObject();
        reply.add("flightSpeicPriceLineList", Services.array(routes.subList(0, Math.min(count, routes.size()))));
        return Reply.ok(reply);
    }

    private static double lowest(JsonObject route) {
        return Services.number(route.getAsJsonArray("flightSpecialPriceList").get(0).getAsJsonObject(), "flightPrice");
    }
}
