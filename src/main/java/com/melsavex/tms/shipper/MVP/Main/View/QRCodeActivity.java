package com.melsavex.tms.shipper.MVP.Main.View;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * The QR code of the app's download page, opened from the share popup of the mine tab. The close
 * button is the only action.
 */
public class QRCodeActivity extends AutoLayoutActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersiveStatusBar(this);
        setContentView(R.layout.qrcode);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.iv_close)
    public void onclick_close() {
        finish();
    }
}
