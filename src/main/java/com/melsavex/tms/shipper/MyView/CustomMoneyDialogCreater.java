/*
 * Builds a modal dialog from a fixed layout that collects an amount and a remark, with up to two
 * buttons underneath. The constructor inflates the layout, finds the fields and wires both button
 * click handlers once. setOnPositiveListener and setOnNegativeListener each store a callback and
 * switch their button on. create then shows only the enabled buttons, picks rounded backgrounds to
 * match, applies any custom labels and sets the view on the dialog. The setters must be called
 * before create, because create reads the enable flags only when it runs. A click reads both text
 * fields at that moment and passes their strings, with the dialog, to the stored callback.
 */
package com.melsavex.tms.shipper.MyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.R;

/**
 * 自定义dialog
 */
public class CustomMoneyDialogCreater {

    private Context mContext;
    /**
     * Defaults to true and is passed to setCancelable at the end of create.
     */
    private boolean mDialogCancelAble = true;
    private Dialog mDialog;
    private View mView;
    private EditText et_order_money;
    private EditText et_order_remark;
    private android.content.DialogInterface.OnKeyListener mKeyListener;
    private android.content.DialogInterface.OnDismissListener mOnDismissListener;
    private CustomMoneyDialogCreater.DialogBtnListner mPositiveListner;
    private CustomMoneyDialogCreater.DialogBtnListner mNegtiveListener;
    private android.content.DialogInterface.OnCancelListener mCancelListner;
    private CustomMoneyDialogCreater.ItemClickListener mItemClickListener;
    private boolean isListEnable;
    private boolean isCancelEnable;
    private boolean isOkEnable;
    private String mleftinfo;
    private String mrightinfo;
    /**
     * While true, a positive click or a list item click dismisses the dialog before the callback
     * runs. A negative click never dismisses, so its callback has to close the dialog itself.
     */
    private boolean isAutoDismiss = true;
    private boolean isSpecail;
    private LayoutInflater mInflater;
    private View mDialogView;
    private View mBtnView;
    private Button mPositive;
    private Button mNegative;

    /**
     * Same as calling the constructor, so setter calls can be chained from one expression.
     */
    public static CustomMoneyDialogCreater build(Context context) {
        return new CustomMoneyDialogCreater(context);
    }

    /**
     * All views and click handlers exist after this runs, but the dialog receives its content view
     * only in create.
     */
    public CustomMoneyDialogCreater(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = mInflater.inflate(R.layout.alert_money_dialog, null);

        mBtnView = mDialogView.findViewById(R.id.dialog_button_view);
        mPositive = (Button)mBtnView.findViewById(R.id.alert_dialog_ok);
        // The positive and negtive fields are initialized before this constructor body runs, so
        // they are already non-null here.
        mPositive.setOnClickListener(positive);
        mNegative = (Button)mBtnView.findViewById(R.id.alert_dialog_cancel);
        mNegative.setOnClickListener(negtive);

        et_order_money = (EditText) mDialogView.findViewById(R.id.et_order_money);
        et_order_remark = (EditText) mDialogView.findViewById(R.id.et_order_remark);

        // One dialog per builder, so every create call configures and returns this same instance.
        mDialog = new Dialog(context, R.style.AlertDialog);
    }


    /**
     * 创建dialog
     * @return  dialog
     */
    public Dialog create() {

        // Any listener that was never assigned is still null and is passed as null.
        mDialog.setOnDismissListener(mOnDismissListener);
        mDialog.setOnCancelListener(mCancelListner);
        mDialog.setOnKeyListener(mKeyListener);
        if(isSpecail && isListEnable){
            LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearparams.setMargins(Utils.dip2px(mContext,20), 0, Utils.dip2px(mContext,20), 0);
        }
        // 设置listview
        if (isListEnable) {
            ListView list = (ListView) mView.findViewById(R.id.list);
            list.setOnItemClickListener(listItem);
        }

        // 设置按钮
        mBtnView.setVisibility((isCancelEnable || isOkEnable ? View.VISIBLE : View.GONE));
        mDialogView.findViewById(R.id.item_dialog_divider).setVisibility(
                isCancelEnable && isOkEnable ? View.VISIBLE : View.GONE);
        mPositive.setVisibility(isOkEnable ? View.VISIBLE : View.GONE);
        mNegative.setVisibility(isCancelEnable ? View.VISIBLE : View.GONE);

        // With both buttons on, ok gets the left-rounded background and cancel the right-rounded
        // one. With only one button on, that button gets the background with both bottom corners
        // rounded.
        if (isCancelEnable && isOkEnable) {
            mPositive.setBackgroundResource(R.drawable.bottom_left_corner_round);
            mNegative.setBackgroundResource(R.drawable.bottom_right_corner_round);
        } else if (isOkEnable) {
            mPositive.setBackgroundResource(R.drawable.bottom_corner_round);
        } else if (isCancelEnable) {
            mNegative.setBackgroundResource(R.drawable.bottom_corner_round);
        }

        // 如果自定义按钮文字
        if (!TextUtils.isEmpty(mleftinfo)) {
            Button ok = (Button) mDialogView.findViewById(R.id.alert_dialog_ok);
            ok.setText(mleftinfo);
        }

        if (!TextUtils.isEmpty(mrightinfo)) {
            Button ok = (Button) mDialogView.findViewById(R.id.alert_dialog_cancel);
            ok.setText(mrightinfo);
        }

        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(mDialogCancelAble);
        return mDialog;
    }

    /**
     * When auto-dismiss is on, the callback receives a dialog that has already been dismissed. The
     * field text can still be read from the views.
     */
    View.OnClickListener positive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                if (isAutoDismiss) {
                    mDialog.dismiss();
                }
                if (mPositiveListner != null) {
                    mPositiveListner.onClick(mDialog,et_order_money.getText().toString(),et_order_remark.getText().toString());
                }
            }
        }
    };

    /**
     * Passes the same two field strings as the positive handler, but leaves the dialog open.
     */
    View.OnClickListener negtive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                if (mNegtiveListener != null) {
                    mNegtiveListener.onClick(mDialog,et_order_money.getText().toString(),et_order_remark.getText().toString());
                }
            }
        }
    };

    /**
     * 对listview的监听事件
     */
    AdapterView.OnItemClickListener listItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mDialog != null) {
                if (isAutoDismiss) {
                    mDialog.dismiss();
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        }
    };


    /**
     * Setting the listener is the only shown way to turn the ok button on. Passing null still
     * shows the button, and a click then only dismisses.
     */
    public CustomMoneyDialogCreater setOnPositiveListener(CustomMoneyDialogCreater.DialogBtnListner listener) {
        mPositiveListner = listener;
        isOkEnable = true;
        return this;

    }

    public CustomMoneyDialogCreater setOnNegativeListener(CustomMoneyDialogCreater.DialogBtnListner listener) {
        mNegtiveListener = listener;
        isCancelEnable = true;
        return this;
    }

    /**
     * Both strings are the raw field text. They can be empty and are not parsed or checked.
     */
    public interface DialogBtnListner {
        public void onClick(Dialog dialog,String etOrderMoney,String etOrderremark);
    }

    public interface ItemClickListener {
        /**
         * index is the clicked list row position as given by the AdapterView.
         */
        public void onItemClick(int index);
    }

}
