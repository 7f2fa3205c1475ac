/*
 * Shows a titled dialog with one text field and cancel and confirm buttons. Subclasses supply
 * confirmed to receive the entered text and may override canceled. The chained setters only store
 * values; onCreate copies them into the views, and it runs once on the first show, so they must be
 * called before then.
 */
package com.ixnolia.yxcloud.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

public abstract class InputTextDialog extends Dialog {
	@BindView(R.id.et_input_content)
	EditText etInputContent;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	/**
	 * 1 equals InputType.TYPE_CLASS_TEXT, so the field takes plain text unless setInputMod changes
	 * it.
	 */
	private int keyboardMode = 1;
	private String title = "";
	private String defaultTxt;

	public InputTextDialog(Context context) {
		super(context, R.style.commonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input_text);
		ButterKnife.bind(this);
		// The dialog can close only through its buttons or the back key, not by a touch outside.
		setCanceledOnTouchOutside(false);
		try {
			etInputContent.setInputType(keyboardMode);
			etInputContent.setText(defaultTxt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tvTitle.setText(title);
	}

	public InputTextDialog setInputMod(int inputMod) {
		this.keyboardMode = inputMod;
		return this;
	}

	public InputTextDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public InputTextDialog setDefaultTxt(String defaultTxt) {
		this.defaultTxt = defaultTxt;
		return this;
	}

	@OnClick({R.id.tv_cancel, R.id.tv_confirm})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				this.dismiss();
				canceled();
				break;
			case R.id.tv_confirm:
				String inputTxt = etInputContent.getText().toString();
				// Empty input shows a toast and returns early, leaving the dialog open and not
				// calling confirmed.
				if (TextUtils.isEmpty(inputTxt)) {
					CommonUtils.showShortToast(getContext(), "请输入内容！");
					return;
				}
				// confirmed runs before dismiss, while the dialog and its views are still showing.
				confirmed(inputTxt);
				this.dismiss();
				break;
		}
	}

	/**
	 * Empty by default; it runs after the dialog has already been dismissed.
	 */
	public void canceled() {
	}


	public abstract void confirmed(String content);
}
