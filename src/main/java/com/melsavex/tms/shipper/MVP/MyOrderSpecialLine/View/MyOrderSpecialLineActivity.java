/*
 * Drives a special-line order form. The shipper and receiver come from three places: default lists
 * loaded by the presenter, picker screens through onActivityResult, or a previous order passed in
 * the "data" extra; each address is geocoded asynchronously into coordinates. Goods are entered in
 * up to ten inflated rows held in viewList, and their fee fields feed the running total countFee.
 * Extra fees from another screen are folded into the same total, and a dialog splits that total
 * into cash, on-arrival and return-payment parts. A user fee edit, a row deletion with a fee, or a
 * new extra-fee result puts the whole total back on cash. On publish, btnPub validates the
 * contacts, rebuilds GoodsList from the rows and hands an OrderSpecialLineRequest to the
 * presenter; setOrderSucess then posts a finish event and closes the screen.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.PubFinishEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderSpecialLineQuerylResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.SpecialLineQueryGoods;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request.Goods;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Request.OrderSpecialLineRequest;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Presenter.MyOrderSpecialLinePresenter;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Model.Entity.OtherFee;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.View.MyOrderSpecialLineOtherActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.MyView.CustomOtherFeeDialogCreater;
import com.melsavex.tms.shipper.MyView.GoodsPopup;
import com.melsavex.tms.shipper.MyView.OtherPopup;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.MoneyUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 专线下单
 */

public class MyOrderSpecialLineActivity extends BaseActivity<MyOrderSpecialLinePresenter, MyOrderSpecialLineActivity> {
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.tv_pub_start)
    TextView tv_pub_start;
    @BindView(R.id.tv_pub_end)
    TextView tv_pub_end;
    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;//整个界面的根布局


    @BindView(R.id.et_pub_startaddress)
    TextView et_pub_startaddress;
    @BindView(R.id.et_pub_endaddress)
    TextView et_pub_endaddress;
    @BindView(R.id.tv_pub_otherfee)
    TextView tv_pub_otherfee;
    @BindView(R.id.et_pub_payway)
    TextView et_pub_payway;
    @BindView(R.id.ll_addview)
    LinearLayout ll_addview;
    @BindView(R.id.tv_pub_other)
    TextView tv_pub_other;
    @BindView(R.id.tv_onclick)
    TextView tv_onclick;

    /**
     * Inflater for goods rows, set in initView before the first addView call, so addView cannot
     * run earlier.
     */
    private LayoutInflater mLayountInflater;

    /**
     * Goods rows in on-screen order: index i is row number i+1 and, after setData, matches
     * GoodsList entry i. Its size drives row numbering, delete-icon visibility and the ten-row
     * cap.
     */
    private List<View> viewList = new ArrayList<>();//存取已经添加的view

    private Unbinder unbinder;
    private GoodsPopup goodsPopup;
    private OtherPopup otherPopup;
    /**
     * Filled from a previous order in setData only so the rows can be echoed; addGoodsData clears
     * and rebuilds it from the rows on publish, so the goods sent are whatever is on screen.
     */
    private List<Goods> GoodsList = new ArrayList<>();
    /**
     * Extra-fee breakdown from the other-fee screen or a previous order; it stays null until one
     * of those sets it, which btnPub checks before copying fees.
     */
    private OtherFee otherFee;

    /**
     * Running total of the goods row fees plus the summed extra fees, kept as a decimal string. It
     * is updated by delta, subtracting old amounts and adding new ones, rather than recomputed
     * from all rows.
     */
    private String countFee = "0";
    /**
     * On-arrival, return and cash parts of the total. Only the payment dialog and a previous order
     * set the first two; fee changes clear them and make cash equal the whole total.
     */
    private String toFee_double = "0";
    private String returnFee_double = "0";
    private String otherFee_double = "0";
    private String cashfee_double = "0";
    private String DeAddress, De_area, De_name, De_phone, de_mobile;//发货人详细地址、市区、姓名、手机号，固话
    private String ReAddress, Re_area, Re_name, Re_phone, re_mobile;//收货人详细地址、市区、姓名、手机号，固话
    private String receiveCode;//到件站点编号
    private String receiverAddrId;//收件站地址id
    private String sendCode;//寄件站编号
    private String consignerAddrId;//发件站地址id
    private double latitude, latitudeend, longitude, longitudeend;//发件人、收件人地址的经纬度
    private String loadingWay;//装卸方式
    private String remark;//其他

    /**
     * Text of the fee field just before an edit, captured in beforeTextChanged so afterTextChanged
     * can swap the old amount for the new one in countFee. A single field serves all rows because
     * only one field changes at a time.
     */
    private String fee = "";
    /**
     * Index of the row whose goods name opened the goods popup. determineListener writes the
     * chosen name into that row, so the click handler sets this before the popup can confirm.
     */
    int viewPosition = -1;
    /**
     * Previous order passed in the "data" extra. When present it replaces the default-list lookup,
     * prefills the form, and supplies its site ids to the pickers.
     */
    private OrderSpecialLineQuerylResponse specialLineOpenReponse;
    /**
     * Separate geocoders for shipper and receiver, so each listener knows which coordinates to
     * write and which area to retry with.
     */
    private GeocodeSearch geocoderSearch;
    private GeocodeSearch geocoderSearchEnd;

    /**
     * Confirm callback shared by both popups. Type 1 puts the goods popup's choice into the row at
     * viewPosition, preferring getGoodsData and falling back to getGoodsOtherData; if both are
     * empty the row keeps its text. Type 3 stores loadingWay and remark and shows them as
     * "loading/remark" or whichever one is non-empty; if both are empty the label keeps its old
     * text.
     */
    private DetermineListener determineListener = type -> {
        //确定按钮监听
        if (type == 1) {
            //货物确定按钮监听
            TextView tv_pub_goods = viewList.get(viewPosition).findViewById(R.id.tv_pub_goods);
            if (!TextUtils.isEmpty(goodsPopup.getGoodsData())) {
                tv_pub_goods.setText(goodsPopup.getGoodsData());
            } else if (!TextUtils.isEmpty(goodsPopup.getGoodsOtherData())) {
                tv_pub_goods.setText(goodsPopup.getGoodsOtherData());
            }
        } else if (type == 3) {
            //其他确定按钮监听
            loadingWay = otherPopup.getLoadingStr();
            remark = otherPopup.getOther();
            if (!TextUtils.isEmpty(loadingWay) && !TextUtils.isEmpty(remark)) {
                tv_pub_other.setText(loadingWay + "/" + remark);
            } else if (TextUtils.isEmpty(loadingWay) && TextUtils.isEmpty(remark)) {
                //其它
            } else {
                tv_pub_other.setText(TextUtils.isEmpty(loadingWay) ? remark : loadingWay);
            }
        }
    };
    /**
     * Shared dismiss handler for both popups: it hides the dim overlay and restores full window
     * alpha, undoing what the show paths set on bg.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            bg.setVisibility(View.GONE);//popu隐藏时设置界面为完全不透明
            Utils.backgroundAlpha(MyOrderSpecialLineActivity.this, 1);
        }
    };
    /**
     * List positions of the last shipper and receiver picked, sent back to the picker as "po"; -1
     * until a pick.
     */
    private int positionStart = -1;
    private int positionEnd = -1;
    /**
     * Weight and volume filter. Only digits or a dot pass, with at most two decimals, no "00" and
     * a value under 10000; anything else is replaced by an empty string, which drops it.
     */
    private InputFilter[] inputFilter = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
        //重量，体积输入限制
        if (Utils.isNumeric(source.toString()) || source.toString().equals(".")) {
            // A dot typed into an empty field becomes "0.", so the value never starts with a dot.
            if (source.toString().equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // Once a dot exists, a second one is dropped.
            if (dest.toString().contains(".")) {
                if (source.toString().equals(".")) {
                    return "";
                }
                int index = dest.toString().indexOf(".");
                String str = dest.toString().substring(index);
                // str is the dot plus the digits after it. With two decimals already (length 3)
                // and the edit landing after the dot, the input is dropped. Example: dest "12.34"
                // typed at the end gives index 2, str ".34" and dend 5, so the digit is refused;
                // typing before the dot is still allowed.
                if (str.length() >= 3 && index < dend) {
                    return "";
                }
            } else if (!TextUtils.isEmpty(dest.toString())) {
                // Without a dot, a field whose whole value is zero refuses another "0", so "00"
                // cannot be typed. Integer parsing works here because the field holds only digits
                // while it has no dot.
                if (Integer.valueOf(dest.toString()) == 0 && source.toString().equals("0")) {
                    return "";
                }
            }
            // The candidate value is dest with source appended. "9999" plus "9" gives 99999, which
            // is at least 10000 and refused; "999" plus "9" gives 9999 and passes.
            if (!TextUtils.isEmpty(dest.toString()) && Double.valueOf(dest.toString() + source) >= 10000) {
                return "";
            }
            // Returning null accepts the input unchanged.
            return null;
        }
        // Characters that are neither numeric nor a dot are dropped.
        return "";
    }};
    /**
     * Piece-count filter. The first condition is true only when source is exactly "0" and the
     * field is empty; that zero is toasted about and dropped, so counts never start with 0.
     */
    private InputFilter[] inputFilterCount = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
        //件数输入限制
        if (!(TextUtils.isEmpty(source.toString()) || !source.toString().equals("0") || !TextUtils.isEmpty(dest.toString()))) {
            toast("件数不能0开头");
            return "";
        }
        // Input is dropped once the field already holds more than four characters, so typing stops
        // at five digits.
        if (!TextUtils.isEmpty(dest.toString()) && dest.toString().length() > 4) {
            return "";
        }
        return null;
    }};
    /**
     * Set on every fee edit by the row watcher: false when the change is setGoodsData's echo (the
     * field is tagged with its row index), true for user edits. afterTextChanged adjusts the total
     * only when it is true.
     */
    boolean isChange;//判断费用是否发生修改

    @Override
    protected int getLayoutId() {
        return R.layout.publicspeciallineorderxml;
    }

    @Override
    protected MyOrderSpecialLinePresenter getPresenter() {
        return new MyOrderSpecialLinePresenter();
    }


    @Override
    protected String showTitle() {
        return "";
    }

    /**
     * Order matters here. initView binds views and adds the first row; init needs those bound
     * views and creates the geocoders before setData fills the form; initPopup creates the popups
     * that the row click handlers use later.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {


        initView();
        init();
        initPopup();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife views bound in initView; the null check covers destruction
        // before initData ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Dispatches picker results by request code and result code. Any other combination, such as a
     * cancelled picker, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both contact pickers use request code 1; result code 1001 means a shipper came back and
        // 1002 a receiver.
        if (requestCode == 1 && resultCode == 1001) {//发货人选中
            DeliverListResponse deliverListResponse = (DeliverListResponse) data.getSerializableExtra("obejct");
            positionStart = data.getIntExtra("po", -1);
            sendCode = deliverListResponse.getSiteCode();
            String mobile = deliverListResponse.getConsignerMobile();
            String phone = deliverListResponse.getConsignerPhone();
            // The label shows the contact followed by mobile/phone, or whichever of the two is
            // non-null; with both null the label keeps its old text.
            if (mobile != null && phone != null) {
                tv_pub_start.setText(deliverListResponse.getConsignerContacts() + " " + mobile + "/" + phone);
            } else if (mobile != null) {
                tv_pub_start.setText(deliverListResponse.getConsignerContacts() + " " + mobile);
            } else if (phone != null) {
                tv_pub_start.setText(deliverListResponse.getConsignerContacts() + " " + phone);
            }
            De_name = deliverListResponse.getConsignerContacts();
            consignerAddrId = deliverListResponse.getId();
            De_phone = deliverListResponse.getConsignerMobile();
            de_mobile = deliverListResponse.getConsignerPhone();
            De_area = deliverListResponse.getConsignerCity();
            DeAddress = deliverListResponse.getConsignerAddr();
            // An empty address or the literal text "null" becomes empty, so neither the label nor
            // the geocode query contains it.
            if (TextUtils.isEmpty(deliverListResponse.getConsignerAddr()) || deliverListResponse.getConsignerAddr().equals("null")) {
                DeAddress = "";
            }
            et_pub_startaddress.setVisibility(View.VISIBLE);
            et_pub_startaddress.setText(De_area + " " + DeAddress);

            // Geocodes area plus address. The listener in init stores the coordinates or retries
            // with the area alone.
            GeocodeQuery geocodeQuery = new GeocodeQuery(De_area + " " + DeAddress, "");
            // 发起异步地理编码请求
            geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
        } else if (requestCode == 1 && resultCode == 1002) {//收货人选中
            // Mirror of the shipper branch for the receiver, geocoded with geocoderSearchEnd.
            ReceiverListResponse receiverListResponse = (ReceiverListResponse) data.getSerializableExtra("obejct");
            positionEnd = data.getIntExtra("po", -1);
            receiveCode = receiverListResponse.getSiteCode();
            String mobile = receiverListResponse.getReceiverMobile();
            String phone = receiverListResponse.getReceiverPhone();
            if (mobile != null && phone != null) {
                tv_pub_end.setText(receiverListResponse.getReceiverContacts() + " " + mobile + "/" + phone);
            } else if (mobile != null) {
                tv_pub_end.setText(receiverListResponse.getReceiverContacts() + " " + mobile);
            } else if (phone != null) {
                tv_pub_end.setText(receiverListResponse.getReceiverContacts() + " " + phone);
            }
            Re_name = receiverListResponse.getReceiverContacts();
            receiverAddrId = receiverListResponse.getId();
            Re_phone = receiverListResponse.getReceiverMobile();
            re_mobile = receiverListResponse.getReceiverPhone();
            Re_area = receiverListResponse.getReceiverCity();
            ReAddress = receiverListResponse.getReceiverAddr();
            if (TextUtils.isEmpty(receiverListResponse.getReceiverAddr()) || receiverListResponse.getReceiverAddr().equals("null")) {
                ReAddress = "";
            }
            et_pub_endaddress.setVisibility(View.VISIBLE);
            et_pub_endaddress.setText(Re_area + " " + ReAddress);

            GeocodeQuery geocodeQuery = new GeocodeQuery(Re_area + " " + ReAddress, "");
            // 发起异步地理编码请求
            geocoderSearchEnd.getFromLocationNameAsyn(geocodeQuery);
        } else if (requestCode == 2 && resultCode == 1003) {//其他费用选中
            // Other-fee screen result (request 2, result 1003): it replaces otherFee and
            // recomputes the summed extra fees.
            otherFee = (OtherFee) data.getSerializableExtra("obejct");
            String newOtherFee = toCountOtherFee();
            // The sum is shown only when it is non-empty and does not start with ".0" or ".00";
            // otherwise the label is cleared.
            if (!TextUtils.isEmpty(newOtherFee) && !newOtherFee.startsWith(".00") && !newOtherFee.startsWith(".0")) {
                tv_pub_otherfee.setText(newOtherFee + "元");
            } else {
                tv_pub_otherfee.setText("");
            }
            // Swaps the old extra-fee sum for the new one inside the total. Example: countFee 100,
            // otherFee_double 10 and a new sum of 15 give 100 - 10 + 15 = 105.
            countFee = MoneyUtil.moneyAdd(MoneyUtil.moneySub(countFee, otherFee_double), newOtherFee);
            otherFee_double = newOtherFee;
            // Any earlier split is discarded: the on-arrival and return parts are cleared and the
            // whole total becomes cash, so the user must reopen the payment dialog to split again.
            toFee_double = "";
            returnFee_double = "";
            cashfee_double = countFee;
            cashfee_double = MoneyUtil.addZero(cashfee_double);
            String showPay = "现付" + cashfee_double;
            // Both parts were just cleared, so only the cash amount is shown here; the same checks
            // in confirm can see non-zero parts.
            if (!(TextUtils.isEmpty(toFee_double) || Double.valueOf(toFee_double) == 0)) {
                showPay = showPay + "/到付..";
            }
            if (!(TextUtils.isEmpty(returnFee_double) || Double.valueOf(returnFee_double) == 0)) {
                showPay = showPay + "/回付..";
            }
            et_pub_payway.setText(showPay);

        }

    }

    /**
     * Binds views and adds the first goods row, so the form always starts with one row; for a
     * previous order, setData adds the rest.
     */
    private void initView() {
        unbinder = ButterKnife.bind(this);
        mLayountInflater = LayoutInflater.from(this);
        tv_title.setText("专线下单");

        addView();
    }

    private void init() {

        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());

        // Each listener handles forward geocoding only; the reverse-geocode callbacks are empty.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearchEnd = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // On a non-success code the coordinates keep their previous values: zero for a new
                // form, or the previous order's for a copied one.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // When area plus address has no match, the query is retried with just the
                    // area. If the failed query already was the area, it stops, which keeps the
                    // retry from looping.
                    if (result.getGeocodeAddressList().size() == 0) {
                        if (TextUtils.equals(De_area, result.getGeocodeQuery().getLocationName())) {
                            return;
                        }
                        GeocodeQuery geocodeQuery = new GeocodeQuery(De_area, "");
                        // 发起异步地理编码请求
                        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
                        log.e("发货人详细地址无法解析转成省市区解析");
                        return;
                    }
                    // The first match wins; its point becomes the shipper coordinates sent in the
                    // request.
                    latitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();//纬度
                    longitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();//经度
                    log.e("发货经纬度：" + latitude + "-" + longitude);
                }
            }
        });
        geocoderSearchEnd.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // Same single retry with the receiver area; it stops when that area itself
                    // finds nothing.
                    if (result.getGeocodeAddressList().size() == 0) {
                        if (TextUtils.equals(Re_area, result.getGeocodeQuery().getLocationName())) {
                            return;
                        }
                        GeocodeQuery geocodeQuery = new GeocodeQuery(Re_area, "");
                        // 发起异步地理编码请求
                        geocoderSearchEnd.getFromLocationNameAsyn(geocodeQuery);
                        log.e("收货人详细地址无法解析转成省市区解析");
                        return;
                    }
                    // The first match becomes the receiver coordinates sent in the request.
                    latitudeend = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();//纬度
                    longitudeend = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();//经度
                    log.e("收货经纬度：" + latitudeend + "-" + longitudeend);
                }
            }
        });

        // With a previous order in the "data" extra, setData prefills everything. Without one, the
        // presenter loads the shipper and receiver lists, and the two public list setters below
        // apply their defaults.
        specialLineOpenReponse = (OrderSpecialLineQuerylResponse) getIntent().getSerializableExtra("data");
        //没有获取历史则加载默认地址
        if (specialLineOpenReponse == null) {
            presenter.loaddeliverlist();
            presenter.loadreceiverlist();
        }
        //写入历史订单地址
        setData();
    }

    /**
     * Both popups report confirms to determineListener with their own type and share
     * onDismissListener; their option lists come from string-array resources.
     */
    private void initPopup() {
        //货物选择popu初始化
        goodsPopup = new GoodsPopup(this, determineListener);
        goodsPopup.updataListData(getResources().getStringArray(R.array.goodssource));
        goodsPopup.setOnDismissListener(onDismissListener);

        //装卸方式和其他
        otherPopup = new OtherPopup(this, determineListener);
        otherPopup.updataListData(getResources().getStringArray(R.array.goodssourceLoading));
        otherPopup.setOnDismissListener(onDismissListener);
    }

    /**
     * Copies a previous order into the form fields and labels, rebuilds the fee state and echoes
     * the goods into rows; without an order it returns at once.
     */
    private void setData() {
        if (specialLineOpenReponse == null) return;
        DeAddress = specialLineOpenReponse.getConsignerAddr();
        De_area = specialLineOpenReponse.getSendSite();
        De_name = specialLineOpenReponse.getConsignerContacts();
        consignerAddrId = specialLineOpenReponse.getId();
        De_phone = specialLineOpenReponse.getConsignerMobile();
        de_mobile = specialLineOpenReponse.getConsignerPhone();

        receiveCode = specialLineOpenReponse.getRecvSiteId();
        longitudeend = specialLineOpenReponse.getReceiverLongitude();
        latitudeend = specialLineOpenReponse.getReceiverLatitude();
        ReAddress = specialLineOpenReponse.getReceiverAddr();
        Re_area = specialLineOpenReponse.getRecvSite();
        Re_name = specialLineOpenReponse.getReceiverContacts();
        receiverAddrId = specialLineOpenReponse.getId();
        Re_phone = specialLineOpenReponse.getReceiverMobile();
        re_mobile = specialLineOpenReponse.getReceiverPhone();

        sendCode = specialLineOpenReponse.getSendSiteId();
        longitude = specialLineOpenReponse.getConsignerLongitude();
        latitude = specialLineOpenReponse.getConsignerLatitude();

        // The remark holds the loading way and the remark joined by ";". Example: "A;B" gives
        // loadingWay "A" and remark "B"; "A;" splits into one part, so loadingWay becomes "A;" and
        // the replace strips it to "A". The literal "null" in either part becomes empty.
        if (!TextUtils.isEmpty(specialLineOpenReponse.getRemark())) {
            if (specialLineOpenReponse.getRemark().split(";").length > 1) {
                loadingWay = specialLineOpenReponse.getRemark().split(";")[0];
                if (TextUtils.isEmpty(loadingWay) || loadingWay.equals("null")) {
                    loadingWay = "";
                }
                remark = specialLineOpenReponse.getRemark().split(";")[1];
                if (TextUtils.isEmpty(remark) || remark.equals("null")) {
                    remark = "";
                }
            } else {
                loadingWay = specialLineOpenReponse.getRemark();
                if (loadingWay.contains(";")) {
                    loadingWay = loadingWay.replace(";", "");
                }
                remark = "";
            }
        } else {
            loadingWay = "";
            remark = "";
        }
        // Keeps any existing otherFee object and overwrites its fields with the order's eight fee
        // values.
        if (otherFee == null)
            otherFee = new OtherFee();
        otherFee.setLeftFee(specialLineOpenReponse.getDeclareValue());//保价金额
        otherFee.setLeftBottomFfee(specialLineOpenReponse.getBaoJiaFee());//保价费
        otherFee.setRightFee(specialLineOpenReponse.getDaiShouHuoKuanFee());//代收货款
        otherFee.setRightBottomFee(specialLineOpenReponse.getShouXuFee());//手续费
        otherFee.setInfoFee(specialLineOpenReponse.getXinXiFee());//信息预订费
        otherFee.setPickUpGoodsFee(specialLineOpenReponse.getTiHuoFee());//提货费
        otherFee.setSendGoodsFee(specialLineOpenReponse.getSongHuoFee());//送货费
        otherFee.setReceiptGoodsFee(specialLineOpenReponse.getHuiDanFee());//回单费
        // Cash comes straight from the order; the on-arrival and return parts replace their "0"
        // defaults only when the order's values are non-empty.
        cashfee_double = specialLineOpenReponse.getXianfuFee();//现付
        if (!TextUtils.isEmpty(specialLineOpenReponse.getDaofuFee()))
            toFee_double = specialLineOpenReponse.getDaofuFee();//到付
        if (!TextUtils.isEmpty(specialLineOpenReponse.getHuifuFee()))
            returnFee_double = specialLineOpenReponse.getHuifuFee();//回付
        // Here the total is the sum of the three payment parts, e.g. 30 + 20 + 10 = 60, rather
        // than goods fees plus extra fees.
        countFee = MoneyUtil.moneyAdd(MoneyUtil.moneyAdd(cashfee_double, toFee_double), returnFee_double);
        // Builds one Goods per order item. A row is added for every item except the last because
        // initView already added one, so viewList and GoodsList end up the same length for a
        // non-empty list.
        for (int i = 0; i < specialLineOpenReponse.getGoodsModel().size(); i++) {
            SpecialLineQueryGoods specialLineQueryGoods = specialLineOpenReponse.getGoodsModel().get(i);
            Goods goods = new Goods();
            goods.setGoodsVolume(specialLineQueryGoods.getGoodsVolume());
            goods.setGoodsWeight(specialLineQueryGoods.getGoodsWeight());
            // The count is parsed with Integer.valueOf, so a non-numeric count throws
            // NumberFormatException here.
            goods.setGoodsNumber(Integer.valueOf(specialLineQueryGoods.getGoodsNumber()));
            goods.setGoodsName(specialLineQueryGoods.getGoodsName());
            goods.setFee(specialLineQueryGoods.getShipAmount());
            GoodsList.add(goods);
            if (i < specialLineOpenReponse.getGoodsModel().size() - 1) {
                addView();
            }
        }
        if (De_phone != null && de_mobile != null) {
            tv_pub_start.setText(De_name + " " + De_phone + "/" + de_mobile);
        } else if (De_phone != null) {
            tv_pub_start.setText(De_name + " " + De_phone);
        } else if (de_mobile != null) {
            tv_pub_start.setText(De_name + " " + de_mobile);
        }
        et_pub_startaddress.setVisibility(View.VISIBLE);
        // With no street address only the area is shown, avoiding a trailing space.
        if (TextUtils.isEmpty(DeAddress)) {
            et_pub_startaddress.setText(De_area);
        } else {
            et_pub_startaddress.setText(De_area + " " + DeAddress);
        }

        if (Re_phone != null && re_mobile != null) {
            tv_pub_end.setText(Re_name + " " + Re_phone + "/" + re_mobile);
        } else if (Re_phone != null) {
            tv_pub_end.setText(Re_name + " " + Re_phone);
        } else if (re_mobile != null) {
            tv_pub_end.setText(Re_name + " " + re_mobile);
        }
        et_pub_endaddress.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(ReAddress)) {
            et_pub_endaddress.setText(Re_area);
        } else {
            et_pub_endaddress.setText(Re_area + " " + ReAddress);
        }
        // Recomputes the extra-fee sum from the order's fees and stores it, so a later other-fee
        // result can swap it out of countFee.
        otherFee_double = toCountOtherFee();

        if (!TextUtils.isEmpty(otherFee_double) && !otherFee_double.startsWith(".00") && !otherFee_double.startsWith(".0")) {
            tv_pub_otherfee.setText(otherFee_double + "元");
        } else {
            tv_pub_otherfee.setText("");
        }
        cashfee_double = MoneyUtil.addZero(cashfee_double);
        String showPay = "现付" + cashfee_double;
        if (!(TextUtils.isEmpty(toFee_double) || Double.valueOf(toFee_double) == 0)) {
            showPay = showPay + "/到付..";
        }
        if (!(TextUtils.isEmpty(returnFee_double) || Double.valueOf(returnFee_double) == 0)) {
            showPay = showPay + "/回付..";
        }
        et_pub_payway.setText(showPay);
        if (!TextUtils.isEmpty(loadingWay) && !TextUtils.isEmpty(remark)) {
            tv_pub_other.setText(loadingWay + "/" + remark);
        } else if (TextUtils.isEmpty(loadingWay) && TextUtils.isEmpty(remark)) {
            //其它
        } else {
            tv_pub_other.setText(TextUtils.isEmpty(loadingWay) ? remark : loadingWay);
        }
        // Echoing runs last: the rows exist by now, and each fee field is tagged so its watcher
        // leaves countFee alone.
        setGoodsData();
    }

    /**
     * Opens the payment-split dialog seeded with the given amounts. The positive listener only
     * dismisses; the negative listener applies the values through confirm.
     */
    private void showDialog(String cashfee_double, String toFee_double, String returnFee_double) {
        CustomOtherFeeDialogCreater creater = CustomOtherFeeDialogCreater.build(this, cashfee_double, toFee_double, returnFee_double);
        creater.setOnPositiveListener((dialog, cashfee_double_cancel, toFee_double_cancel, returnFee_double_cancel) -> {
            //取消按钮监听
            dialog.dismiss();
        });
        creater.setOnNegativeListener((dialog, cashfee_double_yes, toFee_double_yes, returnFee_double_yes) -> {
            //确定按钮监听
            confirm(dialog, cashfee_double_yes, toFee_double_yes, returnFee_double_yes);

        });
        creater.create().show();
    }

    /**
     * Stores the dialog's three parts and rebuilds the payment label. countFee is not changed, so
     * the next fee change puts the whole total back on cash.
     */
    private void confirm(Dialog dialog, String cashfee_double, String toFee_double, String returnFee_double) {
        dialog.dismiss();
        this.cashfee_double = cashfee_double;
        this.toFee_double = toFee_double;
        this.returnFee_double = returnFee_double;
        this.cashfee_double = MoneyUtil.addZero(this.cashfee_double);
        String showPay = "现付" + this.cashfee_double;
        // A part that is empty or parses to zero is hidden; any other amount adds a short marker
        // instead of the number. Double.valueOf throws on non-numeric text.
        if (!(TextUtils.isEmpty(this.toFee_double) || Double.valueOf(this.toFee_double) == 0)) {
            showPay = showPay + "/到付..";
        }
        if (!(TextUtils.isEmpty(this.returnFee_double) || Double.valueOf(this.returnFee_double) == 0)) {
            showPay = showPay + "/回付..";
        }
        et_pub_payway.setText(showPay);
    }

    /**
     * 增加一个货物
     */
    @OnClick(R.id.tv_onclick)
    public void addViewOnclick() {
        addView();
    }

    /**
     * Inflates one goods row and wires its fee watcher, input filters, goods picker and delete
     * button, then appends it to both ll_addview and viewList. Each listener captures its own
     * row's widgets, so a row edits only itself.
     */
    private void addView() {
        final LinearLayout gview = (LinearLayout) mLayountInflater.inflate(R.layout.speciallineorderlitem, null);
        ImageView tv_delete = gview.findViewById(R.id.tv_delete);
        TextView tv_number = gview.findViewById(R.id.tv_number);
        TextView tv_pub_goods = gview.findViewById(R.id.tv_pub_goods);
        EditText et_pub_count = gview.findViewById(R.id.et_pub_count);
        EditText et_pub_weight = gview.findViewById(R.id.et_pub_weight);
        EditText et_pub_volume = gview.findViewById(R.id.et_pub_volume);
        EditText et_pub_fee = gview.findViewById(R.id.et_pub_fee);
        et_pub_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // An Integer tag marks a programmatic fill from setGoodsData. The cast fails when
                // there is no tag (null) or for the "" the tag is reset to, which leaves -1 and
                // means a user edit.
                int hashTag = -1;
                try {
                    hashTag = (int) et_pub_fee.getTag();
                } catch (Exception e) {
                }
                if (hashTag > -1) {
                    // The tag is cleared at once, so only that single echo is skipped.
                    et_pub_fee.setTag("");
                    isChange = false;
                } else {
                    isChange = true;
                }
                // The old text is saved for the swap in afterTextChanged; an empty field saves "".
                fee = "";
                if (!TextUtils.isEmpty(sequence.toString())) {
                    fee = sequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                log.e("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Echoed fees skip the adjustment, because setData already set countFee from the
                // order's payment parts.
                if (!isChange) {
                    //不做处理
                    return;
                }
                // A user fee edit drops any split: the on-arrival and return parts are cleared and
                // cash becomes the full total.
                toFee_double = "";
                returnFee_double = "";
                // Swaps the old amount for the new one. Example: countFee 50, old "20" and new
                // "35" give 50 - 20 + 35 = 65; clearing the field instead subtracts the old 20,
                // leaving 30.
                if (!TextUtils.isEmpty(editable.toString())) {
                    //有值
                    if (TextUtils.isEmpty(fee)) {
                        //直接相加
                        countFee = MoneyUtil.moneyAdd(countFee, editable.toString());
                    } else {
                        countFee = MoneyUtil.moneyAdd(MoneyUtil.moneySub(countFee, fee), editable.toString());
                    }
                } else {
                    //直接减去之前的fee
                    countFee = MoneyUtil.moneySub(countFee, fee);
                }
                cashfee_double = countFee;
                cashfee_double = MoneyUtil.addZero(cashfee_double);
                String showPay = "现付" + cashfee_double;
                if (!(TextUtils.isEmpty(toFee_double) || Double.valueOf(toFee_double) == 0)) {
                    showPay = showPay + "/到付..";
                }
                if (!(TextUtils.isEmpty(returnFee_double) || Double.valueOf(returnFee_double) == 0)) {
                    showPay = showPay + "/回付..";
                }
                et_pub_payway.setText(showPay);
            }
        });
        // The count takes the piece filter; weight and volume share the decimal filter array.
        et_pub_count.setFilters(inputFilterCount);
        et_pub_weight.setFilters(inputFilter);
        et_pub_volume.setFilters(inputFilter);

        // Dims the screen, resets and shows the goods popup, hides the keyboard, and records this
        // row's index by identity, which stays correct after deletions shift positions.
        tv_pub_goods.setOnClickListener(view -> {
            bg.setVisibility(View.VISIBLE);//popu显示时设置界面为透明的
            goodsPopup.clearData();
            goodsPopup.showPopupWindow();
            Utils.isHideKeyborad(this, rl_windows);
            for (int i = 0; i < viewList.size(); i++) {
                if (gview.equals(viewList.get(i))) {
                    viewPosition = i;
                    break;
                }
            }
        });

        tv_delete.setOnClickListener(v -> {
            // The last remaining row cannot be deleted; its number is just reset to 1.
            if (viewList.size() <= 1) {
                tv_number.setText("1");
                return;
            }
            // The row is removed from the layout and the list first, so hideDeteView and
            // freshNumber see the new size and order.
            ll_addview.removeView(gview);
            viewList.remove(gview);
            hideDeteView();
            freshNumber();
            // A non-empty row fee is taken out of the total (countFee 80 minus a 25 fee leaves
            // 55), and the split resets to cash only.
            if (!TextUtils.isEmpty(et_pub_fee.getText().toString())) {
                toFee_double = "";
                returnFee_double = "";
                countFee = MoneyUtil.moneySub(countFee, et_pub_fee.getText().toString());
                cashfee_double = countFee;
                cashfee_double = MoneyUtil.addZero(cashfee_double);
                String showPay = "现付" + cashfee_double;
                if (!(TextUtils.isEmpty(toFee_double) || Double.valueOf(toFee_double) == 0)) {
                    showPay = showPay + "/到付..";
                }
                if (!(TextUtils.isEmpty(returnFee_double) || Double.valueOf(returnFee_double) == 0)) {
                    showPay = showPay + "/回付..";
                }
                et_pub_payway.setText(showPay);
            }
            // Below ten rows the add button comes back.
            if (viewList.size() < 10) {
                tv_onclick.setVisibility(View.VISIBLE);
            }
        });
        ll_addview.addView(gview);
        viewList.add(gview);
        showDeteView(tv_delete);
        tv_number.setText(viewList.size() + "");
        // Ten rows is the cap: the add button stays hidden until a row is deleted.
        if (viewList.size() >= 10) {
            tv_onclick.setVisibility(View.GONE);
        }
    }

    /**
     * 多于一个货物时显示tv_delete，且第一个也显示
     */
    private void showDeteView(ImageView tv_delete) {
        if (viewList.size() <= 1) {
            return;
        }
        tv_delete.setVisibility(View.VISIBLE);
        // The first row's icon can still be hidden only at exactly two rows, because it was hidden
        // while that row was alone, so it is checked only then.
        if (viewList.size() == 2) {
            ImageView tv_delete_one = viewList.get(0).findViewById(R.id.tv_delete);
            if (tv_delete_one.getVisibility() == View.GONE) {
                tv_delete_one.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新对应的数字
     */
    private void freshNumber() {
        for (int i = 0; i < viewList.size(); i++) {
            View gview = viewList.get(i);
            TextView tv_number = gview.findViewById(R.id.tv_number);
            tv_number.setText((i + 1) + "");
        }
    }

    /**
     * 只剩一个货物时隐藏其tv_delete，否则不处理
     */
    private void hideDeteView() {
        // Called right after a delete. With one row left, its icon is hidden so the last row has
        // no delete control. viewList cannot be empty here, because delete refuses to remove the
        // last row.
        if (viewList.size() <= 1) {
            View gview = viewList.get(0);
            ImageView tv_delete = gview.findViewById(R.id.tv_delete);
            if (tv_delete.getVisibility() == View.VISIBLE) {
                tv_delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发货人
     */
    @OnClick(R.id.btn_pub_start)
    public void btnPubStart() {
        // Type 1 opens the picker for shippers. The last picked position goes along, plus the send
        // site id for a copied order; onActivityResult handles the reply under request code 1.
        Intent intent = new Intent(this, ReceiveDeliverActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("po", positionStart);
        if (specialLineOpenReponse != null && !TextUtils.isEmpty(specialLineOpenReponse.getSendSiteId())) {
            intent.putExtra("id", specialLineOpenReponse.getSendSiteId());
        }
        startActivityForResult(intent, 1);
    }

    /**
     * 收货人
     */
    @OnClick(R.id.btn_pub_end)
    public void btnPubEnd() {
        // Type 0 with isOrder 1 opens the picker for receivers. The reply shares request code 1
        // with the shipper picker and is told apart by its result code.
        Intent intent = new Intent(this, ReceiveDeliverActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("isOrder", 1);
        intent.putExtra("po", positionEnd);
        if (specialLineOpenReponse != null && !TextUtils.isEmpty(specialLineOpenReponse.getRecvSiteId())) {
            intent.putExtra("id", specialLineOpenReponse.getRecvSiteId());
        }
        startActivityForResult(intent, 1);
    }

    /**
     * 选择保价，回单等费用
     */
    @OnClick(R.id.btn_pub_otherfee)
    public void otherMoney() {
        // Passes the current otherFee, possibly null, so the screen can prefill; its result comes
        // back as request 2.
        Intent intent = new Intent(this, MyOrderSpecialLineOtherActivity.class);
        intent.putExtra("object", otherFee);
        startActivityForResult(intent, 2);
    }


    /**
     * 选择其他
     */
    @OnClick(R.id.btn_pub_other)
    public void pubOther() {
        bg.setVisibility(View.VISIBLE);//popu显示时设置界面为透明的
        otherPopup.showPopupWindow();
        Utils.isHideKeyborad(this, rl_windows);
    }

    @OnClick(R.id.btn_pub_payway)
    public void pubPayWay() {
        // Seeds the dialog with the full total as cash, plus the current on-arrival and return
        // parts.
        showDialog(countFee, toFee_double, returnFee_double);
    }

    /**
     * 发布
     */
    @OnClick(R.id.btn_pub)
    public void btnPub() {
        // Validation failures are thrown as exceptions whose message is toasted, so the first
        // failed check stops the publish. The shipper and the receiver each need a name, a city,
        // and at least one of mobile or phone.
        try {
            if (TextUtils.isEmpty(De_name) || (TextUtils.isEmpty(De_phone) && TextUtils.isEmpty(de_mobile)) || TextUtils.isEmpty(De_area)) {
                throw new Exception("发货人信息不能为空");
            }
            if (TextUtils.isEmpty(Re_name) || (TextUtils.isEmpty(Re_phone) && TextUtils.isEmpty(re_mobile)) || TextUtils.isEmpty(Re_area)) {
                throw new Exception("收货人信息不能为空");
            }
            // Rebuilds GoodsList from the rows, throwing on the first incomplete row.
            addGoodsData();
            OrderSpecialLineRequest request = new OrderSpecialLineRequest();
            request.setConsignerAddr(DeAddress);
            request.setConsignerCity(De_area);
            request.setConsignerName(De_name);//发货人姓名
            request.setConsignerContacts(De_name);//发货人姓名
            request.setConsignerMobile(De_phone);
            request.setConsignerPhone(de_mobile);

            request.setReceiverSiteCode(receiveCode);
            request.setReceiverLongitude(longitudeend);
            request.setReceiverLatitude(latitudeend);
            request.setReceiverAddr(ReAddress);
            request.setReceiverCity(Re_area);
            request.setReceiverContacts(Re_name);//收货人姓名
            request.setReceiverName(Re_name);//收货人姓名
            request.setReceiverMobile(Re_phone);
            request.setReceiverPhone(re_mobile);

            request.setConsignerSiteCode(sendCode);
            request.setConsignerLongitude(longitude);
            request.setConsignerLatitude(latitude);
            request.setGoodsModels(GoodsList);
            request.setUnloadWay(loadingWay);
            request.setRemark(remark);
            // Extra fees are sent only when otherFee was set by the other-fee screen or a previous
            // order.
            if (otherFee != null) {
                request.setDeclareValue(otherFee.getLeftFee());//保价金额
                request.setBaoJiaFee(otherFee.getLeftBottomFfee());//保价费
                request.setDaiShouHuoKuanFee(otherFee.getRightFee());//代收货款
                request.setShouXuFee(otherFee.getRightBottomFee());//手续费
                request.setXinXiFee(otherFee.getInfoFee());//信息预订费
                request.setTiHuoFee(otherFee.getPickUpGoodsFee());//提货费
                request.setSongHuoFee(otherFee.getSendGoodsFee());//送货费
                request.setHuiDanFee(otherFee.getReceiptGoodsFee());//回单费
            }

            //现付费用
            request.setXianfuFee(String.valueOf(cashfee_double));
            //到付费用
            request.setDaofuFee(String.valueOf(toFee_double));
            //回付费用
            request.setHuifuFee(String.valueOf(returnFee_double));
            presenter.order(request);
        } catch (Exception e) {
            e.printStackTrace();
            this.toast(e.getMessage());
        }
    }

    /**
     * Writes GoodsList entry i into row i. The fee field is tagged with i before setText, so its
     * watcher skips the total update for this echo.
     */
    private void setGoodsData() {
        //回显货物内容
        for (int i = 0; i < viewList.size(); i++) {
            Goods goods = GoodsList.get(i);
            View gview = viewList.get(i);
            TextView tv_number = gview.findViewById(R.id.tv_number);
            TextView tv_pub_goods = gview.findViewById(R.id.tv_pub_goods);
            EditText et_pub_count = gview.findViewById(R.id.et_pub_count);
            EditText et_pub_weight = gview.findViewById(R.id.et_pub_weight);
            EditText et_pub_volume = gview.findViewById(R.id.et_pub_volume);
            EditText et_pub_fee = gview.findViewById(R.id.et_pub_fee);

            tv_number.setText((i + 1) + "");
            tv_pub_goods.setText(goods.getGoodsName());
            et_pub_count.setText(goods.getGoodsNumber() + "");
            et_pub_weight.setText(goods.getGoodsWeight());
            et_pub_volume.setText(goods.getGoodsVolume());
            et_pub_fee.setTag(i);
            et_pub_fee.setText(goods.getFee());
        }
    }

    /**
     * Sums five otherFee amounts, skipping empty ones: leftBottom, rightBottom, pick-up, send and
     * receipt fees. leftFee, rightFee and infoFee are not added. otherFee must be non-null here.
     */
    private String toCountOtherFee() {
        String s = "";
        if (!TextUtils.isEmpty(otherFee.getLeftBottomFfee())) {
            s = MoneyUtil.moneyAdd(s, otherFee.getLeftBottomFfee());
        }
        if (!TextUtils.isEmpty(otherFee.getRightBottomFee())) {
            s = MoneyUtil.moneyAdd(s, otherFee.getRightBottomFee());
        }
        if (!TextUtils.isEmpty(otherFee.getPickUpGoodsFee())) {
            s = MoneyUtil.moneyAdd(s, otherFee.getPickUpGoodsFee());
        }
        if (!TextUtils.isEmpty(otherFee.getSendGoodsFee())) {
            s = MoneyUtil.moneyAdd(s, otherFee.getSendGoodsFee());
        }
        if (!TextUtils.isEmpty(otherFee.getReceiptGoodsFee())) {
            s = MoneyUtil.moneyAdd(s, otherFee.getReceiptGoodsFee());
        }
        return s;
    }


    /**
     * Clears GoodsList and builds one Goods per row, in order. Every field must be filled and
     * weight and volume must be non-zero. The message numbers the row from 1 through ++i, so a
     * blank name in the first row (i = 0) reads "货品1". A throw leaves GoodsList holding only the
     * rows before the failing one.
     */
    private void addGoodsData() throws Exception {
        //拼接货物内容
        GoodsList.clear();
        for (int i = 0; i < viewList.size(); i++) {
            View gview = viewList.get(i);
            Goods goods = new Goods();
            TextView tv_pub_goods = gview.findViewById(R.id.tv_pub_goods);
            EditText et_pub_count = gview.findViewById(R.id.et_pub_count);
            EditText et_pub_weight = gview.findViewById(R.id.et_pub_weight);
            EditText et_pub_volume = gview.findViewById(R.id.et_pub_volume);
            EditText et_pub_fee = gview.findViewById(R.id.et_pub_fee);
            if (TextUtils.isEmpty(tv_pub_goods.getText().toString())) {
                throw new Exception("货品" + (++i) + "中的货品名称不能为空");
            }
            goods.setGoodsName(tv_pub_goods.getText().toString());
            if (TextUtils.isEmpty(et_pub_count.getText().toString())) {
                throw new Exception("货品" + (++i) + "中的件数不能为空");
            }
            goods.setGoodsNumber(TextUtils.isEmpty(et_pub_count.getText().toString()) ? 0 : Integer.valueOf(et_pub_count.getText().toString()));
            if (TextUtils.isEmpty(et_pub_weight.getText().toString())) {
                throw new Exception("货品" + (++i) + "中的重量不能为空");
            }
            // Zero values such as "0" or "0." parse to 0 and are refused.
            if (Double.valueOf(et_pub_weight.getText().toString()) == 0) {
                throw new Exception("货品" + (++i) + "中的重量不能0");
            }
            goods.setGoodsWeight(TextUtils.isEmpty(et_pub_weight.getText().toString()) ? "" : et_pub_weight.getText().toString());
            if (TextUtils.isEmpty(et_pub_volume.getText().toString())) {
                throw new Exception("货品" + (++i) + "中的体积不能为空");
            }
            if (Double.valueOf(et_pub_volume.getText().toString()) == 0) {
                throw new Exception("货品" + (++i) + "中的体积不能0");
            }
            goods.setGoodsVolume(TextUtils.isEmpty(et_pub_volume.getText().toString()) ? "" : et_pub_volume.getText().toString());
            if (TextUtils.isEmpty(et_pub_fee.getText().toString())) {
                throw new Exception("货品" + (++i) + "中的费用不能为空");
            }
            goods.setFee(et_pub_fee.getText().toString());
            GoodsList.add(goods);
        }
    }

    /**
     * Takes the first shipper whose isDefault is "1", fills the shipper fields and label, starts
     * geocoding and returns. Without a default, the address line is hidden and the fields keep
     * their values. The Object argument is cast to a list without a check.
     */
    public void setdeliverlistData(Object objec) {
        List<DeliverListResponse> list = (List<DeliverListResponse>) objec;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsDefault().equals("1")) {
                sendCode = list.get(i).getSiteCode();
                String mobile = list.get(i).getConsignerMobile();
                String phone = list.get(i).getConsignerPhone();
                if (mobile != null && phone != null) {
                    tv_pub_start.setText(list.get(i).getConsignerContacts() + " " + mobile + "/" + phone);
                } else if (mobile != null) {
                    tv_pub_start.setText(list.get(i).getConsignerContacts() + " " + mobile);
                } else if (phone != null) {
                    tv_pub_start.setText(list.get(i).getConsignerContacts() + " " + phone);
                }
                De_name = list.get(i).getConsignerContacts();
                consignerAddrId = list.get(i).getId();
                De_phone = list.get(i).getConsignerMobile();
                de_mobile = list.get(i).getConsignerPhone();
                De_area = list.get(i).getConsignerCity();
                DeAddress = list.get(i).getConsignerAddr();
                if (TextUtils.isEmpty(list.get(i).getConsignerAddr()) || list.get(i).getConsignerAddr().equals("null")) {
                    DeAddress = "";
                }
                et_pub_startaddress.setVisibility(View.VISIBLE);
                et_pub_startaddress.setText(De_area + " " + DeAddress);

                GeocodeQuery geocodeQuery = new GeocodeQuery(De_area + " " + DeAddress, "");
                // 发起异步地理编码请求
                geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
                return;
            }
        }
        et_pub_startaddress.setVisibility(View.GONE);
    }

    /**
     * Receiver counterpart: the first entry with isDefault "1" fills the receiver fields and is
     * geocoded with geocoderSearchEnd; without a default, the address line is hidden.
     */
    public void setreceiverlistData(Object objec) {
        List<ReceiverListResponse> list = (List<ReceiverListResponse>) objec;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsDefault().equals("1")) {
                receiveCode = list.get(i).getSiteCode();
                String mobile = list.get(i).getReceiverMobile();
                String phone = list.get(i).getReceiverPhone();
                if (mobile != null && phone != null) {
                    tv_pub_end.setText(list.get(i).getReceiverContacts() + " " + mobile + "/" + phone);
                } else if (mobile != null) {
                    tv_pub_end.setText(list.get(i).getReceiverContacts() + " " + mobile);
                } else if (phone != null) {
                    tv_pub_end.setText(list.get(i).getReceiverContacts() + " " + phone);
                }
                Re_name = list.get(i).getReceiverContacts();
                receiverAddrId = list.get(i).getId();
                Re_phone = list.get(i).getReceiverMobile();
                re_mobile = list.get(i).getReceiverPhone();
                Re_area = list.get(i).getReceiverCity();
                ReAddress = list.get(i).getReceiverAddr();
                if (TextUtils.isEmpty(list.get(i).getReceiverAddr()) || list.get(i).getReceiverAddr().equals("null")) {
                    ReAddress = "";
                }
                et_pub_endaddress.setVisibility(View.VISIBLE);
                et_pub_endaddress.setText(Re_area + " " + ReAddress);

                GeocodeQuery geocodeQuery = new GeocodeQuery(Re_area + " " + ReAddress, "");
                // 发起异步地理编码请求
                geocoderSearchEnd.getFromLocationNameAsyn(geocodeQuery);
                return;
            }
        }
        et_pub_endaddress.setVisibility(View.GONE);
    }

    /**
     * Toasts, posts PubFinishEvent(0, 1) on the default EventBus and closes the screen; the
     * argument is not read.
     */
    public void setOrderSucess(Object objec) {
        this.toast("发布成功");
        EventBus.getDefault().post(new PubFinishEvent(0, 1));
        finish();
    }

}
