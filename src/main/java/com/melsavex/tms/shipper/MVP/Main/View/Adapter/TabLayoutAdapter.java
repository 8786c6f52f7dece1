/*
 * Serves a list of fragments as ViewPager pages with titles from a parallel array. Page state
 * handling is left to FragmentStatePagerAdapter, and the overrides below only call the base class.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabLayoutAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private String[] titles;

    public TabLayoutAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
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
        // Count follows the fragment list; titles must have at least as many entries.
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
        // Without titles every page title is null instead of throwing.
        if (titles != null && titles.length > 0) {
            return titles[position];
        }
        return null;
    }
}
