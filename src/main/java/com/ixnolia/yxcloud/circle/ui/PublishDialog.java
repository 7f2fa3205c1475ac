/*
 * Shows a menu dialog at the top right of the window. Each of its four entries closes the dialog
 * and reports its position to one listener.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixnolia.yxcloud.R;

/**
 * 圈子右上角的发布菜单: 0 发表说说, 1 写日志, 2 创建圈子, 3 查找圈子
 */
public class PublishDialog extends Dialog {

    /**
     * The array order defines the positions passed to the listener, 0 to 3.
     */
    private static final int[] ITEM_IDS = {R.id.tv_publish_talk, R.id.tv_publish_blog, R.id.tv_create_circle, R.id.tv_find_circle};

    /**
     * Vertical offset from the top edge, in pixels. It is read only in onCreate, so it must be set
     * before the dialog is shown.
     */
    private int position_y;
    private Listener listener;

    public interface Listener {
        void onItemClick(int position);
    }

    public PublishDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_publish);
        setCanceledOnTouchOutside(true);

        //显示在标题栏下方的右侧
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.y = position_y;
        window.setAttributes(params);

        for (int i = 0; i < ITEM_IDS.length; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop index.
            final int position = i;
            findViewById(ITEM_IDS[i]).setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    public void setPosition_y(int position_y) {
        this.position_y = position_y;
    }

    /**
     * Replaces any earlier listener, so only one is kept.
     */
    public void addListener(Listener listener) {
        this.listener = listener;
    }
}
