/*
 * Shows one doctor's article from the launching intent. The title and desc extras go into two text
 * views, and the photo extra, an image address, is loaded by the shared ImageLoader with
 * BaseActivity's placeholder options.
 */
package com.sollevik.dianxianzhiliaozhao.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dianxianzhiliaozhao.R;

/** A doctor's article: the extras title, desc and photo, titled with the "KEY" extra. */
public class DetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("KEY"));
        // The views are looked up only after setContentView has inflated them; before it,
        // findViewById would find nothing.
        setContentView(R.layout.detail_activity);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.desc_tv)).setText(getIntent().getStringExtra("desc"));
        // ImageLoader must already be initialised, which MyApplication.onCreate does. The options
        // show image_default while loading and on failure.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("photo"),
                (ImageView) findViewById(R.id.photo_iv), options);
    }
}
