package com.evtatra.mobileteacher.rtw.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evtatra.mobileteacher.R;

/** The ring chart of four values (the household types), in the colours chart_1 to chart_4. */
public class AnnularChartView2 extends AnnularChartView {

    public AnnularChartView2(Context context, AttributeSet attrs) {
        super(context, attrs, R.color.chart_1, R.color.chart_2, R.color.chart_3, R.color.chart_4);
    }
}
