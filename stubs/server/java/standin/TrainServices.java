/*
 * The stand-in backend's train services (part of the stand-in server in stubs/server).
 */
package standin;

import standin.BackendServer.Reply;

final class TrainServices {

    private TrainServices() {
    }

    static void register(BackendServer server) {
        // The train home page's settings: pre-sale period, switches and help links.
        server.serve("gettrainhomeindex", body -> Reply.ok(server.data.object("trainHomeIndex")));
    }
}
