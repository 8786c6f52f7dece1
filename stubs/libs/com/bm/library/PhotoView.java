// Stand-in for the PhotoView library (com.bm.library): an ImageView that, once enable() is called,
// zooms with a two-finger pinch (1x to 4x) and, while zoomed in, pans with one finger. A tap
// (a touch without a drag) still reaches the click listener.
package com.bm.library;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

  private static final float MAX_SCALE = 4f;

  private final ScaleGestureDetector scaleDetector;
  private final GestureDetector tapDetector;
  private boolean enabled;
  private float lastX;
  private float lastY;

  public PhotoView(Context context) {
    super(context);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
          setTranslationX(0);
          setTranslationY(0);
        }
        return true;
      }
    });
    tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        return performClick();
      }
    });
  }

  /** Turns pinch zoom on. */
  public void enable() {
    enabled = true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!enabled) {
      return super.onTouchEvent(event);
    }
    // Gestures are measured in the parent's coordinates, which do not change as the view scales
    // and moves.
    MotionEvent parentEvent = MotionEvent.obtain(event);
    parentEvent.transform(getMatrix());
    scaleDetector.onTouchEvent(parentEvent);
    tapDetector.onTouchEvent(parentEvent);
    boolean zoomed = getScaleX() > 1f;
    switch (parentEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = parentEvent.getX();
        lastY = parentEvent.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        if (zoomed && parentEvent.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
          setTranslationX(getTranslationX() + parentEvent.getX() - lastX);
          setTranslationY(getTranslationY() + parentEvent.getY() - lastY);
        }
        lastX = parentEvent.getX();
        lastY = parentEvent.getY();
        break;
      case MotionEvent.ACTION_POINTER_UP: {
        // Panning goes on with a finger that stays down.
        int remaining = parentEvent.getActionIndex() == 0 ? 1 : 0;
        lastX = parentEvent.getX(remaining);
        lastY = parentEvent.getY(remaining);
        break;
      }
    }
    // While zoomed in or pinching, the parent (e.g. a ViewPager) must not take the drag away.
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(zoomed || parentEvent.getPointerCount() > 1);
    }
    parentEvent.recycle();
    return true;
  }
}
