/*
 * Hosts three tabbed order-list fragments and passes work between them and MyOrderPresenter over
 * EventBus. Events such as IndexEvent, CancelOrderEvent, OrderMoney, MoneyEvent,
 * ReOrderDetailEvent, PubFinishEvent and OrderFinsihOfferEvent become presenter calls. The public
 * set... methods take results as plain Objects, cast them, and either repost them as events, show
 * fee-adjustment failure dialogs, update the shared IndexActivity.count badge on the third tab,
 * switch tabs or open PublicOrderActivity. Finishing an order first takes one AMap location fix;
 * the order's id and taskId wait in fields until the location callback sends them, with the
 * address, in the finish request.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evtevia.Util.log;
import com.evtevia.View.CustomAlertDialogCreater;
import com.evtevia.View.LoadingView;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancelOrderEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.FailPubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IndexEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderFinishEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderFinsihOfferEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderIngEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderMoney;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.PubFinishEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ReOrderDetailEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderMoneyRequest;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabFragmentPagerAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.ChangeMineInfoEvent;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.Money2Event;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.MoneyEvent;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.OrderNoFinishEvent;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.NotCancleReponse;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Reponse.OrderResponse;
import com.melsavex.tms.shipper.MVP.MyOrder.Presenter.MyOrderPresenter;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailResponse;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderActivity> {

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right_txt)
    TextView tv_right_txt;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * These three fragments are added to the pager in this order, so pages 0, 1 and 2 are the
     * in-progress, finished and cancelled lists that initTab, init and setOrderFinishData address
     * by index.
     */
    private OrderListFragment orderAgencyFragment = new OrderListFragment();
    private OrderListFragmentFinish orderFinishFragment = new OrderListFragmentFinish();
    private OrderListFragmentCancel orderListFragmentCancel = new OrderListFragmentCancel();


    private Unbinder unbinder;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * With no titles, each tab's visible content comes from the custom layout set in initTab.
     */
    private String titles[] = {};

    private String type;


    @Override
    protected int getLayoutId() {
        return R.layout.myorder;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected MyOrderPresenter getPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) throws Exception {
        // initView must run before init, because init moves the ViewPager that initView sets up;
        // local creates the location client that offerOrderEventBus later starts.
        initView();
        init();
        local();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView; the @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        // local creates the client once per activity, so it is stopped, released and nulled here.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    private void initView() {
        EventBus.getDefault().register(this);//EventBus
        unbinder = ButterKnife.bind(this);
        ll_btn_left.setVisibility(View.VISIBLE);
        // The toolbar back button and the hardware back key in onKeyDown both post
        // ChangeMineInfoEvent before finishing.
        ll_btn_left.setOnClickListener(v -> {
            EventBus.getDefault().post(new ChangeMineInfoEvent());
            finish();
        });
        tv_title.setText("订单");
        fragmentList.add(orderAgencyFragment);
        fragmentList.add(orderFinishFragment);
        fragmentList.add(orderListFragmentCancel);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages means no page is destroyed while swiping between tabs.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager makes one tab per adapter page, which is why initTab can fetch tabs 0
        // to 2 right after this call.
        tabLayout.setupWithViewPager(viewPager);


        initTab();
    }

    private Badge badge;

    private void initTab() {
        // Tabs 0 to 2 exist only because three fragments were added; changing the fragment count
        // requires changing these indexes.
        tabLayout.getTabAt(0).setCustomView(R.layout.ordertop1);
        tabLayout.getTabAt(1).setCustomView(R.layout.ordertop2);
        tabLayout.getTabAt(2).setCustomView(R.layout.ordertop3);
        tabLayout.getTabAt(0).select();
        // The badge hangs on the rl_cancle TextView inside the third tab's custom view and starts
        // from the static IndexActivity.count that the set0rder... handlers later replace.
        ll = (TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.rl_cancle);
        badge = new QBadgeView(this).bindTarget(ll);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);//View的右上角
        badge.setBadgeTextSize(10, true);
        badge.setBadgePadding(0, true);
        badge.setBadgeNumber(IndexActivity.count);
    }


    /**
     * page and rows are written by cancelOrderEventBus and read by setOrderCancelData; until a
     * cancel event arrives both are 0.
     */
    private int page;
    private int rows;
    private TextView ll;

    private void init() {
        type = getIntent().getStringExtra("type");
        // A missing or empty type, or any value other than "1" or "2", leaves tab 0, which initTab
        // already selected.
        if (TextUtils.isEmpty(type)) return;
        if (type.equals("1")) {
            viewPager.setCurrentItem(1);
        } else if (type.equals("2")) {//已取消
            viewPager.setCurrentItem(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsSourcePubIngEventBus(IndexEvent obj) {
        // The event type picks the presenter's status argument: 12 gives 1, 13 gives 2, 14 gives
        // 3, and any other type is ignored. For example, type 13 with page 2 and rows 10 calls
        // loadOrderIngRequest(2, 10, 2, outSide).
        switch (obj.getType()) {
            case 12://我的订单，订单进行中下拉刷新
                presenter.loadOrderIngRequest(obj.getPage(), obj.getRows(), 1, obj.isOutSide());
                break;
            case 13://我的订单，已完成下拉刷新
                presenter.loadOrderIngRequest(obj.getPage(), obj.getRows(), 2, obj.isOutSide());
                break;
            case 14://已取消--未完成
                presenter.loadOrderIngRequest(obj.getPage(), obj.getRows(), 3, obj.isOutSide());
                break;
            default:
                break;
        }
    }

    //我的订单，订单进行中返回数据
    public void set0rderIngData(Object object) {
        // The cast requires an OrderResponse; the event is posted before any dialog opens.
        OrderIngEvent orderIngEvent = new OrderIngEvent((OrderResponse) object);
        EventBus.getDefault().post(orderIngEvent);
        //运费调整失败提示
        for (int i = 0; i < orderIngEvent.getOrderResponse().getListTaskFeeAdjustVo().size(); i++) {
            showDialogFail("订单号" + orderIngEvent.getOrderResponse().getListTaskFeeAdjustVo().get(i).getTaskId() + "运费调整失败!", orderIngEvent.getOrderResponse().getListTaskFeeAdjustVo().get(i).getMobile());
        }
        // A count of zero is written like any other; only a negative count keeps the previous
        // badge value.
        if (orderIngEvent.getOrderResponse().getCount() >= 0) {
            IndexActivity.count = orderIngEvent.getOrderResponse().getCount();
            badge.setBadgeNumber(IndexActivity.count);
        }
    }

    /**
     * Wraps the type into a FailPubEvent for subscribers; nothing else happens here.
     */
    public void setFailPubIng(int type) {
        FailPubEvent failPubEvent = new FailPubEvent(type);
        EventBus.getDefault().post(failPubEvent);
    }

    //我的订单，已完成下拉返回数据
    public void set0rderFinishData(Object object) {
        // Same flow as set0rderIngData, but the list arrives as an OrderFinishEvent.
        OrderFinishEvent orderFinishEvent = new OrderFinishEvent((OrderResponse) object);
        EventBus.getDefault().post(orderFinishEvent);
        for (int i = 0; i < orderFinishEvent.getOrderResponse().getListTaskFeeAdjustVo().size(); i++) {
            showDialogFail("订单号" + orderFinishEvent.getOrderResponse().getListTaskFeeAdjustVo().get(i).getTaskId() + "运费调整失败!", orderFinishEvent.getOrderResponse().getListTaskFeeAdjustVo().get(i).getMobile());
        }
        if (orderFinishEvent.getOrderResponse().getCount() >= 0) {
            IndexActivity.count = orderFinishEvent.getOrderResponse().getCount();
            badge.setBadgeNumber(IndexActivity.count);
        }
    }

    //我的订单，已取消---未完成下拉返回数据
    public void set0rderNoFinishData(Object object) {
        // Same flow again, posted as an OrderNoFinishEvent for the third tab.
        OrderNoFinishEvent orderNoFinishEvent = new OrderNoFinishEvent((OrderResponse) object);
        EventBus.getDefault().post(orderNoFinishEvent);
        for (int i = 0; i < orderNoFinishEvent.getOrderResponse().getListTaskFeeAdjustVo().size(); i++) {
            showDialogFail("订单号" + orderNoFinishEvent.getOrderResponse().getListTaskFeeAdjustVo().get(i).getTaskId() + "运费调整失败!", orderNoFinishEvent.getOrderResponse().getListTaskFeeAdjustVo().get(i).getMobile());
        }
        if (orderNoFinishEvent.getOrderResponse().getCount() >= 0) {
            // Like the other two handlers, this one replaces the shared count and shows it.
            IndexActivity.count = orderNoFinishEvent.getOrderResponse().getCount();
            badge.setBadgeNumber(IndexActivity.count);
        }
    }

    private void showDialogFail(String msg, String mobile) {
        CustomAlertDialogCreater cusDialog = CustomAlertDialogCreater.build(this);
        cusDialog.setMessage(msg);
        cusDialog.setLeftButton("确定");
        cusDialog.setRightButton("联系司机");
        // The positive listener only closes the dialog; the negative one closes it and dials the
        // given mobile through ContactDriver.
        cusDialog.setOnPositiveListener(Dialog::dismiss);
        cusDialog.setOnNegativeListener(dialog -> ContactDriver(dialog, mobile));
        cusDialog.create().show();
    }

    //拨打电话
    private void ContactDriver(Dialog dialog, String content) {
        // Dismissing before dialing leaves no dialog open when the user comes back from the
        // dialer.
        dialog.dismiss();
        Util.Call(this, content);
    }

    //订单取消返回数据
    public void setOrderCancelData(Object object) {
        // Reloads the in-progress list with the page (reset to 1) and rows that
        // cancelOrderEventBus stored.
        presenter.loadOrderIngRequest(page, rows, 1, true);
    }

    //订单完成返回数据
    public void setOrderFinishData(Object object) {
        // Only switches to the finished tab at index 1; it does not request that list itself.
        viewPager.setCurrentItem(1);
    }

    //订单调整运费返回数据
    public void setOrderMoneyData(Object object) {
        // Reloads the first page of the in-progress list with VUtils.count rows.
        presenter.loadOrderIngRequest(1, VUtils.count, 1, true);
    }

    public void setOrderDetailData(Object object) {
        OrderDetailResponse orderDetailResponse = (OrderDetailResponse) object;
        Intent intent = new Intent(this, PublicOrderActivity.class);
        intent.putExtra("object", orderDetailResponse);
        startActivity(intent);
    }

    public void setNotCancleData(Object object) {
        NotCancleReponse notCancleReponse = (NotCancleReponse) object;
        // Money2Event goes out only when isNotSuccess() is true; otherwise a toast appears and
        // nothing is posted.
        if (!notCancleReponse.isNotSuccess()) {
            toast("不可以调整运费");
            return;
        }
        EventBus.getDefault().post(new Money2Event());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void money(MoneyEvent moneyEvent) {
        // Forwards only the task ID from the event to the presenter's check.
        presenter.notCancle(moneyEvent.getTaskID());
    }


    //我的订单，已取消---未完成取消订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrderEventBus(CancelOrderEvent cancelOrderEvent) {
        // Stored so that setOrderCancelData can reload the in-progress list from page 1 with the
        // same row count.
        page = 1;
        rows = cancelOrderEvent.getRows();
        presenter.loadOrderCancelRequest(cancelOrderEvent.getId(), cancelOrderEvent.getTaskId());
    }

    //我的订单，订单进行中---运费调整
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void order_money(OrderMoney orderMoney) {
        // Copies the event's six values into the request in constructor order.
        OrderMoneyRequest orderMoneyRequest = new OrderMoneyRequest(orderMoney.getId(), orderMoney.getTaskId(), orderMoney.getMoney(), orderMoney.getRemark(), orderMoney.getBeforeFee(), orderMoney.getRefId());
        presenter.loadOrderMoneyRequest(orderMoneyRequest);
    }

    //我的订单，再次下单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void order_money(ReOrderDetailEvent reOrderDetailEvent) {
        // EventBus dispatches on the parameter type, so this second order_money receives only
        // ReOrderDetailEvent.
        presenter.loadOrderDetail(reOrderDetailEvent.getId(), reOrderDetailEvent.getTaskId());
    }

    //订单完成，返回刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PubFinishEventBus(PubFinishEvent obj) {
        // Only type 2 is handled: tab 0 is selected and its first page reloaded; other types are
        // ignored.
        if (obj.getType() == 2) {
            tabLayout.getTabAt(0).select();
            presenter.loadOrderIngRequest(1, VUtils.count, 1, true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void offerOrderEventBus(OrderFinsihOfferEvent offerOrderEvent) {
        // The listener reads id and taskId later; a second event before the fix arrives overwrites
        // them, so only the last order is finished.
        id = offerOrderEvent.getId();
        taskId = offerOrderEvent.getTaskId();
        // Relies on local having created the client in initData.
        mLocationClient.startLocation();
        initProgressDialog();
    }

    private LoadingView pd;

    String id;
    String taskId;

    private void initProgressDialog() {
        // A dialog is created and shown only when none exists; dismissProgressDialog nulls it, so
        // the next request shows a new one.
        if (pd == null) {
            pd = new LoadingView(this, R.style.AlertDialog, false);
            pd.setCancelable(false);
            if (!pd.isShowing()) pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Configures one high-accuracy fix with address lookup but does not start it;
     * offerOrderEventBus starts it once per order.
     */
    public void local() throws Exception {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //该方法默认为false，true表示单次定位；
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setSensorEnable(true);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


    AMapLocationListener mAMapLocationListener = location -> {
        // The loading dialog closes first, and every branch sends the finish request; only error
        // code 0 supplies a real address, the other two send an empty string.
        dismissProgressDialog();
        if (null != location) {
            if (location.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                String address = location.getAddress();
                log.e("Latitude:" + lat);
                log.e("Longitude:" + lng);
                log.e("address:" + address);
                presenter.loadOrderFinishRequest(id, taskId, address);
            } else {
                presenter.loadOrderFinishRequest(id, taskId, "");
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        } else {
            presenter.loadOrderFinishRequest(id, taskId, "");
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new ChangeMineInfoEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
