/*
 * The stand-in backend's services (part of the stand-in server in stubs/server): each computes
 * its answer from the request body and the server's data.
 */
package standin;

import com.google.gson.JsonObject;

final class Services {

    private Services() {
    }

    static void register(BackendServer server) {
    }

    static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }
}
