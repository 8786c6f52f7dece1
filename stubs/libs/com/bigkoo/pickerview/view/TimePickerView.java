// Stand-in for the PickerView library (com.bigkoo.pickerview.view): a bottom dialog with wheel
// columns for the date/time fields chosen by the builder's type (year, month, day, hour, minute,
// second). It starts at the current date; time fields that are not shown are 0. 确定 reports the
// chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

  private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
  private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
  private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

  private final OnTimeSelectListener listener;
  private final NumberPicker[] pickers = new NumberPicker[6];

  public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
    super(context);
    this.listener = listener;
    Calendar now = Calendar.getInstance();
    int[] start = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
    for (int i = 0; i < pickers.length; i++) {
      boolean shown = i < type.length && type[i];
      pickers[i] = addColumn(shown ? UNITS[i] : null);
      pickers[i].setMinValue(MIN[i]);
      pickers[i].setMaxValue(MAX[i]);
      pickers[i].setValue(shown || i < 3 ? start[i] : 0);
      pickers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
    }
    // The last day follows the chosen year and month.
    NumberPicker.OnValueChangeListener monthChanged = (picker, oldVal, newVal) -> updateDays();
    pickers[0].setOnValueChangedListener(monthChanged);
    pickers[1].setOnValueChangedListener(monthChanged);
    updateDays();
  }

  private void updateDays() {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
    pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
  }

  @Override
  void onConfirm(View v) {
    updateDays();
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
        pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
    listener.onTimeSelect(c.getTime(), v);
  }
}
