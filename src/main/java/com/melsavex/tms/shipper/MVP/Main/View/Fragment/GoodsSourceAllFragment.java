/*
 * Shows a two-page ViewPager with a goods-source page and a special-line page, plus two header
 * tabs and an add button that opens a screen chosen by the current page. Swipes, tab clicks and
 * the public setViewPagerPosition methods all lead to chooseLeft or chooseRight. Those restyle the
 * tabs and set isGoodsSource, and onclickAdd reads that flag to decide which screen to open. The
 * special-line page is refused while IndexActivity.numberType equals "008". The two child
 * fragments are created once with this fragment and reused each time the view is rebuilt, while
 * the bound views exist only between onCreateView and onDestroyView.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.log;
import com.evtevia.View.CustomAlertDialogCreater;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.IsShowTabEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.OfferOrderSuccessEvent;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabFragmentPagerAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsSourceAllFragment extends BaseFragment{
    //货源
    private GoodsSourceFragment goodsSourceFragment=new GoodsSourceFragment();
    //专线
    private SpecialLineFragment specialLineFragment=new SpecialLineFragment();
    /**
     * Page order in the adapter: index 0 is goodsSourceFragment and index 1 is
     * specialLineFragment, which the switch statements and setCurrentItem calls depend on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.vp_goodssourceall)
    ViewPager viewPager;
    @BindView(R.id.ll_goodssourceleft)
    LinearLayout ll_goodssourceleft;
    @BindView(R.id.ll_goodssourceright)
    LinearLayout ll_goodssourceright;
    @BindView(R.id.tv_goodssourceleft)
    TextView tv_goodssourceleft;
    @BindView(R.id.tv_goodssourceright)
    TextView tv_goodssourceright;
    /**
     * True while the left tab is chosen; it starts true to match page 0 and decides which activity
     * onclickAdd opens.
     */
    private boolean isGoodsSource=true;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourceall, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewPager is null before onCreateView or after unbind, so a hint arriving then refreshes
        // nothing. Page 0 tells the goods-source child to reuse GoodsSourceFragment.position, and
        // page 1 always sends the special-line child to its position 0.
        if(getUserVisibleHint()&&viewPager!=null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    goodsSourceFragment.setViewPagerPosition(GoodsSourceFragment.position, true);
                    break;
                case 1:
                    specialLineFragment.setViewPagerPosition(0,true);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void initView() {
        // The list and fragments outlive the view, so clearing first keeps exactly two entries
        // when the view is recreated.
        fragmentList.clear();
        fragmentList.add(goodsSourceFragment);
        fragmentList.add(specialLineFragment);
        //配置适配器
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);
//做ViewPager预加载
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // A swipe to page 1 while numberType is "008" snaps back to page 0 with a toast.
                // The change to page 0 reports page 0 as selected, which runs chooseLeft.
                if(position==1&&IndexActivity.numberType.equals("008")){
                    viewPager.setCurrentItem(0);
                    toast("暂无权限");
                }else if (position == 0) {
                    chooseLeft();
                } else if (position == 1) {
                    chooseRight();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    /**
     * tab 0 moves to goods source and passes viewPagerPosition and isRefresh on. tab 1 moves to
     * special line and calls pubspecialSucess, ignoring the other two arguments. Any other tab
     * does nothing. viewPager must be bound, so callers must use this only while the view exists.
     */
    public void setViewPagerPosition(int viewPagerPosition,boolean isRefresh,int tab){
        if(goodsSourceFragment!=null&&tab==0){
            viewPager.setCurrentItem(0);
            goodsSourceFragment.setViewPagerPosition(viewPagerPosition,isRefresh);
        }else if(specialLineFragment!=null&&tab==1){
            viewPager.setCurrentItem(1);
            specialLineFragment.pubspecialSucess();
        }
    }

    /**
     * Same as the tab 0 branch above: it always lands on page 0 and forwards both arguments.
     */
    public void setViewPagerPosition(int viewPagerPosition,boolean isRefresh){
        if(goodsSourceFragment!=null){
            viewPager.setCurrentItem(0);
            goodsSourceFragment.setViewPagerPosition(viewPagerPosition,isRefresh);
        }
    }

    /**
     * Restyles before moving the pager; if the page actually changes, onPageSelected runs
     * chooseLeft a second time.
     */
    @OnClick(R.id.ll_goodssourceleft)
    public void onclickSourceLeft(){
        chooseLeft();
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_goodssourceright)
    public void ll_goodssourceright(){
        // Same "008" check as the swipe path, done before any restyle so the tabs stay on the
        // left.
        if(IndexActivity.numberType.equals("008")){
            toast("暂无权限");
            return;
        }
        chooseRight();
        viewPager.setCurrentItem(1);
    }
    @OnClick(R.id.iv_add)
    public void onclickAdd(){
        // In goods-source mode, a userInfoStatus in shared preferences that is empty or "2" shows
        // the prompt dialog instead of opening PublicActivity. In special-line mode the "008"
        // check runs before MyOrderSpecialLineActivity opens.
        if(isGoodsSource){
            String userInfoStatus=SharedPreferencesUtil.getSP(getContext(),"userInfoStatus");
            if(TextUtils.isEmpty(userInfoStatus)||userInfoStatus.equals("2")){
                showDialog("请完善个人资料，不然将无法下单");
                return;
            }
            intent(PublicActivity.class);
        }else{
            if(IndexActivity.numberType.equals("008")){
                toast("暂无权限");
                return;
            }
            intent(MyOrderSpecialLineActivity.class);
        }
    }

    private void chooseLeft(){
        // Only the left choice posts IsShowTabEvent(1); chooseRight posts no event.
        EventBus.getDefault().post(new IsShowTabEvent(1));
        isGoodsSource=true;
        ll_goodssourceleft.setBackgroundResource(R.drawable.car_white_style);
        ll_goodssourceright.setBackgroundResource(R.drawable.car_white_null_style);
        tv_goodssourceleft.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_goodssourceright.setTextColor(getResources().getColor(R.color.white));
    }

    private void chooseRight(){
        isGoodsSource=false;
        // A styling failure here is logged and swallowed, leaving isGoodsSource false even if the
        // tabs did not change.
        try{
            ll_goodssourceleft.setBackgroundResource(R.drawable.car_white2_null_style);
            ll_goodssourceright.setBackgroundResource(R.drawable.car_white2_style);
            tv_goodssourceleft.setTextColor(getResources().getColor(R.color.white));
            tv_goodssourceright.setTextColor(getResources().getColor(R.color.colorPrimary));
        }catch (Exception e){
            e.printStackTrace();
            log.e(e.getMessage());
        }
    }

    /**
     * The positive listener dismisses and opens PersonalDataActivity through gotoInfo; the
     * negative listener only dismisses.
     */
    private void showDialog(String message){
        CustomAlertDialogCreater customAlertDialogCreater = CustomAlertDialogCreater.build(getContext());
        customAlertDialogCreater.setMessage(message);
        customAlertDialogCreater.setLeftButton("去完善");
        customAlertDialogCreater.setRightButton("暂不完善");
        customAlertDialogCreater.setOnPositiveListener((dialog)->gotoInfo(dialog));
        customAlertDialogCreater.setOnNegativeListener((dialog)->dialog.dismiss());
        customAlertDialogCreater.create().show();
    }
    private void gotoInfo(Dialog dialog){
        dialog.dismiss();
        intent(PersonalDataActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OfferOrderSuccessEventBus(OfferOrderSuccessEvent event){
    }

}
