/*
 * Draws the carousel's page dots. setCircleCount fixes the width and the number of dots and
 * requests a new layout; setCurrent changes which dot is filled and redraws. onMeasure uses the
 * given width, or the parent's when it is zero, and a height of four radii. onDraw centres the row
 * of dots horizontally, with centres three radii apart.
 */
package com.sollevik.dianxianzhiliaozhao.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The carousel's dots, spread over width: one per page, the current one filled. */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four density-independent pixels, for example 8 px at a density of 2.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private int width;
    private int count;
    private int current;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setCircleCount(int width, int count) {
        this.width = width;
        this.count = count;
        requestLayout();
    }

    public void setCurrent(int current, int count) {
        this.current = current;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width > 0 ? width : getDefaultSize(0, widthMeasureSpec), (int) (radius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With count 3 and radius 8, the outer centres are 2 × 24 = 48 px apart, so on a 200 px
        // view left = (200 − 48) / 2 = 76 and the centres fall at 76, 100 and 124.
        float left = (getWidth() - radius * 3 * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(left + i * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
