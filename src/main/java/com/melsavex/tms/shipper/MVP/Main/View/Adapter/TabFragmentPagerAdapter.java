/*
 * Backs a ViewPager with a fixed list of fragments and optional tab titles.
 * FragmentStatePagerAdapter creates, saves and removes fragment state as pages come and go; the
 * overrides here only pass through.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 包含标题的FragmentStatePagerAdapter
 */

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Page count comes from the fragment list, so titles needs at least that many entries or
        // getPageTitle throws for the later positions.
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty titles array yields a null title, so tabs show no text.
        if (titles != null && titles.length > 0) {
            return titles[position];
        }
        return null;
    }
}
