/*
 * Shows the detail of one shipment looked up by bill: the title, the start and destination cities,
 * the goods lines, a timeline of tracking records, and a small non-interactive map with a truck
 * route. init reads the stored token and userId and the intent extras, registers this activity for
 * truck-route results, asks the presenter for the detail and prepares two geocoders. setData takes
 * the detail response, fills both adapters, collects the record points and the signed flag, then
 * either geocodes the place names or calls setRouteLine directly. setRouteLine starts an async
 * truck route query whose callback draws the first path, and a map tap opens a full map screen.
 * The map's lifecycle calls are forwarded from the activity's own.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse.Goods;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse.SearchDetailResponse;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Model.Reponse.TimeDetail;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.Presenter.IndexSearchDetailPresenter;
import com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.View.IndexSearchDetailMapActivity;
import com.melsavex.tms.shipper.MVP.LookReceipt.View.LookReceiptActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields carry state between the detail response, the two geocode callbacks, the route callback
 * and the map click handler, all of which run on this one activity.
 */
public class IndexSearchDetailActivity extends BaseActivity<IndexSearchDetailPresenter,IndexSearchDetailActivity>
implements RouteSearch.OnTruckRouteSearchListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerView_goods;
    private TimeLineSearchAdapter mTimeLineSearchAdapter;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Starts empty so the goods adapter has a list before any response, and setData replaces it.
     */
    private List<Goods> goodsList=new ArrayList<>();
    /**
     * Stays null until setData assigns the response's records.
     */
    private List<TimeDetail> recordList;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_title_order)
    TextView tv_title_order;
    @BindView(R.id.ll_all)  //详情布局
    LinearLayout ll_all;
    @BindView(R.id.ll_station)
    LinearLayout ll_station;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private GeocodeSearch geocoderSearch,geocoderSearchEnd;
    private String token,userId,bill,id,syscode;
    /**
     * Set to -1 when the intent has no "type" extra.
     */
    private int type;
    /**
     * Starts true and is cleared in setData when there is no token or the creator differs from
     * userId, then passed to the timeline adapter.
     */
    private boolean isShow=true;
    private Unbinder unbinder;
    //当前订单详情跟踪纬度
    private double latitudeStart,longitudeStart;
    private double latitudeEnd,longitudeEnd;
    /**
     * Copied in setData only when both driver coordinates are nonzero, and used as the route end
     * while unsigned.
     */
    private double diverLatitude,diverLongitude;
    LatLonPoint latLonPointstart,latLonPointend;
    /**
     * One point per tracking record, appended in setData and handed to the full map screen.
     */
    List<LatLonPoint> listp=new ArrayList<>();
    /**
     * Becomes true once any record status contains "签收" and is never reset, so it chooses the
     * route end and is passed to the overlay.
     */
    private boolean isSign=false;

    @Override
    protected int getLayoutId() {
        return R.layout.indexsearchdetail;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected IndexSearchDetailPresenter getPresenter() {
        return new IndexSearchDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come first because mapView is a bound field, and init runs before initView
        // because the title uses bill read in init.
        unbinder= ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps a route result that arrives after destroy from reaching this
        // activity.
        if (mRouteSearch != null) {
            mRouteSearch.setOnTruckRouteSearchListener(null);
        }
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind(); //ButterKnife解绑
        }
    }

    private void initView(){
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(view -> {
            // Returns result code 100 with an empty intent before closing.
            setResult(100,new Intent());
            finish();
        });
        tv_title.setText(bill);

        // Controls and all gestures are turned off so the map works as a preview, and taps are
        // handled by the click listener set in setRouteLine.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setScaleControlsEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setScrollGesturesEnabled(false);
            mUiSettings.setAllGesturesEnabled(false);

        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        // recordList is still null here, and the records arrive later through setData.
        mTimeLineSearchAdapter=new TimeLineSearchAdapter(recordList);
        mRecyclerView.setAdapter(mTimeLineSearchAdapter);
        mRecyclerView.setFocusable(false);

        recyclerView_goods.setItemAnimator(new DefaultItemAnimator());
        recyclerView_goods.setLayoutManager(new LinearLayoutManager(this));
        myCommonAdapter=new MyCommonAdapter<Goods>(goodsList,this,R.layout.searchdetailgoods) {
            @Override
            public void bindHolder(MyCommonHolder holder, Goods data, int pos) {
                ImageView iv_goods=(ImageView) holder.getView(R.id.iv_goods);
                // Only the first row shows the icon, while INVISIBLE keeps the space on other rows
                // so the text stays aligned.
                if(pos==0){
                    iv_goods.setVisibility(View.VISIBLE);
                }else {
                    iv_goods.setVisibility(View.INVISIBLE);
                }
                // Each part is skipped when empty or zero and ends with a space, e.g. name
                // "Steel", weight "2.5", volume "0", number "10" gives "Steel 2.5吨 10件 ".
                String str="";
                if(!TextUtils.isEmpty(data.getGoodName()))
                     str=data.getGoodName()+" ";
                if(!TextUtils.isEmpty(data.getGoodWeight())&&Double.valueOf(data.getGoodWeight())!=0)
                     str +=data.getGoodWeight()+"吨"+" ";
                if(!TextUtils.isEmpty(data.getVolumeWeight())&&Double.valueOf(data.getVolumeWeight())!=0)
                    str +=data.getVolumeWeight()+"方"+" ";
                if(!TextUtils.isEmpty(data.getNumber())&&Integer.valueOf(data.getNumber())!=0)
                    str +=data.getNumber()+"件"+" ";
                holder.setText(R.id.tv_detail_goods, str);
            }
        };
        recyclerView_goods.setAdapter(myCommonAdapter);
    }
    private void init(){
        token= SharedPreferencesUtil.getSP(this,"token");
        userId= SharedPreferencesUtil.getSP(this,"userId");
        bill=getIntent().getStringExtra("bill");
        syscode=getIntent().getStringExtra("syscode");
        id = getIntent().getStringExtra("id");
        // The detail request goes out before the geocoders below exist, and setData uses them only
        // in its geocoding path.
        type=getIntent().getIntExtra("type",-1);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setOnTruckRouteSearchListener(this);

        presenter.serarchDetail(bill,syscode,type,id);
        //获得起终点 经纬度
        geocoderSearch=new GeocodeSearch(this);
        geocoderSearchEnd=new GeocodeSearch(this);
        // Takes the first match as the start point, and an empty match list is only logged, so no
        // route is drawn.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result.getGeocodeAddressList().size() == 0) {
                        log.e("无法解析经纬度");
                    } else {
                        latitudeStart=result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();//纬度
                        longitudeStart=result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();//经度
                        // Whichever of the two geocode callbacks finishes second triggers the
                        // route, since only then are both ends nonzero.
                        if(latitudeEnd!=0&&longitudeEnd!=0){
                            setRouteLine(latitudeStart,longitudeStart,latitudeEnd,longitudeEnd);
                        }
                    }
                }
            }
        });
        // Mirrors the start geocoder for the destination, with the same first-match rule.
        geocoderSearchEnd.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result.getGeocodeAddressList().size() == 0) {
                        log.e("无法解析经纬度");
                    } else {
                        latitudeEnd=result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();//纬度
                        longitudeEnd=result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();//经度
                        if(latitudeStart!=0&&longitudeStart!=0){
                            setRouteLine(latitudeStart,longitudeStart,latitudeEnd,longitudeEnd);
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the detail layout visible, then fills it from the response and picks how the route
     * endpoints are found.
     */
    public void setData(Object response) {
        ll_all.setVisibility(View.VISIBLE);
        SearchDetailResponse searchDetailResponse= (SearchDetailResponse) response;
        // Turns off isShow when not logged in or when the current user did not create the record.
        if(TextUtils.isEmpty(token)||!searchDetailResponse.getCreator().equals(userId))
            isShow=false;
        // The station row is hidden only when both places are empty, and if just one is empty the
        // row shows with that text blank.
        if (TextUtils.isEmpty(searchDetailResponse.getStartingPlace())&&TextUtils.isEmpty(searchDetailResponse.getDestination())){
            ll_station.setVisibility(View.GONE);
        }else {
            tv_start_city.setText(searchDetailResponse.getStartingPlace());  //起点城市
            tv_end_city.setText(searchDetailResponse.getDestination()); //终点城市
        }
        goodsList=searchDetailResponse.getGoodInfo();
        myCommonAdapter.setData(goodsList);
        recordList=searchDetailResponse.getDetails();
        // The receipt callback opens LookReceiptActivity with the response's bill id and type plus
        // the syscode from the intent.
        mTimeLineSearchAdapter.setData(recordList, isShow, new LookReceiptListener() {
            @Override
            public void onclick() {
                Intent intent=new Intent(IndexSearchDetailActivity.this, LookReceiptActivity.class);
                intent.putExtra("billId",searchDetailResponse.getBillWRId());
                intent.putExtra("sysCode",syscode);
                intent.putExtra("type",searchDetailResponse.getBillWRType());
                startActivity(intent);
            }
        });
        // Adds a point for every record and sets isSign if any status contains "签收".
        for (int i = 0; i <recordList.size(); i++) {
            LatLonPoint latLonPointend=new LatLonPoint(recordList.get(i).getLatitude(),recordList.get(i).getLongitude());
            listp.add(latLonPointend);
            if  (!TextUtils.isEmpty(recordList.get(i).getStatus())){
                if (recordList.get(i).getStatus().contains("签收")){
                    isSign=true;
                }
            }
        }
        // With a known driver position and a send site missing either coordinate, both place names
        // are geocoded and the method returns. With both send-site coordinates, the site
        // coordinates go straight to setRouteLine. With no driver position, the map and its title
        // are hidden but setRouteLine still runs.
        if(searchDetailResponse.getDriverLatitude()!=0&&searchDetailResponse.getDriverLongitude()!=0){
            diverLatitude=searchDetailResponse.getDriverLatitude();
            diverLongitude=searchDetailResponse.getDriverLongitude();
            // Either coordinate being zero counts as missing, e.g. latitude 30.1 with longitude 0
            // takes the geocoding path.
            if (searchDetailResponse.getSendSiteLatitude()==0||searchDetailResponse.getSendSiteLongitude()==0){
                GeocodeQuery query=new GeocodeQuery(searchDetailResponse.getStartingPlace(),"");
                geocoderSearch.getFromLocationNameAsyn(query);
                GeocodeQuery queryend=new GeocodeQuery(searchDetailResponse.getDestination(),"");
                geocoderSearchEnd.getFromLocationNameAsyn(queryend);
                return;
            }
        }else {
            mapView.setVisibility(View.GONE);
            tv_title_order.setVisibility(View.GONE);
        }
        setRouteLine(searchDetailResponse.getSendSiteLatitude(),searchDetailResponse.getSendSiteLongitude(),searchDetailResponse.getRecvSiteLatitude(),searchDetailResponse.getRecvSiteLongitude());
    }

    /**
     * Signed orders route from the send point to the receive point, and unsigned ones from the
     * send point to the driver position, so the recv arguments are ignored while unsigned.
     */
    private void setRouteLine(double sendLatitude,double sendLongitude,double recvLatitude,double recvLongitude){
        latLonPointstart = new LatLonPoint(sendLatitude,sendLongitude );
        if (isSign){ //已签收  显示发货城市到收货城市
            latLonPointend=new LatLonPoint(recvLatitude,recvLongitude );
        }else { //未签收显示发货地到车辆位置
            latLonPointend=new LatLonPoint(diverLatitude,diverLongitude );
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                latLonPointstart, latLonPointend);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, 1,null,
                2);
        // The route comes back asynchronously in onTruckRouteSearched.
        mRouteSearch.calculateTruckRouteAsyn(query);
        // Replaced on every call, and the handler reads the fields at tap time, so it passes the
        // latest endpoints, the signed flag and the record points.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent=new Intent(IndexSearchDetailActivity.this,IndexSearchDetailMapActivity.class);
                Bundle b=new Bundle();
                b.putParcelable("start",latLonPointstart);
                b.putParcelable("end",latLonPointend);
                b.putBoolean("isSign",isSign);
                // The cast holds because listp is created as an ArrayList.
                b.putParcelableArrayList("list",(ArrayList<? extends Parcelable>)listp);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteResult, int i) {
        // Draws only on success with at least one path, and uses the first path.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (truckRouteResult != null&&truckRouteResult.getPaths() != null) {
                if (truckRouteResult.getPaths().size() > 0) {
                    final TruckPath drivePath = truckRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Clearing first keeps repeated route results from stacking overlays.
                    aMap.clear();// 清理地图上的所有覆盖物
                    // The overlay is built from the path and the result's start and target
                    // positions, drawn with isSign passed through, then the camera is fitted to
                    // it.
                    TruckRouteColorfulOverLay drivingRouteOverlay = new TruckRouteColorfulOverLay(
                            this, aMap, drivePath,
                            truckRouteResult.getStartPos(),
                            truckRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.addToMap(isSign);
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }
    }

    /**
     * Callback handed to the timeline adapter, and setData implements onclick to open the receipt
     * screen.
     */
    interface LookReceiptListener{
        void onclick();
    }
}
