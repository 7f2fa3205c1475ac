/*
 * Shows two tabs in a ViewPager, in-app files and local files, and passes the launching intent's
 * tag to the pager adapter as a bundle.
 */
package com.ixnolia.yxcloud.common.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.CommonTitleFragPagerAdapter;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.AppFileFrag;
import com.ixnolia.yxcloud.common.ui.file.LocalFileFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件管理
 */
public class LocalFileActivity extends YuXiCloudActivity {

    @BindView(R.id.tabstrip)
    PagerTabStrip tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        // The tag may be null; it is passed on unchanged.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        ButterKnife.bind(this);
        // Titles line up by index with the fragment classes added below, so reordering one list
        // needs the same change in the other.
        String[] stripTitle = {"应用内文件","本地文件"};
        List<Class<? extends Fragment>> fragments = new ArrayList<>();
        fragments.add(AppFileFrag.class);
        fragments.add(LocalFileFrag.class);
        CommonTitleFragPagerAdapter commonTitleFragPagerAdapter = new CommonTitleFragPagerAdapter(getFragmentManager(),this,fragments,stripTitle,tabStrip);
        // The bundle is set before the adapter is attached to the pager, so it is in place before
        // any page is requested.
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag",tag);
        commonTitleFragPagerAdapter.setBundle(bundle);
        viewpager.setAdapter(commonTitleFragPagerAdapter);
    }

}
