/*
 * Makes a ScrollView report whether it rests at its top or bottom edge, so pull-to-refresh code
 * can decide when to start a pull.
 */
package com.evtevia.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable
{

    public PullableScrollView(Context context)
    {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown()
    {
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp()
    {
        // Example: a 1500px child in a 600px view reports true once scrollY reaches 900. A child
        // shorter than the view gives a negative limit, so this is always true. The view must have
        // a child at index 0.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }

}
