/*
 * Shows a driving route between two points passed in the launching intent and compares three
 * routing strategies: shortest distance, default (under the time tab) and cheapest. init sends
 * three AMap drive searches at once, and each reply goes through setMap. setMap caches the result
 * by mode, writes that route's distance in kilometres to the mode's label, and redraws the map
 * only if the mode matches the selected tab held in type. The three tab click handlers change
 * type, recolour the labels and replay the cached result for that mode. A loading dialog shown at
 * start closes on the shortest-distance reply or on destroy.
 */
package com.melsavex.tms.shipper.MVP.MileageCalculation.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evtevia.View.LoadingView;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.MileageCalculation.Presenter.MileageCalculationPresenter;
import com.melsavex.tms.shipper.MVP.NearbyInfo.View.DrivingRouteOverlay;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.MapUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;

/**
 * 里程计算界面
 */

public class MileageCalculationActivity extends BaseActivity<MileageCalculationPresenter, MileageCalculationActivity> implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_distance_title)
    TextView tv_distance_title;

    @BindView(R.id.tv_time_title)
    TextView tv_time_title;

    @BindView(R.id.tv_money_title)
    TextView tv_money_title;

    @BindView(R.id.tv_title)
    TextView tv_title;// 公共标题

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left; // 标题栏左部

    /**
     * Map controller taken from mapView once in init; it is also the guard that stops init's body
     * from running twice.
     */
    private AMap aMap;

    /**
     * One RouteSearch per strategy, each with its own listener, so every reply already knows its
     * mode without inspecting the result.
     */
    private RouteSearch mRouteSearch1;
    private RouteSearch mRouteSearch2;
    private RouteSearch mRouteSearch3;
    /**
     * Created in initProgressDialog and set back to null on dismiss, so null means no dialog is
     * up.
     */
    private LoadingView pd; //缓冲界面

    private Unbinder unbinder;
    /**
     * The currently selected tab. setMap draws on the map only for results whose mode equals it.
     * It starts at 0, so the shortest-distance route is drawn as soon as it arrives.
     */
    private int type = 0;// 0.最短距离 1.时间最短 2.金额最少
    /**
     * Last successful result for each mode, kept so that tapping a tab can redraw without a new
     * search. Each stays null until a reply with at least one path arrives.
     */
    private DriveRouteResult driveRouteResult1;
    private DriveRouteResult driveRouteResult2;
    private DriveRouteResult driveRouteResult3;


    @Override
    protected MileageCalculationPresenter getPresenter() {
        return new MileageCalculationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mileagecalculation;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    /**
     * Order matters. Views are bound before anything touches mapView, mapView.onCreate runs before
     * init asks it for the map, and the dialog is created after the three searches are sent.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        mapView.onCreate(savedInstanceState);
        init(); // 高德地图sdk集成，需要的代码
        initProgressDialog();
    }

    // 高德地图sdk集成，需要的代码
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // 高德地图sdk集成，需要的代码
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    // 高德地图sdk集成，需要的代码
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 高德地图sdk集成，需要的代码
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the map is destroyed. Unbinding then nulls all bound
        // views, which makes setMap ignore searches that finish afterward.
        super.onDestroy();
        dismissProgressDialog();
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Binds the annotated views and makes the left area of the title bar close the screen. The
     * title text set here is replaced later in init.
     */
    private void initView() {
        unbinder = ButterKnife.bind(this);// ButterKnife,绑定注解框架
        ll_btn_left.setVisibility(View.VISIBLE);
        tv_title.setText("里程计算");

        ll_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs its body only while aMap is null, so repeated calls neither fetch the map again nor
     * resend queries.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings(); // 比例尺、缩放控件及指南针不显示
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);

            //起点和终点的经纬度及地址
            LatLonPoint latLonPoint_start = getIntent().getParcelableExtra("latlng_start");
            LatLonPoint latLonPoint_end = getIntent().getParcelableExtra("latlng_end");
            // Both addresses are slash-separated text and the coordinates are LatLonPoint
            // parcelable extras; the launching intent must supply all four keys.
            String start = getIntent().getStringExtra("start");
            String end = getIntent().getStringExtra("end");

            String start_sub = "";
            // Keeps the first two segments when there are more than two: "A/B/C" becomes "A/B",
            // while "A/B" stays whole. An empty or null value passes through unchanged.
            if (!TextUtils.isEmpty(start) && start.split("/").length > 2) {
                start_sub = start.split("/")[0] + "/" + start.split("/")[1];
            } else {
                start_sub = start;
            }

            String end_sub = "";
            // Same trimming as for the start address.
            if (!TextUtils.isEmpty(end) && end.split("/").length > 2) {
                end_sub = end.split("/")[0] + "/" + end.split("/")[1];
            } else {
                end_sub = end;
            }

            // Replaces the fixed title set in initView with "start -> end", e.g. "A/B -> C/D".
            tv_title.setText(start_sub + " -> " + end_sub);

            // 最短距离
            mRouteSearch1 = new RouteSearch(this);
            // Only the drive callback does any work; the bus, walk and ride callbacks are empty
            // because only drive queries are sent.
            mRouteSearch1.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult1, int rCode) {
                    // Only this listener closes the loading dialog. It closes once the
                    // shortest-distance reply arrives, whatever the state of the other two
                    // searches.
                    dismissProgressDialog();
                    setMap(driveRouteResult1, rCode, 0);
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                }
            });
            RouteSearch.FromAndTo fromAndTo1 = new RouteSearch.FromAndTo(latLonPoint_start, latLonPoint_end);
            // The DrivingShortDistance strategy feeds mode 0 and the distance tab.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo1, RouteSearch.DrivingShortDistance, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个表示驾车模式
            // Requests go out back to back without waiting. setMap sorts replies by the mode
            // passed from each listener, not by the order they arrive.
            mRouteSearch1.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            // 最短时间
            mRouteSearch2 = new RouteSearch(this);
            mRouteSearch2.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult2, int rCode) {
                    // Mode 1 result; this listener leaves the loading dialog alone.
                    setMap(driveRouteResult2, rCode, 1);
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                }
            });
            RouteSearch.FromAndTo fromAndTo2 = new RouteSearch.FromAndTo(latLonPoint_start, latLonPoint_end);
            // The time tab is fed by the DrivingDefault strategy.
            RouteSearch.DriveRouteQuery query2 = new RouteSearch.DriveRouteQuery(fromAndTo2, RouteSearch.DrivingDefault, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个表示驾车模式
            mRouteSearch2.calculateDriveRouteAsyn(query2);// 异步路径规划驾车模式查询

            // 最少金额
            mRouteSearch3 = new RouteSearch(this);
            mRouteSearch3.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult3, int rCode) {
                    // Mode 2 result, shown under the money tab.
                    setMap(driveRouteResult3, rCode, 2);
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                }
            });
            RouteSearch.FromAndTo fromAndTo3 = new RouteSearch.FromAndTo(latLonPoint_start, latLonPoint_end);
            // The DrivingSaveMoney strategy feeds mode 2.
            RouteSearch.DriveRouteQuery query3 = new RouteSearch.DriveRouteQuery(fromAndTo3, RouteSearch.DrivingSaveMoney, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个表示驾车模式
            mRouteSearch3.calculateDriveRouteAsyn(query3);// 异步路径规划驾车模式查询

        }
    }

    /**
     * Each RouteSearch in init gets its own anonymous listener, so these activity-level callbacks
     * are not the ones registered there and stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    /**
     * 设置地图
     * @param driveRouteResult 驾车路径规划结果
     * @param rCode 返回码
     * @param type 0.最短距离 1.最短时间 2.最少金额
     */
    private void setMap(DriveRouteResult driveRouteResult, int rCode, int type) {
        // Views are unbound once the activity is destroyed.
        if (tv_distance == null) {
            // All bound views are cleared together, so tv_distance alone stands for the rest.
            return;
        }
        // Any code other than success drops the reply silently: no label, no cache and no map
        // change.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) { // 解析result获取规划路径
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                // Caching happens only when at least one path exists, so a tab tap never replays
                // an empty result.
                if (driveRouteResult.getPaths().size() > 0) {
                    // The parameter type names the result's mode and shadows the field of the same
                    // name, which holds the selected tab.
                    if (type == 0) {
                        this.driveRouteResult1 = driveRouteResult;
                    } else if (type == 1) {
                        this.driveRouteResult2 = driveRouteResult;
                    } else {
                        this.driveRouteResult3 = driveRouteResult;
                    }
                    // Only the first path is used, both for the label and for the drawing.
                    DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }

                    // Converts metres to kilometres rounded half-up to two places. For example,
                    // 12340 m gives 12.34, and 1500 m gives 1.50, which doubleValue prints as 1.5,
                    // so the label reads "1.5公里". The float is widened exactly, so rounding works
                    // on its binary approximation.
                    BigDecimal b = new BigDecimal(drivePath.getDistance() / 1000f);
                    double round = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    // Each mode writes its route's distance in kilometres to its own label, so all
                    // three labels fill in whichever tab is selected.
                    if (type == 0) {
                        tv_distance.setText(round + "公里");
                    } else if (type == 1) {
                        tv_time.setText(round + "公里");
                    } else {
                        tv_money.setText(round + "公里");
                    }

                    // Past this point only the selected mode touches the map, so a reply for
                    // another mode cannot replace the route being viewed.
                    if (this.type != type) {
                        return;
                    }

                    // Clearing first keeps a single route on screen when tabs are switched, since
                    // each call builds a fresh overlay.
                    aMap.clear();// 清理地图上的所有覆盖物
                    // Built from the first path and the result's start and target positions.
                    DrivingRouteOverlay drivingRouteOverlay1 = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay1.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay1.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay1.removeFromMap();
                    drivingRouteOverlay1.addToMap();
                    drivingRouteOverlay1.zoomToSpan();

                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = MapUtil.getFriendlyTime(dur) + "(" + MapUtil.getFriendlyLength(dis) + ")";
                    int taxiCost = (int) driveRouteResult.getTaxiCost();
                } else if (driveRouteResult != null) {
                    driveRouteResult.getPaths();
                }
            }
        }
    }


    /**
     * 距离
     */
    @OnClick(R.id.ll_distance)
    public void onclick_distance() {
        // Setting type before calling setMap lets the cached result pass its mode check and
        // redraw.
        type = 0;

        //设置文字颜色
        tv_distance_title.setTextColor(getResources().getColor(R.color.btn_blue));
        tv_time_title.setTextColor(getResources().getColor(R.color.car_samll));
        tv_money_title.setTextColor(getResources().getColor(R.color.car_samll));

        // The selected title and value turn btn_blue; the other two take car_samll for titles and
        // takephoto_pop for values.
        tv_distance.setTextColor(getResources().getColor(R.color.btn_blue));
        tv_time.setTextColor(getResources().getColor(R.color.takephoto_pop));
        tv_money.setTextColor(getResources().getColor(R.color.takephoto_pop));


        // If the reply has not arrived yet, only the colours change. Because type now matches,
        // setMap draws the route when the reply comes.
        if (driveRouteResult1 != null) {
            setMap(driveRouteResult1, AMapException.CODE_AMAP_SUCCESS, 0);
        }
    }

    /**
     * 时间
     */
    @OnClick(R.id.ll_time)
    public void onclick_time() {
        // Same steps as the distance handler, for mode 1 and its cached result.
        type = 1;
        //设置文字颜色
        tv_time_title.setTextColor(getResources().getColor(R.color.btn_blue));
        tv_distance_title.setTextColor(getResources().getColor(R.color.car_samll));
        tv_money_title.setTextColor(getResources().getColor(R.color.car_samll));

        tv_time.setTextColor(getResources().getColor(R.color.btn_blue));
        tv_distance.setTextColor(getResources().getColor(R.color.takephoto_pop));
        tv_money.setTextColor(getResources().getColor(R.color.takephoto_pop));


        if (driveRouteResult2 != null) {
            setMap(driveRouteResult2, AMapException.CODE_AMAP_SUCCESS, 1);
        }
    }

    /**
     * 金钱
     */
    @OnClick(R.id.ll_money)
    public void onclick_money() {
        // Same steps again, for mode 2.
        type = 2;
        //设置文字颜色
        tv_money_title.setTextColor(getResources().getColor(R.color.btn_blue));
        tv_time_title.setTextColor(getResources().getColor(R.color.car_samll));
        tv_distance_title.setTextColor(getResources().getColor(R.color.car_samll));


        //设置文字颜色
        tv_money.setTextColor(getResources().getColor(R.color.btn_blue));
        tv_time.setTextColor(getResources().getColor(R.color.takephoto_pop));
        tv_distance.setTextColor(getResources().getColor(R.color.takephoto_pop));


        if (driveRouteResult3 != null) {
            setMap(driveRouteResult3, AMapException.CODE_AMAP_SUCCESS, 2);
        }
    }


    /*创建缓冲进度对话框*/
    private void initProgressDialog() {
        // Builds and shows the dialog only when none is up; setCancelable(false) is set so the
        // user cannot cancel it before the first reply.
        if (pd == null) {
            pd = new LoadingView(this, R.style.AlertDialog, false);
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    /*关闭缓冲进度对话框*/
    private void dismissProgressDialog() {
        // Nulling pd makes a second call a no-op, which happens when both the listener and
        // onDestroy dismiss the dialog.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
}
