/*
 * Shows one special-line order passed in the launching Intent under the key "object". It fills the
 * header, start and end sites, goods list, fee breakdown, payment split and remark from that
 * response. ResolveAddresses then starts two asynchronous AMap geocode lookups, one for each end;
 * each listener stores its point, and the callback that finds both points set starts a drive-route
 * search whose listener writes the distance text. The two geocoded points are also read by
 * onclickLine, which opens MileageCalculationActivity only after both have resolved. initView must
 * run before init, because the ButterKnife binding in initView fills every view field that init
 * writes to.
 */
package com.melsavex.tms.shipper.MVP.SpecialLineDetail.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.SpecialLineQueryGoods;
import com.melsavex.tms.shipper.MVP.MileageCalculation.View.MileageCalculationActivity;
import com.melsavex.tms.shipper.MVP.SpecialLineDetail.Presenter.SpecialLineDetailPresenter;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.List;

/**
 * The presenter comes from getPresenter and the layout from getLayoutId; everything else on the
 * screen is driven from initData.
 */
public class SpecialLineDetailActivity extends BaseActivity<SpecialLineDetailPresenter, SpecialLineDetailActivity> {
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_specialline_transportId)
    TextView tv_specialline_transportId;
    @BindView(R.id.tv_specialline_time)
    TextView tv_specialline_time;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_start_loc)
    TextView tv_start_loc;
    @BindView(R.id.tv_end_loc)
    TextView tv_end_loc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in init over the goods list of the order; each row is formatted by its bindHolder.
     */
    private MyCommonAdapter myCommonAdapter;
    @BindView(R.id.tv_detail_baojia)
    TextView tv_detail_baojia;
    @BindView(R.id.tv_detail_baojia_behind)
    TextView tv_detail_baojia_behind;
    @BindView(R.id.tv_shouxufee)
    TextView tv_shouxufee;
    @BindView(R.id.tv_shouxufeebehind)
    TextView tv_shouxufeebehind;
    @BindView(R.id.tv_spe_detail_infofee)
    TextView tv_spe_detail_infofee;
    @BindView(R.id.tv_spe_detail_songhuofee)
    TextView tv_spe_detail_songhuofee;
    @BindView(R.id.tv_spe_detail_tihuofee)
    TextView tv_spe_detail_tihuofee;
    @BindView(R.id.tv_spe_detail_huidanfee)
    TextView tv_spe_detail_huidanfee;
    @BindView(R.id.tv_spe_detail_way)
    TextView tv_spe_detail_way;
    @BindView(R.id.tv_spe_detail_other)
    TextView tv_spe_detail_other;
    @BindView(R.id.sl_detail)
    ScrollView sl_detail;
    private Unbinder unbinder;
    /**
     * Read from the Intent extra in init; every displayed text and both geocode queries come from
     * it, and onclickLine reads its two site strings again.
     */
    private OrderSpecialLineQuerylResponse specialLineOpenReponse;
    /**
     * Start and end use separate searchers, each with its own listener, so a result is told apart
     * by which listener receives it rather than by its content.
     */
    private GeocodeSearch geocoderSearchEnd;
    private GeocodeSearch geocoderSearch;
    /**
     * Both points stay null until their geocode succeeds; the route search and onclickLine each
     * need both to be non-null.
     */
    private LatLonPoint latlng_start;
    private LatLonPoint latlng_end;
    private RouteSearch mRouteSearch;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.iv_specialline_info_arrow)
    ImageView iv_specialline_info_arrow;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    /**
     * True while the info section is collapsed; it starts false, so the first tap on the section
     * hides it.
     */
    private boolean isHide = false;

    @Override
    protected SpecialLineDetailPresenter getPresenter() {
        return new SpecialLineDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding happens in initView, so it has to come before init, which writes to the bound
        // views.
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView ever bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        unbinder = ButterKnife.bind(this);
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("专线详情");
    }

    private void init() {
        // Posting defers the scroll until after the current layout pass, so the ScrollView ends at
        // the top once the content below has been filled in.
        sl_detail.post(new Runnable() {
            public void run() {
                sl_detail.scrollTo(0, 0);
            }
        });
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearchEnd = new GeocodeSearch(this);
        mRouteSearch = new RouteSearch(this);
        specialLineOpenReponse = (OrderSpecialLineQuerylResponse) getIntent().getSerializableExtra("object");
        // The ship date string is split on its space, so the second part is the time of day and
        // the first part is the date.
        String shipTime = specialLineOpenReponse.getShipDateStr().split(" ")[1];
        String start = specialLineOpenReponse.getSendSite();
        String end = specialLineOpenReponse.getRecvSite();
        List<SpecialLineQueryGoods> goodses = specialLineOpenReponse.getGoodsModel();
        tv_specialline_transportId.setText("专线单号:" + specialLineOpenReponse.getShipId());
        if (!TextUtils.isEmpty(shipTime)) {
            // Keeps only hours and minutes, e.g. a time part "08:30:15" becomes "08:30", which is
            // then shown after the date part.
            String time = shipTime.split(":")[0] + ":" + shipTime.split(":")[1];
            tv_specialline_time.setText(specialLineOpenReponse.getShipDateStr().split(" ")[0] + " " + time);
        }
        if (!TextUtils.isEmpty(start)) {
            tv_start_city.setText(start);
            // A slash-separated site whose first two parts are equal loses the duplicate, e.g.
            // "A/A/B" shows as "A/B". Any other shape keeps the full text set just above.
            if (start.split("/").length == 3) {
                if (start.split("/")[0].equals(start.split("/")[1])) {
                    tv_start_city.setText(start.split("/")[0] + "/" + start.split("/")[2]);
                } else {
                    tv_start_city.setText(start);
                }
            } else if (start.split("/").length == 2) {
                tv_start_city.setText(start);
            }
        }
        if (!TextUtils.isEmpty(end)) {
            tv_end_city.setText(end);
            // Same rule as for the start site: "C/C/D" becomes "C/D".
            if (end.split("/").length == 3) {
                if (end.split("/")[0].equals(end.split("/")[1])) {
                    tv_end_city.setText(end.split("/")[0] + "/" + end.split("/")[2]);
                } else {
                    tv_end_city.setText(end);
                }
            } else if (end.split("/").length == 2) {
                tv_end_city.setText(end);
            }
        }
        if (!TextUtils.isEmpty(specialLineOpenReponse.getConsignerAddr())) {
            tv_start_loc.setText(specialLineOpenReponse.getConsignerAddr());
        }
        if (!TextUtils.isEmpty(specialLineOpenReponse.getReceiverAddr())) {
            tv_end_loc.setText(specialLineOpenReponse.getReceiverAddr());
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // bindHolder builds a one-line summary of weight, volume and count, along with the name,
        // freight and a row number.
        myCommonAdapter = new MyCommonAdapter<SpecialLineQueryGoods>(goodses, this, R.layout.speciallinedetaillistitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, SpecialLineQueryGoods bean, int position) {
                String goods = "";
                // Each quantity is added only when it is non-empty and parses to a non-zero
                // number. For example, weight "0", volume "2.5" and number "3" give "2.5方 3件".
                if (!TextUtils.isEmpty(bean.getGoodsWeight()) && Double.valueOf(bean.getGoodsWeight()) != 0) {
                    goods = goods + bean.getGoodsWeight() + "KG ";
                }
                if (!TextUtils.isEmpty(bean.getGoodsVolume()) && Double.valueOf(bean.getGoodsVolume()) != 0) {
                    goods = goods + bean.getGoodsVolume() + "方 ";
                }
                if (!TextUtils.isEmpty(bean.getGoodsNumber()) && Double.valueOf(bean.getGoodsNumber()) != 0) {
                    goods = goods + bean.getGoodsNumber() + "件";
                }

                holder.setText(R.id.tv_spe_detail_name, bean.getGoodsName());
                holder.setText(R.id.tv_spe_detail_goods, goods);
                holder.setText(R.id.tv_spe_detail_fee, "运费: " + bean.getShipAmount() + "元");
                // Adapter positions start at 0, so the displayed row number is position + 1.
                holder.setText(R.id.tv_number, (position + 1) + "");
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
        // The insurance fee line is chosen by whether a declared value exists, not by the fee
        // itself. Without one, both texts show fixed zero amounts.
        if (!TextUtils.isEmpty(specialLineOpenReponse.getDeclareValue())) {
            tv_detail_baojia.setText("保价费: " + specialLineOpenReponse.getBaoJiaFee() + "元");
            tv_detail_baojia_behind.setText("(声明价值: " + specialLineOpenReponse.getDeclareValue() + "元)");
        } else {
            tv_detail_baojia.setText("保价费: " + "0.00元");
            tv_detail_baojia_behind.setText("(声明价值: " + "0.00元)");
        }
        // Likewise, the handling fee is shown only when a collection-on-delivery amount exists;
        // otherwise both texts show zero.
        if (!TextUtils.isEmpty(specialLineOpenReponse.getDaiShouHuoKuanFee())) {
            tv_shouxufee.setText("手续费: " + specialLineOpenReponse.getShouXuFee() + "元");
            tv_shouxufeebehind.setText("(代收货款费: " + specialLineOpenReponse.getDaiShouHuoKuanFee() + "元)");
        } else {
            tv_shouxufee.setText("手续费: " + "0.00元");
            tv_shouxufeebehind.setText("(代收货款费: " + "0.00元)");
        }
        // Each of the remaining fees falls back to a literal "0.00" when its string is empty.
        if (!TextUtils.isEmpty(specialLineOpenReponse.getXinXiFee())) {
            tv_spe_detail_infofee.setText("信息费: " + specialLineOpenReponse.getXinXiFee() + "元");
        } else {
            tv_spe_detail_infofee.setText("信息费: " + "0.00元");
        }
        if (!TextUtils.isEmpty(specialLineOpenReponse.getSongHuoFee())) {
            tv_spe_detail_songhuofee.setText("送货费: " + specialLineOpenReponse.getSongHuoFee() + "元");
        } else {
            tv_spe_detail_songhuofee.setText("送货费: " + "0.00元");
        }
        if (!TextUtils.isEmpty(specialLineOpenReponse.getTiHuoFee())) {
            tv_spe_detail_tihuofee.setText("提货费: " + specialLineOpenReponse.getTiHuoFee() + "元");
        } else {
            tv_spe_detail_tihuofee.setText("提货费: " + "0.00元");
        }
        if (!TextUtils.isEmpty(specialLineOpenReponse.getHuiDanFee())) {
            tv_spe_detail_huidanfee.setText("回单费: " + specialLineOpenReponse.getHuiDanFee() + "元");
        } else {
            tv_spe_detail_huidanfee.setText("回单费: " + "0.00元");
        }

        String xianfuFee = specialLineOpenReponse.getXianfuFee();
        String daofuFee = specialLineOpenReponse.getDaofuFee();
        String huifuFee = specialLineOpenReponse.getHuifuFee();
        // The prepay part is appended whenever it is non-empty, even if it is zero, while the
        // other two parts need a non-zero value. For example, 100, "0" and 50 give "付款方式:
        // 现付100/回付50". With an empty prepay and 30 on arrival, the text reads "付款方式: /到付30".
        String way = "付款方式: ";
        if (!TextUtils.isEmpty(xianfuFee)) {
            way = way + "现付" + xianfuFee;
        }
        if (!TextUtils.isEmpty(daofuFee) && Double.valueOf(daofuFee) != 0) {
            way = way + "/到付" + daofuFee;
        }
        if (!TextUtils.isEmpty(huifuFee) && Double.valueOf(huifuFee) != 0) {
            way = way + "/回付" + huifuFee;
        }
        tv_spe_detail_way.setText(way);

        String remark = specialLineOpenReponse.getRemark();
        // An empty remark leaves the view untouched. A lone ";" shows as "无". Otherwise one
        // semicolon is stripped, the leading one if present and else a trailing one, so ";a;b"
        // becomes "a;b" and "a;" becomes "a".
        if (!TextUtils.isEmpty(remark)) {
            if (remark.equals(";")) {
                remark = "无";
            } else {
                if (remark.startsWith(";")) {
                    remark = remark.substring(1);
                } else if (remark.endsWith(";")) {
                    remark = remark.substring(0, remark.length() - 1);
                }
            }

            tv_spe_detail_other.setText("其他要求: " + remark);
        }

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //地理编码查询回调
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // An empty address list only logs, so latlng_start stays null; no route is
                    // requested and onclickLine keeps showing its loading toast.
                    if (result.getGeocodeAddressList().size() == 0) {
                        log.e("出发地经纬度解析失败");
                        return;
                    }
                    // Only the first candidate address is used.
                    double latitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();//纬度
                    double longitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();//经度
                    latlng_start = new LatLonPoint(latitude, longitude);
                    // Whichever geocode callback runs second finds both points set and starts the
                    // route search. The log text here refers to the destination having been
                    // resolved earlier.
                    if (latlng_start != null && latlng_end != null) {
                        log.e("目的地先解析成功");
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                latlng_start, latlng_end);
                        // The query carries the mode argument 2 and leaves the remaining arguments
                        // null or empty.
                        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                                null, "");
                        mRouteSearch.calculateDriveRouteAsyn(query);
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }
        });
        geocoderSearchEnd.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //地理编码查询回调
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result.getGeocodeAddressList().size() == 0) {
                        log.e("目的地地经纬度解析失败");
                        return;
                    }
                    double latitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();//纬度
                    double longitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();//经度
                    // Mirror of the start listener: it stores the end point and starts the route
                    // only if the start point is already known.
                    latlng_end = new LatLonPoint(latitude, longitude);
                    if (latlng_start != null && latlng_end != null) {
                        log.e("出发地先解析成功");
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                latlng_start, latlng_end);
                        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                                null, "");
                        mRouteSearch.calculateDriveRouteAsyn(query);
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

        });
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // errorCode is not examined; a null result, null paths or an empty path list
                // simply leaves the distance text unchanged.
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        final DrivePath drivePath = result.getPaths()
                                .get(0);
                        // After unbind in onDestroy, ButterKnife sets the view fields to null, so
                        // a route result arriving later returns here.
                        if (drivePath == null || tv_distance == null) {
                            return;
                        }
                        // The distance arrives in metres. It is divided by 1000 and rounded
                        // half-up to two decimals, e.g. 12346 m becomes 12.346, which shows as
                        // 12.35.
                        BigDecimal b = new BigDecimal(drivePath.getDistance() / 1000.0F);
                        log.e("distance:" + drivePath.getDistance() / 1000.0F);
                        double distance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_distance.setText("距离:" + distance + "公里");
                    }
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult rideRouteResult, int i) {

            }
        });
        ResolveAddresses();
    }

    @OnClick(R.id.rl_specialline_info)
    public void onclickSpecialLineInfo() {
        // Toggles the divider line and the info block together and swaps the arrow drawable to
        // match the new state.
        if (isHide) {
            isHide = false;
            v_line.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            iv_specialline_info_arrow.setBackgroundResource(R.drawable.zhe_down);
        } else {
            isHide = true;
            v_line.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            iv_specialline_info_arrow.setBackgroundResource(R.drawable.zhe_up);
        }
    }

    @OnClick(R.id.ll_line)
    public void onclickLine() {
        // Mileage calculation needs both geocoded points; until both callbacks have succeeded, a
        // tap only shows a loading toast.
        if (latlng_start != null && latlng_end != null) {
            Intent intent = new Intent(this, MileageCalculationActivity.class);
            // The points are passed as extras together with the raw site strings, not the
            // shortened texts shown in the city views.
            intent.putExtra("latlng_start", latlng_start);
            intent.putExtra("latlng_end", latlng_end);
            intent.putExtra("start", specialLineOpenReponse.getSendSite());
            intent.putExtra("end", specialLineOpenReponse.getRecvSite());
            startActivity(intent);
        } else {
            toast("加载中");
        }
    }

    private void ResolveAddresses() {
        // Each query joins the site and the detailed address with a space and passes an empty
        // city. The two requests run concurrently, so their callbacks can arrive in either order.
        GeocodeQuery query = new GeocodeQuery((specialLineOpenReponse.getSendSite() + " " + specialLineOpenReponse.getConsignerAddr()), "");
        geocoderSearch.getFromLocationNameAsyn(query); // 设置异步地理编码请求
        GeocodeQuery queryEnd = new GeocodeQuery((specialLineOpenReponse.getRecvSite() + " " + specialLineOpenReponse.getReceiverAddr()), "");
        geocoderSearchEnd.getFromLocationNameAsyn(queryEnd); // 设置异步地理编码请求
    }

    @Override
    protected int getLayoutId() {
        return R.layout.speciallinedetail;
    }

    @Override
    protected String showTitle() {
        // Returns an empty string; the visible title is set directly on tv_title in initView.
        return "";
    }
}
