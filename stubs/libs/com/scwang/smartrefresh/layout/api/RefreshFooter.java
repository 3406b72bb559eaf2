// Stand-in for SmartRefreshLayout 1.1: a view the layout shows below its content while loading more or when there is no more data.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {

    // Shows whether all data is loaded; returns true when the footer handles it.
    boolean setNoMoreData(boolean noMoreData);
}
