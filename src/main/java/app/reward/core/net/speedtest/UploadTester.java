/*
 * Measures upload speed by POSTing a fixed body of zero bytes and timing until the server's whole
 * answer has been read. instantValue follows the rate of bytes written to the request stream,
 * while the final value also covers the wait for the response.
 */
package app.reward.core.net.speedtest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Upload speed in MB/s: UPLOAD_BYTES posted to url over the time until the server answers.
 */
public class UploadTester extends SpeedTester {
    public static final int UPLOAD_BYTES = 4 * 1024 * 1024;

    public final String url;

    public UploadTester(String url) {
        this.url = url;
    }

    @Override
    public double measure() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // Fixed-length mode streams the body instead of collecting it first, and it requires
        // exactly UPLOAD_BYTES. The loop writes whole 64 KiB buffers, 4 MiB / 64 KiB = 64 of them,
        // which lands exactly on that length.
        connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
        byte[] buffer = new byte[64 * 1024];
        long bytes = 0;
        long start = System.nanoTime();
        try (OutputStream out = connection.getOutputStream()) {
            while (bytes < UPLOAD_BYTES) {
                out.write(buffer);
                bytes += buffer.length;
                instantValue = megabytesPerSecond(bytes, start);
            }
        }
        // Reading the answer to its end makes the final rate include the server's reply, not just
        // the local writes. The buffer is reused here only as scratch space.
        try (InputStream in = connection.getInputStream()) {
            while (in.read(buffer) != -1) {
                // the answer only ends the timing
            }
        } finally {
            connection.disconnect();
        }
        return megabytesPerSecond(bytes, start);
    }
}
