/*
 * Lets the user write a short post with optional images and hands it out through EventBus. Picked
 * image paths collect in picPaths, a list the grid adapter shares. publish builds a
 * RecentStateBean from the text and paths, posts it in a Tag under PUBLISH_TAG and closes the
 * screen.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.adapter.PicsAdapter;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表说说: 文字加图片, 结果通过 EventBus(KEY_TAG + 1) 交给圈子页上传和发布
 */
public class TalksPublisherActivity extends YuXiCloudActivity {

    public static final int KEY_TAG = -1338466620;
    /**
     * Derived from the base: -1338466620 + 1 gives -1338466619.
     */
    public static final int PUBLISH_TAG = KEY_TAG + 1;
    private static final int REQUEST_PIC = 1;
    private EditText etTalkContent;
    /**
     * The adapter is given this same list object, so adding to it and then notifying refreshes the
     * grid.
     */
    private List<String> picPaths = new ArrayList<>();
    private PicsAdapter picsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talks_publisher);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("发表说说");
        TextView tvToolbarRight = (TextView) findViewById(R.id.tv_toolbar_right);
        tvToolbarRight.setText("发表");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setOnClickListener(v -> publish());

        etTalkContent = (EditText) findViewById(R.id.et_talk_content);
        RecyclerView rvPics = (RecyclerView) findViewById(R.id.rv_pics);
        rvPics.setLayoutManager(new GridLayoutManager(this, 3));
        picsAdapter = new PicsAdapter(this, 3, picPaths);
        rvPics.setAdapter(picsAdapter);

        //多选图片
        findViewById(R.id.tv_add_pic).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .forResult(REQUEST_PIC));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIC && resultCode == RESULT_OK) {
            for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                // Paths are appended without checking for repeats, so an image picked twice
                // appears twice.
                picPaths.add(localMedia.getPath());
            }
            picsAdapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        String content = etTalkContent.getText().toString();
        // A post needs text or at least one image, so an image-only post goes out with empty
        // content.
        if (TextUtils.isEmpty(content) && picPaths.isEmpty()) {
            CommonUtils.showShortToast(this, "说说内容不能为空!");
            return;
        }
        RecentStateBean recentStateBean = PublisherUtils.newRecentState("0", content);
        // Copies are handed out so that later changes to picPaths do not reach the posted objects.
        recentStateBean.setPath(new ArrayList<>(picPaths));

        Tag tag = new Tag();
        tag.setKey(PUBLISH_TAG);
        tag.setObj(recentStateBean);
        // The text and paths are also put on the Tag itself, besides being inside the bean.
        tag.setValue(content);
        tag.setAttachObject(new ArrayList<>(picPaths));
        EventBus.getDefault().post(tag);
        finish();
    }
}
