/*
 * Wraps an AlertDialog.Builder so callers chain title, content and an optional listener, then show
 * the dialog. The three buttons report fixed indexes through OnChoiceListener.
 */
package com.ixnolia.yxcloud.home.mobile_study.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 测试未达标：离开(0)、重新测试(1)、查看解析(2)
 */
public class UnPassedDialog {

    public interface OnChoiceListener {
        void onChoice(int index);
    }

    private final AlertDialog.Builder builder;
    private OnChoiceListener listener;

    public UnPassedDialog(Context context) {
        // Not cancelable, so back presses and outside taps do not close the dialog, and the user
        // has to pick one of the three buttons.
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public UnPassedDialog addListener(OnChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public UnPassedDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public UnPassedDialog setContent(String content) {
        builder.setMessage(content);
        return this;
    }

    /**
     * Buttons are attached only here, so setTitle and setContent calls must come before show to
     * take effect.
     */
    public void show() {
        builder.setNegativeButton("离开", (dialog, which) -> choose(0))
                .setPositiveButton("重新测试", (dialog, which) -> choose(1))
                .setNeutralButton("查看解析", (dialog, which) -> choose(2))
                .show();
    }

    private void choose(int index) {
        // With no listener, a click only closes the dialog and the index is dropped.
        if (listener != null) {
            listener.onChoice(index);
        }
    }
}
