/*
 * Shows places of one kind around the user, both on a map and in a list. initData sets up the map,
 * the route search and the list, then local asks for one location fix; its listener calls search,
 * whose result arrives in onPoiSearched and fills the markers and the list. A row tap calls route,
 * and onDriveRouteSearched swaps the drawn DrivingRouteOverlay. The whole flow runs through
 * callbacks, so myPoint and the adapter must exist before the results that use them arrive.
 */
package com.melsavex.tms.shipper.MVP.NearbyInfo.View;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.NearbyInfo.Presenter.NearbyInfoPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.MapUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 附近信息: places of one kind (extra "name": 仓库, 工业园, 物流公司, 停车场, 餐饮 or 住宿) around the
 * user. One location fix gives the centre (上海市 when there is none); the map search lists the
 * places within 20 km, nearest first, and marks them on the map. A row tap draws the driving route
 * from the user to that place.
 */
public class NearbyInfoActivity extends BaseActivity<NearbyInfoPresenter, NearbyInfoActivity>
        implements PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;

    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.list_null)
    TextView list_null;

    /** Centre and city used when no location fix arrives. */
    private static final LatLonPoint DEFAULT_POINT = new LatLonPoint(31.2304, 121.4737);
    /**
     * Passed as the query city when the fix fails.
     */
    private static final String DEFAULT_CITY = "上海市";
    /** Search radius in metres. */
    private static final int RADIUS = 20000;

    private Unbinder unbinder;
    private AMap aMap;
    /**
     * The intent's "name" extra, used both as the title and as the search keyword.
     */
    private String name;
    /** The search centre, and the start of every route. Null until the location callback. */
    private LatLonPoint myPoint;
    private MyCommonAdapter<PoiItem> myCommonAdapter;
    private RouteSearch routeSearch;
    /**
     * The route on screen, kept so that the next route can remove it first; null until the first
     * route is found.
     */
    private DrivingRouteOverlay drivingRouteOverlay;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.nearbyinfo;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected NearbyInfoPresenter getPresenter() {
        return new NearbyInfoPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());
        // mapView.onCreate must run before getMap.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // This activity is the route listener, so the results of calculateDriveRouteAsyn arrive in
        // onDriveRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        initList();
        // local goes last because its callback chain ends in onPoiSearched, which needs the
        // adapter that initList creates.
        local();
    }

    // 高德地图sdk集成，需要的代码
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            // The client is stopped before it is destroyed, and setting the field to null keeps a
            // second pass from touching a destroyed client.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // mapView.onDestroy has to run before unbind, because unbind sets mapView to null.
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; onPoiSearched later hands it the search result through
        // setData.
        myCommonAdapter = new MyCommonAdapter<PoiItem>(null, this, R.layout.nearbyinfoitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, PoiItem poiItem, int position) {
                holder.setText(R.id.tv_nearby_title, poiItem.getTitle());
                holder.setText(R.id.tv_nearby_address, poiItem.getSnippet());
                // getDistance is the distance the search reports for the place, formatted for
                // display by MapUtil.getFriendlyLength.
                holder.setText(R.id.tv_nearby_distance, MapUtil.getFriendlyLength(poiItem.getDistance()));
                LinearLayout ll_nearby_item = holder.getView(R.id.ll_nearby_item);
                // A new listener is set on each bind and captures this row's item, so a recycled
                // row routes to the place it shows now.
                ll_nearby_item.setOnClickListener(v -> route(poiItem));
            }
        };
        recyclerView.setAdapter(myCommonAdapter);
    }

    /**
     * Takes one location fix; its callback starts the search.
     */
    private void local() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // The listener is set before startLocation so that the fix cannot arrive unheard.
        mLocationClient.setLocationListener(mAMapLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //该方法默认为false，true表示单次定位；
        mLocationOption.setOnceLocation(true);
        // Address data is requested so that the fix carries the city that search passes to the
        // query.
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * A failed fix searches around the default city instead.
     */
    AMapLocationListener mAMapLocationListener = location -> {
        // An error code of 0 marks a good fix; a null location or any other code takes the default
        // branch.
        if (null != location && location.getErrorCode() == 0) {
            search(new LatLonPoint(location.getLatitude(), location.getLongitude()), location.getCity());
        } else {
            search(DEFAULT_POINT, DEFAULT_CITY);
        }
    };

    /**
     * Marks and centres the map on the point, then searches the places of this screen's kind
     * within RADIUS of it.
     */
    private void search(LatLonPoint point, String city) {
        // myPoint is set before the search starts, and rows appear only after this search answers,
        // so route never runs while myPoint is null.
        myPoint = point;
        LatLng latLng = MapUtil.convertToLatLng(point);
        aMap.addMarker(new MarkerOptions().position(latLng).title("我的位置"));
        // 11 is the AMap zoom level the camera uses around the centre.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));

        // The keyword is the screen's name, the empty type sets no category, and the city bounds
        // the query.
        PoiSearch.Query query = new PoiSearch.Query(name, "", city);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Limits results to a circle of RADIUS metres, 20 km, around the point.
        poiSearch.setBound(new PoiSearch.SearchBound(point, RADIUS));
        poiSearch.setOnPoiSearchListener(this);
        // Runs in the background; the result comes back in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // list_null is null once unbind has run, so a result that arrives after onDestroy is
        // dropped here instead of touching cleared views.
        if (list_null == null) {
            return;
        }
        // pois stays null on a failed code or a null result, and that case is shown the same way
        // as an empty list.
        List<PoiItem> pois = null;
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            pois = poiResult.getPois();
        }
        if (pois == null || pois.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
            for (PoiItem poiItem : pois) {
                // Each place gets a marker with its title and address, beside the 我的位置 marker
                // added in search.
                aMap.addMarker(new MarkerOptions().position(MapUtil.convertToLatLng(poiItem.getLatLonPoint()))
                        .title(poiItem.getTitle()).snippet(poiItem.getSnippet()));
            }
        }
        // setData receives null after a failure, the same value shown as empty above.
        myCommonAdapter.setData(pois);
    }

    /**
     * Not used: only searchPOIAsyn is called, and its results come to onPoiSearched.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    /**
     * 驾车路线: from the search centre to the tapped place.
     */
    private void route(PoiItem poiItem) {
        // The route starts at the search centre, which is the default point when the fix failed,
        // not the user's position.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(myPoint, poiItem.getLatLonPoint());
        // Uses the DrivingDefault strategy with no waypoints, no areas to avoid and no road to
        // avoid.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");
        // Answers asynchronously in onDriveRouteSearched; a second tap before then starts another
        // query, and each answer replaces the route drawn before it.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Replaces the route drawn before, if any, with the first path found; a failed search leaves
     * the map as it is.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS || driveRouteResult == null
                || driveRouteResult.getPaths() == null || driveRouteResult.getPaths().size() == 0) {
            return;
        }
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        // Start and end come from the result itself, not from the tapped row.
        drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
                driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.setIsColorfulline(false);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
    }

    /**
     * Bus, walk and ride searches are never started here; these empty bodies only satisfy the
     * RouteSearch listener interface.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }
}
