/*
 * The stand-in backend's member services (part of the stand-in server in stubs/server). The app
 * sends a password as Base64 of the stand-in cipher's output, which is the text's UTF-8 bytes;
 * members keep theirs as the login sends it, the upper-case MD5 hex of the plain password.
 */
package standin;

import static standin.Services.text;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import standin.BackendServer.Reply;

final class MemberServices {

    private MemberServices() {
    }

    static void register(BackendServer server) {
        server.serve("HomeLogin", body -> login(server.data, body));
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
}
