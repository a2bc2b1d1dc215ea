/*
 * The stand-in backend's card payment services (part of the stand-in server in stubs/server): the
 * banks that take cards, a holiday order's pay notice, each member's saved cards, and the card
 * pays of self-guided trip, flight and holiday orders. The app sends card fields as Base64 of the
 * stand-in cipher's output, which is the text's UTF-8 bytes. A pay call finds the order in its
 * product's order list (by orderId or serialId), checks it and the card, and charges the card
 * through the billing stand-in CardBilling; a paid charge marks the order record paid.
 */
package standin;

import static standin.Services.objects;
import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.BackendServer.Reply;

final class PaymentServices {
    /** The product id of holiday (outbound tour) orders, as the holiday pay page sends it. */
    private static final String HOLIDAY = "5";

    private PaymentServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        CardBilling billing = CardBilling.of(server);
        server.serve("GetPayBank", body -> banks(data, body));
        server.serve("pay/General/GeneralHandler.ashx", "GetPayNotice", body -> payNotice(data, body));
        server.serve("GetCommonCreditCardList", body -> savedCards(data, body));
        server.serve("SaveCommonCreditCard", body -> saveCard(data, body));
        server.serve("DeleteCommonCreditCard", body -> deleteCard(data, body));
        BackendServer.Service selfTripPay = body -> selfTripPay(data, billing, body);
        server.serve("SelfTripCreditCardPay", selfTripPay);
        server.serve("SelfTripCreditCardDirectPay", selfTripPay);
        server.serve("FlightCreditCardPayment", body -> flightPay(data, billing, body));
        server.serve("CreditCardPay", body -> holidayPay(data, billing, body));
    }

    /** The banks that take cards for the request's product. */
    static Reply banks(Data data, JsonObject body) {
        if (text(body, "productId").isEmpty()) {
            return Reply.header("1", "4001", "缺少产品编号");
        }
        JsonArray banks = new JsonArray();
        for (JsonObject bank : banksOf(data, text(body, "productId"))) {
            JsonObject shown = bank.deepCopy();
            shown.remove("productIds");
            banks.add(shown);
        }
        JsonObject reply = new JsonObject();
        reply.add("bank", banks);
        return Reply.ok(reply);
    }

    /** A holiday order's pay methods: Alipay with the amount due, and the banks that take a card. */
    static Reply payNotice(Data data, JsonObject body) {
        JsonObject order = order(data, "vacationOrders", text(body, "orderId"));
        Reply refusal = unpayable(order, text(body, "memberId"));
        if (refusal != null) {
            return refusal;
        }
        List<String> names = new ArrayList<String>();
        banksOf(data, HOLIDAY).forEach(bank -> names.add(text(bank, "cardName")));
        JsonArray payTypes = new JsonArray();
        payTypes.add(payType("16", "支付宝支付", "应付¥" + text(order, "amount") + "，支付宝账户或快捷支付"));
        payTypes.add(payType("8", "银行卡支付", "支持" + String.join("、", names) + "信用卡"));
        JsonObject reply = new JsonObject();
        reply.add("payTypeList", payTypes);
        return Reply.ok(reply);
    }

    /** The member's saved cards whose bank takes cards for the request's product. */
    static Reply savedCards(Data data, JsonObject body) {
        String memberId = text(body, "memberId");
        if (Services.member(data, memberId) == null) {
            return Reply.header("1", "4002", "请先登录");
        }
        JsonArray cards = new JsonArray();
        for (JsonObject card : objects(data.list("savedCreditCards"))) {
            JsonObject bank = bank(data, "cardName", text(card, "cardTypeName"));
            if (memberId.equals(text(card, "memberId")) && bank != null
                    && Services.anyOf(text(body, "productId"), text(bank, "productIds"))) {
                JsonObject item = new JsonObject();
                item.addProperty("creditCardTypeId", text(bank, "cardId"));
                item.addProperty("creditCardTypeName", text(card, "cardTypeName"));
                cards.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("creditCardTypeList", cards);
        return Reply.ok(reply);
    }

    /** Saves a card for the member; it takes the place of the member's saved card of that bank. */
    static Reply saveCard(Data data, JsonObject body) {
        String memberId = text(body, "memberId");
        if (Services.member(data, memberId) == null) {
            return Reply.header("1", "4002", "请先登录");
        }
        String bankName = decode(text(body, "cardTypeName"));
        String number = decode(text(body, "creditCardNumber"));
        if (bank(data, "cardName", bankName) == null || !validNumber(number)) {
            return Reply.header("1", "4003", "信用卡信息有误，请核对后重新填写");
        }
        JsonObject card = new JsonObject();
        card.addProperty("memberId", memberId);
        card.addProperty("cardTypeName", bankName);
        card.addProperty("creditCardNumber", number);
        for (String field : new String[] {"expiryDate", "cardHolder", "idCardTypeName", "idNumber", "cardPhone"}) {
            card.addProperty(field, decode(text(body, field)));
        }
        JsonArray cards = data.list("savedCreditCards");
        cards.remove(savedCard(data, memberId, bankName));
        cards.add(card);
        return Reply.ok(new JsonObject());
    }

    /** Deletes the member's saved card of the bank named. */
    static Reply deleteCard(Data data, JsonObject body) {
        JsonObject card = savedCard(data, text(body, "memberId"), text(body, "cardTypeName"));
        if (card == null) {
            return Reply.header("1", "4006", "该常用信用卡不存在");
        }
        data.list("savedCreditCards").remove(card);
        return Reply.ok(new JsonObject());
    }

    /** Pays a self-guided trip order with a new card or, isUseReserveCreditCard "1", a saved one. */
    static Reply selfTripPay(Data data, CardBilling billing, JsonObject body) {
        JsonObject order = order(data, "travelOrders", text(body, "orderId"), text(body, "orderSerialId"));
        Reply refusal = unpayable(order, text(body, "memberId"));
        if (refusal != null) {
            return refusal;
        }
        String number = "1".equals(text(body, "isUseReserveCreditCard"))
                ? savedNumber(data, text(body, "memberId"), decode(text(body, "cardTypeName")),
                        decode(text(body, "cardLastFourNumber")))
                : checkedNumber(bank(data, "cardId", text(body, "bankId")), decode(text(body, "cardNumber")),
                        decode(text(body, "cardValueDate")), decode(text(body, "cardValueCode")),
                        decode(text(body, "cardUserName")), text(body, "credentialType"),
                        decode(text(body, "credentialNumber")), text(body, "mobile"));
        return charged(billing, order, number);
    }

    /** Pays a flight order with a new card (its bank named in cardType) or a saved one. */
    static Reply flightPay(Data data, CardBilling billing, JsonObject body) {
        JsonObject order = order(data, "flightOrders", text(body, "orderId"), text(body, "orderSerialId"));
        Reply refusal = unpayable(order, text(body, "memberId"));
        if (refusal != null) {
            return refusal;
        }
        String bankName = decode(text(body, "cardType"));
        String number = "1".equals(text(body, "isUseReserveCreditCard"))
                ? savedNumber(data, text(body, "memberId"), bankName, decode(text(body, "cardLastFourNumber")))
                : checkedNumber(bank(data, "cardName", bankName), decode(text(body, "cardNO")),
                        decode(text(body, "cardPeriod")), decode(text(body, "cardValCode")),
                        decode(text(body, "cardMasterName")), decode(text(body, "credentialsType")),
                        decode(text(body, "credentialsNO")), text(body, "cardPhone"));
        return charged(billing, order, number);
    }

    /** Pays a holiday order by card: isPaySuc "1" paid, "2" not paid. */
    static Reply holidayPay(Data data, CardBilling billing, JsonObject body) {
        JsonObject order = order(data, "vacationOrders", text(body, "orderId"), text(body, "orderSerialId"));
        Reply refusal = unpayable(order, text(body, "memberId"));
        if (refusal != null) {
            return refusal;
        }
        if (Math.abs(Services.number(body, "totalAmount") - Services.number(order, "amount")) >= 0.01) {
            return Reply.header("1", "4007", "支付金额与订单金额不符");
        }
        String number = checkedNumber(bank(data, "cardId", decode(text(body, "bankId"))), decode(text(body, "cardNO")),
                decode(text(body, "cardPeriod")), decode(text(body, "cardValCode")),
                decode(text(body, "cardMasterName")), decode(text(body, "credentialsType")),
                decode(text(body, "credentialsNO")), decode(text(body, "cardPhone")));
        if (number == null) {
            return Reply.header("1", "4004", "信用卡信息有误，请核对后重新支付");
        }
        boolean paid = billing.charge(number, Services.number(order, "amount"));
        if (paid) {
            order.addProperty("paid", "1");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isPaySuc", paid ? "1" : "2");
        reply.addProperty("orderSerialId", text(order, "serialId"));
        return Reply.ok(reply);
    }

    /** The order of the list that one of the ids names (as its orderId or serialId), or null. */
    static JsonObject order(Data data, String listName, String... ids) {
        for (JsonObject order : objects(data.list(listName))) {
            for (String id : ids) {
                if (!id.isEmpty() && (id.equals(text(order, "orderId")) || id.equals(text(order, "serialId")))) {
                    return order;
                }
            }
        }
        return null;
    }

    /** Why the order can't be paid (none, another member's, paid, cancelled), or null. */
    private static Reply unpayable(JsonObject order, String memberId) {
        if (order == null || !memberId.isEmpty() && !text(order, "memberId").isEmpty()
                && !memberId.equals(text(order, "memberId"))) {
            return Reply.header("1", "4008", "订单不存在");
        }
        if ("1".equals(text(order, "paid"))) {
            return Reply.header("1", "4009", "订单已支付，请勿重复支付");
        }
        if ("1".equals(text(order, "cancelled"))) {
            return Reply.header("1", "4010", "订单已取消，不能支付");
        }
        return null;
    }

    /** Charges the card (null: its details were wrong); a paid charge marks the order paid. */
    private static Reply charged(CardBilling billing, JsonObject order, String number) {
        if (number == null) {
            return Reply.header("1", "4004", "信用卡信息有误，请核对后重新支付");
        }
        if (!billing.charge(number, Services.number(order, "amount"))) {
            return Reply.header("1", "4005", "银行卡扣款未成功，请核对卡信息或更换银行卡");
        }
        order.addProperty("paid", "1");
        return Reply.ok(new JsonObject());
    }

    /**
     * The card number when the card's details hold: a bank that takes cards, a 15 or 16 digit
     * number passing the Luhn check, an expiry (yyyy/MM) not past, a 3 or 4 digit code, the
     * holder's name, a credential number (18 characters for an ID card, type "1") and a mobile
     * number; else null.
     */
    private static String checkedNumber(JsonObject bank, String number, String expiry, String code, String holder,
            String credentialType, String credentialNumber, String mobile) {
        boolean valid = bank != null && validNumber(number) && code.matches("\\d{3,4}") && !holder.trim().isEmpty()
                && (credentialType.equals("1") ? credentialNumber.matches("\\d{17}[\\dXx]") : !credentialNumber.isEmpty())
                && mobile.matches("1\\d{10}");
        try {
            return valid && !YearMonth.parse(expiry, DateTimeFormatter.ofPattern("yyyy/MM")).isBefore(YearMonth.now())
                    ? number : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The number of the member's saved card of the bank named that ends in lastFour, or null. */
    private static String savedNumber(Data data, String memberId, String bankName, String lastFour) {
        JsonObject card = savedCard(data, memberId, bankName);
        String number = card == null ? "" : text(card, "creditCardNumber");
        return lastFour.length() == 4 && number.endsWith(lastFour) ? number : null;
    }

    private static JsonObject savedCard(Data data, String memberId, String bankName) {
        for (JsonObject card : objects(data.list("savedCreditCards"))) {
            if (!memberId.isEmpty() && memberId.equals(text(card, "memberId")) && bankName.equals(text(card, "cardTypeName"))) {
                return card;
            }
        }
        return null;
    }

    private static boolean validNumber(String number) {
        if (!number.matches("\\d{15,16}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 % 10 + digit * 2 / 10;
        }
        return sum % 10 == 0;
    }

    private static List<JsonObject> banksOf(Data data, String productId) {
        List<JsonObject> banks = new ArrayList<JsonObject>();
        for (JsonObject bank : objects(data.list("payBanks"))) {
            if (Services.anyOf(productId, text(bank, "productIds"))) {
                banks.add(bank);
            }
        }
        return banks;
    }

    private static JsonObject bank(Data data, String field, String value) {
        for (JsonObject bank : objects(data.list("payBanks"))) {
            if (!value.isEmpty() && value.equals(text(bank, field))) {
                return bank;
            }
        }
        return null;
    }

    private static JsonObject payType(String tag, String name, String desc) {
        JsonObject payType = new JsonObject();
        payType.addProperty("tag", tag);
        payType.addProperty("payTypeName", name);
        payType.addProperty("payTypeDesc", desc);
        return payType;
    }

    /** A card field as the app sends it: Base64 of the stand-in cipher's output, the UTF-8 bytes. */
    private static String decode(String field) {
        return new String(Base64.getMimeDecoder().decode(field), StandardCharsets.UTF_8);
    }
}
