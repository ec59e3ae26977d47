// Stand-in for the SimpleRatingBar library (com.willy.ratingbar, not served by any registry): only
// the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5; a part of a star is filled for a rating
 * between whole stars. When clickable, a tap sets the rating at the tapped place; when
 * scrollable, dragging along the row does. A rating set by the user is rounded up to a half star.
 * The listener is told each time the rating changes, with fromUser telling a touch from a call
 * to {@link #setRating(float)}.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final float STEP_SIZE = 0.5f;
    private static final int FILLED_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSpacing;
    private final int defaultStarSize;

    private float rating;
    private boolean scrollable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSpacing = dp(4);
        defaultStarSize = dp(24);
        paint.setStyle(Paint.Style.FILL);
        // Taps rate until setClickable(false).
        setClickable(true);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /** Sets the rating, kept within 0 to 5. */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public float getRating() {
        return rating;
    }

    /** Whether dragging along the stars sets the rating. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    private void changeRating(float newRating, boolean fromUser) {
        newRating = Math.max(0, Math.min(NUM_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (fromUser) {
            onRatingChangedByUser();
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    /** Called after a touch changed the rating, before the listener is told. */
    protected void onRatingChangedByUser() {
    }

    /** How large star index (from 0) is drawn, 1 being its full size. */
    protected float starScale(int index) {
        return 1f;
    }

    private float starSize() {
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - starSpacing * (NUM_STARS - 1))
                / (float) NUM_STARS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(width, height));
    }

    /** The rating a touch at x gives: up to the touched place, rounded up to a half star. */
    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0) {
            return rating;
        }
        float offset = x - getPaddingLeft();
        int index = (int) Math.floor(offset / (size + starSpacing));
        float within = offset - index * (size + starSpacing);
        float value = index + Math.min(1f, Math.max(0f, within / size));
        // The small allowance keeps float error from rounding a whole star up by a step.
        return (float) Math.ceil(value / STEP_SIZE - 1e-4) * STEP_SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + defaultStarSize * NUM_STARS + starSpacing * (NUM_STARS - 1);
        int height = getPaddingTop() + getPaddingBottom() + defaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            float scale = starScale(i);
            buildStar(left + size / 2, top + size / 2, size / 2 * scale);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * filled, top + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star around (cx, cy), its points radius away from the centre. */
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(px, py);
            } else {
                star.lineTo(px, py);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || (!isClickable() && !scrollable)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag along the stars is not taken over by a scrolling parent.
                if (scrollable && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    changeRating(ratingAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isClickable()) {
                    changeRating(ratingAt(event.getX()), true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
