package com.belbelor.e8d.yzp5.wallpaper.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Keeps a wallpaper's unlock time by name while the WallData table is rebuilt.
 */
public class WallTimeData extends LitePalSupport {
    public String name;
    public long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
