/*
 * Shows one transport order's details and its vehicle track on a map. initData binds views, starts
 * the map view, sets up the list and map, then asks the presenter for the order using the intent's
 * id and taskId. setOrderDetailData fills the text fields and requests the trail, and
 * setTrailPositionData requests the live position before drawing, so the three loads run as a
 * chain. The fields latlng, diverPhone, state and li are filled by the data setters and read later
 * by the map click, which hands them to the driver-position screen.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.View;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.DiverLocalPostion.View.DiverLocalPostionActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.TaskOrderItem;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailResponse;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderTimeDetails;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.TRAILReponse;
import com.melsavex.tms.shipper.MVP.OrderDetail.Presenter.OrderDetailPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailActivity>
{
	@BindView(R.id.tv_car_time)
	TextView tv_car_time;  // 装货时间
	
	@BindView(R.id.tv_orderdetail_time)
	TextView tv_orderdetail_time;
	
	@BindView(R.id.tv_start_city)
	TextView tv_start_city;
	
	@BindView(R.id.tv_orderdetail_transportId)
	TextView tv_orderdetail_transportId;
	
	@BindView(R.id.tv_start_loc)
	TextView tv_start_loc; // 装货地点
	
	@BindView(R.id.tv_end_city)
	TextView tv_end_city;
	
	@BindView(R.id.tv_end_loc)
	TextView tv_end_loc; // 卸货地点
	
	@BindView(R.id.tv_detail_model)
	TextView tv_detail_model; // 车型
	
	@BindView(R.id.map)
	TextureMapView mapView;
	
	@BindView(R.id.tv_pickup_info)
	TextView tv_pickup_info; // 提货信息
	
	
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.ll_btn_left)
	AutoLinearLayout ll_btn_left;
	
	@BindView(R.id.sv_all)
	ScrollView sv_all;
	
	@BindView(R.id.ll_order_info)
	LinearLayout ll_order_info; // 点击展开的订单信息
	
	@BindView(R.id.rl_order_info)
	RelativeLayout rl_order_info;
	
	@BindView(R.id.v_order)
	View v_order;
	
	@BindView(R.id.iv_order_info_arrow)
	ImageView iv_order_info_arrow; // 点击展开小圈
	
	@BindView(R.id.tv_expect_price)
	TextView tv_expect_price; // 运费
	
	@BindView(R.id.tv_cashPayment)
	TextView tv_cashPayment; // 现付
	
	@BindView(R.id.tv_beforehandPayment)
	TextView tv_beforehandPayment; // 预付
	
	@BindView(R.id.tv_arrivePayment)
	TextView tv_arrivePayment; // 到付
	
	@BindView(R.id.tv_receiptPayment)
	TextView tv_receiptPayment; // 回单付
	
	@BindView(R.id.tv_oilCardDeposit)
	TextView tv_oilCardDeposit; // 油卡押金
	
	@BindView(R.id.tv_order_diver)
	TextView tv_order_diver; // 司机
	
	@BindView(R.id.tv_gooods_other)
	TextView tv_gooods_other; // 其他要求
	
	@BindView(R.id.tv_car_number)
	TextView tv_car_number; // 车牌号

	@BindView(R.id.ll_contract_order_box)
	View ll_contract_order_box; // 合同单框
    @BindView(R.id.ll_contract_order_carnumber_box)
	View ll_contract_order_carnumber_box; // 合同单车牌号框

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
	
	private List<OrderTimeDetails> details;
	/**
	 * Starts collapsed; each tap on rl_order_info flips it together with the visibility of the
	 * extra order rows.
	 */
	private boolean isOpen=false;
	private TimeLineAdapter mTimeLineAdapter;
	private Unbinder unbinder;
	private AMap aMap;
	private String diverPhone;
	private MyLocationStyle myLocationStyle;
	private LatLng latlng;
	private String taskId;
	/**
	 * Trail points are only ever appended, never cleared, so a second trail response adds its
	 * points after the first. It is created as an ArrayList so the cast in the map click listener
	 * holds.
	 */
	private List<LatLng> li = new ArrayList<>();
	/**
	 * Operation code of the first timeline entry, set only when a trail is drawn; stays null
	 * otherwise and is passed on as is.
	 */
	private String state;
	
	@Override
	protected OrderDetailPresenter getPresenter()
	{
		return new OrderDetailPresenter();
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.orderdetail;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState)
	{
		SampleApplicationLike.activityUtil.addActivity(this);
		// Views must be bound before anything below touches them, including mapView.
		unbinder = ButterKnife.bind(this);
		// The map view needs the saved state on creation and then every lifecycle call forwarded,
		// as the overrides below do.
		mapView.onCreate(savedInstanceState);
		initView();
		init();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
		mapView.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
		mapView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters this screen from the shared activity list that initData added it to.
		SampleApplicationLike.activityUtil.removeActivity(this);
		mapView.onDestroy();
		if (unbinder != null)
		{
			unbinder.unbind();
		}
	}
	
	private void initView()
	{
		tv_title.setText("订单详情");
		ll_btn_left.setVisibility(View.VISIBLE);
		ll_btn_left.setOnClickListener(v -> finish());
		myLocationStyle = new MyLocationStyle();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setHasFixedSize(true);
		// details is still null here; the real timeline list is handed over later through setData.
		mTimeLineAdapter = new TimeLineAdapter(details);
		mRecyclerView.setAdapter(mTimeLineAdapter);
		//加了这一句避免getFocus()，使scrollView直接为起切点
		mRecyclerView.setFocusable(false);
		// On the first call aMap is always null, so the settings below are applied once to the map
		// just obtained.
		if (aMap == null)
		{
			aMap = mapView.getMap();
			UiSettings settings = aMap.getUiSettings();
			//隐藏地图缩放按钮
			settings.setScaleControlsEnabled(false);
			settings.setZoomControlsEnabled(false);
			settings.setCompassEnabled(false);
			settings.setMyLocationButtonEnabled(false);
			// With all gestures off the map cannot be panned or zoomed here and acts as a static
			// preview; a tap opens the full driver-position screen instead.
			settings.setScrollGesturesEnabled(false);
			settings.setAllGesturesEnabled(false);
		}
		
		// Sends the latest live position, driver phone, order state and the whole trail to the
		// next screen. Any of these may still be null or empty if the tap comes before the
		// matching response has been handled.
		aMap.setOnMapClickListener(lng -> {
			Intent i = new Intent(this,DiverLocalPostionActivity.class);
			Bundle b = new Bundle();
			b.putParcelable("diver",latlng);
			b.putString("diverPhone",diverPhone);
			b.putString("state",state);
			b.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) li);
			i.putExtras(b);
			startActivity(i);
		});
	}
	
	private void init()
	{
		//获得页面传值
		taskId = getIntent().getStringExtra("taskId");
		// id and taskId both go to the detail request, while only taskId is kept for the later
		// trail and live-position requests.
		String id = getIntent().getStringExtra("id");
        // Without the extra this defaults to false, which hides both contract-order boxes below.
        boolean isContractOrder = getIntent().getBooleanExtra("isContractOrder",false);
		presenter.loadOrderDetail(id,taskId);
		rl_order_info.setOnClickListener(v -> {
			if (isOpen)
			{
				isOpen = false;
				ll_order_info.setVisibility(View.GONE);
				v_order.setVisibility(View.GONE);
				iv_order_info_arrow.setBackgroundResource(R.drawable.zhe_down);
			} else
			{
				isOpen = true;
				ll_order_info.setVisibility(View.VISIBLE);
				v_order.setVisibility(View.VISIBLE);
				iv_order_info_arrow.setBackgroundResource(R.drawable.zhe_up);
			}
		});
		ll_contract_order_box.setVisibility(isContractOrder ? View.VISIBLE : View.GONE);
		ll_contract_order_carnumber_box.setVisibility(isContractOrder ? View.VISIBLE : View.GONE);
	}

	/**
	 * 在地图上添加marker
	 */
	private void addMarkersToMap(LatLng latlng)
	{
		// Decodes the start icon on every call; this marker always goes on the first trail point.
		Bitmap bt = BitmapFactory.decodeResource(this.getResources(), R.drawable.map_start);
		MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bt)).position(latlng).draggable(true);
		aMap.addMarker(markerOptions);
	}

	/**
	 * 在地图上添加marker
	 */
	private void addMarkersToMap2(LatLng latlng)
	{
		Bitmap bt = BitmapFactory.decodeResource(this.getResources(), R.drawable.map_end);
		MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bt)).position(latlng).draggable(true);
		aMap.addMarker(markerOptions);
	}

	/**
	 * changeCamera 移动地图视角
	 */
	private void changeCamera(CameraUpdate update)
	{
		// Moves the view at once, with no animation.
		aMap.moveCamera(update);
	}

	public void setOrderDetailData(Object data)
	{
		// The caller must pass an OrderDetailResponse; any other type fails the cast.
		OrderDetailResponse orderDetailResponse = (OrderDetailResponse) data;
		details = orderDetailResponse.getDetails();
		diverPhone = orderDetailResponse.getDriverMobile();
		tv_orderdetail_transportId.setText("订单号: " + orderDetailResponse.getTaskId());
		tv_orderdetail_time.setText(orderDetailResponse.getTaskTime());
		
		String startSite = orderDetailResponse.getStartSite();
		String endSite = orderDetailResponse.getEndSite();
		// Site strings are split on "/" into parts. With three parts, a repeated first part is
		// dropped: "A/A/B" shows "A/B", while "A/B/C" shows "A/B". Two parts show unchanged, and
		// any other count keeps the full string set first.
		if (!TextUtils.isEmpty(startSite))
		{
			tv_start_city.setText(startSite);
			if (startSite.split("/").length == 3)
			{
				if (startSite.split("/")[0].equals(startSite.split("/")[1]))
				{
					tv_start_city.setText(startSite.split("/")[0] + "/" + startSite.split("/")[2]);
				} else
				{
					tv_start_city.setText(startSite.split("/")[0] + "/" + startSite.split("/")[1]);
				}
			} else if (orderDetailResponse.getStartSite().split("/").length == 2)
			{
				tv_start_city.setText(startSite.split("/")[0] + "/" + startSite.split("/")[1]);
			}
		}
		
		if (!TextUtils.isEmpty(endSite))
		{
			tv_end_city.setText(endSite);
			if (endSite.split("/").length == 3)
			{
				if (endSite.split("/")[0].equals(endSite.split("/")[1]))
				{
					tv_end_city.setText(endSite.split("/")[0] + "/" + endSite.split("/")[2]);
				} else
				{
					tv_end_city.setText(endSite.split("/")[0] + "/" + endSite.split("/")[1]);
				}
			} else if (endSite.split("/").length == 2)
			{
				tv_end_city.setText(endSite.split("/")[0] + "/" + endSite.split("/")[1]);
			}
		}
		tv_start_loc.setText(orderDetailResponse.getStartAddress());
		tv_end_loc.setText(orderDetailResponse.getEndAddress());
		
		String car_len = "车型车长: ";
		if (!TextUtils.isEmpty(orderDetailResponse.getCarSize()))
		{
			car_len = "车型车长: " + orderDetailResponse.getCarSize();
		}
		if (!TextUtils.isEmpty(orderDetailResponse.getCarType()))
		{
			car_len += " " + orderDetailResponse.getCarType();
		}
		tv_detail_model.setText(car_len);
		
		
		// Chooses the label from substrings of the pick-up start time, tested in order so the
		// first match wins; if none matches, or the start time is empty, it stays 全天.
		String time_quantum = "全天"; //装货时间段
		if (!TextUtils.isEmpty(orderDetailResponse.getPickGoodsDateStart()))
		{
			time_quantum = "全天";
			if (orderDetailResponse.getPickGoodsDateStart().contains("6:00"))
			{
				time_quantum = "上午";
			} else if (orderDetailResponse.getPickGoodsDateStart().contains("12:00"))
			{
				time_quantum = "下午";
			} else if (orderDetailResponse.getPickGoodsDateStart().contains("18:00"))
			{
				time_quantum = "晚上";
			}
		}
		if (TextUtils.isEmpty(orderDetailResponse.getPickGoodsDate()))
		{
			tv_car_time.setText("装货时间:");
		} else
		{
			// Keeps only the text before the first space of the pick-up date and adds the period
			// label, so "D T" becomes "D 上午" when the start time contains "6:00".
			tv_car_time.setText("装货时间: " + orderDetailResponse.getPickGoodsDate().split(" ")[0] + " " + time_quantum);
		}
		
		// Only the first goods item is shown; an empty goods list throws here.
		TaskOrderItem pickUpInfoResponse = (TaskOrderItem) orderDetailResponse.getGoodsItem().get(0);
		String pickupinfo = "货品信息: ";
		if (!TextUtils.isEmpty(pickUpInfoResponse.getGoodsName()))
		{
			pickupinfo = "货品信息" + ": " + pickUpInfoResponse.getGoodsName() + "";
		}
		if (!TextUtils.isEmpty(pickUpInfoResponse.getGoodsWeight()))
		{
			// Weight, volume and count must be numeric text or Double.valueOf throws; a zero value
			// is left out. With name N, weight "0" and volume "2.5" the line reads "货品信息: N 2.5方".
			if (Double.valueOf(pickUpInfoResponse.getGoodsWeight()) != 0)
			{
				pickupinfo += " " + pickUpInfoResponse.getGoodsWeight() + "吨";
			}
		}
		if (!TextUtils.isEmpty(pickUpInfoResponse.getGoodsVolume()))
		{
			if (Double.valueOf(pickUpInfoResponse.getGoodsVolume()) != 0)
			{
				pickupinfo += " " + pickUpInfoResponse.getGoodsVolume() + "方";
			}
		}
		if (!TextUtils.isEmpty(pickUpInfoResponse.getGoodsNumber()))
		{
			if (Double.valueOf(pickUpInfoResponse.getGoodsNumber()) != 0)
			{
				pickupinfo += " " + pickUpInfoResponse.getGoodsNumber() + "件";
			}
		}
		tv_pickup_info.setText(pickupinfo);
		if (TextUtils.isEmpty(orderDetailResponse.getTaskFee()))
		{
			tv_expect_price.setText("运费:" + "暂无");
		} else
		{
			tv_expect_price.setText("运费: " + orderDetailResponse.getTaskFee() + "元");
		}
		String cashPayment = orderDetailResponse.getCashPayment();
		String beforehandPayment = orderDetailResponse.getBeforehandPayment();
		String arrivePayment = orderDetailResponse.getArrivePayment();
		String receiptPayment = orderDetailResponse.getReceiptPayment();
		String vehicleNo = orderDetailResponse.getCarNo();
		String oilCardDeposit=orderDetailResponse.getOilCardDeposit();
		// Missing amounts, or the literal text "null", show as 0, but an empty string is kept and
		// shows as empty.
		if (cashPayment == null || "null".equals(cashPayment))
		{
			cashPayment = "0";
		}
		if (beforehandPayment == null || "null".equals(beforehandPayment))
		{
			beforehandPayment = "0";
		}
		if (arrivePayment == null || "null".equals(arrivePayment))
		{
			arrivePayment = "0";
		}
		if (receiptPayment == null || "null".equals(receiptPayment))
		{
			receiptPayment = "0";
		}
		if (oilCardDeposit == null || "null".equals(oilCardDeposit))
		{
			oilCardDeposit = "0";
		}
		// A missing plate number shows as an empty value rather than 0.
		if (vehicleNo == null || "null".equals(vehicleNo))
		{
			vehicleNo = "";
		}
		tv_cashPayment.setText("现付: " + cashPayment);
		tv_beforehandPayment.setText("预付: " + beforehandPayment);
		tv_arrivePayment.setText("到付: " + arrivePayment);
		tv_receiptPayment.setText("回单付: " + receiptPayment);
		tv_oilCardDeposit.setText("油卡押金: " + oilCardDeposit);
		tv_car_number.setText("车牌号: " + vehicleNo);
		
		if (TextUtils.isEmpty(orderDetailResponse.getDriverName()))
		{
			tv_order_diver.setText("司机:");
		} else
		{
			tv_order_diver.setText("司机: " + orderDetailResponse.getDriverName());
		}
		String goods_other = "";
		if (!TextUtils.isEmpty(orderDetailResponse.getUnloadWay()))
		{
			// Unloading method comes first and the remark follows after a space, so a remark
			// without an unloading method starts with a space.
			goods_other = goods_other + (orderDetailResponse.getUnloadWay());
		}
		if (!TextUtils.isEmpty(orderDetailResponse.getRemark()))
		{
			goods_other = goods_other + " " + (orderDetailResponse.getRemark());
		}
		
		if (TextUtils.isEmpty(goods_other))
		{
			goods_other = "暂无";
		}
		tv_gooods_other.setText(goods_other);
		
		List<OrderTimeDetails> timeDetails = orderDetailResponse.getDetails();
		// An empty or missing timeline leaves the adapter with whatever data it already holds.
		if (timeDetails != null && timeDetails.size() > 0)
		{
			mTimeLineAdapter.setData(timeDetails);
		}
		
		// Starts the next load in the chain; the trail request reuses the taskId read in init.
		presenter.trailPosition(taskId);
	}

	public void setRealPositionData(Object data)
	{
		TRAILReponse trailReponse = (TRAILReponse) data;
		// A null response leaves the previous live position and markers as they were.
		if(trailReponse == null){
			return;
		}
		if(!TextUtils.isEmpty(trailReponse.getLat()) && !TextUtils.isEmpty(trailReponse.getLon())){
			// Both coordinates must be present and numeric. The parsed point replaces latlng, so
			// the map click sends the newest position, but each call adds another car marker
			// without removing the old one.
			latlng = new LatLng(Double.valueOf(trailReponse.getLat()),Double.valueOf(trailReponse.getLon()));
			Bitmap bt = BitmapFactory.decodeResource(this.getResources(),R.drawable.mapmarker); //小车位置
			MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bt)).position(latlng).draggable(true);
			aMap.addMarker(markerOptions);
		}else{
			log.e("经纬度为空");
		}
	}

	public void setTrailPositionData(Object data)
	{
		// Requested before the empty-list check, so the live position is loaded even when there is
		// no trail.
		presenter.loadRealPosition(taskId);
		List<TRAILReponse> listArr = (List<TRAILReponse>) data;
		if (listArr == null || listArr.size() == 0)
		{
			return;
		}

		for (int i = 0; i < listArr.size(); i++)
		{
			// Each point needs numeric latitude and longitude text, or Double.valueOf throws
			// partway through and the points parsed so far stay in li.
			LatLng latLng = new LatLng(Double.valueOf(listArr.get(i).getLat()), Double.valueOf(listArr.get(i).getLon()));
			li.add(latLng);
		}

		// Centers on the last trail point at zoom 18 with a 30-degree tilt and north-up bearing.
		LatLng latLng2 = li.get(li.size() - 1);
		changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng2, 18, 30, 0)));
		// Draws the whole accumulated trail in red, start marker on its first point.
		aMap.addPolyline((new PolylineOptions()).addAll(li).color(Color.RED));
		addMarkersToMap(li.get(0));
		// Uses details from the order response, so this relies on setOrderDetailData having run
		// first; the end marker goes on the last trail point only when the first timeline entry
		// reads 已签收.
		if(details!=null && details.size() > 0){
			state = details.get(0).getOpCode();
			if(details.get(0).getOpCode().equals("已签收")){
				addMarkersToMap2(li.get(li.size() - 1));
			}
		}
		
	}
	
	@Override
	protected String showTitle()
	{
		return "";
	}
}
