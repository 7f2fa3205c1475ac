/*
 * Lets the user write a new blog post or edit an existing one, then hands the result out through
 * EventBus and closes. onCreate picks the mode from the intent's Tag, and onActivityResult appends
 * picked images into the body as markup. publish checks the fields, fills a RecentStateBean and
 * posts it under the new or the modify key.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.DynamicResult;
import com.ixnolia.yxcloud.circle.bean.ImageBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 写日志(Tag key 1 为编辑日志): 图片以 <img>{"url":本地路径,"name":文件名}</img> 插入正文,
 * 由圈子页上传后替换; 新日志发 KEY_TAG + 1, 修改的日志发 KEY_TAG + 2
 */
public class BlogPublisherActivity extends YuXiCloudActivity {

    /**
     * The event keys are derived from this base: NEW_BLOG_TAG is 94672266 and MODIFY_BLOG_TAG is
     * 94672267.
     */
    public static final int KEY_TAG = 94672265;
    public static final int NEW_BLOG_TAG = KEY_TAG + 1;
    public static final int MODIFY_BLOG_TAG = KEY_TAG + 2;
    private static final int REQUEST_PIC = 1;
    private EditText etBlogTitle;
    private EditText etBlogContent;
    /**
     * Null while writing a new post and set in edit mode. Whether it is set decides which key
     * publish sends.
     */
    private RecentStateBean recentStateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_publisher);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        etBlogTitle = (EditText) findViewById(R.id.et_blog_title);
        etBlogContent = (EditText) findViewById(R.id.et_blog_content);
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        TextView tvToolbarRight = (TextView) findViewById(R.id.tv_toolbar_right);
        tvToolbarRight.setText("发表");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setOnClickListener(v -> publish());

        // Key 1 means edit mode, and the Tag's object must then be a RecentStateBean.
        if (tag != null && tag.getKey() == 1) {
            tvToolbarTitle.setText("编辑日志");
            recentStateBean = (RecentStateBean) tag.getObj();
            DynamicResult dynamicResult = recentStateBean.getDynamicResult();
            // Prefers the title and content of the attached DynamicResult when there is one, and
            // otherwise falls back to the bean's own fields.
            etBlogTitle.setText(dynamicResult == null ? recentStateBean.getTitle() : dynamicResult.getTitle());
            etBlogContent.setText(dynamicResult == null ? recentStateBean.getContent() : dynamicResult.getContent());
        } else {
            tvToolbarTitle.setText("写日志");
        }

        findViewById(R.id.tv_add_pic).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .forResult(REQUEST_PIC));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_PIC && resultCode == RESULT_OK) {
            for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(localMedia.getPath());
                // Only the last path segment is kept as the name, so a path ending in /DCIM/a.jpg
                // gives a.jpg.
                imageBean.setName(new File(localMedia.getPath()).getName());
                // One <img> block is added per picked image, always at the end of the body rather
                // than at the cursor.
                etBlogContent.append("<img>" + new Gson().toJson(imageBean) + "</img>");
            }
        }
    }

    private void publish() {
        String title = etBlogTitle.getText().toString();
        String content = etBlogContent.getText().toString();
        // TextUtils.isEmpty rejects only an empty string, so a title or body made only of spaces
        // passes.
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showShortToast(this, "日志标题不能为空!");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showShortToast(this, "日志内容不能为空!");
            return;
        }
        Tag tag = new Tag();
        if (recentStateBean == null) {
            // Type "1" marks a blog; talks use "0".
            recentStateBean = PublisherUtils.newRecentState("1", content);
            tag.setKey(NEW_BLOG_TAG);
        } else {
            // In edit mode the passed bean is changed in place, so whoever holds it sees the new
            // text.
            recentStateBean.setContent(content);
            tag.setKey(MODIFY_BLOG_TAG);
        }
        recentStateBean.setTitle(title);
        tag.setObj(recentStateBean);
        // The posted Tag is this screen's only output; nothing is returned through setResult.
        EventBus.getDefault().post(tag);
        finish();
    }
}
