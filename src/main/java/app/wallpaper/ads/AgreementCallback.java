package app.wallpaper.ads;

/**
 * Callback with one confirm outcome and one cancel outcome.
 */
public interface AgreementCallback {
    void onConfirm();
    void onCancel();
}
