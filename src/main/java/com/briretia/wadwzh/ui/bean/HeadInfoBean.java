/*
 * Holds three Strings for one head image entry, a local name, a local URL and an online URL, each
 * set and read separately with no check that any of them is present.
 */
package com.briretia.wadwzh.ui.bean;

public class HeadInfoBean {

    private String localName;
    private String localUrl;
    private String onlineUrl;

    public String getLocalName() {
        return localName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }
}
