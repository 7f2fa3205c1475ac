/*
 * Shows a titleless dialog where the user types a join-request message, and reports its cancel and
 * apply buttons to a single listener.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 申请加入圈子: 填写申请信息
 */
public class ApplyJoinCircleDialog extends Dialog {

    private Listener listener;
    /**
     * Read only in onCreate, so setTitle must run before the dialog is first shown.
     */
    private String title;

    public interface Listener {
        void cancel(ApplyJoinCircleDialog dialog);

        void apply(String message, ApplyJoinCircleDialog dialog);
    }

    public ApplyJoinCircleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apply_join_circle);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        EditText etMessage = (EditText) findViewById(R.id.et_message);
        // Cancel closes the dialog itself before telling the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel(this);
            }
        });
        // Apply leaves the dialog open and may pass an empty message. The listener receives the
        // dialog so it can dismiss it after handling the message.
        findViewById(R.id.tv_apply).setOnClickListener(v -> {
            if (listener != null) {
                listener.apply(etMessage.getText().toString(), this);
            }
        });
    }

    public void addListener(Listener listener) {
        // Replaces any earlier listener, so only one is kept.
        this.listener = listener;
    }

    /**
     * An overload of Dialog.setTitle taking a String. It fills the layout's title view and does
     * not touch the window title, which FEATURE_NO_TITLE hides anyway.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
