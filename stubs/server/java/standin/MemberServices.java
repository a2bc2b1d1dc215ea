/*
 * The stand-in backend's member services (part of the stand-in server in stubs/server). The app
 * sends a password as Base64 of the stand-in cipher's output, which is the text's UTF-8 bytes;
 * members keep theirs as the login sends it, the upper-case MD5 hex of the plain password.
 */
package standin;

import static standin.Services.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import standin.BackendServer.Reply;

final class MemberServices {

    private MemberServices() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.serve("HomeLogin", body -> login(data, body));
        // the contacts (linkers): the common handler, and the flight booking's own add and remove
        String linkers = "Common/membership/linkerhandler.ashx";
        server.serve(linkers, "query", body -> linkers(data, body));
        server.serve(linkers, "add", body -> saveLinker(data, body, "name", "gender"));
        server.serve(linkers, "update", body -> saveLinker(data, body, "name", "gender"));
        server.serve(linkers, "remove", body -> removeLinker(data, body));
        server.serve("member/LinkerHandler.ashx", "addlinker", body -> saveLinker(data, body, "linkerName", "sex"));
        server.serve("member/LinkerHandler.ashx", "removelinker", body -> removeLinker(data, body));
    }

    /** The member with the login name and password, with a new authorize code; else a refusal. */
    static Reply login(Data data, JsonObject body) {
        String password = new String(Base64.getMimeDecoder().decode(text(body, "password")), StandardCharsets.UTF_8);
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
}
