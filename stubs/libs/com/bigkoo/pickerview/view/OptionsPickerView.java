// Stand-in for the PickerView library (com.bigkoo.pickerview.view): a bottom dialog with up to
// three independent wheel columns of options, each shown by its toString(). 确定 reports the index
// chosen in each column (0 for a column that is not shown) to the OnOptionsSelectListener; with no
// option in the first column it just closes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

  private final OnOptionsSelectListener listener;
  private final NumberPicker[] pickers = new NumberPicker[3];
  private boolean hasOptions;

  public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
    super(context);
    this.listener = listener;
    for (int i = 0; i < pickers.length; i++) {
      pickers[i] = addColumn(null);
      pickers[i].setVisibility(View.GONE);
    }
  }

  /** Sets the columns; a null or empty list leaves its column out. Each column starts at 0. */
  public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
    List<?>[] lists = {options1, options2, options3};
    for (int i = 0; i < pickers.length; i++) {
      NumberPicker picker = pickers[i];
      List<?> list = lists[i];
      picker.setDisplayedValues(null);
      picker.setMinValue(0);
      picker.setValue(0);
      if (list == null || list.isEmpty()) {
        picker.setMaxValue(0);
        picker.setVisibility(View.GONE);
      } else {
        String[] labels = new String[list.size()];
        for (int j = 0; j < labels.length; j++) {
          labels[j] = String.valueOf(list.get(j));
        }
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setVisibility(View.VISIBLE);
      }
    }
    hasOptions = options1 != null && !options1.isEmpty();
  }

  @Override
  void onConfirm(View v) {
    if (hasOptions) {
      listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
    }
  }
}
