/*
 * Shows a web page in a WebView, taking the address from the text form of the Tag extra's obj.
 * Links inside the page open in the same view. The toolbar title follows the page title and a
 * progress bar tracks loading. Back steps through the view's history before leaving the activity,
 * and the view is destroyed together with the activity.
 */
package com.ixnolia.yxcloud.common.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;

/**
 * 网页浏览,Tag.obj 为网页地址
 */
public class WebClientActivity extends YuXiCloudActivity {

    private WebView webView;
    private ProgressBar pbLoading;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_client);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        webView = (WebView) findViewById(R.id.web_view);
        View imgToolbarLeft = findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        // The toolbar arrow goes through onBackPressed, so it also steps back through the web
        // history first.
        imgToolbarLeft.setOnClickListener(v -> onBackPressed());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this lays a page out at its declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面内的链接仍在本页打开
                view.loadUrl(url);
                // Returning true cancels the WebView's own handling of the link; the loadUrl above
                // reopens it here, so it is not handed to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown at each page start and hidden at finish; its value comes from
                // onProgressChanged.
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbLoading.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is used directly as the bar value.
                pbLoading.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // String.valueOf turns a null obj into the text "null", which is then loaded as the
        // address.
        webView.loadUrl(String.valueOf(tag.getObj()));
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, back twice returns to the first page and a third
        // back closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the view must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
