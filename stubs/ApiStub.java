// Stand-in for the restaurant's web API, which can't be had here; not the real server.
// It answers the endpoints that the app calls from stubs/api.json and serves the image files of
// stubs/images, over HTTPS on 127.0.0.1:443 with the certificate in stubs/stub.p12; stubs/hosts
// points the API's host names at it. Run from the project folder with Gson on the class path:
//   java -cp <gson.jar> stubs/ApiStub.java
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiStub {
    static final List<String> TABLES = List.of("branches", "sections", "meals");

    public static void main(String[] args) throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/api.json", StandardCharsets.UTF_8)).getAsJsonObject();
        char[] password = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("stubs/stub.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> answer(exchange, data));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("API stand-in on https://127.0.0.1:443");
    }

    static void answer(HttpExchange exchange, JsonObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean english = path.contains("/en/");
        JsonObject feed = new JsonObject();
        if (path.startsWith("/api/blog/") && name.isEmpty()) {
            feed.add("posts", rows(data.getAsJsonArray("posts"), english, null));
        } else if (path.equals("/api/gallery/")) {
            feed.add("images", data.getAsJsonArray("images"));
        } else if (path.startsWith("/api/") && TABLES.contains(name)) {
            feed.add(name, rows(data.getAsJsonArray(name), english, exchange.getRequestURI().getQuery()));
        } else {
            Path image = Path.of("stubs/images", name);
            send(exchange, Files.isRegularFile(image) ? 200 : 404, "image/png",
                    Files.isRegularFile(image) ? Files.readAllBytes(image) : new byte[0]);
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(feed).getBytes(StandardCharsets.UTF_8));
    }

    /** The rows of one language whose fields match each name=value of the query. */
    static JsonArray rows(JsonArray table, boolean english, String query) {
        JsonArray out = new JsonArray();
        for (JsonElement element : table) {
            JsonObject row = element.getAsJsonObject();
            boolean keep = (row.get("en").getAsInt() == 1) == english;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                keep &= row.has(nameValue[0]) && nameValue.length == 2
                        && row.get(nameValue[0]).getAsString().equals(nameValue[1]);
            }
            if (keep) out.add(row);
        }
        return out;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
