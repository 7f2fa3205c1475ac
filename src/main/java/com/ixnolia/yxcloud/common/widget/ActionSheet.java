/*
 * Bottom action menu shown as a DialogFragment. The Builder collects titles, cancel text, an
 * outside-touch flag and a listener; show puts the first three into fragment arguments,
 * instantiates the sheet, attaches the listener and shows it. onCreateDialog builds a
 * BottomSheetActionDialog from those arguments. An item click reports its index and title and
 * marks the sheet as not cancelled, and every dismissal then reports through onDismiss with that
 * flag.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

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
public class ActionSheet extends DialogFragment {

    /**
     * index in onOtherButtonClick is the position in the titles passed to setOtherButtonTitles.
     */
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

    /**
     * Kept in a field rather than in the arguments, so only the Builder's show sets it.
     */
    private ActionSheetListener listener;
    /**
     * Starts true and only an item click clears it, so every other way of closing reports as
     * cancelled.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String[] otherTitles = args.getStringArray(ARG_OTHER_TITLES);
        // Falls back to "取消" when the Builder stored no cancel title.
        String cancelTitle = args.getString(ARG_CANCEL_TITLE, "取消");
        // Missing titles give an empty menu instead of a null array.
        BottomSheetActionDialog dialog = new BottomSheetActionDialog(getActivity(),
                otherTitles == null ? new String[0] : otherTitles) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                tvCancel.setText(cancelTitle);
            }
        };
        // position indexes otherTitles, which is non-null here whenever the menu has items.
        dialog.addItemListener(position -> {
            isCancel = false;
            if (listener != null) {
                listener.onOtherButtonClick(this, position, otherTitles[position]);
            }
        });
        // A missing flag reads as false.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one that follows an item click.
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
            // Unset Builder values are stored as null or false, and onCreateDialog supplies
            // defaults for them.
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
            // Fragment.instantiate creates the sheet through its no-argument constructor and
            // attaches args as its arguments.
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(context, ActionSheet.class.getName(), args);
            actionSheet.listener = listener;
            // Shown under the tag "actionSheet" through a fragment transaction, so the dialog
            // appears asynchronously.
            actionSheet.show(fragmentManager, "actionSheet");
            return actionSheet;
        }
    }
}
