/*
 * Full-width share sheet with three targets, the weixin, pengyou and qr_code images, each of which
 * closes the sheet and then calls the matching Onclick method. ButterKnife fills the annotated
 * view fields from the inflated layout. On every dismissal the sheet calls Utils.backgroundAlpha
 * on the host activity with 1f.
 */
package com.melsavex.tms.shipper.MyView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class WXPopupWindow extends PopupWindow {
    @BindView(R.id.iv_weixin)
    ImageView weixin;
    @BindView(R.id.iv_weixin_pengyou)
    ImageView pengyou;
    @BindView(R.id.iv_weixin_qr_code)
    ImageView qr_code;
    //二维码整个组件
    @BindView(R.id.all_qr_code)
    AutoLinearLayout all_qr_code;
    private View view;

    public WXPopupWindow(final FragmentActivity activity, final Onclick onclick) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupwindowshare, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to follow inflation and come before the listener setup below, which uses the
        // bound fields.
        ButterKnife.bind(this, view);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.dialogWindowAnim);
        this.setOnDismissListener(() -> Utils.backgroundAlpha(activity, 1f));
        weixin.setOnClickListener(v -> {
                    // Each handler dismisses before calling back, so the callback runs while the
                    // sheet is already closing. A null Onclick only closes the sheet.
                    dismiss();
                    if (onclick != null)
                        onclick.weixin();
                }
        );
        pengyou.setOnClickListener(
                v -> {
                    dismiss();
                    if (onclick != null)
                        onclick.pengyou();
                }
        );
        qr_code.setOnClickListener(v -> {
            dismiss();
            if (onclick != null)
                onclick.qrCode();
        });
    }

    /**
     * Takes a View visibility constant; for example, View.GONE hides the whole QR code group.
     */
    public void setVisible(int visible) {
        all_qr_code.setVisibility(visible);
    }


    @OnClick(R.id.iv_close)
    public void onclick_iv_close() {//关闭
        dismiss();
    }

    public interface Onclick {
        void weixin();

        void pengyou();

        void qrCode();
    }
}
