/*
 * Draws the values as a ring. setData stores the array and invalidates. onDraw adds the values up
 * and draws one stroked arc per value, clockwise from the top, each in the colour with the same
 * index. A subclass passes more colour ids to the protected constructor.
 */
package com.evtatra.mobileteacher.rtw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtatra.mobileteacher.R;

/**
 * A ring chart of three values (male, female, other), each arc its share of the sum, in the
 * colours chart_1 to chart_3 that the legends beside it show.
 */
public class AnnularChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Resolved once in the constructor; colors[i] paints values[i], and the loop stops at the
     * shorter of the two arrays.
     */
    private final int[] colors;
    private float[] values = new float[0];

    public AnnularChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.color.chart_1, R.color.chart_2, R.color.chart_3);
    }

    protected AnnularChartView(Context context, AttributeSet attrs, int... colorIds) {
        super(context, attrs);
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(context, colorIds[i]);
        }
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(float[] values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        // The ring is a fifth of the smaller side thick, and half the stroke is taken off the
        // radius so the ring stays inside the view; e.g. in a 200×300 view the ring is 40 thick at
        // radius 80 and covers 60 to 100 from the centre.
        float ring = Math.min(getWidth(), getHeight()) / 5f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ring / 2;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStrokeWidth(ring);
        // With no values or a sum of 0 a full grey ring is drawn, which also avoids dividing by
        // zero.
        if (sum <= 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.line_ddd));
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < values.length && i < colors.length; i++) {
            // Example: values {3, 1, 0} give a sum of 4, so the arcs sweep 270, 90 and 0 degrees,
            // the first starting at -90 (the top).
            float sweep = 360 * values[i] / sum;
            paint.setColor(colors[i]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
