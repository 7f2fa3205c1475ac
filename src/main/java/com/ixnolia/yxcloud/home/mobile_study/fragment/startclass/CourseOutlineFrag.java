/*
 * Lets the user edit outline text passed in through the hosting activity's intent under TAG_TEXT,
 * and on save hands non-empty text back to the caller as an activity result before closing the
 * activity.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;

public class CourseOutlineFrag extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private static final String HINT_TXT = "授课大纲最多可以输入1000个字符";

    public static final String TAG_TEXT = "tag_text";
    public static final int TAG_KEY = 26;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_course_intro_outline, null);
        ButterKnife.bind(this, rootView);
        tvTitle.setText("授课大纲");
        etInputComment.setHint(HINT_TXT);
        // Requires the starting intent to carry extras; if the string under TAG_TEXT is absent,
        // the box just starts empty.
        String txt = getActivity().getIntent().getExtras().getString(TAG_TEXT);
        etInputComment.setText(txt);
        return rootView;
    }


    @OnClick(R.id.tv_save)
    public void mClick(View v) {
        String userInputText = etInputComment.getText().toString();
        // Empty input sets no result, so the caller gets the default cancelled result unless one
        // was set earlier, and keeps its old text.
        if (!TextUtils.isEmpty(userInputText)) {
            Intent argsIntent = new Intent();
            argsIntent.putExtra(TAG_TEXT, userInputText);
            getActivity().setResult(4, argsIntent);
        }
        InputMethodManager imeManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        imeManager.hideSoftInputFromWindow(tvSave.getApplicationWindowToken(), 0);
        getActivity().finish();
    }
}
