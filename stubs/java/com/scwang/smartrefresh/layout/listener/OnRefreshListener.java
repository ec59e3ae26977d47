// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout, not served by any
// registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user has pulled a {@link RefreshLayout} far enough to refresh. The layout keeps
 * showing its indicator until {@link RefreshLayout#finishRefresh()} is called.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
