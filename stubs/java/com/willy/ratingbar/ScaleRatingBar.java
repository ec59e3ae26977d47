// Stand-in for the SimpleRatingBar library (com.willy.ratingbar, not served by any registry): only
// the members this app calls.
package com.willy.ratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link BaseRatingBar} whose filled stars grow back to full size after the user changes the
 * rating.
 */
public class ScaleRatingBar extends BaseRatingBar {

    private float pulse = 1f;
    private ValueAnimator animator;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRatingChangedByUser() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.7f, 1f);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> {
            pulse = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected float starScale(int index) {
        return index < Math.ceil(getRating()) ? pulse : 1f;
    }
}
