package com.sollevik.dianxianzhiliaozhao.util;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The theme's list divider between the rows of a RecyclerView. */
public class DividerRVDecoration extends DividerItemDecoration {
    public DividerRVDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
