/*
 * Shows an incoming push notice in a dialog-styled screen. It reads the Tag extra "tag", whose obj
 * must be a JpushMsgBean, and fills the title and content from that bean's data. Tapping check
 * forwards the same Tag to DataLoadingActivity and closes this screen; tapping cancel or outside
 * the dialog only closes it.
 */
package com.ixnolia.yxcloud.common.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;

/**
 * 应用在前台时收到的推送,以对话框显示。Tag.obj 为 JpushMsgBean
 */
public class ReceiverDialogActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jpush_receiver);
        setFinishOnTouchOutside(true);
        // A missing "tag" extra leaves tag null, and the next line then throws
        // NullPointerException.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        JpushMsgBean jpushMsgBean = (JpushMsgBean) tag.getObj();
        ((TextView) findViewById(R.id.tv_title)).setText(jpushMsgBean.getData().getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(jpushMsgBean.getData().getContent());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_check).setOnClickListener(v -> {
            Intent intent = new Intent(this, DataLoadingActivity.class);
            // The Tag is passed on unchanged, so DataLoadingActivity gets the same push payload.
            intent.putExtra("tag", tag);
            startActivity(intent);
            finish();
        });
    }
}
