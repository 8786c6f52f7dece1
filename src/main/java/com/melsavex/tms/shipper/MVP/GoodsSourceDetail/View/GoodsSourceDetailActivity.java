/*
 * The detail, the driver card and the interested-driver pages arrive through the public setters,
 * and the activity lays them into views. Failed driver pages arrive through setError, and
 * completed follows through setFollow. initData reads the extras and asks for the detail and, for
 * a publishing goods source, the first driver page. setDataDeail then asks for the card when a
 * driver id is present and works out the route. The route uses stored coordinates or asynchronous
 * geocoding, and the drive distance fills tv_distance. page and rows are shared between the
 * requests and the replies that finish the refresh header or footer. latlng_start and latlng_end
 * gate both the route search and the mileage screen.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Model.DiverDetailResponse;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.Event.IsLikeEventBus;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsInfo;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverCon;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverRequest;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailDriverResponse;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Presenter.GoodsSourceDetailPresenter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabLayoutAdapter;
import com.melsavex.tms.shipper.MVP.MileageCalculation.View.MileageCalculationActivity;
import com.melsavex.tms.shipper.MyView.CustomViewPager;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One goods source, opened from the goods-source lists with extras "type" (0 publishing, 1 no
 * carrier or history, 2 carrier, 3 cancelled), "id" and, for type 0, "supplyGoodsId". A goods
 * source still being published lists the drivers interested in it, page by page through the
 * refresh layout; one that has a driver shows that driver's card.
 */
public class GoodsSourceDetailActivity extends BaseActivity<GoodsSourceDetailPresenter, GoodsSourceDetailActivity> {
    private Unbinder unbinder;

    @BindView(R.id.tv_goodssource_transportId)
    TextView tv_goodssource_transportId;
    @BindView(R.id.tv_goodssource_time)
    TextView tv_goodssource_time;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_start_loc)
    TextView tv_start_loc;
    @BindView(R.id.tv_end_loc)
    TextView tv_end_loc;
    @BindView(R.id.tv_goodssource_model)
    TextView tv_goodssource_model;
    @BindView(R.id.tv_goodssource_loading)
    TextView tv_goodssource_loading;
    @BindView(R.id.tv_goodssource_info)
    TextView tv_goodssource_info;
    @BindView(R.id.tv_expect_price)
    TextView tv_expect_price;
    @BindView(R.id.tv_gooods_diver)
    TextView tv_gooods_diver;
    @BindView(R.id.tv_gooods_other)
    TextView tv_gooods_other;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.sourcegoods_diver)
    AutoLinearLayout sourcegoods_diver;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    CustomViewPager viewPager;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.ll_below)
    LinearLayout ll_below;
    @BindView(R.id.tv_below_title)
    TextView tv_below_title;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.ll_windows)
    RelativeLayout ll_windows;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_license)
    TextView tv_license;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_nofollow)
    ImageView iv_nofollow;

    /**
     * The list type from the extras; only 0 gets the driver list, paging and a list reload after a
     * follow.
     */
    private int type;
    private String id;
    private String supplyGoodsId;
    /**
     * The driver-list page currently requested: reset to 1 by refresh and follow, raised by
     * load-more, lowered again by a failed later page.
     */
    private int page = 1;
    /**
     * Page size sent with each driver request; a reply shorter than this ends load-more.
     */
    private int rows;
    /**
     * Null until the first detail reply; MileageCalculation reads it only once both points are
     * set, which only happens after this is filled.
     */
    private GoodsSourceDetailResponse detailResponse;
    /**
     * The driver of the card; null until setDiverDetail.
     */
    private DiverDetailResponse diverDetailResponse;
    /**
     * Whether the card's driver is followed; onclick_follow does nothing while true.
     */
    private boolean isFollow = false;
    /**
     * Start and end points, each taken from the detail's coordinates or from a geocode reply; both
     * must be non-null before a route or the mileage screen.
     */
    private LatLonPoint latlng_start;
    private LatLonPoint latlng_end;
    /**
     * One route searcher and listener for the activity's lifetime; every searchRoute call reports
     * to the same listener.
     */
    private RouteSearch routeSearch;
    /**
     * Created with the activity, so setData can receive pages before the pager has attached the
     * fragment's view.
     */
    private GoodsSourceDetailDriverFragment driverFragment = new GoodsSourceDetailDriverFragment();

    @Override
    protected GoodsSourceDetailPresenter getPresenter() {
        return new GoodsSourceDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy; keep both calls paired.
        SampleApplicationLike.activityUtil.addActivity(this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A missing extra defaults to 0, so such an intent is treated as publishing and loads the
        // driver list.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        supplyGoodsId = getIntent().getStringExtra("supplyGoodsId");
        rows = VUtils.count;
        initView();
        // The detail and the first driver page are requested together; neither waits for the
        // other's reply.
        presenter.load(id, type);
        if (type == 0) {
            loadDriver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        // Pairs with register in initData; without it EventBus keeps delivering IsLikeEventBus to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        tv_title.setText("货源详情");
        ll_btn_left.setVisibility(View.VISIBLE);
        // Only a goods source still being published has interested drivers; there is one list, so
        // no tabs.
        tabLayout.setVisibility(View.GONE);
        if (type == 0) {
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(driverFragment);
            // An empty title array is enough because the tabs are hidden.
            viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, new String[0]));
        } else {
            // Other types have no list, so only pull-to-refresh of the detail remains.
            ll_below.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and the no-more-data flag lets a list that had ended load
                // again from the start.
                page = 1;
                refreshLayout.setNoMoreData(false);
                presenter.load(id, type);
                // The detail request shows its own loading dialog; the header stays open only for
                // the driver list, whose replies close it.
                if (type == 0) {
                    loadDriver();
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and setError steps it back if that page
                // fails.
                page++;
                loadDriver();
            }
        });
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Views are unbound once the activity is destroyed.
                if (tv_distance != null && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    // Only the first returned path is used.
                    DrivePath drivePath = result.getPaths().get(0);
                    // Metres to kilometres, two decimals.
                    BigDecimal b = new BigDecimal(drivePath.getDistance() / 1000.0F);
                    // For example, 12340 metres gives 12.34, shown as "距离: 12.34公里".
                    double distance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_distance.setText("距离: " + distance + "公里");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
    }

    /**
     * Asks for the current page of interested drivers; the condition is the JSON of
     * GoodsSourceDetailDriverCon (the user's member type and the goods source number).
     */
    private void loadDriver() {
        // Built fresh per request from the current page and rows, so a refresh or load-more only
        // needs to set page first.
        GoodsSourceDetailDriverCon con = new GoodsSourceDetailDriverCon();
        con.setType(SharedPreferencesUtil.getSP(this, "memberType"));
        con.setSupplyGoodsId(supplyGoodsId);
        presenter.loadDetailDriver(new GoodsSourceDetailDriverRequest(page, rows, new Gson().toJson(con)), false);
    }

    /**
     * Every text field passes through text, so a null or empty value shows as "" rather than
     * "null". A refresh calls this again and overwrites every view.
     */
    public void setDataDeail(Object object) {
        detailResponse = (GoodsSourceDetailResponse) object;
        tv_goodssource_transportId.setText("货源单号: " + text(detailResponse.getSupplyGoodsId()));
        tv_goodssource_time.setText(text(detailResponse.getPublishedTime()));
        tv_start_city.setText(text(detailResponse.getStartSite()));
        tv_end_city.setText(text(detailResponse.getEndSite()));
        tv_start_loc.setText("起: " + text(detailResponse.getStartAddress()));
        tv_end_loc.setText("终: " + text(detailResponse.getEndAddress()));
        tv_goodssource_model.setText("车型车长: " + text(detailResponse.getVehicleCarLength()) + " " + text(detailResponse.getVehicleCarType()));
        tv_goodssource_loading.setText("装货时间: " + text(detailResponse.getPickGoodsDate()));
        // Each goods line as name, weight, volume and count, e.g. "钢材 10吨 20方 5件".
        String goods = "";
        if (detailResponse.getGoodsItem() != null) {
            for (GoodsInfo goodsInfo : detailResponse.getGoodsItem()) {
                // The separator goes only between goods lines, never before the first.
                if (!TextUtils.isEmpty(goods)) {
                    goods += "；";
                }
                goods += text(goodsInfo.getGoodsName());
                if (!TextUtils.isEmpty(goodsInfo.getGoodsWeight())) {
                    goods += " " + goodsInfo.getGoodsWeight() + "吨";
                }
                if (!TextUtils.isEmpty(goodsInfo.getGoodsVolume())) {
                    goods += " " + goodsInfo.getGoodsVolume() + "方";
                }
                if (!TextUtils.isEmpty(goodsInfo.getGoodsCount())) {
                    goods += " " + goodsInfo.getGoodsCount() + "件";
                }
            }
        }
        tv_goodssource_info.setText("货品信息: " + goods);
        // A missing price shows 暂无; otherwise 元 is appended, e.g. "运费: 3000元".
        tv_expect_price.setText("运费: " + (TextUtils.isEmpty(detailResponse.getExpectPrice()) ? "暂无" : detailResponse.getExpectPrice() + "元"));
        tv_gooods_diver.setText("司机: " + (TextUtils.isEmpty(detailResponse.getDriverName()) ? "暂无" : detailResponse.getDriverName()));
        // trim drops the joining space when either part is empty: unload way "" and remark "易碎"
        // gives "其他要求: 易碎".
        tv_gooods_other.setText("其他要求: " + (text(detailResponse.getUnloadWay()) + " " + text(detailResponse.getRemark())).trim());
        // A goods source that has a driver shows the driver's card.
        if (!TextUtils.isEmpty(detailResponse.getDriverId())) {
            presenter.loadDiverDetailRequest(detailResponse.getDriverId());
        }
        // Runs after every detail reply, so a refresh computes the distance again.
        resolveRoute();
    }

    /**
     * Maps null and "" to "", keeping "null" out of concatenated labels.
     */
    private String text(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Uses the coordinates the goods source carries; an end without them is geocoded from its
     * site and address, as SpecialLineDetailActivity does. The distance follows once both are known.
     */
    private void resolveRoute() {
        // Both latitude and longitude must be present to use the stored point; otherwise that end
        // is geocoded.
        if (detailResponse.getStartSiteLatitude() != null && detailResponse.getStartSiteLongitude() != null) {
            latlng_start = new LatLonPoint(detailResponse.getStartSiteLatitude(), detailResponse.getStartSiteLongitude());
        } else {
            // The geocode is asynchronous, so searchRoute at the end of this method may find this
            // point still null; the geocode reply calls searchRoute again.
            geocode(text(detailResponse.getStartSite()) + " " + text(detailResponse.getStartAddress()), true);
        }
        if (detailResponse.getEndSiteLatitude() != null && detailResponse.getEndSiteLongitude() != null) {
            latlng_end = new LatLonPoint(detailResponse.getEndSiteLatitude(), detailResponse.getEndSiteLongitude());
        } else {
            geocode(text(detailResponse.getEndSite()) + " " + text(detailResponse.getEndAddress()), false);
        }
        // Starts the route at once when both ends had coordinates; otherwise the last geocode
        // reply to arrive starts it.
        searchRoute();
    }

    /**
     * Each call makes its own GeocodeSearch so start and end replies keep separate listeners, with
     * isStart captured to decide which point to set. A failed or empty reply leaves the point
     * null, so no distance appears and the mileage tap shows 加载中.
     */
    private void geocode(String address, boolean isStart) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result.getGeocodeAddressList().size() > 0) {
                    LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();
                    if (isStart) {
                        latlng_start = new LatLonPoint(point.getLatitude(), point.getLongitude());
                    } else {
                        latlng_end = new LatLonPoint(point.getLatitude(), point.getLongitude());
                    }
                    searchRoute();
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }
        });
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, ""));
    }

    /**
     * Does nothing until both points are known; that is what lets the synchronous path and the
     * geocode replies share it.
     */
    private void searchRoute() {
        if (latlng_start != null && latlng_end != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latlng_start, latlng_end);
            // Asks for the shortest-distance driving route; the reply goes to the listener set in
            // initView.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingShortDistance, null, null, ""));
        }
    }

    /**
     * One page of interested drivers: page 1 replaces the list, later pages are appended. A page
     * shorter than rows is the last one.
     */
    public void setDataDeailDriver(Object object) {
        // A null list is accepted and ends load-more.
        List<GoodsSourceDetailDriverResponse> list = (List<GoodsSourceDetailDriverResponse>) object;
        // The page number of this reply decides whether the header or the footer is closed.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Page 1 replaces the fragment's rows, and later pages append.
        driverFragment.setData(list, page > 1);
        // With rows 10, a reply of 7 ends paging. A full reply of 10 leaves load-more on, and the
        // next page, if empty, ends it.
        if (list == null || list.size() < rows) {
            refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * A failed page is asked for again by the next pull.
     */
    public void setError() {
        // A failed first page leaves page at 1, so pulling down asks for it again.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // For example, page 3 fails: page returns to 2, and the next load-more asks for 3
            // again.
            page--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Fills and shows the driver card; this is the only place diverDetailResponse is set, which
     * enables the card's follow and driver taps.
     */
    public void setDiverDetail(Object object) {
        diverDetailResponse = (DiverDetailResponse) object;
        sourcegoods_diver.setVisibility(View.VISIBLE);
        tv_name.setText(text(diverDetailResponse.getDriverName()));
        tv_count.setText("交易次数 " + diverDetailResponse.getTransactionCount() + "次");
        if (TextUtils.isEmpty(diverDetailResponse.getCarLawId())) {
            tv_license.setText("车牌暂无");
        } else {
            // Plate, a space, then container type and size with no space between them.
            tv_license.setText(diverDetailResponse.getCarLawId() + " " + text(diverDetailResponse.getContainerType()) + text(diverDetailResponse.getCarSize()));
        }
        tv_address.setText(TextUtils.isEmpty(diverDetailResponse.getLocAddr()) ? "地址:暂无" : diverDetailResponse.getLocAddr());
        // isLike "like" is followed.
        isFollow = "like".equals(diverDetailResponse.getIsLike());
        iv_nofollow.setBackgroundResource(isFollow ? R.drawable.car_start : R.drawable.car_e_start);
    }

    /**
     * A follow from the list reloads its first page so the star shows the new state; a follow
     * from the card fills the card's star.
     */
    public void setFollow(Object object) {
        // For a publishing goods source, the list's first page is fetched again with paging reset,
        // so each row's star comes from the server. Otherwise the card's star is filled locally
        // without a reload.
        toast("关注成功");
        if (type == 0) {
            page = 1;
            refreshLayout.setNoMoreData(false);
            loadDriver();
        } else {
            isFollow = true;
            iv_nofollow.setBackgroundResource(R.drawable.car_start);
        }
    }

    /**
     * A star tapped in the interested-driver list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeEventBus(IsLikeEventBus isLikeEventBus) {
        // Delivered on the main thread; the driver to follow comes from the tapped list row.
        presenter.loadFollow(isLikeEventBus.getCarId(), isLikeEventBus.getDriverId());
    }

    @OnClick(R.id.ll_btn_left)
    public void onClick_left() {
        finish();
    }

    /**
     * Follows the card's driver; there is no unfollow here.
     */
    @OnClick(R.id.iv_nofollow)
    public void onclick_follow() {
        // Does nothing before the card has loaded or once the driver is followed.
        if (diverDetailResponse == null || isFollow) {
            return;
        }
        presenter.loadFollow(diverDetailResponse.getCarId(), diverDetailResponse.getDriverId());
    }

    @OnClick(R.id.iv_c)
    public void MileageCalculation() {
        // Both ends must be located first.
        if (latlng_start != null && latlng_end != null) {
            Intent intent = new Intent(this, MileageCalculationActivity.class);
            intent.putExtra("latlng_start", latlng_start);
            intent.putExtra("latlng_end", latlng_end);
            intent.putExtra("start", detailResponse.getStartSite());
            intent.putExtra("end", detailResponse.getEndSite());
            startActivity(intent);
        } else {
            toast("加载中");
        }
    }

    @OnClick(R.id.ll_diver)
    public void onclick_diver() {
        if (diverDetailResponse == null) {
            return;
        }
        // The same keys the interested-driver rows send, plus auditStatus, which only the card
        // has.
        Map<String, String> map = new HashMap<>();
        map.put("diverName", diverDetailResponse.getDriverName());
        map.put("diverPhone", diverDetailResponse.getDriverMobile());
        map.put("diverCarLawId", diverDetailResponse.getCarLawId());
        map.put("auditStatus", diverDetailResponse.getAuditStatus());
        map.put("diverId", diverDetailResponse.getDriverId());
        intent(ChooserDiverDetailActivity.class, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goodssourcedetail;
    }

    @Override
    protected String showTitle() {
        // Empty because initView sets the title text itself.
        return "";
    }
}
