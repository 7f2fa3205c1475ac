/*
 * A modal confirm/cancel dialog with a title and message. Each button tap goes to a CommonListener
 * together with the dialog itself, and nothing here dismisses the dialog on a tap. setTitle and
 * setContent only store text; onCreate applies that text once, so these setters take effect only
 * before the dialog is first shown.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.CommonListener;

public class CommonDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;

    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;

    @BindView(R.id.iv_dialog_cancel)
    ImageView tv_dialog_cancel;

    @BindView(R.id.iv_dialog_confirm)
    ImageView tv_dialog_confirm;

    private CommonListener commonListener;
    private String title=null;
    private String content=null;

    public CommonDialog(Context context, CommonListener commonListener) {
        super(context, R.style.commonDialog);
        this.commonListener = commonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_common);
        this.getWindow().setWindowAnimations(R.style.dialogModalAnimation);
        // Outside touches do not close it, so the two buttons and back press remain the ways out.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm.setOnClickListener(this);
        // Null leaves the layout's own text in place.
        if (title!=null) tv_dialog_title.setText(title);
        if (content!=null) tv_dialog_content.setText(content);

    }


    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {

            case R.id.iv_dialog_cancel:
                commonListener.no(this);
                break;

            case R.id.iv_dialog_confirm:
                commonListener.yes(this);
                break;
        }
    }
}
