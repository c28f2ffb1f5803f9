// Stand-in for the pull-to-refresh library's RefreshLayout, which is not served here.
package com.scwang.smartrefresh.layout.api;

/** A layout that refreshes when pulled down and loads more when pulled up. */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
