package com.melsavex.tms.shipper.userpolicy;

import android.app.Dialog;
import android.content.Context;

import com.melsavex.tms.shipper.R;

/**
 * The consent dialog (layout privacy_dialog): the tips text tv_privacy_tips and the buttons
 * btn_exit (不同意) and btn_enter (同意). The content is set at construction, so callers can find
 * the views before show(). Only the two buttons close it.
 */
public class PrivacyDialog extends Dialog {

  public PrivacyDialog(Context context) {
    super(context, R.style.AlertDialog);
    setContentView(R.layout.privacy_dialog);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }
}
