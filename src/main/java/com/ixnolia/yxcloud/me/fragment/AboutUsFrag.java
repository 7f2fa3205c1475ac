/*
 * About screen. It inflates its layout, binds four views with Butter Knife, and sets the toolbar
 * title plus a back arrow that finishes the activity. It shows the installed version name. Tapping
 * feedback puts the feedback screen in the rl_me_content container and adds it to the back stack,
 * so back returns here. Tapping rating opens the app's market page.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

/**
 * 关于我们: 版本号、意见反馈、去应用市场评分
 */
public class AboutUsFrag extends Fragment {

    @BindView(R.id.iv_app)
    ImageView ivApp;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_give_score)
    TextView tvGiveScore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_about_us, container, false);
        // Binding must come before tvVersion and the click listeners are used, because those
        // fields are null until bound.
        ButterKnife.bind(this, rootView);
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText("关于我们");
        View imgToolbarLeft = rootView.findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        imgToolbarLeft.setOnClickListener(v -> getActivity().finish());

        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            tvVersion.setText("版本号: " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup leaves the version line blank.
            tvVersion.setText("");
        }
        // 意见反馈
        tvFeedback.setOnClickListener(v -> getFragmentManager().beginTransaction()
                .replace(R.id.rl_me_content, new AdviceFbackFrag())
                .addToBackStack(null)
                .commit());
        // 去应用市场评分
        tvGiveScore.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no installed app handles market links, a toast is shown instead of a crash.
                CommonUtils.showShortToast(getActivity(), "没有找到应用市场!");
            }
        });
        return rootView;
    }
}
