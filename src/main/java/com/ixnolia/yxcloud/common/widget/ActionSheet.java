package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 底部弹出的操作菜单
 * <pre>
 *     ActionSheet.createBuilder(context, getFragmentManager())
 *             .setCancelButtonTitle("取消")
 *             .setOtherButtonTitles("拍照", "从手机相册选择")
 *             .setCancelableOnTouchOutside(true)
 *             .setListener(listener).show();
 * </pre>
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {

    public interface ActionSheetListener {
        /**
         * @param isCancel 点击取消或外部关闭时为true,点击了其他按钮时为false
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index, String text);
    }

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final int CANCEL_INDEX = -1;

    private ActionSheetListener listener;
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        int margin = DensityUtils.dip2px(context, 10);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(margin, 0, margin, margin);

        String[] otherTitles = args.getStringArray(ARG_OTHER_TITLES);
        if (otherTitles != null) {
            for (int i = 0; i < otherTitles.length; i++) {
                panel.addView(createButton(otherTitles[i], i), createButtonParams(1));
            }
        }
        panel.addView(createButton(args.getString(ARG_CANCEL_TITLE, "取消"), CANCEL_INDEX), createButtonParams(margin));

        Dialog dialog = new Dialog(context, R.style.commonDialog);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_in);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView createButton(String title, int index) {
        TextView button = new TextView(getActivity());
        button.setText(title);
        button.setTag(index);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setMinHeight(DensityUtils.dip2px(getActivity(), 48));
        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
        button.setTextColor(ContextCompat.getColor(getActivity(),
                index == CANCEL_INDEX ? R.color.colorDark : R.color.colorDeepBlue));
        button.setOnClickListener(this);
        return button;
    }

    private LinearLayout.LayoutParams createButtonParams(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index != CANCEL_INDEX) isCancel = false;
        dismiss();
        if (index != CANCEL_INDEX && listener != null) {
            listener.onOtherButtonClick(this, index, ((TextView) v).getText().toString());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss(this, isCancel);
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        private Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            this.cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(context, ActionSheet.class.getName(), args);
            actionSheet.listener = listener;
            actionSheet.show(fragmentManager, "actionSheet");
            return actionSheet;
        }
    }
}
