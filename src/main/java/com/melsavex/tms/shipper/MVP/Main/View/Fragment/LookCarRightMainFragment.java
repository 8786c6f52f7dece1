/*
 * Shows a paged, pull-to-refresh list of platform cars and their drivers, with all data moving
 * over EventBus. Pull and load-more gestures post MaturingCarEvent requests, and the filter
 * setters post ModelLengthEvent. Results come back as PlatformCarEvent or FailPlatformCarEvent on
 * the main thread. The isState and page fields carry request state from the gesture that posted a
 * request to the handler that receives the answer, so each result is treated as a refresh, an
 * appended page, or (when isState is -1) a new search or filter result. Follow, call and detail
 * taps first check IndexActivity.token and open login when it is empty.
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

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CarClearRightEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.DirverResultEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPlatformCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowOrNoEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaturingCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ModelLengthEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.PlatformCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.PlatformCarResponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookCarRightMainFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    private Unbinder unbinder;

    /**
     * Created once in initView over whatever list holds at that moment; later results reach it
     * only through setData, not by reassigning the field.
     */
    private MyCommonAdapter myCommonAdapter;
    /**
     * Current rows: replaced on a refresh or filter result, extended on load-more, and cleared by
     * the no-data failure. It stays null until the first successful result.
     */
    private List<PlatformCarResponse> list;
    /**
     * The selected model and length filters. Each setter replaces one of them and sends both, so
     * the other keeps its last value; both are empty lists until a setter is called.
     */
    private List<String> choosemodellist = new ArrayList<>();
    private List<String> chooselengthlist = new ArrayList<>();

    /**
     * -1 means no refresh or load-more of this fragment is pending, so an arriving result is taken
     * as a search or filter answer. Both result handlers leave it at -1.
     */
    private int isState = -1;//0是刷新，1是加载更多

    /**
     * 1-based number of the last requested page. Load-more increments it before posting, and a
     * failed load-more decrements it again, so the next load-more asks for the same page.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lookcarrightmain, container, false);
        // Kept so that onDestroyView can release the bound views; recyclerView, refreshLayout and
        // list_null are usable only between this call and then.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the bound views, so it runs here, after onCreateView has bound them.
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts 0 when this fragment is hidden and 1 when it is shown again, so listeners can
        // follow its visibility.
        if (hidden) {
            EventBus.getDefault().post(new IsShowTabEvent(0));
        } else {
            EventBus.getDefault().post(new IsShowTabEvent(1));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has bound the views, while refreshLayout is still
        // null; the check skips the automatic refresh in that case.
        if (getUserVisibleHint() && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, and runs before unbind nulls the views that the
        // event handlers use.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only result code 1 is passed on, as
        // DirverResultEvent(1); login results under request code 20 fall through.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        EventBus.getDefault().post(new DirverResultEvent(1));
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    private void initView() {
        // A view that is recreated after onDestroyView registers again here, matching the
        // unregister there.
        EventBus.getDefault().register(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh leaves search mode and restarts at page 1, and it re-enables
                // load-more after an earlier short page turned it off.
                LookCarFragment.isSearch = false;
                refreshlayout.setNoMoreData(false);
                isState = 0;
                page = 1;
                EventBus.getDefault().post(new MaturingCarEvent(2, "", page, false));
                // The clear event is posted after the page-1 request, so any filter state is
                // cleared once the unfiltered reload has been asked for.
                EventBus.getDefault().post(new CarClearRightEvent());//刷新时清空筛选条件
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after a refresh page is 1, so the first load-more asks for page 2; if
                // that request fails, failPlatformCarEventBus sets page back to 1.
                isState = 1;
                page += 1;
                EventBus.getDefault().post(new MaturingCarEvent(2, "", page));

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // On first creation list is still null here; rows reach the adapter later through setData
        // in the event handlers.
        myCommonAdapter = new MyCommonAdapter<PlatformCarResponse>(list, getContext(), R.layout.maturingcaritem) {
            @Override
            public void bindHolder(MyCommonHolder holder, final PlatformCarResponse response, int position) {
                final ImageView car_call = (ImageView) holder.getView(R.id.iv_car_call);
                final ImageView nofollow = (ImageView) holder.getView(R.id.iv_nofollow);
                final ImageView diveroline = (ImageView) holder.getView(R.id.iv_diveroline);
                AutoRelativeLayout ll_windows = (AutoRelativeLayout) holder.getView(R.id.ll_windows);
                holder.setText(R.id.tv_maturing_name, response.getDriverName());//司机名字
                // Builds the plate line as the plate, a space, then type and size with no
                // separator between them, e.g. plate A1, type Box, size 4m gives "A1 Box4m". With
                // no plate the placeholder is shown and type and size are skipped.
                String car_number = "";
                if (!TextUtils.isEmpty(response.getCarLawId())) {
                    car_number = response.getCarLawId() + " ";//车牌
                    if (!TextUtils.isEmpty(response.getContainerType())) {

                        car_number += response.getContainerType();//类型
                    }
                    if (!TextUtils.isEmpty(response.getCarSize())) {
                        car_number += response.getCarSize();//长度
                    }
                } else {
                    car_number = car_number + "车牌暂无 ";
                }
                holder.setText(R.id.tv_maturing_license, car_number);
                holder.setText(R.id.tv_maturing_count, "交易次数 " + response.getTransactionCount() + "次");//交易次数
                // The address is shown only when a login token is present; otherwise a prompt to
                // log in is shown.
                if (!TextUtils.isEmpty(IndexActivity.token)) {
                    if (!TextUtils.isEmpty(response.getLocAddr())) {
                        holder.setText(R.id.tv_maturing_address, response.getLocAddr());//地址信息
                    } else {
                        holder.setText(R.id.tv_maturing_address, "地址:暂无");//地址信息
                    }
                } else {
                    holder.setText(R.id.tv_maturing_address, "地址:请登录后查看");//地址信息
                }

                // Liked cars hide the follow icon and other cars show it; an empty isLike changes
                // neither the visibility nor the background.
                if (!TextUtils.isEmpty(response.getIsLike())) {
                    if (response.getIsLike().equals("like")) {
                        nofollow.setVisibility(View.GONE);
                        nofollow.setBackgroundResource(R.drawable.car_start);
                    } else {
                        nofollow.setVisibility(View.VISIBLE);
                        nofollow.setBackgroundResource(R.drawable.car_e_start);
                    }
                }

                // Only the exact value "0" means offline; any other non-empty value shows online,
                // and an empty value also shows offline.
                if (!TextUtils.isEmpty(response.getOnLine())) {
                    if (response.getOnLine().equals("0")) {//离线
                        diveroline.setBackgroundResource(R.drawable.diveroffline);
                    } else {//在线
                        diveroline.setBackgroundResource(R.drawable.diveronline);
                    }
                } else {
                    diveroline.setBackgroundResource(R.drawable.diveroffline);
                }

                // All three click handlers use the same gate: with no token they open
                // LoginNewActivity with request code 20 and stop.
                nofollow.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(IndexActivity.token)) {//没有登录
                        Intent intent = new Intent(LookCarRightMainFragment.this.getContext(), LoginNewActivity.class);
                        intent.putExtra("isfinish", "20");
                        startActivityForResult(intent, 20);
                        return;
                    }
                    // "like".equals stays false for a null isLike, so a row with no value sends a
                    // follow request.
                    if ("like".equals(response.getIsLike())) {//已关注，取消关注
                        EventBus.getDefault().post(new FollowOrNoEvent(false, response.getCarId(), 1, response.getDriverId()));
                    } else {//未关注，添加关注
                        EventBus.getDefault().post(new FollowOrNoEvent(true, response.getCarId(), 1, response.getDriverId()));
                    }
                });
                car_call.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(IndexActivity.token)) {//没有登录
                        Intent intent = new Intent(LookCarRightMainFragment.this.getContext(), LoginNewActivity.class);
                        intent.putExtra("isfinish", "20");
                        startActivityForResult(intent, 20);
                        return;
                    }
                    Util.Call(LookCarRightMainFragment.this.getContext(), response.getDriverMobile());
                });
                ll_windows.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(IndexActivity.token)) {//没有登录
                        Intent intent = new Intent(LookCarRightMainFragment.this.getContext(), LoginNewActivity.class);
                        intent.putExtra("isfinish", "20");
                        startActivityForResult(intent, 20);
                        return;
                    }
                    // Collects the driver fields that are handed on to ChooserDiverDetailActivity.
                    Map<String, String> diverInfo = new HashMap<>();
                    diverInfo.put("diverName", response.getDriverName());
                    diverInfo.put("diverPhone", response.getDriverMobile());
                    diverInfo.put("diverCarLawId", response.getCarLawId());
                    diverInfo.put("auditStatus", response.getAuditStatus());
                    diverInfo.put("diverId", response.getDriverId());
                    intent(ChooserDiverDetailActivity.class, 1, diverInfo);
                });
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void platformCarEventBus(PlatformCarEvent platformCarEvent) {//车辆成功

        // A refresh replaces the list. A page shorter than VUtils.count means there are no more
        // pages, so load-more is turned off; e.g. if count were 10, a 7-row page turns it off.
        if (isState == 0) {
            refreshLayout.finishRefresh();
            isState = -1;
            list = platformCarEvent.getList();
            if (list.size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        } else if (isState == 1) {
            refreshLayout.finishLoadMore();
            isState = -1;
            // A load-more that runs before any successful result finds list null, so the page
            // becomes the list instead of being appended.
            if (list == null) {
                list = platformCarEvent.getList();
            } else {
                list.addAll(platformCarEvent.getList());
            }
            // The short-page check uses the size of the new page, not the size of the combined
            // list.
            if (platformCarEvent.getList().size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // A search or filter answers with its page 1, so load-more goes on from there.
            page = 1;
            refreshLayout.setNoMoreData(false);
            list = platformCarEvent.getList();
            if (list.size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        }

        // The empty view follows the final list, which is then handed to the adapter.
        if (list == null || list.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        myCommonAdapter.setData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void failPlatformCarEventBus(FailPlatformCarEvent failPlatformCarEvent) {//车辆失败

        // On failure the rows already shown are kept, so the empty view depends on the existing
        // list.
        if (list == null || list.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }

        // Finishes whichever gesture is pending; a failed load-more moves page back so that a
        // retry asks for the same page again.
        if (isState == 0) {
            refreshLayout.finishRefresh(true);
        } else if (isState == 1) {
            refreshLayout.finishLoadMore(true);
            page -= 1;
        }
        isState = -1;

        // Only this exact no-data message empties the list, which shows the empty view and hands
        // the adapter an empty or null list.
        if (failPlatformCarEvent.getErr().equals("暂无数据")) {
            if (list != null) {
                list.clear();
            }
            if (list == null || list.size() == 0) {
                list_null.setVisibility(View.VISIBLE);
            } else {
                list_null.setVisibility(View.GONE);
            }
            myCommonAdapter.setData(list);
        }

    }


    /**
     * Replaces the model filter and reposts both filters from page 1; the third argument is 0 here
     * and 1 in setLengthData.
     */
    public void setModelData(List<String> list) {
        choosemodellist = list;
        // Resetting page means a later load-more asks for page 2 of the filtered results. isState
        // stays -1, so the answer takes the search branch of platformCarEventBus.
        page = 1;
        ModelLengthEvent modelLengthEvent = new ModelLengthEvent(chooselengthlist, choosemodellist, 0, 1, page);
        EventBus.getDefault().post(modelLengthEvent);
    }

    public void setLengthData(List<String> list) {
        // Works like setModelData, but for lengths; the earlier model selection is sent along
        // unchanged.
        chooselengthlist = list;
        page = 1;
        ModelLengthEvent modelLengthEvent = new ModelLengthEvent(chooselengthlist, choosemodellist, 1, 1, page);
        EventBus.getDefault().post(modelLengthEvent);
    }

}
