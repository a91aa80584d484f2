/* Part of the stand-in for the app's backend: GET /files/<path> serves data/files/<path> (404 when missing). */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

final class FilesHandler implements HttpHandler {
    private final StubServer server;

    FilesHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Path root = new File(server.getDataDir(), "files").toPath().normalize();
        Path file = root.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes());
            return;
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
