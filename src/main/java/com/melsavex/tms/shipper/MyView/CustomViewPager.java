/*
 * Pager whose height follows one chosen child and whose swiping can be turned off. onMeasure
 * measures the child at index current with unbounded height and forces that height on the pager;
 * resetHeight picks the index and copies the last measured height into the layout params.
 */
package com.melsavex.tms.shipper.MyView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CustomViewPager extends ViewPager {
    private int current;
    private int height = 0;
    private boolean scrollble = true;
    public CustomViewPager(Context context) {
        super(context);
    }
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the index is out of range, the previous height is reused; it starts at 0.
        if (getChildCount() > current) {
            View child = getChildAt(current);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec,  MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void resetHeight(int current) {
        this.current = current;
        if (getChildCount() > current) {
            // The cast requires the pager's parent to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams==null){
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            }else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, touches are consumed without paging.
        if(!scrollble){
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Never intercepts, so children receive touches first, and paging starts only from touches
        // they leave unhandled.
        return false;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
