/*
 * Shows a bottom-anchored, full-width dialog built in code, with a gray title row followed by
 * action rows taken from ACTIONS. setTitle, setMode and addListener are meant to be called before
 * the dialog is first shown, because onCreate reads title and mode once when it builds the rows. A
 * tap dismisses the dialog and then reports the action's index in ACTIONS to the CallBack.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 网盘条目的操作菜单(底部弹出): 0 删除, 1 移动, 2 复制, 3 重命名, 4 下载, 5 分享到资源中心;
 * 文件夹(mode 0) 不能下载和分享
 */
public class BottomUpHandlerDialog extends Dialog {

    private static final String[] ACTIONS = {"删除", "移动", "复制", "重命名", "下载", "分享到资源中心"};

    /**
     * Defaults to 1, so all six actions appear unless setMode(0) is called first.
     */
    private int mode = 1;
    private String title;
    private CallBack callBack;

    public BottomUpHandlerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout llActions = new LinearLayout(getContext());
        llActions.setOrientation(LinearLayout.VERTICAL);
        int height = (int) getContext().getResources().getDimension(R.dimen.header_height);
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        llActions.addView(tvTitle, LinearLayout.LayoutParams.MATCH_PARENT, height);
        // count 4 limits the loop to indices 0 to 3; any mode other than 0, including the default
        // 1, uses all six.
        int count = mode == 0 ? 4 : ACTIONS.length;
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tvAction = new TextView(getContext());
            tvAction.setText(ACTIONS[i]);
            tvAction.setGravity(Gravity.CENTER);
            tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            tvAction.setOnClickListener(v -> {
                // Dismisses before the callback runs; position is the ACTIONS index, starting at 0
                // for delete, and the title row is not counted.
                dismiss();
                if (callBack != null) callBack.onClick(v, position);
            });
            llActions.addView(tvAction, LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        setContentView(llActions);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.colorWhite));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is widened to MATCH_PARENT so the menu spans the whole bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * @param mode 0 文件夹, 1 文件
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClick(View v, int position);
    }
}
