package com.belbelor.e8d.yzp5.bean;

/**
 * A power mode's system settings, stored as JSON (Gson) under "createMode" and "resetMode".
 */
public class PowerMode {
    /**
     * Settings.System.SCREEN_BRIGHTNESS value.
     */
    public int brightness;
    /**
     * Screen-off timeout in milliseconds.
     */
    public int dormant;
    public boolean bluetoothOpen;
    public boolean isRingerNormal;
    /**
     * Touch sound and touch vibration: 1 on, 0 off.
     */
    public int touchVoice;
    public int touchVibrate;
}
