/*
 * Builds a styled Android Dialog from an inflated alert layout through chained setters, then
 * assembles it in create(). The constructor inflates the layout once and wires the OK and cancel
 * buttons to shared click handlers. The setters only store text and listeners; setting a positive
 * or negative listener is also what makes that button appear. create() reads all the stored state
 * at once: it fills the content area, sets button and title visibility and backgrounds, and
 * returns the dialog. Every setter must therefore be called before create().
 */
package com.evtevia.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevia.R;
import com.evtevia.Util.Utils;

public class CustomAlertDialogCreater {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mDialogView;
    private LinearLayout mLl_Content;
    private Dialog mDialog;
    private DialogBtnListner mPositiveListner;
    private DialogBtnListner mNegtiveListener;

    private DialogInterface.OnCancelListener mCancelListner;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnKeyListener mKeyListener;

    private boolean mDialogCancelAble = true;
    private String mMessage;
    private String mleftinfo;
    private String mrightinfo;
    private int messagefontSize;
    private View mBtnView;
    private Button mPositive;
    private Button mNegative;
    private boolean isCancelEnable;
    private boolean isListEnable;
    private boolean isMessageScrollable;
    private boolean isOkEnable;
    private boolean isSpecail;
    private View mView;
    private ItemClickListener mItemClickListener;
    private TextView mTitle;
    private TextView mPrompt;
    private boolean isTitleEnable;
    private String mTitleStr;
    private boolean isPromptEnable = false;
    private String mPromptStr;
    /**
     * When true, positive and list-item clicks dismiss the dialog before the caller's listener
     * runs; the cancel button dismisses regardless of this flag.
     */
    private boolean isAutoDismiss = true;
    private boolean flag = false;
    private EditText messageEditText;

    public CustomAlertDialogCreater(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is inflated with a null parent. Its layout params take effect only once
        // create() passes it to setContentView.
        mDialogView = mInflater.inflate(R.layout.alert_dialog, null);
        mLl_Content = (LinearLayout) mDialogView.findViewById(R.id.alert_dialog_content_ll);
        mBtnView = mDialogView.findViewById(R.id.dialog_button_view);
        mPositive = (Button) mBtnView.findViewById(R.id.alert_dialog_ok);
        mPositive.setOnClickListener(positive);
        mNegative = (Button) mBtnView.findViewById(R.id.alert_dialog_cancel);
        mNegative.setOnClickListener(negtive);
        mTitle = (TextView) mDialogView.findViewById(R.id.dialog_title_tv);
        mPrompt = (TextView) mDialogView.findViewById(R.id.tv_count);
        mDialog = new Dialog(context, R.style.AlertDialog);


    }

    /**
     * Handles the OK button. The dialog is dismissed first when auto-dismiss is on, so the
     * listener gets an already-dismissed dialog. With auto-dismiss off, the listener must close
     * the dialog itself.
     */
    View.OnClickListener positive = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                if (isAutoDismiss) {
                    mDialog.dismiss();
                }

                if (mPositiveListner != null) {
                    mPositiveListner.onClick(mDialog);
                }
            }
        }
    };

    /**
     * Unlike the OK handler, this always dismisses the dialog before notifying the negative
     * listener.
     */
    View.OnClickListener negtive = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();

                if (mNegtiveListener != null) {
                    mNegtiveListener.onClick(mDialog);
                }
            }
        }
    };


    /**
     * Static factory that returns a new instance so a setter chain can start in one expression.
     */
    public static CustomAlertDialogCreater build(Context context) {
        return new CustomAlertDialogCreater(context);
    }

    /**
     * Forwards only the clicked row position to the caller, after the same auto-dismiss step the
     * OK button uses.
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

    public Dialog create() {
        mDialog.setOnDismissListener(mOnDismissListener);
        mDialog.setOnCancelListener(mCancelListner);
        mDialog.setOnKeyListener(mKeyListener);
        // The back key and outside touches cannot cancel the dialog. It closes through the
        // buttons, list items or whatever the key listener does.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // In the custom-view branch mView fills the content area. When a list is shown as well,
        // the content gets MATCH_PARENT size with 20dp side margins converted to pixels.
        if (isSpecail) {
            if (isListEnable) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(Utils.dip2px(mContext, 20), 0, Utils.dip2px(mContext, 20), 0);
                mLl_Content.setLayoutParams(params);
            }
            mLl_Content.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Without the edit flag, a plain message TextView is inflated. With it, a layout
            // holding an EditText is used and that field is kept in messageEditText.
            if (!flag) {
                TextView message = (TextView) mInflater.inflate(R.layout.alert_dialog_message, null);
                mLl_Content.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // A scrollable message is left-aligned and scrolls inside its TextView rather than
                // growing the dialog.
                if (isMessageScrollable) {
                    message.setMovementMethod(new ScrollingMovementMethod());
                    message.setGravity(Gravity.LEFT);
                }
                // A size of 0, the default, keeps the font size defined in the message layout.
                // Only positive values are applied, in sp units.
                if (messagefontSize > 0) {
                    message.setTextSize(TypedValue.COMPLEX_UNIT_SP, messagefontSize);
                }
                message.setText(mMessage);
            } else {
                View view = mInflater.inflate(R.layout.alert_dialog_ed_message, null);
                messageEditText = (EditText) view.findViewById(R.id.et_input);
                mLl_Content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        if (isListEnable) {
            // Requires mView to be non-null and to contain a ListView with id list.
            ListView list = (ListView) mView.findViewById(R.id.list);
            list.setOnItemClickListener(listItem);
        }

        // Example: with only a positive listener set, the bar is shown, the divider and cancel
        // button are hidden, and OK gets the fully rounded bottom background. With both listeners
        // set, each button gets one rounded corner.
        mBtnView.setVisibility((isCancelEnable || isOkEnable) ? View.VISIBLE : View.GONE);
        mDialogView.findViewById(R.id.item_dialog_divider).setVisibility(isCancelEnable && isOkEnable ? View.VISIBLE : View.GONE);
        mPositive.setVisibility(isOkEnable ? View.VISIBLE : View.GONE);
        mNegative.setVisibility(isCancelEnable ? View.VISIBLE : View.GONE);
        if (isCancelEnable && isOkEnable) {
            mPositive.setBackgroundResource(R.drawable.bottom_left_corner_round);
            mNegative.setBackgroundResource(R.drawable.bottom_right_corner_round);
        } else if (isOkEnable) {
            mPositive.setBackgroundResource(R.drawable.bottom_corner_round);
        } else if (isCancelEnable) {
            mNegative.setBackgroundResource(R.drawable.bottom_corner_round);
        }

        // The title stays visible only when isTitleEnable is set. Its text is assigned below
        // either way.
        if (!isTitleEnable) {
            mTitle.setVisibility(View.GONE);
        }

        if (!isPromptEnable) {
            mPrompt.setVisibility(View.GONE);
        }
        ((TextView) mDialogView.findViewById(R.id.dialog_title_tv)).setText(mTitleStr);
        ((TextView) mDialogView.findViewById(R.id.tv_count)).setText(mPromptStr);

        Button posibutton = (Button) mDialogView.findViewById(R.id.alert_dialog_ok);
        // Null or empty text keeps the label from the layout. The "left" text labels the OK button
        // and the "right" text labels the cancel button.
        if (!TextUtils.isEmpty(mleftinfo)) {
            posibutton.setText(mleftinfo);

        }

        Button negbutton = (Button) mDialogView.findViewById(R.id.alert_dialog_cancel);
        if (!TextUtils.isEmpty(mrightinfo)) {
            negbutton.setText(mrightinfo);
        }

        // The view is attached only after all content and visibility changes are made, so the
        // dialog shows the finished layout.
        mDialog.setContentView(mDialogView);

        return mDialog;
    }

    public CustomAlertDialogCreater setMessage(String message) {
        mMessage = message;
        return CustomAlertDialogCreater.this;
    }

    public CustomAlertDialogCreater setLeftButton(String info) {
        mleftinfo = info;
        return this;
    }

    public CustomAlertDialogCreater setRightButton(String info) {
        mrightinfo = info;
        return this;
    }

    /**
     * Stores the callback and enables the OK button. Passing null still shows the button; a click
     * then only dismisses.
     */
    public CustomAlertDialogCreater setOnPositiveListener(final DialogBtnListner listener) {
        mPositiveListner = listener;
        isOkEnable = true;
        return CustomAlertDialogCreater.this;
    }

    /**
     * Stores the callback and enables the cancel button, which always dismisses on click.
     */
    public CustomAlertDialogCreater setOnNegativeListener(DialogBtnListner listener) {
        mNegtiveListener = listener;
        isCancelEnable = true;
        return CustomAlertDialogCreater.this;
    }

    /**
     * Receives the dialog so the callback can dismiss it or read from it.
     */
    public interface DialogBtnListner {
        void onClick(Dialog dialog);
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
