package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.melsavex.tms.shipper.R;

/**
 * One row of the waybill timeline: date and time, status, description and the sign-photo link.
 * The view type comes from TimelineView.getTimeLineViewType, so the first row draws no line above
 * its marker and the last none below.
 */
public class TimeLineSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_timeline_date)
    TextView mDate;

    @BindView(R.id.text_timeline_time)
    TextView mtime;

    @BindView(R.id.text_timeline_title)
    TextView mMessage;

    @BindView(R.id.text_timeline_content)
    TextView mcontent;

    @BindView(R.id.text_timeline_sign)
    TextView msign;

    @BindView(R.id.time_marker)
    TimelineView mTimelineView;

    public TimeLineSearchViewHolder(View itemView, int viewType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mTimelineView.initLine(viewType);
    }
}
