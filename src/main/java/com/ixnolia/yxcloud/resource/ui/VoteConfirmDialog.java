/*
 * Shows a confirm and cancel dialog from the dialog_vote layout that touching outside does not
 * close, and reports each button to one optional listener. Confirm leaves the dialog open for the
 * listener to handle, while cancel dismisses it before notifying.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class VoteConfirmDialog extends Dialog {
    public VoteConfirmDialog(Context context) {
        super(context, R.style.commonDialog);
        setContentView(R.layout.dialog_vote);
        // Binding must follow setContentView so that both text views exist before their click
        // handlers are attached.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        tvConfirm.setOnClickListener((c) -> {
            if (listener != null) {
                listener.confirm(this);
            }
        });
        tvCancel.setOnClickListener((c) -> {
            this.dismiss();
            if (listener != null) {
                listener.cancel(this);
            }
        });
    }

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Listener listener;

    /**
     * Replaces any earlier listener; null turns callbacks off.
     */
    public void addListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void confirm(VoteConfirmDialog voteConfirmDialog);

        void cancel(VoteConfirmDialog voteConfirmDialog);
    }
}
