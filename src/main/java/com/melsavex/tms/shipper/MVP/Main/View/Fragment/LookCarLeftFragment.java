/*
 * Shows the vehicle-finding panel with two lists, and loads both through EventBus: it posts
 * MaturingCarEvent requests and gets results back in its @Subscribe handlers. A FollowCarEvent
 * result decides between an empty view and the main child fragment. A MaybeFollowCarEvent result
 * fills the RecyclerView adapter, and the pull-to-refresh widget pages through it using the page
 * counter and the isState flag. Tapping the model or length label swaps child fragments inside
 * fl_lookcarleft, and the type field records which one is showing. Their selection listeners save
 * history rows and pass the choice to the main child fragment.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryLength;
import com.melsavex.tms.shipper.MVP.Main.Model.DB.DbHistoryModel;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CarClearLeftEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CarSearchEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailMaybeFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FollowOrNoEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.HideSearchEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaturingCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MaybeFollowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshFllowCarEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.FollowCarResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MaybeFollowCarResponse;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.AddCarListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FLength;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.FModel;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightLengthListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.LookCarRightModelListener;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找车（左侧）界面
 */
public class LookCarLeftFragment extends BaseFragment {

    /**
     * Binding made in onCreateView and released in onDestroyView, so the bound views must not be
     * touched after the view is destroyed.
     */
    private Unbinder unbinder;

    /**
     * 刷新控件
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * 跟车recycler
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 列表为空控件
     */
    @BindView(R.id.cdl)
    CoordinatorLayout cdl;

    /**
     * 没数据那个图标
     */
    @BindView(R.id.list_null)
    LinearLayout list_null;

    /**
     * 默认值
     */
    @BindView(R.id.ll_default)
    LinearLayout ll_default;

    /**
     * 标题那一块控件
     */
    @BindView(R.id.ll_title)
    AutoLinearLayout ll_title; //标题

    /**
     * 下面车型，车长那些选项
     */
    @BindView(R.id.fl_lookcarleft)
    FrameLayout fl_lookcarleft; //下

    /**
     * 车型旁边的箭头
     */
    @BindView(R.id.iv_carmodel)
    ImageView iv_carmodel;

    /**
     * 车长旁边的箭头
     */
    @BindView(R.id.iv_carlength)
    ImageView iv_carlength;

    /**
     * 车型
     */
    @BindView(R.id.tv_carmodel)
    TextView tv_carmodel;

    /**
     * 车长
     */
    @BindView(R.id.tv_carlength)
    TextView tv_carlength;

    private boolean isFirstVisible = true;

    /**
     * 跟车的model集合
     */
    private List<FollowCarResponse> followCarResponse;

    /**
     * 可能要跟的车的model集合
     */
    private List<MaybeFollowCarResponse> maybeFollowCarResponse;

    /**
     * 当前显示的子界面：0 主界面，1 车型，2 车长
     */
    private int type = 0;

    /**
     * Child fragment manager assigned in initView; every transaction in this class uses it, so
     * none can run before onViewCreated.
     */
    private FragmentManager fragmentManager;

    /**
     * 左侧主要界面
     */
    private LookCarLeftMainFragment lookCarLeftMainFragment;

    /**
     * 右侧车型界面
     */
    private LookCarRightModelFragment lookCarRightModelFragment;

    /**
     * 右侧车长界面
     */
    private LookCarLengthFragment lookCarLengthFragment;

    /**
     * Optional; set through setListener and checked for null before use in the add-vehicle click.
     */
    private AddCarListener addCarListener;

    /**
     * Starts at 1. Load-more adds one, a failed load-more takes it back, and a refresh, a visible
     * hint or RefreshFllowCarEvent resets it to 1.
     */
    private int page = 1; //当前为第几页

    /**
     * 刷新和加载更多的一个标识
     */
    private int isState = -1;

    /**
     * Set by isSearch() or CarSearchEvent. While true, an empty FollowCarEvent list still shows
     * the title and child area instead of the empty view; the non-empty branch then clears it.
     */
    private boolean isSearch = false; //判断是不是搜索，搜索的话，不跳界面那个效果了

    /**
     * 只显示车型界面
     */
    private FModel fmodel = () -> {
        // Given to the model child fragment through setListener; it hides every child and shows
        // only the model fragment, without changing type.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        transaction.show(lookCarRightModelFragment);
        transaction.commit();
    };

    /**
     * 只显示车长界面
     */
    private FLength fLength = () -> {
        // Same as fmodel but for the length fragment; type is left unchanged here too.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        transaction.show(lookCarLengthFragment);
        transaction.commit();
    };

    /**
     * Sets listener.
     *
     * @param addCarListener the add car listener
     */
    public void setListener(AddCarListener addCarListener) {
        this.addCarListener = addCarListener;
    }

    /**
     * 车型界面点了完成之后通知左侧，保存历史并改变上面车型的文字
     */
    private LookCarRightModelListener lookCarRightModelListener = (list) -> {
        // Saves one DbHistoryModel row per selected name, in list order, so duplicates in the list
        // produce duplicate rows.
        for (int i = 0; i < list.size(); i++) {

            DbHistoryModel dbHistoryModel = new DbHistoryModel();
            dbHistoryModel.setHistoryModelName((String) list.get(i));
            dbHistoryModel.save();
        }
        // The label shows only the first selected name; with two selections, say "A" and "B", the
        // label reads "A" while both are saved and passed on.
        if (list.size() > 0) {
            tv_carmodel.setText((CharSequence) list.get(0));
            tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.btn_blue));

        } else {
            tv_carmodel.setText("车型");
            tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));

            // An empty selection still records one history row, holding the fixed value shown, so
            // clearing the choice also appears in history.
            DbHistoryModel dbHistoryModel = new DbHistoryModel();
            dbHistoryModel.setHistoryModelName("不限");
            dbHistoryModel.save();

        }
        // showMain expects lookCarLeftMainFragment to exist, which happens once followCarEventBus
        // has taken its non-empty branch.
        showMain();

        // Passes the full selection, including an empty list, to the main child fragment after it
        // is shown again.
        lookCarLeftMainFragment.setModelData(list);
    };

    /**
     * 车长界面点了完成之后通知左侧，保存历史并改变上面车长的文字
     */
    private LookCarRightLengthListener lookCarRightLengthListener = (list) -> {
        // Mirrors the model listener, but writes DbHistoryLength rows and updates the length
        // label.
        for (int i = 0; i < list.size(); i++) {
            DbHistoryLength dbHistoryModel = new DbHistoryLength();
            dbHistoryModel.setHistoryLengthName((String) list.get(i));
            dbHistoryModel.save();
        }
        if (list.size() > 0) {
            tv_carlength.setText((CharSequence) list.get(0));
            tv_carlength.setTextColor(getContext().getResources().getColor(R.color.btn_blue));

        } else {
            tv_carlength.setText("车长");
            tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
            DbHistoryLength dbHistoryModel = new DbHistoryLength();
            dbHistoryModel.setHistoryLengthName("不限");
            dbHistoryModel.save();
        }
        showMain();
        // Hands the chosen lengths to the main child fragment so it can apply them.
        lookCarLeftMainFragment.setLengthData(list);
    };

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.lookcarleft, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView registers this fragment on EventBus; onDestroyView unregisters it, so the two
        // stay paired for each view.
        init();
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the unbind stops the handlers from reaching views that have been
        // unbound.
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
        // Each time the page becomes visible it asks again for the first page; the arguments match
        // the ones RefreshFllowCarEvent posts.
        if (getUserVisibleHint()) {
            // 请求找车列表
            page = 1;
            EventBus.getDefault().post(new MaturingCarEvent(0, "", 1));

        }
    }

    private void init() {

    }

    private void initView() {
        // Child fragments are added to fl_lookcarleft through this manager, so they live and die
        // with this fragment.
        fragmentManager = getChildFragmentManager();
        EventBus.getDefault().register(this);


        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier end-of-list flag so load-more works again after a fresh first
                // page.
                refreshLayout.setNoMoreData(false);
                // Marks a refresh as pending so the response handlers replace the list instead of
                // appending to it.
                isState = 0;
                page = 1;
                // 请求找车界面找车列表
                EventBus.getDefault().post(new MaturingCarEvent(0, "", page));
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int extendHeight) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no list loaded yet there is nothing to page past, so the spinner stops at
                // once and page is not advanced.
                if (maybeFollowCarResponse == null || maybeFollowCarResponse.size() == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    // Marks a load-more as pending and moves to the next page; if the request
                    // fails, failMaybeFollowCarEventBus takes page back by one.
                    isState = 1;
                    page++;
                    // 请求找车界面找车列表（加载更多）
                    EventBus.getDefault().post(new MaturingCarEvent(1, "", page));
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built before any list arrives, using the current maybeFollowCarResponse;
        // maybeFollowCarEvent supplies later data through setData.
        myCommonAdapter2 = new MyCommonAdapter<MaybeFollowCarResponse>(maybeFollowCarResponse, getContext(), R.layout.maturingcaritem) {
            @Override
            public void bindHolder(MyCommonHolder holder, MaybeFollowCarResponse item, int pos) {
                ImageView iv_nofollow = (ImageView) holder.getView(R.id.iv_nofollow);
                ImageView iv_call = (ImageView) holder.getView(R.id.iv_car_call);
                AutoRelativeLayout ll_windows = (AutoRelativeLayout) holder.getView(R.id.ll_windows);
                ImageView iv_diveronline = (ImageView) holder.getView(R.id.iv_diveroline);
                holder.setText(R.id.tv_maturing_name, item.getDriverName());
                // Builds the licence line. For example, a plate "A1", container type "T" and size
                // "9" give "A1 T9"; type and size are appended only when a plate exists, otherwise
                // a fixed placeholder is used.
                String str = "";
                if (!TextUtils.isEmpty(item.getCarLawId())) {
                    str = str + item.getCarLawId() + " ";
                    if (!TextUtils.isEmpty(item.getContainerType())) {
                        str += item.getContainerType();
                    }
                    if (!TextUtils.isEmpty(item.getCarSize())) {
                        str += item.getCarSize();
                    }
                } else {
                    str += "车牌暂无 ";
                }
                holder.setText(R.id.tv_maturing_license, str);
                holder.setText(R.id.tv_maturing_count, "交易次数 " + item.getTransactionCount() + "次");
                holder.setText(R.id.tv_maturing_address, item.getLocAddr());
                // An empty status shows offline. "0" shows offline; any other value shows online.
                if (!TextUtils.isEmpty(item.getOnLine())) {
                    if (item.getOnLine().equals("0")) {
                        iv_diveronline.setBackgroundResource(R.drawable.diveroffline);// 离线
                    } else {
                        iv_diveronline.setBackgroundResource(R.drawable.diveronline);// 在线
                    }

                } else {
                    iv_diveronline.setBackgroundResource(R.drawable.diveroffline);
                }
                // Posts a FollowOrNoEvent with true, the car id, 0 and the driver id; a handler
                // elsewhere acts on it.
                iv_nofollow.setOnClickListener((view -> {
                    // 不跟
                    EventBus.getDefault().post(new FollowOrNoEvent(true, item.getCarId(), 0, item.getDriverId()));
                }));
                iv_call.setOnClickListener((view) -> {
                    // Dials the driver's mobile number through the Util helper.
                    Util.Call(LookCarLeftFragment.this.getContext(), item.getDriverMobile());
                });
                // Opens the driver detail activity through the inherited intent helper, passing
                // the driver's name, phone, plate and id under the keys below.
                ll_windows.setOnClickListener((view) -> {
                    Map map = new HashMap<>();
                    map.put("diverName", item.getDriverName());
                    map.put("diverPhone", item.getDriverMobile());
                    map.put("diverCarLawId", item.getCarLawId());
                    map.put("diverId", item.getDriverId());
                    LookCarLeftFragment.this.intent(ChooserDiverDetailActivity.class, map);
                });
            }

        };
        // The adapter is attached once here; later lists reach it only through setData in
        // maybeFollowCarEvent.
        recyclerView.setAdapter(myCommonAdapter2);

    }

    /**
     * Adapter for the maybe-follow list; it is null until initView runs, and maybeFollowCarEvent
     * calls it without a check.
     */
    private MyCommonAdapter myCommonAdapter2;

    /**
     * Is search.
     *
     * @param isSearch the is search
     */
    public void isSearch(boolean isSearch) {
        // Lets the host mark the next follow-list result as coming from a search.
        this.isSearch = isSearch;
    }

    /**
     * Is hide tab.
     * 重置车型车长，并按主界面是否隐藏通知显示或隐藏tab
     */
    public void isHideTab() {
        // Resets the arrows and labels first, then posts IsShowTabEvent(0) when the main child is
        // hidden and IsShowTabEvent(1) when it is shown; nothing is posted before the main child
        // exists.
        clear();
        if (lookCarLeftMainFragment != null) {
            if (lookCarLeftMainFragment.isHidden()) {
                EventBus.getDefault().post(new IsShowTabEvent(0));
            } else {
                EventBus.getDefault().post(new IsShowTabEvent(1));
            }
        }
    }

    /**
     * Onclick lookcar add.
     * 添加跟车
     */
    @OnClick(R.id.lookcar_add)
    public void onclick_lookcarAdd() {
        // Does nothing if no listener was set.
        if (addCarListener != null) {
            addCarListener.show();
        }
    }

    /**
     * Follow car event bus.
     * 跟车的列表
     *
     * @param followCarEvent the follow car event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followCarEventBus(FollowCarEvent followCarEvent) {
        // Hides the default view as soon as any follow-list result arrives, empty or not.
        ll_default.setVisibility(View.GONE);
        // A pending refresh is finished here, so the maybe-follow response that follows will run
        // the else branch and replace its list.
        if (isState == 0) {
            refreshLayout.finishRefresh();
            isState = -1;
        }
        followCarResponse = followCarEvent.getList();
        // An empty or null result outside a search shows the empty view and then posts a
        // maybe-follow request for the current page with 1 as its first argument.
        if (!isSearch && (followCarResponse == null || followCarResponse.size() == 0)) {
            cdl.setVisibility(View.VISIBLE);

            // The title bar and child area are hidden together so the empty view stands alone.
            ll_title.setVisibility(View.GONE);
            fl_lookcarleft.setVisibility(View.GONE);
            // 请求找车界面找车列表
            EventBus.getDefault().post(new MaturingCarEvent(1, "", page));
        } else {
            // The search flag covers only one result and is cleared here.
            isSearch = false;
            cdl.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            fl_lookcarleft.setVisibility(View.VISIBLE);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The main child is created and added on the first non-empty result only; after that
            // the existing instance is just shown again.
            if (lookCarLeftMainFragment == null) {

                lookCarLeftMainFragment = new LookCarLeftMainFragment();
                transaction.add(R.id.fl_lookcarleft, lookCarLeftMainFragment);
            } else {
                transaction.show(lookCarLeftMainFragment);
            }
            transaction.commit();
        }
    }

    /**
     * Maybe follow car event bus.
     * 可跟的列表
     *
     * @param maybeFollowCarEvent the maybe follow car event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maybeFollowCarEvent(MaybeFollowCarEvent maybeFollowCarEvent) {

        // Refresh replaces the stored list. A page with fewer items than VUtils.count marks the
        // end, so load-more stops.
        if (isState == 0) {
            refreshLayout.finishRefresh();
            this.maybeFollowCarResponse = maybeFollowCarEvent.getList();
            if (maybeFollowCarResponse.size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        } else if (isState == 1) {
            refreshLayout.finishLoadMore();
            if (this.maybeFollowCarResponse == null) {
                this.maybeFollowCarResponse = maybeFollowCarEvent.getList();
            } else {
                this.maybeFollowCarResponse.addAll(maybeFollowCarEvent.getList());
            }
            if (maybeFollowCarEvent.getList().size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // Results that no refresh or load-more asked for, such as those from the visible hint
            // or RefreshFllowCarEvent, also replace the list.
            this.maybeFollowCarResponse = maybeFollowCarEvent.getList();
            if (maybeFollowCarResponse.size() < VUtils.count) {
                refreshLayout.setNoMoreData(true);
            }
        }
        // Cleared after every branch so the next response is not taken as part of this request.
        isState = -1;
        // The adapter gets the same list this fragment keeps, so appends made by load-more are
        // visible to both.
        myCommonAdapter2.setData(maybeFollowCarResponse);
    }

    /**
     * Refresh fllow car event bus.
     * 重新请求第一页
     *
     * @param refreshFllowCarEvent the refresh fllow car event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFllowCarEventBus(RefreshFllowCarEvent refreshFllowCarEvent) {
        // isState is left as it is, so the response is handled by whichever branch the flag
        // selects at that moment.
        page = 1;
        // 请求找车界面找车列表
        EventBus.getDefault().post(new MaturingCarEvent(0, "", 1));
    }

    /**
     * Car clear left event bus.
     * 清一下车型车长
     *
     * @param carClearLeftEvent the car clear left event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carClearLeftEventBus(CarClearLeftEvent carClearLeftEvent) {
        // Unlike clear(), this also empties the selections held by both child fragments, but
        // leaves the arrow icons unchanged.
        tv_carmodel.setText("车型");
        tv_carlength.setText("车长");

        tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
        tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));

        // Either child may not have been created yet, so each is checked for null first.
        if (lookCarLengthFragment != null) {
            lookCarLengthFragment.clearData();// 清空数据
        }
        if (lookCarRightModelFragment != null) {
            lookCarRightModelFragment.clear();// 清空数据
        }

    }

    /**
     * Fail maybe follow car event bus.
     *
     * @param failMaybeFollowCarEvent the fail maybe follow car event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void failMaybeFollowCarEventBus(FailMaybeFollowCarEvent failMaybeFollowCarEvent) {
        // Ends the pending animation with a failure result; only a failed load-more moves page
        // back, since refresh always restarts at 1.
        if (isState == 0) {
            refreshLayout.finishRefresh(false);

        } else if (isState == 1) {
            refreshLayout.finishLoadMore(false);
            page--;
        }
        isState = -1;
    }

    /**
     * Fail follow car event bus.
     * 跟车失败的通知
     *
     * @param failFollowCarEvent the fail follow car event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void failFollowCarEventBus(FailFollowCarEvent failFollowCarEvent) {
        // Shows the no-data image only when no maybe-follow items are held, so a failure keeps an
        // existing list on screen.
        if (maybeFollowCarResponse == null || maybeFollowCarResponse.size() == 0) {
            list_null.setVisibility(View.VISIBLE);

        } else {
            list_null.setVisibility(View.GONE);
        }

        // Only a pending refresh is finished here, and only while the refresh view is bound; a
        // pending load-more keeps its state.
        if (isState == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);

                isState = -1;
            }
        }
    }

    /**
     * Car search event event bus.
     * 点击搜索
     *
     * @param carSearchEvent the car search event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carSearchEventEventBus(CarSearchEvent carSearchEvent) {
        // Read by followCarEventBus to show the title and child area even when the search finds
        // nothing.
        isSearch = true;
    }

    /**
     * Hide fragment.
     * 隐藏主界面以及车型和车长两个第二层级的小界面
     *
     * @param transaction the transaction
     */
    private void HideFragment(FragmentTransaction transaction) {
        // Adds hide operations for every child that exists; callers then show exactly one, so only
        // one child is visible after commit.
        if (lookCarLeftMainFragment != null) {
            transaction.hide(lookCarLeftMainFragment);
        }
        if (lookCarLengthFragment != null) {
            transaction.hide(lookCarLengthFragment);
        }
        if (lookCarRightModelFragment != null) {
            transaction.hide(lookCarRightModelFragment);
        }


    }

    /**
     * Onclick model.
     * 车型点击事件
     */
    @OnClick(R.id.tv_carmodel)
    public void onclick_model() {
        // Raises the model arrow and posts HideSearchEvent before the transaction is built.
        showModel();
        EventBus.getDefault().post(new HideSearchEvent());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        // A second tap on the model label, while type is 1, closes the model panel and returns to
        // the main child.
        if (type != 1) {
            type = 1;
            // The model fragment is created once, given both listeners (the selection result and
            // the fmodel callback), added to fl_lookcarleft and set to type 0.
            if (lookCarRightModelFragment == null) {
                lookCarRightModelFragment = new LookCarRightModelFragment();
                lookCarRightModelFragment.setListener(lookCarRightModelListener);// 完成选择监听
                lookCarRightModelFragment.setListener(fmodel);
                transaction.add(R.id.fl_lookcarleft, lookCarRightModelFragment);


                lookCarRightModelFragment.setType(0);
            }
            transaction.show(lookCarRightModelFragment);
        } else {
            type = 0;

            // This branch needs lookCarLeftMainFragment to exist; showMain2 then turns both arrows
            // back down after showModel raised one.
            transaction.show(lookCarLeftMainFragment);
            showMain2();
        }
        transaction.commit();
    }

    /**
     * Onclick length.
     * 点击车长
     */
    @OnClick(R.id.tv_carlength)
    public void onclick_length() {
        // Same toggle as onclick_model, using type 2 and the length fragment.
        showLength();
        EventBus.getDefault().post(new HideSearchEvent());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        if (type != 2) {
            type = 2;
            // The length fragment is created once; setType(0) is called before its listeners are
            // attached, while the model fragment gets it after being added.
            if (lookCarLengthFragment == null) {
                lookCarLengthFragment = new LookCarLengthFragment();
                lookCarLengthFragment.setType(0);
                lookCarLengthFragment.setListener(lookCarRightLengthListener);
                lookCarLengthFragment.setListener(fLength);
                transaction.add(R.id.fl_lookcarleft, lookCarLengthFragment);
            }
            transaction.show(lookCarLengthFragment);
        } else {
            type = 0;
            // Like the model branch, this needs the main child to exist.
            transaction.show(lookCarLeftMainFragment);

            showMain2();
        }

        transaction.commit();
    }

    /**
     * Hide model length.
     */

    public void hideModelLength() {
        // Returns to the main child and resets type; it does nothing before the main child has
        // been created.
        if (lookCarLeftMainFragment != null) {
            type = 0;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            HideFragment(transaction);
            transaction.show(lookCarLeftMainFragment);
            showMain2();
            transaction.commit();
        }
    }

    /**
     * Clear.
     * 两个箭头向下，车型车长文字复原
     */
    private void clear() {
        // Each arrow and its label is reset only when the arrow view is bound, so calls made after
        // onDestroyView leave the views untouched.
        if (iv_carmodel != null) {
            iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
            tv_carmodel.setText("车型");
            tv_carmodel.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
        }
        if (iv_carlength != null) {
            iv_carlength.setBackgroundResource(R.drawable.car_down_g);
            tv_carlength.setText("车长");
            tv_carlength.setTextColor(getContext().getResources().getColor(R.color.tabcolor));
        }

    }

    /**
     * Show model.
     * 左箭头向上
     */
    private void showModel() {
        // Only the model arrow points up; the length arrow is forced down so only one arrow is
        // raised at a time.
        iv_carmodel.setBackgroundResource(R.drawable.arrow_top);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);



    }

    /**
     * Show length.
     * 右箭头向上
     */
    private void showLength() {
        // Mirror of showModel for the length arrow.
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.arrow_top);

    }

    /**
     * Show main 2.
     * 两个箭头向下
     */
    private void showMain2() {
        // Turns both arrows down without touching the labels or the fragments.
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);
    }

    /**
     * Show main.
     * 显示主界面
     */
    private void showMain() {
        // Resets type so the next tap on either label opens its panel instead of closing it.
        type = 0;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        // Shows the main child without a null check, so it relies on followCarEventBus having
        // created it.
        transaction.show(lookCarLeftMainFragment);
        transaction.commit();
        iv_carmodel.setBackgroundResource(R.drawable.car_down_g);
        iv_carlength.setBackgroundResource(R.drawable.car_down_g);


    }


}
