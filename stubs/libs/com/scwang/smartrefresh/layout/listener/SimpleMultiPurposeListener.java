// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.listener): the
// listener of a SmartRefreshLayout. Every callback does nothing by default; callers override the
// ones they need.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener {

  /** The list was pulled down past the header height and released, or autoRefresh was called. */
  public void onRefresh(RefreshLayout refreshLayout) {
  }

  /** The list was pulled up past the footer height at its end and released. */
  public void onLoadMore(RefreshLayout refreshLayout) {
  }

  /**
   * The header moved. offset is how far it is open in pixels, percent is offset / headerHeight,
   * and isDragging tells whether a finger is moving it.
   */
  public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
      int headerHeight, int maxDragHeight) {
  }
}
