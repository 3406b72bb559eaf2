// Stand-in for SmartRefreshLayout 1.1: a view the layout shows above its content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
