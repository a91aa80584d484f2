/* Part of the stand-in for the app's backend: the users' documents to sign, from documents.json. GET /api/documents
   (with app_token) lists the user's documents with their PDF's URL under /files/ and their state (TO_SIGN until
   signed); POST /api/documents/signature takes a document signed on the tablet (JSON with its id and its base64
   "signature" image) and marks it SIGNED in this server's state. */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DocumentHandler implements HttpHandler {
    private final StubServer server;
    /** Documents by id, with their state on this server. */
    private final Map<Long, ObjectNode> documents = new TreeMap<>();

    DocumentHandler(StubServer server) throws IOException {
        this.server = server;
        for (JsonNode document : Json.read(new File(server.getDataDir(), "documents.json"))) {
            documents.put(document.get("id").asLong(), ((ObjectNode) document).put("state", "TO_SIGN"));
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ObjectNode user = server.authorize(exchange);
        if (user == null) {
            return;
        }
        String login = user.get("login").asText();
        String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        synchronized (documents) {
            if (call.equals("GET /api/documents")) {
                ArrayNode list = Json.MAPPER.createArrayNode();
                for (ObjectNode document : documents.values()) {
                    if (document.get("login").asText().equals(login)) {
                        list.add(answer(document));
                    }
                }
                StubServer.sendJson(exchange, 200, list);
            } else if (call.equals("POST /api/documents/signature")) {
                sign(exchange, login);
            } else {
                StubServer.send(exchange, 404, "text/plain", "not found".getBytes());
            }
        }
    }

    private void sign(HttpExchange exchange, String login) throws IOException {
        JsonNode sent = Json.MAPPER.readTree(StubServer.readBody(exchange));
        ObjectNode document = documents.get(sent.path("id").asLong());
        if (document == null || !document.get("login").asText().equals(login)) {
            StubServer.sendJson(exchange, 404, Json.MAPPER.createObjectNode().put("error", "no such document"));
            return;
        }
        byte[] signature = sent.path("signature").isTextual() ? sent.get("signature").binaryValue() : new byte[0];
        if (signature.length == 0) {
            StubServer.sendJson(exchange, 400, Json.MAPPER.createObjectNode().put("error", "no signature"));
            return;
        }
        document.put("state", "SIGNED")
                .put("signedAt", sent.path("signedAt").asLong(System.currentTimeMillis()))
                .put("signature", signature);
        StubServer.sendJson(exchange, 200, answer(document));
    }

    /** The document as the app reads it: its PDF's URL, without the server's own fields. */
    private ObjectNode answer(ObjectNode document) {
        ObjectNode answer = document.deepCopy();
        answer.remove(List.of("login", "file", "signature"));
        return answer.put("url", "http://" + server.getDomain() + "/files/" + document.get("file").asText());
    }
}
