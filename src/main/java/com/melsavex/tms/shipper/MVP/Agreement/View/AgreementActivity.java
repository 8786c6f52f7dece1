/*
 * Shows the user agreement in a WebView inside a swipe-back layout. initData binds views, sets the
 * title, back button and WebView settings, then asks the presenter to load. The presenter's
 * result, a relative address, reaches setData, which prefixes the server base and loads the page.
 */
package com.melsavex.tms.shipper.MVP.Agreement.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Agreement.Presenter.AgreementPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Url;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class AgreementActivity extends BaseActivity<AgreementPresenter, AgreementActivity> {

    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;

    @BindView(R.id.wv)
    WebView wv;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.agreement;
    }

    @Override
    protected AgreementPresenter getPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        // initView must run first: it binds wv, which setData uses once the load started by init
        // returns.
        initView();
        init();
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        unbinder = ButterKnife.bind(this);
        // The screen is dismissed by dragging from the bottom edge.
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        tv_title.setText("用户协议");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());
        WebSettings setting = wv.getSettings();
        // JavaScript is switched on, and allowed to open windows without a user gesture, for the
        // loaded agreement page.
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void init() {
        presenter.load();
    }

    /**
     * The payload must be a String: the page's address relative to the server the app talks to
     * (the "ip" preference, else Url.BASE_URL_TARGET). Null or empty skips loading.
     */
    public void setData(Object o) {
        String url= (String) o;
        if (!TextUtils.isEmpty(url)) {
            String base = SharedPreferencesUtil.getSP(this, "ip");
            // No separator is inserted between the base and the relative address, so any slash
            // must come from one of the two strings.
            String IP = (TextUtils.isEmpty(base) ? Url.BASE_URL_TARGET : base) + url;
            wv.loadUrl(IP);
        }
    }
}
