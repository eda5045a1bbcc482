/*
 * Pager adapter over a fixed list of fragments. Each position returns the fragment at that index,
 * the count is the list size, and the page title is the fragment's tag, which is null for a
 * fragment added without a tag. The nested Builder collects fragments in call order and hands its
 * list to the adapter.
 */
package com.f385.boss.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The given list replaces the field's initial empty list and is kept by reference, so
        // later changes to that list change the pages.
        this.fragments = fragments;
    }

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
        return fragments.get(position).getTag();
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final List<Fragment> fragments = new ArrayList<>();
        public Builder(FragmentManager fm) {
            this.fragmentManager = fm;
        }
        public Builder addFragment(Fragment fragment) {
            fragments.add(fragment);
            return this;
        }

        /**
         * Every build passes the same list, so adapters built from one Builder share it, and later
         * addFragment calls reach all of them.
         */
        public FragmentTabAdapter build(){
            return new FragmentTabAdapter(fragmentManager, fragments);
        }
    }
}
