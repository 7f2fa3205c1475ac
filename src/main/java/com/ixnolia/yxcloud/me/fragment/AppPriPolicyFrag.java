/*
 * Shows a bundled HTML page in a WebView under a toolbar whose back arrow finishes the activity.
 * The title and address come from getTitle and getUrl, which subclasses override to reuse this
 * screen for other local pages.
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

/**
 * 隐私政策(本地网页)
 */
public class AppPriPolicyFrag extends Fragment {

    public static final String POLICY_URL = "file:///android_asset/html/privacyPolicy.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_web_page, container, false);
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText(getTitle());
        View imgToolbarLeft = rootView.findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        imgToolbarLeft.setOnClickListener(v -> getActivity().finish());
        ((WebView) rootView.findViewById(R.id.web_view)).loadUrl(getUrl());
        return rootView;
    }

    /**
     * Read inside onCreateView, so an override takes effect before the view is built.
     */
    protected String getTitle() {
        return "隐私政策";
    }

    protected String getUrl() {
        return POLICY_URL;
    }
}
