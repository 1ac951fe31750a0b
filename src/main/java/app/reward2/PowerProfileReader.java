/*
 * Reads power figures through reflection on the platform's internal PowerProfile class, building a
 * new instance from the context on each call. Both methods return -1 when the class, constructor
 * or method cannot be reached or the call fails. They print the stack trace instead of throwing,
 * so callers must treat -1 as unknown.
 */
package app.reward2;

import android.content.Context;

public class PowerProfileReader {
    /********************* 获取平均功耗 ******************************
     * @param context     上下文
     * @param powerType   功耗类型
     */
    public static double readAveragePower(Context context, String powerType) {
        double averagePower = -1;
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            // The boxed result is cast to double, so a null return would throw here and also end
            // in the -1 fallback.
            averagePower = (double) powerProfileClass.getDeclaredMethod("getAveragePower", String.class).invoke(powerProfile, powerType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return averagePower;
    }

    /************ 获取手机电池容量 ************************/
    public static double readBatteryCapacity(Context context) {
        double batteryCapacity = -1;
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            batteryCapacity = (double) powerProfileClass.getDeclaredMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }
}
