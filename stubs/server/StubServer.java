/* Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that serves the
   endpoints the app calls from the data files in its data folder (stubs/server/data). */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String TOKEN = "app_token";

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** Users by login, read from users.json. */
    private final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    /** Logins by the tokens issued to them. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The last call that passed the token check, for tests to look at. */
    private volatile HttpExchange lastAuthorized;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        for (JsonNode user : Json.read(new File(dataDir, "users.json"))) {
            users.put(user.get("login").asText(), (ObjectNode) user);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
    }

    /** Starts a server on a free port, serving the data folder. */
    public static StubServer start(File dataDir) throws IOException {
        StubServer stub = new StubServer(dataDir);
        HttpServer server = stub.server;
        // The endpoints, one handler each.
        server.createContext("/api/login", new LoginHandler(stub));
        server.createContext("/files/", new FilesHandler(stub));
        server.createContext("/api/search", new SearchHandler(stub));
        server.createContext("/api/documents", new DocumentHandler(stub));
        AgendaHandler.register(server, stub);
        UserHandler.register(server, stub);
        server.start();
        return stub;
    }

    /** "127.0.0.1:port", the value of the app's server setting. */
    public String getDomain() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public File getDataDir() {
        return dataDir;
    }

    /** The user of that login, or null. */
    public ObjectNode user(String login) {
        return login == null ? null : users.get(login);
    }

    /** Issues a new token to the user. */
    public String issueToken(String login) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, login);
        return token;
    }

    /** The token no longer opens calls. */
    public void revokeToken(String token) {
        tokens.remove(token);
    }

    /** The user's password changes: logins with the old one are refused. */
    public void setPassword(String login, String password) {
        users.get(login).put("password", password);
    }

    /**
     * The user that the call's app_token was issued to; without a valid token the call is answered 401 and null
     * is returned.
     */
    public ObjectNode authorize(HttpExchange exchange) throws IOException {
        String login = tokens.get(String.valueOf(params(exchange).get(TOKEN)));
        if (login == null) {
            sendJson(exchange, 401, Json.MAPPER.createObjectNode().put("error", "invalid token"));
            return null;
        }
        lastAuthorized = exchange;
        return users.get(login);
    }

    public HttpExchange lastAuthorized() {
        return lastAuthorized;
    }

    /** The query's parameters, and those of a form body. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readBody(exchange), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equal = pair.indexOf('=');
            String name = equal < 0 ? pair : pair.substring(0, equal);
            String value = equal < 0 ? "" : pair.substring(equal + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The request body; the exchange's stream is replaced by a copy, so that it can be read again. */
    public static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        byte[] body = out.toByteArray();
        exchange.setStreams(new ByteArrayInputStream(body), null);
        return body;
    }

    public static void sendJson(HttpExchange exchange, int code, Object value) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", Json.write(value));
    }

    public static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
