/* Stand-in for the launcher's update site, the web server that BOLAppLauncher asks for its maintenance
 * page and for package.json. It serves the files of a folder (stubs/data/updatesite) on 127.0.0.1, read
 * anew for each request (the shipped folder offers no jar or installer). Start it from the project root:
 * java -Dupdatesite.port=8090 -cp target/classes standin.updatesite.UpdateSite */
package standin.updatesite;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public final class UpdateSite {

    private UpdateSite() {
    }

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(System.getProperty("updatesite.dir", "stubs/data/updatesite")).toAbsolutePath();
        HttpServer server = start(Integer.getInteger("updatesite.port", 8090), folder);
        System.out.println("Update site stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + folder);
    }

    /** Serves the files of the folder at http://127.0.0.1:port/name (port 0: any free port); 404 for anything else. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + (body == null ? 404 : 200));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
