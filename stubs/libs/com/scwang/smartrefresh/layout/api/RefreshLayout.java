// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the pull-down
// refresh / pull-up load-more container, as the app's fields and listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public interface RefreshLayout {

  /** Starts a refresh as if the user had pulled the list down: the header opens and onRefresh runs. */
  void autoRefresh();

  /** Ends a running refresh and closes the header. */
  void finishRefresh();

  /** Ends a running refresh; the header closes at once whatever the result. */
  void finishRefresh(boolean success);

  /** Ends a running load-more and closes the footer. */
  void finishLoadMore();

  /** Ends a running load-more; the footer closes at once whatever the result. */
  void finishLoadMore(boolean success);

  /** With false, pulling up at the end of the list does nothing. */
  void setEnableLoadMore(boolean enabled);

  /** With true, the footer says there is no more data and pulling up does not load more. */
  void setNoMoreData(boolean noMoreData);

  void setOnMultiPurposeListener(SimpleMultiPurposeListener listener);
}
