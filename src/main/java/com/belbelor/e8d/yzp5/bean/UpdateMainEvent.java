package com.belbelor.e8d.yzp5.bean;

/**
 * EventBus event: the power mode changed (0 custom, 1 reset, 2 balanced, 3 power save, 4 ultra
 * save), so the home screen redraws it.
 */
public class UpdateMainEvent {
    public int mode;

    public UpdateMainEvent(int mode) {
        this.mode = mode;
    }
}
