package com.f385.boss.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes the pages of MainActivity2's bottom pager (one per RadioButton of tabs_rg); each page shows its title.
 */
public class FragmentFactory {

    public static Fragment createFragment(String title) {
        // Every title gives a new MineFragment; nothing is cached or reused.
        return MineFragment.newInstance(title);
    }
}
