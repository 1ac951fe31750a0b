package com.belbelor.e8d.yzp5.wallpaper.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Stores a name and its click count as a LitePal row; save() writes it, and clickTimes starts at 0
 * for a new object.
 */
public class WallClickData extends LitePalSupport implements Serializable {

    public int clickTimes;

    public String name;

    public int getClickTimes() {
        return clickTimes;
    }

    public String getName() {
        return name;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
