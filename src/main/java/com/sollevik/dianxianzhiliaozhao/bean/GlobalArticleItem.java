package com.sollevik.dianxianzhiliaozhao.bean;

/** One article, or one category cell, of the new API. gdesc is the text read aloud. */
public class GlobalArticleItem {
    private String gid;
    private String gtitle;
    private String gstyle;
    private String gdesc;
    private String gimgurl;
    private String gwidth;
    private String gheight;

    public String getGid() {
        return gid;
    }

    public String getGtitle() {
        return gtitle;
    }

    public String getGstyle() {
        return gstyle;
    }

    public String getGdesc() {
        return gdesc;
    }

    public String getGimgurl() {
        return gimgurl;
    }

    public String getGwidth() {
        return gwidth;
    }

    public String getGheight() {
        return gheight;
    }
}
