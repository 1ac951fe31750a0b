package app.wallpaper.ads;

/**
 * Told whether an image was downloaded and saved, or the download or save failed.
 */
public interface ImageSaveCallback {
    void onSuccess();
    void onFailure();
}
