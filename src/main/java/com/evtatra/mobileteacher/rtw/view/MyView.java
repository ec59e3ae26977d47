/*
 * Draws the data as a filled pie. setData stores the list and invalidates. onDraw adds up the
 * values, then draws one wedge per slice, clockwise from the top, in the slice's own colour,
 * inside a circle that fits the smaller side and is centred.
 */
package com.evtatra.mobileteacher.rtw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evtatra.mobileteacher.rtw.bean.ViewData;

import java.util.ArrayList;

/** A pie chart: one slice per ViewData, its share of the circle that of its value in the sum. */
public class MyView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ArrayList<ViewData> data = new ArrayList<>();

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<ViewData> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = 0;
        for (ViewData slice : data) {
            sum += slice.getValue();
        }
        // With no slices or a zero sum the view stays blank, which also avoids dividing by zero.
        if (sum <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        float start = -90;
        for (ViewData slice : data) {
            // Example: values 2, 1 and 1 give a sum of 4, so the wedges sweep 180, 90 and 90
            // degrees, starting at -90 (the top).
            float sweep = 360 * slice.getValue() / sum;
            paint.setColor(slice.getColor());
            // useCenter true closes each arc to the centre, which gives pie wedges rather than a
            // ring.
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
