// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout, not served by any
// registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes its content when the user pulls it down.
 */
public interface RefreshLayout {

    /** Sets the listener told when the user pulls far enough to refresh. */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh in progress and hides the refresh indicator. */
    RefreshLayout finishRefresh();

    /** Whether more is loaded by itself when the list is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
