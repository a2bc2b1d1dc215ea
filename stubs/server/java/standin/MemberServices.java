/*
 * The stand-in backend's member services (part of the stand-in server in stubs/server): logins,
 * registering, passwords, the profile, the bonus account, feedback, the version check, and each
 * member's contacts (linkers) and mailing addresses. The app sends a password as Base64 of the
 * stand-in cipher's output, which is the text's UTF-8 bytes; members keep theirs as the login sends
 * it, the upper-case MD5 hex of the plain password. A verification code that the server "sends" by
 * SMS is kept in the data and printed on the server's output.
 */
package standin;

import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import standin.BackendServer.Reply;

final class MemberServices {

    private MemberServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.serve("HomeLogin", body -> login(data, body));
        server.serve("Loginv2", body -> login(data, body));
        server.serve("QueryMemberInfo", body -> memberInfo(data, body));
        server.serve("CheckMobileRegister", body -> byMobile(data, text(body, "mobile")) == null
                ? Reply.ok(new JsonObject()) : Reply.header("1", "1200", "该手机号已注册"));
        server.serve("getverificationcoderegister", body -> byMobile(data, text(body, "mobile")) == null
                ? sendCode(data, text(body, "mobile"), "register") : Reply.header("1", "1200", "该手机号已注册"));
        server.serve("RegisterV2", body -> register(data, body));
        server.serve("GetVerificationCode", body -> byMobile(data, text(body, "mobile")) != null
                ? sendCode(data, text(body, "mobile"), "reset") : Reply.header("1", "1201", "该手机号尚未注册"));
        server.serve("UpdatePasswordWithoutOriginal", body -> resetPassword(data, body));
        server.serve("updatepassword", body -> changePassword(data, body));
        server.serve("UpdateUserInfo", body -> updateUserInfo(data, body));
        server.serve("GetMemberCashAccountInfo", body -> cashAccount(data, body));
        server.serve("GetMemberCashAccountDetail", body -> cashEntries(data, body));
        server.serve("SAVEUSERFEEDBACK", body -> feedback(data, body));
        server.serve("GetVersionInfo", body -> version(server, body));
        // the contacts (linkers): the common handler, and the flight booking's own add and remove
        String linkers = "Common/membership/linkerhandler.ashx";
        server.serve(linkers, "query", body -> linkers(data, body));
        server.serve(linkers, "add", body -> saveLinker(data, body, "name", "gender"));
        server.serve(linkers, "update", body -> saveLinker(data, body, "name", "gender"));
        server.serve(linkers, "remove", body -> removeLinker(data, body));
        server.serve("member/LinkerHandler.ashx", "addlinker", body -> saveLinker(data, body, "linkerName", "sex"));
        server.serve("member/LinkerHandler.ashx", "removelinker", body -> removeLinker(data, body));
        // the mailing addresses, and the divisions their pickers offer
        server.serve("QueryReciver", body -> receivers(data, body));
        server.serve("AddReciver", body -> saveReceiver(data, body));
        server.serve("UpdateReciver", body -> saveReceiver(data, body));
        server.serve("RemoveReciver", body -> removeReceiver(data, body));
        server.serve("GetProvinceList", body -> divisions(data.list("divisions"), "provinceList"));
        server.serve("GetCityListByProvinceId", body -> divisions(part(data.list("divisions"), "provinceId",
                text(body, "provinceId"), "cities"), "cityList"));
        server.serve("GetCountyListByCityId", body -> {
            JsonArray cities = new JsonArray();
            Services.objects(data.list("divisions")).forEach(province -> cities.addAll(province.getAsJsonArray("cities")));
            return divisions(part(cities, "cityId", text(body, "cityId"), "counties"), "countyList");
        });
    }

    /** A password field as the app sends it (Base64 of the stand-in cipher's bytes), in plain. */
    static String plain(JsonObject body, String field) {
        return new String(Base64.getMimeDecoder().decode(text(body, field)), StandardCharsets.UTF_8);
    }

    /** The password as members keep it: the upper-case MD5 hex of the plain text. */
    static String digest(String password) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member with the mobile (or login name), or null. */
    static JsonObject byMobile(Data data, String mobile) {
        for (JsonObject member : Services.objects(data.list("members"))) {
            if (!mobile.isEmpty() && (mobile.equals(text(member, "mobile")) || mobile.equals(text(member, "loginName")))) {
                return member;
            }
        }
        return null;
    }

    /**
     * The member with the login name and password (both logins send the kept form), with a new
     * authorize code; else a refusal.
     */
    static Reply login(Data data, JsonObject body) {
        String password = plain(body, "password");
        for (JsonObject member : Services.objects(data.list("members"))) {
            if (text(member, "loginName").equals(text(body, "loginName")) && text(member, "password").equals(password)) {
                JsonObject reply = member.deepCopy();
                reply.addProperty("authorizeCode", UUID.randomUUID().toString().replace("-", ""));
                return Reply.ok(reply);
            }
        }
        return Reply.header("1", "1001", "用户名或密码错误");
    }

    /**
     * The member's contacts with their certificates of the asked types (cTypes), each with its
     * birthday (a seeded child's from its age in days) and isChild (under 12 today); none is
     * "查无结果".
     */
    static Reply linkers(Data data, JsonObject body) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject linker : Services.objects(data.list("linkers"))) {
            if (text(linker, "memberId").equals(text(body, "memberId"))) {
                JsonObject shown = linker.deepCopy();
                shown.remove("memberId");
                if (shown.has("bornDaysAgo")) {
                    shown.addProperty("birthday", LocalDate.now().minusDays(shown.remove("bornDaysAgo").getAsLong()).toString());
                }
                int age = Period.between(LocalDate.parse(text(shown, "birthday")), LocalDate.now()).getYears();
                shown.addProperty("isChild", age < 12 ? "1" : "0");
                List<JsonObject> certificates = new ArrayList<JsonObject>();
                for (JsonObject certificate : Services.objects(shown.getAsJsonArray("cretList"))) {
                    if (Services.anyOf(text(body, "cTypes"), text(certificate, "certType"))) {
                        certificates.add(certificate);
                    }
                }
                shown.add("cretList", Services.array(certificates));
                found.add(shown);
            }
        }
        if (found.isEmpty()) {
            return Reply.header("1", "0001", "查无结果");
        }
        JsonObject reply = new JsonObject();
        reply.add("linker", Services.array(found));
        return Reply.ok(reply);
    }

    /**
     * Adds a contact to the member's, or changes the one with the linkerId, or with the same name
     * (an add of a kept contact): name, sex, birthday (as yyyy-MM-dd) and mobile (if sent) as sent, each
     * certificate sent replacing the contact's one of its type. Replies the contact's linkerId.
     */
    static Reply saveLinker(Data data, JsonObject body, String nameField, String sexField) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "1002", "请先登录");
        }
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(text(body, "birthday"), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (DateTimeParseException e) {
            return Reply.header("1", "1003", "出生日期无效");
        }
        String name = text(body, nameField);
        JsonObject linker = null;
        int last = 3000;
        for (JsonObject kept : Services.objects(data.list("linkers"))) {
            last = Math.max(last, (int) Services.number(kept, "linkerId"));
            if (text(kept, "memberId").equals(text(body, "memberId")) && (text(body, "linkerId").isEmpty()
                    ? text(kept, "linkerName").equals(name) : text(kept, "linkerId").equals(text(body, "linkerId")))) {
                linker = kept;
            }
        }
        if (linker == null && !text(body, "linkerId").isEmpty()) {
            return Reply.header("1", "1004", "常用旅客不存在");
        }
        if (linker == null) {
            linker = new JsonObject();
            linker.addProperty("linkerId", String.valueOf(last + 1));
            linker.addProperty("memberId", text(body, "memberId"));
            linker.add("cretList", new JsonArray());
            data.list("linkers").add(linker);
        }
        linker.addProperty("linkerName", name);
        linker.addProperty("sex", text(body, sexField));
        linker.remove("bornDaysAgo");
        linker.addProperty("birthday", birthday.toString());
        if (body.has("mobile") || !linker.has("mobile")) {
            linker.addProperty("mobile", text(body, "mobile"));
        }
        List<JsonObject> certificates = Services.objects(linker.getAsJsonArray("cretList"));
        for (JsonObject sent : Services.objects(body.getAsJsonArray("linkerNoList"))) {
            certificates.removeIf(certificate -> text(certificate, "certType").equals(text(sent, "certType")));
            JsonObject certificate = new JsonObject();
            certificate.addProperty("certType", text(sent, "certType"));
            certificate.addProperty("certNo", text(sent, "certNo"));
            certificates.add(certificate);
        }
        linker.add("cretList", Services.array(certificates));
        JsonObject reply = new JsonObject();
        reply.addProperty("linkerId", text(linker, "linkerId"));
        return Reply.ok(reply);
    }

    /** Removes the member's contact with the linkerId. */
    static Reply removeLinker(Data data, JsonObject body) {
        JsonArray linkers = data.list("linkers");
        for (JsonObject linker : Services.objects(linkers)) {
            if (text(linker, "memberId").equals(text(body, "memberId")) && text(linker, "linkerId").equals(text(body, "linkerId"))) {
                linkers.remove(linker);
                return Reply.ok(new JsonObject());
            }
        }
        return Reply.header("1", "1004", "常用旅客不存在");
    }

    /** The member's mailing addresses. */
    static Reply receivers(Data data, JsonObject body) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject receiver : Services.objects(data.list("receivers"))) {
            if (text(receiver, "memberId").equals(text(body, "memberId"))) {
                found.add(receiver);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("reciverList", Services.array(found));
        return Reply.ok(reply);
    }

    /** Adds a mailing address to the member's, or (with a reciverId) changes the member's one. */
    static Reply saveReceiver(Data data, JsonObject body) {
        if (Services.member(data, text(body, "memberId")) == null) {
            return Reply.header("1", "1002", "请先登录");
        }
        JsonObject receiver = null;
        int last = 5000;
        for (JsonObject kept : Services.objects(data.list("receivers"))) {
            last = Math.max(last, (int) Services.number(kept, "id"));
            if (text(kept, "memberId").equals(text(body, "memberId")) && text(kept, "id").equals(text(body, "reciverId"))) {
                receiver = kept;
            }
        }
        if (receiver == null && body.has("reciverId")) {
            return Reply.header("1", "1005", "邮寄地址不存在");
        }
        if (receiver == null) {
            receiver = new JsonObject();
            receiver.addProperty("id", String.valueOf(last + 1));
            receiver.addProperty("memberId", text(body, "memberId"));
            data.list("receivers").add(receiver);
        }
        for (String field : new String[] {"reciverName", "reciverMobileNumber", "phone", "reciverProvinceId", "reciverProvinceName",
                "reciverCityId", "reciverCityName", "reciverDistrictId", "reciverDistrictName", "reciverStreetAddress", "isDefault"}) {
            receiver.addProperty(field, text(body, field));
        }
        receiver.addProperty("zCode", text(body, "reciverPostCode"));
        JsonObject reply = new JsonObject();
        reply.addProperty("reciverId", text(receiver, "id"));
        return Reply.ok(reply);
    }

    /** Removes the member's mailing address with the reciverId. */
    static Reply removeReceiver(Data data, JsonObject body) {
        JsonArray receivers = data.list("receivers");
        for (JsonObject receiver : Services.objects(receivers)) {
            if (text(receiver, "memberId").equals(text(body, "memberId")) && text(receiver, "id").equals(text(body, "reciverId"))) {
                receivers.remove(receiver);
                return Reply.ok(new JsonObject());
            }
        }
        return Reply.header("1", "1005", "邮寄地址不存在");
    }

    /** The parts (cities, counties) of the division with the id; none for an unknown id. */
    static JsonArray part(JsonArray divisions, String idField, String id, String partsField) {
        for (JsonObject division : Services.objects(divisions)) {
            if (text(division, idField).equals(id)) {
                return division.getAsJsonArray(partsField);
            }
        }
        return new JsonArray();
    }

    /** A list of divisions without their own parts, under listName, with its count. */
    static Reply divisions(JsonArray divisions, String listName) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject division : Services.objects(divisions)) {
            JsonObject shown = division.deepCopy();
            shown.remove("cities");
            shown.remove("counties");
            found.add(shown);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totalCount", String.valueOf(found.size()));
        reply.add(listName, Services.array(found));
        return Reply.ok(reply);
    }

    /** The member's details; sex as a code, "0" for M and "1" for W. */
    static Reply memberInfo(Data data, JsonObject body) {
        JsonObject member = Services.member(data, text(body, "memberId"));
        if (member == null) {
            return Reply.header("1", "1002", "请先登录");
        }
        JsonObject reply = new JsonObject();
        for (String field : new String[] {"loginName", "userName", "trueName", "mobile", "email", "headImg"}) {
            reply.addProperty(field, text(member, field));
        }
        reply.addProperty("sex", "M".equals(text(member, "sex")) ? "0" : "W".equals(text(member, "sex")) ? "1" : "");
        reply.addProperty("userScore", text(member, "score"));
        return Reply.ok(reply);
    }

    /**
     * "Sends" a new six-digit code to the mobile: keeps it for the purpose (register or reset),
     * in place of one sent before, and prints it on the server's output.
     */
    static Reply sendCode(Data data, String mobile, String purpose) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        JsonArray codes = data.list("smsCodes");
        Services.objects(codes).stream().filter(kept -> text(kept, "mobile").equals(mobile) && text(kept, "purpose").equals(purpose))
                .forEach(codes::remove);
        JsonObject kept = new JsonObject();
        kept.addProperty("mobile", mobile);
        kept.addProperty("purpose", purpose);
        kept.addProperty("code", code);
        codes.add(kept);
        System.out.println("[stand-in SMS] to " + mobile + " (" + purpose + "): 验证码 " + code);
        return Reply.ok(new JsonObject());
    }

    /** Whether the code is the one last sent to the mobile for the purpose; a right code is used up. */
    static boolean useCode(Data data, String mobile, String purpose, String code) {
        JsonArray codes = data.list("smsCodes");
        for (JsonObject kept : Services.objects(codes)) {
            if (text(kept, "mobile").equals(mobile) && text(kept, "purpose").equals(purpose) && text(kept, "code").equals(code)) {
                codes.remove(kept);
                return true;
            }
        }
        return false;
    }

    /** A new member with the mobile as login name and the password, if the code sent to it is given. */
    static Reply register(Data data, JsonObject body) {
        String mobile = text(body, "loginName");
        if (byMobile(data, mobile) != null) {
            return Reply.header("1", "1200", "该手机号已注册");
        }
        if (!useCode(data, mobile, "register", text(body, "verifyCode"))) {
            return Reply.header("1", "1202", "验证码错误");
        }
        long lastId = 0;
        long lastUser = 0;
        for (JsonObject member : Services.objects(data.list("members"))) {
            lastId = Math.max(lastId, Long.parseLong(text(member, "memberId")));
            lastUser = Math.max(lastUser, Long.parseLong(text(member, "userId")));
        }
        JsonObject member = new JsonObject();
        member.addProperty("memberId", String.valueOf(lastId + 1));
        member.addProperty("loginName", mobile);
        member.addProperty("userName", "星河会员" + mobile.substring(Math.max(0, mobile.length() - 4)));
        member.addProperty("trueName", "");
        member.addProperty("mobile", mobile);
        member.addProperty("email", "");
        member.addProperty("password", digest(plain(body, "password")));
        member.addProperty("score", "0");
        member.addProperty("isblack", "0");
        member.addProperty("userId", String.valueOf(lastUser + 1));
        member.addProperty("socialType", "0");
        member.addProperty("headImg", "pictures/member/" + text(member, "memberId") + ".png");
        member.addProperty("sex", "");
        data.list("members").add(member);
        return Reply.ok(new JsonObject());
    }

    /** The forgotten password of the mobile's member replaced, if the code sent to it is given. */
    static Reply resetPassword(Data data, JsonObject body) {
        JsonObject member = byMobile(data, text(body, "mobile"));
        if (member == null) {
            return Reply.header("1", "1201", "该手机号尚未注册");
        }
        if (!useCode(data, text(body, "mobile"), "reset", text(body, "verifyCode"))) {
            return Reply.header("1", "1202", "验证码错误");
        }
        member.addProperty("password", digest(plain(body, "newPassword")));
        return Reply.ok(new JsonObject());
    }

    /** The member's password replaced, if the old one is given. */
    static Reply changePassword(Data data, JsonObject body) {
        JsonObject member = Services.member(data, text(body, "memberId"));
        if (member == null) {
            return Reply.header("1", "1002", "请先登录");
        }
        if (!text(member, "password").equals(digest(plain(body, "oldPassword")))) {
            return Reply.header("1", "1203", "原密码错误");
        }
        member.addProperty("password", digest(plain(body, "newPassword")));
        return Reply.ok(new JsonObject());
    }

    /** The member's nickname, real name and email as sent, and the sex (M/W) when sent. */
    static Reply updateUserInfo(Data data, JsonObject body) {
        JsonObject member = Services.member(data, text(body, "memberId"));
        if (member == null) {
            return Reply.header("1", "1002", "请先登录");
        }
        for (String field : new String[] {"userName", "trueName", "email"}) {
            member.addProperty(field, text(body, field));
        }
        if (!text(body, "sex").isEmpty()) {
            member.addProperty("sex", text(body, "sex"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("headImg", text(member, "headImg"));
        return Reply.ok(reply);
    }

    /** The member's bonus account entries of one kind (type "1" pending, "2" settled), newest first. */
    static List<JsonObject> cashEntries(Data data, String memberId, String type) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject entry : Services.objects(data.list("cashAccountEntries"))) {
            if (text(entry, "memberId").equals(memberId) && (type.isEmpty() || text(entry, "type").equals(type))) {
                found.add(entry.deepCopy());
            }
        }
        found.sort(Services.ascending("daysAgo"));
        for (JsonObject shown : found) {
            shown.addProperty("createDate", LocalDate.now().minusDays(shown.remove("daysAgo").getAsLong()).toString());
        }
        return found;
    }

    /** The member's balance: settled entries are active, pending ones frozen. */
    static Reply cashAccount(Data data, JsonObject body) {
        BigDecimal active = BigDecimal.ZERO.setScale(2);
        BigDecimal frozen = BigDecimal.ZERO.setScale(2);
        for (JsonObject entry : cashEntries(data, text(body, "memberId"), "")) {
            if ("2".equals(text(entry, "type"))) {
                active = active.add(new BigDecimal(text(entry, "amount")));
            } else {
                frozen = frozen.add(new BigDecimal(text(entry, "amount")));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("mid", text(body, "memberId"));
        reply.addProperty("activeAmount", active.toPlainString());
        reply.addProperty("freezeAmount", frozen.toPlainString());
        reply.addProperty("totalAmount", active.add(frozen).toPlainString());
        return Reply.ok(reply);
    }

    /** A page of the member's entries of the asked kind; with none, the page info alone. */
    static Reply cashEntries(Data data, JsonObject body) {
        List<JsonObject> found = cashEntries(data, text(body, "memberId"), text(body, "type"));
        JsonObject reply = Services.page(body, found, 20, "maList");
        if (found.isEmpty()) {
            reply.remove("maList");
        }
        return Reply.ok(reply);
    }

    /** Keeps a feedback from a valid mobile number. */
    static Reply feedback(Data data, JsonObject body) {
        if (!text(body, "mobileNumber").matches("1[3-9]\\d{9}")) {
            return Reply.header("1", "1204", "请填写正确的手机号码");
        }
        JsonObject feedback = body.deepCopy();
        feedback.addProperty("createDate", LocalDate.now().toString());
        data.list("feedbacks").add(feedback);
        JsonObject reply = new JsonObject();
        reply.addProperty("feedbackId", String.valueOf(data.list("feedbacks").size()));
        return Reply.ok(reply);
    }

    /**
     * The platform's latest version against the one asked about; a newer one comes with the update
     * file's address on this server.
     */
    static Reply version(BackendServer server, JsonObject body) {
        for (JsonObject latest : Services.objects(server.data.list("appVersions"))) {
            if (text(latest, "versionType").equals(text(body, "versionType"))) {
                boolean newer = compareVersions(text(latest, "latestVersionNum"), text(body, "versionNumber")) > 0;
                JsonObject reply = latest.deepCopy();
                reply.remove("versionType");
                reply.addProperty("localtionVersionNum", text(body, "versionNumber"));
                reply.addProperty("isNeedUpgrade", newer ? "1" : "0");
                reply.addProperty("isLateastVersion", newer ? "0" : "1");
                reply.addProperty("downloadUrl", server.baseUrl() + BackendServer.UPDATE);
                return Reply.ok(reply);
            }
        }
        return Reply.header("1", "1205", "未知的客户端类型");
    }

    /** Compares dotted version numbers part by part. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = (i < left.length ? Integer.parseInt(left[i]) : 0) - (i < right.length ? Integer.parseInt(right[i]) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }
}
