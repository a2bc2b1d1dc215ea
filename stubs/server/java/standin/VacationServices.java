/*
 * The stand-in backend's holiday (vacation line) services (part of the stand-in server in
 * stubs/server): the line list with its destinations and filters, a line's detail, routes, prices
 * by date, insurance and comments, and the holiday orders (submit, invoice, detail, the member's
 * outbound order list, Alipay).
 */
package standin;

import static standin.Services.anyOf;
import static standin.Services.number;
import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import standin.BackendServer.Reply;

final class VacationServices {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A line departs at the earliest this many days from today. */
    private static final int LEAD_DAYS = 3;

    /** The price regions of the filter: from, to ("" is open), as the list request sends them. */
    private static final String[][] PRICE_REGIONS = {{"0", "999"}, {"1000", "1999"}, {"2000", "2999"}, {"3000", "4999"}, {"5000", ""}};

    private VacationServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.serve("getdujialinelist", body -> lineList(data, body));
        server.serve("getdujiadestlist", body -> destinations(data, body));
        server.serve("getdujialinelistfilter", body -> filters(data, body));
        server.serve("GetDujiaLineDetail", body -> lineDetail(data, body));
        server.serve("getdujiatravelrouteinfo", body -> route(data, body));
        server.serve("getdujialineprice", body -> prices(data, body));
        server.serve("getdujiainsuranceinfolist", body -> insurance(data, body));
        server.serve("getdujiacommentsummary", body -> commentSummary(data, body));
        server.serve("dianping/DianPingHandler.ashx", "getdianpinglist", body -> comments(data, body));
        server.serve("DujiaSubmitOrder", body -> submit(data, body));
        server.serve("dujiapostagain", body -> postInvoice(data, body));
        server.serve("getdujiaorderdetail", body -> orderDetail(data, body));
        server.serve("pay/AliPay/AliPaymentHandler.ashx", "alisecurepay", body -> aliPay(data, body));
    }

    /**
     * The lines of the asked kind (lineProp) from the departure city (lpCity) to the destination
     * (dest), narrowed by the filter's comma lists (days, departure months, sceneries, shopping,
     * quality) and price region ("from-to"), sorted (1 price up, 2 price down, 4 most ordered, else
     * recommended order) and paged 12 at a time.
     */
    static Reply lineList(Data data, JsonObject body) {
        String[] price = (text(body, "priceRegion") + "-").split("-", -1);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject line : matching(data, body)) {
            if (anyOf(text(body, "days"), text(line, "days"))
                    && anyOf(text(body, "priceMonth"), String.join(",", months(data, line)))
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

    /** The lines of the asked kind from the departure city to the destination, before filters. */
    private static List<JsonObject> matching(Data data, JsonObject body) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject line : Services.objects(data.list("vacationLines"))) {
            if (anyOf(text(body, "lineProp"), text(line, "lineProp"))
                    && anyOf(text(body, "lpCity"), text(line, "startPortCity"))
                    && (text(line, "dest") + text(line, "title")).contains(text(body, "dest"))) {
                found.add(line);
            }
        }
        return found;
    }

    /**
     * The destinations by region that lines of the asked kind (lineProperty) go to; in each region
     * the destination with the most orders is tagged 热门.
     */
    static Reply destinations(Data data, JsonObject body) {
        JsonArray regions = new JsonArray();
        for (JsonObject region : Services.objects(data.list("vacationDestRegions"))) {
            Map<String, Double> orders = new LinkedHashMap<String, Double>();
            for (JsonElement dest : region.getAsJsonArray("dests")) {
                for (JsonObject line : Services.objects(data.list("vacationLines"))) {
                    if (anyOf(text(body, "lineProperty"), text(line, "lineProp")) && dest.getAsString().equals(text(line, "dest"))) {
                        orders.merge(dest.getAsString(), number(line, "ordCount"), Double::sum);
                    }
                }
            }
            if (orders.isEmpty()) {
                continue;
            }
            double most = orders.values().stream().mapToDouble(Double::doubleValue).max().getAsDouble();
            JsonArray names = new JsonArray();
            orders.forEach((dest, count) -> {
                JsonObject name = new JsonObject();
                name.addProperty("destName", dest);
                name.addProperty("destTag", count == most ? "热门" : "");
                name.addProperty("destTagId", count == most ? "1" : "0");
                names.add(name);
            });
            JsonObject reply = new JsonObject();
            reply.addProperty("regionId", text(region, "regionId"));
            reply.addProperty("regionName", text(region, "regionName"));
            reply.addProperty("iconUrl", text(region, "iconUrl"));
            reply.add("destNameList", names);
            regions.add(reply);
        }
        JsonObject reply = new JsonObject();
        reply.add("duJiaDestList", regions);
        return Reply.ok(reply);
    }

    /**
     * The filter options that the lines of the asked kind, city and destination offer: their days,
     * departure months, price regions, sceneries, shopping and quality; a refusal when no line
     * matches.
     */
    static Reply filters(Data data, JsonObject body) {
        List<JsonObject> lines = matching(data, body);
        if (lines.isEmpty()) {
            return Reply.header("1", "2001", "没有符合条件的线路");
        }
        TreeSet<Integer> days = new TreeSet<Integer>();
        TreeSet<String> months = new TreeSet<String>();
        TreeSet<String> sceneryIds = new TreeSet<String>();
        Map<String, String> shopping = new LinkedHashMap<String, String>();
        Map<String, String> quality = new TreeMap<String, String>();
        for (JsonObject line : lines) {
            days.add((int) number(line, "days"));
            months.addAll(months(data, line));
            if (!text(line, "sceneryIds").isEmpty()) {
                sceneryIds.addAll(Arrays.asList(text(line, "sceneryIds").split(",")));
            }
            shopping.put(text(line, "shoppingId"), "1".equals(text(line, "shoppingId")) ? "含购物" : "无购物");
            quality.put(text(line, "lineQuality"), text(line, "lineQualityName"));
        }
        JsonObject reply = new JsonObject();
        JsonArray daysList = new JsonArray();
        days.forEach(day -> daysList.add(option(day + "天", String.valueOf(day))));
        reply.add("daysList", daysList);
        JsonArray monthList = new JsonArray();
        months.forEach(month -> monthList.add(option(Integer.parseInt(month.substring(5)) + "月", month)));
        reply.add("priceMonthList", monthList);
        JsonArray priceList = new JsonArray();
        for (String[] region : PRICE_REGIONS) {
            if (lines.stream().anyMatch(line -> Services.within(number(line, "tcPrice"), region[0], region[1]))) {
                String display = region[1].isEmpty() ? region[0] + "元以上"
                        : "0".equals(region[0]) ? (Integer.parseInt(region[1]) + 1) + "元以下" : region[0] + "-" + (Integer.parseInt(region[1]) + 1) + "元";
                priceList.add(option(display, region[0] + "-" + region[1]));
            }
        }
        reply.add("priceList", priceList);
        JsonArray csList = new JsonArray();
        for (JsonObject scenery : Services.objects(data.list("sceneries"))) {
            if (sceneryIds.contains(text(scenery, "sceneryId"))) {
                csList.add(option(text(scenery, "sceneryName"), text(scenery, "sceneryId")));
            }
        }
        reply.add("csList", csList);
        JsonArray shoppingList = new JsonArray();
        shopping.forEach((value, display) -> shoppingList.add(option(display, value)));
        reply.add("shoppingList", shoppingList);
        JsonArray qualityList = new JsonArray();
        quality.forEach((value, display) -> qualityList.add(option(display, value)));
        reply.add("lineQualityList", qualityList);
        return Reply.ok(reply);
    }

    private static JsonObject option(String display, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("display", display);
        option.addProperty("value", value);
        return option;
    }

    private static JsonObject find(Data data, String list, String field, String value) {
        for (JsonObject item : Services.objects(data.list(list))) {
            if (!value.isEmpty() && value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> routes(Data data, String lineId) {
        List<JsonObject> routes = new ArrayList<JsonObject>();
        for (JsonObject route : Services.objects(data.list("vacationRoutes"))) {
            if (lineId.equals(text(route, "lId"))) {
                routes.add(route);
            }
        }
        return routes;
    }

    /**
     * The dates a line departs on: its weekdays (1 Monday .. 7 Sunday), from LEAD_DAYS after today
     * (or its firstInDays, for a line whose season starts later) to the end of the month after
     * next, the months the price calendar shows.
     */
    static List<LocalDate> departures(Data data, JsonObject line) {
        JsonObject info = find(data, "vacationLineInfos", "lId", text(line, "lId"));
        List<String> weekdays = Arrays.asList(info == null ? new String[0] : text(info, "departWeekdays").split(","));
        LocalDate today = LocalDate.now();
        LocalDate last = today.plusMonths(2).withDayOfMonth(today.plusMonths(2).lengthOfMonth());
        List<LocalDate> dates = new ArrayList<LocalDate>();
        long first = Math.max(LEAD_DAYS, info == null ? 0 : (long) number(info, "firstInDays"));
        for (LocalDate date = today.plusDays(first); !date.isAfter(last); date = date.plusDays(1)) {
            if (weekdays.contains(String.valueOf(date.getDayOfWeek().getValue()))) {
                dates.add(date);
            }
        }
        return dates;
    }

    /** The months ("yyyy-MM") a line departs in. */
    private static TreeSet<String> months(Data data, JsonObject line) {
        TreeSet<String> months = new TreeSet<String>();
        departures(data, line).forEach(date -> months.add(date.toString().substring(0, 7)));
        return months;
    }

    /**
     * A departure's prices: the adult price (the line's price, raised from Friday to Sunday), the
     * child price, both for the persons counted, and the single-room supplement; each priceId
     * names its line, date and type.
     */
    static List<JsonObject> priceRows(Data data, JsonObject line, LocalDate date) {
        JsonObject info = find(data, "vacationLineInfos", "lId", text(line, "lId"));
        int rise = date.getDayOfWeek().getValue() >= 5 ? (int) number(info, "weekendRise") : 0;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        rows.add(priceRow(line, date, "1", "成人", (int) number(line, "tcPrice") + rise, "1"));
        rows.add(priceRow(line, date, "2", "儿童", (int) number(info, "childPrice"), "1"));
        rows.add(priceRow(line, date, "3", "单房差", (int) number(info, "roomDiff"), "0"));
        return rows;
    }

    private static JsonObject priceRow(JsonObject line, LocalDate date, String type, String name, int price, String isRP) {
        JsonObject row = new JsonObject();
        row.addProperty("lineDate", date.format(DAY));
        row.addProperty("priceId", text(line, "lId") + date.format(DateTimeFormatter.BASIC_ISO_DATE) + type);
        row.addProperty("priceName", name);
        row.addProperty("priceType", type);
        row.addProperty("directPrice", String.valueOf(price));
        row.addProperty("isRP", isRP);
        row.addProperty("isShow", "1".equals(type) ? "1" : "0");
        return row;
    }

    /** A line's detail: its texts, editor's recommendation, fees, routes, flights and pictures by day. */
    static Reply lineDetail(Data data, JsonObject body) {
        JsonObject line = find(data, "vacationLines", "lId", text(body, "lineId"));
        JsonObject info = line == null ? null : find(data, "vacationLineInfos", "lId", text(line, "lId"));
        if (info == null) {
            return Reply.header("1", "2002", "该线路已下架");
        }
        List<JsonObject> routes = routes(data, text(line, "lId"));
        List<LocalDate> departures = departures(data, line);
        JsonObject reply = new JsonObject();
        reply.addProperty("lineId", text(line, "lId"));
        reply.addProperty("lineProperty", text(line, "lineProp"));
        reply.addProperty("lineMainTitle", text(line, "title"));
        reply.addProperty("lineSubTitle", text(line, "sTitle"));
        reply.addProperty("tcPrice", text(line, "tcPrice"));
        reply.addProperty("imgUrl", text(line, "imgUrl"));
        reply.addProperty("playDays", text(line, "days"));
        reply.addProperty("travelDays", text(line, "days"));
        reply.addProperty("leavePortCity", text(line, "startPortCity"));
        reply.addProperty("lineDate", departures.isEmpty() ? "" : departures.get(0).format(DAY));
        reply.addProperty("isCanBook", departures.isEmpty() ? "0" : "1");
        reply.addProperty("proConfigId", "PC" + text(line, "lId"));
        reply.addProperty("lineFeatureUrl", "http://m.travelapp.example/dujia/feature/" + text(line, "lId"));
        reply.addProperty("feeItem", text(info, "feeItem"));
        reply.addProperty("feeDes", text(info, "feeDes"));
        JsonObject notices = data.object("vacationNotices");
        for (String field : new String[] {"warmTip", "notice", "securityNoticy"}) {
            reply.addProperty(field, text(notices, field));
        }
        JsonObject editor = new JsonObject();
        editor.addProperty("editorName", text(info, "editorName"));
        editor.addProperty("editPic", text(info, "editPic"));
        editor.addProperty("editContent", text(info, "editContent"));
        editor.addProperty("marketPrice", text(line, "marketPrice"));
        reply.add("editorRec", editor);
        JsonArray routeKeys = new JsonArray();
        for (JsonObject route : routes) {
            JsonObject key = new JsonObject();
            key.addProperty("routeId", text(route, "routeId"));
            key.addProperty("routeName", text(route, "routeName"));
            routeKeys.add(key);
        }
        reply.add("travelRouteList", routeKeys);
        JsonObject first = routes.isEmpty() ? null : routes.get(0);
        reply.add("simpleFlightInfo", first == null ? new JsonArray() : first.getAsJsonArray("flights"));
        reply.add("travelLists", first == null ? travelLists(new JsonObject()) : travelLists(first));
        return Reply.ok(reply);
    }

    /**
     * A route's days as the app reads them: day number, title, the day's pictures, and its one
     * segment with the details, lodging, meals, scenic spots (with pictures) and shopping.
     */
    private static JsonObject travelLists(JsonObject route) {
        JsonArray travel = new JsonArray();
        List<JsonObject> days = route.has("days") ? Services.objects(route.getAsJsonArray("days")) : new ArrayList<JsonObject>();
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i);
            JsonArray pictures = new JsonArray();
            JsonArray scenics = new JsonArray();
            for (JsonObject scenic : Services.objects(day.getAsJsonArray("scenics"))) {
                JsonArray scenicPictures = new JsonArray();
                for (JsonElement picture : scenic.getAsJsonArray("pics")) {
                    pictures.add(picture);
                    JsonObject scenicPicture = new JsonObject();
                    scenicPicture.add("scenicPicUrl", picture);
                    scenicPicture.addProperty("scenicPicTitle", text(scenic, "scenicName"));
                    scenicPictures.add(scenicPicture);
                }
                JsonObject spot = new JsonObject();
                spot.addProperty("scenicName", text(scenic, "scenicName"));
                spot.addProperty("scenicDes", text(scenic, "scenicDes"));
                spot.add("scenicPicList", scenicPictures);
                scenics.add(spot);
            }
            JsonArray meals = new JsonArray();
            for (String meal : text(day, "meals").isEmpty() ? new String[0] : text(day, "meals").split(",")) {
                JsonObject included = new JsonObject();
                included.addProperty("eatTime", meal);
                included.addProperty("dinnerName", meal);
                included.addProperty("eatProject", "1");
                meals.add(included);
            }
            JsonArray shopping = new JsonArray();
            if (day.has("shopping")) {
                shopping.add(day.getAsJsonObject("shopping"));
            }
            JsonObject segment = new JsonObject();
            segment.addProperty("detail", text(day, "detail"));
            segment.addProperty("lodge", text(day, "lodge"));
            segment.addProperty("meal", text(day, "meals"));
            segment.add("mealList", meals);
            segment.add("scenicList", scenics);
            segment.add("shoppingItems", shopping);
            JsonArray segments = new JsonArray();
            segments.add(segment);
            JsonObject trip = new JsonObject();
            trip.addProperty("day", String.valueOf(i + 1));
            trip.addProperty("title", text(day, "title"));
            trip.add("imageUrlList", pictures);
            trip.add("routeList", segments);
            travel.add(trip);
        }
        JsonObject lists = new JsonObject();
        lists.add("travel", travel);
        return lists;
    }

    /** The route asked for by routeId, else the line's first, with its flights and days. */
    static Reply route(Data data, JsonObject body) {
        JsonObject line = find(data, "vacationLines", "lId", text(body, "lineId"));
        List<JsonObject> routes = routes(data, text(body, "lineId"));
        if (line == null || routes.isEmpty()) {
            return Reply.header("1", "2003", "暂无行程信息");
        }
        JsonObject route = routes.get(0);
        for (JsonObject other : routes) {
            if (text(other, "routeId").equals(text(body, "routeId"))) {
                route = other;
            }
        }
        List<LocalDate> departures = departures(data, line);
        JsonObject reply = new JsonObject();
        reply.addProperty("routeId", text(route, "routeId"));
        reply.addProperty("routeName", text(route, "routeName"));
        reply.addProperty("travelDays", "1".equals(text(line, "days")) ? "1" : "0");
        reply.addProperty("useDate", departures.isEmpty() ? "暂无团期"
                : "适用团期：" + departures.get(0).format(DAY) + "至" + departures.get(departures.size() - 1).format(DAY));
        reply.add("simpleFlightInfo", route.getAsJsonArray("flights"));
        reply.add("travelLists", travelLists(route));
        return Reply.ok(reply);
    }

    /** The prices of every departure of the line, date by date. */
    static Reply prices(Data data, JsonObject body) {
        JsonObject line = find(data, "vacationLines", "lId", text(body, "lineId"));
        if (line == null) {
            return Reply.header("1", "2002", "该线路已下架");
        }
        JsonArray allPrice = new JsonArray();
        for (LocalDate date : departures(data, line)) {
            priceRows(data, line, date).forEach(allPrice::add);
        }
        JsonObject reply = new JsonObject();
        reply.add("allPrice", allPrice);
        return Reply.ok(reply);
    }

    /** The insurance that the line offers (none: an empty body). */
    static Reply insurance(Data data, JsonObject body) {
        JsonObject info = find(data, "vacationLineInfos", "lId", text(body, "lineId"));
        if (info == null) {
            return Reply.header("1", "2002", "该线路已下架");
        }
        JsonObject insurance = find(data, "vacationInsurances", "insuranceTypeId", text(info, "insuranceTypeId"));
        JsonObject reply = new JsonObject();
        if (insurance != null) {
            for (String field : new String[] {"insuranceTypeId", "insuranceName", "insurancePrice", "insuranceSummary"}) {
                reply.addProperty(field, text(insurance, field));
            }
        }
        return Reply.ok(reply);
    }

    private static List<JsonObject> lineComments(Data data, String lineId, String grade) {
        List<JsonObject> comments = new ArrayList<JsonObject>();
        for (JsonObject comment : Services.objects(data.list("vacationComments"))) {
            if (text(comment, "lId").equals(lineId) && ("0".equals(grade) || grade.isEmpty() || grade.equals(text(comment, "grade")))) {
                comments.add(comment);
            }
        }
        comments.sort(Services.ascending("daysAgo"));
        return comments;
    }

    /** How many comments a line has, good (grade 1), middling (2) and bad (3), and its score. */
    static Reply commentSummary(Data data, JsonObject body) {
        JsonObject line = find(data, "vacationLines", "lId", text(body, "lineId"));
        String lineId = text(body, "lineId");
        JsonObject reply = new JsonObject();
        reply.addProperty("commentCount", String.valueOf(lineComments(data, lineId, "0").size()));
        reply.addProperty("goodComment", String.valueOf(lineComments(data, lineId, "1").size()));
        reply.addProperty("midCount", String.valueOf(lineComments(data, lineId, "2").size()));
        reply.addProperty("badCount", String.valueOf(lineComments(data, lineId, "3").size()));
        reply.addProperty("score", line == null ? "" : text(line, "score"));
        return Reply.ok(reply);
    }

    /**
     * A line's comments of the asked rating (dpTypeId 0 all, 1 good, 2 middling, 3 bad), newest
     * first, 10 a page, with the counts of each rating. None of the rating is a header reply
     * (type "0"), which the app shows as its empty list.
     */
    static Reply comments(Data data, JsonObject body) {
        String lineId = text(body, "productId");
        JsonObject line = find(data, "vacationLines", "lId", lineId);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject comment : lineComments(data, lineId, text(body, "dpTypeId"))) {
            JsonObject dp = new JsonObject();
            dp.addProperty("dpId", text(comment, "dpId"));
            dp.addProperty("dpUserName", text(comment, "dpUserName"));
            dp.addProperty("dpDate", LocalDate.now().minusDays((long) number(comment, "daysAgo")).format(DAY));
            dp.addProperty("dpContent", text(comment, "dpContent"));
            dp.addProperty("dpPoint", String.valueOf(7 - 2 * (int) number(comment, "grade")));
            dp.addProperty("lineAccess", line == null ? "" : text(line, "title"));
            found.add(dp);
        }
        if (found.isEmpty()) {
            return Reply.header("0", "0001", "暂无点评");
        }
        JsonObject reply = Services.page(body, found, 10, "dpList");
        reply.addProperty("totalNum", String.valueOf(lineComments(data, lineId, "0").size()));
        reply.addProperty("goodNum", String.valueOf(lineComments(data, lineId, "1").size()));
        reply.addProperty("midNum", String.valueOf(lineComments(data, lineId, "2").size()));
        reply.addProperty("badNum", String.valueOf(lineComments(data, lineId, "3").size()));
        return Reply.ok(reply);
    }

    /**
     * The holiday orders. A seeded order keeps its dates as days from today (createDaysAgo,
     * goInDays); they are set as dates when first read, the return date from the line's days.
     */
    static List<JsonObject> orders(Data data) {
        List<JsonObject> orders = Services.objects(data.list("vacationOrders"));
        for (JsonObject order : orders) {
            if (order.has("goInDays")) {
                LocalDate go = LocalDate.now().plusDays((long) number(order, "goInDays"));
                order.addProperty("createDate", LocalDate.now().minusDays((long) number(order, "createDaysAgo")).atTime(9, 30).format(MINUTE));
                setTrip(data, order, go);
                order.remove("goInDays");
                order.remove("createDaysAgo");
            }
        }
        return orders;
    }

    private static void setTrip(Data data, JsonObject order, LocalDate go) {
        JsonObject line = find(data, "vacationLines", "lId", text(order, "lineId"));
        order.addProperty("goDate", go.format(DAY));
        order.addProperty("backDate", go.plusDays(Math.max(1, (long) number(line, "days")) - 1).format(DAY));
    }

    /**
     * What the app shows of an order's state: 已取消 when cancelled or left unpaid until its
     * departure, 待支付 before, 待确认 once paid, 已出游 once paid and back.
     */
    static String status(JsonObject order) {
        LocalDate today = LocalDate.now();
        if ("1".equals(text(order, "cancelled"))) {
            return "已取消";
        }
        if ("1".equals(text(order, "paid"))) {
            return LocalDate.parse(text(order, "backDate")).isBefore(today) ? "已出游" : "待确认";
        }
        return LocalDate.parse(text(order, "goDate")).isAfter(today) ? "待支付" : "已取消";
    }

    /** The pay information the detail hands out for an order that can be paid, and Alipay checks. */
    private static String payInfo(JsonObject order) {
        return text(order, "serialId") + "|" + text(order, "amount");
    }

    /**
     * Books a line for the logged-in member: the date must be one of its departures, the persons
     * priced on that date and at least one counted; the total is the prices times the persons plus
     * the line's insurance for each insured person. The order is stored for the member.
     */
    static Reply submit(Data data, JsonObject body) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "3001", "请先登录后再预订");
        }
        JsonObject line = find(data, "vacationLines", "lId", text(body, "lineId"));
        if (line == null) {
            return Reply.header("1", "2002", "该线路已下架");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(text(body, "startDate"), DAY);
        } catch (DateTimeParseException e) {
            date = null;
        }
        if (date == null || !departures(data, line).contains(date)) {
            return Reply.header("1", "3002", "所选日期无团期，请重新选择出发日期");
        }
        if (text(body, "customerName").trim().isEmpty() || !text(body, "customerMobile").trim().matches("1\\d{10}")) {
            return Reply.header("1", "3003", "请填写正确的联系人姓名和手机号");
        }
        int amount = 0;
        int persons = 0;
        List<String> desc = new ArrayList<String>();
        List<JsonObject> rows = priceRows(data, line, date);
        JsonArray prices = body.has("prices") ? body.getAsJsonArray("prices") : new JsonArray();
        for (JsonObject price : Services.objects(prices)) {
            JsonObject row = rows.stream().filter(r -> text(r, "priceId").equals(text(price, "priceId"))).findFirst().orElse(null);
            if (row == null) {
                return Reply.header("1", "3004", "价格已变动，请重新选择出发日期");
            }
            int count = (int) number(price, "personCount");
            if (count > 0) {
                amount += count * (int) number(row, "directPrice");
                persons += "1".equals(text(row, "isRP")) ? count : 0;
                desc.add(text(row, "priceName") + "¥" + text(row, "directPrice") + "×" + count);
            }
        }
        if (persons == 0) {
            return Reply.header("1", "3005", "请选择预订人数");
        }
        JsonObject info = find(data, "vacationLineInfos", "lId", text(line, "lId"));
        JsonObject insurance = find(data, "vacationInsurances", "insuranceTypeId", text(info, "insuranceTypeId"));
        int insured = "1".equals(text(body, "isHaveInsurance")) ? (int) number(body, "insuranceCount") : 0;
        if (insured > 0) {
            if (insurance == null || !text(insurance, "insuranceTypeId").equals(text(body, "insuranceTypeId"))) {
                return Reply.header("1", "3006", "该线路不提供所选保险");
            }
            amount += insured * (int) number(insurance, "insurancePrice");
            desc.add("保险¥" + text(insurance, "insurancePrice") + "×" + insured);
        }
        int orderId = 700100;
        for (JsonObject order : orders(data)) {
            orderId = Math.max(orderId, (int) number(order, "orderId"));
        }
        orderId++;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(orderId));
        order.addProperty("serialId", "DJ" + orderId + String.format("%02d", orderId % 97));
        order.addProperty("memberId", text(body, "memberId"));
        order.addProperty("amount", String.valueOf(amount));
        order.addProperty("createDate", LocalDateTime.now().format(MINUTE));
        order.addProperty("paid", "0");
        order.addProperty("cancelled", "0");
        order.addProperty("lineId", text(line, "lId"));
        setTrip(data, order, date);
        order.addProperty("priceDesc", String.join("*", desc));
        order.addProperty("persons", String.valueOf(persons));
        order.addProperty("contactName", text(body, "customerName").trim());
        order.addProperty("contactMobile", text(body, "customerMobile").trim());
        order.addProperty("contactMail", text(body, "contactMail"));
        order.addProperty("insuranceTypeId", insured > 0 ? text(insurance, "insuranceTypeId") : "");
        order.addProperty("insuranceCount", String.valueOf(insured));
        data.list("vacationOrders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("orderSerialId", text(order, "serialId"));
        reply.addProperty("startCity", text(line, "startPortCity"));
        reply.addProperty("mainTitle", text(line, "title"));
        reply.addProperty("startDate", text(order, "goDate"));
        reply.addProperty("account", text(order, "amount"));
        reply.addProperty("creatDate", text(order, "createDate"));
        return Reply.ok(reply);
    }

    private static JsonObject order(Data data, String orderId) {
        for (JsonObject order : orders(data)) {
            if (!orderId.isEmpty() && orderId.equals(text(order, "orderId"))) {
                return order;
            }
        }
        return null;
    }

    /** Stores the invoice to mail for an order (customerSerialid): title, recipient, phone, address. */
    static Reply postInvoice(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "customerSerialid"));
        if (order == null) {
            return Reply.header("1", "4001", "订单不存在");
        }
        if (text(body, "PostTitle").isEmpty() || text(body, "postPerson").isEmpty() || text(body, "postAdress").isEmpty()) {
            return Reply.header("1", "4002", "请填写完整的发票邮寄信息");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("postTitle", text(body, "PostTitle"));
        invoice.addProperty("recipient", text(body, "postPerson"));
        invoice.addProperty("phone", text(body, "postPhone"));
        invoice.addProperty("address", text(body, "postProviceName") + text(body, "postCityName") + text(body, "postRegionName")
                + text(body, "postAdress"));
        invoice.addProperty("date", LocalDateTime.now().format(MINUTE));
        order.add("invoice", invoice);
        return Reply.ok(new JsonObject());
    }

    /**
     * The member's order: its line, dates, persons, contact, total and its parts, the state track
     * (newest first), the invoice (mailed once paid), the insured persons, and the pay information
     * while it can be paid.
     */
    static Reply orderDetail(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"));
        if (order == null || !text(order, "memberId").equals(text(body, "memberId"))) {
            return Reply.header("1", "4001", "订单不存在");
        }
        JsonObject line = find(data, "vacationLines", "lId", text(order, "lineId"));
        String status = status(order);
        boolean paid = "1".equals(text(order, "paid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("orderSerialId", text(order, "serialId"));
        reply.addProperty("createDate", text(order, "createDate"));
        reply.addProperty("goDate", text(order, "goDate"));
        reply.addProperty("backDate", text(order, "backDate"));
        reply.addProperty("mainTitle", text(line, "title"));
        reply.addProperty("lineTitle", text(line, "title"));
        reply.addProperty("lineId", text(line, "lId"));
        reply.addProperty("lineProperty", text(line, "lineProp"));
        reply.addProperty("categoryPPId", text(line, "lineProp"));
        reply.addProperty("startCity", text(line, "startPortCity"));
        reply.addProperty("personsCount", text(order, "persons"));
        reply.addProperty("tourPerson", text(order, "persons"));
        reply.addProperty("contactName", text(order, "contactName"));
        reply.addProperty("contactMobile", text(order, "contactMobile"));
        reply.addProperty("contactMail", text(order, "contactMail"));
        reply.addProperty("totalAmount", text(order, "amount"));
        reply.addProperty("totalAmountDesc", text(order, "priceDesc"));
        reply.addProperty("orderFlagDesc", status);
        reply.addProperty("payStatus", paid ? "1" : "0");
        reply.addProperty("payOrderId", "PAY" + text(order, "orderId"));
        reply.addProperty("payInfo", "待支付".equals(status) ? payInfo(order) : "");

        JsonArray tracks = new JsonArray();
        JsonObject invoice = order.has("invoice") ? order.getAsJsonObject("invoice") : null;
        String latest = "已出游".equals(status) ? text(order, "backDate") : invoice != null ? text(invoice, "date") : text(order, "createDate");
        tracks.add(track(status, latest));
        if (invoice != null) {
            tracks.add(track("发票邮寄信息已提交", text(invoice, "date")));
        }
        tracks.add(track("订单已提交", text(order, "createDate")));
        reply.add("orderStateTrackList", tracks);

        JsonArray posts = new JsonArray();
        if (invoice != null) {
            JsonObject post = new JsonObject();
            for (String field : new String[] {"postTitle", "recipient", "phone", "address"}) {
                post.addProperty(field, text(invoice, field));
            }
            post.addProperty("mailCompany", paid ? "顺丰速运" : "");
            post.addProperty("mailNumbers", paid ? "SF" + text(order, "serialId").substring(2) : "");
            posts.add(post);
        }
        reply.addProperty("isCanPost", invoice == null ? "1" : "0");
        reply.add("postInfoList", posts);

        JsonArray insured = new JsonArray();
        JsonObject insurance = find(data, "vacationInsurances", "insuranceTypeId", text(order, "insuranceTypeId"));
        for (int i = 0; insurance != null && i < (int) number(order, "insuranceCount"); i++) {
            JsonObject person = new JsonObject();
            person.addProperty("name", i == 0 ? text(order, "contactName") : "出行人" + (i + 1));
            person.addProperty("insuranceNo", "BX" + text(order, "orderId") + (i + 1));
            person.addProperty("beginDate", text(order, "goDate"));
            person.addProperty("endDate", text(order, "backDate"));
            person.addProperty("insurancePrice", text(insurance, "insurancePrice"));
            person.addProperty("riskType", text(insurance, "riskType"));
            person.addProperty("cardType", "身份证");
            person.addProperty("insuranceFlag", paid ? "已投保" : "待投保");
            insured.add(person);
        }
        reply.add("insuranceList", insured);
        reply.add("payTimesList", new JsonArray());
        return Reply.ok(reply);
    }

    private static JsonObject track(String codeDesc, String createTime) {
        JsonObject track = new JsonObject();
        track.addProperty("codeDesc", codeDesc);
        track.addProperty("createTime", createTime);
        return track;
    }

    /**
     * The member's holiday orders for the order center's list (projectTag chujing), newest first,
     * 20 a page, each with the state the app sorts its tabs by.
     */
    static Reply orderList(Data data, JsonObject body) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "3001", "请先登录");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : orders(data)) {
            if (text(order, "memberId").equals(text(body, "memberId"))) {
                JsonObject line = find(data, "vacationLines", "lId", text(order, "lineId"));
                JsonObject item = new JsonObject();
                item.addProperty("projectTag", "chujing");
                item.addProperty("title", text(line, "title"));
                item.addProperty("amount", text(order, "amount"));
                item.addProperty("orderId", text(order, "orderId"));
                item.addProperty("orderSerialId", text(order, "serialId"));
                item.addProperty("orderCreateTime", text(order, "createDate"));
                item.addProperty("orderStatus", status(order));
                item.addProperty("firstDesc", "出发日期：" + text(order, "goDate"));
                found.add(item);
            }
        }
        found.sort((a, b) -> text(b, "orderCreateTime").compareTo(text(a, "orderCreateTime")));
        return Reply.ok(Services.page(body, found, 20, "orderListAll"));
    }

    /**
     * Alipay's order string for an order that can be paid (orderSerialId: the order's id), checked
     * against the pay information and total the detail handed out, with its digest as the sign.
     */
    static Reply aliPay(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderSerialId"));
        if (order == null) {
            return Reply.header("1", "4001", "订单不存在");
        }
        if ("1".equals(text(order, "paid"))) {
            return Reply.header("1", "5001", "订单已支付，无需重复支付");
        }
        if (!"待支付".equals(status(order))) {
            return Reply.header("1", "5002", "订单已关闭，无法支付");
        }
        if (!payInfo(order).equals(text(body, "payInfo")) || number(body, "totalAmount") != number(order, "amount")) {
            return Reply.header("1", "5003", "订单信息已变更，请刷新后重新支付");
        }
        String content = "partner=\"2088000000000001\"&seller_id=\"pay@travelapp.example\"&out_trade_no=\"" + text(order, "serialId")
                + "\"&subject=\"" + text(body, "goodsName") + "\"&body=\"" + text(body, "goodsDesc") + "\"&total_fee=\""
                + text(order, "amount") + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        JsonObject reply = new JsonObject();
        reply.addProperty("isPaySuc", "2");
        reply.addProperty("content", content);
        reply.addProperty("sign", Services.sign(content));
        reply.addProperty("signType", "RSA");
        return Reply.ok(reply);
    }
}
