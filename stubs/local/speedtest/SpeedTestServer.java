// Stand-in for the speed test's server, on this machine's loopback: GET /ping answers "pong",
// GET /download sends 8 MiB, and a POST to any other path reads the body and answers with the
// byte count. Point the app at it with the system property speedtest.server=http://127.0.0.1:PORT.
// Run: java -cp target/classes local.speedtest.SpeedTestServer [port]
package local.speedtest;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class SpeedTestServer {
    private static final int DOWNLOAD_BYTES = 8 * 1024 * 1024;

    private final HttpServer server;

    public SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] buffer = new byte[64 * 1024];
            long length = 0;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        length += read;
                    }
                }
                byte[] answer = String.valueOf(length).getBytes();
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } else if (path.endsWith("/download")) {
                exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int sent = 0; sent < DOWNLOAD_BYTES; sent += buffer.length) {
                        out.write(buffer);
                    }
                }
            } else {
                byte[] answer = "pong".getBytes();
                exchange.sendResponseHeaders(path.endsWith("/ping") ? 200 : 404, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer server = new SpeedTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("speed test server on http://127.0.0.1:" + server.getPort());
    }
}
