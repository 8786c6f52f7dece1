/*
 * Each click handler either opens another screen through the inherited intent helper or shows a
 * confirmation dialog. Server work goes through the presenter, whose replies come back in
 * setVersionData and setCancelAccount. initData registers the activity with activityUtil and binds
 * the views before initView fills them, and onDestroy undoes both. The version path compares
 * versions, sets the update parameters and static dialog flags, then starts the check. Both logout
 * paths end in logout, which clears the stored session, posts the refresh event and finishes.
 */
package com.melsavex.tms.shipper.MVP.Setting.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.evtevia.Util.Utils;
import com.evtevia.View.CustomAlertDialogCreater;
import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.AboutUs.View.AboutUsActivity;
import com.melsavex.tms.shipper.MVP.CustomVersionDialogActivity;
import com.melsavex.tms.shipper.MVP.FeedBack.View.FeedBackActivity;
import com.melsavex.tms.shipper.MVP.RestPassword.View.RestPasswordActivity;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.Event.IndexEventsss;
import com.melsavex.tms.shipper.MVP.Setting.Model.VersionReponse;
import com.melsavex.tms.shipper.MVP.Setting.Presenter.SettingPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Server.VersionUpdateService;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings, opened from the mine tab (extra "name", request code 40) only while logged in: account
 * name, links to the other account screens, a manual version check, log out and account
 * cancellation.
 */
public class SettingActivity extends BaseActivity<SettingPresenter, SettingActivity> {
    /**
     * Set in initData and released in onDestroy; it stays null if initData never ran, hence the
     * null check there.
     */
    private Unbinder unbinder;

    /**
     * These fields are null until ButterKnife.bind runs in initData.
     */
    @BindView(R.id.tv_version_code)
    TextView tv_version_code;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;

    /**
     * The session values a login stores (LoginNewActivity.loginsucess); the remembered login names
     * ("loginName", "loginCount", "loginsyscode") are kept for the login form.
     */
    private static final String[] SESSION_KEYS = {"name", "phoneNumber", "sysCode", "account",
            "userId", "organizationId", "orgId", "companyPid", "systemdef", "mobileStatus", "sex",
            "age", "status", "companyId", "userType", "memberType", "phoneStatus", "userInfoStatus"};

    /**
     * Returns a new SettingPresenter; the click handlers reach the server only through the
     * inherited presenter.
     */
    @Override
    protected SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with removeActivity in onDestroy, so the tracker never keeps a destroyed screen.
        SampleApplicationLike.activityUtil.addActivity(this);
        // Must run before initView, which writes to the bound views; otherwise they would still be
        // null.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        // The screen is dismissed by dragging from its bottom edge.
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        tv_title.setText("设置");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());
        // For an installed version name "1.2.3" this shows "V1.2.3".
        tv_version_code.setText("V" + Utils.getAppVersionName(this));
        // The mine tab sends the name it shows; the stored login name is used when it sends none.
        String name = getIntent().getStringExtra("name");
        // isEmpty covers both a missing extra (null) and an empty one.
        if (TextUtils.isEmpty(name)) {
            name = SharedPreferencesUtil.getSP(this, "name");
        }
        tv_account.setText(name);
    }

    @OnClick(R.id.ll_about_us)
    public void aboutUs() {
        intent(AboutUsActivity.class);
    }

    /**
     * The service agreement.
     */
    @OnClick(R.id.ll_user_item)
    public void userItem() {
        intent(TermsActivity.class);
    }

    @OnClick(R.id.ll_private_policy)
    public void pirvatePolicy() {
        intent(PrivacyPolicyActivity.class);
    }

    @OnClick(R.id.ll_feedback)
    public void feedback() {
        intent(FeedBackActivity.class);
    }

    @OnClick(R.id.ll_rest_pwd)
    public void restPwd() {
        intent(RestPasswordActivity.class);
    }

    @OnClick(R.id.btn_exit)
    public void onClicExit() {
        // Here the left button confirms and the right one cancels.
        CustomAlertDialogCreater createDialog = CustomAlertDialogCreater.build(this);
        createDialog.setMessage("确定退出登录吗？");
        createDialog.setLeftButton("确定");
        createDialog.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                // Confirming logs out locally at once, with no server call.
                logout();
            }
        });
        createDialog.setRightButton("取消");
        createDialog.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        createDialog.create().show();
    }

    /**
     * The account is only deleted on the server after the confirmation; setCancelAccount then logs
     * out locally.
     */
    @OnClick(R.id.btn_user_cancel)
    public void onClicuserCancel() {
        CustomAlertDialogCreater createDialog = CustomAlertDialogCreater.build(this);
        createDialog.setMessage("注销后账号及其数据将被删除且无法恢复，确定注销账号吗？");
        createDialog.setLeftButton("确定注销");
        createDialog.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                presenter.cancelAccount();
            }
        });
        createDialog.setRightButton("取消");
        createDialog.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        createDialog.create().show();
    }

    @OnClick(R.id.ll_update_version)
    public void onClickVerison() {
        // The reply arrives later in setVersionData.
        presenter.loadVersion();
    }

    public void setCancelAccount() {
        // The toast is shown before logout, which finishes the screen.
        toast("账号已注销");
        logout();
    }

    /**
     * Compares the server's version with the installed one the way IndexActivity.setVersionData
     * does (part by part as numbers) and, when newer, shows the update the same way.
     */
    public void setVersionData(Object o) {
        // The presenter's data must be a VersionReponse; any other type throws ClassCastException.
        VersionReponse versionReponse = (VersionReponse) o;
        String newVersion = versionReponse.getVersion();
        // For example, server "1.10.0" against installed "1.9.2" counts as newer because 10 > 9,
        // although a plain string compare would rank it lower.
        if (Utils.isNewerVersion(newVersion, Utils.getAppVersionName(this))) {
            // The parameters are set before startVersionCheck runs below. For "2.1.0" the title
            // reads "检测到最新版本\nV2.1.0".
            new VersionUpdateService().setParam(versionReponse.getDownloadUrl(),
                    versionReponse.getRemark(), "检测到最新版本\nV" + newVersion);
            // upgradeType must be numeric text; null or non-digits make Integer.valueOf throw
            // NumberFormatException.
            showVersionDialog(Integer.valueOf(versionReponse.getUpgradeType()));
        } else {
            // Reached when the server version is equal to or older than the installed one.
            toast("已是最新版本");
        }
    }

    /**
     * Shows the update through the custom dialog, as IndexActivity.initVersionUdDialog does;
     * upgradeType 2 forces the update.
     */
    private void showVersionDialog(int upgradeType) {
        // These static fields on CustomVersionDialogActivity are set before the check starts.
        CustomVersionDialogActivity.customVersionDialogIndex = 2;
        // Only "2" forces the update; any other number, such as 1, leaves it optional.
        CustomVersionDialogActivity.isForceUpdate = upgradeType == 2;
        CustomVersionDialogActivity.isCustomDownloading = false;
        // Stops any VersionUpdateService left over from an earlier check before the new one
        // starts.
        stopService(new Intent(this, VersionUpdateService.class));
        AllenChecker.startVersionCheck(this, new VersionParams.Builder()
                .setService(VersionUpdateService.class)
                .setCustomDownloadActivityClass(CustomVersionDialogActivity.class)
                .build());
    }

    /**
     * Clears the stored session, tells IndexActivity to refresh the mine tab (code 40 with no token
     * shows it logged out) and closes this screen.
     */
    private void logout() {
        // The token is blanked before the event is posted, so the mine tab finds no token when it
        // refreshes.
        SharedPreferencesUtil.savaSP(this, "token", "");
        // Keys not in SESSION_KEYS, such as the remembered login names, survive logout.
        for (String key : SESSION_KEYS) {
            SharedPreferencesUtil.removeField(this, key);
        }
        // Posted only after the preferences are cleared, so the receiver reads the logged-out
        // state.
        EventBus.getDefault().post(new IndexEventsss(40));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting;
    }

    @Override
    protected String showTitle() {
        // The empty title here is fine because initView writes "设置" into tv_title itself.
        return "";
    }
}
