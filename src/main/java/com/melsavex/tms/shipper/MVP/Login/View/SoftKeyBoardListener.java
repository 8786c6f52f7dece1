package com.melsavex.tms.shipper.MVP.Login.View;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing by watching the visible height of the
 * activity's decor view: a drop of more than 200 px is a show, a rise of more than 200 px a hide.
 */
public class SoftKeyBoardListener {

  private static final int MIN_KEYBOARD_HEIGHT = 200;

  private View rootView;
  /**
   * Visible height at the last layout; 0 until the first layout.
   */
  private int rootViewVisibleHeight;
  private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

  private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
    onSoftKeyBoardChangeListener = listener;
    rootView = activity.getWindow().getDecorView();
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
              rootViewVisibleHeight = visibleHeight;
              return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
              return;
            }
            if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
              onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
              rootViewVisibleHeight = visibleHeight;
              return;
            }
            if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
              onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
              rootViewVisibleHeight = visibleHeight;
            }
          }
        });
  }

  /**
   * Starts watching the activity's window; the listener gets the keyboard height in px.
   */
  public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
    new SoftKeyBoardListener(activity, listener);
  }

  public interface OnSoftKeyBoardChangeListener {

    void keyBoardShow(int height);

    void keyBoardHide(int height);
  }
}
