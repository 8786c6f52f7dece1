// Stand-in for the BasePopup library (razerdp.blur): the settings of the blur behind a popup, that
// is which view to blur and whether the whole screen is blurred. This stand-in keeps the settings
// but draws no blur.
package razerdp.blur;

import android.view.View;

public class PopupBlurOption {

  private View blurView;
  private boolean fullScreen = true;

  public PopupBlurOption setBlurView(View blurView) {
    this.blurView = blurView;
    return this;
  }

  public PopupBlurOption setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
    return this;
  }
}
