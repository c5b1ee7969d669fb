// Stands in for the publisher's two servers (android.publisher.example, activate.publisher.example):
// answers on loopback as the app's http proxy, from the JSON files in its data folder.
// Activation (G-U-I.php) is the licence server's: it refuses every code with [].
package publisher;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublisherServer {
    public static HttpServer start(int port, String dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String page = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            String file = page.equals("Re-Ca.php") ? "topics.json"
                    : page.equals("R-P.php") ? "articles-" + value(query, "id") + ".json"
                    : page.equals("book_cast.php") ? "book_cast-" + value(query, "book_cast") + ".json" : null;
            Path path = file == null ? null : Paths.get(dataDir, file);
            byte[] body = path != null && Files.isRegularFile(path) ? Files.readAllBytes(path) : "[]".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String value(String query, String name) {
        Matcher matcher = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(query);
        return matcher.find() ? matcher.group(2) : "";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
