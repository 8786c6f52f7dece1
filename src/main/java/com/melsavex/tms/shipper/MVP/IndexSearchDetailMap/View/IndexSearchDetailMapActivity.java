/*
 * Shows a truck route on an AMap map between two points passed in the launching intent. init reads
 * the points and starts an asynchronous truck route search, then shows a blocking loading dialog.
 * initView sets the title, wires the back button and configures the map. onTruckRouteSearched
 * closes the dialog, draws the first returned path with TruckRouteColorfulOverLay and zooms to fit
 * it. The MapView receives each Activity lifecycle call, and onDestroy detaches the search
 * listener before the map is destroyed.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.View;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.evtevia.View.LoadingView;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.View.TruckRouteColorfulOverLay;
import com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.Presenter.IndexSearchDetailMapPresenter;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexSearchDetailMapActivity  extends BaseActivity<IndexSearchDetailMapPresenter,IndexSearchDetailMapActivity> implements RouteSearch.OnTruckRouteSearchListener{
    private Unbinder unbinder;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private AMap aMap;     //地图对象
    private RouteSearch mRouteSearch;                            //路线规划
    private LoadingView pd;     //等待框
    private boolean isSign;        //判断当前是否是签到显示图标

    List<LatLonPoint> listp=new ArrayList<>();
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;

    @Override
    protected IndexSearchDetailMapPresenter getPresenter() {
        return new IndexSearchDetailMapPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.searchmap;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 绑定Activity
        unbinder=ButterKnife.bind(this);
        // MapView must receive onCreate before mapView.getMap() is used in initView.
        mapView.onCreate(savedInstanceState);
        // init starts the asynchronous search before initView assigns aMap. The result callback
        // dereferences aMap, so it relies on the result arriving after initView has returned.
        init();
        initView();

    }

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
        if (mRouteSearch != null) {
            // Detaching the listener keeps a search result that arrives after destruction from
            // drawing on a destroyed map.
            mRouteSearch.setOnTruckRouteSearchListener(null);
        }
        // Closing the dialog here stops it outliving the Activity when the search never returns.
        dismissProgressDialog();
        mapView.onDestroy();
        // 解除绑定
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * 界面
     */
    private void initView() {
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v->finish());
        tv_title.setText("物流动态");

        // 设置地图样式
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false); // 控制比例尺控件是否显示
            uiSettings.setZoomControlsEnabled(false); // 控制缩放按钮是否显示
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false); // 控制默认的定位按钮是否显示

        }
    }

    /**
     * 数据初始化
     */
    private void init() {
        latLonPointstart = getIntent().getParcelableExtra("start");
        latLonPointend = getIntent().getParcelableExtra("end");
        // isSign defaults to true when the extra is absent. Its value is handed to the overlay's
        // addToMap when the route is drawn.
        isSign=getIntent().getBooleanExtra("isSign",true);
        listp = getIntent().getParcelableArrayListExtra("list");
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setOnTruckRouteSearchListener(this);
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(
                latLonPointstart, latLonPointend);

        // The mode value 1 and the final argument 2 are passed through exactly as given. The null
        // means there are no waypoints.
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(
                ft, 1, null, 2);// 第一个参数表示算路的起点和终点，第二个参数表示算路的模式，第三个参数表示途经点
        mRouteSearch.calculateTruckRouteAsyn(query);
        // The dialog is shown after the request is sent. onTruckRouteSearched dismisses it
        // whatever the result.
        initProgressDialog();
    }
    LatLonPoint latLonPointstart;
    LatLonPoint latLonPointend;
    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int i) {
        // The dialog is dismissed before the result code is checked, so a failed or empty search
        // still clears it. On failure nothing is drawn.
        dismissProgressDialog();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                // Only the first returned path is drawn, even when the search returns several.
                TruckPath path = result.getPaths().get(0);
                if(path==null){
                    return;
                }
                aMap.clear();  //每一次算路默认清除原来的线路
                TruckRouteColorfulOverLay truckRouteOverlay = new TruckRouteColorfulOverLay(
                        this, aMap, path,
                        result.getStartPos(),
                        result.getTargetPos(),null);
                // Clearing the overlay and disabling colourful lines come before addToMap, so the
                // route is drawn as a single-colour line.
                truckRouteOverlay.removeFromMap();
                truckRouteOverlay.setIsColorfulline(false);
                truckRouteOverlay.addToMap(isSign);
                // Moves the camera so the whole route, from start to target, fits on screen.
                truckRouteOverlay.zoomToSpan();
            }
        }
    }
    /**
     * 显示进度条
     */
    private void initProgressDialog() {
        // The null check makes sure only one dialog exists at a time. dismissProgressDialog resets
        // pd to null, so the next call creates a fresh dialog.
        if (pd == null) {
            pd = new LoadingView(this, R.style.AlertDialog,false);
            pd.setCancelable(false); // 点击屏幕不能取消加载框
            if(!pd.isShowing()){
                pd.show();
            }
        }

    }

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        // Safe to call repeatedly: after the first call pd is null and later calls do nothing.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
}
