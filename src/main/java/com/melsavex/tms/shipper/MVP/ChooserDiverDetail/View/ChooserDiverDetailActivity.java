/*
 * Shows one driver's details. It first fills the screen from Intent extras, then asks the
 * presenter for the full record and redraws from the response in setDiverDetail. That includes an
 * AMap marker and an address taken from the record or from an asynchronous reverse geocode. The
 * token from SharedPreferences gates the phone number, calling and following. Without a token
 * those actions open the login screen for a result, and a result code of 50 or an IndexEventsss of
 * type 50 rereads the token and reloads the record. MapView lifecycle calls are forwarded from the
 * Activity's own callbacks.
 */
package com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Model.DiverDetailResponse;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Presenter.ChooserDiverDetailPresenter;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.Event.IndexEventsss;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooserDiverDetailActivity extends BaseActivity<ChooserDiverDetailPresenter, ChooserDiverDetailActivity> implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
    /**
     * An empty value means not logged in; it is reread after a login result or event so the gates
     * update without restarting the screen.
     */
    private String token;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_diverdetail_name)
    TextView tv_diverdetail_name;
    @BindView(R.id.tv_diverdetail_number)
    TextView tv_diverdetail_number;
    @BindView(R.id.tv_diverdetail_carLawId)
    TextView tv_diverdetail_carLawId;
    @BindView(R.id.tv_diverdetail_carType)
    TextView tv_diverdetail_carType;
    @BindView(R.id.iv_diver_auditStatus)
    ImageView iv_diver_auditStatus;
    @BindView(R.id.tv_diverdetail_transaction)
    TextView tv_diverdetail_transaction;
    @BindView(R.id.iv_nofollow)
    ImageView iv_nofollow;
    @BindView(R.id.tv_register_time)
    TextView tv_register_time;
    @BindView(R.id.tv_diverdetail_address)
    TextView tv_diverdetail_address;
    @BindView(R.id.iv_diveroline)
    ImageView iv_diveroline;

    private Unbinder unbinder;
    /**
     * Latest server record; null until the first response arrives, and onclick_follow does nothing
     * while it is null.
     */
    private DiverDetailResponse diverDetailResponse;
    private AMap aMap;
    private String diverPhone;
    /**
     * Mirrors the star icon. It is set from the record's isLike and by the follow and cancel
     * callbacks.
     */
    private boolean isFollow;
    /**
     * Taken from the Intent once and reused for every reload of the record.
     */
    private String diverId;
    /**
     * Created in initView and used by setDiverDetail to reverse-geocode when the record has no
     * locAddr.
     */
    private GeocodeSearch geocoderSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.chooserdiverdetail;
    }

    @Override
    protected ChooserDiverDetailPresenter getPresenter() {
        return new ChooserDiverDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so the subscriber method runs only while the
        // screen exists.
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding must come before mapView.onCreate and init, since both use the bound views.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mapView.onCreate(savedInstanceState);
        // The token is read before init because init shows the phone from the Intent only when a
        // token is present.
        token = SharedPreferencesUtil.getSP(this, "token");
        init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        EventBus.getDefault().unregister(this);
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is reread on every result. The record is reloaded only when resultCode is 50,
        // whatever the requestCode was.
        token = SharedPreferencesUtil.getSP(this, "token");
        if (resultCode == 50) {
            presenter.loadDiverDetailRequest(diverId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseDiverDetailEventBus(IndexEventsss indexEventsss) {
        token = SharedPreferencesUtil.getSP(this, "token");
        // Same reload path as onActivityResult, triggered by an event of type 50 and delivered on
        // the main thread.
        if (indexEventsss.getType() == 50) {
            presenter.loadDiverDetailRequest(diverId);
        }
    }

    private void initView() {
        geocoderSearch = new GeocodeSearch(this);

        tv_title.setText("司机详情");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result 1 with an empty Intent, the same as the hardware back key in
                // onKeyDown.
                ChooserDiverDetailActivity.this.setResult(1, new Intent());
                ChooserDiverDetailActivity.this.finish();
            }
        });
        /**
         * 地图设置
         */
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnInfoWindowClickListener(this);
            // This activity builds the marker's info window view in getInfoWindow.
            aMap.setInfoWindowAdapter(this);
            UiSettings uiSettings = aMap.getUiSettings();
            // Hides the scale, zoom, compass and my-location controls, leaving only the marker and
            // its window.
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }

    /**
     * Draws the single driver marker and centres the camera on it; it relies on
     * diverDetailResponse already being set by setDiverDetail.
     */
    private void addMarkersToMap(LatLng latLng) {
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mapmarker);
        // An onLine of "0" swaps in the offline icon; an empty or any other value keeps the
        // default.
        if (!TextUtils.isEmpty(diverDetailResponse.getOnLine()) && diverDetailResponse.getOnLine().equals("0")) {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mapmarker_off);
        }
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(mBitmap)).position(latLng).draggable(true);//可拖拽
        // Clearing first means a reload after login leaves one marker rather than stacking a
        // second one.
        aMap.clear();
        // Opening the window right away makes AMap call getInfoWindow for its view.
        aMap.addMarker(markerOptions).showInfoWindow();
        // CameraPosition takes target, zoom, tilt and bearing: zoom 18, tilt 8 and bearing 0 here.
        CameraPosition cameraPosition = new CameraPosition(latLng, 18, 8, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        changeCamera(cameraUpdate);
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Fills the views from Intent extras so the screen shows something before the server answers,
     * then requests the full record.
     */
    private void init() {
        String diverName = getIntent().getStringExtra("diverName");
        diverPhone = getIntent().getStringExtra("diverPhone");
        String diverCarLawId = getIntent().getStringExtra("diverCarLawId");
        String auditStatus = getIntent().getStringExtra("auditStatus");
        diverId = getIntent().getStringExtra("diverId");
        tv_diverdetail_name.setText(diverName);
        // With a phone but no token, the number view keeps its layout text; setDiverDetail later
        // replaces it with a login prompt.
        if (TextUtils.isEmpty(diverPhone)) {
            tv_diverdetail_number.setText("");
        } else {
            if (!TextUtils.isEmpty(token)) {
                tv_diverdetail_number.setText("" + diverPhone);
            }
        }
        if (TextUtils.isEmpty(diverCarLawId)) {
            tv_diverdetail_carLawId.setText("");
        } else {
            tv_diverdetail_carLawId.setText("" + diverCarLawId);
        }
        // The audit badge is hidden only for a non-empty status other than "1"; an empty status
        // leaves it as laid out.
        if (!TextUtils.isEmpty(auditStatus) && !auditStatus.equals("1")) {
            iv_diver_auditStatus.setVisibility(View.GONE);
        }
        presenter.loadDiverDetailRequest(diverId);
    }


    /**
     * Without a token, opens login with request code 50 and stops. Without a record, does nothing.
     * Otherwise sends a cancel or a follow depending on isFollow.
     */
    @OnClick(R.id.iv_nofollow)
    public void onclick_follow() {
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.putExtra("isfinish", "50");
            startActivityForResult(intent, 50);
            return;
        }
        if (diverDetailResponse == null) {
            return;
        }
        // isFollow changes only when the request succeeds; setFollow and setCancelFollow update
        // both the icon and the flag.
        if (isFollow) {
            // Cancel sends carId with the record id, while follow sends carId with driverId.
            presenter.loadcancelFollow(diverDetailResponse.getCarId(),diverDetailResponse.getId());
        } else {
            presenter.loadFollow(diverDetailResponse.getCarId(),diverDetailResponse.getDriverId());
        }
    }

    /**
     * Login-gated like following. Dials diverPhone, which comes from the Intent until
     * setDiverDetail replaces it with the record's mobile, even if that is empty.
     */
    @OnClick(R.id.tv_diverdetail_number)
    public void callDiver() {
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.putExtra("isfinish", "50");
            startActivityForResult(intent, 50);
            return;
        }
        Util.Call(this,diverPhone);

    }

    /**
     * Success callback for the detail request. The cast assumes the presenter passes a
     * DiverDetailResponse, and every later use of diverDetailResponse depends on this assignment.
     */
    public void setDiverDetail(Object uploadIdCardResponseObject) {
        diverDetailResponse = (DiverDetailResponse) uploadIdCardResponseObject;
        diverPhone=diverDetailResponse.getDriverMobile();
        tv_diverdetail_name.setText(diverDetailResponse.getDriverName());
        // transactionCount is an int, so a missing count shows as 0.
        tv_diverdetail_transaction.setText("交易次数  " + diverDetailResponse.getTransactionCount() + "次");
        // Without a token, any number shown from the Intent is replaced by a login prompt.
        if (!TextUtils.isEmpty(token)) {
            if (TextUtils.isEmpty(diverDetailResponse.getDriverMobile())) {
                tv_diverdetail_number.setText("");
            } else {
                tv_diverdetail_number.setText("" + diverDetailResponse.getDriverMobile());
            }
        }else {
            tv_diverdetail_number.setText("地址:请登录后查看");
        }
        // The car type is built only when a plate exists. Container type comes first and size is
        // appended with no separator, and either part is skipped when empty.
        if (TextUtils.isEmpty(diverDetailResponse.getCarLawId())) {
            tv_diverdetail_carLawId.setText("车牌暂无");
        } else {
            tv_diverdetail_carLawId.setText(diverDetailResponse.getCarLawId());

            String carType = "";
            if (!TextUtils.isEmpty(diverDetailResponse.getContainerType())) {
                carType = carType + diverDetailResponse.getContainerType();
            }
            if (!TextUtils.isEmpty(diverDetailResponse.getCarSize())) {
                carType = carType + diverDetailResponse.getCarSize();
            }
            tv_diverdetail_carType.setText(carType);
        }
        if (!TextUtils.isEmpty(diverDetailResponse.getAuditStatus()) && !diverDetailResponse.getAuditStatus().equals("1")) {
            iv_diver_auditStatus.setVisibility(View.GONE);
        }
        // An empty isLike leaves isFollow and the icon unchanged; any non-empty value other than
        // "like" counts as not followed.
        if (!TextUtils.isEmpty(diverDetailResponse.getIsLike())) {
            if (diverDetailResponse.getIsLike().equals("like")) {
                iv_nofollow.setBackgroundResource(R.drawable.car_start);
                isFollow = true;
            } else {
                iv_nofollow.setBackgroundResource(R.drawable.car_e_start);
                isFollow = false;
            }
        }
        // Example: createTime "A-B-C t" splits to "A-B-C", then to A, B, C, and the label becomes
        // "A-B" plus the register suffix. The label is set only when there are at least two dash
        // parts.
        if (!TextUtils.isEmpty(diverDetailResponse.getCreateTime())) {
            String[] timesplit = diverDetailResponse.getCreateTime().split(" ");
            if (timesplit != null) {
                String[] dateSplit = timesplit[0].split("-");
                if (dateSplit != null && dateSplit.length > 1) {
                    tv_register_time.setText(dateSplit[0] + "-" + dateSplit[1] + " 注册");
                }
            }
        }
        // The online indicator appears only for a non-empty onLine, with "0" showing the offline
        // image and anything else the online one.
        if (!TextUtils.isEmpty(diverDetailResponse.getOnLine())) {
            iv_diveroline.setVisibility(View.VISIBLE);
            if (diverDetailResponse.getOnLine().equals("0")) {
                iv_diveroline.setBackgroundResource(R.drawable.diveroffline);
            } else {
                iv_diveroline.setBackgroundResource(R.drawable.diveronline);
            }
        }
        // The map is hidden when either coordinate is null or both are exactly 0. A single zero
        // coordinate is still plotted.
        if (diverDetailResponse.getLatitude() != null && diverDetailResponse.getLongitude() != null) {
            if (diverDetailResponse.getLatitude() == 0 && diverDetailResponse.getLongitude() == 0) {
                mapView.setVisibility(View.GONE);
            } else {
                addMarkersToMap(new LatLng(diverDetailResponse.getLatitude(), diverDetailResponse.getLongitude()));
                /**
                 * 给地图上标注地址
                 */
                if (!TextUtils.isEmpty(diverDetailResponse.getLocAddr())) {
                    tv_diverdetail_address.setText(diverDetailResponse.getLocAddr());
                } else {
                    // Reverse-geocodes the point within a 200 m radius in AMap's own coordinate
                    // system; the answer arrives asynchronously in the listener below.
                    LatLonPoint latLonPoint = new LatLonPoint(diverDetailResponse.getLatitude(), diverDetailResponse.getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    //异步查询
                    geocoderSearch.getFromLocationAsyn(query);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int code) {
                            // Only a success code updates the text. Any exception while reading
                            // the result is caught and the text left as it was, and an empty
                            // address also leaves it.
                            if (code == AMapException.CODE_AMAP_SUCCESS) {
                                try {
                                    String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                                    log.e("formatAddress:" + formatAddress);
                                    if (!TextUtils.isEmpty(formatAddress)) {
                                        tv_diverdetail_address.setText(formatAddress);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                }
            }
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * Flag and icon change together only after the server confirms, so the next tap sends a
     * cancel.
     */
    public void setFollow(Object object) {
        toast("关注成功");
        isFollow = true;
        iv_nofollow.setBackgroundResource(R.drawable.car_start);
    }

    /**
     * Mirror of setFollow: the next tap sends a follow.
     */
    public void setCancelFollow(Object object) {
        toast("取消关注成功");
        isFollow = false;
        iv_nofollow.setBackgroundResource(R.drawable.car_e_start);
    }

    @Override
    protected String showTitle() {
        return "";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down and returns result 1, matching the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(1, new Intent());
            ChooserDiverDetailActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh window view each time AMap asks. The address is replaced by a login prompt
     * when there is no token, and the offline time line appears only when onLine is "0".
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoView = getLayoutInflater().inflate(R.layout.diverdetailpop, null);
        TextView tv_address = (TextView) infoView.findViewById(R.id.tv_address);
        if (TextUtils.isEmpty(token)) {
            tv_address.setText("请登录后查看");
        } else {
            tv_address.setText(diverDetailResponse.getLocAddr());
        }
        TextView tv_offlinetime = (TextView) infoView.findViewById(R.id.tv_offlinetime);
        if (!TextUtils.isEmpty(diverDetailResponse.getOnLine()) && diverDetailResponse.getOnLine().equals("0")) {
            tv_offlinetime.setVisibility(View.VISIBLE);
            tv_offlinetime.setText("离线时间:" + diverDetailResponse.getLocTimeStr());
        }
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }
}
