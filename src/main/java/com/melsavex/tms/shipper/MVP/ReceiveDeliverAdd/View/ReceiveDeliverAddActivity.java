/*
 * Shows a form for adding or editing one receiving (type 0) or sending (type 1) contact address,
 * chosen by the "type" and "isedit" intent extras. initData runs init first: it binds the views,
 * reads the extras and, in edit mode, fills the form and the id, area and siteCode fields from the
 * serialized contact. initView then sets the title, and initPopup builds the city picker from the
 * text Utils.getJson returns for two JSON names. Save checks the fields and hands a request to one
 * of four presenter calls. The matching set...Data callback then closes the screen with result
 * code 1.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.AddressListener;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ConsignerContactsRequest;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ReceiverContactsRequest;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Presenter.ReceiveDeliverAddPresenter;
import com.melsavex.tms.shipper.MyView.CityPopup;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import razerdp.basepopup.BasePopupWindow;

/**
 * 收发货地址新增与编辑
 */

public class ReceiveDeliverAddActivity extends BaseActivity<ReceiveDeliverAddPresenter,ReceiveDeliverAddActivity> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    /**
     * Overlay that onclick_chooseArea shows while the city popup is open; onDismissListener hides
     * it again.
     */
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rl_windows)
    RelativeLayout rl_windows;
    /**
     * Filled only from the popup pick or the edit extra; save checks only that its text is
     * non-empty and sends the area field instead.
     */
    @BindView(R.id.et_edit_area)
    TextView et_edit_area;
    @BindView(R.id.et_edit_name)
    EditText et_edit_name;
    @BindView(R.id.et_edit_phone)
    EditText et_edit_phone;
    @BindView(R.id.et_edit_mobile)
    EditText et_edit_mobile;
    @BindView(R.id.et_edit_address)
    EditText et_edit_address;
    /**
     * Set by init through ButterKnife.bind and released in onDestroy; the null check there covers
     * an activity destroyed before init ran.
     */
    private Unbinder unbinder;

    private boolean isedit = false;//编辑或新增的选择
    private int type = 0;//0为收货 1为发货
    private CityPopup cityPopup;
    /**
     * Contact id taken from the edit extra; add requests pass null in its place.
     */
    private String id;
    private String area;
    /**
     * Sent with every save request; comes from the edit extra or from the latest popup pick.
     */
    private String siteCode;


    /**
     * A pick in the popup replaces the area and siteCode that edit mode takes from the contact.
     */
    private AddressListener addressListener = (areaName, code) -> {
        area = areaName;
        siteCode = code;
        et_edit_area.setText(areaName);
    };
    /**
     * Hides bg however the popup closes, so the overlay never outlives the popup.
     */
    private BasePopupWindow.OnDismissListener onDismissListener=new BasePopupWindow.OnDismissListener() {
        // Returns the superclass result, so dismissal is not blocked here.
        public boolean onBeforeDismiss()
        {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            bg.setVisibility(View.GONE);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.receivedeliveradd;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected ReceiveDeliverAddPresenter getPresenter() {
        return new ReceiveDeliverAddPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
        initView();
        initPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder!=null)
            unbinder.unbind();
    }


    private void initView() {
        ll_btn_left.setOnClickListener(view -> finish());
        ll_btn_left.setVisibility(View.VISIBLE);
        // The title depends only on isedit, since types 0 and 1 show the same text; any other type
        // leaves the title text unchanged.
        if (type==0&&isedit)
        {
            tv_title.setText("编辑地址");
        }
        else if (type==0&&!isedit)
        {
            tv_title.setText("新建地址");
        }
        else if (type==1&&isedit)
        {
            tv_title.setText("编辑地址");
        }
        else if (type==1&&!isedit)
        {
            tv_title.setText("新建地址");
        }

    }

    // 限制详细地址的长度并拦截不允许的字符
    InputFilter inputFilter = new InputFilter() {

        // Any one character outside this class makes find succeed, and the whole insertion is then
        // rejected.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Checks the length the text would have after the insertion. Deleting still works,
            // because an empty source skips the check.
            if (end > start && dest.length() - (dend - dstart) + (end - start) > 100) {

                // Example: with 98 characters present, pasting 3 gives 98 - 0 + 3 = 101, so the
                // paste is dropped entirely rather than cut to 2.
                toast("最多输入100个字");
                return "";
            }
            Matcher matcher = this.pattern.matcher(source);
            // The matcher scans the whole source; returning null keeps the insertion as typed,
            // while an empty string drops it.
            if (!matcher.find()) {
                return null;
            } else {
                toast("非法字符！");
                return "";
            }
        }
    };


    private void init() {
        unbinder = ButterKnife.bind(this);
        // Missing extras default to type 0 and isedit false, so a bare launch adds a receiving
        // address.
        type = getIntent().getIntExtra("type", 0);
        isedit = getIntent().getBooleanExtra("isedit", false);
        // Only the detail address gets the length and character filter.
        et_edit_address.setFilters(new InputFilter[]{inputFilter});

        if (type == 0 && isedit)
        {
            // Receiving contacts arrive under "object2" and sending contacts under "object1". If
            // the extra is missing, the form stays empty and id, area and siteCode stay null while
            // isedit stays true.
            ReceiverListResponse serializableExtra = (ReceiverListResponse) getIntent().getSerializableExtra("object2");
            if (serializableExtra!=null)
            {
                id=serializableExtra.getId();
                area=serializableExtra.getReceiverCity();
                siteCode=serializableExtra.getSiteCode();
                et_edit_name.setText(serializableExtra.getReceiverContacts());
                // The phone field shows the mobile getter and the mobile field the phone getter,
                // matching onclick_save, which checks phone with isMobileNO and mobile with
                // isTelNO.
                et_edit_phone.setText(serializableExtra.getReceiverMobile());
                et_edit_mobile.setText(serializableExtra.getReceiverPhone());
                et_edit_area.setText(serializableExtra.getReceiverCity());
                et_edit_address.setText(serializableExtra.getReceiverAddr());
            }
        }
        else if (type == 1 && isedit)
        {
            DeliverListResponse serializableExtra = (DeliverListResponse) getIntent().getSerializableExtra("object1");
            if (serializableExtra!=null)
            {
                id=serializableExtra.getId();
                area=serializableExtra.getConsignerCity();
                siteCode=serializableExtra.getSiteCode();
                et_edit_name.setText(serializableExtra.getConsignerContacts());
                et_edit_phone.setText(serializableExtra.getConsignerMobile());
                et_edit_mobile.setText(serializableExtra.getConsignerPhone());
                et_edit_area.setText(serializableExtra.getConsignerCity());
                et_edit_address.setText(serializableExtra.getConsignerAddr());
            }
        }
    }


    private void initPopup() {
        // The popup is built once here; each open in onclick_chooseArea calls clear on this same
        // instance rather than rebuilding it.
        String address = Utils.getJson(this, "address.json");
        String address2 = Utils.getJson(this, "address2.json");
        cityPopup=new CityPopup(this,addressListener);
        cityPopup.updataListData(address,address2);
        cityPopup.setOnDismissListener(onDismissListener);
    }

    @OnClick(R.id.ll_edit_area)
    public void onclick_chooseArea() {
        // bg appears before the popup shows, and the keyboard is hidden after it.
        bg.setVisibility(View.VISIBLE);
        cityPopup.clear();
        cityPopup.showPopupWindow();
        Utils.isHideKeyborad(this, rl_windows);
    }

    @OnClick(R.id.btn_save)
    public void onclick_save() {
        // The keyboard is hidden before any check, so the toast for a failed check is not covered
        // by it.
        Utils.isHideKeyborad(this, rl_windows);
        String name = et_edit_name.getText().toString();
        String phone = et_edit_phone.getText().toString();
        String mobile = et_edit_mobile.getText().toString();
        String detailaddress = et_edit_address.getText().toString();
        String region = et_edit_area.getText().toString();

        // Checks run in order, and the first failure shows its toast and stops, so one tap gives
        // at most one message.
        if (TextUtils.isEmpty(name))
        {
            toast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(region))
        {
            toast("所在区域不能为空");
            return;
        }
        // Detail address is required only for receiving contacts; a sending contact may be saved
        // without it.
        if (type==0&&TextUtils.isEmpty(detailaddress))
        {
            toast("详细地址不能为空");
            return;
        }
        // Every character must lie in U+4E00 to U+9FA5, so a name of two such characters passes,
        // while "Ann" or a name with a space fails.
        if (!name.matches("[\u4e00-\u9fa5]+")) {
            toast("请输入您的真实姓名");
            return;
        }
        // At least one number is needed, and each non-empty one must pass its own check. An empty
        // phone with a valid mobile passes, but a bad non-empty phone fails even when mobile is
        // valid.
        if ("".equals(phone) && "".equals(mobile)) {
            toast("手机和电话必须填一个!");
            return;
        }
        if (!Utils.isMobileNO(phone) && !"".equals(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        if (!Utils.isTelNO(mobile) && !"".equals(mobile)) {
            toast("请输入正确的电话号码");
            return;
        }

        // Edit requests carry id and add requests carry null. The receiver request has an extra
        // empty-string argument that the consigner request lacks. A type other than 0 or 1 sends
        // nothing.
        if (type == 0 && isedit)
        {
            ReceiverContactsRequest receiverContactsRequest = new ReceiverContactsRequest(name,"",mobile,phone,area,detailaddress,id,siteCode);
            presenter.loadUpdateReceiver(receiverContactsRequest);
        }
        else if (type == 0 && !isedit)
        {
            ReceiverContactsRequest receiverContactsRequest = new ReceiverContactsRequest(name,"",mobile,phone,area,detailaddress,null,siteCode);
            presenter.loadAddReceiver(receiverContactsRequest);
        }
        else if (type == 1 && isedit)
        {
            ConsignerContactsRequest consignerContactsRequest = new ConsignerContactsRequest(name,mobile,phone,area,detailaddress,id,siteCode);
            presenter.loadUpdateDeliver(consignerContactsRequest);
        }
        else if (type == 1 && !isedit)
        {
            ConsignerContactsRequest consignerContactsRequest = new ConsignerContactsRequest(name,mobile,phone,area,detailaddress,null,siteCode);
            presenter.loadAddDeliver(consignerContactsRequest);
        }
    }


    /**
     * All four success callbacks differ only in their toast; each sets result code 1 with an empty
     * Intent before finish.
     */
    public void setAddDeliverData() {
        toast("发货地址新增成功");
        setResult(1, new Intent());
        finish();
    }

    public void setUpdateDeliverData() {
        toast("发货地址修改成功");
        setResult(1, new Intent());
        finish();
    }

    public void setAddReceiverData() {
        toast("收货地址新增成功");
        setResult(1, new Intent());
        finish();
    }

    public void setUpdateReceiverData() {
        toast("收货地址修改成功");
        setResult(1, new Intent());
        finish();
    }

}
