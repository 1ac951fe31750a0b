package app.reward2;

/**
 * 文 件 名: PairCallback
 */
public interface PairCallback {
    /**
     * Two-outcome callback. The caller decides what each branch means.
     */
    void onFirst();

    void onSecond();
}
