/*
 * The stand-in backend's scenic-spot services (part of the stand-in server in stubs/server): the
 * sceneries of a few cities with their tickets, prices by day, shows, pictures, comments and buy
 * notices, and the scenery orders, which a booking adds to the data list "sceneryOrders". The
 * data keeps its dates as days from today, which the server turns into dates when it starts.
 */
package standin;

import static standin.Services.anyOf;
import static standin.Services.number;
import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import standin.BackendServer.Reply;

final class SceneryServices {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private SceneryServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        dateFromToday(data);
        server.serve("GetSceneryList", body -> sceneryList(data, body));
        server.serve("GetSceneryListByLonLat", body -> sceneriesAround(data, body));
        server.serve("getscenerynameautocomplete", body -> nameSuggestions(data, body));
        server.serve("GetSceneryDetail", body -> detail(data, body));
        server.serve("SceneryPriceSearch", body -> tickets(data, body));
        server.serve("GetSceneryImageList", body -> pictures(data, body));
        server.serve("GetCommentList", body -> comments(data, body));
        server.serve("GetBuyNoticeList", body -> buyNotices(data, body));
        server.serve("PriceCalendar", body -> priceCalendar(data, body));
        server.serve("GetSceneryShowList", body -> shows(data, body));
        server.serve("GetHaveSceneryCityList", body -> cities(data));
        server.serve("SceneryCombineOrder", body -> book(data, body, true));
        server.serve("Scenerynomembercombineorder", body -> book(data, body, false));
        String orders = "scenery/orderhandler.ashx";
        server.serve(orders, "GetOrderList", body -> orderList(data, body));
        server.serve(orders, "GetOrderDetail", body -> orderDetail(data, body));
        server.serve(orders, "CancelOrder", body -> cancel(data, body, true));
        server.serve(orders, "NoMemberCancelOrder", body -> cancel(data, body, false));
        server.serve(orders, "getSceneryExtraOrder", body -> extraOrders(data, body));
        server.serve("scenery/Paymenthandler.ashx", "sceneryalisecurepay", body -> alipay(data, body));
        server.serve("scenery/commenthandler.ashx", "OrderComment", body -> orderComment(data, body));
    }

    /** The seeded orders and comments keep days from today; they get their dates here. */
    private static void dateFromToday(Data data) {
        LocalDate today = LocalDate.now();
        for (JsonObject order : Services.objects(data.list("sceneryOrders"))) {
            if (order.has("travelDays")) {
                order.addProperty("createDate", today.plusDays((long) number(order, "createDays")) + " " + text(order, "createAt"));
                order.addProperty("travelDate", today.plusDays((long) number(order, "travelDays")).toString());
                for (String offset : new String[] {"createDays", "createAt", "travelDays"}) {
                    order.remove(offset);
                }
            }
        }
        for (JsonObject comment : Services.objects(data.list("sceneryComments"))) {
            if (comment.has("daysAgo")) {
                comment.addProperty("addtime", today.minusDays((long) number(comment, "daysAgo")).toString());
                comment.remove("daysAgo");
            }
        }
    }

    private static JsonObject find(Data data, String list, String field, String value) {
        for (JsonObject item : Services.objects(data.list(list))) {
            if (!value.isEmpty() && value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> all(Data data, String list, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject item : Services.objects(data.list(list))) {
            if (value.equals(text(item, field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** Whether the scenery matches the list's filters (themes, grade, pay type, today, price). */
    private static boolean filtered(JsonObject scenery, JsonObject body) {
        String payType = text(body, "payType");
        return anyOf(text(body, "themeId"), text(scenery, "themeId"))
                && anyOf(text(body, "gradeId"), text(scenery, "grade"))
                && (payType.isEmpty() || payType.equals("0") || payType.equals(text(scenery, "payType")))
                && (!"1".equals(text(body, "isSearchByTimeNow")) || "1".equals(text(scenery, "canBookNow")))
                && Services.within(number(scenery, "tcPrice"), text(body, "priceBegin"), text(body, "priceEnd"));
    }

    /** Sorts by the request's sortType: 1 most booked, 4 best rated; any other keeps the order. */
    private static void sort(List<JsonObject> sceneries, JsonObject body) {
        if ("1".equals(text(body, "sortType"))) {
            sceneries.sort(Services.descending("bookNum"));
        } else if ("4".equals(text(body, "sortType"))) {
            sceneries.sort(Services.descending("point"));
        }
    }

    /** The grade and theme options of the sceneries, as the list's filter shows them. */
    private static JsonObject filterInfo(List<JsonObject> sceneries) {
        Set<String> grades = new TreeSet<String>();
        Set<String> themes = new LinkedHashSet<String>();
        for (JsonObject scenery : sceneries) {
            grades.add(text(scenery, "grade"));
            themes.add(text(scenery, "themeId") + "，" + text(scenery, "themeName"));
        }
        JsonObject filterInfo = new JsonObject();
        filterInfo.addProperty("gradeST", String.join("|", grades));
        filterInfo.addProperty("themeST", String.join("|", themes));
        return filterInfo;
    }

    /**
     * The sceneries of the asked city or name, narrowed by the list's filters, sorted (1 most
     * booked, 4 best rated) and paged 10 at a time, with the grade and theme options of the city's
     * or name's sceneries. A name that matches nothing gives an empty page.
     */
    static Reply sceneryList(Data data, JsonObject body) {
        String cityId = text(body, "cityId");
        String name = text(body, "sceneryName").isEmpty() ? text(body, "keyWord") : text(body, "sceneryName");
        List<JsonObject> inPlace = new ArrayList<JsonObject>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject scenery : Services.objects(data.list("sceneries"))) {
            if ((cityId.isEmpty() || cityId.equals(text(scenery, "cityId")))
                    && (text(scenery, "sceneryName").contains(name) || text(scenery, "cityName").contains(name))) {
                inPlace.add(scenery);
                if (filtered(scenery, body)) {
                    found.add(scenery);
                }
            }
        }
        sort(found, body);
        JsonObject reply = Services.page(body, found, 10, "scenerys");
        reply.add("filterInfo", filterInfo(inPlace));
        return Reply.ok(reply);
    }

    /**
     * The sceneries within range metres of lat/lon (30 km when none is given), narrowed by the
     * filters, nearest first unless another sort is asked, each with its distance in km, paged.
     */
    static Reply sceneriesAround(Data data, JsonObject body) {
        double range = number(body, "range") > 0 ? number(body, "range") : 30000;
        List<JsonObject> inRange = new ArrayList<JsonObject>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject scenery : Services.objects(data.list("sceneries"))) {
            double metres = Services.metres(number(body, "lat"), number(body, "lon"), number(scenery, "latitude"), number(scenery, "longitude"));
            if (metres <= range) {
                JsonObject near = scenery.deepCopy();
                near.addProperty("distantce", String.format(Locale.ROOT, "%.1f", metres / 1000));
                inRange.add(near);
                if (filtered(near, body)) {
                    found.add(near);
                }
            }
        }
        found.sort(Comparator.comparingDouble(near -> Services.metres(number(body, "lat"), number(body, "lon"),
                number(near, "latitude"), number(near, "longitude"))));
        sort(found, body);
        JsonObject reply = Services.page(body, found, 10, "scenerys");
        reply.add("filterInfo", filterInfo(inRange));
        return Reply.ok(reply);
    }

    /** Up to 10 sceneries whose name or city holds the typed word. */
    static Reply nameSuggestions(Data data, JsonObject body) {
        JsonArray names = new JsonArray();
        String word = text(body, "keyWord");
        for (JsonObject scenery : Services.objects(data.list("sceneries"))) {
            if (names.size() < 10 && (text(scenery, "sceneryName").contains(word) || text(scenery, "cityName").contains(word))) {
                JsonObject name = new JsonObject();
                for (String field : new String[] {"sceneryName", "sceneryId", "themeId", "themeName", "cityId", "cityName"}) {
                    name.addProperty(field, text(scenery, field));
                }
                names.add(name);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("sceneryKeywordList", names);
        return Reply.ok(reply);
    }

    private static JsonObject intro(Data data, String sceneryId) {
        JsonObject intro = find(data, "sceneryIntros", "sceneryId", sceneryId);
        return intro == null ? new JsonObject() : intro;
    }

    /** The scenery's page: its place, brief (summary), theme, prices and its intro's sections. */
    static Reply detail(Data data, JsonObject body) {
        JsonObject scenery = find(data, "sceneries", "sceneryId", text(body, "sceneryId"));
        if (scenery == null) {
            return Reply.header("1", "1001", "景点不存在");
        }
        JsonObject intro = intro(data, text(scenery, "sceneryId"));
        JsonObject reply = new JsonObject();
        for (String field : new String[] {"sceneryId", "sceneryName", "cityId", "cityName", "themeName", "grade",
                "tcPrice", "facePrice", "address", "latitude", "longitude"}) {
            reply.addProperty(field, text(scenery, field));
        }
        reply.addProperty("themeID", text(scenery, "themeId"));
        reply.addProperty("brief", text(scenery, "summary"));
        for (String field : new String[] {"traffic", "eating", "shopping"}) {
            reply.addProperty(field, text(intro, field));
        }
        return Reply.ok(reply);
    }

    /** A ticket as the app reads it: every flag set ("0" unless the data says), no promotions. */
    private static JsonObject ticket(JsonObject data) {
        JsonObject ticket = data.deepCopy();
        for (String flag : new String[] {"realName", "identiyCard", "passport", "needEmail", "isPost", "ifTikcetOrder",
                "haveShow", "isCanCombine"}) {
            if (!ticket.has(flag)) {
                ticket.addProperty(flag, "0");
            }
        }
        ticket.addProperty("tagST", text(data, "tagST"));
        ticket.addProperty("priceRemark", text(data, "priceRemark"));
        if ("1".equals(text(data, "ifTikcetOrder"))) {
            ticket.addProperty("beginDate", LocalDate.now().toString());
            ticket.addProperty("endDate", LocalDate.now().plusDays((long) number(data, "validDays")).toString());
        }
        ticket.add("secKillPriceList", new JsonArray());
        ticket.add("salePromoList", new JsonArray());
        return ticket;
    }

    /** The scenery's tickets. */
    static Reply tickets(Data data, JsonObject body) {
        if (find(data, "sceneries", "sceneryId", text(body, "sceneryId")) == null) {
            return Reply.header("1", "1001", "景点不存在");
        }
        List<JsonObject> tickets = new ArrayList<JsonObject>();
        for (JsonObject ticket : all(data, "sceneryTickets", "sceneryId", text(body, "sceneryId"))) {
            tickets.add(ticket(ticket));
        }
        JsonObject reply = new JsonObject();
        reply.add("ticketList", Services.array(tickets));
        return Reply.ok(reply);
    }

    /** The scenery's pictures: its intro's, else its list picture. */
    static Reply pictures(Data data, JsonObject body) {
        JsonObject scenery = find(data, "sceneries", "sceneryId", text(body, "sceneryId"));
        if (scenery == null) {
            return Reply.header("1", "1001", "景点不存在");
        }
        JsonArray paths = intro(data, text(scenery, "sceneryId")).getAsJsonArray("pictures");
        if (paths == null) {
            paths = new JsonArray();
            paths.add(text(scenery, "imgPath"));
        }
        JsonArray images = new JsonArray();
        for (JsonElement path : paths) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", path.getAsString());
            image.addProperty("sceneryId", text(scenery, "sceneryId"));
            images.add(image);
        }
        JsonObject reply = new JsonObject();
        reply.add("sceneryImageList", images);
        return Reply.ok(reply);
    }

    /** 好评 for 4 and 5 stars, 中评 for 3, 差评 below. */
    private static String grade(JsonObject comment) {
        double star = number(comment, "star");
        return star >= 4 ? "好评" : star >= 3 ? "中评" : "差评";
    }

    /**
     * The scenery's comments of a type (0 all, 1 good, 2 middling, 3 bad), newest first, 5 a page,
     * with the counts of each type and the average stars. None of the type is a header reply
     * (type "0"), which the app shows as its empty tip.
     */
    static Reply comments(Data data, JsonObject body) {
        List<JsonObject> ofScenery = all(data, "sceneryComments", "sceneryId", text(body, "sceneryId"));
        ofScenery.sort(Comparator.comparing((JsonObject comment) -> text(comment, "addtime")).reversed());
        String[] grades = {"", "好评", "中评", "差评"};
        int[] counts = new int[4];
        double stars = 0;
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject comment : ofScenery) {
            JsonObject shown = comment.deepCopy();
            shown.addProperty("grade", grade(comment));
            counts[Arrays.asList(grades).indexOf(grade(comment))]++;
            stars += number(comment, "star");
            if ("0".equals(text(body, "typeId")) || text(body, "typeId").isEmpty()
                    || grade(comment).equals(grades[(int) number(body, "typeId") % 4])) {
                found.add(shown);
            }
        }
        if (found.isEmpty()) {
            return Reply.header("0", "0001", "暂无点评");
        }
        JsonObject reply = Services.page(body, found, 5, "commentList");
        JsonObject info = new JsonObject();
        info.addProperty("totalNum", String.valueOf(ofScenery.size()));
        info.addProperty("goodNum", String.valueOf(counts[1]));
        info.addProperty("midNum", String.valueOf(counts[2]));
        info.addProperty("badNum", String.valueOf(counts[3]));
        info.addProperty("hpLv", Math.round(100.0 * counts[1] / ofScenery.size()) + "%");
        reply.add("sceneryCommentInfo", info);
        reply.addProperty("starNum", String.format(Locale.ROOT, "%.1f", stars / ofScenery.size()));
        return Reply.ok(reply);
    }

    private static JsonObject notice(String name, String cont) {
        JsonObject notice = new JsonObject();
        notice.addProperty("name", name);
        notice.addProperty("cont", cont);
        return notice;
    }

    /** The buy notices: opening hours, where to take the tickets, and the scenery's notice. */
    static Reply buyNotices(Data data, JsonObject body) {
        JsonObject scenery = find(data, "sceneries", "sceneryId", text(body, "sceneryId"));
        if (scenery == null) {
            return Reply.header("1", "1001", "景点不存在");
        }
        JsonObject intro = intro(data, text(scenery, "sceneryId"));
        JsonArray notices = new JsonArray();
        notices.add(notice("开放时间", intro.has("openTime") ? text(intro, "openTime") : "08:00-17:00"));
        notices.add(notice("取票地点", intro.has("pickup") ? text(intro, "pickup") : text(scenery, "address")));
        if (intro.has("notice")) {
            notices.add(notice("温馨提示", text(intro, "notice")));
        }
        JsonObject buyNotice = new JsonObject();
        buyNotice.addProperty("type", "1");
        buyNotice.addProperty("typeName", "预订须知");
        buyNotice.add("noticeInfoList", notices);
        JsonArray list = new JsonArray();
        list.add(buyNotice);
        JsonObject reply = new JsonObject();
        reply.addProperty("openTimeDesc", text(notices.get(0).getAsJsonObject(), "cont"));
        reply.add("buyNoticeList", list);
        return Reply.ok(reply);
    }

    private static boolean weekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    /**
     * Why the ticket can't be had on the day, or null: a past day, today when the scenery sells
     * only ahead, the scenery's closing day of the week.
     */
    private static String refusal(Data data, JsonObject ticket, LocalDate day) {
        JsonObject scenery = find(data, "sceneries", "sceneryId", text(ticket, "sceneryId"));
        JsonObject intro = intro(data, text(ticket, "sceneryId"));
        if (day.isBefore(LocalDate.now()) || (day.equals(LocalDate.now()) && !"1".equals(text(scenery, "canBookNow")))) {
            return "所选日期不可预订，请重新选择游玩日期";
        }
        if (intro.has("closedWeekday") && day.getDayOfWeek() == DayOfWeek.of((int) number(intro, "closedWeekday"))) {
            return "景区" + day + "闭园，请选择其他日期";
        }
        return null;
    }

    /** The ticket's price on the day: its price, raised at weekends by its weekend rise. */
    private static double dayPrice(JsonObject ticket, LocalDate day) {
        return number(ticket, "amountAdvice") + (weekend(day) ? number(ticket, "weekendAdd") : 0);
    }

    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
    }

    /**
     * The ticket's price on each day it can be had, from the asked month (travelDate) for
     * monthCount months, with the ticket's terms; a ticket whose data has "dayIsPost" has its
     * day prices mailed as that says.
     */
    static Reply priceCalendar(Data data, JsonObject body) {
        JsonObject ticket = find(data, "sceneryTickets", "priceId", text(body, "priceId"));
        if (ticket == null || !text(ticket, "sceneryId").equals(text(body, "sceneryId"))) {
            return Reply.header("1", "2001", "该门票暂不可预订");
        }
        LocalDate from;
        try {
            from = LocalDate.parse(text(body, "travelDate"));
        } catch (DateTimeParseException e) {
            from = LocalDate.now();
        }
        LocalDate to = from.plusMonths(Math.max(1, (long) number(body, "monthCount")));
        JsonArray days = new JsonArray();
        for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
            if (refusal(data, ticket, day) == null) {
                JsonObject price = new JsonObject();
                price.addProperty("date", day.toString());
                price.addProperty("amount", money(dayPrice(ticket, day)));
                price.addProperty("priceId", text(ticket, "priceId"));
                price.addProperty("sceneryId", text(ticket, "sceneryId"));
                days.add(price);
            }
        }
        JsonObject terms = ticket(ticket);
        JsonObject dict = new JsonObject();
        dict.addProperty("priceId", text(ticket, "priceId"));
        dict.addProperty("fName", text(ticket, "firstName"));
        dict.addProperty("isPost", ticket.has("dayIsPost") ? text(ticket, "dayIsPost") : text(terms, "isPost"));
        dict.addProperty("postMoney", text(ticket, "postMoney"));
        dict.addProperty("minT", text(ticket, "minTicket"));
        dict.addProperty("maxT", text(ticket, "maxTicket"));
        dict.addProperty("haveShow", text(terms, "haveShow"));
        dict.addProperty("isNeedPassport", text(terms, "passport"));
        dict.add("salePromoList", new JsonArray());
        JsonArray dicts = new JsonArray();
        dicts.add(dict);
        JsonObject reply = new JsonObject();
        reply.addProperty("isServiceMac", "0");
        reply.add("dailyPriceList", days);
        reply.add("ticketDictList", dicts);
        return Reply.ok(reply);
    }

    private static List<JsonObject> showsOn(Data data, String priceId, LocalDate day) {
        List<JsonObject> shows = new ArrayList<JsonObject>();
        for (JsonObject show : Services.objects(data.list("sceneryShows"))) {
            if (anyOf(priceId, text(show, "priceIds")) && (!"1".equals(text(show, "weekendOnly")) || weekend(day))) {
                shows.add(show);
            }
        }
        return shows;
    }

    /** The shows of the ticket on the travel day (weekend-only shows at weekends). */
    static Reply shows(Data data, JsonObject body) {
        List<JsonObject> shows;
        try {
            shows = showsOn(data, text(body, "priceId"), LocalDate.parse(text(body, "travelDate")));
        } catch (DateTimeParseException e) {
            return Reply.header("1", "2001", "请选择游玩日期");
        }
        if (shows.isEmpty()) {
            return Reply.header("1", "2004", "该日暂无演出场次");
        }
        JsonObject reply = new JsonObject();
        reply.add("showList", Services.array(shows));
        return Reply.ok(reply);
    }

    /** The cities that have sceneries, with how many, and a version that changes with the list. */
    static Reply cities(Data data) {
        JsonArray cities = new JsonArray();
        for (JsonObject city : Services.objects(data.list("sceneryCities"))) {
            int count = all(data, "sceneries", "cityId", text(city, "cityId")).size();
            if (count > 0) {
                JsonObject shown = city.deepCopy();
                shown.addProperty("count", String.valueOf(count));
                cities.add(shown);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("dataVersion", String.valueOf(Math.abs(cities.toString().hashCode())));
        reply.add("sceneryCityList", cities);
        return Reply.ok(reply);
    }

    /** Tickets of the price and day in orders not cancelled. */
    private static int booked(Data data, String priceId, String day) {
        int booked = 0;
        for (JsonObject order : all(data, "sceneryOrders", "priceId", priceId)) {
            if (day.equals(text(order, "travelDate")) && !"1".equals(text(order, "cancelled"))) {
                booked += (int) number(order, "tickets");
            }
        }
        return booked;
    }

    private static JsonObject object(JsonObject body, String field) {
        return body.has(field) && body.get(field).isJsonObject() ? body.getAsJsonObject(field) : new JsonObject();
    }

    private static JsonArray list(JsonObject body, String field) {
        return body.has(field) && body.get(field).isJsonArray() ? body.getAsJsonArray(field) : new JsonArray();
    }

    /**
     * A booking: each ticket of the request is checked against the data (ticket of the scenery,
     * count within its limits, a day it can be had, the day's price, one traveller a ticket for
     * real-name tickets, the show, the tickets left that day) and stored in "sceneryOrders", for
     * the member or, for a guest, the contact mobile. The same unpaid ticket, day and mobile
     * booked again is answered as a repeat (isRepeat "1") and not stored when the request checks
     * for repeats. Any refusal refuses the whole booking.
     */
    static Reply book(Data data, JsonObject body, boolean asMember) {
        JsonObject member = Services.member(data, text(body, "memberId"));
        if (asMember && member == null) {
            return Reply.header("1", "1003", "会员信息有误，请重新登录");
        }
        String mobile = text(object(body, "bookInfo"), "bookMobile").isEmpty() ? text(body, "travelerMobile")
                : text(object(body, "bookInfo"), "bookMobile");
        List<JsonObject> orders = new ArrayList<JsonObject>();
        JsonArray success = new JsonArray();
        for (JsonElement sceneryElement : list(body, "sceneryList")) {
            JsonObject scenery = find(data, "sceneries", "sceneryId", text(sceneryElement.getAsJsonObject(), "sceneryId"));
            for (JsonElement element : list(sceneryElement.getAsJsonObject(), "ticketList")) {
                JsonObject wanted = element.getAsJsonObject();
                JsonObject ticket = find(data, "sceneryTickets", "priceId", text(wanted, "priceId"));
                if (scenery == null || ticket == null || !text(ticket, "sceneryId").equals(text(scenery, "sceneryId"))) {
                    return Reply.header("1", "2001", "该门票暂不可预订");
                }
                int count = (int) number(wanted, "tickets");
                if (count < number(ticket, "minTicket") || count > number(ticket, "maxTicket")) {
                    return Reply.header("1", "2005", text(ticket, "firstName") + "每单可订" + text(ticket, "minTicket") + "-"
                            + text(ticket, "maxTicket") + "张");
                }
                LocalDate day;
                try {
                    day = LocalDate.parse(text(wanted, "travelDate"));
                } catch (DateTimeParseException e) {
                    return Reply.header("1", "2006", "请选择游玩日期");
                }
                boolean fixedPeriod = "1".equals(text(ticket, "ifTikcetOrder"));
                String refused = fixedPeriod ? null : refusal(data, ticket, day);
                if (refused != null) {
                    return Reply.header("1", "2003", refused);
                }
                if (number(wanted, "amount") != (fixedPeriod ? number(ticket, "amountAdvice") : dayPrice(ticket, day))) {
                    return Reply.header("1", "2002", "门票价格已变动，请重新选择游玩日期");
                }
                if ("1".equals(text(ticket, "realName")) && list(body, "realBookList").size() != count) {
                    return Reply.header("1", "2007", "实名制门票请填写每位游客的信息");
                }
                List<JsonObject> shows = showsOn(data, text(ticket, "priceId"), day);
                JsonObject show = null;
                for (JsonObject each : shows) {
                    show = text(each, "showId").equals(text(wanted, "showId")) ? each : show;
                }
                if ("1".equals(text(ticket, "haveShow")) && show == null) {
                    return Reply.header("1", "2004", "请选择演出场次");
                }
                JsonObject repeat = null;
                for (JsonObject order : all(data, "sceneryOrders", "priceId", text(ticket, "priceId"))) {
                    if ("1".equals(text(wanted, "checkRepeat")) && day.toString().equals(text(order, "travelDate"))
                            && mobile.equals(text(order, "bookMobile")) && "0".equals(text(order, "paid"))
                            && "0".equals(text(order, "cancelled"))) {
                        repeat = order;
                    }
                }
                int left = (int) number(ticket, "stock") - booked(data, text(ticket, "priceId"), day.toString());
                if (repeat == null && count > left) {
                    return Reply.header("1", "2008", left <= 0 ? "很抱歉，" + text(ticket, "firstName") + day + "的门票已售完"
                            : "很抱歉，" + text(ticket, "firstName") + day + "仅剩" + left + "张");
                }
                JsonObject order = repeat != null ? repeat
                        : newOrder(data, body, member, scenery, ticket, wanted, day, show, mobile, orders);
                JsonObject done = new JsonObject();
                for (String field : new String[] {"orderId", "serialId", "priceId", "sceneryId", "sceneryName", "memberId"}) {
                    done.addProperty(field, text(order, field));
                }
                done.addProperty("priceName", text(ticket, "firstName"));
                done.addProperty("ticketName", text(ticket, "firstName"));
                done.addProperty("isRepeat", order == repeat ? "1" : "0");
                success.add(done);
            }
        }
        if (success.size() == 0) {
            return Reply.header("1", "2001", "请选择要预订的门票");
        }
        orders.forEach(data.list("sceneryOrders")::add);
        JsonObject reply = new JsonObject();
        reply.add("orderSuccessList", success);
        reply.add("orderFaultList", new JsonArray());
        return Reply.ok(reply);
    }

    private static JsonObject newOrder(Data data, JsonObject body, JsonObject member, JsonObject scenery, JsonObject ticket,
            JsonObject wanted, LocalDate day, JsonObject show, String mobile, List<JsonObject> pending) {
        long last = 0;
        for (JsonObject order : Services.objects(data.list("sceneryOrders"))) {
            last = Math.max(last, (long) number(order, "orderId"));
        }
        String orderId = String.valueOf(last + 1 + pending.size());
        int count = (int) number(wanted, "tickets");
        double post = "1".equals(text(ticket, "isPost")) ? number(ticket, "postMoney") : 0;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("serialId", "SC" + orderId);
        order.addProperty("memberId", member == null ? "" : text(member, "memberId"));
        order.addProperty("amount", money(number(wanted, "amount") * count + post));
        order.addProperty("createDate", LocalDateTime.now().format(MINUTE));
        order.addProperty("paid", "0");
        order.addProperty("cancelled", "0");
        order.addProperty("sceneryId", text(scenery, "sceneryId"));
        order.addProperty("sceneryName", text(scenery, "sceneryName"));
        order.addProperty("priceId", text(ticket, "priceId"));
        order.addProperty("tickets", String.valueOf(count));
        order.addProperty("price", text(wanted, "amount"));
        order.addProperty("postMoney", money(post));
        order.addProperty("travelDate", day.toString());
        if (show != null) {
            order.addProperty("showId", text(show, "showId"));
        }
        JsonObject bookInfo = object(body, "bookInfo");
        order.addProperty("bookMan", text(bookInfo, "bookMan").isEmpty() ? text(body, "travelerName") : text(bookInfo, "bookMan"));
        order.addProperty("bookMobile", mobile);
        JsonArray travellers = new JsonArray();
        for (JsonElement each : list(body, "realBookList")) {
            JsonObject traveller = new JsonObject();
            traveller.addProperty("isRealName", "1");
            traveller.addProperty("name", text(each.getAsJsonObject(), "realBookName"));
            traveller.addProperty("mobile", text(each.getAsJsonObject(), "realBookMobile"));
            traveller.addProperty("cardType", text(each.getAsJsonObject(), "realBookCardType"));
            traveller.addProperty("idCardNo", text(each.getAsJsonObject(), "realBookIdCard"));
            traveller.addProperty("passport", text(each.getAsJsonObject(), "realBookPassPort"));
            travellers.add(traveller);
        }
        order.add("travellers", travellers);
        pending.add(order);
        return order;
    }

    /** The order's ticket, with the order's own fields for what the data no longer holds. */
    private static JsonObject orderTicket(Data data, JsonObject order) {
        JsonObject ticket = find(data, "sceneryTickets", "priceId", text(order, "priceId"));
        return ticket == null ? new JsonObject() : ticket;
    }

    private static boolean payOnline(Data data, JsonObject order) {
        return "1".equals(text(orderTicket(data, order), "payMode"));
    }

    /** The last day the order can be used: its travel day, or a fixed-period ticket's end. */
    private static LocalDate lastDay(Data data, JsonObject order) {
        LocalDate day = LocalDate.parse(text(order, "travelDate"));
        return "1".equals(text(orderTicket(data, order), "ifTikcetOrder"))
                ? day.plusDays((long) number(orderTicket(data, order), "validDays")) : day;
    }

    /** In progress: neither cancelled nor past its last day. */
    private static boolean inProgress(Data data, JsonObject order) {
        return !"1".equals(text(order, "cancelled")) && !lastDay(data, order).isBefore(LocalDate.now());
    }

    private static boolean toPay(Data data, JsonObject order) {
        return inProgress(data, order) && payOnline(data, order) && !"1".equals(text(order, "paid"));
    }

    /** What the app shows for the order: cancelled, done, to pay, or booked. */
    private static String status(Data data, JsonObject order) {
        if ("1".equals(text(order, "cancelled"))) {
            return "已取消";
        }
        if (!inProgress(data, order)) {
            return "已完成";
        }
        return toPay(data, order) ? "待付款" : "预订成功";
    }

    /** "1" in progress, "0" done, "2" cancelled (the list's badge colours). */
    private static String statusCode(Data data, JsonObject order) {
        return "1".equals(text(order, "cancelled")) ? "2" : inProgress(data, order) ? "1" : "0";
    }

    /** Whose order it is: a member's by memberId, a guest's by the booking mobile. */
    private static boolean owns(JsonObject order, String memberId, String mobile) {
        return memberId.isEmpty() ? !mobile.isEmpty() && text(order, "memberId").isEmpty() && mobile.equals(text(order, "bookMobile"))
                : memberId.equals(text(order, "memberId"));
    }

    /**
     * The member's orders of a tab (orderType 1 in progress, 2 done or cancelled), newest first,
     * 20 a page.
     */
    static Reply orderList(Data data, JsonObject body) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "1003", "会员信息有误，请重新登录");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : all(data, "sceneryOrders", "memberId", text(body, "memberId"))) {
            if (inProgress(data, order) == !"2".equals(text(body, "orderType"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"orderId", "sceneryId", "tickets", "travelDate", "bookMobile"}) {
                    row.addProperty(field, text(order, field));
                }
                row.addProperty("sceneryName", text(scenery(data, order), "sceneryName"));
                row.addProperty("postMoney", order.has("postMoney") ? text(order, "postMoney") : "0");
                row.addProperty("orderSerialId", text(order, "serialId"));
                row.addProperty("createTime", text(order, "createDate"));
                row.addProperty("totalAmount", text(order, "amount"));
                row.addProperty("ticketName", text(orderTicket(data, order), "firstName"));
                row.addProperty("orderType", inProgress(data, order) ? "1" : "2");
                row.addProperty("orderTypeDesc", status(data, order));
                row.addProperty("orderStatus", statusCode(data, order));
                row.addProperty("paymentType", payOnline(data, order) ? "在线支付" : "景区现付");
                row.addProperty("orderFrom", "0");
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        return Reply.ok(Services.page(body, found, 20, "orderList"));
    }

    private static JsonObject scenery(Data data, JsonObject order) {
        JsonObject scenery = find(data, "sceneries", "sceneryId", text(order, "sceneryId"));
        return scenery == null ? new JsonObject() : scenery;
    }

    /** The order by serial id or order id. */
    private static JsonObject order(Data data, String serialId, String orderId) {
        JsonObject order = find(data, "sceneryOrders", "serialId", serialId);
        return order != null ? order : find(data, "sceneryOrders", "orderId", orderId);
    }

    /** The order as its detail page shows it. */
    private static JsonObject detailOf(Data data, JsonObject order) {
        JsonObject ticket = orderTicket(data, order);
        JsonObject detail = new JsonObject();
        for (String field : new String[] {"orderId", "memberId", "sceneryId", "priceId", "tickets", "amount", "travelDate",
                "bookMan", "bookMobile"}) {
            detail.addProperty(field, text(order, field));
        }
        detail.addProperty("postMoney", order.has("postMoney") ? text(order, "postMoney") : "0");
        detail.addProperty("orderSerialId", text(order, "serialId"));
        detail.addProperty("sceneryName", text(scenery(data, order), "sceneryName"));
        detail.addProperty("address", text(scenery(data, order), "address"));
        detail.addProperty("ticketTypeName", text(ticket, "firstName"));
        detail.addProperty("getTicketStyle", text(ticket, "getTicketMode"));
        detail.addProperty("getTicketMode", text(ticket, "getTicketMode"));
        detail.addProperty("createTime", text(order, "createDate"));
        detail.addProperty("orderStatus", statusCode(data, order));
        detail.addProperty("orderStatusDesc", status(data, order));
        detail.addProperty("paymentType", payOnline(data, order) ? "在线支付" : "景区现付");
        detail.addProperty("payState", text(order, "paid"));
        detail.addProperty("ifNeedPay", toPay(data, order) ? "1" : "0");
        detail.addProperty("ifCanCancel", inProgress(data, order) ? "1" : "0");
        detail.addProperty("ifCanDianPing", !inProgress(data, order) && !"1".equals(text(order, "cancelled"))
                && !"1".equals(text(order, "commented")) ? "1" : "0");
        detail.addProperty("shortNumber", toPay(data, order) || "1".equals(text(order, "cancelled")) ? ""
                : text(order, "orderId").substring(Math.max(0, text(order, "orderId").length() - 6)));
        detail.addProperty("returnCashMoney", "0.00");
        detail.addProperty("orderFrom", "0");
        detail.addProperty("isServiceMac", "0");
        if ("1".equals(text(ticket, "ifTikcetOrder"))) {
            detail.addProperty("isYuyueOrder", "1");
            detail.addProperty("soeTravelBeginDate", text(order, "travelDate"));
            detail.addProperty("soeTravelEndDate", lastDay(data, order).toString());
        }
        JsonArray travellers = order.has("travellers") ? order.getAsJsonArray("travellers") : new JsonArray();
        if (travellers.size() == 0) {
            JsonObject booker = new JsonObject();
            booker.addProperty("name", text(order, "bookMan"));
            booker.addProperty("mobile", text(order, "bookMobile"));
            travellers = new JsonArray();
            travellers.add(booker);
        }
        detail.add("realNameModel", travellers);
        return detail;
    }

    /** The order of the member (a guest's order, without one) by its serial id. */
    static Reply orderDetail(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderSerialId"), "");
        if (order == null || !text(body, "memberId").equals(text(order, "memberId"))) {
            return Reply.header("1", "3001", "订单不存在");
        }
        return Reply.ok(detailOf(data, order));
    }

    /**
     * Cancels the member's (or, without a member, the mobile's) order, while it is in progress.
     */
    static Reply cancel(Data data, JsonObject body, boolean asMember) {
        JsonObject order = order(data, text(body, "serialId"), text(body, "orderId"));
        if (order == null || !owns(order, asMember ? text(body, "memberId") : "", text(body, "bookMobile"))
                || asMember && text(body, "memberId").isEmpty()) {
            return Reply.header("1", "3001", "订单不存在");
        }
        if ("1".equals(text(order, "cancelled"))) {
            return Reply.header("1", "3002", "订单已取消");
        }
        if (!inProgress(data, order)) {
            return Reply.header("1", "3003", "已过游玩日期，订单不能取消");
        }
        order.addProperty("cancelled", "1");
        return Reply.ok(new JsonObject());
    }

    /** The member's orders of the lists, as their detail, with the ways to pay them. */
    static Reply extraOrders(Data data, JsonObject body) {
        JsonArray details = new JsonArray();
        JsonArray serialIds = list(body, "orderSerialIdList");
        JsonArray orderIds = list(body, "orderIdList");
        for (int i = 0; i < Math.max(serialIds.size(), orderIds.size()); i++) {
            JsonObject order = order(data, i < serialIds.size() ? serialIds.get(i).getAsString() : "",
                    i < orderIds.size() ? orderIds.get(i).getAsString() : "");
            if (order == null || !owns(order, text(body, "memberId"), text(order, "bookMobile"))) {
                return Reply.header("1", "3001", "订单不存在");
            }
            details.add(detailOf(data, order));
        }
        JsonObject alipay = new JsonObject();
        alipay.addProperty("payType", "16");
        alipay.addProperty("payName", "支付宝");
        alipay.addProperty("payTypeDesc", "支付宝客户端支付");
        JsonArray payList = new JsonArray();
        payList.add(alipay);
        JsonObject reply = new JsonObject();
        reply.add("sceneryOrderDetailList", details);
        reply.add("payList", payList);
        return Reply.ok(reply);
    }

    /**
     * The Alipay order string for the listed orders, each still to be paid: their serial ids,
     * what they are for and the sum to pay.
     */
    static Reply alipay(Data data, JsonObject body) {
        JsonArray serialIds = list(body, "serialIdList");
        JsonArray orderIds = list(body, "orderIdList");
        List<String> serials = new ArrayList<String>();
        List<String> subjects = new ArrayList<String>();
        double total = 0;
        for (int i = 0; i < Math.max(serialIds.size(), orderIds.size()); i++) {
            JsonObject order = order(data, i < serialIds.size() ? serialIds.get(i).getAsString() : "",
                    i < orderIds.size() ? orderIds.get(i).getAsString() : "");
            if (order == null || !owns(order, text(body, "memberId"), text(order, "bookMobile"))) {
                return Reply.header("1", "3001", "订单不存在");
            }
            if (!toPay(data, order)) {
                return Reply.header("1", "3004", "订单" + text(order, "serialId") + status(data, order) + "，无需支付");
            }
            if (!serials.contains(text(order, "serialId"))) {
                serials.add(text(order, "serialId"));
                subjects.add(text(scenery(data, order), "sceneryName") + " " + text(orderTicket(data, order), "firstName")
                        + " x" + text(order, "tickets"));
                total += number(order, "amount");
            }
        }
        if (serials.isEmpty()) {
            return Reply.header("1", "3001", "订单不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("requestUionXml", "<alipay><out_trade_no>" + String.join(",", serials) + "</out_trade_no><subject>"
                + String.join("；", subjects) + "</subject><total_fee>" + String.format(Locale.ROOT, "%.2f", total) + "</total_fee></alipay>");
        return Reply.ok(reply);
    }

    /**
     * The member's comment on the order of orderId, done and not yet commented: added to the
     * scenery's comments with the result stars.
     */
    static Reply orderComment(Data data, JsonObject body) {
        JsonObject member = Services.member(data, text(body, "creatorId"));
        if (member == null) {
            return Reply.header("1", "1003", "会员信息有误，请重新登录");
        }
        JsonObject order = null;
        for (JsonObject each : all(data, "sceneryOrders", "memberId", text(member, "memberId"))) {
            boolean open = !inProgress(data, each) && !"1".equals(text(each, "cancelled")) && !"1".equals(text(each, "commented"));
            if (open && text(body, "orderId").equals(text(each, "orderId"))) {
                order = each;
            }
        }
        if (order == null) {
            return Reply.header("1", "3005", "没有可点评的订单");
        }
        if (text(body, "commentContent").trim().isEmpty() || number(body, "resultPoint") < 1 || number(body, "resultPoint") > 5) {
            return Reply.header("1", "3006", "请填写点评内容并打分");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("sceneryId", text(order, "sceneryId"));
        comment.addProperty("dpUser", text(member, "userName"));
        comment.addProperty("star", text(body, "resultPoint"));
        comment.addProperty("addtime", LocalDate.now().toString());
        comment.addProperty("content", text(body, "commentContent"));
        comment.addProperty("dpid", "DP" + text(order, "orderId"));
        data.list("sceneryComments").add(comment);
        order.addProperty("commented", "1");
        JsonObject reply = new JsonObject();
        reply.addProperty("dpId", text(comment, "dpid"));
        reply.addProperty("ifGood", "好评".equals(grade(comment)) ? "1" : "0");
        return Reply.ok(reply);
    }
}
