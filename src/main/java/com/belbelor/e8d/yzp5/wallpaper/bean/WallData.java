package com.belbelor.e8d.yzp5.wallpaper.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * One wallpaper, stored with LitePal: its category (classes), name, image url, whether it is a
 * VIP wallpaper, and time, when it was last unlocked (0 never).
 */
public class WallData extends LitePalSupport implements Serializable {
    public String classes;
    public String name;
    public String url;
    public boolean isVip;
    public long time;

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
