/*
 * Fills a ViewAnimator with views from the adapter and advances the shown child with a Runnable
 * that reposts itself. setAdapter and the timer both go through setSelection, so the indicator
 * hears of each change they make.
 */
package com.sollevik.dianxianzhiliaozhao.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ViewAnimator;

/**
 * The app's carousel: builds up to sideBuffer pages of its adapter, shows one at a time and,
 * once the timer is started, moves to the next every timeSpan milliseconds.
 */
public class ViewFlow extends ViewAnimator {
    private Adapter adapter;
    private int sideBuffer = 3;
    private long timeSpan = 3000;
    private CircleFlowIndicator indicator;
    /**
     * Steps one child and wraps to 0 after the last, so with 3 children it shows 0, 1, 2, 0. It
     * reposts itself even when there are no children, so once started it keeps running.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                setSelection((getDisplayedChild() + 1) % getChildCount());
            }
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Views are built only for the first sideBuffer items, so setmSideBuffer has effect only
        // if it is called before setAdapter. With 5 items and the default of 3, items 3 and 4
        // never get a view. A null adapter throws here.
        for (int i = 0; i < Math.min(adapter.getCount(), sideBuffer); i++) {
            addView(adapter.getView(i, null, this));
        }
        setSelection(0);
    }

    public void setSelection(int position) {
        // A position past the built children leaves the display unchanged, but it is still passed
        // to the indicator together with the child count.
        if (position < getChildCount()) {
            setDisplayedChild(position);
        }
        if (indicator != null) {
            indicator.setCurrent(position, getChildCount());
        }
    }

    public void startAutoFlowTimer() {
        // Removing the callback first means that repeated starts keep a single timer instead of
        // several that would each advance the flow.
        removeCallbacks(next);
        postDelayed(next, timeSpan);
    }
}
