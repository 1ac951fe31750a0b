/*
 * Estimates latency from count HTTP requests made one after another to the host's /ping path. Each
 * request is timed from opening the connection to reading the whole body. The mean so far goes to
 * instantValue after each request, and a failed request ends the measurement with its exception.
 */
package app.reward.core.net.speedtest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Latency in ms: the mean round trip of count small requests to the host's /ping.
 */
public class PingTester extends SpeedTester {
    public final String host;
    public final int count;

    public PingTester(String host, int count) {
        this.host = host;
        this.count = count;
    }

    @Override
    public double measure() throws Exception {
        double total = 0;
        for (int i = 1; i <= count; i++) {
            long start = System.nanoTime();
            HttpURLConnection connection = (HttpURLConnection) new URL(resolve("https://" + host + "/ping")).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                while (in.read() != -1) {
                    // the answer is only timed
                }
            } finally {
                connection.disconnect();
            }
            total += (System.nanoTime() - start) / 1e6;
            // i counts from 1, so this is the running mean: round trips of 40 and 60 ms give 40,
            // then 50.
            instantValue = total / i;
        }
        // With count 0 the loop is skipped and 0.0 / 0 yields NaN.
        return total / count;
    }
}
