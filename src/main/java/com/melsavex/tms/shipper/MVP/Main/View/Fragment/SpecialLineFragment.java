/*
 * Hosts four child fragments in a ViewPager joined to a TabLayout, gives each tab a custom layout
 * and starts on tab 0. The children are created once with this fragment and reused whenever its
 * view is rebuilt. It never calls the children directly. It asks them to reload by posting
 * RefreshSpecialLineEvent with index 0 or 3: when it becomes visible to the user, from
 * pubspecialSucess, and from setViewPagerPosition.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.RefreshSpecialLineEvent;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabFragmentPagerAdapter;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的专线总页面
 */


public class SpecialLineFragment extends BaseFragment {
    @BindView(R.id.tabs_specialline)
    TabLayout tabLayout;
    @BindView(R.id.vp_specialline)
    ViewPager viewPager;

    /**
     * These instances are field initialisers, so a recreated view adds the same four fragments
     * again.
     */
    private SpecialLineAlreadyOpenedFragment specialLineAlreadyOpenedFragment = new SpecialLineAlreadyOpenedFragment();
    private SpecialLineNonCarrierFragment specialLineNonCarrierFragment = new SpecialLineNonCarrierFragment();
    private SpecialLineAlreadyCarrierFragment specialLineAlreadyCarrierFragment = new SpecialLineAlreadyCarrierFragment();
    private SpecialLineAlreadyCancelFragment specialLineAlreadyCancelFragment = new SpecialLineAlreadyCancelFragment();

    private List<Fragment> fragmentList = new ArrayList<>();
    private Unbinder bind;

    /**
     * An empty array. Tab labels come from the custom views set in initTab.
     */
    private String[] titles={};

    public SpecialLineFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.speciallineall, container, false);
        bind = ButterKnife.bind(this, view);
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
        // setUserVisibleHint can run before onCreateView, so viewPager may still be null. Only
        // pages 0 and 3 are told to reload; pages 1 and 2 get no event.
        if (this.getUserVisibleHint()&& viewPager !=null) {
            int currentItem = viewPager.getCurrentItem();
            switch (currentItem){
                case 0:
                    //已开
                    EventBus.getDefault().post(new RefreshSpecialLineEvent(0));
                    break;
                case 3:
                    //已关闭
                    EventBus.getDefault().post(new RefreshSpecialLineEvent(3));
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
    }

    private void initView() {
        // Clearing first keeps the list at exactly four entries when initView runs again for a
        // rebuilt view.
        fragmentList.clear();
        fragmentList.add(specialLineAlreadyOpenedFragment);
        fragmentList.add(specialLineNonCarrierFragment);
        fragmentList.add(specialLineAlreadyCarrierFragment);
        fragmentList.add(specialLineAlreadyCancelFragment);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // With four pages, a limit of 4 keeps every page alive, so their EventBus subscriptions
        // stay active while they are off screen.
        viewPager.setOffscreenPageLimit(4);

        // This creates the tabs from the adapter's pages, so initTab must run after it. The
        // getTabAt(0..3) calls there depend on exactly four pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initTab();

    }

    private void initTab() {
        tabLayout.getTabAt(0).setCustomView(R.layout.speciallinetop1);
        tabLayout.getTabAt(1).setCustomView(R.layout.goodssourcetop2);
        tabLayout.getTabAt(2).setCustomView(R.layout.goodssourcetop3);
        tabLayout.getTabAt(3).setCustomView(R.layout.goodssourcetop4);

        tabLayout.getTabAt(0).select();

    }

    public void pubspecialSucess() {
        // If another tab is current, this only switches to tab 0 and posts nothing, since
        // onPageSelected is empty. A reload is posted only when tab 0 is already current.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else if (viewPager != null && viewPager.getCurrentItem() == 0) {
            EventBus.getDefault().post(new RefreshSpecialLineEvent(0));
        }
    }

    /**
     * A reload is posted only when tab 0 is current and isHome is true. In every other case this
     * jumps to the given position. viewPager is used without a null check, so the view must
     * already exist.
     */
    public void setViewPagerPosition(int position, boolean isHome) {
        //如果调用的是已开列表  告知其重新刷新
        if (viewPager.getCurrentItem()==0&&isHome) {
            EventBus.getDefault().post(new RefreshSpecialLineEvent(0));
        }else{
            //viewpager跳转
            viewPager.setCurrentItem(position);
        }
    }
}
