/* Part of the stand-in for the app's backend: the web app's session and agenda page. GET /immo/session (with
   app_token) opens a session for the token's user and sets its cookie; GET /immo/agenda answers data/agenda.html
   for the session's user, or 401 without a valid session cookie. */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AgendaHandler implements HttpHandler {
    static final String COOKIE = "immo_session";
    private static final String HTML = "text/html; charset=UTF-8";
    private final StubServer server;
    /** Logins by session. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private AgendaHandler(StubServer server) {
        this.server = server;
    }

    /** One handler serves both paths, as it keeps the sessions. */
    static void register(HttpServer http, StubServer server) {
        AgendaHandler handler = new AgendaHandler(server);
        http.createContext("/immo/session", handler);
        http.createContext("/immo/agenda", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/immo/session")) {
            ObjectNode user = server.authorize(exchange);
            if (user != null) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, user.get("login").asText());
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
                StubServer.send(exchange, 204, HTML, new byte[0]);
            }
            return;
        }
        ObjectNode user = server.user(sessions.get(String.valueOf(cookie(exchange))));
        if (user == null) {
            StubServer.send(exchange, 401, HTML, "<html><body>No session</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String page = Files.readString(new File(server.getDataDir(), "agenda.html").toPath())
                .replace("{{name}}", user.get("firstName").asText() + " " + user.get("lastName").asText());
        StubServer.send(exchange, 200, HTML, page.getBytes(StandardCharsets.UTF_8));
    }

    private static String cookie(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                if (pair.trim().startsWith(COOKIE + "=")) {
                    return pair.trim().substring(COOKIE.length() + 1);
                }
            }
        }
        return null;
    }
}
