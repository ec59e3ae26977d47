/*
 * Draws a rounded track inside the padding and, over it, a rounded fill whose width is the stored
 * percentage of the track's width. setCurrentNum stores the value and invalidates the view, so
 * onDraw runs again and recomputes the fill from the current size.
 */
package com.evtatra.mobileteacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar that shows a percentage: a light rounded track filled from the left by the
 * share set with {@link #setCurrentNum(double)} (85.5 fills 85.5% of the width).
 */
public class HorzProgressView extends View {

    /**
     * Divisor that turns the stored value into a share of the width: 85.5 / 100 gives 0.855.
     */
    private static final double MAX_NUM = 100.0;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both the track and the fill, so onDraw allocates no rectangle on each pass.
     */
    private final RectF mRect = new RectF();

    /**
     * Kept exactly as passed to setCurrentNum, with no clamping; onDraw reads it on every pass.
     */
    private double mCurrentNum;

    public HorzProgressView(Context context) {
        this(context, null);
    }

    public HorzProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorzProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * @param currentNum the percentage to show, 0 to 100
     */
    public void setCurrentNum(double currentNum) {
        mCurrentNum = currentNum;
        // Schedules a redraw so the new value appears without waiting for a layout change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding takes all the space, there is nothing to draw, so nothing
        // is drawn.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height makes both ends of the bar full semicircles.
        float radius = height / 2;

        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);

        // A width of 200 px and a value of 85.5 give a fill 171 px wide; a value of 0 or less
        // leaves only the track.
        float filled = (float) (width * mCurrentNum / MAX_NUM);
        if (filled > 0) {
            mRect.set(left, top, left + filled, top + height);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
