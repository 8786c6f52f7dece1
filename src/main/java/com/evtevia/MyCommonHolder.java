/*
 * Keeps each child view found in the row in a SparseArray by id, so getView and setText look up a
 * found view only once per holder.
 */
package com.evtevia;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that looks up child views by id once and keeps them.
 */
public class MyCommonHolder extends RecyclerView.ViewHolder {

  private SparseArray<View> views = new SparseArray<>();

  public MyCommonHolder(View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int id) {
    View view = views.get(id);
    if (view == null) {
      view = itemView.findViewById(id);
      views.put(id, view);
    }
    // Unchecked cast: a wrong view type throws ClassCastException where the result is assigned.
    return (T) view;
  }

  public void setText(int id, String text) {
    TextView textView = getView(id);
    textView.setText(text);
  }
}
