/*
 * Models the old API's reply envelope. resultcode is a string, so success is the text "200", not a
 * number.
 */
package com.sollevik.dianxianzhiliaozhao.bean;

import java.util.ArrayList;

/** The old API's reply: {"resultcode": "200", "resultvalue": {"news" | "newsItem" | "configItem"}}. */
public class ResponseData {
    private String resultcode;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }

    /**
     * Each getter returns null when its key was absent from the reply, so a caller reads only the
     * part its request yields.
     */
    public static class Resultvalue {
        private ArrayList<News> news;
        private newsItem newsItem;
        private configItem configItem;

        public ArrayList<News> getNews() {
            return news;
        }

        public newsItem getNewsItem() {
            return newsItem;
        }

        public configItem getConfigItem() {
            return configItem;
        }
    }
}
