package com.sollevik.dianxianzhiliaozhao.activity;

import android.app.Activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sollevik.dianxianzhiliaozhao.R;

/** Base of the screens in activity/: the image options that they pass to the ImageLoader. */
public class BaseActivity extends Activity {
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_default)
            .showImageOnFail(R.drawable.image_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
