package app.common.base.core.tools;

/**
 * Told when the Wi-Fi connection comes up or goes down (see WiFiManager.setListener).
 */
public interface OnWifiChangeListener {
    void onWifiChanged(boolean connected);
}
