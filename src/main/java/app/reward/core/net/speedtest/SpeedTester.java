package app.reward.core.net.speedtest;

/**
 * One stage of the speed test, run once on its own thread by start(). While it runs,
 * getInstantValue() is the reading so far; once isFinished(), getFinalValue() is the result,
 * 0 when the stage failed.
 * <p>
 * The system property "speedtest.server" (for example http://127.0.0.1:8089) sends every request
 * to that server instead of the host the screen names.
 */
public abstract class SpeedTester {
    public static final int TIMEOUT_MS = 5000;

    public volatile double instantValue;
    public volatile double finalValue;
    public volatile boolean finished;

    public void start() {
        new Thread(() -> {
            try {
                finalValue = measure();
            } catch (Exception e) {
                finalValue = 0;
            }
            finished = true;
        }).start();
    }

    public abstract double measure() throws Exception;

    public boolean isFinished() {
        return finished;
    }

    public double getInstantValue() {
        return instantValue;
    }

    public double getFinalValue() {
        return finalValue;
    }

    /**
     * Replaces the scheme and host of url with the "speedtest.server" setting, when it is set.
     */
    public static String resolve(String url) {
        String server = System.getProperty("speedtest.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    public static double megabytesPerSecond(long bytes, long startNanos) {
        double seconds = (System.nanoTime() - startNanos) / 1e9;
        return seconds <= 0 ? 0 : bytes / 1048576.0 / seconds;
    }
}
