// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the header
// shown above the list while it is pulled down; SmartRefreshLayout passes it to onHeaderMoving.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
