package com.sollevik.dianxianzhiliaozhao.app.constans;

import com.loopj.android.http.RequestParams;

/** The server's addresses. HOST is the one host setting: the server stand-in on this machine. */
public class HttpConstants {
    public static final String HOST = "http://127.0.0.1:18086/";
    public static final String NewsList = HOST + "NewsList";
    public static final String NewsTag = HOST + "NewsTag";
    public static final String Get_ConfigFive = HOST + "Get_ConfigFive";
    /** The free online-consulting page. */
    public static final String OnlineAsk = HOST + "ask.html";

    /** The doctors of the category title, one page. */
    public static RequestParams NewsList(String name, String pwd, String title, String page, String pageSize) {
        RequestParams params = Get_Version(name, pwd);
        params.put("title", title);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return params;
    }

    /** One doctor with its tags. */
    public static RequestParams NewsTag(String name, String pwd, String id) {
        RequestParams params = Get_Version(name, pwd);
        params.put("id", id);
        return params;
    }

    public static RequestParams Get_Version(String name, String pwd) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("pwd", pwd);
        return params;
    }
}
