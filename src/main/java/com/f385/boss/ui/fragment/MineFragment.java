/*
 * Builds a centered TextView in code, with no layout file, showing the title handed to newInstance
 * through the arguments Bundle.
 */
package com.f385.boss.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page of the home screen's bottom pager (MainActivity3's "我的"): shows the title of its tab.
 */
public class MineFragment extends Fragment {

    private static final String TITLE_KEY = "title";

    public static MineFragment newInstance(String title) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // getArguments() is null for a fragment made with new MineFragment(), so this line needs
        // newInstance; a null title just shows an empty view.
        textView.setText(getArguments().getString(TITLE_KEY));
        return textView;
    }
}
