/* Part of the stand-in for the app's backend: GET /api/search?q=...&option=... (with app_token) answers the entries
   of data/search.json whose texts hold q (any case) and whose type is the option's ("all": every type, led by a
   row that gathers the ids of the matching records by typeId). */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class SearchHandler implements HttpHandler {
    /** The "all" row's field for each typeId of a record: 1 product, 2 customer, 3 pige, 4 prospection. */
    private static final String[] ALL_FIELDS = {null, "all_products", "all_customers", "all_piges", "all_prospection"};
    private static final String[] TEXTS = {"laDescription", "detailBien", "adrBien"};
    private final StubServer server;

    SearchHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (server.authorize(exchange) == null) {
            return;
        }
        Map<String, String> params = StubServer.params(exchange);
        String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        String option = params.getOrDefault("option", "all");
        ArrayNode found = Json.MAPPER.createArrayNode();
        ObjectNode all = Json.MAPPER.createObjectNode().put("type", "all");
        for (JsonNode entry : Json.read(new File(server.getDataDir(), "search.json"))) {
            String type = entry.path("type").asText();
            if (!matches(entry, query) || !("all".equals(option) || option.equals(type))) {
                continue;
            }
            found.add(entry);
            int typeId = entry.path("typeId").asInt();
            if ("product".equals(type) && typeId > 0 && typeId < ALL_FIELDS.length) {
                JsonNode ids = all.get(ALL_FIELDS[typeId]);
                String id = entry.path("id").asText();
                all.put(ALL_FIELDS[typeId], ids == null ? id : ids.asText() + "," + id);
            }
        }
        if ("all".equals(option) && all.size() > 1) {
            found.insert(0, all);
        }
        StubServer.sendJson(exchange, 200, found);
    }

    private static boolean matches(JsonNode entry, String query) {
        for (String field : TEXTS) {
            if (entry.path(field).asText().toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }
}
