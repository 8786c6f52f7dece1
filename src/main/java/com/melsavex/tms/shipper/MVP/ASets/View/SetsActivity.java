/*
 * Settings screen for editing and saving the server base URL, a request timeout and VUtils.count.
 * On start, init reads the stored URL from shared preferences and splits it back into host, port
 * and path fields. Preset buttons only fill those fields, and btn_go joins them into a URL, saves
 * it with the timeout, then opens StartActivity. Other buttons remove stored settings or wipe
 * application data.
 */
package com.melsavex.tms.shipper.MVP.ASets.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ASets.Presenter.SetsPresenter;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.CleanMessageUtil;
import com.melsavex.tms.shipper.Utils.DataCleanManager;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;

/**
 * 设置界面
 */

public class SetsActivity extends BaseActivity<SetsPresenter, SetsActivity> {

    /**
     * Bound both as a field and as a click handler, so the binding class looks it up by id once
     * and uses it for both.
     */
    @BindView(R.id.btn_b)
    Button btn_b;
    /**
     * Its label is replaced in init with the total cache size.
     */
    @BindView(R.id.btn_clear)
    Button btn_clear;

    /**
     * Host part of the URL; et_ip2 holds the port, et_ip3 the path segment, et_ip4 the timeout and
     * et_ip5 the value of VUtils.count.
     */
    @BindView(R.id.et_ip)
    EditText et_ip;
    @BindView(R.id.et_ip2)
    EditText et_ip2;
    @BindView(R.id.et_ip3)
    EditText et_ip3;
    @BindView(R.id.et_ip4)
    EditText et_ip4;
    @BindView(R.id.et_ip5)
    EditText et_ip5;

    /**
     * Set in initView and released in onDestroy, which checks for null in case the screen is
     * destroyed before binding.
     */
    private Unbinder unbinder;

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set;
    }

    @Override
    protected SetsPresenter getPresenter() {
        return new SetsPresenter();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before init, because init writes into the bound EditText fields.
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references and click listeners held by the binding.
        if (unbinder != null)
            unbinder.unbind();
    }

    private void initView() {
        unbinder = ButterKnife.bind(this);


    }

    private void init() {
        String ip_addr = SharedPreferencesUtil.getSP(this, "ip");

        int out = SharedPreferencesUtil.getSP_int(this, "outtime");
        String[] split = ip_addr.split("/");
        if (split.length > 3) {
            String ip1 = split[2];
            String ip2 = split[3];
            et_ip.setText(ip1.split(":")[0]);
            et_ip2.setText(ip1.split(":")[1]);
            et_ip3.setText(ip2);
        }
        et_ip4.setText("" + out);
        et_ip5.setText("" + VUtils.count);
        // Clears the shared Api.SERVICE static, as btn_go also does before a new address is saved.
        Api.SERVICE = null;
        // If measuring the cache fails, the button keeps its layout label.
        try {
            btn_clear.setText(CleanMessageUtil.getTotalCacheSize(getApplicationContext()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_go)
    public void btn_go() {
        // Host, port and path are all required, and nothing is saved if any of them is empty.
        if (TextUtils.isEmpty(et_ip.getText().toString()) || TextUtils.isEmpty(et_ip2.getText().toString())
                || TextUtils.isEmpty(et_ip3.getText().toString())) {
            Toast.makeText(this, "请坚持ip 端口 后缀 是否都填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_ip4.getText().toString())) {
            Toast.makeText(this, "请设置超时时间", Toast.LENGTH_SHORT).show();
            return;
        }
        Api.SERVICE = null;

        String net = "http://" + et_ip.getText().toString() + ":" + et_ip2.getText().toString() + "/" + et_ip3.getText().toString() + "/";
        String out = et_ip4.getText().toString();
        if ("".equals(out)) {
            out = "10";
        }
        // An empty count field leaves VUtils.count unchanged, and the count is held only in
        // memory, never written to preferences.
        if (!"".equals(et_ip5.getText().toString())) {
            VUtils.count = Integer.valueOf(et_ip5.getText().toString());
        }
        // Both values are stored under the keys init reads, so the next visit shows them.
        SharedPreferencesUtil.savaSP(getApplicationContext(), "ip", net);
        SharedPreferencesUtil.savaSP_int(getApplicationContext(), "outtime", Integer.valueOf(out));
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    /**
     * Preset buttons only fill the fields with a host, port 8082 or 8084, path consigner and
     * timeout 10; nothing is stored until btn_go.
     */
    @OnClick(R.id.btn_test)
    public void btn_test() {
        et_ip.setText("192.168.1.123");
        et_ip2.setText("8082");
        et_ip3.setText("consigner");
        et_ip4.setText("10");
    }

    @OnClick(R.id.btn_produce)
    public void btn_btn_produce() {
        et_ip.setText("192.168.1.66");
        et_ip2.setText("8082");
        et_ip3.setText("consigner");
        et_ip4.setText("10");
    }

    @OnClick(R.id.btn_b)
    public void btn_b() {
        et_ip.setText("203.0.113.10");
        et_ip2.setText("8084");
        et_ip3.setText("consigner");
        et_ip4.setText("10");
    }

    @OnClick(R.id.btn_default)
    public void btn_default() {
        // Removes the stored URL, then clears shared preferences, and closes the screen without
        // opening StartActivity.
        SharedPreferencesUtil.removeField(this, "ip");
        DataCleanManager.cleanSharedPreference(this);
        finish();
    }

    @OnClick(R.id.btn_clear)
    public void btn_clear() {
        // Wipes application data through DataCleanManager; the screen stays open and the button
        // label is not refreshed.
        DataCleanManager.cleanApplicationData(this);
    }

}
