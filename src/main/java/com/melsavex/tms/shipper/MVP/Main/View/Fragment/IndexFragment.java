/*
 * Runs the home screen: it inflates the layout, binds views through ButterKnife, and fills the
 * banner with four fixed drawables that rotate automatically. The generated binding routes tile
 * clicks to the onclick methods here. They read the saved token and profile fields from
 * SharedPreferences and then open the login screen, show a toast, show the complete-profile
 * dialog, or open the target screen. The nearby tiles skip those checks: each records an analytics
 * event and opens the same nearby list with a different "name" extra. Binding happens in
 * onCreateView and is released in onDestroyView, so banner is usable only between them.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.View.CustomAlertDialogCreater;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.IndexSearch.View.IndexSearchActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.GlideImageLoader;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.MVP.NearbyInfo.View.NearbyInfoActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseFragment {


    @BindView(R.id.banner)
    Banner banner;
    /**
     * Resource ids of the banner images, in display order; initView clears and refills the list so
     * a recreated view does not show duplicate entries.
     */
    List<Integer> imagesList=new ArrayList<>();
    /**
     * Returned by bind in onCreateView and used in onDestroyView to clear the bound fields and
     * click listeners.
     */
    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.indexf,container,false);
        unbinder= ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run after onCreateView has bound the banner field, because it
        // dereferences banner straight away.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a destroy that arrives when onCreateView never bound anything.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView() {
        imagesList.clear();
        imagesList.add(R.drawable.main_banner);
        imagesList.add(R.drawable.main_banner3);
        imagesList.add(R.drawable.main_banner2);
        // Display order is main_banner, main_banner3, main_banner2, main_banner4.
        imagesList.add(R.drawable.main_banner4);
        //单一加载图片，自动轮播，设置图片加载器
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imagesList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @OnClick(R.id.ll_index_contract)
    public void onClick_Constract(){
        // An empty or absent token counts as logged out and sends the user to login. Otherwise a
        // memberType of "008" gets a toast and stops before ContractOrderActivity opens.
        String token=SharedPreferencesUtil.getSP(getContext(),"token");
        String memberTpe=SharedPreferencesUtil.getSP(getContext(),"memberType");
        if (TextUtils.isEmpty(token)){//没登陆
            intent(LoginNewActivity.class);
        }else {
            if (memberTpe.equals("008")){
                toast("暂无权限");
                return;
            }
            Intent intent = new Intent(getContext(), ContractOrderActivity.class);
            // isDefault is passed as true here and in onclick_order; the other destinations get no
            // such extra.
            intent.putExtra("isDefault", true);
            startActivity(intent);
        }

    }

    @OnClick(R.id.ll_index_pub)
    public void onclick_pub(){
        String token=SharedPreferencesUtil.getSP(getContext(),"token");
        if (TextUtils.isEmpty(token)){//没登陆
            intent(LoginNewActivity.class);
        }else {
            // An empty status and a status of "2" both block entry, showing the complete-profile
            // dialog instead of opening PublicActivity; onclick_order applies the same rule, so
            // keep the two in step.
            String userInfoStatus=SharedPreferencesUtil.getSP(getContext(), "userInfoStatus");
            if (TextUtils.isEmpty(userInfoStatus)||(userInfoStatus.equals("2"))){
                showDialog("请完善个人资料，不然将无法下单");
                return;
            }
            intent(PublicActivity.class);
        }
    }

    @OnClick(R.id.ll_index_order)
    public void onclick_order(){
        String token=SharedPreferencesUtil.getSP(getContext(),"token");
        if (TextUtils.isEmpty(token)){//没登陆
            intent(LoginNewActivity.class);
        }else {
            String userInfoStatus=SharedPreferencesUtil.getSP(getContext(), "userInfoStatus");
            // Same profile gate as onclick_pub, placed before PublicOrderActivity opens.
            if (TextUtils.isEmpty(userInfoStatus)||(userInfoStatus.equals("2"))){
                showDialog("请完善个人资料，不然将无法下单");
                return;
            }
            Intent intent = new Intent(getContext(), PublicOrderActivity.class);
            intent.putExtra("isDefault", true);
            startActivity(intent);
        }
    }
    @OnClick(R.id.ll_index_specialorder)
    public void onclick_specialorder(){
        String token=SharedPreferencesUtil.getSP(getContext(),"token");
        String memberTpe=SharedPreferencesUtil.getSP(getContext(),"memberType");
        if (TextUtils.isEmpty(token)){//没登陆
            intent(LoginNewActivity.class);
        }else {
            // Same memberType gate as onClick_Constract, but MyOrderSpecialLineActivity opens
            // without extras.
            if (memberTpe.equals("008")){
                toast("暂无权限");
                return;
            }
            Intent intent = new Intent(getContext(), MyOrderSpecialLineActivity.class);
            startActivity(intent);
        }

    }
    @OnClick(R.id.ll_index_nearby_warehouse)
    public void onclick_warehouse(){
        // The analytics event is sent before navigating. Each nearby handler uses its own VUtils
        // counter key and passes its category label as the "name" entry through the base class's
        // intent helper.
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_NEARBYWAREHOUSE);
        Map<String, String> map = new HashMap<>();
        map.put("name", "仓库");
        intent(NearbyInfoActivity.class, map);
    }
    @OnClick(R.id.ll_index_nearby_Industrialpark)
    public void onclick_Industrialpark(){
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_NEARBYIPARK);
        Map<String, String> map = new HashMap<>();
        map.put("name", "工业园");
        intent(NearbyInfoActivity.class, map);
    }
    @OnClick(R.id.ll_index_nearby_logisticspark)
    public void onclick_logisticspark(){
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_NEARBYLCOMPANY);
        Map<String, String> map = new HashMap<>();
        map.put("name", "物流公司");
        intent(NearbyInfoActivity.class, map);
    }

    @OnClick(R.id.ll_index_nearby_park)
    public void onclick_industrialpark(){
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_NEARBYPAKING);
        Map<String, String> map = new HashMap<>();
        map.put("name", "停车场");
        intent(NearbyInfoActivity.class, map);
    }

    @OnClick(R.id.ll_index_nearbyfood)
    public void onclick_nearbyfood(){
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_NEARBYFOOD);
        Map<String, String> map = new HashMap<>();
        map.put("name", "餐饮");
        intent(NearbyInfoActivity.class, map);
    }
    @OnClick(R.id.ll_index_nearbyhome)
    public void onclick_nearbyhome(){
        MobclickAgent.onEvent(getContext(), VUtils.COUNT_NEARBYHOME);
        Map<String, String> map=new HashMap<>();
        map.put("name","住宿");
        intent(NearbyInfoActivity.class,map);
    }
    @OnClick(R.id.ll_search)
    public void onclick_search(){
        // Search opens without any login or profile check.
        intent(IndexSearchActivity.class);
    }

    private void showDialog(String message){
        CustomAlertDialogCreater creater=CustomAlertDialogCreater.build(getContext());
        creater.setMessage(message);
        creater.setLeftButton("去完善");
        creater.setRightButton("暂不完善");
        // The left button is the positive action: it dismisses the dialog and opens
        // PersonalDataActivity. The right button only dismisses.
        creater.setOnPositiveListener(dialog->gotoInfo(dialog));
        creater.setOnNegativeListener(dialog->dialog.dismiss());
        creater.create().show();
    }
    private void gotoInfo(Dialog dialog){
        // Dismissing before navigating keeps the dialog from still showing when the user comes
        // back to this screen.
        dialog.dismiss();
        intent(PersonalDataActivity.class);
    }
}
