/* Part of the stand-in for the app's backend: the signed-in user and the web app's pages. GET /api/user (with
   app_token) answers the token's user from users.json without its password and menus, GET /api/user/menus its
   web menus; GET /immo/<path> serves data/immo/<path> (home page index.html, menu pages, avatars). */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

final class UserHandler implements HttpHandler {
    private final StubServer server;

    private UserHandler(StubServer server) {
        this.server = server;
    }

    static void register(HttpServer http, StubServer server) {
        UserHandler handler = new UserHandler(server);
        http.createContext("/api/user", handler);
        http.createContext("/immo/", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/immo/")) {
            page(exchange, path.substring("/immo/".length()));
            return;
        }
        ObjectNode user = server.authorize(exchange);
        if (user == null) {
            return;
        }
        if (path.equals("/api/user/menus")) {
            StubServer.sendJson(exchange, 200, user.get("menus"));
        } else {
            StubServer.sendJson(exchange, 200, user.deepCopy().remove(List.of("password", "menus")));
        }
    }

    private void page(HttpExchange exchange, String name) throws IOException {
        Path root = new File(server.getDataDir(), "immo").toPath().normalize();
        Path file = root.resolve(name.isEmpty() ? "index.html" : name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes());
            return;
        }
        String type = Files.probeContentType(file);
        StubServer.send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }
}
