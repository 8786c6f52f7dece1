package com.melsavex.tms.shipper.MVP.DiverLocalPostion.View;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.DiverLocalPostion.Presenter.DiverLocalPostionPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * Full-screen map of an order's transport, opened by a tap on OrderDetailActivity's map. The
 * extras are "diver" (the driver's LatLng, may be null), "diverPhone", "state" (e.g. "已签收") and
 * "list" (the track as LatLng points, may be empty). It draws the track as on the order detail,
 * marks the driver, shows the state and dials the driver on 联系司机.
 */
public class DiverLocalPostionActivity extends BaseActivity<DiverLocalPostionPresenter, DiverLocalPostionActivity> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;

    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.tv_state)
    TextView tv_state;

    private Unbinder unbinder;
    private AMap aMap;
    private String diverPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.diverlocalpostion;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected DiverLocalPostionPresenter getPresenter() {
        return new DiverLocalPostionPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        tv_title.setText("司机位置");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());
        // mapView.onCreate must run before getMap.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        init();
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
        // mapView.onDestroy has to run before unbind, because unbind sets mapView to null.
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        LatLng diver = null;
        List<LatLng> list = null;
        String state = null;
        if (bundle != null) {
            diver = bundle.getParcelable("diver");
            diverPhone = bundle.getString("diverPhone");
            state = bundle.getString("state");
            list = bundle.getParcelableArrayList("list");
        }
        tv_state.setText(TextUtils.isEmpty(state) ? "" : state);

        LatLng center = diver;
        if (list != null && list.size() > 0) {
            // The track in red with the start marker, and the end marker once signed, as on the
            // order detail map.
            aMap.addPolyline(new PolylineOptions().addAll(list).color(Color.RED));
            aMap.addMarker(new MarkerOptions().position(list.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)));
            if ("已签收".equals(state)) {
                aMap.addMarker(new MarkerOptions().position(list.get(list.size() - 1))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end)));
            }
            if (center == null) {
                center = list.get(list.size() - 1);
            }
        }
        if (diver != null) {
            aMap.addMarker(new MarkerOptions().position(diver)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mapmarker)));//小车位置
        }
        // Centres on the driver, or else on the newest track point; with neither the map keeps
        // its default view.
        if (center != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
        }
    }

    /**
     * 联系司机
     */
    @OnClick(R.id.tv_call)
    public void onclick_call() {
        Util.Call(this, diverPhone);
    }
}
