/* Part of the stand-in for the app's backend: POST /api/login with the form fields login and password answers
   {"app_token": "..."}, or 401 when the credentials don't match users.json. */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class LoginHandler implements HttpHandler {
    private final StubServer server;

    LoginHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        ObjectNode user = server.user(params.get("login"));
        if (user == null || !user.get("password").asText().equals(params.get("password"))) {
            StubServer.sendJson(exchange, 401, Json.MAPPER.createObjectNode().put("error", "bad credentials"));
            return;
        }
        StubServer.sendJson(exchange, 200,
                Json.MAPPER.createObjectNode().put(StubServer.TOKEN, server.issueToken(user.get("login").asText())));
    }
}
