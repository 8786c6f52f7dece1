/*
 * Bottom sheet popup for choosing how to supply a photo: the constructor wires the click
 * listeners, setType fills in the title and sample image for one of four photo kinds, and the two
 * option rows forward to the PhotoPopupInterFace callback before closing. It slides in from the
 * bottom and back out over 500 ms. Callers construct it, call setType so the header matches the
 * photo being requested, then show it through the BasePopupWindow API.
 */
package com.melsavex.tms.shipper.MyView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevia.Util.log;
import com.melsavex.tms.shipper.MVP.LookOffer.PhotoPopupInterFace;
import com.melsavex.tms.shipper.R;

import razerdp.basepopup.BasePopupWindow;

public class PhotoPopup extends BasePopupWindow implements View.OnClickListener {
    private PhotoPopupInterFace photoPopupInterFace;
    private RelativeLayout click_to_dismiss;
    private TextView tv_title;
    private ImageView iv_pic;
    private int picType;


    public PhotoPopup(Activity context, PhotoPopupInterFace photoPopupInterFace) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // bindEvent runs after super(context) because its findViewById calls need the content view
        // from onCreateContentView to exist already. The callback is stored afterwards, which is
        // fine because clicks can only arrive once the popup is shown.
        bindEvent();
        this.photoPopupInterFace = photoPopupInterFace;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.photo_from_bottom);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The vertical offset goes from a fraction of 1f to 0, so the sheet slides up into place;
        // onCreateDismissAnimation reverses it.
        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 500);
    }

    @Override
    public void onAnchorTop() {
        log.e("显示在上方（下方位置不足）");
    }

    @Override
    public void onAnchorBottom() {
        log.e("显示在下方（上位置不足）");
    }


    private void bindEvent() {
        findViewById(R.id.tx_1).setOnClickListener(this);
        findViewById(R.id.tx_2).setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
        click_to_dismiss = (RelativeLayout) findViewById(R.id.click_to_dismiss);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        // Tapping the surrounding area closes the popup without calling the callback.
        click_to_dismiss.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setType(int picType) {
        this.picType = picType;
        // Values other than 1 to 4 leave the title and image as they were last set.
        switch (picType) {
            case 1:
                tv_title.setText("上传身份证正面照片");
                iv_pic.setBackgroundResource(R.drawable.info_z);
                break;
            case 2:
                tv_title.setText("上传身份证反面照片");
                iv_pic.setBackgroundResource(R.drawable.info_f);
                break;
            case 3:
                tv_title.setText("上传公司名片照片");
                iv_pic.setBackgroundResource(R.drawable.info_c);
                break;
            case 4:
                tv_title.setText("上传门头照片");
                iv_pic.setBackgroundResource(R.drawable.info_t);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tx_1:
                // With a null callback the option still dismisses, so both options then only close
                // the popup.
                if (photoPopupInterFace != null)
                    photoPopupInterFace.takePhoto();
                dismiss();
                break;
            case R.id.tx_2:
                if (photoPopupInterFace != null)
                    photoPopupInterFace.fromPhoto();
                dismiss();
                break;

        }
    }


}
