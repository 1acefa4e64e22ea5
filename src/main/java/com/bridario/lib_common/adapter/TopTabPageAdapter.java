/*
 * Serves a fixed fragment list to a ViewPager by position, with tab titles taken from a parallel
 * list when one is given.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed fragment list, with optional tab titles.
 */
public class TopTabPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TopTabPageAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        // Only the page on screen is moved to RESUMED; the other loaded pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the list needs an entry for every fragment position, or get
        // throws.
        return mTitles == null ? null : mTitles.get(position);
    }
}
