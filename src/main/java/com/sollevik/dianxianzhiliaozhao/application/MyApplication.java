package com.sollevik.dianxianzhiliaozhao.application;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.toast.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sollevik.dianxianzhiliaozhao.util.VoiceUtil;

/**
 * Sets up the toasts, the image loader and the speech helper; the speech engine itself starts
 * only when myinitvoice() is called.
 */
public class MyApplication extends Application {
    public static VoiceUtil vu;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        vu = new VoiceUtil(this);
    }

    public void myinitvoice() {
        vu.init();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
