/*
 * Shows a paged, pull-to-refresh list of past goods-source entries. It fetches nothing itself: it
 * posts an IndexEvent with type 3, a page number and a page size on the default EventBus, and
 * receives the result as a GoodsSourcePubHistoryEvent or, on failure, a FailPubEvent. The fields
 * fresh, page and isLoadMore carry state between request and reply: fresh decides whether the
 * reply replaces or extends the list, and isLoadMore stops paging once a short page arrives.
 * Tapping a row opens GoodsSourceDetailActivity; the row's button posts a
 * GoodsSourceHistoryEventBus with the entry id.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View.GoodsSourceDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceHistoryEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourcePubHistoryEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsSourceHistoryFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    private Unbinder unbinder;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Null until the first reply arrives; the adapter is built with this value and receives the
     * list later through setData.
     */
    private List<GoodsSourcePubIngReponse> goodsSourcePubHistoryReponse;

    /**
     * Any value other than 0 or 1, including the initial -1, takes the replace path in
     * goodsSourcePubHistoryEventBus.
     */
    private int fresh = -1;//-1初始值 0 刷新  1 加载更多
    private int page;
    private int rows;
    /**
     * Set to false when a reply holds fewer rows than VUtils.count, which marks the last page;
     * only a refresh or the tab becoming visible sets it back to true.
     */
    private boolean isLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcepublishing, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //将列表滚到最顶
                recyclerView.scrollToPosition(0);
                // A pull-down restarts at page 1, re-enables paging and marks the reply as a
                // replacement; the last IndexEvent argument is false here but true when the tab
                // becomes visible.
                isLoadMore = true;
                fresh = 0;
                page = 1;
                EventBus.getDefault().post(new IndexEvent(3, page, rows, false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a short page no request is sent, and the footer is closed at once so the
                // spinner does not hang.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                fresh = 1;
                // The page is advanced before the request; a failure reply steps it back, so the
                // next try asks for the same page. Example: page 2 loaded, pull-up sends page 3,
                // failure restores 2.
                page++;
                EventBus.getDefault().post(new IndexEvent(3, page, rows, false));
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter starts with the list field as it is now, normally null, and gets rows later
        // from setData.
        myCommonAdapter = new MyCommonAdapter<GoodsSourcePubIngReponse>(goodsSourcePubHistoryReponse, getContext(), R.layout.goodssourcehistoryitem) {
            @Override
            public void bindHolder(MyCommonHolder myCommonHolder, GoodsSourcePubIngReponse goodsSourcePubIngReponse, int position) {
                // Builds one summary line: the goods name with one leading comma removed, then
                // weight, volume and count, each with its unit suffix and only when present and
                // non-zero. Example: name ",steel", weight "12", volume "0", number "30" gives
                // "steel 12吨 30件". Non-empty amounts must be numeric for Double.valueOf.
                String weight = "";
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsName())) {
                    weight += goodsSourcePubIngReponse.getGoodsName();
                    if (weight.substring(0, 1).equals(",")) {
                        weight = weight.substring(1);
                    }
                }
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsTotalWeight()) && Double.valueOf(goodsSourcePubIngReponse.getGoodsTotalWeight()) != 0) {
                    weight += " " + goodsSourcePubIngReponse.getGoodsTotalWeight() + "吨";
                }
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsTotalVolume()) && Double.valueOf(goodsSourcePubIngReponse.getGoodsTotalVolume()) != 0) {
                    weight += " " + goodsSourcePubIngReponse.getGoodsTotalVolume() + "方";
                }
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsTotalNumber()) && Double.valueOf(goodsSourcePubIngReponse.getGoodsTotalNumber()) != 0) {
                    weight += " " + goodsSourcePubIngReponse.getGoodsTotalNumber() + "件";
                }

                AutoFrameLayout all_goodssourcehistory = (AutoFrameLayout) myCommonHolder.getView(R.id.all_goodssourcehistory);
                Button btn_sourcegoods_action = (Button) myCommonHolder.getView(R.id.btn_sourcegoods_action);
                // Only the part before the first slash is shown, so "A/B/C" displays "A"; a null
                // or empty site shows an empty string.
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getStartSite())) {
                    myCommonHolder.setText(R.id.tv_start_city, goodsSourcePubIngReponse.getStartSite().split("/")[0]);
                } else {
                    myCommonHolder.setText(R.id.tv_start_city, "");
                }

                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getEndSite())) {
                    myCommonHolder.setText(R.id.tv_end_city, goodsSourcePubIngReponse.getEndSite().split("/")[0]);
                } else {
                    myCommonHolder.setText(R.id.tv_end_city, "");
                }
                myCommonHolder.setText(R.id.tv_goodssource_state, goodsSourcePubIngReponse.getHistoryStatus());
                String carTYpe_carLength = "";
                // The literal text "null" counts as missing and is never shown; with only a car
                // type present the line starts with a space.
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getVehicleCarLength())&&!goodsSourcePubIngReponse.getVehicleCarLength().equals("null")) {
                    carTYpe_carLength += goodsSourcePubIngReponse.getVehicleCarLength();
                }
                if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getVehicleCarType())&&!goodsSourcePubIngReponse.getVehicleCarType().equals("null")) {
                    carTYpe_carLength += " " + goodsSourcePubIngReponse.getVehicleCarType();
                }
                myCommonHolder.setText(R.id.tv_sourcegoods_car_info, carTYpe_carLength);

                myCommonHolder.setText(R.id.tv_sourcegoods_cloth, weight);

                // Listeners are set again on every bind, so a recycled row always acts on the
                // entry it currently shows.
                all_goodssourcehistory.setOnClickListener(v -> {
                    Intent intent = new Intent(GoodsSourceHistoryFragment.this.getContext(), GoodsSourceDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", goodsSourcePubIngReponse.getId());
                    GoodsSourceHistoryFragment.this.getContext().startActivity(intent);
                });
                btn_sourcegoods_action.setOnClickListener(v -> {
                    EventBus.getDefault().post(new GoodsSourceHistoryEventBus(goodsSourcePubIngReponse.getId()));
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the single register call in initView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    //切换tab走这个方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, paging restarts at page 1 with fresh 0, so the reply
        // replaces the list. This can run before initView.
        if (getUserVisibleHint()) {
            isLoadMore = true;
            fresh = 0;
            page = 1;
            // rows is assigned here too, since initView may not have set it yet.
            rows = VUtils.count;
            EventBus.getDefault().post(new IndexEvent(3, page, rows, true));
        }
    }

    private void initView() {
        // Starting page and page size before any pull-to-refresh or load-more can use them.
        page = 1;
        rows = VUtils.count;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubHistoryEventBus(GoodsSourcePubHistoryEvent goodsSourcePubHistoryEvent) {
        if (fresh == 0) {
            refreshLayout.finishRefresh();
            goodsSourcePubHistoryReponse = goodsSourcePubHistoryEvent.getGoodsSourceReponse().getData();
            if (goodsSourcePubHistoryReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        } else if (fresh == 1) {//加载更多
            refreshLayout.finishLoadMore();
            List<GoodsSourcePubIngReponse> history = goodsSourcePubHistoryEvent.getGoodsSourceReponse().getData();
            if (history.size() < VUtils.count) {
                isLoadMore = false;
            }
            if (goodsSourcePubHistoryReponse == null) {
                goodsSourcePubHistoryReponse = history;
            } else {
                // Appends to the held list in place; setData below then hands the combined list to
                // the adapter.
                goodsSourcePubHistoryReponse.addAll(history);
            }
        } else {
            goodsSourcePubHistoryReponse = goodsSourcePubHistoryEvent.getGoodsSourceReponse().getData();
            if (goodsSourcePubHistoryReponse.size() < VUtils.count) {
                isLoadMore = false;
            }
        }
        // The empty-state view appears only when the combined list has no rows at all.
        if(goodsSourcePubHistoryReponse.size()==0){
            list_null.setVisibility(View.VISIBLE);
        }else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(goodsSourcePubHistoryReponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent failPubEvent) {
        if (failPubEvent.getType() == 1) {//历史
            if (fresh == 0) {
                refreshLayout.finishRefresh(false);
            } else if (fresh == 1) {//加载更多
                refreshLayout.finishLoadMore(false);
                page--;
            }
        }
    }
}
