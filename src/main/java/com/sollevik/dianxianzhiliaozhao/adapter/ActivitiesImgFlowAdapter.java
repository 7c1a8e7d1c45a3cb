/*
 * Supplies the image carousel with one ImageView per page. The constructor turns the config's
 * comma-separated about string into the images array, or into a single null entry when there is no
 * config; getCount, getItem and getView all read that array. getView loads a real address through
 * ImageLoader and makes the page open referUrl when tapped, while the null entry shows the default
 * banner with no click action.
 */
package com.sollevik.dianxianzhiliaozhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dianxianzhiliaozhao.R;

/**
 * The carousel's pages: one per image address in the config's about, separated by commas, each
 * opening referUrl when tapped; without a config, one default banner.
 */
public class ActivitiesImgFlowAdapter extends BaseAdapter {
    private final Context context;
    private final String[] images;
    private final String referUrl;

    public ActivitiesImgFlowAdapter(Context context) {
        this(context, null, null);
    }

    public ActivitiesImgFlowAdapter(Context context, String about, String referUrl) {
        this.context = context;
        // A null about gives a one-element array holding null, so the carousel still has one page.
        // For example, "a.jpg, b.jpg" splits into "a.jpg" and " b.jpg", which makes two pages.
        this.images = about == null ? new String[]{null} : about.split(",");
        this.referUrl = referUrl;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public String getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is only ever an ImageView created here, so the cast holds.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (images[position] == null) {
            imageView.setImageResource(R.drawable.image_default);
        } else {
            // trim removes the spaces left after the commas in about.
            ImageLoader.getInstance().displayImage(images[position].trim(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every page opens the same referUrl in a new ACTION_VIEW intent.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(referUrl)));
                }
            });
        }
        return imageView;
    }
}
