/*
 * Shows the current user's space page. It sets up the toolbar and a WebView with JavaScript
 * enabled, then requests the page's HTML for the logged-in user id through the shared service.
 * That HTML is loaded into the WebView against a fixed base address so relative links resolve. A
 * failed request or an unreadable body shows a toast instead.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.me.service.Me_Manager;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 我的空间(外网加载): 取回用户空间网页并显示
 */
public class CloudSpaceWebFrag extends Fragment {

    /**
     * Serves only as the base for relative addresses inside the loaded HTML; the page content
     * itself comes from the service response.
     */
    private static final String SPACE_BASE_URL = "https://www.edu-portal.example/";
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_web_page, container, false);
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText("我的空间");
        View imgToolbarLeft = rootView.findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        imgToolbarLeft.setOnClickListener(v -> getActivity().finish());
        // Must be assigned before loadSpace, because the completion callback writes into this
        // WebView.
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        loadSpace();
        return rootView;
    }

    private void loadSpace() {
        new CommonSubscriber<ResponseBody>(Me_Manager.getInstance().getService()
                .getSpaceWebData("api", "Sns", "getSpaceWebData", MyApplication.AccountManager.getUID())) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "加载空间出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is read in full here, and a read failure is passed to errorCallBack
                    // so the user sees the same toast as for a network error.
                    webView.loadDataWithBaseURL(SPACE_BASE_URL, responseBody.string(), "text/html", "utf-8", null);
                } catch (IOException e) {
                    errorCallBack(e);
                }
            }
        }.execute();
    }
}
