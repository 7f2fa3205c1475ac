/*
 * Shows a modal dialog for entering or editing one name. Callers set the prefilled text and titles
 * through the chained setters before the dialog is first shown, because onCreate reads those
 * values only once, when it binds the layout. A text watcher then keeps the confirm button enabled
 * only while the field holds text. Confirm passes the field's text to onConfirm and dismisses the
 * dialog, cancel calls onCancel and dismisses it, and the delete icon clears the field. Subclasses
 * override the two hooks, which do nothing here.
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

public class ModifyDirDialog extends Dialog {
    @BindView(R.id.et_dir_name)
    EditText etDirName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_secondary_title)
    TextView tvSecondaryTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Empty defaults let the TextUtils.isEmpty checks in onCreate skip any value that was never
     * set; null values are skipped the same way.
     */
    private String defaultName = "";
    private String primaryTitle = "";
    private String secondaryTitle = "";
    public ModifyDirDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    /**
     * The stored value becomes the field's initial text in onCreate; it is not set as an EditText
     * hint.
     */
    public ModifyDirDialog setDefaultHint(String defaultName){
         this.defaultName = defaultName;
         return this;
    }

    public ModifyDirDialog setPrimaryTitle(String primaryTitle){
        this.primaryTitle = primaryTitle;
        return this;
    }
    public ModifyDirDialog setSecondaryTitle(String secondaryTitle){
        this.secondaryTitle = secondaryTitle;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_dir);
        ButterKnife.bind(this);
        // Back-key dismissal does not go through onViewClicked, so onCancel is not called in that
        // case.
        setCanceledOnTouchOutside(false);
        if(!TextUtils.isEmpty(defaultName)){
            etDirName.setText(defaultName);
        }
        if(!TextUtils.isEmpty(primaryTitle)){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(primaryTitle);
        }
        if(!TextUtils.isEmpty(secondaryTitle)){
            tvSecondaryTitle.setVisibility(View.VISIBLE);
            tvSecondaryTitle.setText(secondaryTitle);
        }
        etDirName.addTextChangedListener(simpleTextWatcher);
    }
    /**
     * This is created during construction but only registered in onCreate, after ButterKnife has
     * bound tvConfirm, so the view references are valid whenever it fires.
     */
    private SimpleTextWatcher simpleTextWatcher  = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if(TextUtils.isEmpty(s)){
                tvConfirm.setEnabled(false);
                tvConfirm.setTextColor(ContextCompat.getColor(getContext(),R.color.colorGray));
            }else{
                tvConfirm.setEnabled(true);
                tvConfirm.setTextColor(ContextCompat.getColor(getContext(),R.color.colorDeepBlue));
            }
        }
    };

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onCancel();
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is passed exactly as typed, with no trimming, and onConfirm runs before
                // the dialog is dismissed.
                onConfirm(etDirName.getText().toString());
                dismiss();
                break;
            case R.id.iv_delete:
                // Clearing the field fires the watcher, which disables and greys the confirm
                // button.
                etDirName.setText("");
                break;
        }
    }

    protected void onCancel() {

    }

    protected void onConfirm(String inputText){}
}
