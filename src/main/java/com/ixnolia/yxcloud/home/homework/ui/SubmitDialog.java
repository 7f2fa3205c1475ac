/*
 * Asks the user to pick one of four radio levels and reports the choice through a CommonListener.
 * onCreate inflates the layout, binds the views and preselects the first level. The radio listener
 * keeps the checked button's text white, and onClick either maps the checked button to a number
 * passed to yes, or calls no on cancel. setTitle and setContent only store text that onCreate
 * applies, so call them before the dialog is first shown.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.CommonListener;

public class SubmitDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;
    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;
    @BindView(R.id.iv_dialog_cancel)
    ImageView tv_dialog_cancel;
    @BindView(R.id.iv_dialog_confirm)
    ImageView tv_dialog_confirm;
    @BindView(R.id.rg_container)
    RadioGroup rgContainer;

    /**
     * Null until setTitle or setContent is called; onCreate keeps the layout's own text when
     * either value is null or empty.
     */
    private String title = null;
    private String content = null;
    /**
     * Both buttons call this without a null check, so it must not be null.
     */
    private CommonListener commonListener;


    public SubmitDialog(Context context, CommonListener commonListener) {
        super(context, R.style.commonDialog);
        this.commonListener = commonListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mark_home_work);
        getWindow().setWindowAnimations(R.style.dialogModalAnimation);
        // Outside touches are ignored, but the back key still cancels the dialog without calling
        // commonListener.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm.setOnClickListener(this);
        rgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every change recolours all children: the checked one gets white text and the
                // rest get colorDark. Every child must be a RadioButton, or the cast throws.
                int count = radioGroup.getChildCount();
                RadioButton rb;
                for (int j = 0; j < count; j++) {
                    rb = (RadioButton) radioGroup.getChildAt(j);
                    if (rb.getId() == i) {
                        rb.setTextColor(Color.WHITE);
                    } else {
                        rb.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDark));
                    }
                }
            }
        });
        // This runs after the listener is set, so the listener also colours this initial
        // selection.
        rgContainer.check(R.id.rb_level_1);
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_dialog_content.setText(content);
        }
    }

    /**
     * Only stores the value, so a call after onCreate has no visible effect; returning this allows
     * setTitle(a).setContent(b).
     */
    public SubmitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SubmitDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_cancel:
                // no receives the dialog itself, and it runs before dismiss.
                commonListener.no(this);
                dismiss();
                break;
            case R.id.iv_dialog_confirm:
                int checkedRadioButtonId = rgContainer.getCheckedRadioButtonId();
                // Levels run in reverse of the button order, so rb_level_3 gives 2; an id that
                // matches none of the four cases leaves 0.
                int level = 0;
                switch (checkedRadioButtonId) {
                    case R.id.rb_level_1:
                        level = 4;
                        break;
                    case R.id.rb_level_2:
                        level = 3;
                        break;
                    case R.id.rb_level_3:
                        level = 2;
                        break;
                    case R.id.rb_level_4:
                        level = 1;
                        break;

                }
                commonListener.yes(level);
                dismiss();
                break;
        }

    }
}
