package com.evtatra.mobileteacher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that tells a listener when its scrim shows (the header has collapsed)
 * and when it hides again.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    /**
     * Called when the scrim of a {@link XCollapsingToolbarLayout} shows or hides.
     */
    public interface OnScrimsListener {
        /**
         * @param layout the layout whose scrim changed
         * @param shown  true when the scrim has just shown, false when it has just hidden
         */
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }

    private OnScrimsListener mListener;
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        // The parent calls this on every offset change; report only a change of state.
        if (mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mListener != null) {
                mListener.onScrimsStateChange(this, shown);
            }
        }
    }
}
