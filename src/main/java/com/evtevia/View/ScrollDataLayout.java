/*
 * Provides a LinearLayout that forces its own height to a fixed value and moves its content
 * horizontally as an external ScrollerCompat advances. The scroller position is shifted by a total
 * row width the caller supplies.
 */
package com.evtevia.View;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ScrollDataLayout extends LinearLayout {
    /**
     * 头部交叉表高度
     */
    private int TITLE_HEIGHT_CROSS_EXCHANGE = 48;
    private Context context;

    public ScrollDataLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollDataLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * 行 总宽度
     */
    private int mTotalRowWidth;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams oLayoutParams = this.getLayoutParams();
        // After measuring, the height in the layout params is overwritten with 48 pixels, which
        // takes effect on a later layout pass. A parent must have assigned layout params, or this
        // dereferences null.
        oLayoutParams.height = TITLE_HEIGHT_CROSS_EXCHANGE;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private ScrollerCompat scrollerCompat;

    /**
     * The caller supplies the scroller. While none is set, computeScroll does nothing.
     */
    public void setScroller(ScrollerCompat scrollerCompat) {
        this.scrollerCompat = scrollerCompat;
    }

    @Override
    public void computeScroll() {
        if (scrollerCompat != null) {
            if (scrollerCompat.computeScrollOffset()) {
                // Example: with currX 300 and a row width of 1000, the view scrolls to x = -700.
                // invalidate() triggers another computeScroll until the scroller finishes.
                this.scrollTo((scrollerCompat.getCurrX()-mTotalRowWidth), 0);
                invalidate();
            }
        }

    }
    /**
     * Sets the offset subtracted from the scroller's X on each animation step.
     */
    public void setTotalRowWidth(int totalRowWidth) {
        this.mTotalRowWidth = totalRowWidth;
    }
}
