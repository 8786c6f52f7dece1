// Stand-in for the PullToZoomView library (com.ecloud.pulltozoomview): a scroll view whose content
// is a header holding the zoom view, followed by the scroll content view. Pulling down while
// scrolled to the top makes the header (and the zoom view filling it) taller by the pulled
// distance; letting go brings it back to its set height.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends LinearLayout {

  private final ScrollView rootView;
  private final LinearLayout rootContainer;
  private final FrameLayout headerContainer;
  private final int touchSlop;
  private View contentView;
  private boolean zooming;
  private float downY;
  /** The header's measured height and its layout height when the pull began. */
  private int headerHeight;
  private int headerParamsHeight;

  public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    rootView = new ScrollView(context);
    rootContainer = new LinearLayout(context);
    rootContainer.setOrientation(VERTICAL);
    headerContainer = new FrameLayout(context);
    rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    rootView.addView(rootContainer, new ScrollView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    addView(rootView, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /** The scroll view holding header and content; views of both are found through it. */
  public ScrollView getPullRootView() {
    return rootView;
  }

  /** The view in the header that grows when pulled. */
  public void setZoomView(View zoomView) {
    headerContainer.removeAllViews();
    headerContainer.addView(zoomView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /** The view below the header. */
  public void setScrollContentView(View scrollContentView) {
    if (contentView != null) {
      rootContainer.removeView(contentView);
    }
    contentView = scrollContentView;
    rootContainer.addView(scrollContentView, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /** The header's size when not pulled. */
  public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
    headerContainer.setLayoutParams(layoutParams);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        zooming = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (ev.getY() - downY > touchSlop && rootView.getScrollY() == 0) {
          zooming = true;
          headerHeight = headerContainer.getHeight();
          headerParamsHeight = headerContainer.getLayoutParams().height;
          return true;
        }
        break;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!zooming) {
      return super.onTouchEvent(ev);
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        setHeaderHeight(headerHeight + (int) Math.max(0, ev.getY() - downY));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        zooming = false;
        setHeaderHeight(headerParamsHeight);
        return true;
    }
    return true;
  }

  private void setHeaderHeight(int height) {
    ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
    params.height = height;
    headerContainer.setLayoutParams(params);
  }
}
