/*
 * Measures each visible child, then places the children left to right, shifting each one after the
 * first back by a third of its own width. onMeasure sums the widths by the same rule onLayout uses
 * to place them, so the row ends exactly at the measured width. GONE children are skipped in both
 * passes and take no space. The first visible child, which need not be index 0, is the one placed
 * without overlap.
 */
package com.evtatra.mobileteacher.widget.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a discussion team's avatars: its children are laid out left to right, each one
 * overlapping the one before it by a third of its width, so the later avatars sit on top.
 */
public class DiscussionAvatarView extends ViewGroup {

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Tracks the first visible child rather than index 0, so a GONE first child doesn't shift
        // the row.
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this view's padding from the specs before measuring the
            // child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Integer division: three 90 px avatars give 90 + 60 + 60 = 210, and a 100 px avatar
            // after the first adds 100 - 33 = 67.
            width += first ? childWidth : childWidth - childWidth / 3;
            first = false;
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize fits the summed size into the parent's spec; the suggested minimum keeps any
        // minWidth, minHeight or background size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            if (!first) {
                // Mirrors the width rule in onMeasure, so positions and the measured width agree.
                left -= childWidth / 3;
            }
            // Every child is top-aligned at the top padding, so shorter avatars aren't centred.
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            // Advancing by the full width makes the next shift start from this child's right edge:
            // with three 90 px children and no padding, they span 0–90, 60–150 and 120–210.
            left += childWidth;
            first = false;
        }
    }
}
