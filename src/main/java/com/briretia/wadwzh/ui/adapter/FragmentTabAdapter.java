/*
 * Feeds a fixed list of fragments and a matching list of titles to a FragmentPagerAdapter. The
 * page count follows the fragments list, and each page's title is read from titles at the same
 * index, so titles must be at least as long as fragments or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(FragmentManager fm,
                              List<Fragment> fragments,
                              List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }



}
