package com.melsavex.tms.shipper.MVP.OrderDetail.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.melsavex.tms.shipper.R;

/**
 * One row of the order timeline. The view type comes from TimelineView.getTimeLineViewType, so
 * the first row draws no line above its marker and the last none below.
 */
public class TimeLineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_timeline_date)
    TextView mDate;

    @BindView(R.id.text_timeline_title)
    TextView mMessage;

    @BindView(R.id.time_marker)
    TimelineView mTimelineView;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mTimelineView.initLine(viewType);
    }
}
