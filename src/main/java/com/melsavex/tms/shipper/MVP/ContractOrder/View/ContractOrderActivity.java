/*
 * Places a contract order: it gathers shipper and receiver, goods, loading and arrival times,
 * billing mode, payment split, signing organization and driver, checks them, and hands a
 * GoodsSourcePubRequest to ContractOrderPresenter. The isChooseDivver intent extra picks the mode:
 * when true the driver is chosen here and an OrderDetailResponse can prefill a reorder; when false
 * the driver and fee are locked and a GoodsSourceDetailResponse prefills the form. Contacts arrive
 * three ways: presenter callbacks for default lists, onActivityResult from the picker screens, or
 * the prefill object. Each path stores the De_/Re_ fields and starts an asynchronous AMap geocode
 * that later fills the coordinates. Submitting runs commitClick, then pubRequest, then, when an
 * offerId is present, a quote check whose result calls pubRequest2.
 */
package com.melsavex.tms.shipper.MVP.ContractOrder.View;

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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.umeng.analytics.MobclickAgent;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;
import com.melsavex.tms.shipper.MVP.ContractOrder.Model.pojo.BillTypeResponse;
import com.melsavex.tms.shipper.MVP.ContractOrder.Model.pojo.CompanyResponse;
import com.melsavex.tms.shipper.MVP.ContractOrder.Presenter.ContractOrderPresenter;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.Event.LookOfferPubCountResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OrderSucessEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodItem;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.MyView.GoodsPopup;
import com.melsavex.tms.shipper.MyView.ModelLengthPopup;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.DateUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * The public methods taking an Object cast their argument straight to the expected response type,
 * so a caller must pass exactly that type or a ClassCastException follows.
 */
public class ContractOrderActivity extends BaseActivity<ContractOrderPresenter, ContractOrderActivity> {

    @BindView(R.id.ll_diver)
    LinearLayout ll_diver;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_goodssource_date)
    TextView tv_goodssource_date;
    @BindView(R.id.tv_goodssource_arrive_date)
    TextView tv_goodssource_arrive_date;
    @BindView(R.id.tv_goodssource_money)
    TextView tv_goodssource_money;
    @BindView(R.id.tv_goodssource_start)
    TextView tv_goodssource_start;
    @BindView(R.id.tv_goodssource_end)
    TextView tv_goodssource_end;
    @BindView(R.id.tv_goodssource_diver)
    TextView tv_goodssource_diver;
    @BindView(R.id.et_goodssource_money)
    EditText et_goodssource_money;
    @BindView(R.id.et_goodssource_weight)
    EditText et_goodssource_weight;
    @BindView(R.id.et_goodssource_volume)
    EditText et_goodssource_volume;
    @BindView(R.id.et_goodssource_count)
    EditText et_goodssource_count;
    @BindView(R.id.btn_goodssourcepub)
    Button btn_goodssourcepub;
    @BindView(R.id.tv_pub_goods)
    TextView tv_pub_goods;
    @BindView(R.id.tv_pay_money_style)
    TextView tv_pay_money_style;
    @BindView(R.id.et_oilcard_number)
    EditText et_oilcard_number;
    @BindView(R.id.et_oilcard_mortgage)
    EditText et_oilcard_mortgage;
    @BindView(R.id.et_receipt_number)
    EditText et_receipt_number;
    @BindView(R.id.et_receipt_payment)
    EditText et_receipt_payment;
    @BindView(R.id.et_receipt_return_time)
    EditText et_receipt_return_time;
    @BindView(R.id.tv_contract_sign_org)
    TextView tv_contract_sign_org;
    @BindView(R.id.et_cash_payment)
    EditText et_cash_payment;
    @BindView(R.id.et_arrive_payment)
    EditText et_arrive_payment;
    @BindView(R.id.et_beforehand_payment)
    EditText et_beforehand_payment;
    @BindView(R.id.et_orderpub_startaddress)
    TextView et_orderpub_startaddress;
    @BindView(R.id.et_orderpub_endaddress)
    TextView et_orderpub_endaddress;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;
    /**
     * The arrival picker reports through a tag holding a full timestamp; the loading-date and
     * option pickers report through label text that pubRequest2 parses back.
     */
    private TimePickerView dateArrivePickerView;
    private OptionsPickerView datePickerView,contractSignOrgPickerView;
    private GoodsPopup goodsPopup;
    private ModelLengthPopup modelLengthPopup;
    /**
     * De_ fields hold the shipper and Re_ fields the receiver. De_phone and Re_phone are filled
     * from the mobile getters, while de_Mobile and re_Mobile are filled from the phone getters.
     * pubRequest2 accepts a contact only with a name, a city and at least one of these two
     * numbers.
     */
    private String DeAddress, De_name, De_phone, De_area, ReAddress, Re_name, Re_phone, Re_area;
    private Unbinder unbinder;
    /**
     * Two geocoders keep the start and end lookups apart, so each listener writes only its own
     * coordinate pair and a retry on one side cannot overwrite the other.
     */
    private GeocodeSearch geocoderSearch, geocoderSearchEnd;
    /**
     * These stay at 0.0 until a geocode succeeds, and pubRequest2 sends whatever they hold at
     * submit time.
     */
    private double latitude, longitude, latitudeend, longitudeend;
    private boolean isDefault;
    private String diverId;
    private String diverName;
    private String diverMobile;
    private GoodsSourceDetailResponse goodsSourceDetailResponse;
    private OrderDetailResponse orderDetailResponse;
    List<BillTypeResponse> billTypeList = new ArrayList<>();
    List<CompanyResponse> mCompanyList = new ArrayList<>();
    List<GoodItem> listGoodItem = new ArrayList<>();
    /**
     * Defaults to true. False means offer mode: the driver row refuses changes, the fee field
     * cannot take focus and the goods-source prefill is used.
     */
    private boolean isChooseDivver = true;
    private String sendCode, receiveCode;
    /**
     * -1 means nothing picked yet. The value goes out as the "po" extra when a picker opens and is
     * replaced by the "po" the picker returns.
     */
    private int positionStart = -1;
    private int positionEnd = -1;

    private String de_Mobile;
    private String re_Mobile;
    /**
     * Quoted price from the intent; in offer mode it replaces the fee shown in the form.
     */
    private String QP;
    private String containerType;
    private String carSize;
    /**
     * A non-empty value makes submission confirm first that the quote still stands.
     */
    private String offerId;
    private OptionsPickerView payStylePickerView;

    @Override
    protected ContractOrderPresenter getPresenter() {
        return new ContractOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contract_orderxml;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    /**
     * init must run first because it binds the views and reads the extras that initView uses to
     * choose a prefill. All pickers are built before any click can show them. The billing-mode
     * request is sent here so respBillType can preselect a default before the user opens that
     * picker.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        init();

        initView();
        initDatePicker();
        initArriveDatePicker();
        initPayStylePicker();
        initPopup();
        initContractSignOrgPicker();
        presenter.reqBillType();
    }

    /**
     * The driver chooser and both contact pickers launch with request code 1, so the result code
     * tells them apart: 1 is a driver, 1001 a shipper and 1002 a receiver. Any other pair is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            String diverCarLawId = data.getStringExtra("diverCarLawId");
            // An empty or "null" vehicle id rejects the chosen driver and keeps whatever driver
            // was set before.
            if (diverCarLawId == null ||"".equals(diverCarLawId)||"null".equals(diverCarLawId)) {
                toast("司机未绑定车辆，禁止选择！");
                return;
            }
            diverName = data.getStringExtra("diverName");
            diverMobile = data.getStringExtra("diverMobile");
            diverId = data.getStringExtra("diverId");
            containerType = data.getStringExtra("containerType");
            carSize = data.getStringExtra("carSize");
            // With no name the driver label falls back to the mobile number.
            if (!TextUtils.isEmpty(diverName)) {
                tv_goodssource_diver.setText(diverName);
            } else {
                tv_goodssource_diver.setText(diverMobile);
            }
        } else if (requestCode == 1 && resultCode == 1001) {
            // The extra is read under the key spelled "obejct"; the sending screen has to use the
            // same key.
            DeliverListResponse object = (DeliverListResponse) data.getSerializableExtra("obejct");
            // A shipper with an empty address is dropped without a message, and the earlier
            // shipper fields stay in place.
            if (TextUtils.isEmpty(object.getConsignerAddr()))
                return;

            positionStart = data.getIntExtra("po", -1);

            sendCode = object.getSiteCode();
            String consignerMobile = object.getConsignerMobile();
            String consignerPhone = object.getConsignerPhone();
            // With both numbers the label reads "name mobile/phone", with one it shows that one,
            // and with neither the label keeps its previous text.
            if (consignerMobile != null && consignerPhone != null) {
                tv_goodssource_start.setText(object.getConsignerContacts() + " " + consignerMobile + "/" + consignerPhone);
            } else if (consignerMobile != null) {
                tv_goodssource_start.setText(object.getConsignerContacts() + " " + consignerMobile);
            } else if (consignerPhone != null) {
                tv_goodssource_start.setText(object.getConsignerContacts() + " " + consignerPhone);
            }
            et_orderpub_startaddress.setVisibility(View.VISIBLE);
            et_orderpub_startaddress.setText(object.getConsignerCity() + " " + object.getConsignerAddr());
            De_name = object.getConsignerContacts();
            De_phone = object.getConsignerMobile();
            de_Mobile = object.getConsignerPhone();
            De_area = object.getConsignerCity();
            DeAddress = object.getConsignerAddr();
            // City plus address is geocoded; the answer arrives in the listener set up in init,
            // which falls back to the city alone when the full address gives no hits.
            GeocodeQuery query = new GeocodeQuery(De_area + " " + DeAddress, "");
            geocoderSearch.getFromLocationNameAsyn(query);
        } else if (requestCode == 1 && resultCode == 1002) {
            // Unlike the shipper branch, no empty-address check comes first, so the receiver
            // fields are taken as delivered.
            ReceiverListResponse object = (ReceiverListResponse) data.getSerializableExtra("obejct");
            positionEnd = data.getIntExtra("po", -1);

            receiveCode = object.getSiteCode();
            String receiverMobile = object.getReceiverMobile();
            String receiverPhone = object.getReceiverPhone();
            if (receiverMobile != null && receiverPhone != null) {
                tv_goodssource_end.setText(object.getReceiverContacts() + " " + receiverMobile + "/" + receiverPhone);
            } else if (receiverMobile != null) {
                tv_goodssource_end.setText(object.getReceiverContacts() + " " + receiverMobile);
            } else if (receiverPhone != null) {
                tv_goodssource_end.setText(object.getReceiverContacts() + " " + receiverPhone);
            }
            et_orderpub_endaddress.setVisibility(View.VISIBLE);
            et_orderpub_endaddress.setText(object.getReceiverCity() + " " + object.getReceiverAddr());
            Re_name = object.getReceiverContacts();
            Re_phone = object.getReceiverMobile();
            re_Mobile = object.getReceiverPhone();
            Re_area = object.getReceiverCity();
            ReAddress = object.getReceiverAddr();
            GeocodeQuery query = new GeocodeQuery(Re_area + " " + ReAddress, "");
            geocoderSearchEnd.getFromLocationNameAsyn(query);
        }
    }

    /**
     * Undoes the registration from initView and releases the ButterKnife bindings made in init.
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
     * Fixes the screen as a contract order: title, button text and fee label. It then fills from a
     * prefill object and attaches the keystroke filters to the numeric fields.
     */
    private void initView() {
        SampleApplicationLike.activityUtil.addActivity(this);
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractOrderActivity.this.finish();
            }
        });
        tv_title.setText("合同下单");
        ll_diver.setVisibility(View.VISIBLE);
        btn_goodssourcepub.setText("确认下单");
        tv_goodssource_money.setText("包干费");
        SpannableString hintMoney = new SpannableString("必填");
        et_goodssource_money.setHint(hintMoney);
        SpannableString hintDiver = new SpannableString("选择好友(必填)");
        tv_goodssource_diver.setHint(hintDiver);
        // Shows the driver passed in through the intent; when both name and mobile are null the
        // label is set to null text and the hint shows.
        if (!TextUtils.isEmpty(diverName)) {
            tv_goodssource_diver.setText(diverName);
        } else {
            tv_goodssource_diver.setText(diverMobile);
        }
        // init sets only one of the two prefill objects, picked by isChooseDivver, so at most one
        // prefill runs here.
        if (goodsSourceDetailResponse != null) {
            goodsSourceEdit();
        } else if (orderDetailResponse != null) {
            ReOrder();
        }

        // Weight and volume share one filter, which allows two decimals and a value below 10000.
        // The fee and payment-split fields share the money filter, which allows values below
        // 1000000.
        et_goodssource_weight.setFilters(inputFilter);
        et_goodssource_volume.setFilters(inputFilter);
        et_goodssource_count.setFilters(inputFilterCount);
        et_goodssource_money.setFilters(inputFilterMoney);

        et_cash_payment.setFilters(inputFilterMoney);
        et_arrive_payment.setFilters(inputFilterMoney);
        et_beforehand_payment.setFilters(inputFilterMoney);
        et_receipt_payment.setFilters(inputFilterMoney);
        et_oilcard_mortgage.setFilters(inputFilterMoney);
    }

    private void init() {
        // Binding has to happen before any view field is touched, including the visibility calls
        // later in this method.
        unbinder = ButterKnife.bind(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearchEnd = new GeocodeSearch(this);
        // Each extra falls back to a default when absent: true for isChooseDivver, false for
        // isDefault, and null for the strings.
        isChooseDivver = getIntent().getBooleanExtra("isChooseDivver", true);
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        diverId = getIntent().getStringExtra("DiverId");
        diverName = getIntent().getStringExtra("DiverNamne");
        diverMobile = getIntent().getStringExtra("DiverPhone");
        containerType = getIntent().getStringExtra("ContainerType");
        carSize = getIntent().getStringExtra("CarSize");

        // The int extra is turned into text with a default of 0, so only an explicit type of 2
        // leads into the vehicle check.
        String res = String.valueOf(getIntent().getIntExtra("type", 0));
        // Type "2" from a driver list requires a bound vehicle. The return here skips the rest of
        // init: QP, offerId, the prefill object, default lists, geocoder listeners and the fee lock.
        // The screen then closes. An accepted quote (offer mode) carries no plate and is not checked.
        if ("2".equals(res) && isChooseDivver) {
            String diverCarLawId = getIntent().getStringExtra("DiverCarLawId");
            if (diverCarLawId == null ||"".equals(diverCarLawId)||"null".equals(diverCarLawId)) {
                toast("司机未绑定车辆，禁止下单！");
                finish();
                return;
            }
        }

        QP = getIntent().getStringExtra("QP");
        offerId = getIntent().getStringExtra("offerId");

        // The same "object" extra is cast to a different class depending on the mode, so the
        // caller must send the class that matches isChooseDivver.
        if (isChooseDivver) {
            orderDetailResponse = (OrderDetailResponse) getIntent().getSerializableExtra("object");
            et_orderpub_startaddress.setVisibility(View.VISIBLE);
            et_orderpub_endaddress.setVisibility(View.VISIBLE);
        } else {
            goodsSourceDetailResponse = (GoodsSourceDetailResponse) getIntent().getSerializableExtra("object");
            et_orderpub_startaddress.setVisibility(View.VISIBLE);
            et_orderpub_endaddress.setVisibility(View.VISIBLE);
        }

        // Default contact lists are loaded only on request; their results come back through
        // setdeliverlistData and setreceiverlistData.
        if (isDefault) {
            presenter.loaddeliverlist();
            presenter.loadreceiverlist();
        }

        // Result codes other than success are ignored, and the coordinates keep their old values.
        // With no hits the lookup is retried once with the city alone. For example, "CityA
        // SomeRoad 5" with no hits becomes a query for "CityA". If that also finds nothing, its
        // location name equals De_area and the listener stops instead of looping.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result.getGeocodeAddressList().size() == 0) {
                        if (TextUtils.equals(result.getGeocodeQuery().getLocationName(), De_area)) {
                            return;
                        }
                        GeocodeQuery query = new GeocodeQuery(De_area, "");
                        geocoderSearch.getFromLocationNameAsyn(query);
                        log.e("发货人详细地址无法解析转成省市区解析");
                        return;
                    }
                    // The first match is taken as the shipper coordinate, even if several matches
                    // come back.
                    latitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    longitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    log.e("发货经纬度：" + latitude + "-" + longitude);
                }
            }
        });
        // Same retry rule for the receiver, using Re_area as the fallback and the stop marker.
        geocoderSearchEnd.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result.getGeocodeAddressList().size() == 0) {
                        if (TextUtils.equals(result.getGeocodeQuery().getLocationName(), Re_area)) {
                            return;
                        }
                        GeocodeQuery query = new GeocodeQuery(Re_area, "");
                        geocoderSearchEnd.getFromLocationNameAsyn(query);
                        log.e("收货人详细地址无法解析转成省市区解析");
                        return;
                    }
                    latitudeend = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    longitudeend = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    log.e("收货经纬度：" + latitudeend + "-" + longitudeend);
                }
            }
        });
        // In offer mode the agreed fee cannot be edited.
        if (!isChooseDivver) {
            et_goodssource_money.setFocusable(false);
            et_goodssource_money.setFocusableInTouchMode(false);
        }
    }

    /**
     * Pairs one of the dates from Utils.getDate(10) with one of four time slots. On selection the
     * text of the date before "(" is kept and joined to the slot with a space. For example, a date
     * entry "D(W)" with slot index 1 becomes "D 上午(6:00-12:00)". pubRequest2 later splits this on
     * the space and maps the morning slot to 6:00–12:00, so the date part must contain no space.
     */
    private void initDatePicker() {
        List<String> date = Utils.getDate(10);
        final List<String> list = new ArrayList<>();
        list.add("全天");
        list.add("上午(6:00-12:00)");
        list.add("下午(12:00-18:00)");
        list.add("晚上(18:00-24:00)");
        datePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = date.get(options1);
                String[] split = s.split("\\(");
                String time = split[0] + " " + list.get(options2);
                tv_goodssource_date.setText(time);
            }
        }).build();
        datePickerView.setNPicker(date, list, null);
    }

    /**
     * The visible text stops at the hour followed by "h". The tag holds the same moment as
     * "yyyy-MM-dd HH:00:00", the form pubRequest2 parses. Submission needs both the text and the
     * tag.
     */
    private void initArriveDatePicker() {//初始化到货时间选择器
        dateArrivePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_goodssource_arrive_date.setText(DateUtil.getFormatDate(date, "yyyy-MM-dd HH") + "h");
                tv_goodssource_arrive_date.setTag(DateUtil.getFormatDate(date, "yyyy-MM-dd HH:00:00"));
            }
        }).setType(new boolean[]{true, true, true, true, false, false})//显示日期,年月日时分秒,然后最后一个布尔值为是否显示秒
                .build();

    }

    /**
     * Reads billTypeList as it stands when the user selects, so the list shown by payStyleClick
     * must match it index for index.
     */
    private void initPayStylePicker() {//初始化计费方式选择器
        payStylePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label shows the mode name and the tag keeps its type code; pubRequest2 needs
                // both to be non-empty.
                String pickerViewText = billTypeList.get(options1).getBillingMode();
                tv_pay_money_style.setText(pickerViewText);
                tv_pay_money_style.setTag(billTypeList.get(options1).getBillingModeType());
            }
        }).build();
    }

    /**
     * The text is the organization name and the tag is its id; both are set together here.
     */
    private void initContractSignOrgPicker() {//初始化合同签订主体选择器
        contractSignOrgPickerView = new OptionsPickerBuilder(ContractOrderActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String pickerViewText = mCompanyList.get(options1).getName();
                tv_contract_sign_org.setText(pickerViewText);
                tv_contract_sign_org.setTag(mCompanyList.get(options1).getId());
            }
        }).build();
    }

    /**
     * Both popups report through determineListener and share the dismiss listener that removes the
     * dim background shown when goodsClick opens a popup.
     */
    private void initPopup() {
        modelLengthPopup = new ModelLengthPopup(this, determineListener);
        modelLengthPopup.updataListData(getResources().getStringArray(R.array.carType));
        modelLengthPopup.updataListDataMoney(getResources().getStringArray(R.array.carLenght));
        modelLengthPopup.setOnDismissListener(onDismissListener);
        goodsPopup = new GoodsPopup(this, determineListener);
        goodsPopup.updataListData(getResources().getStringArray(R.array.goodssource));
        goodsPopup.setOnDismissListener(onDismissListener);
    }

    /**
     * Code 1 handles the goods popup. A preset goods choice wins over typed custom text, and when
     * both are empty the label keeps its previous value.
     */
    private DetermineListener determineListener = new DetermineListener() {
        @Override
        public void onClick(int code) {
            if (code == 1) {
                if (!TextUtils.isEmpty(goodsPopup.getGoodsData())) {
                    tv_pub_goods.setText(goodsPopup.getGoodsData());
                } else if (!TextUtils.isEmpty(goodsPopup.getGoodsOtherData())) {
                    tv_pub_goods.setText(goodsPopup.getGoodsOtherData());
                }
            }
        }
    };

    /**
     * Success in driver-chosen mode: records an analytics event, opens the order list and closes
     * this screen.
     */
    public void setOrderData(Object object) {
        MobclickAgent.onEvent(ContractOrderActivity.this, VUtils.COUNT_ASSIGNORDER);
        toast("下单成功");
        intent(MyOrderActivity.class);
        finish();
    }

    /**
     * Success in offer mode posts OrderSucessEvent to EventBus subscribers and closes without
     * opening another screen.
     */
    public void setOfferOrderData(Object object) {
        toast("下单成功");
        EventBus.getDefault().post(new OrderSucessEvent());
        finish();
    }
    /**
     * Uses the first entry whose isDefault is "1". If that entry has no address the method returns
     * and leaves the shipper view as it was. If no entry is marked default, the address line is
     * hidden. The chosen entry fills the same fields and geocode as a manual pick.
     */
    public void setdeliverlistData(Object object) {
        List<DeliverListResponse> objectlist = (List<DeliverListResponse>) object;
        for (int i = 0; i < objectlist.size(); i++) {
            if (objectlist.get(i).getIsDefault().equals("1")) {
                if (TextUtils.isEmpty(objectlist.get(i).getConsignerAddr()))
                    return;

                sendCode = objectlist.get(i).getSiteCode();
                String consignerMobile = objectlist.get(i).getConsignerMobile();
                String consignerPhone = objectlist.get(i).getConsignerPhone();
                if (consignerMobile != null && consignerPhone != null) {
                    tv_goodssource_start.setText(objectlist.get(i).getConsignerContacts() + " " + consignerMobile + "/" + consignerPhone);
                } else if (consignerMobile != null) {
                    tv_goodssource_start.setText(objectlist.get(i).getConsignerContacts() + " " + consignerMobile);
                } else if (consignerPhone != null) {
                    tv_goodssource_start.setText(objectlist.get(i).getConsignerContacts() + " " + consignerPhone);
                }
                et_orderpub_startaddress.setVisibility(View.VISIBLE);
                et_orderpub_startaddress.setText(objectlist.get(i).getConsignerCity() + " " + objectlist.get(i).getConsignerAddr());
                De_name = objectlist.get(i).getConsignerContacts();
                De_phone = objectlist.get(i).getConsignerMobile();
                de_Mobile = objectlist.get(i).getConsignerPhone();
                De_area = objectlist.get(i).getConsignerCity();
                DeAddress = objectlist.get(i).getConsignerAddr();
                GeocodeQuery query = new GeocodeQuery(De_area + " " + DeAddress, "");
                geocoderSearch.getFromLocationNameAsyn(query);
                return;
            }
        }
        et_orderpub_startaddress.setVisibility(View.GONE);
    }

    /**
     * Same selection rule as the shipper list, applied to the receiver fields and the end
     * geocoder.
     */
    public void setreceiverlistData(Object object) {
        List<ReceiverListResponse> objectlist = (List<ReceiverListResponse>) object;
        for (int i = 0; i < objectlist.size(); i++) {
            if (objectlist.get(i).getIsDefault().equals("1")) {
                if (TextUtils.isEmpty(objectlist.get(i).getReceiverAddr()))
                    return;

                receiveCode = objectlist.get(i).getSiteCode();
                String receiverMobile = objectlist.get(i).getReceiverMobile();
                String receiverPhone = objectlist.get(i).getReceiverPhone();
                if (receiverMobile != null && receiverPhone != null) {
                    tv_goodssource_end.setText(objectlist.get(i).getReceiverContacts() + " " + receiverMobile + "/" + receiverPhone);
                } else if (receiverMobile != null) {
                    tv_goodssource_end.setText(objectlist.get(i).getReceiverContacts() + " " + receiverMobile);
                } else if (receiverPhone != null) {
                    tv_goodssource_end.setText(objectlist.get(i).getReceiverContacts() + " " + receiverPhone);
                }
                et_orderpub_endaddress.setVisibility(View.VISIBLE);
                et_orderpub_endaddress.setText(objectlist.get(i).getReceiverCity() + " " + objectlist.get(i).getReceiverAddr());
                Re_name = objectlist.get(i).getReceiverContacts();
                Re_phone = objectlist.get(i).getReceiverMobile();
                re_Mobile = objectlist.get(i).getReceiverPhone();
                Re_area = objectlist.get(i).getReceiverCity();
                ReAddress = objectlist.get(i).getReceiverAddr();
                GeocodeQuery query = new GeocodeQuery(Re_area + " " + ReAddress, "");
                geocoderSearchEnd.getFromLocationNameAsyn(query);
                return;
            }
        }
        et_orderpub_endaddress.setVisibility(View.GONE);
    }

    /**
     * Result of the quote check started in pubRequest. isNotHave true lets the order go ahead
     * through pubRequest2. Otherwise the driver has withdrawn the quote, a RefreshEvent(1) is
     * posted and the screen closes.
     */
    public void setLookOfferpubcount(Object object) {
        LookOfferPubCountResponse mLookOfferPubCountResponse = (LookOfferPubCountResponse) object;
        if (mLookOfferPubCountResponse.isNotHave()) {
            pubRequest2();
        } else {
            toast("司机已取消报价");
            EventBus.getDefault().post(new RefreshEvent(1));
            finish();
        }
    }

    /**
     * The Gson round trip turns the untyped result, such as a list of maps, into typed
     * BillTypeResponse objects. The first mode named "按车计费" (billing per vehicle) is preselected;
     * if none matches, the label stays empty until the user picks one.
     */
    public void respBillType(Object object) {//计费方式
        Gson gson = new Gson();
        String objsToJson = gson.toJson(object);
        billTypeList = gson.fromJson(objsToJson, new TypeToken<List<BillTypeResponse>>() {
        }.getType());
        for (BillTypeResponse response : billTypeList) {
            if (TextUtils.equals(response.getBillingMode(),"按车计费")) {
                tv_pay_money_style.setText(response.getBillingMode());
                tv_pay_money_style.setTag(response.getBillingModeType());
                break;
            }
        }
    }

    /**
     * Each tap on the signing row reloads the list, and the picker opens only once that reply
     * arrives here.
     */
    public void respSignOrg(Object object) {//合同签订主体
        Gson gson = new Gson();
        String objsToJson = gson.toJson(object);
        mCompanyList = gson.fromJson(objsToJson, new TypeToken<List<CompanyResponse>>() {
        }.getType());
        ArrayList<CompanyResponse> list = new ArrayList(mCompanyList);
        contractSignOrgPickerView.setNPicker(list, null, null);
        contractSignOrgPickerView.show();
    }

    /**
     * Prefills from a goods source using only its first goods item. A count of "0" is left blank
     * so the user must enter a real count, which the count filter requires to start with a nonzero
     * digit. The fee is first set to the expected price.
     */
    public void goodsSourceEdit() {
        De_area = goodsSourceDetailResponse.getStartSite();
        Re_area = goodsSourceDetailResponse.getEndSite();
        et_orderpub_startaddress.setText(goodsSourceDetailResponse.getStartSite());
        et_orderpub_endaddress.setText(goodsSourceDetailResponse.getEndSite());
        tv_pub_goods.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsName());
        et_goodssource_weight.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsWeight());
        et_goodssource_volume.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsVolume());
        if (!goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsCount().equals("0")) {
            et_goodssource_count.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsCount());
        }
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getPickGoodsDateStart())) {
            if (goodsSourceDetailResponse.getPickGoodsDateStart().contains("6:00")) {
            } else if (goodsSourceDetailResponse.getPickGoodsDateStart().contains("12:00")) {
            } else if (goodsSourceDetailResponse.getPickGoodsDateStart().contains("18:00")) {
            }
        }
        et_goodssource_money.setText(goodsSourceDetailResponse.getExpectPrice());
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getUnloadWay())) {
            String str = "" + goodsSourceDetailResponse.getUnloadWay();
        }
        // In offer mode the driver label and the quoted price QP replace what was filled above.
        if (!isChooseDivver) {
            if (!TextUtils.isEmpty(diverName)) {
                tv_goodssource_diver.setText(diverName);
            } else {
                tv_goodssource_diver.setText(diverMobile);
            }
            et_goodssource_money.setText(QP);
        }
    }

    /**
     * Copies a previous order into the form: site codes, both contacts, the first goods item, the
     * driver and the fee. It then starts both geocodes so the coordinates match the copied
     * addresses.
     */
    public void ReOrder() {
        sendCode = orderDetailResponse.getStartSiteCode();
        receiveCode = orderDetailResponse.getEndSiteCode();
        De_name = orderDetailResponse.getConsignerName();
        De_phone = orderDetailResponse.getConsignerMobile();
        de_Mobile = orderDetailResponse.getConsignerPhone();
        DeAddress = orderDetailResponse.getStartAddress();
        De_area = orderDetailResponse.getStartSite();
        Re_name = orderDetailResponse.getReceiverName();
        Re_phone = orderDetailResponse.getReceiverMobile();
        re_Mobile = orderDetailResponse.getReceiverPhone();
        ReAddress = orderDetailResponse.getEndAddress();
        Re_area = orderDetailResponse.getEndSite();
        String consignerMobile = orderDetailResponse.getConsignerMobile();
        String consignerPhone = orderDetailResponse.getConsignerPhone();
        if (consignerMobile != null && consignerPhone != null) {
            tv_goodssource_start.setText(orderDetailResponse.getConsignerName() + " " + consignerMobile + "/" + consignerPhone);
        } else if (consignerMobile != null) {
            tv_goodssource_start.setText(orderDetailResponse.getConsignerName() + " " + consignerMobile);
        } else if (consignerPhone != null) {
            tv_goodssource_start.setText(orderDetailResponse.getConsignerName() + " " + consignerPhone);
        }
        String receiverMobile = orderDetailResponse.getReceiverMobile();
        String receiverPhone = orderDetailResponse.getReceiverPhone();
        if (receiverMobile != null && receiverPhone != null) {
            tv_goodssource_end.setText(orderDetailResponse.getReceiverName() + " " + receiverMobile + "/" + receiverPhone);
        } else if (receiverMobile != null) {
            tv_goodssource_end.setText(orderDetailResponse.getReceiverName() + " " + receiverMobile);
        } else if (receiverPhone != null) {
            tv_goodssource_end.setText(orderDetailResponse.getReceiverName() + " " + receiverPhone);
        }
        tv_pub_goods.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsName());
        et_goodssource_weight.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsWeight());
        et_goodssource_volume.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsVolume());
        // A goods number of "0" is left blank here as well, for the same reason as the
        // goods-source prefill.
        if (!orderDetailResponse.getGoodsItem().get(0).getGoodsNumber().equals("0")) {
            et_goodssource_count.setText(orderDetailResponse.getGoodsItem().get(0).getGoodsNumber());
        }
        if (!TextUtils.isEmpty(orderDetailResponse.getPickGoodsDateStart())) {
            if (orderDetailResponse.getPickGoodsDateStart().contains("6:00")) {
            } else if (orderDetailResponse.getPickGoodsDateStart().contains("12:00")) {
            } else if (orderDetailResponse.getPickGoodsDateStart().contains("18:00")) {
            }
        }
        // With no detailed address the line shows the site alone; otherwise it shows the site and
        // address separated by a space.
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
        diverName = orderDetailResponse.getDriverName();
        diverMobile = orderDetailResponse.getDriverMobile();
        diverId = orderDetailResponse.getDriverId();
        if (TextUtils.isEmpty(orderDetailResponse.getDriverName())) {
            tv_goodssource_diver.setText(orderDetailResponse.getDriverMobile());
        } else {
            tv_goodssource_diver.setText(orderDetailResponse.getDriverName());
        }
        et_goodssource_money.setText(orderDetailResponse.getTaskFee());
        GeocodeQuery query = new GeocodeQuery(De_area + " " + DeAddress, "");
        geocoderSearch.getFromLocationNameAsyn(query);
        GeocodeQuery queryend = new GeocodeQuery(Re_area + " " + ReAddress, "");
        geocoderSearchEnd.getFromLocationNameAsyn(queryend);
    }

    /**
     * With an offerId the presenter first checks that the quote is still open, and
     * setLookOfferpubcount continues to pubRequest2 only if it is. Without one the order goes
     * straight to pubRequest2.
     */
    public void pubRequest() {
        Log.d("metest","pubRequest:进入下单 ");
        if(!TextUtils.isEmpty(offerId)){
            presenter.loadlookofferpubcount(offerId);
            Log.d("metest","pubRequest:offerId 不为空 ");
            return;
        }
        Log.d("metest","pubRequest:offerId  执行pubRequest2");
        pubRequest2();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message and returns without
     * sending anything. Checks are grouped as: contacts, goods and loading time; then, only when
     * an arrival time is set, limits, addresses, fee, driver and the contract fields.
     */
    public void pubRequest2() {
        String startAdd = tv_goodssource_start.getText().toString();
        String endAdd = tv_goodssource_end.getText().toString();
        String goodsName = tv_pub_goods.getText().toString();
        String goodsWeight = et_goodssource_weight.getText().toString();
        String goodsVolume = et_goodssource_volume.getText().toString();
        String goodsCount = et_goodssource_count.getText().toString();
        String PickGoodsDate = tv_goodssource_date.getText().toString();
        String money = et_goodssource_money.getText().toString();
        String startdetail = et_orderpub_startaddress.getText().toString();
        String enddetail = et_orderpub_endaddress.getText().toString();
        if (TextUtils.isEmpty(De_name) || (TextUtils.isEmpty(De_phone) && TextUtils.isEmpty(de_Mobile)) || TextUtils.isEmpty(De_area)) {
            toast("请完善发货人信息");
            return;
        }
        if (TextUtils.isEmpty(Re_name) || (TextUtils.isEmpty(Re_phone) && TextUtils.isEmpty(re_Mobile)) || TextUtils.isEmpty(Re_area)) {
            toast("请完善收货人信息");
            return;
        }
        if (TextUtils.isEmpty(goodsName)) {
            toast("货品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsCount)) {
            toast("件数不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsWeight)) {
            toast("重量不能为空");
            return;
        }
        if (TextUtils.isEmpty(goodsVolume)) {
            toast("体积不能为空");
            return;
        }
        if (TextUtils.isEmpty(PickGoodsDate)) {
            toast("装货时间不能为空");
            return;
        }
        // Every remaining check is nested in this branch, so a missing arrival time is reported
        // only after the contact, goods and loading-time checks pass.
        if (!"".equals(tv_goodssource_arrive_date.getText().toString()) && tv_goodssource_arrive_date.getTag() != null) {
            if (!TextUtils.isEmpty(money)) {
                // The fee field is rejected above 1000000 here, before the other limits are
                // checked.
                if (Double.valueOf(money) > 1000000) {
                    toast("运费不能超过500万");
                    return;
                }
            }
            if (!TextUtils.isEmpty(goodsWeight)) {
                // 10000 matches the cap enforced by the weight and volume keystroke filter.
                if (Double.valueOf(goodsWeight) >= 10000) {
                    toast("重量必须小于10000.0");
                    return;
                }
            }
            if (!TextUtils.isEmpty(goodsVolume)) {
                if (Double.valueOf(goodsVolume) >= 10000) {
                    toast("体积必须小于10000.0");
                    return;
                }
            }

            if (!TextUtils.isEmpty(goodsVolume)) {
                if (Double.valueOf(goodsCount).doubleValue()==0) {
                    toast("体积不能为0");
                    return;
                }
            }

            if (!TextUtils.isEmpty(goodsWeight)) {
                if (Double.valueOf(goodsWeight).doubleValue()==0) {
                    toast("重量不能为0");
                    return;
                }
            }

            // A volume of exactly zero is rejected, for example "0" or "0.0".
            if (!TextUtils.isEmpty(goodsVolume)) {
                if (Double.valueOf(goodsVolume).doubleValue()==0) {
                    toast("体积不能为0");
                    return;
                }
            }

            if (TextUtils.isEmpty(startdetail)) {
                toast("出发地详细地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(enddetail)) {
                toast("目的地详细地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(money)) {
                toast("实际运费不能为空");
                return;
            }
            // With no driver id the name and mobile are cleared as well, so a label left over from
            // earlier input is not sent.
            if (TextUtils.isEmpty(diverId)) {
                diverName="";
                diverMobile="";
                toast("司机不能为空");
                return;
            }

            // The item list is rebuilt on every attempt so that a failed and then retried submit
            // sends one item, not several.
            listGoodItem.clear();
            listGoodItem.add(new GoodItem(goodsName, goodsWeight, goodsVolume, goodsCount));

            String PickGoodsDateStart = "";
            String PickGoodsDateEnd = "";
            // Splits the loading text built by the date picker. For example, "D 下午(12:00-18:00)"
            // gives the date "D" and the slot, which maps to start 12:00 and end 18:00.
            String[] pickerParsArr = PickGoodsDate.split(" ");
            String PickGoodsDate2 = pickerParsArr[0];
            if (pickerParsArr[1].equals("全天")) {
                PickGoodsDateStart = "0:00";
                PickGoodsDateEnd = "24:00";
            } else if (pickerParsArr[1].contains("上午")) {
                PickGoodsDateStart = "6:00";
                PickGoodsDateEnd = "12:00";
            } else if (pickerParsArr[1].contains("下午")) {
                PickGoodsDateStart = "12:00";
                PickGoodsDateEnd = "18:00";
            } else if (pickerParsArr[1].contains("晚上")) {
                PickGoodsDateStart = "18:00";
                PickGoodsDateEnd = "24:00";
            }

            // An empty return time counts as 0 days; anything above 30 is rejected.
            String backReceiptsTime = et_receipt_return_time.getText().toString();
            if ("".equals(backReceiptsTime)) {
                backReceiptsTime = "0";
            }
            if (Integer.valueOf(backReceiptsTime) > 30) {
                toast("回单返回时间不能大于30");
                return;
            }
            // The arrival tag is parsed back into a Date and sent as epoch milliseconds in text
            // form.
            Date date = DateUtil.getDateByFormat(tv_goodssource_arrive_date.getTag().toString(), "yyyy-MM-dd HH:mm:ss");
            String arriveTime = date.getTime() + "";//到货时间
            //合同下单入参
            String billingMode = tv_pay_money_style.getText().toString();//计费方式
            // Concatenating with "" turns a missing tag into the text "null"; respBillType and the
            // pay-style picker set the text and tag together.
            String billingModeType = tv_pay_money_style.getTag() + "";//计费方式标识
            String oilCardDeposit = et_oilcard_mortgage.getText() + "";//油卡押金
            String oilCardCode = et_oilcard_number.getText() + "";//油卡号
            String receiptNumber = et_receipt_number.getText() + "";//回单份数
            String signOrgName = tv_contract_sign_org.getText() + "";//合同签订主体名称
            // The signing picker sets the name and id together, so the empty check further down
            // guards both.
            String signOrgId = tv_contract_sign_org.getTag() + "";//合同签订主体id
            String totalFee = et_goodssource_money.getText() + "";//包干费
            String cashPayment = et_cash_payment.getText() + "";//现金付款
            String prepaidPayment = et_arrive_payment.getText() + "";
            String toPayment = et_beforehand_payment.getText() + "";
            String backReceiptsPayment = et_receipt_payment.getText() + "";//回单付

            if("".equals(billingMode) || "".equals(billingModeType)) {
                toast("计费方式不能为空");
                return;
            }

            //包干费
            if("".equals(totalFee)) {
                toast("实际运费不能为空");
                return;
            }
            // The accepted range is greater than 0.01 and at most 999999.99. A fee of exactly 0.01
            // is therefore rejected.
            double dTotalFee = Double.parseDouble(totalFee);
            if(dTotalFee <= 0.01 || dTotalFee > 999999.99 ) {
                toast("实际运费必须大于0.01小于1000000");
                return;
            }

            //支付方式
            double dCashPayment = 0;
            // An empty split field counts as 0, so the fee can be covered by any subset of the
            // five parts.
            double dPrepaidPayment = 0;
            double dToPayment = 0;
            double dBackReceiptsPayment = 0;
            double dOilCardDeposit = 0;
            if("".equals(cashPayment) == false) {
                dCashPayment = Double.parseDouble(cashPayment);
            }
            if("".equals(prepaidPayment) == false) {
                dPrepaidPayment = Double.parseDouble(prepaidPayment);
            }
            if("".equals(toPayment) == false) {
                dToPayment = Double.parseDouble(toPayment);
            }
            if("".equals(backReceiptsPayment) == false) {
                dBackReceiptsPayment = Double.parseDouble(backReceiptsPayment);
            }
            if("".equals(oilCardDeposit) == false) {//油卡押金
                dOilCardDeposit = Double.parseDouble(oilCardDeposit);
            }

            // The double sum is only logged. The BigDecimal sum below is the one compared, because
            // it adds the typed decimals exactly. For example, with splits of 0.1 and 0.2 the
            // double sum is 0.30000000000000004, while the BigDecimal sum is 0.3 and matches a fee
            // of 0.3.
            double dPayment = dCashPayment + dPrepaidPayment + dToPayment + dBackReceiptsPayment + dOilCardDeposit;
            BigDecimal bigDecimalPayment = new BigDecimal("0");
            if("".equals(cashPayment) == false) {
                bigDecimalPayment = bigDecimalPayment.add(new BigDecimal(cashPayment));
            }
            if("".equals(prepaidPayment) == false) {
                bigDecimalPayment = bigDecimalPayment.add(new BigDecimal(prepaidPayment));
            }
            if("".equals(toPayment) == false) {
                bigDecimalPayment = bigDecimalPayment.add(new BigDecimal(toPayment));
            }
            if("".equals(backReceiptsPayment) == false) {
                bigDecimalPayment = bigDecimalPayment.add(new BigDecimal(backReceiptsPayment));
            }
            if("".equals(oilCardDeposit) == false) {
                bigDecimalPayment = bigDecimalPayment.add(new BigDecimal(oilCardDeposit));
            }
            double dOrderPayment = bigDecimalPayment.doubleValue();
            Log.e("wym",dTotalFee+"="+dCashPayment+"-"+dPrepaidPayment+"+"+dToPayment+"-"+dBackReceiptsPayment+"-"+dOilCardDeposit);
            Log.e("wym",dTotalFee+"===="+dOrderPayment+"===="+(dPayment));
            // The exact sum, turned into a double, must equal the fee parsed from the same kind of
            // text; any difference blocks the order.
            if(dTotalFee != dOrderPayment) {
                if("".equals(cashPayment) && "".equals(prepaidPayment) && "".equals(toPayment) && "".equals(backReceiptsPayment)) {
                    toast("现付、预付、到付、回单付、油卡押金之和需等于包干费");
                } else {
                    toast("现付、预付、到付、回单付、油卡押金之和需等于包干费");
                }
                return;
            }
            //合同签订主体
            if("".equals(signOrgName) || "".equals(signOrgId)) {
                // The name and id come from respSignOrg through the signing picker, so an org must
                // be chosen in that picker each time the form is filled.
                toast("合同签订主体不能为空");
                return;
            }

            // Coordinates go in as text, longitude before latitude, first for the start and then
            // for the end; 0.0 is sent if a geocode has not answered yet.
            GoodsSourcePubRequest myDetailsRequest = new GoodsSourcePubRequest(11, De_area, Re_area, null, null,
                    PickGoodsDate2, PickGoodsDateStart, PickGoodsDateEnd, "", DeAddress, ReAddress, "", listGoodItem, diverName, diverMobile, diverId,
                    "", money, "", "", De_name, De_phone, Re_name, Re_phone, sendCode, receiveCode, String.valueOf(longitude), String.valueOf(latitude),
                    String.valueOf(longitudeend), String.valueOf(latitudeend));
            myDetailsRequest.setLinkMobile(de_Mobile);
            myDetailsRequest.setDestLinkFixedPhone(re_Mobile);
            // An empty size or type becomes "不限" (no limit), while a null value is passed through
            // as null.
            myDetailsRequest.setVehicleCarLength("".equals(carSize) ? "不限" : carSize);
            myDetailsRequest.setVehicleCarType("".equals(containerType) ? "不限" : containerType);

            // appendContractParams returns the request that is used from here on, so the result is
            // assigned back.
            myDetailsRequest = myDetailsRequest.appendContractParams(arriveTime, billingMode, billingModeType, oilCardDeposit, oilCardCode,
                    receiptNumber, backReceiptsTime, signOrgName, signOrgId, totalFee, cashPayment, prepaidPayment, toPayment, backReceiptsPayment);

            // Offer mode takes vehicle type and length from the goods source, whatever was set
            // above. goodsSourceDetailResponse must be non-null here.
            if (!isChooseDivver) {
                myDetailsRequest.setId(goodsSourceDetailResponse.getId());
                myDetailsRequest.setSupplyGoodsId(goodsSourceDetailResponse.getSupplyGoodsId());
                myDetailsRequest.setVehicleCarType(goodsSourceDetailResponse.getVehicleCarType());
                myDetailsRequest.setVehicleCarLength(goodsSourceDetailResponse.getVehicleCarLength());
                presenter.loadOfferOrderPubRequest(myDetailsRequest);
            } else {
                presenter.loadOrderPubRequest(myDetailsRequest);
            }
        } else {
            toast("到货时间不能为空");
        }
    }

    /**
     * Opens the contact list with type 1 and the last picked position; the chosen shipper returns
     * through onActivityResult.
     */
    @OnClick(R.id.tv_goodssource_start)
    public void startClick() {
        Intent it = new Intent(this, ReceiveDeliverActivity.class);
        it.putExtra("type", 1);
        it.putExtra("isOrder", 1);
        it.putExtra("po", positionStart);
        startActivityForResult(it, 1);
    }

    /**
     * Same list with type 0 for the receiver; the result returns through onActivityResult.
     */
    @OnClick(R.id.tv_goodssource_end)
    public void endClick() {
        Intent it = new Intent(this, ReceiveDeliverActivity.class);
        it.putExtra("type", 0);
        it.putExtra("isOrder", 1);
        it.putExtra("po", positionEnd);
        startActivityForResult(it, 1);
    }

    /**
     * Dims the background, which the shared dismiss listener hides again, and clears the popup's
     * previous choice before showing it.
     */
    @OnClick(R.id.rl_goods)
    public void goodsClick() {
        bg.setVisibility(View.VISIBLE);
        goodsPopup.clearData();
        goodsPopup.showPopupWindow();
        Utils.isHideKeyborad(this, rl_windows);
    }

    @OnClick(R.id.rl_date)
    public void dateClick() {
        datePickerView.show();
        Utils.isHideKeyborad(this, rl_windows);
    }

    @OnClick(R.id.rl_arrive_date)
    public void dateArriveClick() {//点击到货时间
        dateArrivePickerView.show();
        Utils.isHideKeyborad(this, rl_windows);
    }

    /**
     * The picker gets a copy of the current list. If the list is still empty, the bill types are
     * requested again, but this opening shows an empty picker; respBillType fills the list for the
     * next tap.
     */
    @OnClick(R.id.rl_pay_money_style)
    public void payStyleClick() {//点击计费方式
        List<BillTypeResponse> mlist = new ArrayList<>(billTypeList);
        if(mlist.size() == 0) {
            presenter.reqBillType();
        }
        payStylePickerView.setNPicker(mlist, null,null);
        payStylePickerView.show();
    }

    /**
     * The picker is not shown here; respSignOrg opens it once the organization list arrives.
     */
    @OnClick(R.id.rl_contract_sign_org)
    public void contractSignOrgClick() {//点击合同签订主体
        presenter.reqSignOrg();
        Utils.isHideKeyborad(this, rl_windows);
    }

    /**
     * In offer mode the driver comes from the accepted quote and cannot be replaced.
     */
    @OnClick(R.id.rl_diver)
    public void diverClick() {
        if (!isChooseDivver) {
            toast("司机已经确认，不能修改");
            return;
        }
        Intent intent = new Intent(this, ChooseDiverActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_goodssourcepub)
    public void commitClick() {
        pubRequest();
    }

    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // Leaves the dismiss decision to the library's default handling.
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // Undoes the dimming started when a popup was opened.
            bg.setVisibility(View.GONE);
            Utils.backgroundAlpha(ContractOrderActivity.this, 1f);
        }
    };

    private InputFilter[] inputFilter = new InputFilter[]{

            new InputFilter() {
                // Runs on each edit. Returning null accepts the input and returning "" drops it;
                // the candidate value is dest + source, which assumes typing at the end. Only
                // digits and "." are accepted, and a leading "." becomes "0.". A second dot is
                // refused. mlength counts the dot plus its decimals, so "12.5" gives 2, which
                // refuses a trailing "0", and "12.55" gives 3, which refuses any further digit.
                // "0" followed by "0" is refused. The value must stay below 10000: "9999" plus "9"
                // is refused, while "999.9" plus "9" gives 999.99 and is accepted.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (Utils.isNumeric(source.toString()) || source.toString().equals(".")) {
                        if (source.toString().equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            if (source.toString().equals(".")) {
                                return "";
                            }
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 2 && source.toString().equals("0")) {
                                return "";
                            }
                            if (mlength == 3) {
                                return "";
                            }
                        } else {
                            if (!TextUtils.isEmpty(dest.toString())) {
                                if (Integer.valueOf(dest.toString()) == 0) {
                                    if (source.toString().equals("0")) {
                                        return "";
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(dest.toString())) {
                            if (Double.valueOf(dest.toString() + source) >= 10000) {
                                return "";
                            }
                        }
                        return null;
                    } else {
                        return "";
                    }
                }
            }
    };

    private InputFilter[] inputFilterCount = new InputFilter[]{
            new InputFilter(){
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if(!TextUtils.isEmpty(source.toString()) && source.toString().equals("0")) {
                        if(TextUtils.isEmpty(dest.toString())) {
                            toast("件数不能0开头");
                            return "";
                        }
                    }
                    if (!TextUtils.isEmpty(dest.toString()) && dest.toString().length() > 4) {
                        return "";
                    }
                    return null;
                }
            }
    };

    private InputFilter[] inputFilterMoney = new InputFilter[]{
            new InputFilter(){
                // Same rules as the weight and volume filter, with two differences. At two
                // decimals a digit is refused only when the cursor is after the dot, so integer
                // digits can still be inserted before it. The limit is 1000000: "99999" plus "9"
                // gives 999999 and is accepted, but "100000" plus "0" is refused. A candidate
                // starting with "0.00" is also refused.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (Utils.isNumeric(source.toString()) || source.toString().equals(".")) {
                        if (source.toString().equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            if (source.toString().equals(".")) {
                                return "";
                            }
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 2 && source.toString().equals("0")) {
                                return "";
                            }
                            if (mlength == 3 && dstart > index) {
                                Log.e("wym",("length==3 >>> "+index+" = "+dstart));
                                return "";
                            }
                        } else {
                            if (!TextUtils.isEmpty(dest.toString())) {
                                if (Integer.valueOf(dest.toString()) == 0) {
                                    if (source.toString().equals("0")) {
                                        return "";
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(dest.toString())) {
                            String itemPrice = dest.toString()+source;
                            if (Double.valueOf(itemPrice) >= 1000000) {
                                return "";
                            } else if(itemPrice.indexOf("0.00")==0){
                                return "";
                            }
                        }
                        return null;
                    } else {
                        return "";
                    }
                }
            }
    };
}
