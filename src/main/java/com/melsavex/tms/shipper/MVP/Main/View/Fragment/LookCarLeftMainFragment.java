/*
 * Shows a list of followed drivers and their vehicles, driven by EventBus traffic rather than
 * direct calls to a data layer. When the view is created, when the fragment becomes visible, on a
 * pull-to-refresh and on a refresh event, it posts a MaturingCarEvent request. A FollowCarEvent
 * reply then replaces the list, toggles the empty placeholder and feeds the adapter. The isState
 * flag ties a pull-to-refresh to its reply, so only a reply or failure that follows a pull closes
 * the refresh header. Model and length filters set from outside are kept in two lists and posted
 * together whenever either changes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CarClearLeftEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CarSearchEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.DirverResultEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowOrNoEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.HideSearchEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaturingCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ModelLengthEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshFllowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.FollowCarResponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookCarLeftMainFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    private Unbinder unbinder;
    private boolean isFirstVisible = true;
    /**
     * Starts null and is replaced as a whole, never appended to, by each FollowCarEvent.
     */
    private List<FollowCarResponse> followCarResponse;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Both filter lists go into every ModelLengthEvent, so changing one keeps the other's last
     * selection.
     */
    private List<String> choosemodellist = new ArrayList<>();
    private List<String> chooselengthlist = new ArrayList<>();
    private GeocodeSearch geocoderSearch;
    /**
     * Stays 1 in this class and is passed unchanged in every request and filter event.
     */
    private int page = 1;
    /**
     * -1 when idle and 0 while a pull-to-refresh waits for its reply; both reply handlers set it
     * back to -1 after closing the header.
     */
    private int isState = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lookcarleftmain, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        // Runs after initView, so the adapter exists and the subscriber is registered before the
        // first reply can arrive.
        EventBus.getDefault().post(new MaturingCarEvent(0, "", page));
    }

    /**
     * Posts 1 when this fragment is shown in front again and 0 when it is hidden.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {// 不在最前端显示
            EventBus.getDefault().post(new IsShowTabEvent(0));
        } else {// 重新显示到最前端
            EventBus.getDefault().post(new IsShowTabEvent(1));
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests the list again each time this becomes the visible page, which may happen before
        // onViewCreated has registered the subscriber.
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(new MaturingCarEvent(0, "", page));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the bound views are set to null, so the handlers that touch them stop
        // receiving events first; this pairs with the register call in initView.
        EventBus.getDefault().unregister(this); //反注册EventBus
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when a row opens the driver detail screen, and a result
        // code of 1 from it is passed on as a DirverResultEvent.
        if (requestCode == 1 && resultCode == 1) {
            EventBus.getDefault().post(new DirverResultEvent(0));
        }
    }

    private void init() {

    }

    private void initView() {
        EventBus.getDefault().register(this);//注册EventBus
        geocoderSearch = new GeocodeSearch(getContext());
        // Only pull-down refresh is used, and onLoadMore just closes the footer at once.
        refreshLayout.setEnableLoadMore(false);//不开启加载更多
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Marks a refresh in flight, so the next FollowCarEvent or FailFollowCarEvent
                // closes the header.
                isState = 0;
                EventBus.getDefault().post(new MaturingCarEvent(0, "", page,false));
                EventBus.getDefault().post(new HideSearchEvent());
                EventBus.getDefault().post(new CarClearLeftEvent());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Built once with the initial null list and later refreshed through setData; bindHolder
        // fills one row per FollowCarResponse.
        myCommonAdapter = new MyCommonAdapter<FollowCarResponse>(followCarResponse, getContext(), R.layout.maturingcaritem) {
            @Override
            public void bindHolder(MyCommonHolder holder, FollowCarResponse t, int position) {
                ImageView ivNofollow = (ImageView) holder.getView(R.id.iv_nofollow);
                ImageView ivCarCall = (ImageView) holder.getView(R.id.iv_car_call);
                AutoRelativeLayout llWindows = (AutoRelativeLayout) holder.getView(R.id.ll_windows);
                LinearLayout llCarAddress = (LinearLayout) holder.getView(R.id.ll_car_address);
                ImageView ivDiverOnline = (ImageView) holder.getView(R.id.iv_diveroline);
                // Each row sets these visibilities itself, because a recycled holder keeps the
                // previous row's state.
                llCarAddress.setVisibility(View.VISIBLE);
                ivNofollow.setVisibility(View.GONE);
                holder.setText(R.id.tv_maturing_name, t.getDriverName());
                // The plate and a space come first, then type and size with no separator, so plate
                // A1, type X and size 4.2 give "A1 X4.2"; without a plate, type and size are
                // skipped and placeholder text is shown.
                String carInfo = "";
                if (!TextUtils.isEmpty(t.getCarCode())) {
                    carInfo += t.getCarCode() + " ";
                    if (!TextUtils.isEmpty(t.getCarType())) {
                        carInfo += t.getCarType();
                    }
                    if (!TextUtils.isEmpty(t.getCarSize())) {
                        carInfo += t.getCarSize();
                    }
                } else {
                    carInfo += "" + "车牌暂无 ";
                }
                holder.setText(R.id.tv_maturing_license, carInfo);
                holder.setText(R.id.tv_maturing_count, "交易次数 " + t.getTimes() + "次");
                ivNofollow.setBackgroundResource(R.drawable.car_start);
                // Posts a FollowOrNoEvent with false and this row's car and driver ids.
                ivNofollow.setOnClickListener(v -> {
                    EventBus.getDefault().post(new FollowOrNoEvent(false, t.getCarId(), 0, t.getDriverId()));
                });
                ivCarCall.setOnClickListener(v -> {
                    Util.Call(LookCarLeftMainFragment.this.getContext(), t.getPhone());
                });
                // Opens the driver detail screen with request code 1 and passes name, phone, plate
                // and id in a map; its result returns through onActivityResult.
                llWindows.setOnClickListener(v -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("diverName", t.getDriverName());
                    map.put("diverPhone", t.getPhone());
                    map.put("diverCarLawId", t.getCarCode());
                    map.put("diverId", t.getDriverId());
                    LookCarLeftMainFragment.this.intent(ChooserDiverDetailActivity.class, 1, map);
                });
                if (!TextUtils.isEmpty(t.getAddress())) {
                    holder.setText(R.id.tv_maturing_address, t.getAddress());
                } else {
                    holder.setText(R.id.tv_maturing_address, "地址:暂无");
                }
                // "0" means offline and any other value means online. A null or empty value is
                // shown as offline, so every row sets its own icon.
                if (TextUtils.isEmpty(t.getOnLine()) || t.getOnLine().equals("0")) {
                    ivDiverOnline.setBackgroundResource(R.drawable.diveroffline);
                } else {
                    ivDiverOnline.setBackgroundResource(R.drawable.diveronline);
                }
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Fetches the list again with the same page but leaves isState unchanged, so this request
     * alone does not close a pending pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFllowCarEventBus(RefreshFllowCarEvent refreshFllowCarEvent) {
        EventBus.getDefault().post(new MaturingCarEvent(0, "", page));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void failFollowCarEventBus(FailFollowCarEvent failFollowCarEvent) {
      // A failure only matters after a pull-to-refresh; otherwise the current list and placeholder
      // stay as they are.
      if (isState == 0) {
            // The field is null once the Unbinder has cleared the views.
            if (refreshLayout != null) {
                isState = -1;
                refreshLayout.finishRefresh(false);
                // A failure leaves the list unchanged, so the placeholder follows the data from
                // the last successful reply.
                if (followCarResponse == null || followCarResponse.size() == 0) {
                    list_null.setVisibility(View.VISIBLE);
                } else {
                    list_null.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followCarEventBus(FollowCarEvent followCarEvent) {
        // The header is closed only when this reply follows a pull; replies to other requests just
        // update the list.
        if (isState == 0) {
            refreshLayout.finishRefresh();
            isState = -1;
        }
        // A null or empty list shows the placeholder and is still handed to the adapter, which
        // clears the rows.
        followCarResponse = followCarEvent.getList();
        if (followCarResponse == null || followCarResponse.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(followCarResponse);
    }

    /**
     * Stores the model filter, posts both lists with type 0, then posts a CarSearchEvent.
     */
    public void setModelData(List<String> list) {
        choosemodellist = list;
        ModelLengthEvent modelLengthEvent = new ModelLengthEvent(chooselengthlist, choosemodellist, 0, 0, page);
        EventBus.getDefault().post(modelLengthEvent);
        EventBus.getDefault().post(new CarSearchEvent());
    }

    public void setLengthData(List<String> list) {
        chooselengthlist = list;
        // Same as setModelData, except type 1 marks a length change.
        ModelLengthEvent modelLengthEvent = new ModelLengthEvent(chooselengthlist, choosemodellist, 1, 0, page);
        EventBus.getDefault().post(modelLengthEvent);
        EventBus.getDefault().post(new CarSearchEvent());
    }
}
