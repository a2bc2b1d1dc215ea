/*
 * The stand-in backend's train services (part of the stand-in server in stubs/server), and the
 * calendar's holidays that every area's calendar asks for. A train runs daily along its stops;
 * it is found between two stations only when both are its stops in that order, its times and
 * days come from the stops, a seat's price from the seat's full-route price pro rata to the
 * distance, and the seats left from the seat's count less the tickets of the live orders for
 * that train and day. Orders are kept in the data list "trainOrders".
 */
package standin;

import static standin.Services.number;
import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import standin.BackendServer.Reply;

final class TrainServices {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FLOW = {"提交订单", "支付", "出票", "出行"};

    private TrainServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        seedOrders(data);
        // The train home page's settings: pre-sale period, switches and help links.
        server.serve("gettrainhomeindex", body -> Reply.ok(data.object("trainHomeIndex")));
        server.serve("getpresaleperiod", body -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("preSalePeriod", text(data.object("trainHomeIndex"), "preSalePeriod"));
            return Reply.ok(reply);
        });
        server.serve("GetCalendarHolidayWithBuJia", body -> holidays(data, true));
        server.serve("GetCalendarHoliday", body -> holidays(data, false));
        server.serve("GetTrainAllCityV2", body -> cities(data, body));
        server.serve("GetTrainscheduleBySrcDestNew", body -> schedule(data, body));
        server.serve("gettrainschedulebynonew", body -> stops(data, body));
        server.serve("prebookcheck", body -> preBookCheck(data, body));
        server.serve("gettraininsurances", body -> {
            // an insurance with a minimum ticket price covers the tickets from that price on
            List<JsonObject> offered = new ArrayList<JsonObject>();
            for (JsonObject insurance : Services.objects(data.list("trainInsurances"))) {
                if (number(insurance, "minTicketPrice") <= number(body, "trainTicketPrice")) {
                    offered.add(insurance);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("insuranceInfo", Services.array(offered));
            return Reply.ok(reply);
        });
        server.serve("trainseatprice", body -> seatPrice(data, body));
        // The binding check only looks for the memberId in the data's tcBound12306 list, so no
        // 12306 account is asked about or verified.
        server.serve("traintcbind12306check", body -> Services.member(data, text(body, "memberId")) == null
                ? Reply.header("1", "2001", "请先登录")
                : booking(data).getAsJsonArray("tcBound12306").contains(body.get("memberId")) ? Reply.ok(new JsonObject())
                : Reply.header("1", "2002", "请先绑定12306账号"));
        server.serve("trainordersubmit", body -> submit(data, body));
        server.serve("gettrainorderdetails", body -> orderReply(data, body, TrainServices::detail));
        server.serve("alisecurepaypayment", body -> orderReply(data, body, TrainServices::alipay));
        server.serve("trainordercancel", body -> orderReply(data, body, TrainServices::cancel));
        server.serve("trainorderdisappear", body -> orderReply(data, body, TrainServices::delete));
    }

    private static JsonObject booking(Data data) {
        return data.object("trainBooking");
    }

    // ---- calendar

    /**
     * The holidays of this year and the next, each day of a holiday by its name (type 1); with
     * make-up days, the weekend days nearest a holiday that are worked (type 2) for its weekdays
     * off beyond its statutory days, the one before it first.
     */
    static Reply holidays(Data data, boolean makeUpDays) {
        TreeMap<LocalDate, JsonObject> days = new TreeMap<LocalDate, JsonObject>();
        int year = LocalDate.now().getYear();
        for (int y = year; y <= year + 1; y++) {
            for (JsonObject holiday : Services.objects(data.list("calendarHolidays"))) {
                // Each holiday falls on the same month and day every year here. In China, dates
                // such as the Spring Festival follow the lunar calendar, and the official days off
                // and make-up working days are announced each year rather than derived by a rule,
                // so these dates can differ from the real ones.
                LocalDate first = LocalDate.parse(y + "-" + text(holiday, "monthDay"));
                int length = Math.max(1, (int) number(holiday, "days"));
                int weekdaysOff = 0;
                for (LocalDate day = first; day.isBefore(first.plusDays(length)); day = day.plusDays(1)) {
                    days.put(day, holiday(day, text(holiday, "holidayName"), "1"));
                    weekdaysOff += weekend(day) ? 0 : 1;
                }
                LocalDate before = first.minusDays(1);
                LocalDate after = first.plusDays(length);
                for (int i = 0; makeUpDays && holiday.has("offDays") && i < weekdaysOff - (int) number(holiday, "offDays"); i++) {
                    if (i % 2 == 0) {
                        while (!weekend(before)) {
                            before = before.minusDays(1);
                        }
                        days.put(before, holiday(before, "班", "2"));
                        before = before.minusDays(1);
                    } else {
                        while (!weekend(after)) {
                            after = after.plusDays(1);
                        }
                        days.put(after, holiday(after, "班", "2"));
                        after = after.plusDays(1);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("calendarHolidayBJList", Services.array(new ArrayList<JsonObject>(days.values())));
        return Reply.ok(reply);
    }

    private static boolean weekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static JsonObject holiday(LocalDate day, String name, String type) {
        JsonObject holiday = new JsonObject();
        holiday.addProperty("holidayDate", day.toString());
        holiday.addProperty("holidayName", name);
        holiday.addProperty("holidayType", type);
        return holiday;
    }

    // ---- stations and trains

    /**
     * The stations to pick from, grouped by the first letter of their pinyin: each city, and each
     * of its stations named otherwise; nothing when the app already holds the latest version.
     */
    static Reply cities(Data data, JsonObject body) {
        String version = text(booking(data), "cityVersion");
        TreeMap<String, JsonArray> tags = new TreeMap<String, JsonArray>();
        if (!version.equals(text(body, "dataVersion"))) {
            for (JsonObject city : Services.objects(data.list("trainCities"))) {
                addCity(tags, text(city, "cName"), text(city, "cPY"), text(city, "cPYS"), text(city, "isHot"));
                for (JsonObject station : Services.objects(city.getAsJsonArray("stations"))) {
                    if (!text(station, "name").equals(text(city, "cName"))) {
                        addCity(tags, text(station, "name"), text(station, "py"), text(station, "pys"), "0");
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        tags.forEach((title, cities) -> {
            JsonObject tag = new JsonObject();
            tag.addProperty("title", title);
            tag.add("trainCityList", cities);
            list.add(tag);
        });
        JsonObject reply = new JsonObject();
        reply.add("trainCityTags", list);
        reply.addProperty("latestVersion", version);
        return Reply.ok(reply);
    }

    private static void addCity(TreeMap<String, JsonArray> tags, String name, String py, String pys, String hot) {
        JsonObject city = new JsonObject();
        city.addProperty("cName", name);
        city.addProperty("cPY", py);
        city.addProperty("cPYS", pys);
        city.addProperty("isHot", hot);
        tags.computeIfAbsent(py.substring(0, 1).toUpperCase(), t -> new JsonArray()).add(city);
    }

    /** The station names a query names: a station itself, or every station of a city. */
    private static Set<String> stations(Data data, String query) {
        Set<String> names = new LinkedHashSet<String>();
        for (JsonObject city : Services.objects(data.list("trainCities"))) {
            for (JsonObject station : Services.objects(city.getAsJsonArray("stations"))) {
                if (query.equals(text(city, "cName")) || query.equals(text(station, "name"))) {
                    names.add(text(station, "name"));
                }
            }
        }
        return names;
    }

    private static String pinyin(Data data, String query) {
        for (JsonObject city : Services.objects(data.list("trainCities"))) {
            for (JsonObject station : Services.objects(city.getAsJsonArray("stations"))) {
                if (query.equals(text(station, "name"))) {
                    return text(station, "py");
                }
            }
            if (query.equals(text(city, "cName"))) {
                return text(city, "cPY");
            }
        }
        return "";
    }

    private static JsonObject train(Data data, String trainNo) {
        for (JsonObject train : Services.objects(data.list("trains"))) {
            if (text(train, "trainNum").equalsIgnoreCase(trainNo)) {
                return train;
            }
        }
        return null;
    }

    private static List<JsonObject> stopsOf(JsonObject train) {
        return Services.objects(train.getAsJsonArray("stops"));
    }

    /** The index of the train's first stop among from, and of its next stop among to, or null. */
    private static int[] segment(JsonObject train, Set<String> from, Set<String> to) {
        List<JsonObject> stops = stopsOf(train);
        for (int i = 0; i < stops.size(); i++) {
            if (from.contains(text(stops.get(i), "place"))) {
                for (int j = i + 1; j < stops.size(); j++) {
                    if (to.contains(text(stops.get(j), "place"))) {
                        return new int[] {i, j};
                    }
                }
            }
        }
        return null;
    }

    /** When the train leaves (fromTime) or reaches (toTime) a stop, for a run that starts on day. */
    private static LocalDateTime at(JsonObject stop, String time, LocalDate start) {
        return start.plusDays((long) number(stop, "day")).atTime(LocalTime.parse(text(stop, time)));
    }

    /** The day the train leaves its first stop so as to leave stop i on the given date. */
    private static LocalDate runStart(JsonObject train, int i, LocalDate date) {
        return date.minusDays((long) number(stopsOf(train).get(i), "day"));
    }

    /** A price on the 0.5 yuan step, as the app shows it ("553.0", "276.5"). */
    private static String price(double yuan) {
        return String.valueOf(Math.round(yuan * 2) / 2.0);
    }

    private static double seatPriceOf(JsonObject train, JsonObject seat, int[] seg) {
        List<JsonObject> stops = stopsOf(train);
        double miles = number(stops.get(seg[1]), "mile") - number(stops.get(seg[0]), "mile");
        return Math.round(number(seat, "fullPrice") * miles / number(stops.get(stops.size() - 1), "mile") * 2) / 2.0;
    }

    /** Tickets of the seat class sold on the train's run of that day, by the live orders. */
    private static int sold(Data data, String trainNo, LocalDate start, String seatName) {
        int sold = 0;
        for (JsonObject order : Services.objects(data.list("trainOrders"))) {
            JsonObject train = train(data, text(order, "trainNo"));
            if (train != null && text(order, "trainNo").equals(trainNo) && live(data, order)
                    && runStart(train, stopIndex(train, text(order, "fromStation")),
                            LocalDateTime.parse(text(order, "fromDateTime"), DATE_TIME).toLocalDate()).equals(start)) {
                for (JsonObject passenger : Services.objects(order.getAsJsonArray("passengers"))) {
                    sold += text(passenger, "seatName").equals(seatName) ? 1 : 0;
                }
            }
        }
        return sold;
    }

    private static int stopIndex(JsonObject train, String place) {
        List<JsonObject> stops = stopsOf(train);
        for (int i = 0; i < stops.size(); i++) {
            if (text(stops.get(i), "place").equals(place)) {
                return i;
            }
        }
        return 0;
    }

    private static int left(Data data, JsonObject train, JsonObject seat, LocalDate start) {
        return Math.max(0, (int) number(seat, "count") - sold(data, text(train, "trainNum"), start, text(seat, "seatCn")));
    }

    /** Whether the train still sells for its departure: until stopSaleMinutes before it. */
    private static boolean onSale(Data data, LocalDateTime departure) {
        return LocalDateTime.now().plusMinutes((long) number(booking(data), "stopSaleMinutes")).isBefore(departure);
    }

    /** The query date, or null when it is not a day of the pre-sale period (today on). */
    private static LocalDate saleDay(Data data, String text) {
        try {
            LocalDate date = LocalDate.parse(text);
            LocalDate today = LocalDate.now();
            long period = (long) number(data.object("trainHomeIndex"), "preSalePeriod");
            return date.isBefore(today) || !date.isBefore(today.plusDays(period)) ? null : date;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Reply outOfSale(Data data) {
        return Reply.header("1", "3001", "该日期不在预售期内，只能预订" + text(data.object("trainHomeIndex"), "preSalePeriod") + "日内的车票");
    }

    /** A train between the two stops of seg, leaving stop seg[0] on date, as the list shows it. */
    private static JsonObject listed(Data data, JsonObject train, int[] seg, LocalDate date) {
        List<JsonObject> stops = stopsOf(train);
        JsonObject from = stops.get(seg[0]);
        JsonObject to = stops.get(seg[1]);
        LocalDate start = runStart(train, seg[0], date);
        LocalDateTime departure = at(from, "fromTime", start);
        JsonObject item = new JsonObject();
        item.addProperty("trainNum", text(train, "trainNum"));
        item.addProperty("sort", text(train, "sort"));
        item.addProperty("fromCity", text(from, "place"));
        item.addProperty("toCity", text(to, "place"));
        item.addProperty("fromTime", text(from, "fromTime"));
        item.addProperty("toTime", text(to, "toTime"));
        item.addProperty("usedTime", Duration.between(departure, at(to, "toTime", start)).toMinutes());
        item.addProperty("fromType", seg[0] == 0 ? "始发站" : "过路站");
        item.addProperty("toType", seg[1] == stops.size() - 1 ? "终点站" : "过路站");
        item.addProperty("fromCityPy", pinyin(data, text(from, "place")));
        item.addProperty("toCityPy", pinyin(data, text(to, "place")));
        boolean onSale = onSale(data, departure);
        item.addProperty("isBook", onSale ? "1" : "0");
        item.addProperty("note", onSale ? "" : "已停售");
        item.addProperty("ticketLessThan", text(booking(data), "ticketLessThan"));
        item.addProperty("ticketLessThanDesc", text(booking(data), "ticketLessThanDesc"));
        JsonArray tickets = new JsonArray();
        for (JsonObject seat : Services.objects(train.getAsJsonArray("seats"))) {
            int left = left(data, train, seat, start);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("seatType", text(seat, "seatType"));
            ticket.addProperty("seatCn", text(seat, "seatCn"));
            ticket.addProperty("seatPrice", price(seatPriceOf(train, seat, seg)));
            ticket.addProperty("seatNum", String.valueOf(left));
            ticket.addProperty("seatState", left > 0 ? "1" : "0");
            tickets.add(ticket);
        }
        item.add("ticketState", tickets);
        return item;
    }

    /**
     * The trains that run from a station of fromPlacepy to a later station of toPlacepy on the
     * query date (only TrainNo when it is given), with the stations and seat classes met.
     */
    static Reply schedule(Data data, JsonObject body) {
        LocalDate date = saleDay(data, text(body, "queryDate"));
        if (date == null) {
            return outOfSale(data);
        }
        Set<String> from = stations(data, text(body, "fromPlacepy"));
        Set<String> to = stations(data, text(body, "toPlacepy"));
        Set<String> fromStations = new LinkedHashSet<String>();
        Set<String> toStations = new LinkedHashSet<String>();
        Set<String> seats = new LinkedHashSet<String>();
        List<JsonObject> trains = new ArrayList<JsonObject>();
        for (JsonObject train : Services.objects(data.list("trains"))) {
            int[] seg = segment(train, from, to);
            if (seg != null && (text(body, "TrainNo").isEmpty() || text(body, "TrainNo").equals(text(train, "trainNum")))) {
                JsonObject item = listed(data, train, seg, date);
                trains.add(item);
                fromStations.add(text(item, "fromCity"));
                toStations.add(text(item, "toCity"));
                for (JsonObject ticket : Services.objects(item.getAsJsonArray("ticketState"))) {
                    seats.add(text(ticket, "seatCn"));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("from", text(body, "fromPlacepy"));
        reply.addProperty("to", text(body, "toPlacepy"));
        reply.addProperty("fromPy", pinyin(data, text(body, "fromPlacepy")));
        reply.addProperty("toPy", pinyin(data, text(body, "toPlacepy")));
        reply.addProperty("trainDate", date.toString());
        reply.addProperty("tQueryKey", text(reply, "fromPy") + "-" + text(reply, "toPy") + "-" + date);
        reply.addProperty("serverTime", LocalDateTime.now().format(DATE_TIME));
        reply.addProperty("totalCount", String.valueOf(trains.size()));
        reply.add("fromStations", strings(fromStations));
        reply.add("toStations", strings(toStations));
        reply.add("resultSeats", strings(seats));
        reply.add("trains", Services.array(trains));
        return Reply.ok(reply);
    }

    private static JsonArray strings(Set<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    /** The train's stops with their times, the stay at each and the distance run. */
    static Reply stops(Data data, JsonObject body) {
        JsonObject train = train(data, text(body, "trainNo"));
        if (train == null) {
            return Reply.header("1", "3002", "没有找到车次" + text(body, "trainNo"));
        }
        List<JsonObject> stops = stopsOf(train);
        JsonArray items = new JsonArray();
        LocalDate start = LocalDate.now();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i);
            boolean first = i == 0;
            boolean last = i == stops.size() - 1;
            JsonObject item = new JsonObject();
            item.addProperty("siteNo", String.valueOf(i + 1));
            item.addProperty("place", text(stop, "place"));
            item.addProperty("placePY", pinyin(data, text(stop, "place")));
            item.addProperty("toTime", first ? "----" : text(stop, "toTime"));
            item.addProperty("fromTime", last ? "----" : text(stop, "fromTime"));
            item.addProperty("waitTime", first || last ? "0"
                    : String.valueOf(Duration.between(at(stop, "toTime", start), at(stop, "fromTime", start)).toMinutes()));
            item.addProperty("runTime", String.valueOf(first ? 0
                    : Duration.between(at(stops.get(0), "fromTime", start), at(stop, "toTime", start)).toMinutes()));
            item.addProperty("mile", text(stop, "mile"));
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("No", text(train, "trainNum"));
        reply.addProperty("sort", text(train, "sort"));
        reply.addProperty("beginPlace", text(stops.get(0), "place"));
        reply.addProperty("endPlace", text(stops.get(stops.size() - 1), "place"));
        reply.addProperty("beginTime", text(stops.get(0), "fromTime"));
        reply.addProperty("endTime", text(stops.get(stops.size() - 1), "toTime"));
        reply.addProperty("totalMile", text(stops.get(stops.size() - 1), "mile"));
        reply.add("items", items);
        return Reply.ok(reply);
    }

    /** The train's seats between the two stations of the day, and whether it still books. */
    static Reply preBookCheck(Data data, JsonObject body) {
        LocalDate date = saleDay(data, text(body, "queryDate"));
        if (date == null) {
            return outOfSale(data);
        }
        JsonObject train = train(data, text(body, "trainNo"));
        int[] seg = train == null ? null : segment(train, stations(data, text(body, "srcCity")), stations(data, text(body, "destCity")));
        if (seg == null) {
            return Reply.header("1", "3003", text(body, "trainNo") + "次列车不经停" + text(body, "srcCity") + "至" + text(body, "destCity"));
        }
        JsonObject item = listed(data, train, seg, date);
        JsonArray seatInfo = new JsonArray();
        for (JsonObject ticket : Services.objects(item.getAsJsonArray("ticketState"))) {
            JsonObject seat = new JsonObject();
            seat.addProperty("seatType", text(ticket, "seatType"));
            seat.addProperty("seatName", text(ticket, "seatCn"));
            seat.addProperty("seatPrice", text(ticket, "seatPrice"));
            seat.addProperty("seatCount", text(ticket, "seatNum"));
            seat.addProperty("seatBook", text(ticket, "seatState"));
            seatInfo.add(seat);
        }
        JsonObject reply = new JsonObject();
        reply.add("seatInfo", seatInfo);
        reply.addProperty("canBook", text(item, "isBook"));
        reply.addProperty("no", text(train, "trainNum"));
        reply.addProperty("sort", text(train, "sort"));
        reply.addProperty("fromPlace", text(item, "fromCity"));
        reply.addProperty("toPlace", text(item, "toCity"));
        reply.addProperty("fromPlacepy", text(item, "fromCityPy"));
        reply.addProperty("toPlacepy", text(item, "toCityPy"));
        reply.addProperty("fromTime", text(item, "fromTime"));
        reply.addProperty("toTime", text(item, "toTime"));
        reply.addProperty("queryDate", date.toString());
        reply.addProperty("serverTime", LocalDateTime.now().format(DATE_TIME));
        for (String field : new String[] {"postFee", "ticketLimits", "bookTips", "childBookTips"}) {
            reply.addProperty(field, text(booking(data), field));
        }
        return Reply.ok(reply);
    }

    /** The price of the seat class between the two stations; a child's (type 2) is half of it. */
    static Reply seatPrice(Data data, JsonObject body) {
        JsonObject train = train(data, text(body, "trainNo"));
        int[] seg = train == null ? null : segment(train, stations(data, text(body, "startStationName")),
                stations(data, text(body, "endStationName")));
        JsonArray prices = new JsonArray();
        for (JsonObject seat : seg == null ? new ArrayList<JsonObject>() : Services.objects(train.getAsJsonArray("seats"))) {
            if (text(seat, "seatType").equals(text(body, "seatType"))) {
                JsonObject price = new JsonObject();
                price.addProperty("seatClass", text(seat, "seatType"));
                price.addProperty("price", price(seatPriceOf(train, seat, seg) / ("2".equals(text(body, "passengerType")) ? 2 : 1)));
                prices.add(price);
            }
        }
        if (prices.size() == 0) {
            return Reply.header("1", "3004", "没有找到该坐席的票价");
        }
        JsonObject reply = new JsonObject();
        reply.add("seatPriceInfo", prices);
        return Reply.ok(reply);
    }

    // ---- orders

    /**
     * The seeded orders get their dates: created createMinutes from now, leaving their first
     * station departDays from today; and their prices and amount as the server has them.
     */
    private static void seedOrders(Data data) {
        for (JsonObject order : Services.objects(data.list("trainOrders"))) {
            if (order.has("departDays")) {
                JsonObject train = train(data, text(order, "trainNo"));
                int[] seg = segment(train, Set.of(text(order, "fromStation")), Set.of(text(order, "toStation")));
                LocalDate start = runStart(train, seg[0], LocalDate.now().plusDays(order.remove("departDays").getAsLong()));
                order.addProperty("createDate", LocalDateTime.now().plusMinutes(order.remove("createMinutes").getAsLong()).format(DATE_TIME));
                order.addProperty("fromDateTime", at(stopsOf(train).get(seg[0]), "fromTime", start).format(DATE_TIME));
                order.addProperty("toDateTime", at(stopsOf(train).get(seg[1]), "toTime", start).format(DATE_TIME));
                double amount = number(order, "postFee");
                for (JsonObject passenger : Services.objects(order.getAsJsonArray("passengers"))) {
                    boolean child = "1".equals(text(passenger, "passType"));
                    for (JsonObject seat : Services.objects(train.getAsJsonArray("seats"))) {
                        if (text(seat, "seatCn").equals(text(passenger, "seatName"))) {
                            passenger.addProperty("ticketPrice", price(seatPriceOf(train, seat, seg) / (child ? 2 : 1)));
                        }
                    }
                    passenger.addProperty("insurPrice", child ? "0" : insurancePrice(data, text(order, "insuranceId")));
                    amount += number(passenger, "ticketPrice") + number(passenger, "insurPrice");
                }
                order.addProperty("amount", price(amount));
            }
        }
    }

    private static JsonObject insurance(Data data, String insuranceId) {
        for (JsonObject insurance : Services.objects(data.list("trainInsurances"))) {
            if (text(insurance, "insuranceId").equals(insuranceId)) {
                return insurance;
            }
        }
        return null;
    }

    private static String insurancePrice(Data data, String insuranceId) {
        JsonObject insurance = insurance(data, insuranceId);
        return insurance == null ? "0" : text(insurance, "price");
    }

    private static LocalDateTime expiry(Data data, JsonObject order) {
        return LocalDateTime.parse(text(order, "createDate"), DATE_TIME).plusMinutes((long) number(booking(data), "payMinutes"));
    }

    /** An order that holds its seats: not cancelled, and paid or still in its time to pay. */
    private static boolean live(Data data, JsonObject order) {
        return !"1".equals(text(order, "cancelled"))
                && ("1".equals(text(order, "paid")) || LocalDateTime.now().isBefore(expiry(data, order)));
    }

    /**
     * Stores the member's order for the seat class of the train between the two stations, the
     * prices as the server has them (a child's ticket half, no insurance for a child), the
     * insurance's mail fee with a receipt; refused without passengers, past the ticket limit or
     * the seats left.
     */
    static Reply submit(Data data, JsonObject body) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "2001", "请先登录");
        }
        LocalDateTime departure;
        try {
            departure = LocalDateTime.parse(text(body, "fromTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        } catch (DateTimeParseException e) {
            return Reply.header("1", "3005", "出发时间有误");
        }
        if (saleDay(data, departure.toLocalDate().toString()) == null) {
            return outOfSale(data);
        }
        JsonObject train = train(data, text(body, "trainNo"));
        int[] seg = train == null ? null : segment(train, stations(data, text(body, "fromCityPy")), stations(data, text(body, "toCityPy")));
        if (seg == null) {
            return Reply.header("1", "3003", text(body, "trainNo") + "次列车不经停" + text(body, "fromCityPy") + "至" + text(body, "toCityPy"));
        }
        JsonObject item = listed(data, train, seg, departure.toLocalDate());
        if (!"1".equals(text(item, "isBook"))) {
            return Reply.header("1", "3006", "该车次已停售");
        }
        List<JsonObject> sent = body.has("passengers") ? Services.objects(body.getAsJsonArray("passengers")) : new ArrayList<JsonObject>();
        if (sent.isEmpty()) {
            return Reply.header("1", "3007", "请选择乘客");
        }
        if (sent.size() > number(booking(data), "ticketLimits")) {
            return Reply.header("1", "3008", "每笔订单最多预订" + text(booking(data), "ticketLimits") + "张票");
        }
        JsonObject contact = body.has("contactInfo") ? body.getAsJsonObject("contactInfo") : new JsonObject();
        if (!text(contact, "phone").matches("1\\d{10}")) {
            return Reply.header("1", "3009", "请正确填写联系人手机号码");
        }
        JsonObject seat = null;
        for (JsonObject ticket : Services.objects(item.getAsJsonArray("ticketState"))) {
            seat = text(ticket, "seatCn").equals(text(sent.get(0), "seatClass")) ? ticket : seat;
        }
        if (seat == null || number(seat, "seatNum") < sent.size()) {
            return Reply.header("1", "3010", "抱歉，余票不足");
        }
        JsonObject receipt = body.has("receipt") ? body.getAsJsonObject("receipt") : null;
        double amount = 0;
        String insuranceId = "";
        JsonArray passengers = new JsonArray();
        for (JsonObject one : sent) {
            boolean child = "1".equals(text(one, "passenType"));
            JsonObject passenger = new JsonObject();
            passenger.addProperty("name", text(one, "name"));
            passenger.addProperty("passType", child ? "1" : "0");
            passenger.addProperty("seatName", text(seat, "seatCn"));
            passenger.addProperty("papersType", text(one, "idType"));
            passenger.addProperty("papersId", text(one, "idCard"));
            passenger.addProperty("ticketPrice", price(number(seat, "seatPrice") / (child ? 2 : 1)));
            boolean insured = !child && number(one, "insurCount") > 0 && insurance(data, text(one, "insurId")) != null;
            insuranceId = insured ? text(one, "insurId") : insuranceId;
            passenger.addProperty("insurPrice", insured ? insurancePrice(data, text(one, "insurId")) : "0");
            amount += number(passenger, "ticketPrice") + number(passenger, "insurPrice");
            passengers.add(passenger);
        }
        // the receipt is the insurance's invoice, mailed for its fee
        String postFee = receipt == null ? "0" : insurance(data, insuranceId) == null ? text(booking(data), "postFee")
                : text(insurance(data, insuranceId), "mailFee");
        amount += Double.parseDouble(postFee);
        JsonArray orders = data.list("trainOrders");
        long orderId = 7001001;
        for (JsonObject order : Services.objects(orders)) {
            orderId = Math.max(orderId, (long) number(order, "orderId") + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(orderId));
        order.addProperty("serialId", "HC" + orderId);
        order.addProperty("memberId", text(body, "memberId"));
        order.addProperty("createDate", LocalDateTime.now().format(DATE_TIME));
        order.addProperty("amount", price(amount));
        order.addProperty("paid", "0");
        order.addProperty("cancelled", "0");
        order.addProperty("deleted", "0");
        order.addProperty("trainNo", text(train, "trainNum"));
        order.addProperty("fromStation", text(item, "fromCity"));
        order.addProperty("toStation", text(item, "toCity"));
        order.addProperty("fromDateTime", departure.withSecond(0).format(DATE_TIME));
        order.addProperty("toDateTime", departure.plusMinutes((long) number(item, "usedTime")).format(DATE_TIME));
        order.addProperty("contactName", text(contact, "name"));
        order.addProperty("contactPhone", text(contact, "phone"));
        order.addProperty("insuranceId", insuranceId);
        order.addProperty("postFee", postFee);
        if (receipt != null) {
            order.add("receipt", receipt);
        }
        order.add("passengers", passengers);
        synchronized (data) {
            orders.add(order);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("orderSerId", text(order, "serialId"));
        reply.addProperty("isNeedPayFirst", "0");
        reply.addProperty("serverTime", text(order, "createDate"));
        return Reply.ok(reply);
    }

    /** An order service's answer for the member's order named by orderId (or serial id). */
    private interface OrderService {
        Reply answer(Data data, JsonObject order, JsonObject body);
    }

    private static Reply orderReply(Data data, JsonObject body, OrderService service) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "2001", "请先登录");
        }
        for (JsonObject order : Services.objects(data.list("trainOrders"))) {
            if ((text(order, "orderId").equals(text(body, "orderId")) || text(order, "serialId").equals(text(body, "orderSerId")))
                    && text(order, "memberId").equals(text(body, "memberId")) && !"1".equals(text(order, "deleted"))) {
                return service.answer(data, order, body);
            }
        }
        return Reply.header("1", "4001", "订单不存在");
    }

    /** The status code and text: N to pay, E issued, C cancelled (by the member or unpaid in time). */
    private static String[] status(Data data, JsonObject order) {
        if ("1".equals(text(order, "paid"))) {
            return new String[] {"E", LocalDateTime.now().isAfter(LocalDateTime.parse(text(order, "fromDateTime"), DATE_TIME)) ? "已出行" : "已出票"};
        }
        return live(data, order) ? new String[] {"N", "待支付"} : new String[] {"C", "已取消"};
    }

    static Reply detail(Data data, JsonObject order, JsonObject body) {
        String[] status = status(data, order);
        boolean paid = "E".equals(status[0]);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("orderSerId", text(order, "serialId"));
        reply.addProperty("orderStatusCode", status[0]);
        reply.addProperty("orderStatus", status[1]);
        reply.addProperty("canPay", "N".equals(status[0]) ? "1" : "0");
        reply.addProperty("canCancel", "N".equals(status[0]) ? "1" : "0");
        reply.addProperty("delStatus", "C".equals(status[0]) ? "1" : "0");
        reply.addProperty("isChangeOrder", "0");
        reply.addProperty("payPrice", text(order, "amount"));
        reply.addProperty("trainNo", text(order, "trainNo"));
        reply.addProperty("trainTypeCode", text(train(data, text(order, "trainNo")), "sort"));
        reply.addProperty("fromCn", text(order, "fromStation"));
        reply.addProperty("toCn", text(order, "toStation"));
        reply.addProperty("fromDateTime", text(order, "fromDateTime"));
        reply.addProperty("toDateTime", text(order, "toDateTime"));
        reply.addProperty("bookDateTime", text(order, "createDate"));
        reply.addProperty("serverTime", LocalDateTime.now().format(DATE_TIME));
        reply.addProperty("expireDateTime", expiry(data, order).format(DATE_TIME));
        reply.addProperty("contactName", text(order, "contactName"));
        reply.addProperty("contactPhone", text(order, "contactPhone"));
        if (paid) {
            reply.addProperty("supplierOrderId", "E" + text(order, "orderId"));
        }
        int step = paid ? 3 : "N".equals(status[0]) ? 1 : 0;
        JsonArray flow = new JsonArray();
        for (int i = 0; i < FLOW.length; i++) {
            JsonObject one = new JsonObject();
            one.addProperty("flowStatus", FLOW[i]);
            one.addProperty("sortNum", String.valueOf(i + 1));
            one.addProperty("isSelected", i < step ? "1" : "0");
            one.addProperty("currentSelected", i == step - 1 ? "1" : "0");
            flow.add(one);
        }
        reply.add("orderFlow", flow);
        JsonObject insurance = insurance(data, text(order, "insuranceId"));
        int insured = 0;
        JsonArray passengers = new JsonArray();
        List<JsonObject> stored = Services.objects(order.getAsJsonArray("passengers"));
        for (int i = 0; i < stored.size(); i++) {
            JsonObject passenger = stored.get(i);
            boolean hasInsurance = number(passenger, "insurPrice") > 0;
            insured += hasInsurance ? 1 : 0;
            JsonObject one = new JsonObject();
            one.addProperty("name", text(passenger, "name"));
            one.addProperty("passType", "1".equals(text(passenger, "passType")) ? "儿童" : "成人");
            one.addProperty("seatName", text(passenger, "seatName"));
            one.addProperty("papersType", text(passenger, "papersType"));
            one.addProperty("papersId", text(passenger, "papersId"));
            one.addProperty("ticketPrice", text(passenger, "ticketPrice"));
            one.addProperty("pasStatus", paid ? "已出票" : status[1]);
            if (paid) {
                // The car and seat are computed from the order id and the passenger's place in the
                // order rather than allocated. For example, order 7001003 gives car 04, and its
                // sixth passenger gets seat 07A. The letters ABCDF copy the five-abreast
                // second-class rows of Chinese high-speed trains, which have no E, whatever seat
                // class the order holds.
                one.addProperty("carNo", String.format("%02d", 1 + Long.parseLong(text(order, "orderId")) % 8));
                one.addProperty("seatNo", String.format("%02d%s", 6 + i / 5, "ABCDF".charAt(i % 5)));
                if (hasInsurance) {
                    one.addProperty("insuranceBillNo", "BX" + text(order, "orderId") + (i + 1));
                    one.addProperty("insuranceRemind", text(insurance, "mailRemind"));
                }
            }
            passengers.add(one);
        }
        reply.add("lisPassengers", passengers);
        if (insurance != null && insured > 0) {
            reply.addProperty("insuranceUnitPrice", text(insurance, "price"));
            reply.addProperty("insurancePrice", String.valueOf(insured * (int) number(insurance, "price")));
            reply.addProperty("insQuota", text(insurance, "quota"));
            reply.addProperty("insName", text(insurance, "typeName"));
        }
        return Reply.ok(reply);
    }

    /** The pay string for Alipay: the unpaid order's serial id, subject and amount, signed. */
    static Reply alipay(Data data, JsonObject order, JsonObject body) {
        String[] status = status(data, order);
        if (!"N".equals(status[0])) {
            return Reply.header("1", "4002", "订单" + status[1] + "，无法支付");
        }
        if (number(body, "payPrice") != number(order, "amount")) {
            return Reply.header("1", "4003", "支付金额与订单金额不符");
        }
        // The partner and seller_id are fixed values rather than a merchant's registered Alipay
        // account, so Alipay would refuse this string.
        String content = "partner=\"2088000000000001\"&seller_id=\"pay@travel.example\"&out_trade_no=\"" + text(order, "serialId")
                + "\"&subject=\"火车票" + text(order, "trainNo") + " " + text(order, "fromStation") + "-" + text(order, "toStation")
                + "\"&body=\"" + text(order, "fromDateTime") + "\"&total_fee=\"" + text(order, "amount")
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\""
                + Math.max(1, Duration.between(LocalDateTime.now(), expiry(data, order)).toMinutes()) + "m\"";
        JsonObject reply = new JsonObject();
        reply.addProperty("content", content);
        reply.addProperty("sign", Services.sign(content));
        reply.addProperty("priceCheck", "0");
        return Reply.ok(reply);
    }

    static Reply cancel(Data data, JsonObject order, JsonObject body) {
        String[] status = status(data, order);
        if (!"N".equals(status[0])) {
            return Reply.header("1", "4004", "订单" + status[1] + "，无法取消");
        }
        order.addProperty("cancelled", "1");
        JsonObject reply = new JsonObject();
        reply.addProperty("cancelResult", "订单已取消");
        return Reply.ok(reply);
    }

    static Reply delete(Data data, JsonObject order, JsonObject body) {
        if (!"C".equals(status(data, order)[0])) {
            return Reply.header("1", "4005", "只能删除已取消的订单");
        }
        order.addProperty("deleted", "1");
        return Reply.ok(new JsonObject());
    }

    /**
     * The member's train orders that are not deleted, newest first, 10 a page: the order centre's
     * list for projectTag huoche (registered in Services.register).
     */
    static Reply orderList(Data data, JsonObject body) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "2001", "请先登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : Services.objects(data.list("trainOrders"))) {
            if (text(order, "memberId").equals(text(body, "memberId")) && !"1".equals(text(order, "deleted"))) {
                JsonObject row = new JsonObject();
                row.addProperty("projectTag", "huoche");
                row.addProperty("orderId", text(order, "orderId"));
                row.addProperty("orderSerialId", text(order, "serialId"));
                row.addProperty("title", text(order, "fromStation") + "-" + text(order, "toStation") + " " + text(order, "trainNo"));
                row.addProperty("orderCreateTime", text(order, "createDate"));
                row.addProperty("amount", text(order, "amount"));
                row.addProperty("orderStatus", status(data, order)[1]);
                row.addProperty("firstDesc", "出发 " + text(order, "fromDateTime").substring(0, 16));
                row.addProperty("scendDesc", order.getAsJsonArray("passengers").size() + "张票");
                rows.add(row);
            }
        }
        rows.sort(Services.descending("orderId"));
        return Reply.ok(Services.page(body, rows, 10, "orderListAll"));
    }
}
