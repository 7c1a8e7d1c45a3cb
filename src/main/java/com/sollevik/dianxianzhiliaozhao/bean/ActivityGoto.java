package com.sollevik.dianxianzhiliaozhao.bean;

import android.app.Activity;
import android.content.Intent;

import com.sollevik.dianxianzhiliaozhao.activity.BookingActivity;
import com.sollevik.dianxianzhiliaozhao.activity.WebViewActivity;
import com.sollevik.dianxianzhiliaozhao.ui.activity.MainActivity;

/**
 * Opens the screen that an item's gstyle names: "14" online consulting, "15" the booking hotline,
 * any other code the article list of the category gid.
 */
public class ActivityGoto {
    public static void style(Activity activity, String gstyle, String gtitle, String gid) {
        Intent intent;
        if ("14".equals(gstyle)) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("KEY", gtitle);
        } else if ("15".equals(gstyle)) {
            intent = new Intent(activity, BookingActivity.class);
            intent.putExtra("KEY", gtitle);
        } else {
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("categorygid", gid);
            intent.putExtra("categorygtitle", gtitle);
        }
        activity.startActivity(intent);
    }
}
