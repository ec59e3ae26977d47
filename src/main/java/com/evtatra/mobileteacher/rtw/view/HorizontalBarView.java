/*
 * Draws one bar per entry. setHoBarData stores the list and calls requestLayout as well as
 * invalidate, because the measured height depends on the number of rows. onMeasure asks for one
 * 28dp row per entry. onDraw first finds the largest count (at least 1) and the widest label, then
 * draws each row's label, bar and count text.
 */
package com.evtatra.mobileteacher.rtw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtatra.mobileteacher.R;

import java.util.ArrayList;

/**
 * A horizontal bar chart: one row per entry, its label on the left, a bar as long as its count is
 * against the largest, and the count after the bar.
 */
public class HorizontalBarView extends View {

    /** One bar: its label and count. */
    public static class HoBarEntity {
        public String content;
        public int count;
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 28dp in pixels.
     */
    private final float rowHeight;
    private ArrayList<HoBarEntity> data = new ArrayList<>();

    public HorizontalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 28 * density;
        textPaint.setTextSize(13 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.text666));
        barPaint.setColor(ContextCompat.getColor(context, R.color.chart_1));
    }

    public void setHoBarData(ArrayList<HoBarEntity> data) {
        this.data = data;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wanted is rows × rowHeight; resolveSize lets an exact parent size override it
        // and an at-most size cap it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * data.size()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // max starts at 1, so when all counts are 0 the bars have zero length instead of dividing
        // by zero.
        int max = 1;
        float labelWidth = 0;
        for (HoBarEntity entity : data) {
            max = Math.max(max, entity.count);
            labelWidth = Math.max(labelWidth, textPaint.measureText(entity.content));
        }
        float gap = rowHeight / 3;
        // Space on the right for the count text, measured on max's digits, the widest number
        // shown.
        float countWidth = textPaint.measureText(String.valueOf(max)) + gap;
        // Bar length is barSpace × count / max; e.g. a count of 5 with max 10 fills half of
        // barSpace, and the largest entry fills all of it.
        float barSpace = getWidth() - labelWidth - countWidth - 2 * gap;
        for (int i = 0; i < data.size(); i++) {
            HoBarEntity entity = data.get(i);
            float top = i * rowHeight;
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // until the text is centred vertically in the row.
            float baseline = top + rowHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(entity.content, 0, baseline, textPaint);
            float left = labelWidth + gap;
            float right = left + barSpace * entity.count / max;
            // The bar is inset by gap at the top and bottom, so it is a third of the row's height.
            canvas.drawRect(left, top + gap, right, top + rowHeight - gap, barPaint);
            canvas.drawText(String.valueOf(entity.count), right + gap, baseline, textPaint);
        }
    }
}
