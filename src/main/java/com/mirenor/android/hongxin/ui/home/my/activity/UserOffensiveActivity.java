/*
 * Reads the "title" and "link" extras from its Intent. initView sets the header and configures the
 * WebView, getData loads the link, and the back icon finishes the screen.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * Web page screen: shows the "title" extra and loads the "link" extra in a WebView.
 */
@BindLayout(R.layout.activity_user_offensive)
public class UserOffensiveActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.offensive_wb)
    WebView mWebView;

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing title extra is null, and setText(null) leaves the header empty.
        mTitle.setText(getIntent().getStringExtra("title"));
        mBack.setVisibility(View.VISIBLE);
        initWebView();
    }

    @Override
    public void getData() {
        String link = getIntent().getStringExtra("link");
        // Nothing to load without a link; the page stays blank.
        if (!TextUtils.isEmpty(link)) {
            mWebView.loadUrl(link);
        }
    }

    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.action_back) {
            // Only the back icon is wired to this handler; finish closes the page without setting
            // a result.
            finish();
        }
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on, and wide viewport plus overview mode honour the page's viewport tag
        // and zoom out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
