// Stand-in for the SwipeBack library (com.liuguangqiang.swipeback): a layout holding one child that
// fills it. A swipe that starts at the drag edge and moves away from it drags the child along; let
// go past a third of the layout's size, it finishes the hosting Activity, otherwise the child goes
// back into place.
package com.liuguangqiang.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeBackLayout extends ViewGroup {

  /** The edge a swipe has to start from. */
  public enum DragEdge {
    /**
     * Only the two vertical edges exist in this stub, so any drag here is up or down; the
     * library's DragEdge also has LEFT and RIGHT for horizontal swipes.
     */
    TOP, BOTTOM
  }

  private final int edgeSize;
  private final int touchSlop;
  private DragEdge dragEdge = DragEdge.TOP;
  private boolean fromEdge;
  private boolean dragging;
  private float downY;

  public SwipeBackLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    edgeSize = (int) (40 * getResources().getDisplayMetrics().density);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setDragEdge(DragEdge dragEdge) {
    this.dragEdge = dragEdge;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
    View child = getChildAt(0);
    if (child != null) {
      child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    View child = getChildAt(0);
    if (child != null) {
      child.layout(getPaddingLeft(), getPaddingTop(),
          getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        down(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        if (fromEdge && distance(ev) > touchSlop) {
          dragging = true;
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
        down(ev);
        return fromEdge;
      case MotionEvent.ACTION_MOVE:
        if (fromEdge && !dragging && distance(ev) > touchSlop) {
          dragging = true;
        }
        if (dragging) {
          moveChild(Math.max(0, distance(ev)));
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance(ev) > getHeight() / 3f) {
            Activity activity = findActivity();
            if (activity != null) {
              activity.finish();
            }
          } else {
            moveChild(0);
          }
        }
        fromEdge = false;
        return true;
    }
    return super.onTouchEvent(ev);
  }

  private void down(MotionEvent ev) {
    downY = ev.getY();
    dragging = false;
    fromEdge = dragEdge == DragEdge.TOP ? downY <= edgeSize : downY >= getHeight() - edgeSize;
  }

  /** How far the finger has moved away from the drag edge. */
  private float distance(MotionEvent ev) {
    float dy = ev.getY() - downY;
    return dragEdge == DragEdge.TOP ? dy : -dy;
  }

  private void moveChild(float distance) {
    View child = getChildAt(0);
    if (child != null) {
      child.setTranslationY(dragEdge == DragEdge.TOP ? distance : -distance);
    }
  }

  private Activity findActivity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
