/*
 * Reads a Tag from the tag extra and shows its JpushMsgBean's title and content. After 1.5 seconds
 * it starts the app's launch intent and finishes.
 */
package com.ixnolia.yxcloud.common.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;

/**
 * 点开推送通知后的过渡页:显示通知内容,随后进入应用
 * (应用已在运行时回到原来的页面,否则从启动页开始)。Tag.obj 为 JpushMsgBean
 */
public class DataLoadingActivity extends YuXiCloudActivity {

    private static final int DELAY_TIME = 1500;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_loading);
        // The intent must carry the tag extra with a JpushMsgBean in obj; otherwise these lines
        // throw.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        JpushMsgBean jpushMsgBean = (JpushMsgBean) tag.getObj();
        ((TextView) findViewById(R.id.tv_title)).setText(jpushMsgBean.getData().getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(jpushMsgBean.getData().getContent());
        handler.postDelayed(this::enterApp, DELAY_TIME);
    }

    private void enterApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // With no launch intent, the screen still finishes.
        if (intent != null) startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops enterApp from starting the app after the user has
        // already left this screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
