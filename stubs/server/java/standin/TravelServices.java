/*
 * The stand-in backend's self-guided trip services (part of the stand-in server in stubs/server):
 * the travel home, line search and lists, a line's packages, pictures, notices, map and reviews,
 * prices by date, the order (stored in the data's "travelOrders") and its list, detail, track,
 * cancel and Alipay pay string. Dates are computed from today.
 */
package standin;

import static standin.Services.number;
import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.BackendServer.Reply;

final class TravelServices {

    private static final String ORDERS = "selftrip/orderhandler.ashx";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** How long an unpaid order may wait for its payment. */
    private static final int PAY_MINUTES = 30;
    /** The price limits of the list filter's price regions "1" to "5". */
    private static final double[][] PRICE_REGIONS = {{0, 200}, {200, 500}, {500, 1000}, {1000, 1500}, {1500, 1e9}};

    private TravelServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        datedSeedOrders(data);
        server.serve("TravelIndexInfo", body -> index(data, body));
        server.serve("GetSelfTripRecommendLines",
                body -> Reply.ok(Services.page(body, nearLines(data, text(body, "cityId")), 6, "nearList")));
        server.serve("GetSelfTripCityNewInfo", body -> cities(data));
        server.serve("GetLineList", body -> Reply.ok(Services.page(body, lineList(data, body), 12, "lineList")));
        server.serve("GetLineListFilterInfo", body -> filterInfo(data, body));
        server.serve("KeywordAutoComplete", body -> autoComplete(data, text(body, "keyword")));
        server.serve("GetLinePackages", body -> withLine(data, body, line -> packages(data, line)));
        server.serve("GetLineImageList", body -> withLine(data, body, line -> images(data, line)));
        server.serve("GetLineBuyNotice", body -> withLine(data, body, line -> notices(data, line)));
        server.serve("GetLonLatByLineId", body -> withLine(data, body, line -> lonLat(data, line)));
        server.serve("selftrip/commenthandler.ashx", "GetSelfTripMixedCommentList", body -> reviews(data, body));
        server.serve("selftrip/commenthandler.ashx", "getCommentList", body -> reviews(data, body));
        server.serve("SelfTripPriceCalendar", body -> priceCalendar(data, body));
        server.serve("GetSelfTripOrderTips", body -> orderTips(data, body));
        server.serve("SelfTripSubmitOrder", body -> submit(data, body));
        server.serve("GetSelfTripOrderList", body -> orderList(data, body));
        server.serve("GetSelfTripOrderDetail", body -> orderDetail(data, body));
        server.serve("GetSelfTripOrderStateTrack", body -> stateTrack(data, body));
        server.serve(ORDERS, "CancelOrder", body -> cancel(data, body));
        server.serve("SelfTripAliSecurePay", body -> aliPay(data, body));
    }

    /** The seed orders name their dates in days from today: they get real dates once, at the start. */
    private static void datedSeedOrders(Data data) {
        for (JsonObject order : Services.objects(data.list("travelOrders"))) {
            if (order.has("createDays")) {
                order.addProperty("createDate", LocalDateTime.now().plusDays(order.remove("createDays").getAsLong())
                        .withHour(10).withMinute(30).format(TIME));
                order.addProperty("startDate",
                        LocalDate.now().plusDays(order.remove("startDays").getAsLong()).toString());
            }
        }
    }

    // ---- lines ----

    /**
     * The trip lines of a city (of every city when none is given) as the home page recommends
     * them: without their cashback (rPZ), which tells the detail screen to page them as
     * recommendations.
     */
    static List<JsonObject> nearLines(Data data, String cityId) {
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonObject line : Services.objects(data.list("travelLines"))) {
            if (cityId.isEmpty() || cityId.equals(text(line, "cityId"))) {
                JsonObject near = shown(data, line, null);
                near.remove("rPZ");
                lines.add(near);
            }
        }
        return lines;
    }

    /**
     * The home page of a city: its lines (6 a page), its lines' destinations as hot destinations,
     * best-selling first, each linking to the list of lines for it, then the city's own links, and
     * the two entry banners.
     */
    static Reply index(Data data, JsonObject body) {
        String cityId = text(body, "cityId");
        List<JsonObject> lines = nearLines(data, cityId);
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
        for (JsonObject link : Services.objects(data.list("travelHotLinks"))) {
            if (cityId.isEmpty() || cityId.equals(text(link, "cityId"))) {
                hotDest.add(link);
            }
        }
        reply.add("hotDest", hotDest);
        reply.add("configs", data.list("travelConfigs"));
        reply.addProperty("cityName", text(city(data, cityId), "name"));
        return Reply.ok(reply);
    }

    /** The cities with lines, hot ones first, then by the first letter of their pinyin. */
    static Reply cities(Data data) {
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        groups.put("热门城市", new JsonArray());
        List<JsonObject> cities = Services.objects(data.list("travelCities"));
        cities.sort(Comparator.comparing(city -> text(city, "pinyin")));
        for (JsonObject city : cities) {
            if ("1".equals(text(city, "hot"))) {
                groups.get("热门城市").add(city);
            }
            String initial = text(city, "pinyin").substring(0, 1).toUpperCase(Locale.ROOT);
            groups.computeIfAbsent(initial, k -> new JsonArray()).add(city);
        }
        JsonArray stList = new JsonArray();
        groups.forEach((name, members) -> {
            JsonObject group = new JsonObject();
            group.addProperty("name", name);
            group.add("cities", members);
            stList.add(group);
        });
        JsonObject reply = new JsonObject();
        reply.add("stList", stList);
        reply.addProperty("dataVersion", "1");
        return Reply.ok(reply);
    }

    /**
     * The lines a list asks for: near the request's position (between lradius and radius metres,
     * within 200 km when no radius is given), else of its city and matching its keyword (in the
     * city's name, the line's texts or its resources' names); narrowed by book-today, price
     * region, hotel star, scenery and nights; sorted by sortType (6 distance, 3 score, 1 price
     * high first, 2 price low first, else best-selling).
     */
    static List<JsonObject> lineList(Data data, JsonObject body) {
        double[] position = position(body);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject line : linesInScope(data, body, position)) {
            String price = given(body, "priceRegion");
            String nights = given(body, "durationOfStay");
            if ((!"1".equals(text(body, "bookToday")) || bookableOn(data, line, LocalDate.now()))
                    && (price.isEmpty() || within(lowestPrice(data, line), PRICE_REGIONS[Integer.parseInt(price) - 1]))
                    && (given(body, "hotelStarList").isEmpty()
                            || hasResource(data, line, "star", given(body, "hotelStarList")))
                    && (given(body, "resId").isEmpty() || hasResource(data, line, "tcId", given(body, "resId")))
                    && (nights.isEmpty() || nights.equals(nights(line)))) {
                found.add(shown(data, line, position));
            }
        }
        Comparator<JsonObject> order;
        switch (text(body, "sortType")) {
            case "6":
                order = Services.ascending("distance");
                break;
            case "3":
                order = Services.descending("score");
                break;
            case "1":
                order = Comparator.comparingDouble((JsonObject line) -> lowestPrice(data, line)).reversed();
                break;
            case "2":
                order = Comparator.comparingDouble(line -> lowestPrice(data, line));
                break;
            default:
                order = Services.descending("ordCount");
        }
        found.sort(order);
        return found;
    }

    /** The lines of a list's place before its filters: near its position, or of its city and keyword. */
    private static List<JsonObject> linesInScope(Data data, JsonObject body, double[] position) {
        String cityId = given(body, "cityId");
        String keyword = given(body, "keyword");
        double from = given(body, "lradius").isEmpty() ? 0 : number(body, "lradius") / 1000;
        double to = given(body, "radius").isEmpty() ? 200 : number(body, "radius") / 1000;
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonObject line : Services.objects(data.list("travelLines"))) {
            if (position != null) {
                double km = Services.metres(position[0], position[1], number(line, "lat"), number(line, "lon")) / 1000;
                if (km >= from && km <= to) {
                    lines.add(line);
                }
            } else if ((cityId.isEmpty() || cityId.equals(text(line, "cityId")))
                    && searchText(data, line).contains(keyword)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** A line as the lists show it: with its city's name and, from a position, its distance in km. */
    private static JsonObject shown(Data data, JsonObject line, double[] position) {
        JsonObject shown = line.deepCopy();
        shown.addProperty("cName", text(city(data, text(line, "cityId")), "name"));
        shown.addProperty("distance",
                position == null ? "" : String.format(Locale.ROOT, "%.1f", Services.metres(position[0], position[1], number(line, "lat"), number(line, "lon")) / 1000));
        return shown;
    }

    /** The scenery choices of the list filter: the sceneries in the lines of the list's place. */
    static Reply filterInfo(Data data, JsonObject body) {
        JsonArray sceneries = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("srName", "全部");
        all.addProperty("srId", "0");
        sceneries.add(all);
        Set<String> seen = new HashSet<String>();
        for (JsonObject line : linesInScope(data, body, position(body))) {
            for (JsonObject resource : resources(data, line)) {
                if ("1".equals(text(resource, "rType")) && seen.add(text(resource, "tcId"))) {
                    JsonObject scenery = new JsonObject();
                    scenery.addProperty("srName", text(resource, "tcName"));
                    scenery.addProperty("srId", text(resource, "tcId"));
                    sceneries.add(scenery);
                }
            }
        }
        if (sceneries.size() == 1) {
            return Reply.header("0", "1", "暂无景点信息");
        }
        JsonObject reply = new JsonObject();
        reply.add("filterSceneryList", sceneries);
        return Reply.ok(reply);
    }

    /**
     * Search suggestions for a keyword: the cities, destinations, lines and sceneries whose name
     * holds it (a city also by its pinyin), each with the city it leads to.
     */
    static Reply autoComplete(Data data, String keyword) {
        Map<String, String> found = new LinkedHashMap<String, String>();
        for (JsonObject city : Services.objects(data.list("travelCities"))) {
            if (text(city, "name").contains(keyword)
                    || text(city, "pinyin").startsWith(keyword.toLowerCase(Locale.ROOT))) {
                found.putIfAbsent(text(city, "name"), text(city, "id"));
            }
        }
        for (JsonObject line : Services.objects(data.list("travelLines"))) {
            List<String> names = new ArrayList<String>();
            names.add(text(line, "dest"));
            names.add(text(line, "ad"));
            resources(data, line).forEach(resource -> names.add(text(resource, "tcName")));
            for (String name : names) {
                if (!keyword.isEmpty() && name.contains(keyword)) {
                    found.putIfAbsent(name, text(line, "cityId"));
                }
            }
        }
        JsonArray ackwList = new JsonArray();
        found.forEach((name, cityId) -> {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("acSw", name);
            suggestion.addProperty("acKw", keyword);
            suggestion.addProperty("acCId", cityId);
            ackwList.add(suggestion);
        });
        JsonObject reply = new JsonObject();
        reply.add("ackwList", ackwList);
        return Reply.ok(reply);
    }

    // ---- a line's detail ----

    private interface LineReply {
        Reply answer(JsonObject line);
    }

    private static Reply withLine(Data data, JsonObject body, LineReply reply) {
        JsonObject line = line(data, text(body, "lineId"));
        return line == null ? Reply.header("1", "2100", "线路不存在") : reply.answer(line);
    }

    /**
     * A line's packages, each with its rooms and tickets joined with the resources they are of,
     * bookable while some day of its sale has stock; the resources; its editor's word and bright
     * spots; the order tip.
     */
    static Reply packages(Data data, JsonObject line) {
        JsonArray lPackages = new JsonArray();
        for (JsonObject pack : packagesOf(data, text(line, "lId"))) {
            JsonObject shown = pack.deepCopy();
            shown.remove("soldOut");
            shown.remove("stock");
            shown.remove("weekendAdd");
            boolean canBook = calendar(data, pack, 2).stream().anyMatch(day -> !"-3".equals(text(day, "amount")));
            shown.addProperty("canBook", canBook ? "1" : "0");
            shown.add("lrDetails", Services.array(lrDetails(data, pack)));
            shown.add("activityDetails", new JsonArray());
            lPackages.add(shown);
        }
        JsonObject feature = null;
        for (JsonObject candidate : Services.objects(data.list("travelFeatures"))) {
            if (text(candidate, "lineId").equals(text(line, "lId"))) {
                feature = candidate;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("lId", text(line, "lId"));
        reply.addProperty("cityId", text(line, "cityId"));
        reply.addProperty("mt", text(line, "mt"));
        reply.addProperty("orderTip", "请在下单后" + PAY_MINUTES + "分钟内完成支付");
        reply.add("xbRecommend", feature == null ? new JsonObject() : feature.get("xbRecommend"));
        reply.add("brightSpots", feature == null ? new JsonArray() : feature.get("brightSpots"));
        reply.add("hsList", Services.array(resources(data, line)));
        reply.add("lPackages", lPackages);
        return Reply.ok(reply);
    }

    /** A line's pictures: its own, then its hotels' and sceneries'. */
    static Reply images(Data data, JsonObject line) {
        JsonArray lineImgList = new JsonArray();
        List<String> pictures = new ArrayList<String>();
        pictures.add(text(line, "gqImg"));
        resources(data, line).forEach(resource -> pictures.add(text(resource, "img")));
        for (String picture : pictures) {
            JsonObject img = new JsonObject();
            img.addProperty("img", picture);
            lineImgList.add(img);
        }
        JsonObject reply = new JsonObject();
        reply.add("lineImgList", lineImgList);
        return Reply.ok(reply);
    }

    /** What the packages hold, then the notices for every line and for this one. */
    static Reply notices(Data data, JsonObject line) {
        JsonArray buyNoticeList = new JsonArray();
        StringBuilder holds = new StringBuilder();
        for (JsonObject pack : packagesOf(data, text(line, "lId"))) {
            holds.append(holds.length() == 0 ? "" : "\n")
                    .append(text(pack, "pName")).append("：").append(text(pack, "plName"));
        }
        JsonObject fee = new JsonObject();
        fee.addProperty("title", "费用包含");
        fee.addProperty("code", "1001");
        fee.addProperty("content", holds.toString());
        buyNoticeList.add(fee);
        for (JsonObject notice : Services.objects(data.list("travelNotices"))) {
            if (text(notice, "lineId").isEmpty() || text(notice, "lineId").equals(text(line, "lId"))) {
                buyNoticeList.add(notice);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("buyNoticeList", buyNoticeList);
        return Reply.ok(reply);
    }

    /** Where a line's hotels and sceneries are, and how far each scenery is from each hotel. */
    static Reply lonLat(Data data, JsonObject line) {
        JsonArray resLonLatList = new JsonArray();
        JsonArray resDistanceList = new JsonArray();
        List<JsonObject> resources = resources(data, line);
        for (JsonObject resource : resources) {
            JsonObject place = new JsonObject();
            for (String field : new String[] {"lat", "lon", "rId", "tcId", "rType"}) {
                place.addProperty(field, text(resource, field));
            }
            place.addProperty("rName", text(resource, "tcName"));
            resLonLatList.add(place);
            if ("0".equals(text(resource, "rType"))) {
                JsonArray destinations = new JsonArray();
                for (JsonObject scenery : resources) {
                    if ("1".equals(text(scenery, "rType"))) {
                        JsonObject destination = new JsonObject();
                        destination.addProperty("dName", text(scenery, "tcName"));
                        destination.addProperty("distance", String.format(Locale.ROOT, "%.1f",
                                Services.metres(number(resource, "lat"), number(resource, "lon"), number(scenery, "lat"), number(scenery, "lon")) / 1000));
                        destinations.add(destination);
                    }
                }
                JsonObject from = new JsonObject();
                from.addProperty("from", text(resource, "tcName"));
                from.add("destinations", destinations);
                resDistanceList.add(from);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("resLonLatList", resLonLatList);
        reply.add("resDistanceList", resDistanceList);
        reply.addProperty("mapUrl", text(line, "mapImg"));
        return Reply.ok(reply);
    }

    /**
     * A line's reviews, newest first, of the asked kind (dpStatus 1 good, 2 middling, 3 bad, else
     * all), paged, with the counts of the line's reviews; none at all gives no counts.
     */
    static Reply reviews(Data data, JsonObject body) {
        String[] grades = {"好评", "中评", "差评"};
        int status = (int) number(body, "dpStatus");
        List<JsonObject> all = new ArrayList<JsonObject>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject review : Services.objects(data.list("travelReviews"))) {
            if (text(review, "lineId").equals(text(body, "lineId"))) {
                JsonObject shown = review.deepCopy();
                shown.addProperty("createDate", LocalDate.now().plusDays(shown.remove("days").getAsLong()).toString());
                all.add(shown);
                if (status < 1 || status > 3 || grades[status - 1].equals(text(review, "grade"))) {
                    found.add(shown);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject review) -> text(review, "createDate")).reversed());
        JsonObject reply = Services.page(body, found, 5, "commentList");
        if (!all.isEmpty()) {
            JsonObject info = new JsonObject();
            info.addProperty("totalNum", String.valueOf(all.size()));
            String[] fields = {"goodNum", "midNum", "badNum"};
            for (int i = 0; i < grades.length; i++) {
                String grade = grades[i];
                long count = all.stream().filter(review -> grade.equals(text(review, "grade"))).count();
                info.addProperty(fields[i], String.valueOf(count));
            }
            reply.add("commentInfo", info);
        }
        return Reply.ok(reply);
    }

    // ---- prices, tips and the order ----

    /** A package's prices and stock by day, from today to the end of the MonthCount-th month on. */
    static Reply priceCalendar(Data data, JsonObject body) {
        JsonObject pack = pack(data, text(body, "PriceId"));
        if (pack == null || !text(pack, "lineId").equals(text(body, "LineId"))) {
            return Reply.header("1", "2101", "套餐不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("stRili", Services.array(calendar(data, pack, Math.max(1, (int) number(body, "MonthCount")))));
        return Reply.ok(reply);
    }

    /**
     * The days of a package's sale: its price (weekend nights cost its weekendAdd more) and the
     * units left (its daily stock less what orders took), "-3" when none are left or the day is
     * sold out.
     */
    private static List<JsonObject> calendar(Data data, JsonObject pack, int months) {
        LocalDate today = LocalDate.now();
        LocalDate last = today.plusMonths(months).withDayOfMonth(today.plusMonths(months).lengthOfMonth());
        List<JsonObject> days = new ArrayList<JsonObject>();
        for (LocalDate day = today; !day.isAfter(last); day = day.plusDays(1)) {
            DayOfWeek weekday = day.getDayOfWeek();
            boolean weekend = weekday == DayOfWeek.FRIDAY || weekday == DayOfWeek.SATURDAY;
            int price = (int) number(pack, "tcPrice") + (weekend ? (int) number(pack, "weekendAdd") : 0);
            int left = (int) number(pack, "stock") - booked(data, text(pack, "pId"), day.toString());
            boolean soldOut = left <= 0;
            for (JsonElement offset : pack.getAsJsonArray("soldOut")) {
                soldOut |= today.plusDays(offset.getAsLong()).equals(day);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", day.toString());
            entry.addProperty("price", String.valueOf(price));
            entry.addProperty("amount", soldOut ? "-3" : String.valueOf(left));
            days.add(entry);
        }
        return days;
    }

    private static JsonObject calendarDay(Data data, JsonObject pack, String date) {
        for (JsonObject day : calendar(data, pack, 2)) {
            if (text(day, "date").equals(date)) {
                return day;
            }
        }
        return null;
    }

    /** The units of a package that the live orders took for a check-in day. */
    private static int booked(Data data, String priceId, String date) {
        int units = 0;
        for (JsonObject order : Services.objects(data.list("travelOrders"))) {
            if (priceId.equals(text(order, "priceId")) && date.equals(text(order, "startDate"))
                    && !"1".equals(text(order, "cancelled"))) {
                units += (int) number(order, "buyNum");
            }
        }
        return units;
    }

    private static boolean bookableOn(Data data, JsonObject line, LocalDate day) {
        for (JsonObject pack : packagesOf(data, text(line, "lId"))) {
            JsonObject entry = calendarDay(data, pack, day.toString());
            if (entry != null && !"-3".equals(text(entry, "amount"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a check-in day, the days each room and ticket of a package can be used, in the order of
     * its rooms and tickets: a room its nights, a ticket any day of the stay up to the day out.
     */
    static Reply orderTips(Data data, JsonObject body) {
        JsonObject pack = pack(data, text(body, "priceId"));
        LocalDate checkIn = date(text(body, "bookingDate"));
        if (pack == null || checkIn == null) {
            return Reply.header("1", "2101", "套餐不存在");
        }
        int nights = stayNights(pack);
        JsonArray verify = new JsonArray();
        for (JsonObject detail : lrDetails(data, pack)) {
            List<String> days = new ArrayList<String>();
            int count = "0".equals(text(detail, "rType")) ? text(detail, "uDays").split(",").length : nights + 1;
            for (int i = 0; i < count; i++) {
                days.add(checkIn.plusDays(i).toString());
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("rId", text(detail, "rId"));
            entry.addProperty("listDays", String.join(",", days));
            verify.add(entry);
        }
        JsonArray tips = new JsonArray();
        String[] lines = {"入住日期：" + checkIn + "，离店日期：" + checkIn.plusDays(nights),
            "1".equals(text(pack, "needIDCard")) ? "请填写出游人身份证号，入园需凭身份证" : "请填写出游人真实姓名与手机号"};
        for (int i = 0; i < lines.length; i++) {
            JsonObject tip = new JsonObject();
            tip.addProperty("num", String.valueOf(i + 1));
            tip.addProperty("tips", lines[i]);
            tips.add(tip);
        }
        JsonObject reply = new JsonObject();
        reply.add("resProductVerifyDate", verify);
        reply.add("stOrderTipsList", tips);
        reply.addProperty("friReminder", "请在下单后" + PAY_MINUTES + "分钟内完成支付");
        return Reply.ok(reply);
    }

    /**
     * A member's order of a package: checked (a member, the package of the line, 1 to orderCount
     * units, a traveller with name and mobile, an ID when the package needs one, each room and
     * ticket dated within the stay), refused when its check-in day hasn't the units left, answered
     * "1100" with the earlier order when the member has the same package on the same day, else
     * stored unpaid and answered with its ids, amount (units times the day's price) and the ways
     * to pay it.
     */
    static Reply submit(Data data, JsonObject body) {
        JsonObject member = Services.member(data, text(body, "memberId"));
        JsonObject pack = pack(data, text(body, "priceId"));
        if (member == null) {
            return Reply.header("1", "2200", "请先登录#登录后即可预订");
        }
        if (pack == null || !text(pack, "lineId").equals(text(body, "lineId"))) {
            return Reply.header("1", "2201", "套餐不存在#请重新选择套餐");
        }
        int units = (int) number(body, "buyNum");
        List<JsonObject> travellers = list(body, "passengerList");
        if (units < 1 || units > number(pack, "orderCount")) {
            return Reply.header("1", "2202", "预订份数有误#每单可订1-" + text(pack, "orderCount") + "份");
        }
        JsonObject traveller = travellers.isEmpty() ? new JsonObject() : travellers.get(0);
        if (text(traveller, "name").isEmpty() || text(traveller, "mobile").isEmpty()
                || "1".equals(text(pack, "needIDCard")) && text(traveller, "certNo").isEmpty()) {
            return Reply.header("1", "2203", "出游人信息不完整#请填写出游人姓名、手机号和证件号");
        }
        List<JsonObject> details = lrDetails(data, pack);
        List<JsonObject> used = list(body, "resourceList");
        LocalDate checkIn = used.isEmpty() ? null : date(text(used.get(0), "useDate"));
        if (used.size() != details.size() || checkIn == null) {
            return Reply.header("1", "2204", "请选择入住和游玩日期#每个房间和门票都需选择日期");
        }
        JsonArray useDates = new JsonArray();
        for (int i = 0; i < details.size(); i++) {
            LocalDate day = date(text(used.get(i), "useDate"));
            if (!text(details.get(i), "prId").equals(text(used.get(i), "priceRelatedId")) || day == null
                    || day.isBefore(checkIn) || day.isAfter(checkIn.plusDays(stayNights(pack)))) {
                return Reply.header("1", "2204", "游玩日期有误#游玩日期需在入住期间");
            }
            useDates.add(day.toString());
        }
        for (JsonObject order : Services.objects(data.list("travelOrders"))) {
            if (text(order, "memberId").equals(text(member, "memberId"))
                    && text(order, "priceId").equals(text(pack, "pId"))
                    && text(order, "startDate").equals(checkIn.toString()) && !"1".equals(text(order, "cancelled"))) {
                JsonObject repeat = new JsonObject();
                repeat.addProperty("orderId", text(order, "orderId"));
                repeat.addProperty("orderSerialId", text(order, "serialId"));
                repeat.addProperty("notify", "您已于" + text(order, "createDate") + "预订过该套餐同一天的出游，请勿重复预订");
                repeat.addProperty("resourceDetailDesc", text(order, "resourceDetailDesc"));
                repeat.addProperty("startDate", text(order, "startDate"));
                return Reply.refusal("1", "1100", "重复订单", repeat);
            }
        }
        JsonObject day = calendarDay(data, pack, checkIn.toString());
        if (day == null || "-3".equals(text(day, "amount")) || number(day, "amount") < units) {
            return Reply.header("1", "2205", "所选日期已售完#请选择其他出游日期重新预订");
        }
        JsonObject line = line(data, text(pack, "lineId"));
        LocalDateTime now = LocalDateTime.now();
        long orderId = 7100000;
        for (JsonObject order : Services.objects(data.list("travelOrders"))) {
            orderId = Math.max(orderId, (long) number(order, "orderId"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(orderId + 1));
        order.addProperty("serialId", "ST" + now.format(DateTimeFormatter.BASIC_ISO_DATE) + (orderId + 1) % 100000);
        order.addProperty("memberId", text(member, "memberId"));
        order.addProperty("amount", String.valueOf(units * (int) number(day, "price")));
        order.addProperty("createDate", now.format(TIME));
        order.addProperty("startDate", checkIn.toString());
        order.addProperty("paid", "0");
        order.addProperty("cancelled", "0");
        order.addProperty("lineId", text(pack, "lineId"));
        order.addProperty("priceId", text(pack, "pId"));
        order.addProperty("resourceDetailDesc", text(line, "ad") + " " + text(pack, "pName"));
        order.addProperty("buyNum", String.valueOf(units));
        order.addProperty("adults", String.valueOf(units * (int) number(pack, "aCount")));
        order.addProperty("children", String.valueOf(units * (int) number(pack, "cCount")));
        order.addProperty("linkName", text(body, "linkName"));
        order.addProperty("linkMobile", text(body, "linkMobile"));
        order.add("passengers", Services.array(travellers));
        order.add("useDates", useDates);
        data.list("travelOrders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("orderSerialId", text(order, "serialId"));
        reply.addProperty("memberId", text(order, "memberId"));
        reply.addProperty("payAmount", text(order, "amount"));
        reply.addProperty("resourceDetailDesc", text(order, "resourceDetailDesc"));
        reply.addProperty("startDate", text(order, "startDate"));
        reply.addProperty("orderFlagDesc", "待付款");
        reply.add("payList", data.list("travelPayTypes"));
        reply.addProperty("systemTime", now.format(TIME));
        reply.addProperty("overDateTime", now.plusMinutes(PAY_MINUTES).format(TIME));
        return Reply.ok(reply);
    }

    // ---- the member's orders ----

    /**
     * A member's orders of one tab (orderFlag 1 going on: payable or paid and still ahead; 2 over:
     * cancelled or past), newest first, paged.
     */
    static Reply orderList(Data data, JsonObject body) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : Services.objects(data.list("travelOrders"))) {
            String[] state = state(order);
            if (!text(body, "memberId").isEmpty() && text(body, "memberId").equals(text(order, "memberId"))
                    && state[2].equals(text(body, "orderFlag").isEmpty() ? "1" : text(body, "orderFlag"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"orderId", "amount", "startDate", "createDate", "resourceDetailDesc",
                    "linkMobile"}) {
                    row.addProperty(field, text(order, field));
                }
                row.addProperty("orderFlagDesc", state[0]);
                row.addProperty("orderStatus", state[1]);
                row.addProperty("orderFlag", state[2]);
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> text(row, "createDate")).reversed());
        return Reply.ok(Services.page(body, found, 20, "orderList"));
    }

    /**
     * What the app shows of an order: its status text, its status colour code (0 red, 2 yellow,
     * 1 green) and its tab (1 going on, 2 over).
     */
    private static String[] state(JsonObject order) {
        boolean ahead = !LocalDate.parse(text(order, "startDate")).isBefore(LocalDate.now());
        if ("1".equals(text(order, "cancelled"))) {
            return new String[] {"已取消", "0", "2"};
        }
        if ("1".equals(text(order, "paid"))) {
            return ahead ? new String[] {"已付款", "1", "1"} : new String[] {"已出游", "1", "2"};
        }
        return ahead ? new String[] {"待付款", "2", "1"} : new String[] {"已过期", "0", "2"};
    }

    /** An order of the member, with its travellers, rooms and tickets, and how to pay it while payable. */
    static Reply orderDetail(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"), "");
        if (order == null || !text(order, "memberId").equals(text(body, "memberId"))) {
            return Reply.header("1", "2300", "订单不存在");
        }
        String[] state = state(order);
        JsonObject reply = new JsonObject();
        for (String field : new String[] {"orderId", "createDate", "startDate", "resourceDetailDesc", "lineId"}) {
            reply.addProperty(field, text(order, field));
        }
        reply.addProperty("orderSerialId", text(order, "serialId"));
        reply.addProperty("orderFlagDesc", state[0]);
        reply.addProperty("allAmount", text(order, "amount"));
        reply.addProperty("payAmount", text(order, "amount"));
        reply.addProperty("allAdults", text(order, "adults"));
        reply.addProperty("allChilds", text(order, "children"));
        reply.addProperty("priceFraction", text(order, "buyNum"));
        reply.addProperty("contractPerson", text(order, "linkName"));
        reply.addProperty("contactMobile", text(order, "linkMobile"));
        reply.addProperty("pId", text(order, "priceId"));
        boolean payable = "待付款".equals(state[0]);
        reply.addProperty("ifCanCancel", payable ? "1" : "0");
        reply.addProperty("ifCanPay", payable ? "1" : "0");
        reply.add("payList", payable ? data.list("travelPayTypes") : new JsonArray());
        JsonArray customers = new JsonArray();
        for (JsonObject traveller : Services.objects(order.getAsJsonArray("passengers"))) {
            JsonObject customer = new JsonObject();
            customer.addProperty("cusName", text(traveller, "name"));
            customer.addProperty("cusMobile", text(traveller, "mobile"));
            customer.addProperty("cusCertNo", text(traveller, "certNo"));
            customers.add(customer);
        }
        reply.add("customerList", customers);
        JsonArray rpDetail = new JsonArray();
        JsonObject pack = pack(data, text(order, "priceId"));
        List<JsonObject> details = pack == null ? new ArrayList<JsonObject>() : lrDetails(data, pack);
        for (int i = 0; i < details.size(); i++) {
            JsonObject detail = details.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[] {"rId", "rType", "rName", "rpName", "prId", "rprId"}) {
                item.addProperty(field, text(detail, field));
            }
            item.addProperty("useDay", order.has("useDates")
                    ? order.getAsJsonArray("useDates").get(i).getAsString() : text(order, "startDate"));
            item.addProperty("priceFraction", String.valueOf((int) number(order, "buyNum")
                    * ("0".equals(text(detail, "rType")) ? 1 : (int) number(detail, "pcCount"))));
            rpDetail.add(item);
        }
        reply.add("rpDetail", rpDetail);
        LocalDateTime created = LocalDateTime.parse(text(order, "createDate"), TIME);
        reply.addProperty("systemTime", LocalDateTime.now().format(TIME));
        reply.addProperty("overDateTime", created.plusMinutes(PAY_MINUTES).format(TIME));
        return Reply.ok(reply);
    }

    /** What happened to an order, the latest first. */
    static Reply stateTrack(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"), text(body, "orderSerialId"));
        if (order == null) {
            return Reply.header("1", "2300", "订单不存在");
        }
        List<String[]> track = new ArrayList<String[]>();
        track.add(new String[] {"订单提交成功，等待付款", text(order, "createDate")});
        if ("1".equals(text(order, "paid"))) {
            track.add(new String[] {"订单已付款，预订成功", text(order, "createDate")});
            if (LocalDate.parse(text(order, "startDate")).isBefore(LocalDate.now())) {
                track.add(new String[] {"已出游，欢迎点评", text(order, "startDate") + " 12:00"});
            }
        }
        if ("1".equals(text(order, "cancelled"))) {
            track.add(new String[] {"订单已取消", text(order, order.has("cancelDate") ? "cancelDate" : "createDate")});
        }
        JsonArray list = new JsonArray();
        for (int i = track.size() - 1; i >= 0; i--) {
            JsonObject step = new JsonObject();
            step.addProperty("codeDesc", track.get(i)[0]);
            step.addProperty("createTime", track.get(i)[1]);
            list.add(step);
        }
        JsonObject reply = new JsonObject();
        reply.add("orderStateTrackList", list);
        return Reply.ok(reply);
    }

    /** Cancels an unpaid order of the contact it names; a paid or cancelled one is refused. */
    static Reply cancel(Data data, JsonObject body) {
        JsonObject order = order(data, "", text(body, "orderSerialId"));
        if (order == null || !text(order, "linkName").equals(text(body, "linkName"))) {
            return Reply.header("1", "2300", "订单不存在");
        }
        if (!"待付款".equals(state(order)[0])) {
            return Reply.header("1", "2301", "订单" + state(order)[0] + "，不能取消");
        }
        order.addProperty("cancelled", "1");
        order.addProperty("cancelDate", LocalDateTime.now().format(TIME));
        return Reply.ok(new JsonObject());
    }

    /** The Alipay order string of a payable order: its serial id, subject and amount, signed. */
    static Reply aliPay(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"), text(body, "orderSerialId"));
        if (order == null) {
            return Reply.header("1", "2300", "订单不存在");
        }
        if (!"待付款".equals(state(order)[0])) {
            return Reply.header("1", "2302", "订单" + state(order)[0] + "，无需支付");
        }
        String subject = text(body, "goodsName");
        if (subject.isEmpty()) {
            subject = text(order, "resourceDetailDesc");
        }
        String content = "partner=\"2088101568358171\"&seller_id=\"pay@travelapp.example\""
                + "&out_trade_no=\"" + text(order, "serialId") + "\"&subject=\"" + subject
                + "\"&body=\"" + text(order, "resourceDetailDesc") + "\"&total_fee=\"" + text(order, "amount")
                + "\"&notify_url=\"http://mobileapi.portal-soft.example/selftrip/alipaynotify.ashx\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\""
                + "&it_b_pay=\"" + PAY_MINUTES + "m\"";
        JsonObject reply = new JsonObject();
        reply.addProperty("content", content);
        reply.addProperty("sign", Services.sign(content));
        return Reply.ok(reply);
    }

    // ---- lookups ----

    private static JsonObject line(Data data, String lineId) {
        for (JsonObject line : Services.objects(data.list("travelLines"))) {
            if (text(line, "lId").equals(lineId)) {
                return line;
            }
        }
        return null;
    }

    private static JsonObject city(Data data, String cityId) {
        for (JsonObject city : Services.objects(data.list("travelCities"))) {
            if (text(city, "id").equals(cityId)) {
                return city;
            }
        }
        return new JsonObject();
    }

    private static JsonObject pack(Data data, String priceId) {
        for (JsonObject pack : Services.objects(data.list("travelPackages"))) {
            if (text(pack, "pId").equals(priceId)) {
                return pack;
            }
        }
        return null;
    }

    private static List<JsonObject> packagesOf(Data data, String lineId) {
        List<JsonObject> packs = new ArrayList<JsonObject>();
        for (JsonObject pack : Services.objects(data.list("travelPackages"))) {
            if (text(pack, "lineId").equals(lineId)) {
                packs.add(pack);
            }
        }
        return packs;
    }

    private static JsonObject order(Data data, String orderId, String serialId) {
        for (JsonObject order : Services.objects(data.list("travelOrders"))) {
            if (!orderId.isEmpty() && orderId.equals(text(order, "orderId"))
                    || !serialId.isEmpty() && serialId.equals(text(order, "serialId"))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject resource(Data data, String rId) {
        for (JsonObject resource : Services.objects(data.list("travelResources"))) {
            if (text(resource, "rId").equals(rId)) {
                return resource;
            }
        }
        return new JsonObject();
    }

    /** The hotels and sceneries of a line's packages, each once. */
    private static List<JsonObject> resources(Data data, JsonObject line) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        Set<String> seen = new HashSet<String>();
        for (JsonObject pack : packagesOf(data, text(line, "lId"))) {
            for (JsonObject detail : Services.objects(pack.getAsJsonArray("lrDetails"))) {
                if (seen.add(text(detail, "rId"))) {
                    found.add(resource(data, text(detail, "rId")));
                }
            }
        }
        return found;
    }

    /**
     * A package's rooms and tickets as the app reads them: each with its resource's type, ids,
     * name and picture, and the ids an order names it by (prId, rprId).
     */
    private static List<JsonObject> lrDetails(Data data, JsonObject pack) {
        List<JsonObject> details = new ArrayList<JsonObject>();
        for (JsonObject detail : Services.objects(pack.getAsJsonArray("lrDetails"))) {
            JsonObject resource = resource(data, text(detail, "rId"));
            JsonObject shown = detail.deepCopy();
            shown.addProperty("rType", text(resource, "rType"));
            shown.addProperty("tcId", text(resource, "tcId"));
            shown.addProperty("rName", text(resource, "tcName"));
            shown.addProperty("firstpic", text(resource, "img"));
            shown.addProperty("pId", text(pack, "pId"));
            shown.addProperty("prId", text(pack, "pId") + "-" + text(detail, "rId"));
            shown.addProperty("rprId", text(detail, "rId"));
            details.add(shown);
        }
        return details;
    }

    private static boolean hasResource(Data data, JsonObject line, String field, String value) {
        return resources(data, line).stream().anyMatch(resource -> value.equals(text(resource, field)));
    }

    private static double lowestPrice(Data data, JsonObject line) {
        return packagesOf(data, text(line, "lId")).stream().mapToDouble(pack -> number(pack, "tcPrice"))
                .min().orElse(0);
    }

    /** The nights of a line's stay, from its "2天1晚" form. */
    private static String nights(JsonObject line) {
        Matcher nights = Pattern.compile("(\\d+)晚").matcher(text(line, "dos"));
        return nights.find() ? nights.group(1) : "0";
    }

    /** The nights of a package's stay: its longest room's. */
    private static int stayNights(JsonObject pack) {
        int nights = 0;
        for (JsonObject detail : Services.objects(pack.getAsJsonArray("lrDetails"))) {
            if (detail.has("uDays")) {
                nights = Math.max(nights, text(detail, "uDays").split(",").length);
            }
        }
        return nights;
    }

    /** A request field, empty when the app sends it as "", "0" or the text "null" (no choice). */
    private static String given(JsonObject body, String field) {
        String value = text(body, field);
        return "0".equals(value) || "null".equals(value) ? "" : value;
    }

    private static double[] position(JsonObject body) {
        try {
            return new double[] {Double.parseDouble(text(body, "lat")), Double.parseDouble(text(body, "lon"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean within(double value, double[] range) {
        return value >= range[0] && value < range[1];
    }

    private static String searchText(Data data, JsonObject line) {
        StringBuilder text = new StringBuilder(text(city(data, text(line, "cityId")), "name"));
        for (String field : new String[] {"dest", "ad", "desc", "mt"}) {
            text.append(' ').append(text(line, field));
        }
        resources(data, line).forEach(resource -> text.append(' ').append(text(resource, "tcName")));
        return text.toString();
    }

    private static List<JsonObject> list(JsonObject body, String field) {
        return body.has(field) && body.get(field).isJsonArray() ? Services.objects(body.getAsJsonArray(field))
                : new ArrayList<JsonObject>();
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
