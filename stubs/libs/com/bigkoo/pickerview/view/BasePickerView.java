// Stand-in for the PickerView library (com.bigkoo.pickerview.view): the dialog shared by the
// pickers, docked at the bottom of the screen: a bar with 取消 and 确定, above a row of wheel
// columns (NumberPicker) that the picker fills in. 确定 reports the choice through onConfirm and
// closes the dialog; 取消 only closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {

  final Context context;
  final Dialog dialog;
  final LinearLayout columns;
  final Button confirmButton;

  BasePickerView(Context context) {
    this.context = context;
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setBackgroundColor(Color.WHITE);

    LinearLayout bar = new LinearLayout(context);
    bar.setOrientation(LinearLayout.HORIZONTAL);
    Button cancelButton = new Button(context);
    cancelButton.setText("取消");
    cancelButton.setOnClickListener(v -> dialog.dismiss());
    confirmButton = new Button(context);
    confirmButton.setText("确定");
    confirmButton.setOnClickListener(v -> {
      onConfirm(v);
      dialog.dismiss();
    });
    bar.addView(cancelButton, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
    bar.addView(confirmButton, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    root.addView(bar, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    columns = new LinearLayout(context);
    columns.setOrientation(LinearLayout.HORIZONTAL);
    columns.setGravity(Gravity.CENTER);
    root.addView(columns, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    dialog.setContentView(root);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /** Adds a wheel column, followed by the unit label when there is one. */
  NumberPicker addColumn(String unit) {
    NumberPicker picker = new NumberPicker(context);
    picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    picker.setWrapSelectorWheel(false);
    columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    if (unit != null) {
      TextView label = new TextView(context);
      label.setText(unit);
      columns.addView(label, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return picker;
  }

  /** Called by 确定 before the dialog closes; v is the 确定 button. */
  abstract void onConfirm(View v);

  public void show() {
    dialog.show();
  }
}
