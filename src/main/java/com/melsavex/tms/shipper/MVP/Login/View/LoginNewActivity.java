/*
 * Hosts four login pages in a pager and routes login traffic between them and LoginPresenter.
 * Pages 0 and 1 are individual password and code login, and pages 2 and 3 are their organization
 * counterparts. Fragments post LoginEvent, UserLoginVEvent and SwichLoginStatusEvent over
 * EventBus, and this activity forwards each request to the presenter; the public set methods
 * handle the results. On success the response is written to shared preferences, and the activity
 * then either announces completion through IndexEventsss or sends the user to bind a phone. The
 * last page chosen is remembered under the "isuser" preference, and isUser tracks which group the
 * current page belongs to.
 */
package com.melsavex.tms.shipper.MVP.Login.View;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.log;
import com.evtevia.View.CustomAlertDialogCreater;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Login.Fragment.CompanyPasswordLoginFragment;
import com.melsavex.tms.shipper.MVP.Login.Fragment.CompanyPhoneLoginFragment;
import com.melsavex.tms.shipper.MVP.Login.Fragment.UserPasswordLoginFragment;
import com.melsavex.tms.shipper.MVP.Login.Fragment.UserPhoneLoginFragment;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.ChangePhoneEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.LoginEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.SwichLoginStatusEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.UserLoginVEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.VSuccessEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.LoginResponse;
import com.melsavex.tms.shipper.MVP.Login.Presenter.LoginPresenter;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabFragmentPagerAdapter;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.Event.IndexEventsss;
import com.melsavex.tms.shipper.MVP.RestPhone.View.RestPhoneActivity;
import com.melsavex.tms.shipper.MyView.NoScrollViewPager;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class LoginNewActivity extends BaseActivity<LoginPresenter, LoginNewActivity> {
    private Unbinder unbinder;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * The four page fragments are created with the activity, and their order in fragmentList fixes
     * the page indices 0 to 3 that every setCurrentItem call relies on.
     */
    private UserPasswordLoginFragment userPasswordLoginFragment = new UserPasswordLoginFragment();
    private UserPhoneLoginFragment userPhoneLoginFragment = new UserPhoneLoginFragment();
    private CompanyPasswordLoginFragment companyPasswordLoginFragment = new CompanyPasswordLoginFragment();
    private CompanyPhoneLoginFragment companyPhoneLoginFragment = new CompanyPhoneLoginFragment();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    /**
     * True while the current page is 0 or 1; setTitleName rewrites it on each page change, and
     * setData and setVidentifyData read it to decide which group a result belongs to.
     */
    private boolean isUser = true;
    /**
     * These hold the last individual page (0 or 1) and the last organization page (2 or 3) chosen;
     * back navigation and the group switch return to them.
     */
    private int UserType = 0;
    private int CompanyType = 2;
    /**
     * Read from the intent in initData; when non-empty it must parse as an integer, because
     * loginsucess passes it to Integer.valueOf, and it makes the back key post IndexEventsss(999).
     */
    private String isfinish = "";
    @BindView(R.id.iv_arrow_login)
    ImageView iv_arrow_login;
    private PopReturn popReturn = new PopReturn() {
    };
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.ll_windows)
    LinearLayout ll_windows;
    @BindView(R.id.tv_right_txt)
    TextView tv_right_txt;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // On page 2 the left button returns to the remembered individual page and restores the
        // right-hand label; on any other page it posts IndexEventsss(999) and closes, whether or
        // not isfinish is set.
        ll_btn_left.setOnClickListener((View v) -> {
            if (viewPager.getCurrentItem() == 2) {
                viewPager.setCurrentItem(UserType);
                tv_right_txt.setVisibility(View.VISIBLE);
                tv_right_txt.setText("机构登录");
            } else {
                EventBus.getDefault().post(new IndexEventsss(999));
                finish();
            }
        });
        ll_btn_left.setVisibility(View.VISIBLE);
        tv_right_txt.setVisibility(View.VISIBLE);
        tv_right_txt.setText("机构登录");
        isfinish = getIntent().getStringExtra("isfinish");

        fragmentList.add(userPasswordLoginFragment);
        fragmentList.add(userPhoneLoginFragment);
        fragmentList.add(companyPasswordLoginFragment);
        fragmentList.add(companyPhoneLoginFragment);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList, null);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // A limit of 3 keeps all four fragments alive around any current page, so switching pages
        // does not destroy their views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the title and isUser in step with every page change, including those made by
            // setCurrentItem.
            @Override
            public void onPageSelected(int position) {
                setTitleName();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Restores the last group: a stored value above 1 is an organization page, so 3 sets
        // isUser false and CompanyType 3, while 0 or 1 sets UserType. The pager still opens on
        // page 1, and setTitleName then recomputes isUser from that page.
        int status = SharedPreferencesUtil.getSP_int(this, "isuser");
        log.e("status:" + status);
        if (status > 1) {
            isUser = false;
            CompanyType = status;
        } else {
            isUser = true;
            UserType = status;
        }
        viewPager.setCurrentItem(1);
        setTitleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loginnew;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events posted after the activity is gone from reaching it; the
        // bound views are then cleared.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Name and system code from the last password login request, held until the response arrives
     * so setData can save them.
     */
    private String promptUserName;
    private String promptSyscode;

    /**
     * Handles a password-login result by storing the session first. It then saves the entered name
     * under "loginName" for individuals, or under "loginCount" with the system code for
     * organizations. loginsucess has already called finish, so these writes still run, but only
     * while the activity is closing.
     */
    public void setData(Object data) {
        loginsucess((LoginResponse) data);
        if (isUser) {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "loginName", promptUserName);
        } else {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "loginCount", promptUserName);
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "loginsyscode", promptSyscode);
        }
    }

    /**
     * Tells the fragments that a verification code was sent: VSuccessEvent 0 for the individual
     * group, 1 for the organization group.
     */
    public void setVidentifyData() {
        if (isUser) {
            EventBus.getDefault().post(new VSuccessEvent(0));
        } else {
            EventBus.getDefault().post(new VSuccessEvent(1));
        }
    }

    /**
     * Code-login result; unlike setData it records no login name.
     */
    public void setVLoginData(Object data) {
        loginsucess((LoginResponse) data);
    }

    /**
     * Only the two recognised error texts open a dialog offering account login; any other message
     * is ignored here.
     */
    public void setVidentifyFail(Object data) {
        String errorval = (String) data;
        if (errorval.equals("手机号重复")) {
            showDialog("手机号重复,请用账号登录并验证手机号");
        } else if (errorval.equals("手机号未绑定")) {
            showDialog("手机号未绑定,请用账号登录并验证手机号");
        }
    }

    /**
     * The positive listener only dismisses, while the negative listener dismisses and jumps to
     * organization password login through gotoAccount.
     */
    private void showDialog(String msg) {
        CustomAlertDialogCreater customAlertDialogCreater = CustomAlertDialogCreater.build(LoginNewActivity.this);
        customAlertDialogCreater.setMessage(msg);
        customAlertDialogCreater.setLeftButton("取消");
        customAlertDialogCreater.setRightButton("账号登录");
        customAlertDialogCreater.setOnPositiveListener(
                new CustomAlertDialogCreater.DialogBtnListner() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                });
        customAlertDialogCreater.setOnNegativeListener(
                new CustomAlertDialogCreater.DialogBtnListner() {
                    @Override
                    public void onClick(Dialog dialog) {
                        gotoAccount(dialog);
                    }

                });
        customAlertDialogCreater.create().show();
    }

    /**
     * Same switch as onclick_jigou, but the dialog is closed first.
     */
    private void gotoAccount(Dialog dialog) {
        dialog.dismiss();
        viewPager.setCurrentItem(2);
        tv_right_txt.setVisibility(View.GONE);
        setTitleName();
    }

    /**
     * Copies the token and user profile into shared preferences under fixed keys. phoneStatus and
     * userInfoStatus are saved as "1" for true and "2" for false, after which any memberType other
     * than "008" overrides userInfoStatus to "1"; for example, a false userInfoStatus with another
     * memberType ends as "1".
     */
    private void loginsucess(LoginResponse response) {
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "token", response.getToken());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "name", response.getUser().getUsername());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "phoneNumber", response.getUser().getPhone());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "sysCode", response.getUser().getSyscode());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "account", response.getUser().getAccount());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "userId", response.getUser().getUserId());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "organizationId", response.getUser().getOrganizationId());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "orgId", response.getUser().getOrgId());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "companyPid", response.getUser().getCompanyPid());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "systemdef", response.getUser().getSystemdef());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "mobileStatus", response.getUser().getMobileStatus());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "sex", response.getUser().getSex());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "age", response.getUser().getAge());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "status", response.getUser().getStatus());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "companyId", response.getUser().getCompanyId());
        SharedPreferencesUtil.savaSP_int(LoginNewActivity.this, "userType", response.getUser().getUserType());
        SharedPreferencesUtil.savaSP(LoginNewActivity.this, "memberType", response.getMemberType());
        if (response.isPhoneStatus()) {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "phoneStatus", "1");
        } else {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "phoneStatus", "2");
        }
        if (response.isUserInfoStatus()) {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "userInfoStatus", "1");
        } else {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "userInfoStatus", "2");
        }
        toast("登录成功");
        if (!response.getMemberType().equals("008")) {
            SharedPreferencesUtil.savaSP(LoginNewActivity.this, "userInfoStatus", "1");
        }
        // With a bound phone, completion is announced by IndexEventsss carrying isfinish as a
        // number, or 0 when it is empty; for example, "2" posts 2. Without one, RestPhoneActivity
        // opens with isfinish and goto=login. Either way this activity closes.
        if (response.isPhoneStatus()) {
            EventBus.getDefault().post(new IndexEventsss(TextUtils.isEmpty(isfinish) ? 0 : Integer.valueOf(isfinish)));

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("isfinish", TextUtils.isEmpty(isfinish) ? "" : isfinish);
            map.put("goto", "login");
            intent(RestPhoneActivity.class, map);
        }
        finish();


    }

    /**
     * A fragment asks to switch pages, and the type is both the page index and the value stored
     * under "isuser". Types 0 and 1 also forward the entered phone via ChangePhoneEvent, while 2
     * and 3 only update CompanyType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tologin_v(UserLoginVEvent event) {
        SharedPreferencesUtil.savaSP_int(this, "isuser", event.getType());
        if (event.getType() < 2) {
            UserType = event.getType();
            EventBus.getDefault().post(new ChangePhoneEvent(event.getPhone()));
        } else {
            CompanyType = event.getType();
        }
        viewPager.setCurrentItem(event.getType());
    }

    /**
     * Dispatches requests by type: 0 and 2 are password logins, with 2 also keeping the system
     * code; 1 and 3 are code logins; 11 requests a verification code. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login_v(LoginEvent event) {
        switch (event.getType()) {
            case 0:
                promptUserName = event.getPasswordLoginRequest().getUsername();
                presenter.loadLogin(event.getPasswordLoginRequest());
                break;
            case 1:
                presenter.loadLoginV(event.getLoginVRequest());
                break;
            case 2:
                promptUserName = event.getPasswordLoginRequest().getUsername();
                promptSyscode = event.getPasswordLoginRequest().getSysCode();
                presenter.loadLogin(event.getPasswordLoginRequest());
                break;
            case 3:
                presenter.loadLoginV(event.getLoginVRequest());
                break;
            case 11:
                presenter.loadLoginVidentify(event.getLoginVidentifyRequest());
                break;
        }
    }

    /**
     * Toggles groups using isUser as set by the current page, opens the remembered page of the
     * other group and persists it; for example, on page 1 with CompanyType 3 it opens page 3 and
     * stores 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveLoginStatus(SwichLoginStatusEvent event) {
        if (isUser) {
            isUser = false;
            viewPager.setCurrentItem(CompanyType);
            SharedPreferencesUtil.savaSP_int(this, "isuser", CompanyType);
            log.e("CompanyType:" + CompanyType);
        } else {
            isUser = true;
            viewPager.setCurrentItem(UserType);
            SharedPreferencesUtil.savaSP_int(this, "isuser", UserType);
            log.e("UserType:" + UserType);
        }
        setTitleName();
    }

    /**
     * Opens organization password login and hides the label; back navigation from page 2 shows it
     * again.
     */
    @OnClick(R.id.tv_right_txt)
    public void onclick_jigou() {
        viewPager.setCurrentItem(2);
        tv_right_txt.setVisibility(View.GONE);
        setTitleName();
    }

    /**
     * Pages 2 and 3 both show the organization title and mark the organization group.
     */
    private void setTitleName() {
        if (viewPager.getCurrentItem() == 0) {
            tv_title.setText("密码登录");
            isUser = true;
        } else if (viewPager.getCurrentItem() == 1) {
            tv_title.setText("验证码登录");
            isUser = true;
        } else {
            tv_title.setText("机构登录");
            isUser = false;
        }
    }

    /**
     * The back key is consumed in every case. On page 2 it returns to the remembered individual
     * page instead of closing; elsewhere, including page 3, it closes, posting IndexEventsss(999)
     * first only when isfinish is set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (viewPager.getCurrentItem() == 2) {
                viewPager.setCurrentItem(UserType);
                tv_right_txt.setVisibility(View.VISIBLE);
                tv_right_txt.setText("机构登录");
            } else if (!TextUtils.isEmpty(isfinish)) {
                EventBus.getDefault().post(new IndexEventsss(999));
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface PopReturn {
    }
    /**
     * Calls Util.rotateArrow on the login arrow with true when the popup this listener is attached
     * to closes.
     */
    private BasePopupWindow.OnDismissListener onDismissListener =
            new BasePopupWindow.OnDismissListener() {
                @Override
                public boolean onBeforeDismiss() {

                    return super.onBeforeDismiss();
                }

                @Override
                public void onDismiss() {
                    Util.rotateArrow(iv_arrow_login, true);
                }
            };

}
