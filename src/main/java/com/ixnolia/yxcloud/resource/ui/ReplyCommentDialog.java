/*
 * Abstract dialog for typing a reply. Subclasses implement callBack, which receives the entered
 * text when send is tapped, and the dialog then dismisses itself; the close icon only dismisses.
 * The hint comes from the constructor and an optional send-button label comes from setBtTitle.
 * Both are applied in onCreate, so setBtTitle must be called before the dialog is first shown. A
 * text watcher switches the send button between a disabled grey background and an enabled blue
 * one, depending on whether the field is empty.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;

public abstract class ReplyCommentDialog extends Dialog{
    @BindView(R.id.et_input_reply)
    EditText etInputReply;
    @BindView(R.id.tv_send_reply)
    TextView tvSendReply;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String hint;
    private String btTitle ;
    private Context context;
    public ReplyCommentDialog(@NonNull Context context,String hint) {
        super(context, R.style.commonDialog);
        this.hint = hint;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_reply_comment);
        ButterKnife.bind(this);
        // While the label is null, the layout's own text for the send button is kept.
        if(btTitle!=null){
            tvSendReply.setText(btTitle);
        }
        setCanceledOnTouchOutside(false);
        etInputReply.setHint(hint);
        // The send button keeps its layout state until the first edit, because nothing evaluates
        // the empty field when the dialog opens.
        etInputReply.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    tvSendReply.setEnabled(false);
                    tvSendReply.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_bg_corner_r5_gray));
                }else{
                    tvSendReply.setEnabled(true);
                    tvSendReply.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_bg_corner_r5_blue));
                }
            }
        });
    }

    @OnClick({R.id.tv_send_reply, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_reply:
                String replyStr = etInputReply.getText().toString();
                // callBack receives the untrimmed text and runs before the dialog is dismissed.
                callBack(replyStr);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * This only takes effect if called before onCreate runs.
     */
    public void setBtTitle(String btTitle){
        this.btTitle = btTitle;
    }
    abstract public void callBack(String replyStr);
}
