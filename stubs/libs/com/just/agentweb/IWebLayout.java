/*
 * Stand-in for AgentWeb's IWebLayout (com.just.agentweb), which no registry serves: a web page layout that
 * hands its WebView and the view group holding it to the page that shows them. Only the members the app
 * implements.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IWebLayout {

    @NonNull
    ViewGroup getLayout();

    @Nullable
    WebView getWebView();
}
