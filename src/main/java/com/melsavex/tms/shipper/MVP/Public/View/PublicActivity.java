/*
 * Collects a freight listing from a form and hands it to the presenter for publishing. When the
 * intent carries a detail object, the form is prefilled from it for editing. initData runs setup
 * in a fixed order: intent and geocoders, then view binding and prefill, then the date picker,
 * then the popups. Popups report choices through shared listeners that write into the form's text
 * views. Each chosen address also starts an asynchronous geocode that fills the coordinate fields.
 * pubRequest validates the visible text, maps the time slot to start and end hours, splits the
 * model and other fields on "/", and builds the request; the success callback posts a finish event
 * and closes the screen.
 */
package com.melsavex.tms.shipper.MVP.Public.View;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.PubFinishEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodItem;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.AddressListener;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.MVP.Public.Presenter.PublicPresenter;
import com.melsavex.tms.shipper.MyView.CityPopup;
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
 * 功能： 货源发布
 */

public class PublicActivity extends BaseActivity<PublicPresenter,PublicActivity> {
    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_goodssource_start)
    TextView tv_goodssource_start;//出发地
    @BindView(R.id.tv_goodssource_end)
    TextView tv_goodssource_end;//目的地
    @BindView(R.id.tv_goodssource_money)
    TextView tv_goodssource_money;//预估运费
    @BindView(R.id.et_goodssource_weight)
    EditText et_goodssource_weight;//重量
    @BindView(R.id.et_goodssource_volume)
    EditText et_goodssource_volume;//体积
    @BindView(R.id.et_goodssource_count)
    EditText et_goodssource_count;//件数
    @BindView(R.id.et_goodssource_money)
    EditText et_goodssource_money;//预估运费
    @BindView(R.id.tv_pub_goods)
    TextView tv_pub_goods;//货物名称
    @BindView(R.id.tv_pub_model)
    TextView tv_pub_model;//车型/车长
    @BindView(R.id.tv_pub_other)
    TextView tv_pub_other;//其他
    @BindView(R.id.tv_goodssource_date)
    TextView tv_goodssource_date;//时间
    @BindView(R.id.btn_goodssourcepub)
    Button btn_goodssourcepub;//提交
    @BindView(R.id.et_project_name)
    TextView tv_project_name;
    private CityPopup cityPopup;//地址
    private GoodsPopup goodsPopup;//货物
    private ModelLengthPopup modelLengthPopup;//型号车长
    private OtherPopup otherPopup;//其他
    private GeocodeSearch geocoderSearch;//出发地
    private GeocodeSearch geocoderSearchEnd;//目的地
    /**
     * The four coordinates stay 0.0 until a geocode callback succeeds; pubRequest sends whatever
     * values are stored at the moment of the press.
     */
    private double latitude;//出发地纬度
    private double longitude;//出发地经度
    private double latitudeend;//目的地纬度
    private double longitudeend;//目的地经度
    /**
     * Site codes come from the address popup callback, or from the detail object in edit mode;
     * they are sent unchanged with the request.
     */
    private String setOutCode;//出发地编码
    private String arriveCode;//目的地编码
    /**
     * The four slot labels form the second picker column; pubRequest maps the chosen label to
     * hours by matching words in it, so changing these labels changes that mapping.
     */
    private List<String> listTime = new ArrayList<>();
    private OptionsPickerView datePickerView;
    /**
     * Set to 1 or 2 by the start and end click handlers before the shared city popup opens, so
     * addressListener knows which field to fill; any other value makes addressListener do nothing.
     */
    private int AddressType;
    /**
     * Non-null only when the intent carries an "object" extra; that switches initView into edit
     * mode.
     */
    private GoodsSourceDetailResponse goodsSourceDetailResponse;
    private Unbinder unbinder;
    /**
     *   @Param
     *   @return void
     *   @方法说明：页面初始化
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: init must run first, because initView checks the detail object and
        // goodsSourceEdit starts lookups on the geocoders that init creates.
        init();
        initView();
        initDatePicker();
        initPopup();
    }

    @Override
    protected String showTitle() {
        // Returns an empty title; the visible title is set in initView instead.
        return "";
    }

    @Override
    protected PublicPresenter getPresenter() {
        return new PublicPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in initView, so this screen leaves the shared activity
        // list when destroyed.
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder!=null)
            unbinder.unbind();
    }

    private void initView() {
        SampleApplicationLike.activityUtil.addActivity(this);
        // Views are bound here, so goodsSourceEdit and the filter setup must come after this line.
        unbinder = ButterKnife.bind(this);
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(view -> {
            finish();
        });
        tv_title.setText("发布");
        //货源编辑数据
        if (goodsSourceDetailResponse != null)
            goodsSourceEdit();
        // Weight and volume share the decimal filter; the count field gets its own integer-style
        // filter.
        et_goodssource_weight.setFilters(inputFilter);
        et_goodssource_volume.setFilters(inputFilter);
        et_goodssource_count.setFilters(inputFilterCount);
    }

    private void init(){
        // With no "object" extra this yields null and the screen stays in create mode.
        goodsSourceDetailResponse = (GoodsSourceDetailResponse) getIntent().getSerializableExtra("object");
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearchEnd = new GeocodeSearch(this);
        // Each geocoder does forward lookups only, so the reverse callback is left empty.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A non-success code leaves the earlier coordinates in place. An empty result list
                // is logged and skipped; otherwise only the first match is used.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result.getGeocodeAddressList().size() == 0) {//可以通过此方法防止出现误差（地址解析失败），如果获取不到地址则不算解析成功
                        log.e("无法解析经纬度");
                        return;
                    }
                    latitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    longitude = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    log.e("出发地经纬度：" + latitude + "-" + longitude);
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
                    if (result.getGeocodeAddressList().size() == 0) {//可以通过此方法防止出现误差（地址解析失败），如果获取不到地址则不算解析成功
                        log.e("无法解析经纬度");
                        return;
                    }
                    latitudeend = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    longitudeend = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    log.e("目的地经纬度：" + latitudeend + "-" + longitudeend);

                }
            }
        });
    }
    /**
     *   @Param
     *   @return void
     *   @方法说明：时间选择器
     */
    private void initDatePicker() {
        // Date labels come first and time slots second. On confirm, the date label is cut at its
        // first "(" and joined to the slot with one space. For example, "A(B)" plus
        // "下午(12:00-18:00)" shows "A 下午(12:00-18:00)". pubRequest later splits this text on
        // spaces.
        List<String> listDate = Utils.getDate(10);
        //时间
        listTime.add("全天");
        listTime.add("上午(6:00-12:00)");
        listTime.add("下午(12:00-18:00)");
        listTime.add("晚上(18:00-24:00)");
        datePickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String date = listDate.get(options1).split("\\(")[0] + " " + listTime.get(option2);
            tv_goodssource_date.setText(date);
        }).build();
        // Passing null for the third column gives a two-column picker.
        datePickerView.setNPicker(listDate,listTime,null);
    }

    private void initPopup(){
        //其他
        otherPopup = new OtherPopup(this,determineListener);
        otherPopup.updataListData(getResources().getStringArray(R.array.goodssourceLoading));
        otherPopup.setOnDismissListener(onDismissListener);
        //车型和车长
        modelLengthPopup = new ModelLengthPopup(this,determineListener);
        modelLengthPopup.updataListData(getResources().getStringArray(R.array.carType));
        modelLengthPopup.updataListDataMoney(getResources().getStringArray(R.array.carLenght));
        modelLengthPopup.setOnDismissListener(onDismissListener);
        //货物
        goodsPopup = new GoodsPopup(this,determineListener);
        goodsPopup.updataListData(getResources().getStringArray(R.array.goodssource));
        goodsPopup.setOnDismissListener(onDismissListener);
        //出发地和目的地
        String listCity = Utils.getJson(this,"address.json");
        String listPort = Utils.getJson(this,"address2.json");
        cityPopup = new CityPopup(this,addressListener);
        cityPopup.updataListData(listCity,listPort);
        cityPopup.setOnDismissListener(onDismissListener);
    }

    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // Undoes the overlay the click handlers show, and restores the window alpha to fully
            // opaque.
            bg.setVisibility(View.GONE);
            Utils.backgroundAlpha(PublicActivity.this, 1.0F);
        }
    };


    /**
    *   @Param
    *   @return void
    *   @方法说明：发布货源回调
    */
    public void setGoodPubData(Object s) {
        // Success path: an analytics event, a toast, then a PubFinishEvent posted on the default
        // EventBus for any subscribers, and finally the screen closes.
        MobclickAgent.onEvent(this, VUtils.COUNT_POSTGOODSSOURCE);
        toast("发布成功");
        EventBus.getDefault().post(new PubFinishEvent(0,0));
        finish();
    }


    /**
    *   @Param
    *   @return void
    *   @方法说明： 货源编辑
    */
    public void goodsSourceEdit(){
        // Edit mode reads only the first goods item. Coordinates are not copied; they are looked
        // up again from the displayed site text at the end of this method.
        setOutCode = goodsSourceDetailResponse.getStartSiteCode();
        arriveCode = goodsSourceDetailResponse.getEndSiteCode();
        tv_goodssource_start.setText(goodsSourceDetailResponse.getStartSite());
        tv_goodssource_end.setText(goodsSourceDetailResponse.getEndSite());
        //货物名称
        tv_pub_goods.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsName());
        //重量和体积
        et_goodssource_weight.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsWeight());
        et_goodssource_volume.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsVolume());
        //件数
        if (!goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsCount().equals("0"))  {
            et_goodssource_count.setText(goodsSourceDetailResponse.getGoodsItem().get(0).getGoodsCount());
        }
        //车型车长
        tv_pub_model.setText(goodsSourceDetailResponse.getVehicleCarType() + "/" + goodsSourceDetailResponse.getVehicleCarLength());
        //装货时间
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getPickGoodsDateStart())
                && !goodsSourceDetailResponse.getPickGoodsDateStart().contains("6:00")
                && !goodsSourceDetailResponse.getPickGoodsDateStart().contains("12:00")) {
            goodsSourceDetailResponse.getPickGoodsDateStart().contains("18:00");
        }
        //预估运费
        et_goodssource_money.setText(goodsSourceDetailResponse.getExpectPrice());
        //备注
        String other = "";
        // Unload way and remark are joined with "/" only when both are present; if only one
        // exists, it is shown alone.
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getUnloadWay())){
            other = other + goodsSourceDetailResponse.getUnloadWay();
        }
        if (!TextUtils.isEmpty(goodsSourceDetailResponse.getRemark())){
            if (TextUtils.isEmpty(other)){
                other = other + goodsSourceDetailResponse.getRemark();
            }else {
                other = other + "/" + goodsSourceDetailResponse.getRemark();
            }
        }
        tv_pub_other.setText(other);
        //经纬度
        GeocodeQuery geocodeQuery = new GeocodeQuery(tv_goodssource_start.getText().toString(),"");
        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
        GeocodeQuery geocodeQueryEnd = new GeocodeQuery(tv_goodssource_end.getText().toString(),"");
        geocoderSearchEnd.getFromLocationNameAsyn(geocodeQueryEnd);
    }

    /**
    *   @Param
    *   @return void
    *   @方法说明：发布
    */
    public void pubRequest() {
        String start = tv_goodssource_start.getText().toString();
        String end = tv_goodssource_end.getText().toString();
        String goods = tv_pub_goods.getText().toString();
        String volume = et_goodssource_volume.getText().toString();//体积
        String weight = et_goodssource_weight.getText().toString();//重量
        String count = et_goodssource_count.getText().toString();//件数
        String model = tv_pub_model.getText().toString();
        String date = tv_goodssource_date.getText().toString();
        String money = et_goodssource_money.getText().toString();
        String other = tv_pub_other.getText().toString();
        String projectName = tv_project_name.getText().toString();
        // length() counts characters, so the limit is 100 characters of any kind.
        if (projectName.length()>100){
            toast("项目名称不能超过100个汉字");
            return;
        }
        if (TextUtils.isEmpty(start)) {
            toast("始发地不能为空");
            return;
        }
        if (TextUtils.isEmpty(end)) {
            toast("目的地不能为空");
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
        // A limit of -1 keeps trailing empty parts, so "A,B/" splits into ["A,B",""] and
        // modelSplit[1] is the empty length list.
        String[] modelSplit = model.split("/", -1);
        if (TextUtils.isEmpty(date)) {
            toast("装货时间不能为空");
            return;
        }
        // Freight is optional but must not exceed 5,000,000; a value of exactly 5,000,000 passes.
        if (!TextUtils.isEmpty(money) && Double.valueOf(money)>5000000) {
            toast("运费不能超过500万");
            return;
        }

        // Weight and volume must stay below 10000, the same bound the input filter enforces while
        // typing.
        if (!TextUtils.isEmpty(weight) && Double.valueOf(weight)>=10000.0) {
            toast("重量必须小于10000.0");
            return;
        }
        if (!TextUtils.isEmpty(volume) && Double.valueOf(volume)>=10000.0) {
            toast("体积必须小于10000.0");
            return;
        }
        // Cleared so that repeated presses do not pile up items; each request carries exactly one
        // goods item.
        listGoodItem.clear();
        //货名 货重 货量 件数
        listGoodItem.add(new GoodItem(goods, weight, volume, count));
        // The date text is "date slot". split[0] becomes the date and split[1] the slot label. For
        // example, "X 晚上(18:00-24:00)" maps to 18:00 and 24:00, and "全天" maps to 0:00 and 24:00. A
        // label matching none of the words sends empty times.
        String[] split = date.split(" ");
        String date1 = split[0];
        String Sdate;
        String Edate;
        if (split[1].equals("全天")){
            Sdate = "0:00";
            Edate = "24:00";
        }else if (split[1].contains("上午")){
            Sdate = "6:00";
            Edate = "12:00";
        }else if (split[1].contains("下午")){
            Sdate = "12:00";
            Edate = "18:00";
        }else if (split[1].contains("晚上")){
            Sdate = "18:00";
            Edate = "24:00";
        }else {
            Sdate = "";
            Edate = "";
        }
        String loadingWay = "";
        String other1 = "";
        // With a "/", the part after it is sent as the loading way and the part before as the
        // other note. Without one, the single value counts as the note if the other popup still
        // holds a loading string; otherwise it counts as the loading way.
        if (!TextUtils.isEmpty(other)) {
            if (other.split("/").length > 1) {
                loadingWay = other.split("/")[1];
                other1 = other.split("/")[0];
            } else {
                if (!TextUtils.isEmpty(otherPopup.getLoadingStr())){
                    other1 = other;
                }else {
                    loadingWay = other;
                }
            }
        }
        // The request is built from positional arguments. The coordinates are turned into text
        // with String.valueOf, so an address that was never geocoded is sent as "0.0".
        GoodsSourcePubRequest request = new GoodsSourcePubRequest(11, start, end,
                modelSplit[0], modelSplit[1], date1, Sdate, Edate, money,
                "", "", other1, listGoodItem, "", "",
                "", loadingWay, "", "", "", "", "", "", "",
                setOutCode, arriveCode,String.valueOf(longitude),String.valueOf(latitude),
                String.valueOf(longitudeend),String.valueOf(latitudeend),projectName);
        // The presenter performs the publish; on success it is expected to call back into
        // setGoodPubData.
        presenter.loadGoodsSourcePub(request);


    }
    /**
     * A shared list reused by every pubRequest call; it is emptied before each fill.
     */
    List<GoodItem> listGoodItem = new ArrayList<>();


    /**
     * Returning "" drops the typed chunk and returning null keeps it. source is the new input and
     * dest is the current text. Examples: dest "" with "." becomes "0."; dest "12.5" with "0" is
     * dropped, because ".5" has length 2; dest "12.34" rejects any digit, because ".34" has length
     * 3.
     */
    private InputFilter[] inputFilter = new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
        // 限制只能输入小数点和数字
        if (!Utils.isNumeric(source.toString()) && !source.toString().equals(".") ) {
            return "";
        }else {
            //限制输入第一位数为"."的时候自动在前面加"0"
            if  (source.toString().equals(".") && dest.toString().length() ==0 ) {
                return "0.";
            }

            //限制显示小数的最大位数为2位
            if (dest.toString().contains(".")) {
                //如果已经含有小数点了，那么如果还要继续输入小数点，则不显示
                if (source.toString().equals(".")) {
                    return "";
                }
                //如果含有小数点了,当前输入的是小数点以后的数字的话，则当前输入的部分加上已有的字符串不能大于两位小数。
                int index = dest.toString().indexOf(".");
                int count = dest.toString().substring(index).length();
                if (count == 2  && source.toString().equals("0" )) {//已经输入了一位小数，不再允许输入数字0
                    return "";
                } else if (count == 3) {//如果已经两位小数了，那就不再许输入任何数字了

                    return "";
                }
            }else {
                //没有小数点时，整数部分为0则不允许再输入0
                if (!TextUtils.isEmpty(dest.toString()) && Integer.valueOf(dest.toString())==0 && source.toString().equals("0" )) {
                    return "";
                }
            }

            // 拼接后的数值必须小于10000
            if (!TextUtils.isEmpty(dest.toString()) &&
                    (Double.valueOf(dest.toString()+source) >= 10000.0)) {
                return "";
            }

            // 返回null表示接受原输入
            return null;
        }
    } };


    private InputFilter[] inputFilterCount = new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
        // A "0" typed into an empty field is dropped with a toast, so the count cannot start with
        // zero.
        if (!TextUtils.isEmpty(source.toString()) && source.toString().equals("0") && TextUtils.isEmpty(dest.toString())){
            toast("件数不能0开头");
            return "";
        }
        // Input is refused once the existing text is longer than 4 characters, so typing one
        // character at a time allows at most 5 characters.
        if (!TextUtils.isEmpty(dest.toString()) && dest.toString().length()>4){
                 return "";
        }
        // 返回null表示接受原输入
        return null;
    } };

    private AddressListener addressListener = (address, code) -> {
        // The address text and code go to whichever field AddressType names, and a geocode starts
        // for that field's own geocoder.
        switch (AddressType){
            case 1://始发地
                tv_goodssource_start.setText(address);
                setOutCode = code;
                GeocodeQuery geocodeQuery = new GeocodeQuery(tv_goodssource_start.getText().toString(),"");
                geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
                break;
            case 2://目的地
                tv_goodssource_end.setText(address);
                arriveCode = code;
                GeocodeQuery geocodeQueryEnd = new GeocodeQuery(tv_goodssource_end.getText().toString(),"");
                geocoderSearchEnd.getFromLocationNameAsyn(geocodeQueryEnd);
                break;
        }
    };
    private DetermineListener determineListener = type -> {
        //goods 1   model 2   other 3
        if (type == 1){
            if (!TextUtils.isEmpty(goodsPopup.getGoodsData())){
                tv_pub_goods.setText(goodsPopup.getGoodsData());
            }else if (!TextUtils.isEmpty(goodsPopup.getGoodsOtherData())){
                tv_pub_goods.setText(goodsPopup.getGoodsOtherData());
            }
        }else if (type == 2){
            String model = "";
            String length = "";
            List<String> listMode = modelLengthPopup.getModeStr();
            List<String> listLength = modelLengthPopup.getLengthStr();
            for (int i = 0; i < listMode.size(); i++) {
                if (TextUtils.isEmpty(model)) {
                    model = listMode.get(i);
                } else {
                    model = model + "," + listMode.get(i);
                }
            }
            for (int i = 0; i < listLength.size(); i++) {
                if (TextUtils.isEmpty(length)) {
                    length = listLength.get(i);
                } else {
                    length = length + "," + listLength.get(i);
                }
            }
            tv_pub_model.setText(model+"/"+length);
        }else {
           // Every type other than 1 and 2 is handled as "other": loading string first, then "/"
           // and the other note if both exist.
           String other = "";
           if (!TextUtils.isEmpty(otherPopup.getLoadingStr())){
               other = otherPopup.getLoadingStr();
           }
           if (!TextUtils.isEmpty(otherPopup.getOther())){
               if (TextUtils.isEmpty(other)){
                   other = other + otherPopup.getOther();
               }else {
                   other = other + "/" + otherPopup.getOther();
               }
           }
            tv_pub_other.setText(other);
        }
    };


    /****************************************点击事件*******************************************************/
    @OnClick(R.id.tv_goodssource_start)
    public void startClick() {
        // The overlay is shown before the popup opens; onDismissListener hides it again when the
        // popup closes.
        bg.setVisibility(View.VISIBLE);
        // Must be set before the popup shows, because addressListener reads it when the user picks
        // an address.
        AddressType = 1;
        cityPopup.clear();
        cityPopup.showPopupWindow();
        Utils.isHideKeyborad(this,rl_windows);
    }

    @OnClick(R.id.tv_goodssource_end)
    public void endClick() {
        bg.setVisibility(View.VISIBLE);
        AddressType = 2;
        cityPopup.clear();
        cityPopup.showPopupWindow();
        Utils.isHideKeyborad(this,rl_windows);
    }

    @OnClick(R.id.tv_pub_goods)
    public void goodsClick() {
        bg.setVisibility(View.VISIBLE);
        goodsPopup.clearData();
        goodsPopup.showPopupWindow();
        Utils.isHideKeyborad(this,rl_windows);
    }

    @OnClick(R.id.tv_pub_model)
    public void modelClick() {
        bg.setVisibility(View.VISIBLE);
        modelLengthPopup.showPopupWindow();
        Utils.isHideKeyborad(this,rl_windows);
    }

    @OnClick(R.id.tv_goodssource_date)
    public void dateClick() {
        // The date picker is not wired to onDismissListener, so no overlay is shown for it.
        datePickerView.show();
        Utils.isHideKeyborad(this,rl_windows);
    }

    @OnClick(R.id.tv_pub_other)
    public void otherClick() {
        bg.setVisibility(View.VISIBLE);
        otherPopup.showPopupWindow();
        Utils.isHideKeyborad(this,rl_windows);
    }

    @OnClick(R.id.btn_goodssourcepub)
    public void commitClick() {
        // All validation lives in pubRequest; any failed check shows a toast and returns before
        // the presenter is called.
        pubRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publicxml;
    }
}
