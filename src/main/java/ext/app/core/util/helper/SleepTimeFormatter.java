package ext.app.core.util.helper;

import android.content.Context;

import com.belbelor.e8d.yzp5.R;

/**
 * Names a screen-off timeout with the R.array.sleep_time entry the sleep-time dialog offers.
 */
public class SleepTimeFormatter {
    /**
     * The timeouts of the R.array.sleep_time entries, in the same order (see
     * CreateModeActivity.resolveSleepMillis).
     */
    public static final int[] SLEEP_MILLIS = {15000, 30000, 60000, 120000, 300000, 600000, 1800000};

    /**
     * A timeout between two entries gets the longer one; one above 30 minutes gets the last.
     */
    public static String format(Context context, int millis) {
        String[] labels = context.getResources().getStringArray(R.array.sleep_time);
        int index = 0;
        while (index < SLEEP_MILLIS.length - 1 && SLEEP_MILLIS[index] < millis) {
            index++;
        }
        return labels[index];
    }
}
