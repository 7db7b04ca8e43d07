/*
 * Feeds a ViewPager from a fragment list; getItem and getItemId both index that list directly, so
 * every position they receive must be below getCount.
 */
package com.draberia.shop.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragmentList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        // The list is kept by reference, so later changes the caller makes to it show up once the
        // pager is told to refresh.
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager then never asks for an item.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * 每个Fragment有自己的id，重新创建的适配器不会取回之前同位置的旧Fragment
     */
    @Override
    public long getItemId(int position) {
        return fragmentList.get(position).hashCode();
    }
}
