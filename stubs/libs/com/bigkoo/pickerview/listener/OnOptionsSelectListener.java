// Stand-in for the PickerView library (com.bigkoo.pickerview.listener): told the chosen index of
// each option column when the options picker is confirmed (0 for a column that is not shown).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
  void onOptionsSelect(int options1, int options2, int options3, View v);
}
