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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {
    /** How the data names a picture: a path under this prefix, on the server's own address. */
    static final String PICTURES = "pictures/";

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

    /**
     * Whether the data names the picture at path; a size folder such as "440_220/", which the app
     * puts in or swaps for the size it shows, names the same picture.
     */
    synchronized boolean namesPicture(String path) {
        String size = "\\d+_\\d+/";
        String wanted = path.replaceAll(size, "");
        Matcher names = Pattern.compile("\"(" + PICTURES + "[^\"]*)\"").matcher(root.toString());
        while (names.find()) {
            if (names.group(1).replaceAll(size, "").equals(wanted)) {
                return true;
            }
        }
        return false;
    }
}
