/*
 * Hosts the transfer screen: a toolbar with a title and a right-hand text button, above a
 * ViewPager whose two tabs show DownloadListFrag and UploadListFrag through
 * CommonTitleFragPagerAdapter. onCreate resolves the accent color first, so onCreateView can tint
 * the PagerTabStrip with it. onCreateView binds the views with ButterKnife, and onDestroyView
 * releases that binding. The right-hand button opens LocalFileActivity and hands it a Tag that
 * carries the extension list in types.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.CommonTitleFragPagerAdapter;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferListFrag extends Fragment {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabstrip)
    PagerTabStrip tabstrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    private String title = "传输列表";
    /**
     * Tab captions in page order: index 0 labels the DownloadListFrag page and index 1 the
     * UploadListFrag page, so this order must follow the fragments list built in onCreateView.
     */
    private String[] stripTitle = {"下载列表", "上传列表"};
    private int colorDeepBlue;
    public static final int TAG_KEY=-1672412965;
    /**
     * File extensions, without dots, that the local-file button attaches to the Tag it sends to
     * LocalFileActivity.
     */
    private String[] types={"doc","docx","xls","xlsx","ppt","pptx","pdf","flipchart","tebk","png","jpeg","jpg",
    "flv","mp3","txt","asf"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved here because getActivity() is available in onCreate, which runs before
        // onCreateView reads colorDeepBlue.
        colorDeepBlue = ContextCompat.getColor(getActivity(), R.color.colorDeepBlue);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_transfer_list, null);
        unbinder = ButterKnife.bind(this, _rootView);
        tvToolbarTitle.setText(title);
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("本地文件");
        tvToolbarRight.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(1);
            tag.setAttachObject(types);
            CommonUtils.goTo(getActivity(), LocalFileActivity.class, tag);
        });
        List<Class<? extends Fragment>> fragments = new ArrayList<>();
        fragments.add(DownloadListFrag.class);
        fragments.add(UploadListFrag.class);
        CommonTitleFragPagerAdapter commonTitleFragPagerAdapter = new CommonTitleFragPagerAdapter(getChildFragmentManager(), getActivity(), fragments, stripTitle, tabstrip);
        // A limit equal to the page count (2) keeps the other page alive while either one is
        // shown, so swiping never destroys either child fragment's view.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(commonTitleFragPagerAdapter);
        tabstrip.setDrawFullUnderline(false);
        tabstrip.setTabIndicatorColor(colorDeepBlue);
        tabstrip.setTextColor(colorDeepBlue);
        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields no longer refer to this view tree, so nothing may
        // touch them until onCreateView binds again.
        unbinder.unbind();
    }

}
