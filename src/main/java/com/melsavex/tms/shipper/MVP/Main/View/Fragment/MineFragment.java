/*
 * Shows the signed-in user's profile tab: a name and phone label, a numeric badge attached to the
 * ll image view, and a set of entries that open order lists, the receive/deliver manager, common
 * drivers, settings and personal data. Every entry except the share entry first checks the "token"
 * preference and, if it is empty, opens LoginNewActivity for result with request code 40 and the
 * "isfinish" extra instead. Profile data arrives over EventBus: when the tab becomes visible with
 * a non-empty IndexActivity.token it posts MinePubEvent, and getInfo renders any MineInfoResponse
 * posted afterwards. The fragment registers on EventBus in initView during onViewCreated and
 * unregisters in onDestroyView, where it also unbinds the views.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.CommonDriver.View.CommonDriverActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MineEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.MinePubEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.NoTokenEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.MineInfoResponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Main.View.QRCodeActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.Model.Event.ChangeMineInfoEvent;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View.ReceiveDeliverMangerActivity;
import com.melsavex.tms.shipper.MVP.Setting.View.SettingActivity;
import com.melsavex.tms.shipper.MyView.WXPopupWindow;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_windows)
    AutoLinearLayout ll_windows;
    @BindView(R.id.ll)
    ImageView ll;
    /**
     * Returned by ButterKnife.bind in onCreateView; it stays null if no view was ever created,
     * hence the check in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Holds the latest profile delivered to getInfo.
     */
    private MineInfoResponse mineInfoResponse;
    /**
     * Built in onViewCreated and shown by the share entry; its three callbacks share to WeChat
     * chat, share to WeChat moments, or open QRCodeActivity.
     */
    private WXPopupWindow wxPopupWindow;
    /**
     * Created only in initView; changeMineInfoEvent and setUserVisibleHint check it for null.
     */
    Badge badge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.minemain, container, false);
        // Binding must happen here, before onViewCreated, because initView attaches the badge to
        // the bound ll view.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The popup needs the hosting activity, so it is created only once the view exists.
        wxPopupWindow = new WXPopupWindow(getActivity(), new WXPopupWindow.Onclick() {
            @Override
            public void weixin() {
                showShare(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void pengyou() {
                showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void qrCode() {
                intent(QRCodeActivity.class);
            }
        });
        wxPopupWindow.setVisible(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; because initView runs again whenever the view
        // is recreated, skipping this would make EventBus reject the second registration of the
        // same subscriber.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can deliver this hint before onCreateView or after unbind has nulled the
        // fields, so the views and badge are checked first; neither branch runs until both exist.
        if (getUserVisibleHint() && tv_driver_name != null && badge != null) {
            // Login state here comes from IndexActivity.token, while the click handlers read the
            // "token" preference instead.
            if (!TextUtils.isEmpty(IndexActivity.token)) {
                EventBus.getDefault().post(new MinePubEvent());
            } else {
                tv_driver_name.setText("登录/注册");
                tv_phone.setText("");
            }
            // The badge is refreshed on every visible call whether or not the user is logged in.
            badge.setBadgeNumber(IndexActivity.count);
        }
    }


    private void initView() {
        // Registration comes first so that events posted once the view exists reach the
        // subscribers below.
        EventBus.getDefault().register(this);
        // The badge is drawn over the ll view; the true flags give the size and padding in dp
        // rather than pixels.
        badge = new QBadgeView(getContext()).bindTarget(ll);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);//显示位置
        badge.setBadgeTextSize(8, true);//数字大小
        badge.setBadgePadding(0, true);//背景大小
    }

    @OnClick(R.id.iv_setting)
    public void onClickSetting() {
        // Sends the currently displayed name, which may still be the placeholder text if no
        // profile has been loaded yet.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            intent.putExtra("name", tv_driver_name.getText().toString());
            startActivityForResult(intent, 40);
            return;
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.ll_mine_info)
    public void onClickMyInfo() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            startActivity(new Intent(getContext(), PersonalDataActivity.class));
            return;
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.ll_mine_share)
    public void onClickInvitefriends() {
        //友盟统计分享
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_SHARE);
        // The activity background is dimmed to 0.7 alpha before the popup is shown at the bottom
        // of the window that holds ll_windows.
        Utils.backgroundAlpha(getActivity(), (float) 0.7);
        wxPopupWindow.showAtLocation(ll_windows, Gravity.BOTTOM, 0, 0);

    }

    @OnClick(R.id.ll_order_no)
    public void onclickOrderNo() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            // The order entries differ only in the "type" string ("0", "1" or "2"), passed as an
            // extra through the BaseFragment intent helper.
            Map<String, String> map = new HashMap<>();
            map.put("type", "0");
            intent(MyOrderActivity.class, map);
            return;
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.ll_order_yes)
    public void onclickOrderYes() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            intent(MyOrderActivity.class, map);
            return;
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }


    @OnClick(R.id.ll_order_ca)
    public void onclickOrderCa() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            intent(MyOrderActivity.class, map);
            return;
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.ll_mind_send)
    public void onclick_pubgoods() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            Intent intent = new Intent(getContext(), ReceiveDeliverMangerActivity.class);
            // Unlike the order entries, "type" goes here as an int extra: 1 for this entry, 0 for
            // the receive entry below.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.ll_mine_receive)
    public void onclick_collectgoods() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            Intent intent = new Intent(getContext(), ReceiveDeliverMangerActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.iv_head_photo)
    public void onclick_head_photo() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            intent(PersonalDataActivity.class);
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.ll_mine_car)
    public void onclick_maturingcar() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            intent(CommonDriverActivity.class);
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }

    @OnClick(R.id.tv_driver_name)
    public void onclick_tv_driver_name() {//登录或注册
        // When the user is logged in, tapping the name does nothing.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSP(getContext(), "token"))) {
            return;
        } else {
            Intent intent = new Intent(getContext(), LoginNewActivity.class);
            intent.putExtra("isfinish", "40");
            startActivityForResult(intent, 40);
        }
    }


    /**
     * Runs on the main thread because it writes to the labels. The mobile number is saved to
     * preferences before any check, even when it is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInfo(MineInfoResponse mineInfoResponse) {
        SharedPreferencesUtil.savaSP(getActivity(), "phoneNumber", mineInfoResponse.getMobile());
        this.mineInfoResponse = mineInfoResponse;
        // An empty name shows the placeholder. With both fields empty the phone is cleared;
        // otherwise an empty mobile keeps the previous phone text.
        if (TextUtils.isEmpty(mineInfoResponse.getRealName()) && TextUtils.isEmpty(mineInfoResponse.getMobile())) {
            tv_driver_name.setText("请完善您的个人资料");
            tv_phone.setText("");
        } else {
            if (!TextUtils.isEmpty(mineInfoResponse.getRealName())) {
                tv_driver_name.setText(mineInfoResponse.getRealName());
            } else {
                tv_driver_name.setText("请完善您的个人资料");
            }
            if (!TextUtils.isEmpty(mineInfoResponse.getMobile())) {
                tv_phone.setText(mineInfoResponse.getMobile());
            }
        }
        mineInfoResponse.getAuditStatus();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInfoName(MineEvent mineEvent) {//更新姓名
        // The event's name is shown as is, so an empty name leaves the label blank rather than
        // showing the placeholder.
        tv_driver_name.setText(mineEvent.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoToken(NoTokenEvent noTokenEvent) {//退出更新我的列表
        // Resets the labels to the same logged-out texts that setUserVisibleHint uses.
        tv_driver_name.setText("登录/注册");
        tv_phone.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMineInfoEvent(ChangeMineInfoEvent changeMineInfoEvent) {//更新数量
        if (badge != null) {
            // The event carries no count; the number is read from the static IndexActivity.count.
            badge.setBadgeNumber(IndexActivity.count);
        }

    }


}
