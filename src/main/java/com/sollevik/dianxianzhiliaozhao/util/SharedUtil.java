package com.sollevik.dianxianzhiliaozhao.util;

import android.app.Activity;
import android.content.Intent;

public class SharedUtil {
    /**
     * Offers text, which already holds url, to the apps that take shared text. The image, platform
     * and screenshot arguments are not used by the system share sheet.
     */
    public static void showShare(Activity activity, String text, String imageUrl, boolean silent,
                                 String platform, boolean captureView, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
