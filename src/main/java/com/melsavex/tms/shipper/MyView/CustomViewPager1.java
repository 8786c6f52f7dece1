/*
 * Pager whose swiping stays off until setIsCanScroll(true) is called, because isCanScroll starts
 * false.
 */
package com.melsavex.tms.shipper.MyView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager1 extends ViewPager {
    private boolean isCanScroll;

    public CustomViewPager1(Context context) {
        super(context);
    }

    public CustomViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, touches are consumed so no page change happens.
        if (isCanScroll){
            return super.onTouchEvent(ev);
        }else{
            return true;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, it never intercepts, so children still get every touch.
        if (isCanScroll){
            return super.onInterceptTouchEvent(ev);
        }else {
            return false;
        }
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }
}
