package com.sollevik.dianxianzhiliaozhao.bean;

/** The banner config: about holds the image addresses, separated by commas; referUrl the link. */
public class configItem {
    private String about;
    private String referUrl;

    public String getAbout() {
        return about;
    }

    public String getReferUrl() {
        return referUrl;
    }
}
