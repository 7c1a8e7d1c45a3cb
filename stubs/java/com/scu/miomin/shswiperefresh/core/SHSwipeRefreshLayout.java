/*
 * Drags are tracked in track(), which both interception and touch handling call, so the layout
 * takes over the gesture once dragging is nonzero; getChildAt(1) is the child that follows the
 * header added in the constructor. The pull percent is the distance over 60 dp, so a 90 dp pull
 * gives 1.5 at state 2. The listener must be set before any drag. The footer must be set before an
 * upward drag or a release short of state 2. finishRefresh and finishLoadmore only hide the views.
 */
package com.scu.miomin.shswiperefresh.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SHSwipeRefresh library's layout (no registry serves it). It wraps its one child
 * between a text header and the footer view. A drag down while the child is at its top, or up
 * while it is at its bottom, reports pull state 1 (pull), 2 (far enough to release) and, when
 * released at 2, state 3 (refreshing), then calls onRefresh or onLoading.
 */
public class SHSwipeRefreshLayout extends LinearLayout {
    public interface SHSOnRefreshListener {
        void onRefresh();

        void onLoading();

        void onRefreshPulStateChange(float percent, int state);

        void onLoadmorePullStateChange(float percent, int state);
    }

    private final TextView header;
    private View footer;
    private SHSOnRefreshListener listener;
    private final float releaseDistance = 60 * getResources().getDisplayMetrics().density;
    private final int touchSlop;
    private float startY;
    /** 1 while dragging down, -1 while dragging up, 0 otherwise. */
    private int dragging;
    private int state;

    public SHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(SHSOnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshViewText(String text) {
        header.setText(text);
    }

    public void finishRefresh() {
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - startY;
        View content = getChildAt(1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dragging == 0 && dy < -touchSlop && !content.canScrollVertically(1)) {
                    dragging = -1;
                }
                if (dragging != 0) {
                    pull(dy * dragging, dy * dragging >= releaseDistance ? 2 : 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == 2) {
                    pull(dy * dragging, 3);
                    if (dragging > 0) {
                        listener.onRefresh();
                    } else {
                        listener.onLoading();
                    }
                } else if (dragging != 0) {
                    finishRefresh();
                    finishLoadmore();
                }
                dragging = 0;
                state = 0;
                break;
        }
        return dragging != 0;
    }

    private void pull(float distance, int pullState) {
        state = pullState;
        if (dragging > 0) {
            header.setVisibility(VISIBLE);
            listener.onRefreshPulStateChange(distance / releaseDistance, state);
        } else {
            footer.setVisibility(VISIBLE);
            listener.onLoadmorePullStateChange(distance / releaseDistance, state);
        }
    }
}
