/*
 * Measures download speed by streaming a response to its end and timing it, publishing a running
 * rate in instantValue after every chunk. The base URL is joined to "download" with no separator,
 * so it must end in a slash. resolve may send the request to another server.
 */
package app.reward.core.net.speedtest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download speed in MB/s: bytes read from baseUrl + "download" over the time taken.
 */
public class DownloadTester extends SpeedTester {
    public final String baseUrl;

    public DownloadTester(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public double measure() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(baseUrl + "download")).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        long bytes = 0;
        long start = System.nanoTime();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // read can return less than the 64 KiB buffer, so the count adds only what was
                // read. For example, 10 MiB in 2 s gives 5.0.
                bytes += read;
                instantValue = megabytesPerSecond(bytes, start);
            }
        } finally {
            connection.disconnect();
        }
        return megabytesPerSecond(bytes, start);
    }
}
