/*
 * Stand-in for the update-check server (network.DialogApi, GET judge/example_app/), for the start
 * command and the tests: an HTTP server on this machine that answers with the DialogInfo it was
 * started with. The app reaches it when the system property "popplayer.api.url" holds url().
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServerStub {

    private final HttpServer server;

    public UpdateServerStub(String packageName, int dialogState) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("package_name", packageName);
        info.addProperty("dialog_state", dialogState);
        byte[] body = info.toString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/judge/example_app/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
