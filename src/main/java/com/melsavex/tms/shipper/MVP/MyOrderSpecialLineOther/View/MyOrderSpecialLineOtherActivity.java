/*
 * Edits the eight extra fees of a special-line order. initData binds the views, wires the back
 * button and fills the fields from the incoming OtherFee. onclick_ok trims and checks each field,
 * then returns a new OtherFee built from the text and finishes. The presenter and model do no work
 * here, so every step happens in this activity.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Model.Entity.OtherFee;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.Presenter.MyOrderSpecialLineOtherPresenter;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 其他费用: the extra fees of a special-line order, typed in yuan. Opened by
 * MyOrderSpecialLineActivity with the current fees under "object" (null for none); 确定 returns
 * them as result 1003 under "obejct", the key the caller reads.
 */
public class MyOrderSpecialLineOtherActivity extends BaseActivity<MyOrderSpecialLineOtherPresenter, MyOrderSpecialLineOtherActivity> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;

    @BindView(R.id.et_declare_value)
    EditText et_declare_value;// 声明价值

    @BindView(R.id.et_insurance_fee)
    EditText et_insurance_fee;// 保价费

    @BindView(R.id.et_collection)
    EditText et_collection;// 代收货款

    @BindView(R.id.et_handling_fee)
    EditText et_handling_fee;// 手续费

    @BindView(R.id.et_info_fee)
    EditText et_info_fee;// 信息费

    @BindView(R.id.et_pickup_fee)
    EditText et_pickup_fee;// 提货费

    @BindView(R.id.et_send_fee)
    EditText et_send_fee;// 送货费

    @BindView(R.id.et_receipt_fee)
    EditText et_receipt_fee;// 回单费

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.myorderspeciallineother;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected MyOrderSpecialLineOtherPresenter getPresenter() {
        return new MyOrderSpecialLineOtherPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first, because every view field below stays null until
        // ButterKnife.bind assigns it.
        unbinder = ButterKnife.bind(this);
        tv_title.setText("其他费用");
        ll_btn_left.setVisibility(View.VISIBLE);
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // fees.
        ll_btn_left.setOnClickListener(v -> finish());

        // Fills the fields from the fees passed in, if any.
        OtherFee otherFee = (OtherFee) getIntent().getSerializableExtra("object");
        // The extra is null when the caller has no fees yet, and the fields then stay empty.
        if (otherFee != null) {
            // A null fee gives an empty field, since TextView treats null text as empty.
            et_declare_value.setText(otherFee.getLeftFee());
            et_insurance_fee.setText(otherFee.getLeftBottomFfee());
            et_collection.setText(otherFee.getRightFee());
            et_handling_fee.setText(otherFee.getRightBottomFee());
            et_info_fee.setText(otherFee.getInfoFee());
            et_pickup_fee.setText(otherFee.getPickUpGoodsFee());
            et_send_fee.setText(otherFee.getSendGoodsFee());
            et_receipt_fee.setText(otherFee.getReceiptGoodsFee());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 确定: every filled field must be an amount with at most two decimals; empty fields are
     * returned empty.
     */
    @OnClick(R.id.btn_otherfee_ok)
    public void onclick_ok() {
        // Trimming makes " 12 " count as "12" and turns a field of only spaces into an empty one,
        // which isMoney accepts.
        String declareValue = et_declare_value.getText().toString().trim();
        String insuranceFee = et_insurance_fee.getText().toString().trim();
        String collection = et_collection.getText().toString().trim();
        String handlingFee = et_handling_fee.getText().toString().trim();
        String infoFee = et_info_fee.getText().toString().trim();
        String pickUpFee = et_pickup_fee.getText().toString().trim();
        String sendFee = et_send_fee.getText().toString().trim();
        String receiptFee = et_receipt_fee.getText().toString().trim();

        // Fields are checked in screen order. The first bad one shows its own toast and returns,
        // so nothing is sent back and the screen stays open.
        if (!isMoney(declareValue)) {
            toast("请输入正确的声明价值");
            return;
        }
        if (!isMoney(insuranceFee)) {
            toast("请输入正确的保价费");
            return;
        }
        if (!isMoney(collection)) {
            toast("请输入正确的代收货款");
            return;
        }
        if (!isMoney(handlingFee)) {
            toast("请输入正确的手续费");
            return;
        }
        if (!isMoney(infoFee)) {
            toast("请输入正确的信息费");
            return;
        }
        if (!isMoney(pickUpFee)) {
            toast("请输入正确的提货费");
            return;
        }
        if (!isMoney(sendFee)) {
            toast("请输入正确的送货费");
            return;
        }
        if (!isMoney(receiptFee)) {
            toast("请输入正确的回单费");
            return;
        }

        // A fresh OtherFee is built rather than updating the one received, and it holds the
        // trimmed text of every field.
        OtherFee otherFee = new OtherFee();
        otherFee.setLeftFee(declareValue);
        otherFee.setLeftBottomFfee(insuranceFee);
        otherFee.setRightFee(collection);
        otherFee.setRightBottomFee(handlingFee);
        otherFee.setInfoFee(infoFee);
        otherFee.setPickUpGoodsFee(pickUpFee);
        otherFee.setSendGoodsFee(sendFee);
        otherFee.setReceiptGoodsFee(receiptFee);
        Intent intent = new Intent();
        intent.putExtra("obejct", otherFee);
        setResult(1003, intent);
        finish();
    }

    /**
     * Empty counts as valid (no fee); otherwise digits with an optional one- or two-digit
     * fraction, e.g. "12" or "12.5".
     */
    private boolean isMoney(String s) {
        // matches needs the whole string to fit, so "12.50" and "0" pass while "12.", ".5",
        // "12.345", "-3" and "1,000" fail. Java's \d takes only the ASCII digits 0 to 9, and there
        // is no upper limit on the amount.
        return TextUtils.isEmpty(s) || s.matches("\\d+(\\.\\d{1,2})?");
    }
}
