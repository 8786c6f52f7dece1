/*
 * Full-screen drop-down menu offering an ascending and a descending sort for either time or price.
 * setData picks the criterion and row labels, and setSort marks the current choice with a check
 * image. Tapping a row posts a LookOfferEvent on the default EventBus carrying the criterion and
 * the row number, then closes the menu. show sizes the window to the space below the anchor and
 * opens it beneath that view.
 */
package com.melsavex.tms.shipper.MyView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsavex.tms.shipper.MVP.LookOffer.Model.Event.LookOfferEvent;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 排序弹窗（时间/价格）
 */
public class TopMiddlePopup extends PopupWindow {
    private TextView tv_top_pop_1, tv_top_pop_2;
    private View myMenuView;
    private RelativeLayout al;
    /**
     * 1 means time and any other value means price; the row handlers read it at tap time.
     */
    private int typeTop = 1;//类型
    private int sortType ;//升序降序
    private ImageView iv_1, iv_2;

    public TopMiddlePopup(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.top_pop, null);
        tv_top_pop_1 = (TextView) myMenuView.findViewById(R.id.tv_top_pop_1);
        tv_top_pop_2 = (TextView) myMenuView.findViewById(R.id.tv_top_pop_2);
        al = (RelativeLayout) myMenuView.findViewById(R.id.al);
        iv_1 = (ImageView) myMenuView.findViewById(R.id.iv_1);
        iv_2 = (ImageView) myMenuView.findViewById(R.id.iv_2);
        AutoLinearLayout ll__top_pop_1 = (AutoLinearLayout) myMenuView.findViewById(R.id.ll__top_pop_1);
        AutoLinearLayout ll__top_pop_2 = (AutoLinearLayout) myMenuView.findViewById(R.id.ll__top_pop_2);
        ll__top_pop_1.setOnClickListener(v -> {
            // The event carries the criterion from the latest setData call and the row number,
            // here 1 for the first row.
            EventBus.getDefault().post(new LookOfferEvent(typeTop, 1));
            dismiss();
        });
        ll__top_pop_2.setOnClickListener(v -> {
            EventBus.getDefault().post(new LookOfferEvent(typeTop, 2));
            dismiss();
        });
        al.setOnClickListener(v -> dismiss());
        setPopup();
    }

    public void setData(int type) {
        this.typeTop = type;
        if (this.typeTop == 1) {
            tv_top_pop_1.setText("时间升序");
            tv_top_pop_2.setText("时间降序");
        } else {
            tv_top_pop_1.setText("价格升序");
            tv_top_pop_2.setText("价格降序");
        }
    }

    public void setSort(int sort) {
        this.sortType = sort;
        // Codes 1 and 2 match only when typeTop is 1, and 3 and 4 only when typeTop is 2, so
        // setData must come first. Any other pairing leaves both images unchanged.
        if (sortType == 1&&typeTop==1) {
            iv_1.setVisibility(View.VISIBLE);
            iv_2.setVisibility(View.GONE);
        } else if (sortType == 2&&typeTop==1) {
            iv_1.setVisibility(View.GONE);
            iv_2.setVisibility(View.VISIBLE);
        } else if (sortType == 3&&typeTop==2) {
            iv_1.setVisibility(View.VISIBLE);
            iv_2.setVisibility(View.GONE);
        } else if (sortType == 4&&typeTop==2) {
            iv_1.setVisibility(View.GONE);
            iv_2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除选中
     */
    public void clear() {
        this.sortType=0;
        iv_1.setVisibility(View.GONE);
        iv_2.setVisibility(View.GONE);
    }

    /**
     * 自定义一个显示的方法，方便调用
     */
    public void show(View v) {
        // From API 24 the height becomes the distance from the anchor's bottom edge to the screen
        // bottom, replacing the MATCH_PARENT height from setPopup. For example, a 1920 px screen
        // with the anchor ending at 300 px gives 1620 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        showAsDropDown(v, 0, 0);
    }

    /**
     * This null initializer runs before the constructor body, so it does not overwrite the
     * inflater the constructor assigns.
     */
    private LayoutInflater inflater = null;

    private void setPopup() {
        setContentView(myMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.style_pop_animation);
    }
}
