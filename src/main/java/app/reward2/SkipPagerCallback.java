package app.reward2;

/**
 * 文 件 名: SkipPagerCallback
 */
public interface SkipPagerCallback {
    /**
     * Called when the current page should give way to the next one.
     */
    void skipNextPager();
}
