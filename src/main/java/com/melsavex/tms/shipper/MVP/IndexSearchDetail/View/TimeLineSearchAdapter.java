/*
 * Shows a list of TimeDetail records as a vertical timeline in a RecyclerView. getItemViewType
 * asks the timeline library for a type based on each row's position, and onCreateViewHolder
 * inflates a row and keeps its context for later binding. onBindViewHolder styles the first row as
 * the newest entry, splits the timestamp into date and time, and shows a receipt link on rows
 * whose status or description contains a fixed keyword. setData swaps the list, the link flag and
 * the click listener together, then redraws every row.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse.TimeDetail;
import com.melsavex.tms.shipper.R;

import java.util.List;

public class TimeLineSearchAdapter extends RecyclerView.Adapter<TimeLineSearchViewHolder> {

    private List<TimeDetail> mFeedList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * When false, the receipt link stays hidden on every row whatever the text holds.
     */
    private boolean isShow;
    private IndexSearchDetailActivity.LookReceiptListener lookReceiptListener;

    public TimeLineSearchAdapter(List<TimeDetail> feedList) {
        mFeedList = feedList;
    }

    /**
     * Redraws every row, because the whole list, the flag and the listener may all differ from
     * before.
     */
    public void setData(List<TimeDetail> feedList, boolean isShow, IndexSearchDetailActivity.LookReceiptListener lookReceiptListener) {
        mFeedList = feedList;
        this.isShow = isShow;
        this.lookReceiptListener = lookReceiptListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The library picks a type from where the row sits in the list and the total count, and
        // onCreateViewHolder hands that type to the holder.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the parent's context, which onBindViewHolder reads for drawables and colours;
        // this works because RecyclerView creates a holder before binding it.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.itemsearchtimeline, parent, false);
        return new TimeLineSearchViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineSearchViewHolder holder, int position) {
        // The first row is highlighted as the newest entry and the rest use the old marker and
        // grey text; only this branch changes the line padding.
        if (position == 0) {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.order_time_new), 0);
            holder.mMessage.setTextColor(mContext.getResources().getColor(R.color.tabcheckcolor));
            holder.mDate.setTextColor(mContext.getResources().getColor(R.color.tabcheckcolor));
            holder.mtime.setTextColor(mContext.getResources().getColor(R.color.tabcheckcolor));
            holder.mcontent.setTextColor(mContext.getResources().getColor(R.color.tabcheckcolor));
            holder.mTimelineView.setLinePadding(-5);
        }else{
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.order_time_old), 0);
            holder.mMessage.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.mDate.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.mtime.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.mcontent.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        String state = mFeedList.get(position).getStatus();
        String time = mFeedList.get(position).getDescribe();
        // The link appears only when isShow is set and either the status or the description
        // contains the keyword; null or empty text counts as no match.
        if (isShow && ((!TextUtils.isEmpty(state) && state.contains("签收")) || (!TextUtils.isEmpty(time) && time.contains("签收")))) {
            holder.msign.setVisibility(View.VISIBLE);
            holder.msign.setText("查看签收照片");
        } else {
            holder.msign.setVisibility(View.GONE);
        }

        TimeDetail timeDetail = mFeedList.get(position);
        String time2 = timeDetail.getDataTime();
        // A value with exactly one space, like "day time", yields two parts shown as date and
        // time; any other number of parts leaves both text views as they were.
        String[] times = time2.split(" ");
        if (times.length == 2) {
            holder.mDate.setText(times[0]);
            holder.mtime.setText(times[1]);
        }

        holder.mMessage.setText(timeDetail.getStatus());
        holder.mcontent.setText(timeDetail.getDescribe());
        // Each bind sets a fresh listener; clicks do nothing while no listener has been supplied
        // through setData.
        holder.msign.setOnClickListener(view -> {
            if (lookReceiptListener != null) {
                lookReceiptListener.onclick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Yields 0 for a null list or one with more than 50 entries, so the timeline then shows no
        // rows at all.
        return (mFeedList != null && mFeedList.size() <= 50) ? mFeedList.size() : 0;
    }
}
