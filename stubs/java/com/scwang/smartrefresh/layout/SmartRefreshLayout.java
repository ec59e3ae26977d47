// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout, not served by any
// registry): only the members this app calls. The pull gesture and its spinner are handed on to
// androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Wraps one content view (usually a list). Pulling down far enough while the content is at its
 * top shows a spinner and calls the
 * {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener} as the finger lifts; the
 * spinner stays until {@link #finishRefresh()}.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;
    private boolean enableAutoLoadMore = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The content may be a plain container holding the list: a pull only refreshes when no
        // visible view inside it can still scroll up.
        setOnChildScrollUpCallback((parent, child) -> child != null && canScrollUp(child));
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // A pull ends either in this layout's own touch handling or, when the content scrolls
    // itself (a list), at the end of its nested scroll. Whichever it is, a refresh it started is
    // told to the listener at once (SwipeRefreshLayout's own listener would only hear of it when
    // the spinner's animation has ended).
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        notifyIfStarted(wasRefreshing);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        notifyIfStarted(wasRefreshing);
    }

    private void notifyIfStarted(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    // The listener type is named in full: inside this class the simple name would be
    // SwipeRefreshLayout's own OnRefreshListener.
    @Override
    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /**
     * Stored only: this layout offers no load-more (the app sets no load-more listener), so there
     * is nothing for it to start.
     */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }
}
