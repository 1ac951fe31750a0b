package app.reward2;

/**
 * 文 件 名: IntCallback
 */
public interface IntCallback {
    /**
     * Single-method callback carrying one int, passed in as level.
     */
    void onIntValue(int level);
}
