/*
 * Holds seven string fields for one backstage wallpaper record, with a getter and a setter for
 * each. isVip and isGif are strings rather than booleans, so callers must interpret their text
 * themselves. No field has a default value, so each reads null until it is set.
 */
package com.belbelor.e8d.yzp5.wallpaper.bean;

public class BackstageData {

    public String url;

    public String smallUrl;

    public String foregroundUrl;

    public String peopleUrl;

    public String isVip;

    public String isGif;

    public String name;

    public String getUrl() {
        return url;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public String getPeopleUrl() {
        return peopleUrl;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getIsGif() {
        return isGif;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    public void setPeopleUrl(String peopleUrl) {
        this.peopleUrl = peopleUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setIsGif(String isGif) {
        this.isGif = isGif;
    }

    public void setName(String name) {
        this.name = name;
    }
}
