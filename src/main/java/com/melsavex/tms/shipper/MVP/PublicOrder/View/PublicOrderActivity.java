/*
 * Collects a freight order on one screen (shipper, receiver, goods, vehicle, loading time, fee and
 * driver) and submits it through PublicOrderPresenter. The isChooseDivver extra picks the mode.
 * When it is true, the form is prefilled from an OrderDetailResponse if one is passed and the
 * driver can be changed. When it is false, the form is prefilled from a GoodsSourceDetailResponse,
 * fee and driver are locked, and submission goes out as an offer order. Address choices arrive
 * through onActivityResult or the presenter's default-list callbacks; both start asynchronous AMap
 * geocoding, and its listeners fill the coordinates that are sent later. Submission runs
 * commitClick, then pubRequest, then an optional offer check, then pubRequest2, which validates
 * the form and builds the GoodsSourcePubRequest.
 */
package com.melsavex.tms.shipper.MVP.PublicOrder.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.umeng.analytics.MobclickAgent;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.Event.LookOfferPubCountResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderSucessEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodItem;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailResponse;
import com.melsavex.tms.shipper.MVP.PublicOrder.Presenter.PublicOrderPresenter;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.MyView.GoodsPopup;
import com.melsavex.tms.shipper.MyView.ModelLengthPopup;
import com.melsavex.tms.shipper.MyView.OtherPopup;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Typed on its own class so the base activity can hand this activity to the presenter. The layout
 * comes from getLayoutId and the presenter from getPresenter.
 */
public class PublicOrderActivity extends BaseActivity<PublicOrderPresenter, PublicOrderActivity> {

    @BindView(R.id.tv_goodssource_start)
    TextView tv_goodssource_start;
    @BindView(R.id.tv_goodssource_end)
    TextView tv_goodssource_end;
    @BindView(R.id.tv_pub_goods)
    TextView tv_pub_goods;
    @BindView(R.id.tv_pub_model)
    TextView tv_pub_model;
    @BindView(R.id.tv_pub_other)
    TextView tv_pub_other;
    @BindView(R.id.tv_goodssource_date)
    TextView tv_goodssource_date;
    @BindView(R.id.et_goodssource_weight)
    EditText et_goodssource_weight;
    @BindView(R.id.et_goodssource_volume)
    EditText et_goodssource_volume;
    @BindView(R.id.et_goodssource_count)
    EditText et_goodssource_count;
    @BindView(R.id.tv_goodssource_diver)
    TextView tv_goodssource_diver;
    @BindView(R.id.et_goodssource_money)
    EditText et_goodssource_money;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_goodssourcepub)
    Button btn_goodssourcepub;
    @BindView(R.id.tv_goodssource_money)
    TextView tv_goodssource_money;
    @BindView(R.id.et_orderpub_startaddress)
    TextView et_orderpub_startaddress;
    @BindView(R.id.et_orderpub_endaddress)
    TextView et_orderpub_endaddress;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;
    @BindView(R.id.ll_diver)
    LinearLayout ll_diver;
    /**
     * Set by ButterKnife.bind in init and released in onDestroy, so views are only usable between
     * those two points.
     */
    private Unbinder unbinder;
    private OptionsPickerView datePickerView;
    /**
     * Holds the four time-slot labels shown in the picker's second column. pubRequest2 later
     * recognises the chosen slot from this label text, so renaming a label also means changing its
     * contains checks.
     */
    private List<String> listTime = new ArrayList<>();
    private ModelLengthPopup modelLengthPopup;
    private OtherPopup otherPopup;
    private GoodsPopup goodsPopup;
    private GoodsSourceDetailResponse goodsSourceDetailResponse;
    private OrderDetailResponse orderDetailResponse;
    /**
     * Cleared and refilled with exactly one GoodItem on each submission attempt that passes
     * validation.
     */
    List<GoodItem> listGoodItem = new ArrayList<>();
    /**
     * There are two GeocodeSearch instances so that start and end results reach separate listeners
     * and never overwrite each other's coordinates.
     */
    private GeocodeSearch geocoderSearch;
    private GeocodeSearch geocoderSearchEnd;
    /**
     * When true, init asks the presenter for the shipper and receiver lists, so default entries
     * can prefill the form.
     */
    private boolean isDefault;
    /**
     * Defaults to true when the extra is absent. False means offer mode: the fee field is not
     * focusable and diverClick refuses to change the driver.
     */
    private boolean isChooseDivver = true;
    /**
     * In the list and result paths, De_phone is filled from the consigner mobile getter and
     * de_mobile from the phone getter. pubRequest2 passes De_phone into the request constructor
     * and de_mobile to setLinkMobile. The receiver fields follow the same pattern.
     */
    private String De_name, De_phone, De_area, de_mobile;
    private String Re_name, Re_phone, re_mobile, Re_area, ReAddress, sendCode, receiveCode;
    /**
     * pubRequest2 refuses to submit while this is empty. It is set from the intent, from the
     * driver result, or from the order in ReOrder.
     */
    private String diverId;
    private String diverName;
    private String diverMobile, DeAddress;
    /**
     * These stay 0.0 until a geocode callback succeeds, and pubRequest2 sends whatever values they
     * hold at submit time as strings.
     */
    private double latitude, longitude;
    private double latitudeend, longitudeend;
    /**
     * A value of -1 means nothing has been picked yet. The value is passed to
     * ReceiveDeliverActivity as the "po" extra and replaced by the "po" extra that comes back.
     */
    private int positionStart = -1, positionEnd = -1;
    /**
     * Read from the QP intent extra and written into the fee field only by goodsSourceEdit in
     * offer mode.
     */
    private String QP;//报价，填入运费

    /**
     * When non-empty, pubRequest first asks the presenter about this offer and only continues to
     * pubRequest2 from setLookOfferpubcount.
     */
    private String offerId; //司机报价单id
    /**
     * Decimal filter for weight and volume. Returning null keeps the typed text, "" drops it, and
     * any other value replaces it. The checks look at dest as if the new text were appended at the
     * end, without using dstart. For example, with dest "12.5" and source "3", one decimal is
     * present and 12.53 is below 10000, so the input is accepted. With dest "9999" and source "9",
     * the value 99999 is rejected.
     */
    private InputFilter[] inputFilter = new InputFilter[]{new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only text that Utils.isNumeric accepts, or a single dot, reaches the rules below.
            if (Utils.isNumeric(source.toString())||source.toString().equals(".")) {
                // A dot typed into an empty field becomes "0.", so the value never starts with a
                // bare dot.
                if (source.toString().equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                // Once a dot exists, a second dot is dropped and at most two decimals are allowed.
                if (dest.toString().contains(".")) {
                    if (source.toString().equals(".")) {
                        return "";
                    }
                    int index = dest.toString().indexOf(".");
                    // The length counts the dot plus the decimals already typed. For "3.5" it is
                    // 2, so a trailing "0" is refused. For "3.55" it is 3, so nothing more is
                    // accepted.
                    int length = dest.toString().substring(index).length();
                    if (length == 2 && source.toString().equals("0")) {
                        //小数点后第二位不能为0
                        return "";
                    }
                    if (length == 3) {
                        return "";
                    }
                } else {
                    //不能以00开头
                    if (!TextUtils.isEmpty(dest.toString())) {
                        // Here dest contains only digits, because earlier input passed this same
                        // filter. A value of 0 means the field holds only zeros, and typing
                        // another "0" is refused so "00" cannot form.
                        int ds = Integer.valueOf(dest.toString());
                        if (ds == 0) {
                            if (source.toString().equals("0")) {
                                return "";
                            }

                        }
                    }
                }
                //必须小于10000
                if (!TextUtils.isEmpty(dest.toString())) {
                    // The value is checked by joining dest and source: "999" plus "9" gives 9999
                    // and is kept, while "9999" plus "1" gives 99991 and is dropped.
                    double num = Double.valueOf(dest.toString() + source);
                    if (num >= 10000) {
                        return "";
                    }
                }

                return null;

            } else {
                // Anything else, such as letters or a pasted mix, is dropped.
                return "";
            }
        }
    }};;
    /**
     * Count filter. It does not check for digits itself. It refuses a leading "0" in an empty
     * field, with a toast, and refuses new text once dest already holds more than four characters.
     * Input therefore stops at five characters: a four-character dest still accepts one more.
     */
    private InputFilter[] inputFilterCount = new InputFilter[]{new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //不能0开头
            if (!TextUtils.isEmpty(source.toString()) && source.toString().equals("0")){
                if(TextUtils.isEmpty(dest.toString())){
                    toast("件数不能0开头");
                    return "";
                }
            }
            // Deleting still works when the limit is reached, because replacing the deleted range
            // with "" is the same as an empty source.
            if(!TextUtils.isEmpty(dest.toString())){
                if(dest.toString().length()>4){

                    return "";
                }

            }
            return null;
        }
    }};;


    /**
     * Creates a new PublicOrderPresenter each time it is called. The base activity gets it through
     * this method, and it is used here as presenter.
     */
    @Override
    protected PublicOrderPresenter getPresenter() {
        return new PublicOrderPresenter();
    }

    /**
     * The order matters. init binds the views, reads the intent extras and creates the geocoders
     * that initView's prefill methods use. The pickers and popups are only needed later, by click
     * handlers.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
        initView();
        initDatePicker();
        initPopup();
    }

    /**
     * Every child screen is started with request code 1, so the result code alone tells the
     * results apart: 1 carries driver extras, 1001 a DeliverListResponse, and 1002 a
     * ReceiverListResponse. A cancelled result matches none of these and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            diverName = data.getStringExtra("diverName");
            diverMobile = data.getStringExtra("diverMobile");
            diverId = data.getStringExtra("diverId");
            // The driver label shows the name when there is one and falls back to the mobile
            // number.
            if (!TextUtils.isEmpty(diverName)) {
                tv_goodssource_diver.setText(diverName);
            } else {
                tv_goodssource_diver.setText(diverMobile);
            }

        } else if (requestCode == 1 && resultCode == 1001) {
            DeliverListResponse deliverListResponse = (DeliverListResponse) data.getSerializableExtra("obejct");
            // A shipper entry without a street address is ignored entirely, and positionStart
            // keeps its previous value.
            if (!TextUtils.isEmpty(deliverListResponse.getConsignerAddr())) {
                positionStart = data.getIntExtra("po", -1);
                sendCode = deliverListResponse.getSiteCode();
                String consignerMobile = deliverListResponse.getConsignerMobile();
                String consignerPhone = deliverListResponse.getConsignerPhone();
                // The contact label joins mobile and phone with a slash when both exist. When both
                // are null, the label keeps its old text.
                if (consignerMobile != null && consignerPhone != null) {
                    tv_goodssource_start.setText(deliverListResponse.getConsignerContacts() + " " + consignerMobile + "/" + consignerPhone);
                } else if (consignerMobile != null) {
                    tv_goodssource_start.setText(deliverListResponse.getConsignerContacts() + " " + consignerMobile);
                } else if (consignerPhone != null) {
                    tv_goodssource_start.setText(deliverListResponse.getConsignerContacts() + " " + consignerPhone);
                }
                et_orderpub_startaddress.setVisibility(View.VISIBLE);
                et_orderpub_startaddress.setText(deliverListResponse.getConsignerCity() + " " + deliverListResponse.getConsignerAddr());
                //发货人信息
                De_name = deliverListResponse.getConsignerContacts();
                // These fields feed the validation and the request in pubRequest2. The geocode
                // query below joins city and address, and the listener set up in init stores the
                // first match in latitude and longitude.
                De_phone = deliverListResponse.getConsignerMobile();
                de_mobile = deliverListResponse.getConsignerPhone();
                De_area = deliverListResponse.getConsignerCity();
                DeAddress = deliverListResponse.getConsignerAddr();

                // 第一步，创建GeocodeQuery
                GeocodeQuery query = new GeocodeQuery(De_area + " " + DeAddress, "");
                // 设置异步地理编码请求
                geocoderSearch.getFromLocationNameAsyn(query);
            }


        } else if (requestCode == 1 && resultCode == 1002) {
            // Unlike the shipper branch, the receiver branch applies the selection even when the
            // address is empty.
            ReceiverListResponse receiverListResponse = (ReceiverListResponse) data.getSerializableExtra("obejct");
            positionEnd = data.getIntExtra("po", -1);
            receiveCode = receiverListResponse.getSiteCode();
            String receiverMobile = receiverListResponse.getReceiverMobile();
            String receiverPhone = receiverListResponse.getReceiverPhone();
            if (receiverMobile != null && receiverPhone != null) {
                tv_goodssource_end.setText(receiverListResponse.getReceiverContacts() + " " + receiverMobile + "/" + receiverPhone);
            } else if (receiverMobile != null) {
                tv_goodssource_end.setText(receiverListResponse.getReceiverContacts() + " " + receiverMobile);
            } else if (receiverPhone != null) {
                tv_goodssource_end.setText(receiverListResponse.getReceiverContacts() + " " + receiverPhone);
            }
            et_orderpub_endaddress.setVisibility(View.VISIBLE);
            et_orderpub_endaddress.setText(receiverListResponse.getReceiverCity() + " " + receiverListResponse.getReceiverAddr());
            //收货人信息
            Re_name = receiverListResponse.getReceiverContacts();
            Re_phone = receiverListResponse.getReceiverMobile();
            re_mobile = receiverListResponse.getReceiverPhone();
            Re_area = receiverListResponse.getReceiverCity();
            ReAddress = receiverListResponse.getReceiverAddr();

            // 第一步，创建GeocodeQuery
            GeocodeQuery query = new GeocodeQuery(Re_area + " " + ReAddress, "");
            // 设置异步地理编码请求
            geocoderSearchEnd.getFromLocationNameAsyn(query);
        }
    }

    /**
     * Undoes the activityUtil registration made in initView and releases the ButterKnife bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Sets up the title, labels and hints, then prefills the form from whichever response init
     * stored.
     */
    private void initView() {
        SampleApplicationLike.activityUtil.addActivity(this);

        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(view -> {
            finish();
        });
        tv_title.setText("下单");

        ll_diver.setVisibility(View.VISIBLE);
        /**
         * btn
         */
        btn_goodssourcepub.setText("确认下单");
        /**
         * money
         */
        tv_goodssource_money.setText("实际运费");
        SpannableString ss = new SpannableString("必填");
        et_goodssource_money.setHint(ss);
        /**
         * diver
         */
        SpannableString ss2 = new SpannableString("选择好友(必填)");
        tv_goodssource_diver.setHint(ss2);
        // This shows the driver from the intent extras. ReOrder or goodsSourceEdit, called just
        // below, can overwrite it.
        if (!TextUtils.isEmpty(diverName)) {
            tv_goodssource_diver.setText(diverName);
        } else {
            tv_goodssource_diver.setText(diverMobile);
        }
        // goodsSourceDetailResponse is only read in offer mode and orderDetailResponse only
        // otherwise, so at most one of the two is ever non-null.
        if (goodsSourceDetailResponse != null) {
            goodsSourceEdit();

        } else if (orderDetailResponse != null) {
            ReOrder();

        }
        // The filters are attached after the prefill, so prefilled weight, volume and count text
        // is not run through them. Only later typing is.
        et_goodssource_weight.setFilters(inputFilter);
        et_goodssource_volume.setFilters(inputFilter);
        et_goodssource_count.setFilters(inputFilterCount);

    }

    /**
     * ButterKnife.bind must come first, because the visibility calls below already touch the bound
     * views. The extra keys must match exactly what callers put in the intent.
     */
    private void init() {
        unbinder = ButterKnife.bind(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearchEnd = new GeocodeSearch(this);
        isChooseDivver = getIntent().getBooleanExtra("isChooseDivver", true);
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        diverId = getIntent().getStringExtra("DiverId");
        diverName = getIntent().getStringExtra("DiverNamne");
        diverMobile = getIntent().getStringExtra("DiverPhone");
        QP = getIntent().getStringExtra("QP");
        offerId = getIntent().getStringExtra("offerId");
        // Both modes make both address rows visible. They differ only in which serializable type
        // is read from the "object" extra.
        if (isChooseDivver) {
            orderDetailResponse = (OrderDetailResponse) getIntent().getSerializableExtra("object");
            et_orderpub_startaddress.setVisibility(View.VISIBLE);
            et_orderpub_endaddress.setVisibility(View.VISIBLE);
        } else {
            goodsSourceDetailResponse = (GoodsSourceDetailResponse) getIntent().getSerializableExtra("object");
            et_orderpub_startaddress.setVisibility(View.VISIBLE);
            et_orderpub_endaddress.setVisibility(View.VISIBLE);


        }

        // The requests run asynchronously and come back through setdeliverlistData and
        // setreceiverlistData.
        if (isDefault) {
            presenter.loaddeliverlist();
            presenter.loadreceiverlist();
        }

        // The shipper listener reads De_area at the moment the callback runs, not when the query
        // was sent.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Failure codes are ignored, so the coordinates keep their previous values.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    // When a full address finds nothing, the search is retried with the city
                    // alone. If the failed query already was the city, it stops there, which ends
                    // the retry chain after one fallback. For example, "CityA Street 5" with no
                    // match leads to a query for "CityA", and if that also finds nothing the
                    // callback returns.
                    if (geocodeResult.getGeocodeAddressList().size() == 0) {
                        if (TextUtils.equals(De_area, geocodeResult.getGeocodeQuery().getLocationName())) {
                            return;
                        }
                        GeocodeQuery query = new GeocodeQuery(De_area, "");
                        // 设置异步地理编码请求
                        geocoderSearch.getFromLocationNameAsyn(query);
                        log.e("发货人详细地址无法解析转成省市区解析");
                        return;
                    }
                    // Only the first match is used, even when the geocoder returns several.
                    latitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    longitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    log.e("发货经纬度：" + latitude + "-" + longitude);

                }
            }
        });

        // The receiver listener mirrors the shipper one, with the same single-fallback rule, but
        // uses Re_area and writes the end coordinates.
        geocoderSearchEnd.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult.getGeocodeAddressList().size() == 0) {
                        if (TextUtils.equals(Re_area, geocodeResult.getGeocodeQuery().getLocationName())) {
                            return;
                        }
                        GeocodeQuery query = new GeocodeQuery(Re_area, "");
                        // 设置异步地理编码请求
                        geocoderSearchEnd.getFromLocationNameAsyn(query);
                        log.e("收货人详细地址无法解析转成省市区解析");
                        return;
                    }
                    latitudeend = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    longitudeend = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    log.e("收货经纬度：" + latitudeend + "-" + longitudeend);
                }

            }
        });

        // In offer mode the fee field cannot take focus, so the fee prefilled from QP cannot be
        // edited.
        if (!isChooseDivver) {
            et_goodssource_money.setFocusable(false);
            et_goodssource_money.setFocusableInTouchMode(false);
        }
    }

    /**
     * options1 indexes the list returned by Utils.getDate and options2 indexes listTime. The text
     * before the first "(" of the date label is joined to the slot label with one space, giving "D
     * 全天" for a date part D. pubRequest2 splits that text on spaces, so the date part must contain
     * no space.
     */
    private void initDatePicker() {
        List<String> date = Utils.getDate(10);
        listTime.add("全天");
        listTime.add("上午(6:00-12:00)");
        listTime.add("下午(12:00-18:00)");
        listTime.add("晚上(18:00-24:00)");
        datePickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String data = date.get(options1).split("\\(")[0] + " " + listTime.get(options2);
            tv_goodssource_date.setText(data);
        }).build();
        datePickerView.setNPicker(date, listTime, null);
    }

    /**
     * All three popups share determineListener, which tells them apart by type, and
     * onDismissListener, which removes the dimming that the click handlers add.
     */
    private void initPopup() {
        //卸货方式
        otherPopup = new OtherPopup(this, determineListener);
        otherPopup.updataListData(getResources().getStringArray(R.array.goodssourceLoading));
        otherPopup.setOnDismissListener(onDismissListener);

        //车型车长
        modelLengthPopup = new ModelLengthPopup(this, determineListener);
        modelLengthPopup.updataListData(getResources().getStringArray(R.array.carType));
        modelLengthPopup.updataListDataMoney(getResources().getStringArray(R.array.carLenght));
        modelLengthPopup.setOnDismissListener(onDismissListener);

        //货物类型
        goodsPopup = new GoodsPopup(this, determineListener);
        goodsPopup.updataListData(getResources().getStringArray(R.array.goodssource));
        goodsPopup.setOnDismissListener(onDismissListener);


    }

    /**
     * Records the analytics event, opens the order list, and closes this form.
     */
    public void setOrderData(Object obj) {
        MobclickAgent.onEvent(this,VUtils.COUNT_ASSIGNORDER);
        toast("下单成功");
        intent(MyOrderActivity.class);
        finish();
    }

    /**
     * Unlike setOrderData, this does not navigate anywhere. It notifies EventBus subscribers with
     * OrderSucessEvent and closes.
     */
    public void setOfferOrderData(Object obj){
        Log.d("metest2", "setOfferOrderData: "+obj.toString());
        toast("下单成功");
        EventBus.getDefault().post(new OrderSucessEvent());
        finish();
    }

    /**
     * Only the first entry flagged "1" is considered. If that entry has no address, the method
     * returns without touching the form. If no entry is flagged, the start address row is hidden.
     */
    public void setdeliverlistData(Object obj) {
        List<DeliverListResponse> list = (List<DeliverListResponse>) obj;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsDefault().equals("1")) {
                if (!TextUtils.isEmpty(list.get(i).getConsignerAddr())) {
                    sendCode = list.get(i).getSiteCode();
                    String consignerMobile = list.get(i).getConsignerMobile();
                    String consignerPhone = list.get(i).getConsignerPhone();
                    if (consignerMobile != null && consignerPhone != null) {
                        tv_goodssource_start.setText(list.get(i).getConsignerContacts() + " " + consignerMobile + "/" + consignerPhone);
                    } else if (consignerMobile != null) {
                        tv_goodssource_start.setText(list.get(i).getConsignerContacts() + " " + consignerMobile);
                    } else if (consignerPhone != null) {
                        tv_goodssource_start.setText(list.get(i).getConsignerContacts() + " " + consignerPhone);
                    }
                    et_orderpub_startaddress.setVisibility(View.VISIBLE);
                    et_orderpub_startaddress.setText(list.get(i).getConsignerCity() + " " + list.get(i).getConsignerAddr());

                    //发货人信息
                    De_name = list.get(i).getConsignerContacts();
                    De_phone = list.get(i).getConsignerMobile();
                    de_mobile = list.get(i).getConsignerPhone();
                    De_area = list.get(i).getConsignerCity();
                    DeAddress = list.get(i).getConsignerAddr();

                    // 第一步，创建GeocodeQuery
                    GeocodeQuery query = new GeocodeQuery(De_area + " " + DeAddress, "");
                    // 设置异步地理编码请求
                    geocoderSearch.getFromLocationNameAsyn(query);
                }
                return;
            }

        }
        et_orderpub_startaddress.setVisibility(View.GONE);

    }

    /**
     * Same rules as setdeliverlistData, applied to the receiver side and the end address row.
     */
    public void setreceiverlistData(Object obj) {
        List<ReceiverListResponse> list = (List<ReceiverListResponse>) obj;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsDefault().equals("1")) {
                if (!TextUtils.isEmpty(list.get(i).getReceiverAddr())) {
                    receiveCode = list.get(i).getSiteCode();
                    String receiverMobile = list.get(i).getReceiverMobile();
                    String receiverPhone = list.get(i).getReceiverPhone();
                    if (receiverMobile != null && receiverPhone != null) {
                        tv_goodssource_end.setText(list.get(i).getReceiverContacts() + " " + receiverMobile + "/" + receiverPhone);
                    } else if (receiverMobile != null) {
                        tv_goodssource_end.setText(list.get(i).getReceiverContacts() + " " + receiverMobile);
                    } else if (receiverPhone != null) {
                        tv_goodssource_end.setText(list.get(i).getReceiverContacts() + " " + receiverPhone);
                    }
                    et_orderpub_endaddress.setVisibility(View.VISIBLE);
                    et_orderpub_endaddress.setText(list.get(i).getReceiverCity() + " " + list.get(i).getReceiverAddr());


                    //收货人信息
                    Re_name = list.get(i).getReceiverContacts();
                    Re_phone = list.get(i).getReceiverMobile();
                    re_mobile = list.get(i).getReceiverPhone();
                    Re_area = list.get(i).getReceiverCity();
                    ReAddress = list.get(i).getReceiverAddr();

                    GeocodeQuery query = new GeocodeQuery(Re_area + " " + ReAddress, "");
                    // 设置异步地理编码请求
                    geocoderSearchEnd.getFromLocationNameAsyn(query);

                }
                return;
            }

        }
        et_orderpub_endaddress.setVisibility(View.GONE);
    }

    /**
     * When isNotHave is true, submission continues with pubRequest2. Otherwise the form shows the
     * cancelled-offer toast, posts RefreshEvent(1) so other screens can reload, and closes without
     * submitting.
     */
    public void setLookOfferpubcount(Object obj){
        //查询当前报价数量
        LookOfferPubCountResponse obj1 = (LookOfferPubCountResponse) obj;
        if(obj1.isNotHave()){
            pubRequest2();
        }else{
            toast("司机已取消报价");
            EventBus.getDefault().post(new RefreshEvent(1));
            finish();
        }

    }

    /**
     * Only De_area and Re_area are set here, not the contact names, phones or addresses.
     * pubRequest2's shipper and receiver checks therefore need an address pick or a default list
     * to complete them. Goods values come from the first goods item only.
     */
    public void goodsSourceEdit() {

        De_area = goodsSourceDetailResponse.getStartSite();
        Re_area = goodsSourceDetailResponse.getEndSite();

        et_orderpub_startaddress.setText(goodsSourceDetailResponse.getStartSite());
        et_orderpub_endaddress.setText(goodsSourceDetailResponse.getEndSite());
        tv_pub_goods.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsName());
        et_goodssource_weight.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsWeight());
        et_goodssource_volume.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsVolume());
        // A stored count of "0" leaves the count field empty instead of showing zero.
        if (!goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsCount().equals("0")) {
            et_goodssource_count.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsCount());
        }
        tv_pub_model.setText(goodsSourceDetailResponse.getVehicleCarType() + "/" + goodsSourceDetailResponse.getVehicleCarLength());
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getPickGoodsDateStart())) {
            if (goodsSourceDetailResponse.getPickGoodsDateStart().contains("6:00")) {
            } else if (goodsSourceDetailResponse.getPickGoodsDateStart().contains("12:00")) {
            } else if (goodsSourceDetailResponse.getPickGoodsDateStart().contains("18:00")) {
            }
        }
        //运费
        et_goodssource_money.setText(goodsSourceDetailResponse.getExpectPrice());
        //其他

        String other = "";
        // The unload way and the remark are joined with "/". pubRequest2 splits on the same
        // separator to send them as separate fields again.
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getUnloadWay())) {
            other += goodsSourceDetailResponse.getUnloadWay();
        }
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getRemark())) {
            if (TextUtils.isEmpty(other)) {
                other += goodsSourceDetailResponse.getRemark();
            } else {
                other += "/" + goodsSourceDetailResponse.getRemark();
            }
        }
        tv_pub_other.setText(other);
        // In offer mode the fee from QP replaces the expected price set above, and the driver
        // label comes from the intent extras.
        if (!isChooseDivver) {
            if (!TextUtils.isEmpty(diverName)) {
                tv_goodssource_diver.setText(diverName);
            } else {
                tv_goodssource_diver.setText(diverMobile);
            }

            //运费
            et_goodssource_money.setText(QP);
        }
    }

    /**
     * Copies the previous order's site codes, contacts, addresses, goods, vehicle, driver and task
     * fee into the form, then starts both geocodes so the coordinates are filled again. In this
     * path, De_phone and de_mobile both take the consigner mobile.
     */
    public void ReOrder() {
        sendCode = orderDetailResponse.getStartSiteCode();
        receiveCode = orderDetailResponse.getEndSiteCode();
        //发货人信息
        De_name = orderDetailResponse.getConsignerName();
        De_phone = orderDetailResponse.getConsignerMobile();
        de_mobile = orderDetailResponse.getConsignerMobile();
        DeAddress = orderDetailResponse.getStartAddress();
        De_area = orderDetailResponse.getStartSite();
        //收货人信息
        Re_name = orderDetailResponse.getReceiverName();
        Re_phone = orderDetailResponse.getReceiverMobile();
        re_mobile = orderDetailResponse.getReceiverPhone();
        ReAddress = orderDetailResponse.getEndAddress();
        Re_area = orderDetailResponse.getEndSite();
        tv_goodssource_start.setText(orderDetailResponse.getConsignerName() + " " + orderDetailResponse.getConsignerMobile());
        tv_goodssource_end.setText(orderDetailResponse.getReceiverName() + " " + orderDetailResponse.getReceiverMobile());
        tv_pub_goods.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsName());
        et_goodssource_weight.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsWeight());
        et_goodssource_volume.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsVolume());
        if (!orderDetailResponse.getGoodsItem().get(0).getGoodsNumber().equals("0")) {
            et_goodssource_count.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsNumber());
        }
        tv_pub_model.setText(orderDetailResponse.getCarType() + "/" + orderDetailResponse.getCarSize());
        if (!TextUtils.isEmpty(orderDetailResponse.getPickGoodsDateStart())) {
            if (orderDetailResponse.getPickGoodsDateStart().contains("6:00")) {
            } else if (orderDetailResponse.getPickGoodsDateStart().contains("12:00")) {
            } else if (orderDetailResponse.getPickGoodsDateStart().contains("18:00")) {
            }
        }
        //其他

        String other = "";
        if (!TextUtils.isEmpty(orderDetailResponse.getUnloadWay())) {
            other += orderDetailResponse.getUnloadWay();
        }
        if (!TextUtils.isEmpty(orderDetailResponse.getRemark())) {
            if (TextUtils.isEmpty(other)) {
                other += orderDetailResponse.getRemark();
            } else {
                other += "/" + orderDetailResponse.getRemark();
            }
        }
        tv_pub_other.setText(other);
        // The address label shows the site alone when there is no street address, and the site
        // plus a space plus the address otherwise.
        if (TextUtils.isEmpty(orderDetailResponse.getStartAddress())) {
            et_orderpub_startaddress.setText(orderDetailResponse.getStartSite());
        } else {
            et_orderpub_startaddress.setText(orderDetailResponse.getStartSite() + " " + orderDetailResponse.getStartAddress());
        }
        if (TextUtils.isEmpty(orderDetailResponse.getEndAddress())) {
            et_orderpub_endaddress.setText(orderDetailResponse.getEndSite());
        } else {
            et_orderpub_endaddress.setText(orderDetailResponse.getEndSite() + " " + orderDetailResponse.getEndAddress());
        }

        // The driver values from the previous order replace any that came from the intent extras.
        diverName = orderDetailResponse.getDriverName();
        diverMobile = orderDetailResponse.getDriverMobile();
        diverId = orderDetailResponse.getDriverId();
        if (TextUtils.isEmpty(orderDetailResponse.getDriverName())) {
            tv_goodssource_diver.setText(orderDetailResponse.getDriverMobile());
        } else {
            tv_goodssource_diver.setText(orderDetailResponse.getDriverName());
        }
        //运费
        et_goodssource_money.setText(orderDetailResponse.getTaskFee());

        GeocodeQuery query = new GeocodeQuery(De_area + " " + DeAddress, "");
        // 设置异步地理编码请求
        geocoderSearch.getFromLocationNameAsyn(query);

        GeocodeQuery query1 = new GeocodeQuery(Re_area + " " + ReAddress, "");
        // 设置异步地理编码请求
        geocoderSearchEnd.getFromLocationNameAsyn(query1);

    }

    /**
     * Type 1 is the goods popup: a preset choice wins over typed text. Type 2 is vehicle type and
     * length: each list is joined with commas and the two parts with "/", so types A and B with
     * length L1 give "A,B/L1". Any other type builds the loading and remark text joined with "/".
     */
    private DetermineListener determineListener = type -> {
        if (type == 1) {
            //货物
            if (!TextUtils.isEmpty(goodsPopup.getGoodsData())) {
                tv_pub_goods.setText(goodsPopup.getGoodsData());
            } else if (!TextUtils.isEmpty(goodsPopup.getGoodsOtherData())) {
                tv_pub_goods.setText(goodsPopup.getGoodsOtherData());
            }
        } else if (type == 2) {
            //车型车长
            String modelStr = "", lenghtStr = "";
            List<String> modelList = modelLengthPopup.getModeStr();
            List<String> lenghtList = modelLengthPopup.getLengthStr();
            for (int i = 0; i < modelList.size(); i++) {
                if (TextUtils.isEmpty(modelStr)) {
                    modelStr = modelList.get(i);
                } else {
                    modelStr = modelStr + "," + modelList.get(i);
                }
            }
            for (int i = 0; i < lenghtList.size(); i++) {
                if (TextUtils.isEmpty(lenghtStr)) {
                    lenghtStr = lenghtList.get(i);
                } else {
                    lenghtStr = lenghtStr + "," + lenghtList.get(i);
                }
            }
            tv_pub_model.setText(modelStr + "/" + lenghtStr);
        } else {
            String other = "";
            if (!TextUtils.isEmpty(otherPopup.getLoadingStr())) {
                other = otherPopup.getLoadingStr();
            }
            if (!TextUtils.isEmpty(otherPopup.getOther())) {
                if (TextUtils.isEmpty(other)) {
                    other += otherPopup.getOther();
                } else {
                    other = other + "/" + otherPopup.getOther();
                }

            }
            tv_pub_other.setText(other);
        }
    };

    /**
     * onBeforeDismiss keeps the default behaviour. onDismiss hides the bg overlay and restores
     * full window opacity after the click handlers dimmed it.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            bg.setVisibility(View.GONE);
            Utils.backgroundAlpha(PublicOrderActivity.this, 1f);

        }
    };

    /**
     * With an offer id, the presenter is asked first and pubRequest2 only runs from
     * setLookOfferpubcount. Without one, submission goes straight to pubRequest2.
     */
    public void pubRequest() {
        Log.d("metest2", "pubRequest:111 ");
        if(!TextUtils.isEmpty(offerId)){
           presenter.loadlookofferpubcount(offerId);
            Log.d("metest2", "pubRequest:offerId 不为空111 ");
        }else{
            Log.d("metest2", "pubRequest:offerId 调用 pubRequest2 ");
            pubRequest2();
        }
    }


    /**
     * The checks run in a fixed order, and the first failing one shows its toast and stops.
     * Limits: the fee must not exceed 5000000, and weight and volume must be below 10000.
     */
    public void pubRequest2(){

        tv_goodssource_start.getText().toString();
        tv_goodssource_end.getText().toString();
        String goods = tv_pub_goods.getText().toString();
        String weight = et_goodssource_weight.getText().toString();
        String volume = et_goodssource_volume.getText().toString();
        String count = et_goodssource_count.getText().toString();
        String model = tv_pub_model.getText().toString();
        String time = tv_goodssource_date.getText().toString();//装货时间
        String money = et_goodssource_money.getText().toString();
        String other = tv_pub_other.getText().toString();

        String consignerArea = et_orderpub_startaddress.getText().toString();
        String receiverArea = et_orderpub_endaddress.getText().toString();


        /**
         * 验证
         */

        if (TextUtils.isEmpty(De_name) || (TextUtils.isEmpty(De_phone) && TextUtils.isEmpty(de_mobile)) || TextUtils.isEmpty(De_area)) {
            toast("请完善发货人信息");
            return;
        }
        if (TextUtils.isEmpty(Re_name) || (TextUtils.isEmpty(Re_phone) && TextUtils.isEmpty(re_mobile)) || TextUtils.isEmpty(Re_area)) {
            toast("请完善收货人信息");
            return;
        }
        if (TextUtils.isEmpty(goods)) {
            toast("货品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            toast("重量不能为空");
            return;
        }
        if (TextUtils.isEmpty(model)) {
            toast("车型车长不能为空");
            return;
        }
        // The vehicle text is expected in the "types/lengths" form built by determineListener or
        // by the prefill methods. Parts 0 and 1 go into the request.
        String[] modelLenght = model.split("/");
        if (TextUtils.isEmpty(time)) {
            toast("装货时间不能为空");
            return;
        }
        //运费
        if (!TextUtils.isEmpty(money)) {
            if (Double.valueOf(money) > 5000000) {
                toast("运费不能超过500万");
                return;
            }
        }
        //重量必须小于10000
        if (!TextUtils.isEmpty(weight)) {
            if (Double.valueOf(weight) >= 10000) {
                toast("重量必须小于10000.0");
                return;
            }
        }
        //体积必须小于10000
        if (!TextUtils.isEmpty(volume)) {
            if (Double.valueOf(volume) >= 10000) {
                toast("体积必须小于10000.0");
                return;
            }
        }

        if (TextUtils.isEmpty(consignerArea)) {
            toast("出发地详细地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(receiverArea)) {
            toast("目的地详细地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            toast("实际运费不能为空");
            return;
        }
        // A missing driver id also clears the stored driver name and mobile before the submission
        // stops.
        if (TextUtils.isEmpty(diverId)) {
            diverName = "";
            diverMobile = "";
            toast("司机不能为空");
            return;
        }
        listGoodItem.clear();
        GoodItem goodItem = new GoodItem(goods, weight, volume, count);
        listGoodItem.add(goodItem);
        // The loading text "D 上午(6:00-12:00)" splits into the date D and the slot label. The slot
        // label maps to 6:00–12:00 here, and 全天 maps to 0:00–24:00.
        String[] strings = time.split(" ");
        String data = strings[0];
        String dateStart = "";
        String dateEnd = "";
        if (strings[1].equals("全天")) {
            dateStart = "0:00";
            dateEnd = "24:00";
        } else if (strings[1].contains("上午")) {
            dateStart = "6:00";
            dateEnd = "12:00";

        } else if (strings[1].contains("下午")) {
            dateStart = "12:00";
            dateEnd = "18:00";
        } else if (strings[1].contains("晚上")) {
            dateStart = "18:00";
            dateEnd = "24:00";
        }
        // "X/Y" sends X as the loading way and Y as the remark. A single value counts as a loading
        // way only if the other popup currently holds a loading choice; otherwise it is sent as
        // the remark. A value prefilled without touching the popup therefore goes out as the
        // remark.
        String otherOne = "", other2 = "";
        if (!TextUtils.isEmpty(other)) {
            if (other.split("/").length > 1) {
                other2 = other.split("/")[1];
                otherOne = other.split("/")[0];
            } else {
                if (!TextUtils.isEmpty(otherPopup.getLoadingStr())) {
                    otherOne = other;
                } else {
                    other2 = other;
                }
            }
        }

        GoodsSourcePubRequest goodsSourcePubRequest = new GoodsSourcePubRequest(11, De_area, Re_area, modelLenght[0], modelLenght[1], data, dateStart, dateEnd,
        "", DeAddress, ReAddress, otherOne, listGoodItem, diverName, diverMobile, diverId, other2, money, "", "", De_name, De_phone, Re_name, Re_phone, sendCode, receiveCode, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(longitudeend), String.valueOf(latitudeend));
        // The constructor takes the primary phone of each party, and these setters add the
        // shipper's second number and the receiver's fixed phone.
        goodsSourcePubRequest.setLinkMobile(de_mobile);
        goodsSourcePubRequest.setDestLinkFixedPhone(re_mobile);

        // Offer mode attaches the goods-source ids and uses the offer endpoint. Every other case
        // sends a plain order.
        if (!isChooseDivver) {
            goodsSourcePubRequest.setId(goodsSourceDetailResponse.getId());
            goodsSourcePubRequest.setSupplyGoodsId(goodsSourceDetailResponse.getSupplyGoodsId());
            presenter.loadOfferOrderPubRequest(goodsSourcePubRequest);
        } else {
            presenter.loadOrderPubRequest(goodsSourcePubRequest);
        }
    }

    /**
     * This differs from endClick only in the type extra (1 here, 0 there) and in the previous
     * position it passes. The shipper choice returns with result code 1001.
     */
    @OnClick(R.id.et_orderpub_startaddress)
    public void startClick() {
        Intent intent = new Intent(this, ReceiveDeliverActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isOrder", 1);
        intent.putExtra("po", positionStart);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.et_orderpub_endaddress)
    public void endClick() {
        Intent intent = new Intent(this, ReceiveDeliverActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("isOrder", 1);
        intent.putExtra("po", positionEnd);
        startActivityForResult(intent, 1);
    }

    /**
     * The goods popup is cleared before each opening, so a previous choice does not carry over.
     * The model and other popups are not cleared and keep their choices.
     */
    @OnClick(R.id.tv_pub_goods)
    public void goodsClick() {
        bg.setVisibility(View.VISIBLE);
        goodsPopup.clearData();
        goodsPopup.showPopupWindow();
        Utils.isHideKeyborad(this, rl_windows);
    }

    @OnClick(R.id.tv_pub_model)
    public void modelClick() {
        bg.setVisibility(View.VISIBLE);
        modelLengthPopup.showPopupWindow();
        Utils.isHideKeyborad(this, rl_windows);
    }

    /**
     * No bg overlay is shown, because the picker is not one of the popups whose dismiss listener
     * hides it.
     */
    @OnClick(R.id.tv_goodssource_date)
    public void dateClick() {
        datePickerView.show();
        Utils.isHideKeyborad(this, rl_windows);
    }

    @OnClick(R.id.tv_pub_other)
    public void otherClick() {
        bg.setVisibility(View.VISIBLE);
        otherPopup.showPopupWindow();
        Utils.isHideKeyborad(this, rl_windows);
    }

    /**
     * In offer mode the driver is fixed. Otherwise the chosen driver comes back with result code
     * 1.
     */
    @OnClick(R.id.tv_goodssource_diver)
    public void diverClick() {
        if (!isChooseDivver) {
            toast("司机已经确认，不能修改");
            return;
        } else {

            Intent intent = new Intent(this, ChooseDiverActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.btn_goodssourcepub)
    public void commitClick() {
        pubRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publicorderxml;
    }

    /**
     * Returns an empty title because initView writes the title directly into tv_title.
     */
    @Override
    protected String showTitle() {
        return "";
    }
}
