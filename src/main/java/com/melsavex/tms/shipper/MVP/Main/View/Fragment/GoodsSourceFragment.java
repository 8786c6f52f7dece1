/*
 * Hosts four child list fragments in a ViewPager linked to a TabLayout, gives each tab its own
 * custom layout, and puts a count badge on the fourth tab. initView, run from onViewCreated,
 * registers this fragment on the default EventBus, fills the page list and wires the pager;
 * onDestroyView unregisters it and clears the bound views. setViewPagerPosition lets callers jump
 * to a page and ask that page to reload its data. ShowCircleEvent messages update both the badge
 * and IndexActivity.count. The last scrolled page index is kept in the static position field,
 * shared by every instance.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.Util.log;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.ShowCircleEvent;
import com.melsavex.tms.shipper.MVP.Main.View.Adapter.TabFragmentPagerAdapter;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class GoodsSourceFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.tabs_goodssource)
    TabLayout tabLayout;
    @BindView(R.id.vp_goodssource)
    ViewPager viewPager;
    @BindView(R.id.all_windows)
    AutoRelativeLayout all_windows;

    /**
     * The child pages are created once with the host; their pager index (0 to 3) comes from the
     * order they are added in initView, not the order declared here.
     */
    private GoodsSourcePublishIngFragment goodsSourcePublishIngFragment = new GoodsSourcePublishIngFragment();//发布中
    private GoodsSourceCarrierFragment goodsSourceCarrierFragment = new GoodsSourceCarrierFragment();//承运中
    private GoodsSourceNoCarrierFragment goodsSourceNoCarrierFragment = new GoodsSourceNoCarrierFragment();//待承运
    private GoodsSourceCancelFragment goodsSourceCancelFragment = new GoodsSourceCancelFragment();//已取消

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The array is empty; what each tab shows is set by initTab through custom views.
     */
    private String[] titles = new String[]{};
    private TextView ll;
    private Badge badge;
    /**
     * Static, so it is shared by all instances and outlives the fragment; onPageScrolled reports
     * the leftmost visible page while dragging, so this can briefly differ from the selected page.
     */
    public static int position;
    private boolean isLoading=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goodssourcemain, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, which runs on every onViewCreated; without it
        // a recreated view would register the same instance twice, which EventBus rejects with an
        // exception.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    private void initView() {
        EventBus.getDefault().register(this);
        // Cleared first so a recreated view does not add the same four fragments a second time.
        fragmentList.clear();
        fragmentList.add(goodsSourcePublishIngFragment);
        fragmentList.add(goodsSourceNoCarrierFragment);
        fragmentList.add(goodsSourceCarrierFragment);
        fragmentList.add(goodsSourceCancelFragment);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(),
                fragmentList, titles);
        viewPager.setAdapter(adapter);
        // 设置可见范围
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);//绑定tab和viewpager联动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                GoodsSourceFragment.position = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Must run after setupWithViewPager, because the tabs looked up with getTabAt are created
        // from the adapter's pages; before that getTabAt returns null.
        initTab();
    }
    private void initTab() {
        tabLayout.getTabAt(0).setCustomView(R.layout.goodssourcetop1);
        tabLayout.getTabAt(1).setCustomView(R.layout.goodssourcetop2);
        tabLayout.getTabAt(2).setCustomView(R.layout.goodssourcetop3);
        tabLayout.getTabAt(3).setCustomView(R.layout.goodssourcetop4);
        tabLayout.getTabAt(0).select();
        // The badge attaches to a TextView inside the fourth tab's custom view, so setCustomView
        // on index 3 must come first.
        ll = (TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.rl_cancle);//取消的数量
        badge = new QBadgeView(getContext()).bindTarget(ll);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(10, true);
        badge.setBadgePadding(0, true);
    }

    /**
     * Returns at once when no view is bound (before onCreateView or after unbind). The page is
     * switched only when it differs, then the current page is asked to refresh. The isLoading
     * parameter shadows the field and gates only page 0: position 2 calls
     * goodsSourceCarrierFragment.refresh(), while position 0 with false refreshes nothing.
     */
    public void setViewPagerPosition(int position,boolean isLoading) {
        if(viewPager==null){
            return;
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        //切换后，重新请求列表数据
        if (viewPager.getCurrentItem() == 0&&isLoading) {//发布中
            goodsSourcePublishIngFragment.refresh();
        } else if (viewPager.getCurrentItem() == 1) {//待承运
            goodsSourceNoCarrierFragment.refresh();
        } else if (viewPager.getCurrentItem() == 2) {//承运中
            goodsSourceCarrierFragment.refresh();
        } else if (viewPager.getCurrentItem() == 3) {//已取消
            goodsSourceCancelFragment.refresh();
        }
    }

    /**
     * Delivered on the main thread because it touches a view. Negative counts are ignored; a count
     * of 0 or more is stored in IndexActivity.count and shown on the fourth tab's badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCircleEventBus(ShowCircleEvent showCircleEvent) {
        if (showCircleEvent.getCount() >= 0) {
            log.e("接受count:" + showCircleEvent.getCount());
            IndexActivity.count = showCircleEvent.getCount();
            badge.setBadgeNumber(showCircleEvent.getCount());
        }
    }
}
