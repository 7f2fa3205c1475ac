/*
 * Stacks a normal bar (upload, new folder, edit) and an edit bar (select all, title, finish) from
 * view_edit_switcher, and shows exactly one of them depending on isEditStatus. Taps on upload, new
 * folder and select all go to a SwitcherListener, while edit and finish flip the mode internally
 * and then report it through onStatusChanged. Every mode change resets the select-all state and
 * its label, so each edit session starts with the button reading 全选.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 网盘顶部的操作栏: 普通状态(上传、新建文件夹、编辑) 与 编辑状态(全选、已选择N项、完成) 之间切换
 */
public class EditSwitcherView extends FrameLayout {

    private final NormalViewHolder normalViewHolder;
    private final EditViewHolder editViewHolder;
    private SwitcherListener switcherListener;
    /**
     * True while the edit bar is shown; changed only through switchStatus.
     */
    private boolean isEditStatus;
    /**
     * Tracks whether the last select-all tap selected everything; reset to false on each mode
     * change.
     */
    private boolean isSelAll;

    public EditSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_edit_switcher, this);
        normalViewHolder = new NormalViewHolder(this);
        editViewHolder = new EditViewHolder(this);

        normalViewHolder.tvUpload.setOnClickListener(v -> {
            if (switcherListener != null) switcherListener.onUploadClick();
        });
        normalViewHolder.tvNewDir.setOnClickListener(v -> {
            if (switcherListener != null) switcherListener.onNewDirClick();
        });
        normalViewHolder.tvEdit.setOnClickListener(v -> switchStatus(true));
        editViewHolder.tvFinish.setOnClickListener(v -> switchStatus(false));
        editViewHolder.tvSelAll.setOnClickListener(v -> {
            // The listener gets the value before the toggle: false on the first tap, meaning
            // select all, then true, meaning clear, while the label flips to 全不选 and back.
            if (switcherListener != null) switcherListener.onSelAllClick(isSelAll);
            isSelAll = !isSelAll;
            editViewHolder.tvSelAll.setText(isSelAll ? "全不选" : "全选");
        });
        // Runs with isEditStatus false, so the view starts in normal mode and no listener is
        // called.
        showStatus();
    }

    public void addSwitcherListener(SwitcherListener switcherListener) {
        this.switcherListener = switcherListener;
    }

    public NormalViewHolder getNormalViewHolder() {
        return normalViewHolder;
    }

    public EditViewHolder getEditViewHolder() {
        return editViewHolder;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    /**
     * Does nothing when already in normal mode, so onStatusChanged fires only on a real change.
     */
    public void switch2Normal() {
        if (isEditStatus) {
            switchStatus(false);
        }
    }

    private void switchStatus(boolean isEdit) {
        isEditStatus = isEdit;
        // Resetting here keeps the label from showing 全不选 when a new edit session opens.
        isSelAll = false;
        showStatus();
        if (switcherListener != null) switcherListener.onStatusChanged(isEdit);
    }

    private void showStatus() {
        normalViewHolder.llNormal.setVisibility(isEditStatus ? GONE : VISIBLE);
        editViewHolder.llEdit.setVisibility(isEditStatus ? VISIBLE : GONE);
        // The edit title is reset to this fixed text on every mode change, overwriting anything
        // the host set earlier.
        editViewHolder.tvTitle.setText("选择文件");
        editViewHolder.tvSelAll.setText("全选");
    }

    public static class NormalViewHolder {
        public View llNormal;
        public TextView tvUpload;
        public TextView tvNewDir;
        public TextView tvEdit;

        NormalViewHolder(View view) {
            llNormal = view.findViewById(R.id.ll_normal);
            tvUpload = (TextView) view.findViewById(R.id.tv_upload);
            tvNewDir = (TextView) view.findViewById(R.id.tv_new_dir);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        }
    }

    public static class EditViewHolder {
        public View llEdit;
        public TextView tvSelAll;
        public TextView tvTitle;
        public TextView tvFinish;

        EditViewHolder(View view) {
            llEdit = view.findViewById(R.id.ll_edit);
            tvSelAll = (TextView) view.findViewById(R.id.tv_sel_all);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        }
    }

    public interface SwitcherListener {
        void onUploadClick();

        void onNewDirClick();

        /**
         * @param isSelAll 点击前是否已全选
         */
        void onSelAllClick(boolean isSelAll);

        void onStatusChanged(boolean isEdit);
    }
}
