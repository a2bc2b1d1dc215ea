/*
 * The stand-in backend's holiday (vacation line) services (part of the stand-in server in
 * stubs/server).
 */
package standin;

import static standin.Services.anyOf;
import static standin.Services.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Reply;

final class VacationServices {

    private VacationServices() {
    }

    static void register(BackendServer server) {
        server.serve("getdujialinelist", body -> lineList(server.data, body));
    }

    /**
     * The lines of the asked kind (lineProp) from the departure city (lpCity) to the destination
     * (dest), narrowed by the filter's comma lists and price region ("from-to"), sorted (1 price
     * up, 2 price down, 4 most ordered, else recommended order) and paged 12 at a time.
     */
    static Reply lineList(Data data, JsonObject body) {
        String[] price = (text(body, "priceRegion") + "-").split("-", -1);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject line : Services.objects(data.list("vacationLines"))) {
            if (anyOf(text(body, "lineProp"), text(line, "lineProp"))
                    && anyOf(text(body, "lpCity"), text(line, "startPortCity"))
                    && (text(line, "dest") + text(line, "title")).contains(text(body, "dest"))
                    && anyOf(text(body, "days"), text(line, "days"))
                    && anyOf(text(body, "crossSceneryId"), text(line, "sceneryIds"))
                    && anyOf(text(body, "shoppingId"), text(line, "shoppingId"))
                    && anyOf(text(body, "lineQuality"), text(line, "lineQuality"))
                    && Services.within(Services.number(line, "tcPrice"), price[0], price[1])) {
                found.add(line);
            }
        }
        switch (text(body, "sortType")) {
            case "1":
                found.sort(Services.ascending("tcPrice"));
                break;
            case "2":
                found.sort(Services.descending("tcPrice"));
                break;
            case "4":
                found.sort(Services.descending("ordCount"));
                break;
            default:
                break;
        }
        return Reply.ok(Services.page(body, found, 12, "holidayLineList"));
    }
}
