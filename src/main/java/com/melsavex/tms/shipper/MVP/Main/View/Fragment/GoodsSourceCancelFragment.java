/*
 * Shows a paged list of goods-source records in a pull-to-refresh RecyclerView. It asks for each
 * page by posting IndexEvent(5, page, rows, ...) on the EventBus, then renders the list that comes
 * back in a GoodsSourcePubHistoryEvent. The fresh field records which kind of request is pending,
 * so the reply handler knows whether to replace or append data and which refresh animation to
 * close. A type 1 FailPubEvent rolls that same state back. The fragment registers on the EventBus
 * in onViewCreated and unregisters in onDestroyView, so replies are handled while its views are
 * bound.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View.GoodsSourceDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceHistoryEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourcePubHistoryEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ShowCircleEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsSourceCancelFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    /**
     * The list the adapter shows. A page-1 reply replaces it and a load-more reply appends to it.
     * It stays null until the first reply arrives.
     */
    private List<GoodsSourcePubIngReponse> goodsSourcePubHistoryReponse;
    private Unbinder unbinder;
    private MyCommonAdapter myCommonAdapter;

    /**
     * 1-based page number. It is reset to 1 by initView, refresh, pull-down and becoming visible,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private int page;
    /**
     * Page size sent with each request, taken from VUtils.count. The end-of-data checks compare
     * against VUtils.count directly, not against this field.
     */
    private int rows;
    /**
     * Set to 0 for a page-1 reload and 1 for load-more. At -1 no request has been posted from here
     * yet, so a reply takes the subscriber's last branch: replace the list without closing any
     * animation.
     */
    private int fresh = -1;
    /**
     * Cleared when a reply holds fewer rows than a full page. While it is false, load-more
     * gestures end at once without posting a request.
     */
    private boolean isLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcepublishing, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the listeners and adapter are set up, because it sets page and rows and
        // registers this fragment's subscriber methods.
        initView();

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Jumps to the top because the list is about to be replaced with page 1.
                recyclerView.scrollToPosition(0);
                isLoadMore = true;
                fresh = 0;
                page = 1;
                // The last argument is false for gesture-driven requests, while refresh() and
                // visibility reloads pass true.
                EventBus.getDefault().post(new IndexEvent(5, page, rows, false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After a short page there is nothing left to fetch, so the footer closes
                // immediately and page is not advanced.
                if (!isLoadMore) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                fresh = 1;
                // Advanced before the request is sent. If the load fails, FailPubEvent steps it
                // back, so page 3 failing returns to 2.
                page++;
                EventBus.getDefault().post(new IndexEvent(5, page, rows, false));
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets the list field as it is now, which is null before any reply. Data
        // reaches it later through setData in the subscriber.
        myCommonAdapter = new MyCommonAdapter<GoodsSourcePubIngReponse>(goodsSourcePubHistoryReponse, getContext(), R.layout.goodssourcehistoryitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, GoodsSourcePubIngReponse myModel, int position) {

                AutoFrameLayout all_goodssourcehistory = (AutoFrameLayout) holder.getView(R.id.all_goodssourcehistory);
                Button btn_sourcegoods_action = (Button) holder.getView(R.id.btn_sourcegoods_action);

                holder.setText(R.id.tv_goodssource_supplygoodsid, "货源单号 " + myModel.getSupplyGoodsId());

                // Expects the date and time to be separated by a space and trims the time to hours
                // and minutes, so "D 08:30:15" is shown as "D 08:30".
                String publishTime = myModel.getPublishedTime().split(" ")[1];
                if (!TextUtils.isEmpty(publishTime)) {
                    String time = publishTime.split(":")[0] + ":" + publishTime.split(":")[1];
                    holder.setText(R.id.tv_goodssource_time, myModel.getPublishedTime().split(" ")[0] + " " + time);
                }


                // Builds the goods line from the name plus weight, volume and count. Each amount
                // is added with its unit only if it is present and non-zero, so name X, weight
                // "5", volume "0" and count "10" give "X 5吨 10件".
                String goodsDesc = "";

                if (!TextUtils.isEmpty(myModel.getGoodsName())) {
                    goodsDesc = goodsDesc + myModel.getGoodsName();
                    if (goodsDesc.substring(0, 1).equals(",")) {
                        goodsDesc = goodsDesc.substring(1);
                    }
                }
                if (!TextUtils.isEmpty(myModel.getGoodsTotalWeight())) {
                    // A non-numeric string makes Double.valueOf throw NumberFormatException here,
                    // and the same holds for volume and count below.
                    double weight = Double.valueOf(myModel.getGoodsTotalWeight());
                    if (weight != 0) {
                        goodsDesc = goodsDesc + " " + myModel.getGoodsTotalWeight() + "吨";
                    }

                }
                if (!TextUtils.isEmpty(myModel.getGoodsTotalVolume())) {
                    double volume = Double.valueOf(myModel.getGoodsTotalVolume());
                    if (volume != 0) {
                        goodsDesc = goodsDesc + " " + myModel.getGoodsTotalVolume() + "方";
                    }
                }

                if (!TextUtils.isEmpty(myModel.getGoodsTotalNumber())) {
                    double num = Double.valueOf(myModel.getGoodsTotalNumber());
                    if (num != 0) {
                        goodsDesc = goodsDesc + " " + myModel.getGoodsTotalNumber() + "件";
                    }
                }

                String startSite = myModel.getStartSite();
                String endSite = myModel.getEndSite();

                // Sites are split on "/". Three parts show as first/second, or as first/third when
                // the first two are equal, so "A/A/B" becomes "A/B" and "A/B/C" becomes "A/B". Two
                // parts show unchanged, and any other count keeps the raw string set just above.
                if (!TextUtils.isEmpty(startSite)) {
                    holder.setText(R.id.tv_start_city, startSite);
                    if (startSite.split("/").length == 3) {
                        if (startSite.split("/")[0].equals(startSite.split("/")[1])) {
                            holder.setText(R.id.tv_start_city, startSite.split("/")[0] + "/" + startSite.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_start_city, startSite.split("/")[0] + "/" + startSite.split("/")[1]);
                        }
                    } else if (startSite.split("/").length == 2) {
                        holder.setText(R.id.tv_start_city, startSite.split("/")[0] + "/" + startSite.split("/")[1]);
                    }
                }

                // Same formatting rule as the start site.
                if (!TextUtils.isEmpty(endSite)) {
                    holder.setText(R.id.tv_end_city, endSite);
                    if (endSite.split("/").length == 3) {
                        if (endSite.split("/")[0].equals(endSite.split("/")[1])) {
                            holder.setText(R.id.tv_end_city, endSite.split("/")[0] + "/" + endSite.split("/")[2]);
                        } else {
                            holder.setText(R.id.tv_end_city, endSite.split("/")[0] + "/" + endSite.split("/")[1]);
                        }
                    } else if (endSite.split("/").length == 2) {
                        holder.setText(R.id.tv_end_city, endSite.split("/")[0] + "/" + endSite.split("/")[1]);
                    }
                }

                holder.setText(R.id.tv_goodssource_state, myModel.getHistoryStatus());

                String carType = "";
                // A literal "null" string is skipped, so length and type appear only when they
                // hold real text.
                if (!TextUtils.isEmpty(myModel.getVehicleCarLength())) {
                    if (!myModel.getVehicleCarLength().equals("null"))
                        carType = carType + myModel.getVehicleCarLength();
                }

                if (!TextUtils.isEmpty(myModel.getVehicleCarType())) {
                    if (!myModel.getVehicleCarType().equals("null"))
                        carType = carType + " " + myModel.getVehicleCarType();
                }
                holder.setText(R.id.tv_sourcegoods_car_info, carType);

                holder.setText(R.id.tv_sourcegoods_cloth, goodsDesc);

                String timeType = "";
                // Picks a period from the pickup start time, testing in order: "6:00" gives 上午,
                // "12:00" gives 下午, "18:00" gives 晚上, and anything else, or an empty value, gives
                // 全天.
                if (!TextUtils.isEmpty(myModel.getPickGoodsDateStart())) {
                    if (myModel.getPickGoodsDateStart().contains("6:00")) {
                        timeType = "上午";
                    } else if (myModel.getPickGoodsDateStart().contains("12:00")) {
                        timeType = "下午";
                    } else if (myModel.getPickGoodsDateStart().contains("18:00")) {
                        timeType = "晚上";
                    } else {
                        timeType = "全天";
                    }
                } else {
                    timeType = "全天";
                }

                // Only the part of the pickup date before its first space is shown.
                holder.setText(R.id.tv_sourcegoods_loading, "装车时间 " + myModel.getPickGoodsDate().split(" ")[0] + " " + timeType);


                // Opens the detail screen with type 3 and this record's id.
                all_goodssourcehistory.setOnClickListener(v -> {
                    Intent intent = new Intent(GoodsSourceCancelFragment.this.getContext(), GoodsSourceDetailActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("id", myModel.getId());
                    GoodsSourceCancelFragment.this.getContext().startActivity(intent);
                });

                // The button does nothing locally; it posts the record id in a
                // GoodsSourceHistoryEventBus and leaves the handling to whoever subscribes to that
                // event.
                btn_sourcegoods_action.setOnClickListener(v -> {
                    EventBus.getDefault().post(new GoodsSourceHistoryEventBus(myModel.getId()));
                });
            }
        };

        recyclerView.setAdapter(myCommonAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbinding, so no reply reaches the subscriber methods once
        // the bound views are cleared.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always reloads from page 1, with the last IndexEvent flag true.
        if (getUserVisibleHint()) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            // rows is set here as well as in initView because visibility callbacks can come before
            // onViewCreated.
            rows = VUtils.count;
            EventBus.getDefault().post(new IndexEvent(5, page, rows, true));
            // Resets IndexActivity's static counter and posts ShowCircleEvent(0); their effects
            // lie outside this fragment.
            IndexActivity.count = 0;
            EventBus.getDefault().post(new ShowCircleEvent(0));
        }
    }

    private void initView() {
        page = 1;
        rows = VUtils.count;
        EventBus.getDefault().register(this);
    }


    /**
     * Page-1 reload for outside callers. Unlike pull-down, it does not scroll to the top, and it
     * sends true as the last IndexEvent argument.
     */
    public void refresh(){
        isLoadMore = true;
        fresh = 0;
        page = 1;
        EventBus.getDefault().post(new IndexEvent(5, page, rows, true));
    }

    /**
     * Applies a reply according to fresh; a page with fewer than VUtils.count rows marks the end
     * of data. With a count of 10, a load-more that returns 4 rows appends them and turns further
     * load-more off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubHistoryEventBus(GoodsSourcePubHistoryEvent event) {
        if (fresh == 0) {
            refreshLayout.finishRefresh();
            goodsSourcePubHistoryReponse = event.getGoodsSourceReponse().getData();
            if (goodsSourcePubHistoryReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        } else if (fresh == 1) {
            refreshLayout.finishLoadMore();
            List<GoodsSourcePubIngReponse > list = event.getGoodsSourceReponse().getData();
            if (list.size() < VUtils.count) {
                isLoadMore = false;
            }
            // Still null if a load-more is answered before any page-1 reply.
            if (goodsSourcePubHistoryReponse == null) {
                goodsSourcePubHistoryReponse = list;
            } else {
                // The field holds the list taken from an earlier event, so addAll extends that
                // same list object.
                goodsSourcePubHistoryReponse.addAll(list);
            }
        } else {
            goodsSourcePubHistoryReponse = event.getGoodsSourceReponse().getData();
            if (goodsSourcePubHistoryReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        }

        // The empty-state view follows the merged list, not just the latest page.
        if ((goodsSourcePubHistoryReponse == null || goodsSourcePubHistoryReponse.size() == 0)) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }

        // The whole list is handed to the adapter again after every reply.
        myCommonAdapter.setData(goodsSourcePubHistoryReponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent event) {
        // Only type 1 failures affect this list; other types are ignored.
        if (event.getType() == 1) {
            if ((goodsSourcePubHistoryReponse == null || goodsSourcePubHistoryReponse.size() == 0)) {
                list_null.setVisibility(View.VISIBLE);
            } else {
                list_null.setVisibility(View.GONE);
            }

            // Closes the pending animation as failed. For load-more it also undoes the page step
            // from onLoadMore, so the next attempt asks for the same page.
            if(fresh == 0)
                refreshLayout.finishRefresh(false);
            else if(fresh == 1) {
                refreshLayout.finishLoadMore(false);
                page--;
            }
        }
    }

}
