/*
 * Defines a GridView that measures itself tall enough to show all of its rows, so an outer
 * scrolling container can host it without the grid scrolling internally.
 */
package com.evtevia.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context)
    {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec.
        // With AT_MOST, the grid sizes itself to its full content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
