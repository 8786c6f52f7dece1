/*
 * EditText for passwords with an eye icon as its right drawable that switches the text between
 * hidden and visible. init puts the hidden icon in place when no right drawable is given. A tap
 * released on the icon flips isOpen, swaps the icon and changes the input type to match.
 */
package com.melsavex.tms.shipper.MyView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melsavex.tms.shipper.R;

public class PasswdEditText extends AppCompatEditText {
    private Drawable mDrawableRight;
    /**
     * false means the text is masked and the closed icon is shown.
     */
    private boolean isOpen = false;

    public PasswdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PasswdEditText(Context context) {
        this(context, null);
    }
    public PasswdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }
    private void init() {
        // A right drawable supplied from XML is kept until the first tap replaces it with the
        // toggle icon.
        mDrawableRight = getCompoundDrawables()[2];
        if (mDrawableRight == null) {
            setmDrawableRight(isOpen);
        }
    }

    public void setmDrawableRight(boolean open) {
        int leftDrawable = 0;
        if (!open){
            leftDrawable = R.drawable.hiden_white;
        }else{
            leftDrawable = R.drawable.show_white;
        }

        // The theme-taking overload exists from API 21; older devices use the single-argument one.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawableRight = this.getResources().getDrawable(leftDrawable, null);
        } else {
            mDrawableRight = this.getResources().getDrawable(leftDrawable);
        }
        mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(), mDrawableRight.getIntrinsicHeight());
        // The left, top and bottom drawables are passed back unchanged, so only the right one is
        // replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mDrawableRight, getCompoundDrawables()[3]);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[2];
            // The hit region is the strip between the drawable's left edge and the right padding:
            // width 300, paddingRight 10 and totalPaddingRight 60 give x between 240 and 290.
            boolean rightAreaTouched = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
            if (drawableRight != null && rightAreaTouched) {
                isOpen = !isOpen;
                setmDrawableRight(isOpen);
                    if (isOpen){
                        setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                setSelection(getText().length());
            }
        }

        // The touch still reaches the normal EditText handling, so focus and cursor placement also
        // work on icon taps.
        return super.onTouchEvent(event);
    }
}
