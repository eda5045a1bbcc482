/*
 * Supplies AgentWeb with a WebView wrapped in a TwinklingRefreshLayout. Both are inflated once
 * from fragment_twk_web in the constructor and returned by the getters.
 */
package com.app.boss.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f385.boss.R;
import com.just.agentweb.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RefreshWebContainer implements IWebLayout {
    private final Activity activity;
    private final TwinklingRefreshLayout refreshLayout;
    private WebView webView = null;

    public RefreshWebContainer(Activity activity) {
        this.activity = activity;
        // No parent is passed, so the inflated layout stays detached until whoever calls
        // getLayout() adds it.
        refreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        refreshLayout.setPureScrollModeOn(true);
        // findViewById returns null when no view has this id, which matches the @Nullable on
        // getWebView().
        webView = (WebView) refreshLayout.findViewById(R.id.webView);
    }

    @Override
    @Nullable
    public WebView getWebView() {
        return this.webView;
    }

    @Override
    @NonNull
    public ViewGroup getLayout() {
        return this.refreshLayout;
    }
}
