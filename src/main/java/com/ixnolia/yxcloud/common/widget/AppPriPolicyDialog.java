/*
 * A modal dialog that shows a title, a content text and a consent button, and can open
 * ItemCommonActivity from a second button. The setters and constructors only store strings;
 * initView copies them into the views once, from onCreate. Pressing consent passes true to the
 * optional OnCloseListener and then dismisses the dialog, while the second button leaves the
 * dialog open.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

public class AppPriPolicyDialog extends Dialog implements View.OnClickListener
{
    private Context mContext;
    private String content;

    private TextView yszcBtn, contentTxt, titleTxt, cancelTxt, submitTxt;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public AppPriPolicyDialog(Context context)
    {
        super(context);
        this.mContext = context;
    }

    /**
     * content is applied only if it is non-empty, so null or an empty string keeps the layout's
     * own text.
     */
    public AppPriPolicyDialog(Context context, int themeResId, String content)
    {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    /**
     * This is the only constructor that sets listener; the other constructors leave it null, and
     * consent then just dismisses.
     */
    public AppPriPolicyDialog(Context context, int themeResId, String content, OnCloseListener listener)
    {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected AppPriPolicyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Each setter returns this for chaining. The value is read only in initView, so calling it
     * after the dialog has been created does not change what is shown.
     */
    public AppPriPolicyDialog setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public AppPriPolicyDialog setPositiveButton(String name)
    {
        this.positiveName = name;
        return this;
    }

    public AppPriPolicyDialog setNegativeButton(String name)
    {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_common_layout);
        this.setCanceledOnTouchOutside(false);
        // Together with the line above, this stops both the back key and outside touches from
        // closing the dialog.
        this.setCancelable(false);
        initView();
    }

    private void initView()
    {
        contentTxt = findViewById(R.id.content);
        yszcBtn = findViewById(R.id.yszc_btn);
        yszcBtn.setOnClickListener(this);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.consent);
        submitTxt.setOnClickListener(this);
        // 设置按钮文本
        if (!TextUtils.isEmpty(positiveName))
        {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName) && cancelTxt != null)
        {
            cancelTxt.setText(negativeName);
        }
        // An empty or null title keeps whatever text the layout defines for that view.
        if (!TextUtils.isEmpty(title))
        {
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(content))
        {
            contentTxt.setText(content);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.consent:
                if (listener != null)
                {
                    // The listener runs before dismiss, so it still receives a dialog that is
                    // showing.
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;
            case R.id.yszc_btn:
                // A Tag with key 7 is handed to ItemCommonActivity through CommonUtils.goTo. No
                // dismiss follows, so the dialog stays open behind the new screen.
                Tag tag = new Tag();
                tag.setKey(7);
                CommonUtils.goTo(getContext(), ItemCommonActivity.class, tag);
                break;
            default:
                break;
        }
    }
}
