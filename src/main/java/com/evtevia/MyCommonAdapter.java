package com.evtevia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter for one row layout. Subclasses fill each row in bindHolder.
 */
public abstract class MyCommonAdapter<T> extends RecyclerView.Adapter<MyCommonHolder> {

  private List<T> list;
  private Context context;
  private int layoutId;

  public MyCommonAdapter(List<T> list, Context context, int layoutId) {
    this.list = list;
    this.context = context;
    this.layoutId = layoutId;
  }

  /**
   * Replaces the rows and redraws the list. The list is kept, not copied.
   */
  public void setData(List<T> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  @Override
  public MyCommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
    return new MyCommonHolder(view);
  }

  @Override
  public void onBindViewHolder(MyCommonHolder holder, int position) {
    bindHolder(holder, list.get(position), position);
  }

  /**
   * A null list shows no rows.
   */
  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  public abstract void bindHolder(MyCommonHolder holder, T t, int position);
}
