// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): a layout that wraps
// one list (its child in XML) with a text header above and a text footer below. Dragging down while
// the list is at its top opens the header; releasing it at least a header height open starts a
// refresh (onRefresh). Dragging up while the list is at its end does the same with the footer and
// onLoadMore, unless load-more is disabled or there is no more data. finishRefresh/finishLoadMore
// close them again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

  private static final int STATE_NONE = 0;
  private static final int STATE_PULL_DOWN = 1;
  private static final int STATE_PULL_UP = 2;
  private static final int STATE_REFRESHING = 3;
  private static final int STATE_LOADING = 4;

  private final HeaderView header;
  private final TextView footer;
  private final int headerHeight;
  private final int footerHeight;
  private final int maxDragHeight;
  private final int touchSlop;

  private View content;
  private SimpleMultiPurposeListener listener;
  private boolean enableLoadMore = true;
  private boolean noMoreData;
  private int state = STATE_NONE;
  private float downY;
  /** How far the list is moved: positive with the header open, negative with the footer open. */
  private int offset;

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    headerHeight = (int) (60 * density);
    footerHeight = (int) (50 * density);
    maxDragHeight = headerHeight * 2;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    header = new HeaderView(context);
    footer = new TextView(context);
    footer.setGravity(Gravity.CENTER);
    footer.setTextColor(Color.GRAY);
    footer.setText("上拉加载更多");
  }

  /** The header: a line of text telling what releasing will do. */
  private static class HeaderView extends TextView implements RefreshHeader {
    HeaderView(Context context) {
      super(context);
      setGravity(Gravity.CENTER);
      setTextColor(Color.GRAY);
      setText("下拉可以刷新");
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The list from the XML is the first child; header and footer are added after it.
    content = getChildAt(0);
    addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getSuggestedMinimumWidth();
    int height = getSuggestedMinimumHeight();
    if (content != null) {
      measureChild(content, widthMeasureSpec, heightMeasureSpec);
      width = Math.max(width, content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight());
      height = Math.max(height, content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
    }
    width = resolveSize(width, widthMeasureSpec);
    height = resolveSize(height, heightMeasureSpec);
    setMeasuredDimension(width, height);
    if (content != null) {
      content.measure(
          MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }
    header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l;
    int height = b - t;
    if (content != null) {
      content.layout(getPaddingLeft(), getPaddingTop(),
          getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
    }
    // Header and footer sit just outside the layout and come into view as the offset moves them.
    header.layout(0, -headerHeight, width, 0);
    footer.layout(0, height, width, height + footerHeight);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        if (state == STATE_NONE && startPull(ev.getY() - downY)) {
          return true;
        }
        break;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Taken so that a drag on an empty list (which takes no touches) still reaches here.
        downY = ev.getY();
        return true;
      case MotionEvent.ACTION_MOVE: {
        float dy = ev.getY() - downY;
        if (state == STATE_NONE) {
          startPull(dy);
        } else if (state == STATE_PULL_DOWN) {
          moveTo((int) Math.max(0, Math.min(dy, maxDragHeight)), true);
        } else if (state == STATE_PULL_UP) {
          moveTo((int) Math.min(0, Math.max(dy, -maxDragHeight)), true);
        }
        return true;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
        if (state == STATE_PULL_DOWN) {
          if (released && offset >= headerHeight) {
            startRefresh();
          } else {
            state = STATE_NONE;
            moveTo(0, false);
          }
        } else if (state == STATE_PULL_UP) {
          if (released && -offset >= footerHeight) {
            startLoadMore();
          } else {
            state = STATE_NONE;
            moveTo(0, false);
          }
        }
        return true;
      }
    }
    return super.onTouchEvent(ev);
  }

  /**
   * Begins a pull once the finger has moved past the touch slop: down when the list cannot scroll
   * further up, up when it cannot scroll further down and loading more is allowed.
   */
  private boolean startPull(float dy) {
    if (content == null) {
      return false;
    }
    if (dy > touchSlop && !content.canScrollVertically(-1)) {
      state = STATE_PULL_DOWN;
      moveTo((int) Math.min(dy, maxDragHeight), true);
      return true;
    }
    if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
      state = STATE_PULL_UP;
      footer.setText("上拉加载更多");
      moveTo((int) Math.max(dy, -maxDragHeight), true);
      return true;
    }
    return false;
  }

  private void moveTo(int newOffset, boolean isDragging) {
    boolean headerSide = newOffset > 0 || offset > 0;
    offset = newOffset;
    if (content != null) {
      content.setTranslationY(newOffset);
    }
    header.setTranslationY(newOffset);
    footer.setTranslationY(newOffset);
    if (state == STATE_PULL_DOWN) {
      header.setText(newOffset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
    } else if (state == STATE_PULL_UP) {
      footer.setText(-newOffset >= footerHeight ? "释放立即加载" : "上拉加载更多");
    }
    if (headerSide && listener != null) {
      listener.onHeaderMoving(header, isDragging, newOffset / (float) headerHeight, newOffset,
          headerHeight, maxDragHeight);
    }
  }

  private void startRefresh() {
    state = STATE_REFRESHING;
    header.setText("正在刷新...");
    moveTo(headerHeight, false);
    if (listener != null) {
      listener.onRefresh(this);
    }
  }

  private void startLoadMore() {
    state = STATE_LOADING;
    footer.setText("正在加载...");
    moveTo(-footerHeight, false);
    if (listener != null) {
      listener.onLoadMore(this);
    }
  }

  @Override
  public void autoRefresh() {
    if (state == STATE_NONE) {
      startRefresh();
    }
  }

  @Override
  public void finishRefresh() {
    finishRefresh(true);
  }

  @Override
  public void finishRefresh(boolean success) {
    if (state == STATE_REFRESHING) {
      // The header closes at once, so the result is not shown.
      state = STATE_NONE;
      moveTo(0, false);
      header.setText("下拉可以刷新");
    }
  }

  @Override
  public void finishLoadMore() {
    finishLoadMore(true);
  }

  @Override
  public void finishLoadMore(boolean success) {
    if (state == STATE_LOADING) {
      state = STATE_NONE;
      moveTo(0, false);
      footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
  }

  @Override
  public void setEnableLoadMore(boolean enabled) {
    enableLoadMore = enabled;
  }

  @Override
  public void setNoMoreData(boolean noMoreData) {
    this.noMoreData = noMoreData;
    if (state != STATE_LOADING) {
      footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
  }

  @Override
  public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
    this.listener = listener;
  }
}
