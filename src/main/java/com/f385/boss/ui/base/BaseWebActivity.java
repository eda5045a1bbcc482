package com.f385.boss.ui.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.boss.view.RefreshWebContainer;

/**
 * 网页: shows the page named by the "url" extra (agreements, recharge terms) in a RefreshWebContainer.
 */
public class BaseWebActivity extends AppCompatActivity {

    /**
     * Extends AppCompatActivity directly, so AppManager never holds this screen and
     * finishAllActivity does not close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container builds its own layout, so the WebView comes from it and not from a layout
        // resource.
        RefreshWebContainer container = new RefreshWebContainer(this);
        setContentView(container.getLayout());
        WebView webView = container.getWebView();
        // links stay in this screen
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
