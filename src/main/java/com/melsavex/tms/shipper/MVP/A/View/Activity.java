/*
 * Screen titled 登录 that shows R.layout.login through BaseActivity; initData runs initView and then
 * init, both empty, and getPresenter returns null, so no presenter is supplied.
 */
package com.melsavex.tms.shipper.MVP.A.View;

import android.os.Bundle;

import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.A.Presenter.Presenter;
import com.melsavex.tms.shipper.R;

public class Activity extends BaseActivity<Presenter, Activity> {
    @Override
    protected String showTitle() {
        return "登录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {

    }

    private void initView() {

    }
}
