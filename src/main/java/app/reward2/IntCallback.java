package app.reward2;

/**
 * 文 件 名: IntCallback
 */
public interface IntCallback {
    /**
     * Reports the position of the tapped item.
     */
    void onItemClick(int position);
}
