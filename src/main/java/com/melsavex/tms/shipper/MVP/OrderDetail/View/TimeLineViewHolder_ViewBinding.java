/*
 * Fills a TimeLineViewHolder's date, message and timeline marker fields from its item view by
 * resource id, and nulls them again on unbind. A lookup fails at bind time if its id is missing or
 * the view has another class. A second unbind throws IllegalStateException.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.melsavex.tms.shipper.R;

public class TimeLineViewHolder_ViewBinding<T extends TimeLineViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimeLineViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.text_timeline_date, "field 'mDate'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'mMessage'", TextView.class);
    // Must be a TimelineView, since TimeLineAdapter calls setMarker and setLinePadding on it.
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mMessage = null;
    target.mTimelineView = null;

    this.target = null;
  }
}
