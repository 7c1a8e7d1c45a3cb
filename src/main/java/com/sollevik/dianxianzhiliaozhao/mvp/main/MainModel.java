/*
 * Holds the new API's reply as parsed by the Gson converter that BasePresenter sets up. Every
 * ApiStores request returns this shape, so article lists and question lists both arrive as
 * articleItem.
 */
package com.sollevik.dianxianzhiliaozhao.mvp.main;

import com.sollevik.dianxianzhiliaozhao.bean.GlobalArticleItem;

import java.util.ArrayList;

/** The new API's reply: {"resultcode": "200", "resultvalue": {"articleItem": [...]}}. */
public class MainModel {
    private String resultcode;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }

    public static class Resultvalue {
        private ArrayList<GlobalArticleItem> articleItem;

        /**
         * Returns null when the reply has no articleItem.
         */
        public ArrayList<GlobalArticleItem> getArticleItem() {
            return articleItem;
        }
    }
}
