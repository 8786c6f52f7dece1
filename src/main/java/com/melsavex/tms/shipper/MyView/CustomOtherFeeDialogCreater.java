/*
 * Builds a dialog that splits a total freight fee between a pay-on-arrival part and a
 * pay-on-return part, and shows what is left as the cash fee in tv_cashfee. The constructor
 * inflates the layout, fills the fields from the given fees, and attaches one input filter and two
 * text watchers. The watchers share toFee_double2 and returnFee_double2, so each field's upper
 * limit is the total minus the other field's current value. Callers chain build, then the listener
 * setters, then create, because create reads the flags those setters raise. The negative button,
 * not the positive one, passes the three amounts back through DialogBtnListner.
 */
package com.melsavex.tms.shipper.MyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.MoneyUtil;

/**
 * 自定义Dialog构造类
 */
public class CustomOtherFeeDialogCreater {
    private DialogBtnListner mPositiveListner;
    private ItemClickListener mItemClickListener;
    private DialogBtnListner mNegtiveListener;
    /**
     * Raised only by the listener setters; create reads them to decide which buttons and which
     * divider are shown.
     */
    private boolean isOkEnable;
    private boolean isCancelEnable;
    private boolean isListEnable;//列表数据
    private boolean isSpecail;
    private boolean mDialogCancelAble = true;
    private boolean isAutoDismiss = true;
    private Context mContext;
    private LayoutInflater mInflater;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnCancelListener mCancelListner;
    private DialogInterface.OnKeyListener mKeyListener;
    private View mView;
    private Dialog mDialog;
    private String mleftinfo;
    private String mrightinfo;
    private View mDialogView;
    private Button mPositive;
    private Button mNegative;
    /**
     * allFe2 keeps the constructor's total; the other two follow the current field texts and are
     * the values the negative button reports.
     */
    private String allFe2;
    private String toFee_double2;
    private String returnFee_double2;
    private TextView tv_cashfee,tv_daofuall,tv_huifuall,tv_huifuprompt,tv_daofuprompt;
    private EditText et_tofee,et_backfee;
    private View mBtnView;

    public CustomOtherFeeDialogCreater(Context context,String allFee,String toFee,String returnFee) {
        mContext = context;

        allFe2 = allFee;
        toFee_double2 = toFee;
        returnFee_double2 = returnFee;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = mInflater.inflate(R.layout.alert_otherfee_dialog, null);
        /**按钮视图*/
        mBtnView = mDialogView.findViewById(R.id.dialog_button_view);
        mPositive = (Button) mBtnView.findViewById(R.id.alert_dialog_ok);
        mPositive.setOnClickListener(positive);
        mNegative = (Button) mBtnView.findViewById(R.id.alert_dialog_cancel);
        mNegative.setOnClickListener(negtive);

        tv_cashfee = (TextView) mDialogView.findViewById(R.id.tv_cashfee);
        et_tofee = (EditText) mDialogView.findViewById(R.id.et_tofee);
        et_backfee = (EditText) mDialogView.findViewById(R.id.et_backfee);
        tv_daofuall = (TextView) mDialogView.findViewById(R.id.tv_daofuall);
        tv_huifuall = (TextView) mDialogView.findViewById(R.id.tv_huifuall);
        tv_huifuprompt = (TextView) mDialogView.findViewById(R.id.tv_huifuprompt);
        tv_daofuprompt = (TextView) mDialogView.findViewById(R.id.tv_daofuprompt);

        tv_daofuprompt.setVisibility(View.GONE);
        tv_huifuprompt.setVisibility(View.GONE);

        // The label is filled before any watcher is attached, so the prefill setText calls below
        // do not run the limit checks.
        tv_cashfee.setText(MoneyUtil.addZero(MoneyUtil.moneySub(MoneyUtil.moneySub(allFee, toFee), returnFee)) + "元");//应收运费=总运费-到付运费-回付运费
        // A non-empty fee must parse as a number or Double.valueOf throws; a zero fee leaves its
        // field blank, while its backing string keeps the raw value.
        if(!TextUtils.isEmpty(toFee) && Double.valueOf(toFee) != 0 ){
            et_tofee.setText(toFee);
        }
        if(!TextUtils.isEmpty(returnFee) && Double.valueOf(returnFee) != 0){
            et_backfee.setText(returnFee);
        }

        mDialog = new Dialog(context, R.style.AlertDialog);

        tv_daofuall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_tofee.requestFocus();
                // The backing fields are set before setText, so the to-fee watcher fired by the
                // first setText computes its limit with the return fee already cleared rather than
                // with the old one.
                toFee_double2 = allFe2;
                returnFee_double2 = "";
                et_tofee.setText(toFee_double2);
                et_backfee.setText(returnFee_double2);

                tv_daofuprompt.setVisibility(View.GONE);
                // Moves the cursor to the end of the filled-in total.
                if (!TextUtils.isEmpty(et_tofee.getText())){
                    et_tofee.setSelection(et_tofee.getText().length());
                }
            }
        });

        tv_huifuall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_backfee.requestFocus();
                // Mirror of the arrival shortcut: the whole total goes to the return fee, and the
                // arrival fee is cleared first.
                returnFee_double2 = allFe2;
                toFee_double2 = "";
                et_tofee.setText(toFee_double2);
                et_backfee.setText(returnFee_double2);

                tv_huifuprompt.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(et_backfee.getText())){
                    et_backfee.setSelection(et_backfee.getText().length());
                }
            }
        });

        // Both amount fields share the same filter instance.
        et_tofee.setFilters(inputFilter);
        et_tofee.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the arrival fee hides the return-fee prompt, because that prompt's
                // limit depends on this field.
                tv_huifuprompt.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // onTextChanged runs before afterTextChanged, so toFee_double2 here still holds
                // the text from the previous edit; this method only ever hides the prompt.
                String cashFe = MoneyUtil.moneySub(allFe2, returnFee_double2);//代收运费=总运费-回付运费

                if (TextUtils.isEmpty(toFee_double2) || TextUtils.isEmpty(cashFe)){
                    return;
                }

                // before > count means characters were removed; the prompt hides if the previous
                // value was within the limit.
                if (before > count && Double.valueOf(toFee_double2) <= Double.valueOf(cashFe)){
                    tv_daofuprompt.setVisibility(View.GONE);
                }

                String daofuStr  = charSequence.toString();
                // For example, with a limit of "70.00" and typed text "70", the compared string
                // becomes "70.00", so typing exactly the limit hides the prompt.
                if (cashFe.contains(".00") && !charSequence.toString().contains(".00")){
                    daofuStr = charSequence.toString() + ".00";
                }

                // before < count means characters were added.
                if (before < count && cashFe.equals(daofuStr)){
                    tv_daofuprompt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field stores "" so the other watcher sees no arrival fee.
                if (!TextUtils.isEmpty(editable.toString())){
                    toFee_double2 = editable.toString();
                }else {
                    toFee_double2 = "";
                }

                String cashFe = MoneyUtil.moneySub(allFe2, returnFee_double2);//代收运费=总运费-回付运费

                // An over-limit value shows the prompt and removes the character just typed.
                if(!TextUtils.isEmpty(toFee_double2) && !TextUtils.isEmpty(cashFe) && Double.valueOf(toFee_double2) > Double.valueOf(cashFe)){
                    selectionStart = et_tofee.getSelectionStart();
                    selectionEnd = et_tofee.getSelectionEnd();
                    tv_daofuprompt.setVisibility(View.VISIBLE);
                    // For example, typing "8" to make "78" with the cursor at 2 gives start = end
                    // = 2, so delete(1, 2) leaves "7", and the cursor is then set to min(1, 1) =
                    // 1.
                    editable.delete(Math.max(selectionStart - 1, 0), Math.max(selectionEnd, 1));
                    int tempSelection = selectionEnd;
                    // Both the delete and this setText notify the watcher again, so
                    // afterTextChanged runs on the shortened text, which refreshes toFee_double2
                    // and the label.
                    et_tofee.setText(editable);
                    et_tofee.setSelection(Math.max(0, Math.min(tempSelection - 1, et_tofee.length())));
                }else {
                    // Within the limit, the label shows the limit minus the arrival fee, which is
                    // the total minus both fees.
                    String cashRes = MoneyUtil.addZero(MoneyUtil.moneySub(cashFe,toFee_double2));
                    tv_cashfee.setText(cashRes + "元");
                }
            }
        });

        et_backfee.setFilters(inputFilter);
        // Same logic as the arrival watcher with the roles swapped: the limit is the total minus
        // toFee_double2, and the prompt is tv_huifuprompt.
        et_backfee.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tv_daofuprompt.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // As above, returnFee_double2 still holds the previous text during onTextChanged.
                String cashFe = MoneyUtil.moneySub(allFe2, toFee_double2);//代收运费=总运费-到付运费

                if (TextUtils.isEmpty(returnFee_double2) || TextUtils.isEmpty(cashFe)){
                    return;
                }

                if (before > count && Double.valueOf(returnFee_double2) <= Double.valueOf(cashFe)){
                    tv_huifuprompt.setVisibility(View.GONE);
                }

                String daofuStr  = charSequence.toString();
                if (cashFe.contains(".00") && !charSequence.toString().contains(".00")){
                    daofuStr = charSequence.toString() + ".00";
                }

                if (before < count && cashFe.equals(daofuStr)){
                    tv_huifuprompt.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())){
                    returnFee_double2 = editable.toString();
                }else {
                    returnFee_double2 = "";
                }

                String cashFe = MoneyUtil.moneySub(allFe2, toFee_double2);//代收运费=总运费-到付运费

                // An over-limit return fee is trimmed by one character in the same way, and the
                // nested watcher call updates returnFee_double2.
                if(!TextUtils.isEmpty(returnFee_double2) && !TextUtils.isEmpty(cashFe) && Double.valueOf(returnFee_double2) > Double.valueOf(cashFe)){
                    selectionStart = et_backfee.getSelectionStart();
                    selectionEnd = et_backfee.getSelectionEnd();
                    tv_huifuprompt.setVisibility(View.VISIBLE);
                    editable.delete(Math.max(selectionStart - 1, 0), Math.max(selectionEnd, 1));
                    int tempSelection = selectionEnd;
                    et_backfee.setText(editable);
                    et_backfee.setSelection(Math.max(0, Math.min(tempSelection - 1, et_backfee.length())));
                }else {
                    String cashRes = MoneyUtil.addZero(MoneyUtil.moneySub(cashFe,returnFee_double2));
                    tv_cashfee.setText(cashRes + "元");//代收运费=总运费-到付运费-回付运费
                }
            }
        });

        // Puts the cursor after any prefilled arrival fee.
        if (!TextUtils.isEmpty(et_tofee.getText())){
            et_tofee.setSelection(et_tofee.getText().length());
        }
    }

    public static CustomOtherFeeDialogCreater build(Context context,String allFee,String toFee,String returnFee) {
        return new CustomOtherFeeDialogCreater(context,allFee,toFee,returnFee);
    }

    /**
     * Must be called after the listener setters, since their flags decide what is shown; each call
     * re-applies listeners, visibility and the content view to the same Dialog instance.
     */
    public Dialog create() {
        mDialog.setOnDismissListener(mOnDismissListener);
        mDialog.setOnCancelListener(mCancelListner);
        mDialog.setOnKeyListener(mKeyListener);
        if (isSpecail && isListEnable) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(Utils.dip2px(this.mContext, 20), 0, Utils.dip2px(this.mContext, 20), 0);
        }

        if (isListEnable) {
            ListView mAlertDialogListView = (ListView) mView.findViewById(R.id.list);
            mAlertDialogListView.setOnItemClickListener(listItem);
        }

        //按钮的隐藏显示
        if (!isCancelEnable && !isOkEnable){
            mBtnView.setVisibility(View.GONE);
        }else {
            mBtnView.setVisibility(View.VISIBLE);
        }

        int visivle;
        // The divider between the buttons shows only when both are present.
        visivle = isCancelEnable && isOkEnable ? View.VISIBLE : View.GONE;
        View mLineView = mDialogView.findViewById(R.id.item_dialog_divider);
        mLineView.setVisibility(visivle);

        visivle = isOkEnable ? View.VISIBLE : View.GONE;
        mPositive.setVisibility(visivle);

        visivle = isCancelEnable ? View.VISIBLE : View.GONE;
        mNegative.setVisibility(visivle);

        // Two buttons each get one rounded bottom corner, positive on the left and negative on the
        // right; a single button gets both bottom corners rounded.
        if (isCancelEnable && isOkEnable){
            mPositive.setBackgroundResource(R.drawable.bottom_left_corner_round);
            mNegative.setBackgroundResource(R.drawable.bottom_right_corner_round);
        }else {
            if (isOkEnable){
                mPositive.setBackgroundResource(R.drawable.bottom_corner_round);
            }

            if (isCancelEnable){
                mNegative.setBackgroundResource(R.drawable.bottom_corner_round);
            }
        }

        // Custom button texts replace the layout's text only when they are non-empty.
        if (!TextUtils.isEmpty(mleftinfo)) {
            Button btn = (Button) mDialogView.findViewById(R.id.alert_dialog_ok);
            btn.setText(mleftinfo);
        }
        if (!TextUtils.isEmpty(mrightinfo)) {
            Button btn = (Button) mDialogView.findViewById(R.id.alert_dialog_cancel);
            btn.setText(mrightinfo);
        }
        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(this.mDialogCancelAble);
        return mDialog;
    }

    /**
     * Dismisses first when isAutoDismiss is set, then calls the listener with three empty strings,
     * so no amounts pass through this button.
     */
    View.OnClickListener positive = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mDialog != null) {
                if (isAutoDismiss) {
                    mDialog.dismiss();
                }
                if (mPositiveListner != null) {
                    mPositiveListner.onClick(mDialog, "", "", "");
                }
            }
        }
    };

    /**
     * Does not dismiss the dialog; it stays open unless the listener closes it.
     */
    View.OnClickListener negtive = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mDialog != null) {
                String cashstr = tv_cashfee.getText().toString();
                String tostr = et_tofee.getText().toString();
                String backstr = et_backfee.getText().toString();

                // When the label reads exactly 错误, a toast is shown and nothing is reported.
                if (tv_cashfee.getText().toString().equals("错误")){
                    Toast.makeText(mContext,"到付加回付超过总费用，请重新填写",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mNegtiveListener != null) {
                    // The cash fee is recomputed from the backing strings rather than read from
                    // the label; arguments go in the order cash, arrival, return.
                    mNegtiveListener.onClick(mDialog, MoneyUtil.moneySub(MoneyUtil.moneySub(allFe2, toFee_double2), returnFee_double2),toFee_double2,returnFee_double2);
                }
            }
        }
    };

    /**
     * Attached to the list only by create when isListEnable is set; it dismisses before notifying,
     * like the positive button.
     */
    AdapterView.OnItemClickListener listItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mDialog != null) {
                if (isAutoDismiss) {
                    mDialog.dismiss();
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick( position);
                }
            }

        }

    };

    /**
     * Positive clicks pass empty strings; negative clicks pass the cash, arrival and return fees.
     */
    public static interface DialogBtnListner {
        public void onClick(Dialog dialog, String cashFee, String toFee, String returnFee);
    }

    public static interface ItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Also raises isOkEnable so create shows the positive button; returns this for chaining.
     */
    public CustomOtherFeeDialogCreater setOnPositiveListener(
            DialogBtnListner dialogButtonClickListener) {
        mPositiveListner = dialogButtonClickListener;
        isOkEnable = true;
        return this;
    }

    /**
     * Also raises isCancelEnable so create shows the negative button.
     */
    public CustomOtherFeeDialogCreater setOnNegativeListener(
            DialogBtnListner dialogButtonClickListener) {
        mNegtiveListener = dialogButtonClickListener;
        isCancelEnable = true;
        return this;
    }

    /**
     * 金额输入过滤：最多两位小数，首位"."补为"0."，不允许多个前导0
     **/
    private InputFilter[] inputFilter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    
                    // Typing "." into an empty field inserts "0." instead.
                    if (source.toString().equals(".") && dest.toString().length() ==0) {
                        return "0.";
                    }

                    // Once a dot exists, a second dot is dropped.
                    if (dest.toString().contains(".")){
                        if (source.toString().equals(".")){
                            return "";
                        }else {
                            int index = dest.toString().indexOf(".");
                            // For example, with dest "12.34" the substring from the dot is ".34",
                            // of length 3, so an insert after the dot is rejected, while an insert
                            // before the dot (dend <= index) is still allowed.
                            if (dest.toString().substring(index).length() >= 3 && index < dend){
                                return "";
                            }

                        }

                    }else {
                        // With no dot, dest is a whole number; a "0" typed after a lone "0" is
                        // dropped, so "00" cannot form.
                        if (!TextUtils.isEmpty(dest.toString()) && Integer.valueOf(dest.toString()) == 0 && source.toString().equals("0")){
                            return "";
                        }
                    }
                    // Returning null keeps the typed input unchanged.
                    return null;

                }
            }

    };
}
