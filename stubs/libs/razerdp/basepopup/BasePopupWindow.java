// Stand-in for the BasePopup library (razerdp.basepopup): a popup over android.widget.PopupWindow.
// Subclasses give the content view (onCreateContentView, usually createPopupById) and the show and
// dismiss animations. showPopupWindow() opens it over the whole window of the activity, with the
// content placed by the popup gravity; dismiss() asks the OnDismissListener first, plays the dismiss
// animation and then closes the window. The back key closes it the same way.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import razerdp.blur.PopupBlurOption;

public abstract class BasePopupWindow {

  /**
   * Told before and after the popup closes. onBeforeDismiss returning false keeps it open. As a
   * PopupWindow.OnDismissListener it may also be given to a plain PopupWindow.
   */
  public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    public boolean onBeforeDismiss() {
      return true;
    }
  }

  /**
   * Asked right before the popup shows. anchorView is null for a popup shown over the window, and
   * isFullScreen tells that it covers the whole window. Returning false cancels the show.
   */
  public interface OnBeforeShowCallback {
    boolean onBeforeShow(View anchorView, View contentView, boolean isFullScreen);
  }

  private final Context context;
  private final FrameLayout container;
  private final View contentView;
  private final PopupWindow popupWindow;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int popupGravity = Gravity.CENTER;
  private OnDismissListener onDismissListener;
  private OnBeforeShowCallback onBeforeShowCallback;
  private PopupBlurOption blurOption;
  private boolean dismissing;

  public BasePopupWindow(Context context) {
    this.context = context;
    container = new FrameLayout(context);
    contentView = onCreateContentView();
    if (contentView.getLayoutParams() == null) {
      contentView.setLayoutParams(new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    container.addView(contentView);
    popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true) {
      @Override
      public void dismiss() {
        // The back key and outside touches land here; they take the same way as dismiss().
        if (dismissing) {
          super.dismiss();
        } else {
          BasePopupWindow.this.dismiss();
        }
      }
    };
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /** The popup's content, made once while the popup is constructed. */
  public abstract View onCreateContentView();

  /** Played on the content when the popup shows; null for none. */
  protected Animation onCreateShowAnimation() {
    return null;
  }

  /** Played on the content before the popup closes; null to close at once. */
  protected Animation onCreateDismissAnimation() {
    return null;
  }

  /** Hook for a popup placed above an anchor view. */
  public void onAnchorTop() {
  }

  /** Hook for a popup placed below an anchor view. */
  public void onAnchorBottom() {
  }

  /** Inflates a layout for onCreateContentView, keeping the root's layout size. */
  public View createPopupById(int layoutId) {
    return LayoutInflater.from(context).inflate(layoutId, container, false);
  }

  public View findViewById(int id) {
    return contentView.findViewById(id);
  }

  /**
   * A vertical slide from fromY to toY, both in multiples of the content's own height (1 is one
   * full height below its place), over durationMillis.
   */
  public Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
    Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY,
        Animation.RELATIVE_TO_SELF, toY);
    animation.setDuration(durationMillis);
    animation.setFillAfter(true);
    return animation;
  }

  /** Where the content sits in the window, as android.view.Gravity flags. */
  public void setPopupGravity(int gravity) {
    popupGravity = gravity;
  }

  /** Kept for the popup; the blur itself is not drawn. */
  public void setBlurOption(PopupBlurOption blurOption) {
    this.blurOption = blurOption;
  }

  public void setOnBeforeShowCallback(OnBeforeShowCallback callback) {
    onBeforeShowCallback = callback;
  }

  public void setOnDismissListener(OnDismissListener listener) {
    onDismissListener = listener;
    popupWindow.setOnDismissListener(listener);
  }

  /** Shows the popup over the whole window of the activity it was made with. */
  public void showPopupWindow() {
    if (popupWindow.isShowing()) {
      return;
    }
    if (onBeforeShowCallback != null
        && !onBeforeShowCallback.onBeforeShow(null, contentView, true)) {
      return;
    }
    ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = popupGravity;
    contentView.clearAnimation();
    dismissing = false;
    popupWindow.showAtLocation(findActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    Animation showAnimation = onCreateShowAnimation();
    if (showAnimation != null) {
      contentView.startAnimation(showAnimation);
    }
  }

  /**
   * Closes the popup unless the OnDismissListener's onBeforeDismiss says no. With a dismiss
   * animation the window closes once it has played; the listener's onDismiss follows.
   */
  public void dismiss() {
    if (!popupWindow.isShowing() || dismissing) {
      return;
    }
    if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
      return;
    }
    dismissing = true;
    Animation dismissAnimation = onCreateDismissAnimation();
    if (dismissAnimation == null) {
      closeWindow();
    } else {
      contentView.startAnimation(dismissAnimation);
      handler.postDelayed(this::closeWindow, dismissAnimation.getDuration());
    }
  }

  private void closeWindow() {
    popupWindow.dismiss();
    contentView.clearAnimation();
    dismissing = false;
  }

  private Activity findActivity() {
    Context c = context;
    while (c instanceof ContextWrapper) {
      if (c instanceof Activity) {
        return (Activity) c;
      }
      c = ((ContextWrapper) c).getBaseContext();
    }
    return null;
  }
}
