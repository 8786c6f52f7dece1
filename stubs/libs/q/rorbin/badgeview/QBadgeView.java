// Stand-in for the BadgeView library (q.rorbin.badgeview): a red badge with a white number drawn in
// a corner of its target view. bindTarget wraps the target in a FrameLayout that takes the target's
// place and layout params in its parent, and lays the badge over it; binding another badge to the
// same target replaces the first. The number also becomes the badge's content description.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

  /** The frame put around a badge's target. */
  private static class BadgeContainer extends FrameLayout {
    BadgeContainer(Context context) {
      super(context);
    }
  }

  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int badgeNumber;
  private int badgeGravity = Gravity.END | Gravity.TOP;
  private float badgePadding;

  public QBadgeView(Context context) {
    super(context);
    backgroundPaint.setColor(Color.RED);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
        getResources().getDisplayMetrics()));
    badgePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
        getResources().getDisplayMetrics());
    setVisibility(GONE);
  }

  public Badge bindTarget(View target) {
    ViewGroup parent = (ViewGroup) target.getParent();
    if (parent instanceof BadgeContainer) {
      for (int i = parent.getChildCount() - 1; i >= 0; i--) {
        if (parent.getChildAt(i) instanceof QBadgeView) {
          parent.removeViewAt(i);
        }
      }
      parent.addView(this, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return this;
    }
    BadgeContainer container = new BadgeContainer(getContext());
    int index = parent.indexOfChild(target);
    ViewGroup.LayoutParams params = target.getLayoutParams();
    parent.removeView(target);
    container.addView(target, new FrameLayout.LayoutParams(
        params.width == ViewGroup.LayoutParams.WRAP_CONTENT
            ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
        params.height == ViewGroup.LayoutParams.WRAP_CONTENT
            ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
    container.addView(this, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    parent.addView(container, index, params);
    return this;
  }

  @Override
  public Badge setBadgeNumber(int badgeNumber) {
    this.badgeNumber = badgeNumber;
    setContentDescription(String.valueOf(badgeNumber));
    // Any number below 1 hides the badge here. The library's QBadgeView hides it only for 0 and
    // draws a plain dot, with no number, for a negative number.
    setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
    invalidate();
    return this;
  }

  @Override
  public Badge setBadgeGravity(int gravity) {
    badgeGravity = gravity;
    invalidate();
    return this;
  }

  @Override
  public Badge setBadgePadding(float padding, boolean isDpValue) {
    badgePadding = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
        getResources().getDisplayMetrics()) : padding;
    invalidate();
    return this;
  }

  @Override
  public Badge setBadgeTextSize(float size, boolean isSpValue) {
    textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
        getResources().getDisplayMetrics()) : size);
    invalidate();
    return this;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (badgeNumber <= 0) {
      return;
    }
    String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    float textHeight = metrics.descent - metrics.ascent;
    int height = (int) Math.ceil(textHeight + 2 * badgePadding);
    int width = Math.max(height, (int) Math.ceil(textPaint.measureText(text) + 2 * badgePadding));
    Rect bounds = new Rect();
    Gravity.apply(badgeGravity, width, height, new Rect(0, 0, getWidth(), getHeight()), bounds,
        getLayoutDirection());
    RectF badge = new RectF(bounds);
    canvas.drawRoundRect(badge, height / 2f, height / 2f, backgroundPaint);
    canvas.drawText(text, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2,
        textPaint);
  }
}
