/*
 * The stand-in backend's flight services (part of the stand-in server in stubs/server): airports,
 * flights by route and day (schedules of the data, with their airline, cabins and stops), fares that
 * vary by day, refund and change rules, insurance and product config, and the member's flight orders
 * kept in the data list "flightOrders" (created, submitted, listed, cancelled, priced for payment).
 */
package standin;

import static standin.Services.number;
import static standin.Services.objects;
import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.BackendServer.Reply;

final class FlightServices {

    /**
     * The day form of dates in requests, replies and order legs; day() parses request dates with
     * it.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * The minute form of flight times and order creation times. Written as text, these sort in
     * time order, which orderList relies on.
     */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * The compact day form that begins a search guid and a cabin's pID; tempOrder parses a guid's
     * first eight characters back with it.
     */
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    /**
     * Indexed by DayOfWeek.getValue() minus one, so Monday (1) gives the first entry and Sunday
     * (7) the last.
     */
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Seats of a cabin whose data says "A" (plenty). */
    private static final int PLENTY = 99;

    /**
     * Holds only static handlers and helpers; register is the way in.
     */
    private FlightServices() {
    }

    /**
     * Each lambda captures the server's Data. BackendServer lowercases the names on both
     * registration and lookup, so "flightproductinfo" and "GetFlightPrice" match whatever case the
     * app sends.
     */
    static void register(BackendServer server) {
        Data data = server.data;
        server.serve("GetFlightSpecialPriceList", body -> specialPrices(data, body));
        server.serve("GetFlightAirportCity", body -> airportCities(data));
        server.serve("GetFlightNearCity", body -> nearCities(data, body));
        // The two lowest-price calendars share one handler and differ only in how the week is
        // labelled.
        server.serve("GetLowestPriceCalendar", body -> lowestPrices(data, body, false));
        server.serve("FlightFZLowestPrice", body -> lowestPrices(data, body, true));
        server.serve("GetFlightPrice", body -> flightPrices(data, body));
        server.serve("FlightPackBackTime", body -> returnPrices(data, body));
        server.serve("GetFlightStopInfo", body -> stopInfo(data, body));
        server.serve("GetTGQRule", body -> rules(data, body));
        server.serve("flightproductinfo", body -> productInfo(data, body));
        server.serve("CreateFlightTempOrder", body -> tempOrder(data, body));
        server.serve("GetProductConfigBox", body -> productConfig(data, body));
        server.serve("CreateFlightOrder", body -> submitOrder(data, body));
        server.serve("GetFlightOrderListSOA", body -> orderList(data, body));
        server.serve("GetFlightOrderdetail", body -> orderDetail(data, body));
        server.serve("CancelFlightOrder", body -> cancelOrder(data, body));
        server.serve("GetFlightOrderPayInfo", body -> payInfo(data, body));
        server.serve("FlightBeforePayCheck", body -> payCheck(data, body));
        server.serve("flightalisecurepay", body -> alipay(data, body));
    }

    // ---- search ---------------------------------------------------------------------------

    /**
     * The special fares from the asked city (from every city when none is given): per route the
     * lowest fare of each of its days (the data gives days from today), cheapest first, days
     * without a flight left out; the routes cheapest first, at most count of them.
     */
    static Reply specialPrices(Data data, JsonObject body) {
        // An empty cityId lets every route through the test below.
        String cityId = text(body, "cityId");
        List<JsonObject> routes = new ArrayList<JsonObject>();
        for (JsonObject route : objects(data.list("flightSpecialPrices"))) {
            if (cityId.isEmpty() || cityId.equals(text(route, "orgCityId"))) {
                // A copy is needed because the loop removes each fare's "days". Working on the
                // data itself would strip "days" for good, and the next request's getAsLong would
                // then fail on the missing field.
                JsonObject line = route.deepCopy();
                List<JsonObject> fares = new ArrayList<JsonObject>();
                for (JsonObject fare : objects(line.getAsJsonArray("flightSpecialPriceList"))) {
                    // "days" is an offset from today, so the data's special fares always fall on
                    // coming days. For example, 3 means three days from now.
                    LocalDate day = LocalDate.now().plusDays(fare.remove("days").getAsLong());
                    // A null product means any cabin counts, so this is the route's cheapest seat
                    // that day.
                    int lowest = lowestFare(data, text(route, "orgAirportCode"), text(route, "arrivalAirportCode"), day, null);
                    // lowestFare gives 0 when nothing flies that day or no seat is left, so such
                    // days are dropped.
                    if (lowest > 0) {
                        fare.addProperty("flyDate", day.format(DAY));
                        fare.addProperty("flightPrice", String.valueOf(lowest));
                        fares.add(fare);
                    }
                }
                // After this sort the route's cheapest fare comes first, which is what lowest()
                // reads when ranking the routes.
                fares.sort(Services.ascending("flightPrice"));
                line.add("flightSpecialPriceList", Services.array(fares));
                // A route left with no fare is dropped. Besides keeping it out of the reply, this
                // protects lowest(), which reads element 0 and would fail on an empty list.
                if (!fares.isEmpty()) {
                    routes.add(line);
                }
            }
        }
        // Routes are ranked by the cheapest fare of each, taken from the first entry of its
        // already sorted list.
        routes.sort(Comparator.comparingDouble(FlightServices::lowest));
        // A count below 1, including a missing one, means all routes. For example, count 3 with 5
        // routes gives 3, and count 10 with 5 routes is cut to 5 by the min below.
        int count = number(body, "count") >= 1 ? (int) number(body, "count") : routes.size();
        JsonObject reply = new JsonObject();
        reply.add("flightSpeicPriceLineList", Services.array(routes.subList(0, Math.min(count, routes.size()))));
        return Reply.ok(reply);
    }

    /**
     * Depends on the per-route sort and the non-empty check in specialPrices: it reads the first
     * fare only.
     */
    private static double lowest(JsonObject route) {
        return number(route.getAsJsonArray("flightSpecialPriceList").get(0).getAsJsonObject(), "flightPrice");
    }

    /** Every airport with its city, as the app's city table holds them. */
    static Reply airportCities(Data data) {
        // A copy, so the app's reply can't alias the data list.
        JsonObject reply = new JsonObject();
        reply.add("airportInfoList", data.list("flightAirports").deepCopy());
        // The version is just the number of airports, so it changes only when airports are added
        // or removed.
        reply.addProperty("dataVersion", String.valueOf(data.list("flightAirports").size()));
        return Reply.ok(reply);
    }

    /** The airport cities near a city without an airport, by its name or the start of its pinyin. */
    static Reply nearCities(Data data, JsonObject body) {
        // Lowercasing lets pinyin match in any case; it leaves Chinese names unchanged for the
        // contains test.
        String name = text(body, "cityName").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject near : objects(data.list("flightNearCities"))) {
            // An empty name matches nothing, so a blank query gets an empty list rather than every
            // city.
            if (!name.isEmpty() && (text(near, "cityName").contains(name) || text(near, "cityPY").startsWith(name))) {
                JsonObject row = near.deepCopy();
                // The pinyin is only a search key and is not sent back.
                row.remove("cityPY");
                // The near city's code comes from the data's airport whose city name is the near
                // city's name; airportOfCity gives an empty object when there is none.
                row.addProperty("cityCode", text(airportOfCity(data, text(near, "nearCityName")), "cityCode"));
                found.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("flightNearList", Services.array(found));
        return Reply.ok(reply);
    }

    /**
     * The lowest fare of each day with a flight on the route, from the start date (not before
     * today) for monthCount months; the week as 1 (Monday) to 7, or for the FZ calendar as its name.
     */
    static Reply lowestPrices(Data data, JsonObject body, boolean weekNames) {
        // day() gives null for a missing or unreadable start. Both that and a past start fall back
        // to today, so the calendar never lists past days.
        LocalDate from = day(text(body, "startDate"));
        if (from == null || from.isBefore(LocalDate.now())) {
            from = LocalDate.now();
        }
        // At least one month is covered, even when monthCount is missing or 0. The end day itself
        // is excluded, since the loop stops before it.
        LocalDate to = from.plusMonths(Math.max(1, (long) number(body, "monthCount")));
        JsonArray list = new JsonArray();
        for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
            int lowest = lowestFare(data, text(body, "originAirportCode"), text(body, "arriveAirportCode"), day, null);
            if (lowest > 0) {
                // DayOfWeek values run from 1 (Monday) to 7 (Sunday). The FZ calendar turns the
                // value into a weekday name through WEEKDAYS; the other calendar sends the digit.
                int week = day.getDayOfWeek().getValue();
                list.add(priceDay(day, lowest, weekNames ? WEEKDAYS[week - 1] : String.valueOf(week)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("lowestPriceList", list);
        return Reply.ok(reply);
    }

    private static JsonObject priceDay(LocalDate day, int price, String week) {
        JsonObject entry = new JsonObject();
        entry.addProperty("queryDate", day.format(DAY));
        entry.addProperty("price", String.valueOf(price));
        entry.addProperty("week", week);
        return entry;
    }

    /**
     * The flights between the two airports' cities on the day, by departure time, each with the
     * cabins that have seats. A return query (ifBackQuery "1") keeps only the cabins of the go
     * product (fProductID) and, for shapeType 8, the go airline (acCode).
     */
    static Reply flightPrices(Data data, JsonObject body) {
        // day() reads only the first ten characters, so a flyOffTime that carries a time after the
        // day still works.
        LocalDate day = day(text(body, "flyOffTime"));
        if (day == null) {
            return Reply.header("1", "2001", "请选择出发日期");
        }
        // Only a return query narrows the cabins to one product. For a go query the null lets
        // flightObject keep every cabin.
        String product = "1".equals(text(body, "ifBackQuery")) ? text(body, "fProductID") : null;
        // The airline filter applies only to shapeType 8; an empty airline lets every flight
        // through the test below.
        String airline = "8".equals(text(body, "shapeType")) ? text(body, "acCode") : "";
        JsonArray flights = new JsonArray();
        // routeFlights matches by city, so flights from the city's other airports are listed too.
        for (JsonObject flight : routeFlights(data, text(body, "originAirportCode"), text(body, "arriveAirportCode"))) {
            JsonObject shown = flightObject(data, flight, day, product);
            // flightObject gives null when the flight doesn't fly that day or has no cabin with
            // seats, so those flights are left out.
            if (shown != null && (airline.isEmpty() || airline.equals(text(flight, "airline")))) {
                flights.add(shown);
            }
        }
        JsonObject reply = new JsonObject();
        // The guid begins with the day in yyyyMMdd, and tempOrder falls back to that day for a
        // return leg that comes without a date.
        reply.addProperty("guid", guid(data, text(body, "originAirportCode"), text(body, "arriveAirportCode"), day));
        reply.add("flights", flights);
        return Reply.ok(reply);
    }

    /**
     * For a round-trip product: the lowest return fare of that product on each day from the day
     * after the go flight for two months.
     */
    static Reply returnPrices(Data data, JsonObject body) {
        // The return fares run the go flight's route backwards, from its "to" airport to its
        // "from" airport.
        JsonObject go = schedule(data, text(body, "FlightNo"));
        LocalDate goDay = day(text(body, "FlyOffTime"));
        if (go == null || goDay == null) {
            return Reply.header("1", "2002", "未找到去程航班");
        }
        JsonArray list = new JsonArray();
        // The range runs from the day after the go day up to, but not including, the same day two
        // months later.
        for (LocalDate day = goDay.plusDays(1); day.isBefore(goDay.plusMonths(2)); day = day.plusDays(1)) {
            // Only cabins of the round-trip product (FProductID) count toward each day's lowest.
            int lowest = lowestFare(data, text(go, "to"), text(go, "from"), day, text(body, "FProductID"));
            if (lowest > 0) {
                // Unlike lowestPrices, the week is always sent here as its name.
                list.add(priceDay(day, lowest, WEEKDAYS[day.getDayOfWeek().getValue() - 1]));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("lowestPriceList", list);
        return Reply.ok(reply);
    }

    /** Where and how long the flight stops; a direct flight is refused. */
    static Reply stopInfo(Data data, JsonObject body) {
        // An unknown flight number gets the same direct-flight refusal as a flight without a stop.
        JsonObject flight = schedule(data, text(body, "flightNo"));
        if (flight == null || text(flight, "stopAirport").isEmpty()) {
            return Reply.header("1", "2003", "该航班为直飞航班，没有经停信息");
        }
        // Both stop times are parsed as HH:mm. For example, arriving 10:20 and leaving 11:05 gives
        // 45 minutes, which span turns into "45分钟".
        LocalTime arrive = LocalTime.parse(text(flight, "stopArr"));
        LocalTime leave = LocalTime.parse(text(flight, "stopDep"));
        JsonObject reply = new JsonObject();
        reply.addProperty("cityName", text(flight, "stopCity"));
        reply.addProperty("stopAirport", text(flight, "stopAirport"));
        reply.addProperty("arrivalTime", text(flight, "stopArr"));
        reply.addProperty("flyOffTime", text(flight, "stopDep"));
        reply.addProperty("stopTime", span(Duration.between(arrive, leave)));
        return Reply.ok(reply);
    }

    /**
     * The refund and change rules of the cabin (and of the return cabin), each fee worked out from
     * that day's ticket price, and the taxes the price leaves out.
     */
    static Reply rules(Data data, JsonObject body) {
        // All three of flight, cabin and day must be found, or the rules are refused with 2004.
        JsonObject flight = schedule(data, text(body, "flightNo"));
        JsonObject cabin = cabin(data, text(body, "cabinCode"));
        LocalDate day = day(text(body, "flyOffDate"));
        if (flight == null || cabin == null || day == null) {
            return Reply.header("1", "2004", "暂无退改签规则");
        }
        // The fees in the text are worked out from the fare of that very day, which price() makes
        // depend on how far ahead the day is.
        String rule = rule(cabin, price(flight, cabin, day));
        JsonObject reply = new JsonObject();
        JsonObject back = schedule(data, text(body, "backflightNo"));
        JsonObject backCabin = cabin(data, text(body, "backcabinCode"));
        LocalDate backDay = day(text(body, "backFlyOffDate"));
        // The return rule is added only when its flight, cabin and day are all found; otherwise
        // the reply carries the go rule alone, without the 去程 prefix.
        if (back != null && backCabin != null && backDay != null) {
            String backRule = rule(backCabin, price(back, backCabin, backDay));
            reply.addProperty("backRule", backRule);
            rule = "去程：" + rule + "\n返程：" + backRule;
        }
        reply.addProperty("rule", rule);
        // These two fields carry the go cabin's raw refund and change percents, not the text built
        // above.
        reply.addProperty("ticketRefund", text(cabin, "refund"));
        reply.addProperty("change", text(cabin, "change"));
        // The disclaimer states the airport tax and fuel surcharge the fare excludes, with the
        // child fuel at half and no airport tax for children.
        reply.addProperty("mzsm", "票价不含机场建设费¥" + text(flight, "tax") + "及燃油附加费¥" + text(flight, "oil")
                + "（儿童燃油附加费¥" + childOil(flight) + "，免机场建设费）");
        return Reply.ok(reply);
    }

    /**
     * Combines the early refund, late refund and change fees with whether the ticket may be
     * endorsed, which only an "endorse" of "1" allows.
     */
    private static String rule(JsonObject cabin, int price) {
        return "退票：起飞前2小时（含）以前" + fee(text(cabin, "refund"), price, "退票") + "，起飞前2小时以后"
                + fee(text(cabin, "refundLate"), price, "退票") + "；改期：" + fee(text(cabin, "change"), price, "改期")
                + "；签转：" + ("1".equals(text(cabin, "endorse")) ? "可以签转" : "不得签转") + "。";
    }

    /**
     * The percent must be an integer text. Anything else throws NumberFormatException, which
     * BackendServer.handle turns into its 9998 reply.
     */
    private static String fee(String percent, int price, String what) {
        int rate = Integer.parseInt(percent);
        if (rate >= 100) {
            return "不得" + what;
        }
        // For example, rate 20 on a fare of 1230 gives 246, which round10 makes 250, so the text
        // reads "收取票面价20%（¥250）". A rate of 100 or more means the action isn't allowed; 0 means it
        // is free.
        return rate == 0 ? "免费" + what : "收取票面价" + rate + "%（¥" + round10(price * rate / 100.0) + "）";
    }

    /** What the product (fzId) offers and asks. */
    static Reply productInfo(Data data, JsonObject body) {
        // The product is looked up by its "id" against the request's fzId.
        JsonObject product = find(data.list("flightProducts"), "id", text(body, "fzId"));
        if (product == null) {
            return Reply.header("1", "2005", "暂无产品说明");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("productinfo", text(product, "info"));
        return Reply.ok(reply);
    }

    // ---- orders ---------------------------------------------------------------------------

    /**
     * Takes the chosen flight and cabin (and for a round trip the return flight of the return
     * search, whose guid names its day) at today's price, keeps them as the member's order in
     * "flightOrders" not yet submitted, and answers its ids with the insurance and the product's
     * mailing terms (the option lists come with the product config box).
     */
    static Reply tempOrder(Data data, JsonObject body) {
        // The go flight, cabin and day must all be found. flightObject must also show the flight
        // on that day with at least one cabin left, though not necessarily the chosen cabin.
        JsonObject go = schedule(data, text(body, "flightNo"));
        JsonObject goCabin = cabin(data, text(body, "cabinCode"));
        LocalDate goDay = day(text(body, "flyOffTime"));
        if (go == null || goCabin == null || goDay == null || flightObject(data, go, goDay, null) == null) {
            return Reply.header("1", "3001", "该航班已售完，请选择其他航班");
        }
        JsonArray legs = new JsonArray();
        legs.add(leg(data, go, goCabin, goDay));
        // A trip is a round trip only when backFlightNo is sent; otherwise the order has the
        // single go leg.
        if (!text(body, "backFlightNo").isEmpty()) {
            JsonObject back = schedule(data, text(body, "backFlightNo"));
            JsonObject backCabin = cabin(data, text(body, "backCabinCode"));
            // The return day comes from lastFlyOffDate, or else from the first eight characters of
            // backGuid, which guid() writes as yyyyMMdd. A guid that doesn't start with a valid
            // date throws, and the server then answers 9998.
            LocalDate backDay = day(text(body, "lastFlyOffDate"));
            if (backDay == null && text(body, "backGuid").length() >= 8) {
                backDay = LocalDate.parse(text(body, "backGuid").substring(0, 8), COMPACT);
            }
            // A return on the same day as the go leg is allowed; an earlier one is refused.
            if (back == null || backCabin == null || backDay == null || backDay.isBefore(goDay)) {
                return Reply.header("1", "3002", "返程航班已售完，请重新选择返程");
            }
            legs.add(leg(data, back, backCabin, backDay));
        }
        // An unknown member leaves memberId empty; submitOrder can fill it in later from
        // creatorId.
        JsonObject member = Services.member(data, text(body, "memberId"));
        String id = nextOrderId(data);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("serialId", "FS" + id);
        order.addProperty("memberId", member == null ? "" : text(member, "memberId"));
        // The amount stays 0 until submitOrder computes it from the passengers.
        order.addProperty("amount", "0");
        // This time is replaced when the order is submitted, so the 30-minute pay window counts
        // from submission.
        order.addProperty("createDate", LocalDateTime.now().format(MINUTE));
        order.addProperty("paid", "0");
        order.addProperty("cancelled", "0");
        order.addProperty("submitted", "0");
        // The go cabin's product decides, for the whole order, whether children are sold, the
        // cash-back coupon and whether tickets are mailed.
        order.addProperty("product", text(goCabin, "product"));
        order.add("legs", legs);
        // The reply starts from a copy of the insurance data, so the ids added to the reply don't
        // change that data.
        JsonObject reply = data.object("flightInsurance").deepCopy();
        reply.addProperty("orderId", id);
        reply.addProperty("orderSerialId", "FS" + id);
        // The return leg's ids are the go ids with "1" appended. For example, order 1503120001
        // gets back order 15031200011.
        if (legs.size() > 1) {
            order.addProperty("backOrderId", id + "1");
            order.addProperty("backSerialId", "FS" + id + "1");
            reply.addProperty("backOrderId", id + "1");
            reply.addProperty("backSerialId", "FS" + id + "1");
        }
        // Stored unsubmitted, so seatsLeft doesn't count it and it holds no seat until it is
        // submitted.
        data.list("flightOrders").add(order);
        // Here the option lists are emptied even for a product that can be mailed; productConfig
        // sends them.
        JsonObject config = mailConfig(data, text(goCabin, "product"));
        config.add("mailOptionList", new JsonArray());
        config.add("insuranceInvoicesList", new JsonArray());
        reply.add("productConfig", config);
        reply.addProperty("liveChat", "0");
        return Reply.ok(reply);
    }

    /** The product's mailing terms and its ticket and insurance invoice options. */
    static Reply productConfig(Data data, JsonObject body) {
        // Missing or unknown product ids are refused with 3003 rather than given the default
        // config.
        JsonObject product = find(data.list("flightProducts"), "id", text(body, "fZId"));
        if (product == null) {
            return Reply.header("1", "3003", "未找到产品配置");
        }
        // The found product's own id is passed, so mailConfig finds the same product again.
        return Reply.ok(mailConfig(data, text(product, "id")));
    }

    /** Mailing as the data configures it; a product without receipts can't be mailed. */
    private static JsonObject mailConfig(Data data, String productId) {
        // A copy, so blanking the options below doesn't change the data's shared config.
        JsonObject config = data.object("flightProductConfig").deepCopy();
        JsonObject product = find(data.list("flightProducts"), "id", productId);
        // Only a known product whose isItinerary isn't "1" loses mailing; an unknown product id
        // keeps the config as the data gives it.
        if (product != null && !"1".equals(text(product, "isItinerary"))) {
            config.addProperty("canMail", "0");
            config.add("mailOptionList", new JsonArray());
        }
        return config;
    }

    /**
     * Submits the member's order: its passengers (1 to 9, children only where the product sells
     * them) must find seats left in each cabin; the amount is the fares and taxes of each leg per
     * passenger, the insurance per passenger and leg, the delay cover per passenger (one way) and
     * the mailing fee. A fare changed since the order was taken is charged anew and told.
     */
    static Reply submitOrder(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"));
        if (order == null) {
            return Reply.header("1", "4001", "订单不存在，请重新预订");
        }
        // A second submit of the same order is refused, so passengers and amount are set only
        // once.
        if ("1".equals(text(order, "submitted"))) {
            return Reply.header("1", "4002", "该订单已提交，请勿重复提交");
        }
        JsonArray passengers = new JsonArray();
        // A missing passenger list counts as empty and is refused below with 4003.
        for (JsonElement element : body.has("flightPassengerList") ? body.getAsJsonArray("flightPassengerList") : new JsonArray()) {
            JsonObject passenger = element.getAsJsonObject();
            JsonObject kept = new JsonObject();
            kept.addProperty("name", text(passenger, "passengerName"));
            kept.addProperty("certType", text(passenger, "certType"));
            kept.addProperty("certNo", text(passenger, "certNo"));
            kept.addProperty("birthDay", text(passenger, "birthDay"));
            // The age is judged on the first leg's day, so a passenger who turns 12 before the
            // flight counts as an adult.
            kept.addProperty("type", passengerType(passenger, legDay(order, 0)));
            passengers.add(kept);
        }
        // From 1 to 9 passengers per order, both ends included.
        if (passengers.size() == 0 || passengers.size() > 9) {
            return Reply.header("1", "4003", "每张订单可预订1至9位乘机人");
        }
        // The contact needs a non-blank name and a mobile of exactly 11 digits starting with 1.
        if (text(body, "linkMan").trim().isEmpty() || !text(body, "linkMobile").matches("1\\d{10}")) {
            return Reply.header("1", "4004", "请填写正确的联系人姓名和手机号码");
        }
        JsonObject product = find(data.list("flightProducts"), "id", text(order, "product"));
        // A product whose "child" is "2" refuses the order if even one passenger is a child.
        if ("2".equals(text(product, "child")) && children(passengers) > 0) {
            return Reply.header("1", "4005", "该舱位不售儿童票，请重新选择舱位");
        }
        for (JsonObject leg : objects(order.getAsJsonArray("legs"))) {
            // The order is not yet submitted here, so seatsLeft leaves out its own passengers.
            // Each leg needs at least as many seats left as there are passengers. For example, 2
            // left with 3 passengers is refused, and the message names the 2.
            int left = seatsLeft(data, text(leg, "flightNo"), legDay(leg), text(leg, "cabin"));
            if (left < passengers.size()) {
                JsonObject cabin = cabin(data, text(leg, "cabin"));
                return Reply.header("1", "4006", "很抱歉，" + text(leg, "flightNo") + "航班" + text(cabin, "name") + "（"
                        + text(leg, "cabin") + "舱）余票不足，仅剩" + left + "张，请重新选择航班");
            }
        }
        // An order taken without a member is given the creator as its member, but only when the
        // creator is a known member.
        if (text(order, "memberId").isEmpty() && Services.member(data, text(body, "creatorId")) != null) {
            order.addProperty("memberId", text(body, "creatorId"));
        }
        order.add("passengers", passengers);
        order.addProperty("linkMan", text(body, "linkMan"));
        order.addProperty("linkMobile", text(body, "linkMobile"));
        // Any insurance code means insurance is bought; an empty one means amount() charges
        // noBuyPrice per adult and leg instead.
        order.addProperty("insurance", text(body, "insuranceCode").isEmpty() ? "0" : "1");
        order.addProperty("delay", "1".equals(text(body, "delayInsurance")) ? "1" : "0");
        order.addProperty("mailPrice", "0");
        // The mailing fee applies only to a paper ticket (ticketSendType "P") that is to be sent.
        // The fee is the "charge" of the config option whose mailType is sendMethod, or 0 when no
        // option matches.
        if ("1".equals(text(body, "isNeedSend")) && "P".equals(text(body, "ticketSendType"))) {
            JsonObject option = find(data.object("flightProductConfig").getAsJsonArray("mailOptionList"), "mailType", text(body, "sendMethod"));
            order.addProperty("mailPrice", option == null ? "0" : text(option, "charge"));
            order.addProperty("sendAddress", text(body, "sendProvince") + text(body, "sendCity") + text(body, "sendCounty")
                    + text(body, "sendAddress"));
            order.addProperty("sendLinker", text(body, "sendLinker"));
            order.addProperty("sendTele", text(body, "sendTele"));
        }
        if ("1".equals(text(body, "isNeedReceipt"))) {
            order.addProperty("receiptTitle", text(body, "receiptTitle"));
        }
        // The amount is worked out twice: first at the fares the temp order took, then at today's
        // fares after reprice. The order of the steps matters, because reprice overwrites the leg
        // prices that the first amount reads.
        String taken = money(amount(data, order));
        boolean changed = reprice(data, order);
        String amount = money(amount(data, order));
        order.addProperty("amount", amount);
        // From here on, seatsLeft counts this order's passengers against its cabins.
        order.addProperty("submitted", "1");
        order.addProperty("createDate", LocalDateTime.now().format(MINUTE));
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("serialId", text(order, "serialId"));
        reply.addProperty("memberId", text(order, "memberId"));
        // The go price is flagged "2" when reprice changed a leg's fare, and "1" when it didn't.
        reply.addProperty("goIsChangePrice", changed ? "2" : "1");
        reply.addProperty("goCreateDate", text(order, "createDate"));
        reply.addProperty("goExpireTime", LocalDateTime.now().plusMinutes(30).format(MINUTE));
        if (changed) {
            JsonObject reprice = new JsonObject();
            reprice.addProperty("orderId", text(order, "orderId"));
            reprice.addProperty("orderSerialId", text(order, "serialId"));
            reprice.addProperty("oldCustomerShouldPay", taken);
            reprice.addProperty("newCustomerShouldPay", amount);
            reply.add("goRepriceResult", reprice);
        }
        return Reply.ok(reply);
    }

    /**
     * The member's submitted orders, newest first: orderType 1 those under way (to pay, or paid
     * and not yet flown), 2 the ended ones (flown, cancelled, or unpaid past departure).
     */
    static Reply orderList(Data data, JsonObject body) {
        String memberId = text(body, "memberId");
        // Any orderType other than "2" lists the orders still under way.
        boolean ended = "2".equals(text(body, "orderType"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : objects(data.list("flightOrders"))) {
            // Only submitted orders of a non-empty, matching member are listed; temp orders never
            // show.
            if ("1".equals(text(order, "submitted")) && !memberId.isEmpty() && memberId.equals(text(order, "memberId"))
                    && ended == isEnded(order)) {
                found.add(order);
            }
        }
        // Sorting the "yyyy-MM-dd HH:mm" texts as strings gives time order. This holds for the
        // data's orders only when their createTime is also HH:mm.
        found.sort(Comparator.comparing(FlightServices::createDate).reversed());
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : found) {
            JsonObject first = leg(data, order, 0);
            JsonObject row = new JsonObject();
            row.addProperty("orderType", "0");
            // orderStatus is "2" for cancelled, "0" for another ended order and "1" for one under
            // way.
            row.addProperty("orderStatus", isCancelled(order) ? "2" : isEnded(order) ? "0" : "1");
            row.addProperty("orderFlagDesc", status(order));
            row.addProperty("tcOrderId", text(order, "orderId"));
            row.addProperty("tcOrderSerialId", text(order, "serialId"));
            row.addProperty("depCityName", text(first, "depCityName"));
            row.addProperty("arrCityName", text(first, "arrCityName"));
            row.addProperty("airLinePort", text(first, "depCityName") + "-" + text(first, "arrCityName")
                    + (order.getAsJsonArray("legs").size() > 1 ? "（往返）" : ""));
            row.addProperty("startDateTime", text(first, "depDate") + " " + text(first, "depTime"));
            row.addProperty("customerShouldPay", text(order, "amount"));
            row.addProperty("createDate", createDate(order));
            row.addProperty("linkMobile", text(order, "linkMobile"));
            JsonArray routes = new JsonArray();
            // carriorType numbers the legs from 1, so a round trip's return leg is 2.
            for (int i = 0; i < order.getAsJsonArray("legs").size(); i++) {
                JsonObject leg = leg(data, order, i);
                JsonObject route = new JsonObject();
                route.addProperty("carriorType", String.valueOf(i + 1));
                route.addProperty("startDateTime", text(leg, "depDate") + " " + text(leg, "depTime"));
                route.addProperty("dep", text(leg, "dep"));
                route.addProperty("arr", text(leg, "arr"));
                route.addProperty("carriorNO", text(leg, "flightNo"));
                route.addProperty("carriorCompanyName", text(leg, "airCompanyName"));
                routes.add(route);
            }
            row.add("routesList", routes);
            rows.add(row);
        }
        // The rows go to Services.page with the request body, 20 and the key "orderList".
        return Reply.ok(Services.page(body, rows, 20, "orderList"));
    }

    /** The member's order: state, what may be done with it, amounts, flights, contact and passengers. */
    static Reply orderDetail(Data data, JsonObject body) {
        // memberOrder finds only a submitted order of the member who asks; anything else is
        // answered 5001.
        JsonObject order = memberOrder(data, body);
        if (order == null) {
            return Reply.header("1", "5001", "未找到该订单");
        }
        // Paying and cancelling are offered only while the order is to be paid; endorsing and
        // refunding are never offered.
        boolean toPay = isToPay(order);
        JsonObject head = new JsonObject();
        head.addProperty("orderNo", text(order, "orderId"));
        head.addProperty("orderType", "10");
        head.addProperty("tcOrderSerialId", text(order, "serialId"));
        head.addProperty("orderFlagDesc", status(order));
        head.addProperty("enablePay", toPay ? "1" : "0");
        head.addProperty("enableCancel", toPay ? "1" : "0");
        head.addProperty("endorse", "0");
        head.addProperty("bounce", "0");
        head.addProperty("createDate", createDate(order));
        JsonArray flights = new JsonArray();
        List<String> routes = new ArrayList<String>();
        for (int i = 0; i < order.getAsJsonArray("legs").size(); i++) {
            JsonObject leg = leg(data, order, i);
            flights.add(leg);
            routes.add(text(leg, "depCityName") + "-" + text(leg, "arrCityName"));
        }
        head.addProperty("routeDesc", String.join("---", routes));
        JsonObject account = new JsonObject();
        account.addProperty("accountShouldGet", text(order, "amount"));
        account.addProperty("totalPriceDesc", priceDesc(data, order));
        JsonObject prize = new JsonObject();
        // The product's coupon is paid back once per adult. For example, coupon 20 with 2 adults
        // and a child gives 40 and "出行后返现¥40"; a coupon of 0 gives an empty description.
        int coupon = (int) number(find(data.list("flightProducts"), "id", text(order, "product")), "coupon");
        String cashBack = String.valueOf(coupon * adults(order.getAsJsonArray("passengers")));
        prize.addProperty("custShouldGetDpPrize", cashBack);
        prize.addProperty("custShouldGetDpPrizeDesc", coupon > 0 ? "出行后返现¥" + cashBack : "");
        JsonObject finance = new JsonObject();
        finance.add("account", account);
        finance.add("custCop", prize);
        JsonObject link = new JsonObject();
        link.addProperty("linkMan", text(order, "linkMan"));
        link.addProperty("linkMobile", text(order, "linkMobile"));
        JsonArray passengers = new JsonArray();
        for (JsonObject passenger : objects(order.getAsJsonArray("passengers"))) {
            JsonObject row = new JsonObject();
            row.addProperty("name", text(passenger, "name"));
            row.addProperty("certType", text(passenger, "certType"));
            row.addProperty("certNo", text(passenger, "certNo"));
            row.addProperty("passengerType", text(passenger, "type"));
            row.addProperty("birthDay", text(passenger, "birthDay"));
            row.addProperty("ticketFlagDesc", status(order));
            passengers.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("flightCnOrder", head);
        // "flight" is the first leg, whether the order is one way or a round trip.
        reply.add("flight", flights.get(0));
        reply.add("flightList", flights);
        reply.add("orderLink", link);
        reply.add("finance", finance);
        reply.add("flightCnOrderPassengerList", passengers);
        reply.add("orderStateTrackList", new JsonArray());
        return Reply.ok(reply);
    }

    /** Cancels the member's order while it is still to be paid. */
    static Reply cancelOrder(Data data, JsonObject body) {
        JsonObject order = memberOrder(data, body);
        if (order == null) {
            return Reply.header("1", "5001", "未找到该订单");
        }
        // Paid, cancelled and past orders can't be cancelled, and the refusal names their current
        // state.
        if (!isToPay(order)) {
            return Reply.header("1", "5002", "该订单当前状态为" + status(order) + "，不能取消");
        }
        // Once cancelled, the order's passengers are no longer taken off the seat counts, so its
        // seats are free again.
        order.addProperty("cancelled", "1");
        return Reply.ok(new JsonPrimitive("订单" + text(order, "orderId") + "已取消"));
    }

    /** What the payment page shows for an order to be paid: amount, passengers and each flight. */
    static Reply payInfo(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"));
        // refusePay also covers a missing order id, so the order read below is never null.
        Reply refused = refusePay(order);
        if (refused != null) {
            return refused;
        }
        JsonObject reply = new JsonObject();
        JsonArray briefs = new JsonArray();
        for (int i = 0; i < order.getAsJsonArray("legs").size(); i++) {
            JsonObject leg = leg(data, order, i);
            JsonObject brief = new JsonObject();
            // The first leg is paid under the order's own ids, the return leg under the back ids
            // that tempOrder made.
            brief.addProperty("orderId", i == 0 ? text(order, "orderId") : text(order, "backOrderId"));
            brief.addProperty("orderSerialId", i == 0 ? text(order, "serialId") : text(order, "backSerialId"));
            brief.addProperty("depDate", text(leg, "depDate"));
            brief.addProperty("depTime", text(leg, "depTime"));
            brief.addProperty("arrDate", text(leg, "arrDate"));
            brief.addProperty("arrTime", text(leg, "arrTime"));
            brief.addProperty("airLinePort", text(leg, "depCityName") + "-" + text(leg, "arrCityName"));
            // The leg shows its adult fare alone, without taxes or children; the total is in
            // totalAmount.
            brief.addProperty("payInfo", "金额：¥" + text(leg(order, i), "price"));
            brief.addProperty("depCode", text(leg, "dep"));
            brief.addProperty("arrCode", text(leg, "arr"));
            briefs.add(brief);
        }
        List<String> names = new ArrayList<String>();
        for (JsonObject passenger : objects(order.getAsJsonArray("passengers"))) {
            names.add(text(passenger, "name") + ("2".equals(text(passenger, "type")) ? "（儿童）" : "（成人）"));
        }
        reply.add("flightBrifeList", briefs);
        reply.addProperty("totalAmount", text(order, "amount"));
        reply.addProperty("passDesc", "乘机人：" + String.join("、", names));
        reply.addProperty("isCanPay", "1");
        // The pay window ends 30 minutes after the creation time, which submitOrder sets to the
        // time of submitting.
        reply.addProperty("expireDate", LocalDateTime.parse(createDate(order), MINUTE).plusMinutes(30).format(MINUTE));
        reply.addProperty("flightNo", text(leg(order, 0), "flightNo"));
        reply.addProperty("cabinCode", text(leg(order, 0), "cabin"));
        reply.addProperty("payId", text(order, "serialId"));
        return Reply.ok(reply);
    }

    /**
     * Before paying: the order must still be payable (submitted, not paid, cancelled or flown);
     * its amount holds at the fares it was submitted with.
     */
    static Reply payCheck(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"));
        Reply refused = refusePay(order);
        if (refused != null) {
            return refused;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuc", "1");
        reply.addProperty("orderId", text(order, "orderId"));
        reply.addProperty("orderSerialId", text(order, "serialId"));
        // The amount was fixed by reprice at submit time, so the check always reports no change
        // and the same old and new amounts.
        reply.addProperty("isChange", "0");
        reply.addProperty("oldCustomerShouldPay", text(order, "amount"));
        reply.addProperty("newCustomerShouldPay", text(order, "amount"));
        return Reply.ok(reply);
    }

    /**
     * The Alipay order string for the order to be paid, signed; priceCheck "0" when the amount the
     * app is about to pay is the order's.
     */
    static Reply alipay(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"));
        Reply refused = refusePay(order);
        if (refused != null) {
            return refused;
        }
        JsonObject first = leg(data, order, 0);
        // The order string sets out key="value" pairs joined by "&", with the total as a
        // two-decimal amount.
        String content = "partner=\"2088101568358171\"&seller_id=\"pay@travel.example\"&out_trade_no=\""
                + text(order, "serialId") + "\"&subject=\"机票 " + text(first, "depCityName") + "-" + text(first, "arrCityName")
                + " " + text(first, "flightNo") + "\"&body=\"" + order.getAsJsonArray("passengers").size() + "位乘机人\"&total_fee=\""
                + String.format("%.2f", number(order, "amount")) + "\"&notify_url=\"http://pay.travel.example/flight/notify\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        JsonObject reply = new JsonObject();
        reply.addProperty("content", content);
        reply.addProperty("sign", Services.sign(content));
        // priceCheck compares the app's totalAmount with the order's amount as numbers; equal
        // gives "0", anything else "1".
        reply.addProperty("priceCheck", number(body, "totalAmount") == number(order, "amount") ? "0" : "1");
        return Reply.ok(reply);
    }

    /**
     * Gives null when the order can be paid. Otherwise it gives 6001 for a missing or unsubmitted
     * order, or 6002 naming the state of one that is paid, cancelled or past its first leg's day.
     */
    private static Reply refusePay(JsonObject order) {
        if (order == null || !"1".equals(text(order, "submitted"))) {
            return Reply.header("1", "6001", "未找到该订单");
        }
        if (!isToPay(order)) {
            return Reply.header("1", "6002", "该订单" + status(order) + "，无需支付");
        }
        return null;
    }

    // ---- flights and fares ----------------------------------------------------------------

    /** The scheduled flights from the first airport's city to the second's, by departure time. */
    private static List<JsonObject> routeFlights(Data data, String origin, String arrive) {
        // An unknown origin airport gives no city code, and the isEmpty test below then finds no
        // flights.
        String from = text(airport(data, origin), "cityCode");
        String to = text(airport(data, arrive), "cityCode");
        List<JsonObject> flights = new ArrayList<JsonObject>();
        for (JsonObject flight : objects(data.list("flightSchedules"))) {
            if (!from.isEmpty() && from.equals(text(airport(data, text(flight, "from")), "cityCode"))
                    && to.equals(text(airport(data, text(flight, "to")), "cityCode"))) {
                flights.add(flight);
            }
        }
        // Departure times compare as HH:mm texts, which sort in time order.
        flights.sort(Comparator.comparing(flight -> text(flight, "dep")));
        return flights;
    }

    /** The lowest fare on the route that day (of the product, if given), 0 when nothing flies. */
    private static int lowestFare(Data data, String origin, String arrive, LocalDate day, String product) {
        // 0 stands for "no fare yet" and is what callers get when nothing flies.
        int lowest = 0;
        for (JsonObject flight : routeFlights(data, origin, arrive)) {
            JsonObject shown = flightObject(data, flight, day, product);
            // lowestPrice is the cheapest cabin of the flight, since flightObject sorts its cabins
            // first.
            if (shown != null && (lowest == 0 || number(shown, "lowestPrice") < lowest)) {
                lowest = (int) number(shown, "lowestPrice");
            }
        }
        return lowest;
    }

    /**
     * The flight as the app's list shows it on the day, with its cabins that have seats left
     * (of the product, if given), cheapest first; null if it doesn't fly that day or has no cabin.
     */
    private static JsonObject flightObject(Data data, JsonObject flight, LocalDate day, String product) {
        // The schedule's "days" holds the weekday digits the flight flies. For example, "135"
        // flies Monday, Wednesday and Friday, so a Tuesday (2) gives null. Past days always give
        // null.
        if (day.isBefore(LocalDate.now()) || !text(flight, "days").contains(String.valueOf(day.getDayOfWeek().getValue()))) {
            return null;
        }
        List<JsonObject> cabins = new ArrayList<JsonObject>();
        for (String code : text(flight, "cabins").split(",")) {
            JsonObject cabin = cabin(data, code);
            int left = seatsLeft(data, text(flight, "flightNo"), day, code);
            // A cabin needs at least one seat left, and when a product is given it must belong to
            // that product; an empty product counts as none.
            if (left > 0 && (product == null || product.isEmpty() || product.equals(text(cabin, "product")))) {
                cabins.add(cabinObject(data, flight, cabin, day, left));
            }
        }
        if (cabins.isEmpty()) {
            return null;
        }
        // After this sort the first cabin is the cheapest, which lowestPrice and lowestCabinDesc
        // read.
        cabins.sort(Services.ascending("clientTicketPrice"));
        JsonObject origin = airport(data, text(flight, "from"));
        JsonObject arrive = airport(data, text(flight, "to"));
        LocalDateTime leave = day.atTime(LocalTime.parse(text(flight, "dep")));
        // A landing time earlier than the departure time lands the next day.
        LocalDateTime land = arrival(flight, day);
        JsonObject cheapest = cabins.get(0);
        JsonObject shown = new JsonObject();
        shown.addProperty("flightNo", text(flight, "flightNo"));
        shown.addProperty("flyOffTime", leave.format(MINUTE));
        shown.addProperty("arrivalTime", land.format(MINUTE));
        // For example, leaving at 21:30 and landing at 00:45 the next day gives 195 minutes, shown
        // as "3小时15分钟".
        shown.addProperty("spanTime", span(Duration.between(leave, land)));
        shown.addProperty("stopNum", text(flight, "stopAirport").isEmpty() ? "0" : "1");
        shown.addProperty("boardPoint", text(flight, "boardPoint"));
        shown.addProperty("offPoint", text(flight, "offPoint"));
        shown.addProperty("equipmentCode", text(flight, "planeCode"));
        shown.addProperty("equipmentName", text(flight, "plane"));
        shown.addProperty("equipmentDesc", text(flight, "plane") + "(" + text(flight, "size") + ")");
        shown.addProperty("originAirportCode", text(origin, "airportCode"));
        shown.addProperty("originAirportName", text(origin, "airportName"));
        shown.addProperty("originAirportShortName", text(origin, "airportShortName"));
        shown.addProperty("arriveAirportCode", text(arrive, "airportCode"));
        shown.addProperty("arriveAirportName", text(arrive, "airportName"));
        shown.addProperty("arriveAirportShortName", text(arrive, "airportShortName"));
        shown.addProperty("airCompanyCode", text(flight, "airline"));
        shown.addProperty("airCompanyName", text(find(data.list("flightAirlines"), "code", text(flight, "airline")), "name"));
        shown.addProperty("lowestPrice", text(cheapest, "clientTicketPrice"));
        shown.addProperty("lowestCabinDesc", text(cheapest, "accCabinDesc"));
        shown.addProperty("airPortTax", text(flight, "tax"));
        shown.addProperty("airOilTax", text(flight, "oil"));
        shown.addProperty("childAirOilTax", String.valueOf(childOil(flight)));
        shown.addProperty("flightRate", text(flight, "rate"));
        shown.addProperty("meatFlag", text(flight, "meal"));
        shown.addProperty("isCanUseOtherCard", "1");
        shown.add("cabins", Services.array(cabins));
        return shown;
    }

    private static JsonObject cabinObject(Data data, JsonObject flight, JsonObject cabin, LocalDate day, int left) {
        JsonObject product = find(data.list("flightProducts"), "id", text(cabin, "product"));
        String price = String.valueOf(price(flight, cabin, day));
        String code = text(cabin, "code");
        JsonObject shown = new JsonObject();
        // The cabin's pID is the flight number, the cabin code and the day as yyyyMMdd.
        shown.addProperty("pID", text(flight, "flightNo") + code + day.format(COMPACT));
        shown.addProperty("fProductID", text(product, "id"));
        shown.addProperty("fProductName", text(product, "name"));
        shown.addProperty("fProductCode", text(product, "code"));
        shown.addProperty("systemBaseTicketPrice", text(flight, "fare"));
        shown.addProperty("dPManPrice", price);
        shown.addProperty("clientTicketPrice", price);
        shown.addProperty("sysManTicketPrice", price);
        shown.addProperty("clientManPrice", price);
        shown.addProperty("nKSystemTicketPrice", price);
        // Child fares are sent only for products that sell to children ("child" "1"); the child
        // fare is half the full fare.
        if ("1".equals(text(product, "child"))) {
            shown.addProperty("dPChildPrice", String.valueOf(childFare(flight)));
            shown.addProperty("clientChildPrice", String.valueOf(childFare(flight)));
        }
        shown.addProperty("discountRate", discount(price, flight));
        shown.addProperty("canUseCoupon", text(product, "coupon"));
        shown.addProperty("isSellBabyTiecket", text(product, "child"));
        shown.addProperty("policyId", "PL" + text(product, "id") + code);
        shown.addProperty("merchantID", "10001");
        shown.addProperty("agreementId", "0");
        shown.addProperty("processType", "0");
        shown.addProperty("flightAgreementType", "0");
        shown.addProperty("spareCode", code);
        // Fewer than 10 seats are shown as a count, such as "仅剩3张". Ten or more, including PLENTY,
        // show as "A" with no text.
        shown.addProperty("isShowTicketsNum", left < 10 ? "1" : "0");
        shown.addProperty("ticketsNum", left < 10 ? String.valueOf(left) : "A");
        shown.addProperty("ticketsNumDesc", left < 10 ? "仅剩" + left + "张" : "");
        shown.addProperty("realRoomCode", code);
        shown.addProperty("baseRoomCode", text(cabin, "base"));
        shown.addProperty("subPriceType", "0");
        shown.addProperty("isItinerary", text(product, "isItinerary"));
        shown.addProperty("shapeType", text(product, "shapeType"));
        shown.addProperty("accCabinDesc", text(cabin, "name") + discountText(price, flight));
        shown.addProperty("ticketType", "1");
        shown.addProperty("roomRuleId", code);
        return shown;
    }

    /**
     * The cabin's fare on the day: the full fare times the cabin's rate; a discount cabin's rises
     * close to the day and on Friday and Sunday, falls a month ahead, and never tops the full fare.
     */
    private static int price(JsonObject flight, JsonObject cabin, LocalDate day) {
        // The cabin's rate is a share of the full fare. For example, a fare of 1500 at rate 0.6
        // gives 900.
        double fare = number(flight, "fare") * number(cabin, "rate");
        // Only cabins with "float" set to "1" move with the day; the others stay at fare times
        // rate.
        if ("1".equals(text(cabin, "float"))) {
            long ahead = ChronoUnit.DAYS.between(LocalDate.now(), day);
            // The factor is 1.3 up to 2 days ahead, 1.15 for 3 to 6 days, 1.0 for 7 to 29 days and
            // 0.9 from 30 days on.
            double factor = ahead <= 2 ? 1.3 : ahead <= 6 ? 1.15 : ahead <= 29 ? 1.0 : 0.9;
            int week = day.getDayOfWeek().getValue();
            // Friday (5) and Sunday (7) add a further 10%, and the result is capped at the full
            // fare. For example, 900 four days ahead on a Friday gives 900 × 1.15 × 1.1 = 1138.5,
            // which round10 turns into 1140.
            fare = Math.min(number(flight, "fare"), fare * (week == 5 || week == 7 ? factor * 1.1 : factor));
        }
        return round10(fare);
    }

    private static int childFare(JsonObject flight) {
        return round10(number(flight, "fare") / 2);
    }

    private static int childOil(JsonObject flight) {
        return round10(number(flight, "oil") / 2);
    }

    private static int round10(double value) {
        // Rounds to the nearest 10, with halves going up. For example, 1138.5 gives 1140 and 245
        // gives 250.
        return (int) Math.round(value / 10) * 10;
    }

    private static String discount(String price, JsonObject flight) {
        // The discount is the price as tenths of the full fare, rounded to one place. For example,
        // 1140 on a fare of 1500 gives 76, so 7.6; 900 gives 60, so 6.0, shown as "6".
        double tenths = Math.round(Double.parseDouble(price) * 100 / number(flight, "fare")) / 10.0;
        return tenths == Math.floor(tenths) ? String.valueOf((int) tenths) : String.valueOf(tenths);
    }

    private static String discountText(String price, JsonObject flight) {
        String rate = discount(price, flight);
        // "10" is the full fare, read as "全价". Above 10 adds no text, and below that the cabin
        // shows, for example, "7.6折".
        return "10".equals(rate) ? "全价" : Double.parseDouble(rate) > 10 ? "" : rate + "折";
    }

    /** The cabin's seats less the passengers of the submitted, uncancelled orders on that flight and day. */
    private static int seatsLeft(Data data, String flightNo, LocalDate day, String cabinCode) {
        JsonObject cabin = cabin(data, cabinCode);
        if (cabin == null || "A".equals(text(cabin, "seats"))) {
            // An unknown cabin has no seats. An "A" cabin always gives PLENTY, whatever orders
            // have been placed.
            return cabin == null ? 0 : PLENTY;
        }
        int left = (int) number(cabin, "seats");
        for (JsonObject order : objects(data.list("flightOrders"))) {
            // Only submitted, uncancelled orders hold seats, paid or not; temp orders hold none.
            // For example, 5 seats with a 3-passenger order on the same flight, cabin and day
            // leave 2.
            if ("1".equals(text(order, "submitted")) && !isCancelled(order)) {
                for (JsonObject leg : objects(order.getAsJsonArray("legs"))) {
                    if (flightNo.equals(text(leg, "flightNo")) && cabinCode.equals(text(leg, "cabin")) && day.equals(legDay(leg))) {
                        left -= order.getAsJsonArray("passengers").size();
                    }
                }
            }
        }
        return left;
    }

    private static LocalDateTime arrival(JsonObject flight, LocalDate day) {
        LocalTime leave = LocalTime.parse(text(flight, "dep"));
        LocalTime land = LocalTime.parse(text(flight, "arr"));
        // The day moves forward one when the landing clock time is earlier than the departure, as
        // for a flight past midnight.
        return (land.isBefore(leave) ? day.plusDays(1) : day).atTime(land);
    }

    private static String span(Duration duration) {
        long minutes = duration.toMinutes();
        // For example, 135 minutes gives "2小时15分钟", 60 gives "1小时" and 0 gives an empty text.
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }

    /** The search's id: the day and the two cities, so that a later order names the day it searched. */
    private static String guid(Data data, String origin, String arrive, LocalDate day) {
        // The guid is the compact day followed by the two city codes, so its first eight
        // characters are the day.
        return day.format(COMPACT) + text(airport(data, origin), "cityCode") + text(airport(data, arrive), "cityCode");
    }

    // ---- order records --------------------------------------------------------------------

    /** A leg of a new order: the flight, day and cabin with that day's fares. */
    private static JsonObject leg(Data data, JsonObject flight, JsonObject cabin, LocalDate day) {
        JsonObject leg = new JsonObject();
        leg.addProperty("flightNo", text(flight, "flightNo"));
        leg.addProperty("date", day.format(DAY));
        leg.addProperty("cabin", text(cabin, "code"));
        // The fares are fixed at the time the order is taken. Later only reprice moves "price";
        // the child fare and taxes keep these values.
        leg.addProperty("price", String.valueOf(price(flight, cabin, day)));
        leg.addProperty("childPrice", String.valueOf(childFare(flight)));
        leg.addProperty("tax", text(flight, "tax"));
        leg.addProperty("oil", text(flight, "oil"));
        leg.addProperty("childOil", String.valueOf(childOil(flight)));
        return leg;
    }

    private static JsonObject leg(JsonObject order, int index) {
        return order.getAsJsonArray("legs").get(index).getAsJsonObject();
    }

    /** A leg's flight as the order detail shows it (FlightObj). */
    private static JsonObject leg(Data data, JsonObject order, int index) {
        JsonObject leg = leg(order, index);
        JsonObject flight = schedule(data, text(leg, "flightNo"));
        JsonObject origin = airport(data, text(flight, "from"));
        JsonObject arrive = airport(data, text(flight, "to"));
        LocalDate day = legDay(leg);
        JsonObject shown = new JsonObject();
        shown.addProperty("dep", text(origin, "airportCode"));
        shown.addProperty("arr", text(arrive, "airportCode"));
        shown.addProperty("depName", text(origin, "airportName"));
        shown.addProperty("arrName", text(arrive, "airportName"));
        shown.addProperty("depDate", day.format(DAY));
        shown.addProperty("arrDate", arrival(flight, day).format(DAY));
        shown.addProperty("depTime", text(flight, "dep"));
        shown.addProperty("arrTime", text(flight, "arr"));
        shown.addProperty("flightNo", text(flight, "flightNo"));
        shown.addProperty("depCityName", text(origin, "cityName"));
        shown.addProperty("arrCityName", text(arrive, "cityName"));
        shown.addProperty("airCompany", text(flight, "airline"));
        shown.addProperty("airCompanyName", text(find(data.list("flightAirlines"), "code", text(flight, "airline")), "name"));
        shown.addProperty("dTml", text(flight, "boardPoint"));
        shown.addProperty("aTml", text(flight, "offPoint"));
        return shown;
    }

    /** A leg's day: its date, or for the data's orders its days from today. */
    private static LocalDate legDay(JsonObject leg) {
        // Orders written by this code carry a "date"; the data's own orders give "days" from
        // today, so they stay current.
        return leg.has("date") ? LocalDate.parse(text(leg, "date"), DAY) : LocalDate.now().plusDays((long) number(leg, "days"));
    }

    private static LocalDate legDay(JsonObject order, int index) {
        return legDay(leg(order, index));
    }

    /** An order's creation time: its date, or for the data's orders its days from today and time. */
    private static String createDate(JsonObject order) {
        // The data's orders give createDays from today plus a createTime; both forms come out as
        // "yyyy-MM-dd HH:mm" when createTime is HH:mm.
        return order.has("createDate") ? text(order, "createDate")
                : LocalDate.now().plusDays((long) number(order, "createDays")).format(DAY) + " " + text(order, "createTime");
    }

    private static boolean isCancelled(JsonObject order) {
        return "1".equals(text(order, "cancelled"));
    }

    private static boolean isEnded(JsonObject order) {
        // An order flying today is not yet ended; only days before today end it.
        return isCancelled(order) || legDay(order, 0).isBefore(LocalDate.now());
    }

    private static boolean isToPay(JsonObject order) {
        return !isEnded(order) && !"1".equals(text(order, "paid"));
    }

    /** The state the app shows, from paid, cancelled and the first flight's day. */
    private static String status(JsonObject order) {
        if (isCancelled(order)) {
            return "已取消";
        }
        if ("1".equals(text(order, "paid"))) {
            // A paid order reads 已出票 before its first flight day and 已出行 after it. An unpaid one
            // reads 待支付 before and 已失效 after.
            return legDay(order, 0).isBefore(LocalDate.now()) ? "已出行" : "已出票";
        }
        return legDay(order, 0).isBefore(LocalDate.now()) ? "已失效" : "待支付";
    }

    /** Adult ("1") or child ("2"): the age on the flight day from the birthday, else as sent. */
    private static String passengerType(JsonObject passenger, LocalDate flyDay) {
        // A birthday is read as year-month-day parts. For example, a passenger born ten years
        // before the flight day is a child ("2").
        String[] parts = text(passenger, "birthDay").split("-");
        try {
            LocalDate birthday = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            return ChronoUnit.YEARS.between(birthday, flyDay) >= 12 ? "1" : "2";
        } catch (RuntimeException e) {
            return "2".equals(text(passenger, "passengerType")) ? "2" : "1";
        }
    }

    private static int children(JsonArray passengers) {
        int children = 0;
        for (JsonObject passenger : objects(passengers)) {
            children += "2".equals(text(passenger, "type")) ? 1 : 0;
        }
        return children;
    }

    private static int adults(JsonArray passengers) {
        // A temp order has no passengers yet, so a null list counts as no adults.
        return passengers == null ? 0 : passengers.size() - children(passengers);
    }

    /**
     * What the order costs: per leg each adult's fare, airport tax and fuel, each child's fare and
     * fuel; the insurance per passenger and leg (or what not buying costs per adult and leg), the
     * delay cover per passenger on a one-way order, and the mailing fee.
     */
    private static double amount(Data data, JsonObject order) {
        JsonArray passengers = order.getAsJsonArray("passengers");
        JsonObject insurance = data.object("flightInsurance");
        int adults = adults(passengers);
        int children = children(passengers);
        int legs = order.getAsJsonArray("legs").size();
        // The mailing fee starts the sum and is charged once per order.
        double amount = number(order, "mailPrice");
        for (JsonObject leg : objects(order.getAsJsonArray("legs"))) {
            // For example, one way with 2 adults and 1 child, a price of 900, tax 50, oil 120,
            // child fare 750 and child oil 60 gives 2 × 1070 + 810 = 2950.
            amount += adults * (number(leg, "price") + number(leg, "tax") + number(leg, "oil"))
                    + children * (number(leg, "childPrice") + number(leg, "childOil"));
        }
        // Bought insurance is charged for every passenger on every leg. Without it, noBuyPrice is
        // charged per adult and leg, and children cost nothing.
        amount += "1".equals(text(order, "insurance")) ? (adults + children) * legs * number(insurance, "insurancePrice")
                : adults * legs * number(insurance, "noBuyPrice");
        // Delay cover is charged only on one-way orders, per passenger.
        if ("1".equals(text(order, "delay")) && legs == 1) {
            amount += (adults + children) * number(insurance, "delayPrice");
        }
        return amount;
    }

    /** Prices each leg at the fare of today; whether any changed. */
    private static boolean reprice(Data data, JsonObject order) {
        boolean changed = false;
        for (JsonObject leg : objects(order.getAsJsonArray("legs"))) {
            // The fare is recomputed with today's day-ahead and weekday factors and compared with
            // the stored one as text.
            String now = String.valueOf(price(schedule(data, text(leg, "flightNo")), cabin(data, text(leg, "cabin")), legDay(leg)));
            changed |= !now.equals(text(leg, "price"));
            leg.addProperty("price", now);
        }
        return changed;
    }

    private static String priceDesc(Data data, JsonObject order) {
        JsonObject insurance = data.object("flightInsurance");
        int people = order.getAsJsonArray("passengers").size();
        int legs = order.getAsJsonArray("legs").size();
        // For example, "总价¥3040（3人单程，含航空意外险¥90）", with each part added only when it applies.
        StringBuilder desc = new StringBuilder("总价¥" + text(order, "amount") + "（" + people + "人" + (legs > 1 ? "往返" : "单程"));
        if ("1".equals(text(order, "insurance"))) {
            desc.append("，含航空意外险¥").append(money(people * legs * number(insurance, "insurancePrice")));
        }
        if ("1".equals(text(order, "delay"))) {
            desc.append("，含延误险¥").append(money(people * number(insurance, "delayPrice")));
        }
        if (number(order, "mailPrice") > 0) {
            desc.append("，含快递费¥").append(text(order, "mailPrice"));
        }
        return desc.append("）").toString();
    }

    private static String money(double amount) {
        // Whole amounts lose their decimals and others keep two. For example, 3040.0 gives "3040"
        // and 12.5 gives "12.50".
        return amount == Math.floor(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }

    /** The next order id: one more than the highest all-digit id in the list. */
    private static String nextOrderId(Data data) {
        // Ids start above this floor, so the first order gets 1503120001. Ids that aren't all
        // digits are skipped, and only "orderId" is read, never the back ids.
        long highest = 1503120000L;
        for (JsonObject order : objects(data.list("flightOrders"))) {
            if (text(order, "orderId").matches("\\d+")) {
                highest = Math.max(highest, Long.parseLong(text(order, "orderId")));
            }
        }
        return String.valueOf(highest + 1);
    }

    private static JsonObject order(Data data, String orderId) {
        // An empty id finds nothing, rather than matching a record whose id is missing.
        return orderId.isEmpty() ? null : find(data.list("flightOrders"), "orderId", orderId);
    }

    /** The submitted order of the request's orderId, if it is the request member's. */
    private static JsonObject memberOrder(Data data, JsonObject body) {
        JsonObject order = order(data, text(body, "orderId"));
        // Gives the order only when it is submitted and its member is the non-empty memberId of
        // the request.
        return order != null && "1".equals(text(order, "submitted")) && !text(body, "memberId").isEmpty()
                && text(body, "memberId").equals(text(order, "memberId")) ? order : null;
    }

    // ---- data lookups ---------------------------------------------------------------------

    private static JsonObject find(JsonArray list, String field, String value) {
        // Gives the first match, or null when no item has the value.
        for (JsonObject item : objects(list)) {
            if (value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject airport(Data data, String code) {
        JsonObject airport = find(data.list("flightAirports"), "airportCode", code);
        // Gives an empty object instead of null, so callers can read its fields without a null
        // check.
        return airport == null ? new JsonObject() : airport;
    }

    private static JsonObject airportOfCity(Data data, String cityName) {
        JsonObject airport = find(data.list("flightAirports"), "cityName", cityName);
        return airport == null ? new JsonObject() : airport;
    }

    private static JsonObject schedule(Data data, String flightNo) {
        // An empty number is not searched for and gives null, which handlers take as "not found".
        return flightNo.isEmpty() ? null : find(data.list("flightSchedules"), "flightNo", flightNo);
    }

    private static JsonObject cabin(Data data, String code) {
        return code.isEmpty() ? null : find(data.list("flightCabins"), "code", code);
    }

    /** The day of a "yyyy-MM-dd" text, or of its start; null if it has none. */
    private static LocalDate day(String text) {
        try {
            // Text shorter than ten characters, or whose first ten aren't a valid yyyy-MM-dd,
            // gives null. A date followed by a time gives just its day.
            return text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
