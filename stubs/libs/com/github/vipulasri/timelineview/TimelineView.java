// Stand-in for the TimelineView library (com.github.vipulasri.timelineview): one row's piece of a
// vertical timeline, a marker drawable centred in the view with a line above it to the top and a
// line below it to the bottom. The first row has no line above, the last none below (see
// getTimeLineViewType and initLine). The line padding is the gap between the marker and the lines.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

  /** View types by place in the list. */
  public static final int NORMAL = 0;
  public static final int START = 1;
  public static final int END = 2;
  public static final int ONLYONE = 3;

  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int markerSize;
  private Drawable marker;
  private int linePadding;
  private boolean startLine = true;
  private boolean endLine = true;

  public TimelineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    markerSize = (int) (20 * density);
    linePaint.setColor(Color.LTGRAY);
    linePaint.setStrokeWidth(2 * density);
  }

  /** The view type of a row: START for the first, END for the last, ONLYONE for a single row. */
  public static int getTimeLineViewType(int position, int totalSize) {
    if (totalSize == 1) {
      return ONLYONE;
    } else if (position == 0) {
      return START;
    } else if (position == totalSize - 1) {
      return END;
    }
    return NORMAL;
  }

  /** Drops the line above for START and the line below for END (both for ONLYONE). */
  public void initLine(int viewType) {
    startLine = viewType != START && viewType != ONLYONE;
    endLine = viewType != END && viewType != ONLYONE;
    invalidate();
  }

  /** Sets the marker; a colour other than 0 tints it, 0 keeps the drawable's own colours. */
  public void setMarker(Drawable marker, int color) {
    this.marker = marker;
    if (marker != null && color != 0) {
      marker.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    invalidate();
  }

  /** Gap in pixels between the marker and the lines; negative values let them overlap. */
  public void setLinePadding(int padding) {
    linePadding = padding;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    int size = Math.min(markerSize, Math.min(width, height));
    int left = (width - size) / 2;
    int top = (height - size) / 2;
    float centerX = width / 2f;
    if (startLine) {
      canvas.drawLine(centerX, 0, centerX, top - linePadding, linePaint);
    }
    if (endLine) {
      canvas.drawLine(centerX, top + size + linePadding, centerX, height, linePaint);
    }
    if (marker != null) {
      marker.setBounds(left, top, left + size, top + size);
      marker.draw(canvas);
    }
  }
}
