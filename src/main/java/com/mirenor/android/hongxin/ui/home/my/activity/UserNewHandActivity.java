/*
 * Shows a help page made of a title bar with a back arrow and a WebView that loads the single
 * address held in webUrl. The view fields are filled by view binding. The back arrow first walks
 * back through the WebView's own page history and closes the activity only when no earlier page is
 * left.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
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
 * 新手必看页面
 */
@BindLayout(R.layout.activity_user_offensive)
public class UserNewHandActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.offensive_wb)
    WebView mWebView;

    /**
     * This is the only page the screen loads, and initWebView loads it once, so changing it
     * changes the whole content.
     */
    private final String webUrl = "http://www.baidu.com";

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("新手必看");
        mBack.setVisibility(View.VISIBLE);
        initWebView();
    }

    /**
     * Nothing is fetched here, because all the content comes from the WebView load started in
     * initView.
     */
    @Override
    public void getData() {

    }

    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.action_back) {
            // Back steps through pages before leaving. For example, after the user follows two
            // links, one tap returns to the previous page, and a third tap, with no history left,
            // finishes the activity.
            if (mWebView.canGoBack() == true) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // A wide viewport combined with overview mode zooms the page out to fit the screen width.
        // SINGLE_COLUMN asks the WebView to reflow content into one column.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning false from both overloads lets the WebView load every followed link itself
        // rather than handing it to another app. That keeps the pages in the history that
        // onViewClick walks back through.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return false;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        mWebView.loadUrl(webUrl);
    }
}
