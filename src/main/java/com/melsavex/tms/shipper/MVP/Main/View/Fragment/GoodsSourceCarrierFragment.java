/*
 * Shows the carrier goods-source list as a paged, pull-to-refresh list whose data arrives over the
 * default EventBus rather than through direct calls. Becoming visible, refresh(), pull-down and
 * load-more each post an IndexEvent carrying page and rows. The answer comes back as a
 * GoodsSourceCarrierEvent or, on failure, a FailPubEvent, both handled on the main thread. The
 * fresh field records which kind of request is outstanding, so the reply either replaces or
 * appends, and isLoadMore stops paging once a short page arrives.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceCarrierEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsSourceCarrierFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyCommonAdapter myCommonAdapter;
    /**
     * -1 before any request, 0 for a first-page load, 1 for a load-more; both subscribers read it
     * to decide how to treat the reply.
     */
    private int fresh = -1;
    /**
     * The list the adapter shows; null until the first reply. Later pages are appended into the
     * list object received with the first page.
     */
    private List<GoodsSourcePubIngReponse> goodsSourcePubHistoryReponse;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    /**
     * One-based page to request; rows is the page size, taken from VUtils.count.
     */
    private int page;
    private int rows;
    /**
     * Cleared when a reply holds fewer items than VUtils.count; every first-page request sets it
     * again.
     */
    private boolean isLoadMore = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcepublishing,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1 and re-enables paging before it posts the
                // request.
                recyclerView.scrollToPosition(0);
                isLoadMore = true;
                fresh =0;
                page=1;
                EventBus.getDefault().post(new IndexEvent(3,page,rows,false));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // When no pages remain, the footer is closed at once and no request is posted.
                if(isLoadMore){
                    fresh = 1;
                    // The page is advanced before the request; a failed reply steps it back in
                    // goodsSourcePubIngFEventBus.
                    page++;
                    EventBus.getDefault().post(new IndexEvent(3,page,rows,false));
                }else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the list as it stands now, possibly null; later replies pass their
        // lists in through setData.
        myCommonAdapter = new GoodsSourceCarrierAdapter(this,goodsSourcePubHistoryReponse,getContext(), R.layout.goodssourcehistoryitem);
        recyclerView.setAdapter(myCommonAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. Without it, registering again when the view is
        // recreated would make EventBus throw, because the subscriber would already be registered.
        EventBus.getDefault().unregister(this);
        if (unbinder != null){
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
        // Each time the fragment becomes visible, the list reloads from page 1 with the last
        // IndexEvent argument true, whereas pull-down passes false.
        if (getUserVisibleHint()){
            isLoadMore = true;
            fresh = 0;
            page=1;
            EventBus.getDefault().post(new IndexEvent(3,page,rows,true));
        }
    }
    /**
     * Posts the same request as becoming visible, so outside code can force a reload from page 1.
     */
    public void refresh() {
        isLoadMore = true;
        fresh = 0;
        page=1;
        EventBus.getDefault().post(new IndexEvent(3,page,rows,true));
    }


    private void initView() {
        page = 1;
        rows = VUtils.count;
        // Registration happens only here, so replies that arrive before onViewCreated are not
        // received.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubCarrierEventBus(GoodsSourceCarrierEvent goodsSourceCarrierEvent){
        // A first-page reply replaces the list and closes the refresh header; with a page size of
        // 10, a reply of 7 items ends paging.
        if(fresh==0) {
            refreshLayout.finishRefresh();
            goodsSourcePubHistoryReponse = goodsSourceCarrierEvent.getGoodsSourceReponse().getData();
            if(goodsSourcePubHistoryReponse.size() < VUtils.count){
                isLoadMore = false;
            }
        }else if(fresh==1){
            refreshLayout.finishLoadMore();
            List<GoodsSourcePubIngReponse> goodsSourcePubIngReponse = goodsSourceCarrierEvent.getGoodsSourceReponse().getData();
            if(goodsSourcePubIngReponse.size() < VUtils.count){
                isLoadMore = false;
            }
            if (goodsSourcePubHistoryReponse == null) {
                goodsSourcePubHistoryReponse = goodsSourcePubIngReponse;
            } else {
                goodsSourcePubHistoryReponse.addAll(goodsSourcePubIngReponse);
            }
        }else{
            goodsSourcePubHistoryReponse = goodsSourceCarrierEvent.getGoodsSourceReponse().getData();
            if(goodsSourcePubHistoryReponse.size() < VUtils.count){
                isLoadMore = false;
            }
        }
        // The empty placeholder shows whenever the list is null or empty after the update.
        if (goodsSourcePubHistoryReponse!=null&&goodsSourcePubHistoryReponse.size() != 0 ){
            list_null.setVisibility(View.GONE);
        }else {
            list_null.setVisibility(View.VISIBLE);
        }
        myCommonAdapter.setData(goodsSourcePubHistoryReponse);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngFEventBus(FailPubEvent goodsSourcePubIngReponse){
        // Only failures of type 1 concern this list; all other types are ignored.
        if(goodsSourcePubIngReponse.getType()==1){
            if(goodsSourcePubHistoryReponse!=null&&goodsSourcePubHistoryReponse.size() != 0 ){
                list_null.setVisibility(View.GONE);
            }else {
                list_null.setVisibility(View.VISIBLE);
            }

            // Header and footer close as unsuccessful. A failed load-more undoes the earlier
            // page++, so if page 3 fails the page goes back to 2 and the retry asks for 3 again.
            if(fresh==0) {
                refreshLayout.finishRefresh(false);
            }else if(fresh==1){
                refreshLayout.finishLoadMore(false);
                page--;
            }
        }

    }


}
