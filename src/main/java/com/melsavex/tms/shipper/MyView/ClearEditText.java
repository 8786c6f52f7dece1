/*
 * EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. init installs the icon and registers the view as its
 * own focus and text listener. Both callbacks toggle the icon, and onTouchEvent hit-tests the icon
 * area before normal touch handling.
 */
package com.melsavex.tms.shipper.MyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melsavex.tms.shipper.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs,android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Index 2 is the right compound drawable, so an icon set in the layout takes priority over
        // the default.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.cancel_icon);
        }
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws using the drawable's own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearDrawable != null ){
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // The x range is the strip that holds the right drawable. When the icon is hidden,
                // total right padding equals plain right padding, so the range is empty and taps
                // cannot clear the text.
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()) )&&
                        (x < (getWidth() - getPaddingRight()));

                Rect rect = mClearDrawable.getBounds();
                int height = rect.height();
                int y = (int) event.getY();
                // The icon is taken as vertically centered: a height of 100 and an icon 40 high
                // give a distance of 30, so y must fall in 31..69.
                int distance = (getHeight() - height) / 2;
                boolean isInnerHeight = (y > distance) && (y < (distance + height));

                if (isInnerHeight && isInnerWidth) {
                    this.setText("");
                }
            }
        }

        // The event always continues to super, so cursor placement and focus still happen on an
        // icon tap.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible){
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],
                right,getCompoundDrawables()[3]);
    }

    /**
     * Records focus for onTextChanged, so text that changes while the field is unfocused does not
     * show the icon.
     */
    private boolean hasFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus){
            setClearIconVisible(getText().length()>0);
        }else {
            setClearIconVisible(false);
        }
    }

    /**
     * 添加编辑框监听文本
     * */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus){
            setClearIconVisible(s.length()>0);
        }
    }
}
