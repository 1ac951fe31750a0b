/*
 * Serializable data record with public fields for names, URLs, integer sources, size and scale
 * values, a timestamp, and VIP and GIF flags, plus matching getters and setters. Extending
 * LitePalSupport lets LitePal store and query it as a table row. Serializable lets the same object
 * be written into a Bundle or Intent extra. The fields are public, so direct access and the
 * accessors read and write the same state.
 */
package com.belbelor.e8d.yzp5.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class  MbData extends LitePalSupport implements Serializable {
    public String collect;
    public String url;
    public String name;
    public String classes;
    public int src;
    /**
     * Explicitly zero, which is also the Java default for an int field, so this initializer
     * changes nothing for a new instance.
     */
    public int foregroundSrc = 0;
    public String foregroundUrl;
    public int gifSrc;
    public String smallUrl;
    public int smallSrc;
    public int fps;
    public float peopleWidth;
    public int peopleSrc;
    public String peopleUrl;
    public float peopleScale;
    public long time;
    public boolean isVip;
    public boolean isGif;

    /**
     * No-argument constructor that LitePal uses to build instances reflectively when loading rows.
     * It must stay if another constructor is ever added.
     */
    public MbData() {
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public int getForegroundSrc() {
        return foregroundSrc;
    }

    public void setForegroundSrc(int foregroundSrc) {
        this.foregroundSrc = foregroundSrc;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    public int getGifSrc() {
        return gifSrc;
    }

    public void setGifSrc(int gifSrc) {
        this.gifSrc = gifSrc;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getSmallSrc() {
        return smallSrc;
    }

    public void setSmallSrc(int smallSrc) {
        this.smallSrc = smallSrc;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * The boolean fields use JavaBean naming: isGif() and isVip() read them, and setGif and setVip
     * drop the is prefix.
     */
    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public float getPeopleWidth() {
        return peopleWidth;
    }

    public void setPeopleWidth(float peopleWidth) {
        this.peopleWidth = peopleWidth;
    }

    public int getPeopleSrc() {
        return peopleSrc;
    }

    public void setPeopleSrc(int peopleSrc) {
        this.peopleSrc = peopleSrc;
    }

    public String getPeopleUrl() {
        return peopleUrl;
    }

    public void setPeopleUrl(String peopleUrl) {
        this.peopleUrl = peopleUrl;
    }

    public float getPeopleScale() {
        return peopleScale;
    }

    public void setPeopleScale(float peopleScale) {
        this.peopleScale = peopleScale;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
