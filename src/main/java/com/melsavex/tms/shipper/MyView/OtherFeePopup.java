/*
 * Shows a bottom sheet where the user types an amount and sees an estimated fee worked out from
 * rates held in a SpecialLineRateReponse. The caller passes the rates through setData and picks
 * the mode through setType, which also clears earlier input. Position 0 reads the insurance rate
 * and minimum; any other value reads the handling-fee rate and minimum. Each text change reruns
 * the fee sum and stores the formatted result in fee_str. The confirm button checks the amount is
 * non-empty, reports to the DetermineListener and dismisses, after which the caller can read the
 * amount and fee through the two getters.
 */
package com.melsavex.tms.shipper.MyView;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.Util.log;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.Model.Reponse.SpecialLineRateReponse;
import com.melsavex.tms.shipper.R;

import java.text.DecimalFormat;

import razerdp.basepopup.BasePopupWindow;

public class OtherFeePopup extends BasePopupWindow implements View.OnClickListener {


    private EditText et_pub_otherpay;
    private RelativeLayout click_to_dismiss;
    private TextView btn_select_data_ok;
    private TextView tv_fee_value;
    private Activity context;
    /**
     * Mode set by setType: 0 selects the declared-value labels and insurance rates, and every
     * other value selects the handling-fee rates.
     */
    private int position;
    private DetermineListener determineListener;
    private TextView tv_title;
    private SpecialLineRateReponse specialLineRateReponse;
    private TextView tv_tip;
    private TextView tv_fee_title;
    /**
     * Last formatted fee with two decimals; null until the first non-empty input, and not reset by
     * clear.
     */
    private String fee_str;

    public OtherFeePopup(Activity context, DetermineListener determineListener) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Looks up views and attaches listeners using only the popup's content view, so it can run
        // before context and the listener are stored.
        bindEvent();
        this.context =context;
        this.determineListener = determineListener;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.data_otherfee_popupwindows);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the sheet up from one full height below into place over 500 ms; the dismiss
        // animation runs the reverse.
        return getTranslateVerticalAnimation(1,0,500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0,1,500);
    }

    @Override
    public void onAnchorTop() {
        log.e("显示在上方（下方位置不足）");
    }

    @Override
    public void onAnchorBottom() {
        log.e("显示在下方（上位置不足）");
    }


    private void bindEvent() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_fee_title = (TextView) findViewById(R.id.tv_fee_title);
        tv_fee_value = (TextView) findViewById(R.id.tv_fee_value);
        click_to_dismiss = (RelativeLayout) findViewById(R.id.click_to_dismiss);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        et_pub_otherpay = (EditText) findViewById(R.id.et_pub_otherpay);
        btn_select_data_ok = (TextView) findViewById(R.id.btn_select_data_ok);
        btn_select_data_ok.setOnClickListener(this);
        et_pub_otherpay.setFilters(new InputFilter[] {inputFilter});
        et_pub_otherpay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etData = s.toString();
                // An emptied field leaves the previous fee text on screen; only clear resets it to
                // 0.00.
                if (!TextUtils.isEmpty(etData)){
                    double pay_money = 0;
                    double min_pay_money = 0 ;

                    // Without rates, pay_money and min_pay_money both stay 0, so the fee shows
                    // 0.00.
                    if (specialLineRateReponse != null){
                        if (position == 0){
                            String insurancePriceRate = specialLineRateReponse.getInsurancePriceRate();
                            String minInsurancePriceFee = specialLineRateReponse.getMinInsurancePriceFee();
                            // The lone "." check keeps Double.valueOf from throwing on a
                            // just-typed point. A zero amount skips the sum, so the minimum fee is
                            // not applied and the fee stays 0.
                            if (!TextUtils.isEmpty(et_pub_otherpay.getText().toString()) && !".".equals(etData) && ((Double.valueOf(et_pub_otherpay.getText().toString())) != 0.0)){

                                if (!TextUtils.isEmpty(insurancePriceRate)){
                                    // The rate is applied per thousand: amount 5000 with rate "3"
                                    // gives 5000/1000*3 = 15.0.
                                    pay_money = (Double.valueOf(etData))/1000 * (Double.valueOf(insurancePriceRate));
                                }
                                if (!TextUtils.isEmpty(minInsurancePriceFee)){
                                    min_pay_money = Double.valueOf(minInsurancePriceFee);
                                }
                            }
                        }else{
                            String handlingFeeRate = specialLineRateReponse.getHandlingFeeRate();
                            String minHandlingFee = specialLineRateReponse.getMinHandlingFee();
                            if (!TextUtils.isEmpty(et_pub_otherpay.getText().toString()) && !".".equals(etData) && ((Double.valueOf(et_pub_otherpay.getText().toString())) != 0.0)){
                                if (!TextUtils.isEmpty(handlingFeeRate)){
                                    pay_money = (Double.valueOf(etData))/1000 * (Double.valueOf(handlingFeeRate));
                                }
                                if (!TextUtils.isEmpty(minHandlingFee)){
                                    min_pay_money = (Double.valueOf(minHandlingFee));
                                }
                            }
                        }
                    }

                    // The minimum acts as a floor: with the 15.0 above and a minimum of "20", the
                    // fee becomes 20.0.
                    if (pay_money < min_pay_money)
                        pay_money = min_pay_money;
                    // "#.00" drops the zero before the point, so 0.5 formats as ".50" and the next
                    // step turns it into "0.50"; 0 becomes ".00" and then "0.00".
                    DecimalFormat df = new DecimalFormat("#.00");
                    fee_str = df.format(pay_money);
                    if (fee_str.substring(0,1).equals(".")){
                        fee_str = "0"+fee_str;
                    }
                    tv_fee_value.setText(fee_str+"元");
                }
            }
        });
        click_to_dismiss.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_data_ok:
                onclick();
                break;
        }
    }

    public void setData(SpecialLineRateReponse specialLineRateReponse) {
        this.specialLineRateReponse = specialLineRateReponse;
    }

    public void setType(int position) {
        // Clearing first keeps an amount and fee entered in the other mode from carrying over.
        clear();
        this.position = position;
        // Values other than 0 and 1 keep whatever labels were shown before.
        switch (position){
            case 0:
                tv_title.setText("声明价值");
                tv_fee_title.setText("预估保价费");
                tv_tip.setText("1、保价费用按声明价值的比例收取\n2、该比例为公司标准，详情请致电公司查询");
                break;
            case 1:
                tv_title.setText("代收货款");
                tv_fee_title.setText("预估手续费");
                tv_tip.setText("1、手续费用按代收货款的比例收取\n2、该比例为公司标准，详情请致电公司查询");
                break;
        }
    }

    public void clear() {
        et_pub_otherpay.setText("");
        tv_fee_value.setText("0.00元");
    }

    public String getValueData(){
        return et_pub_otherpay.getText().toString();
    }
    public String getValue2Data(){
        return fee_str;
    }

    // Rejects a second leading "0" and caps the input at 6 characters
    InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {

        // source is empty on deletions, so this check only looks at insertions.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(dest)){
            // Only typing "0" into a field holding just "0" is blocked; "10" followed by "0" is
            // accepted.
            if (source.toString().equals("0") && dest.toString().equals("0")){
                return "";
            }
        }
        // Returning "" drops the incoming text, so any insertion is refused once the field holds 6
        // characters; returning null keeps the input as typed.
        if (dest.toString().length() == 6){
            return "";
        }
        return null;
    };

    private void onclick() {
        if (TextUtils.isEmpty(et_pub_otherpay.getText().toString())){
            if (position == 0)
                Toast.makeText(context, "声明价值不能为空", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, "代收货款不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Code 10 tells the listener the declared value was confirmed and 20 the collection
        // amount, so one listener can serve both modes.
        if (determineListener != null)
            determineListener.onClick(position ==0 ?  10 : 20);

        dismiss();
    }
}
