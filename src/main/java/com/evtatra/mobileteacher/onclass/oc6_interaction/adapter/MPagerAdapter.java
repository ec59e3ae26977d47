/*
 * Feeds a ViewPager from two parallel lists: the fragments give the page count and each page, and
 * the title at the same index labels its tab. Both lists are kept by reference, so changes made to
 * them later show through.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evtatra.mobileteacher.common.MyLazyFragment;

import java.util.List;

/**
 * Pages of a ViewPager: the given fragments, each titled by the title at its position.
 */
public class MPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<MyLazyFragment> fragments;

    /**
     * titles needs at least as many entries as fragments: getCount uses only fragments, and
     * getPageTitle indexes titles by the same position, so a shorter title list throws
     * IndexOutOfBoundsException.
     */
    public MPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<MyLazyFragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
