package com.app.boss.view;

import a.f0_2;
import a.g0_2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.f385.boss.R;
import com.just.agentweb.e0_2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Wraps a WebView inside a TwinklingRefreshLayout inflated from fragment_twk_web.
 */
public class RefreshWebContainer implements e0_2 {
    private final Activity activity;
    private final TwinklingRefreshLayout refreshLayout;
    private WebView webView = null;

    public RefreshWebContainer(Activity activty) {
        this.activity = activty;
        refreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activty).inflate(R.layout.fragment_twk_web, null);
        // Pure scroll mode gives overscroll bounce without triggering refresh or load-more.
        refreshLayout.setPureScrollModeOn(true);
        // The WebView is looked up from the inflated layout, so that layout must contain
        // R.id.webView.
        webView = (WebView) refreshLayout.findViewById(R.id.webView);
    }

    @Override
    @g0_2
    public WebView a() {
        return this.webView;
    }

    @Override
    @f0_2
    public ViewGroup b() {
        return this.refreshLayout;
    }
}
