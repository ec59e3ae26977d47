package com.evtatra.mobileteacher.widget.discview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The disc of the score-distribution panel: a round chart face centred in the view. The screen
 * that shows it gives it no shares to split it into, so it draws the whole disc in one light
 * colour.
 */
public class DiscView extends View {

    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscView(Context context) {
        this(context, null);
    }

    public DiscView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDiscPaint.setStyle(Paint.Style.FILL);
        mDiscPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2, radius, mDiscPaint);
    }
}
