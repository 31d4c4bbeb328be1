package mediaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's media servers (the hosts resources.example, media.example and
 * content-server.example that the code names): serves the files of one folder over HTTP on
 * 127.0.0.1, the URL path being the file's path under the folder (stubs/mediaserver/files holds
 * the lessons' media under data/resource/). Starting it points the app's "media.server" setting
 * at it, stopping it points the setting back; a missing file answers 404.
 */
public class MediaServer {
    public static final String SETTING = "media.server";

    private final HttpServer server;
    public final String baseUrl;
    private String previousSetting;

    private MediaServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
                byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves folder on a free port of 127.0.0.1 and sets the system property "media.server" to it. */
    public static MediaServer start(File folder) throws IOException {
        MediaServer mediaServer = new MediaServer(folder, 0);
        mediaServer.previousSetting = System.setProperty(SETTING, mediaServer.baseUrl);
        return mediaServer;
    }

    /** Stops serving; the setting points where it did before start. */
    public void stop() {
        server.stop(0);
        if (previousSetting != null) {
            System.setProperty(SETTING, previousSetting);
        } else {
            System.clearProperty(SETTING);
        }
    }

    /** java mediaserver.MediaServer FOLDER PORT: serves FOLDER until the process ends. */
    public static void main(String[] args) throws IOException {
        MediaServer mediaServer = new MediaServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("serving " + args[0] + " at " + mediaServer.baseUrl);
    }
}
