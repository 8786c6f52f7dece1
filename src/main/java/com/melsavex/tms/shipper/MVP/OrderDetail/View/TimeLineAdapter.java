/*
 * Shows a list of OrderTimeDetails as a vertical timeline in a RecyclerView, one item_timeline row
 * per entry. getItemViewType asks TimelineView for a type based on position and item count, and
 * onCreateViewHolder passes that type to the holder. onBindViewHolder styles row 0 as the
 * highlighted newest entry and every other row in plain colours. setData swaps the list and
 * redraws every row; a null list shows no rows.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.View;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderTimeDetails;
import com.melsavex.tms.shipper.R;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    private List<OrderTimeDetails> mFeedList;

    /**
     * Set in onCreateViewHolder and used by onBindViewHolder to load the marker drawables; a
     * holder is always created before it is bound, so it is set by then.
     */
    private Context mContext;

  

    private LayoutInflater mLayoutInflater;

    public TimeLineAdapter(List<OrderTimeDetails> feedList) {
        mFeedList = feedList;
    }

    public void  setData(List<OrderTimeDetails> feedList){
        mFeedList =feedList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // The type depends on the total count, so a size change through setData also changes the
        // types of existing positions; notifyDataSetChanged rebinds them all.
        return  TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_timeline, viewGroup, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        OrderTimeDetails timeLineModel = mFeedList.get(position);
        // Holders are recycled, so the else branch must set the marker and both text colours again
        // or a reused row would keep row 0's highlight.
        if(position ==0){
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.order_time_new),0);
            holder.mMessage.setTextColor(Color.rgb(51,181,229));
            holder.mDate.setTextColor(Color.rgb(51,181,229));
            holder.mTimelineView.setLinePadding(-5);
        }
        else {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.order_time_old),0);
            holder.mMessage.setTextColor(Color.rgb(0,0,0));
            holder.mDate.setTextColor(Color.rgb(170,170,170));
        }
        // TextUtils.isEmpty treats null and "" alike, so either shows only the op code; otherwise,
        // for loc "X" and code "Y", the text is "在X Y".
        if (TextUtils.isEmpty(timeLineModel.getOpLoc())) {
            holder.mMessage.setText(timeLineModel.getOpCode());
        }
        else {
            holder.mMessage.setText("在"+timeLineModel.getOpLoc()+" "+timeLineModel.getOpCode());
        }
        holder.mDate.setText(timeLineModel.getOpTime());

    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter works before any list has been supplied.
        return (mFeedList!=null? mFeedList.size():0);
    }
}
