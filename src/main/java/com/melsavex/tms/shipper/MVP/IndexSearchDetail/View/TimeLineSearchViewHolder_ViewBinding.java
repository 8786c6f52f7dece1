/*
 * Looks up each of the six views of a timeline row by id and stores them in the holder's fields,
 * then clears those fields again on unbind. The constructor runs on the UI thread and must finish
 * before the adapter touches the holder's views. unbind may be called once, since a second call
 * throws.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.melsavex.tms.shipper.R;

public class TimeLineSearchViewHolder_ViewBinding<T extends TimeLineSearchViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field if its id is missing or of another view type,
   * so the row layout must contain all six views.
   */
  @UiThread
  public TimeLineSearchViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.text_timeline_date, "field 'mDate'", TextView.class);
    target.mtime = Utils.findRequiredViewAsType(source, R.id.text_timeline_time, "field 'mtime'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'mMessage'", TextView.class);
    target.mcontent = Utils.findRequiredViewAsType(source, R.id.text_timeline_content, "field 'mcontent'", TextView.class);
    target.msign = Utils.findRequiredViewAsType(source, R.id.text_timeline_sign, "field 'msign'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mtime = null;
    target.mMessage = null;
    target.mcontent = null;
    target.msign = null;
    target.mTimelineView = null;

    // Dropping the target is what the check above uses to detect a second unbind.
    this.target = null;
  }
}
