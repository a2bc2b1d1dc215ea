/*
 * The stand-in backend's data (part of the stand-in server in stubs/server): a small
 * real-looking set read from stubs/server/data.json, which the services answer from. What a
 * request changes (a member who registers, an order placed) is kept here in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class Data {
    private final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() throws IOException {
        String path = System.getProperty("standin.data", "stubs/server/data.json");
        return new Data(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)),
                StandardCharsets.UTF_8)).getAsJsonObject());
    }

    synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    synchronized JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }
}
