package app.reward2;

/**
 * 文 件 名: DialogCallback
 */
public interface DialogCallback {
    /**
     * The user accepted the dialog.
     */
    void onConfirm();

    /**
     * The user declined the dialog.
     */
    void onCancel();
}
