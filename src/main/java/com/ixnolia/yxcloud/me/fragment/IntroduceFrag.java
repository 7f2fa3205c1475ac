/*
 * Reuses the local-page screen with its own title and the bundled feature-introduction page.
 */
package com.ixnolia.yxcloud.me.fragment;

/**
 * 功能介绍(本地网页)
 */
public class IntroduceFrag extends AppPriPolicyFrag {

    @Override
    protected String getTitle() {
        return "功能介绍";
    }

    @Override
    protected String getUrl() {
        return "file:///android_asset/html/introduce.html";
    }
}
