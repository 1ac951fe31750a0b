package app.reward2;

/**
 * 文 件 名: PairCallback
 */
public interface PairCallback {
    /**
     * Outcome of the user agreement and privacy dialogs: refused or agreed.
     */
    void onDisagree();

    void onAgree();
}
