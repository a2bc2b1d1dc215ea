/*
 * The stand-in backend's scenic-spot services (part of the stand-in server in stubs/server).
 */
package standin;

import static standin.Services.anyOf;
import static standin.Services.number;
import static standin.Services.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import standin.BackendServer.Reply;

final class SceneryServices {

    private SceneryServices() {
    }

    static void register(BackendServer server) {
        server.serve("GetSceneryList", body -> sceneryList(server.data, body));
    }

    /**
     * The sceneries of the asked city or name, narrowed by the list's filters, sorted (1 most
     * booked, 4 best rated) and paged 10 at a time, with the grade and theme options of the city's
     * or name's sceneries.
     */
    static Reply sceneryList(Data data, JsonObject body) {
        String cityId = text(body, "cityId");
        String name = text(body, "sceneryName").isEmpty() ? text(body, "keyWord") : text(body, "sceneryName");
        String payType = text(body, "payType");
        List<JsonObject> inPlace = new ArrayList<JsonObject>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject scenery : Services.objects(data.list("sceneries"))) {
            if ((cityId.isEmpty() || cityId.equals(text(scenery, "cityId")))
                    && (text(scenery, "sceneryName").contains(name) || text(scenery, "cityName").contains(name))) {
                inPlace.add(scenery);
                if (anyOf(text(body, "themeId"), text(scenery, "themeId"))
                        && anyOf(text(body, "gradeId"), text(scenery, "grade"))
                        && (payType.isEmpty() || payType.equals("0") || payType.equals(text(scenery, "payType")))
                        && (!"1".equals(text(body, "isSearchByTimeNow")) || "1".equals(text(scenery, "canBookNow")))
                        && Services.within(number(scenery, "tcPrice"), text(body, "priceBegin"), text(body, "priceEnd"))) {
                    found.add(scenery);
                }
            }
        }
        if ("1".equals(text(body, "sortType"))) {
            found.sort(Services.descending("bookNum"));
        } else if ("4".equals(text(body, "sortType"))) {
            found.sort(Services.descending("point"));
        }
        Set<String> grades = new TreeSet<String>();
        Set<String> themes = new LinkedHashSet<String>();
        for (JsonObject scenery : inPlace) {
            grades.add(text(scenery, "grade"));
            themes.add(text(scenery, "themeId") + "，" + text(scenery, "themeName"));
        }
        JsonObject filterInfo = new JsonObject();
        filterInfo.addProperty("gradeST", String.join("|", grades));
        filterInfo.addProperty("themeST", String.join("|", themes));
        JsonObject reply = Services.page(body, found, 10, "scenerys");
        reply.add("filterInfo", filterInfo);
        return Reply.ok(reply);
    }
}
