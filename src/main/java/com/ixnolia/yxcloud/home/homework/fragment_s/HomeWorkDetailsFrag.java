/*
 * Shows the details of a homework: a grid of photo thumbnails, a status view listing the names
 * held in names, and two buttons that each open HomeWorkCommonActivity with a different Tag key.
 * Tapping a thumbnail opens a full-screen viewer at the tapped position. onCreate must run before
 * onCreateView because it creates picUrlList and fills names, and onCreateView reads both to size
 * the grid and build the status list. Views are bound with ButterKnife, whose @OnClick annotations
 * route the two button taps to their handlers.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.HomeWorkStatusView;
import com.ixnolia.yxcloud.home.homework.adapter.ImageThumbnailAdapter;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 作业详情
 */

public class HomeWorkDetailsFrag extends Fragment {

    public static final int TAG_KEY = 0;
    @BindView(R.id.gv_home_work_details_photos)
    GridView gvDetailsPhotos;
    @BindView(R.id.status_no_commit)
    HomeWorkStatusView statusNoCommit;
    @BindView(R.id.tv_commit_hw)
    TextView tvCommitHW;
    private List<String> picUrlList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picUrlList = new ArrayList<>();
        //测试数据
        names = new String[]{"王小明", "张飞", "王小明", "王小明", "王小明",
                "王小明", "张飞", "王小明", "王小明", "王小明",
                "王小明", "张飞", "王小明", "王小明", "王小明",
                "王小明", "张飞", "王小明", "王小明", "王小明"
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.frag_home_work_details, null);

        ButterKnife.bind(this,rootView);

        // The grid uses at most four columns and narrows to the photo count when there are fewer,
        // so 3 URLs give 3 columns; the adapter gets the same count.
        int columnSize = 4;
        if (picUrlList.size() < columnSize) { //当网格小于4张图片的时候
            columnSize = picUrlList.size();
        }
        gvDetailsPhotos.setNumColumns(columnSize);
        ImageThumbnailAdapter imageThumbnailAdapter = new ImageThumbnailAdapter(getActivity(), picUrlList, columnSize);
        gvDetailsPhotos.setAdapter(imageThumbnailAdapter);
        gvDetailsPhotos.setOnItemClickListener(onItemClickListener);

        // The title counts every entry of names, duplicates included, so the 20 entries set in
        // onCreate give "未提交(20人)".
        String noCommitTitle = "未提交(" + names.length + "人)";
        statusNoCommit.setTitle(noCommitTitle);

        statusNoCommit.generateView(names);

        return rootView;
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tag tag = new Tag();
            // The tapped position and the whole URL list travel in one Tag, so the viewer receives
            // both the index and the full list.
            tag.setKey(position);
            tag.setObj(picUrlList);
            CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
        }
    };

    private String[] names;

    @OnClick(R.id.tv_commit_hw)
    public void onCommitHWClick() {
        Tag tag = new Tag();
        // Both buttons open HomeWorkCommonActivity and differ only in the Tag key: 1 here and 2
        // for the answer card.
        tag.setKey(1);
        CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
    }

    @OnClick(R.id.tv_answer_card)
    public void onAnswerCardClick() {
        Tag tag = new Tag();
        tag.setKey(2);
        CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
    }

}
