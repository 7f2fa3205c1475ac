/*
 * Shows one progress row per file in an upload batch, plus a summary line, driven by
 * UploadFileBean events that EventBus delivers on the main thread. onCreate builds fileCount rows.
 * Each event's tag picks the row to update, and its progress text is kept in states so
 * refreshTotal can count rows reading 完成 or 失败. The dialog subscribes in onStart and unsubscribes
 * in onStop, and it dismisses itself once every file reads 完成.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件上传进度框:每个文件一行,按 UploadFileBean 的文件下标更新。
 * 全部上传成功后自动关闭,有失败时保留以便查看。
 */
public class FileProgressDialog extends Dialog {

    private static final String STATE_COMPLETE = "完成";
    private static final String STATE_FAILED = "失败";

    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.ll_progress_container)
    LinearLayout llProgressContainer;

    private final int fileCount;
    /**
     * Last progress text per file, indexed like the rows; an entry stays null until an event
     * arrives for that file.
     */
    private final String[] states;

    /**
     * @param fragmentManager 与调用方保持一致,未使用
     */
    public FileProgressDialog(Context context, int fileCount, FragmentManager fragmentManager) {
        super(context, R.style.commonDialog);
        this.fileCount = fileCount;
        this.states = new String[fileCount];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_progress);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Rows start with placeholder names 文件1, 文件2, ... until the first event for a row replaces
        // the name with the real file name.
        for (int i = 0; i < fileCount; i++) {
            View row = View.inflate(getContext(), R.layout.item_file_progress, null);
            ((TextView) row.findViewById(R.id.tv_file_name)).setText("文件" + (i + 1));
            llProgressContainer.addView(row);
        }
        refreshTotal();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(UploadFileBean uploadFileBean) {
        int index = uploadFileBean.getTag();
        // A tag outside 0..fileCount-1 is dropped, so it cannot index past the rows.
        if (index < 0 || index >= fileCount) return;
        View row = llProgressContainer.getChildAt(index);
        ((TextView) row.findViewById(R.id.tv_file_name)).setText(uploadFileBean.getFileName());
        ((ProgressBar) row.findViewById(R.id.pb_progress)).setProgress((int) uploadFileBean.getPbProgress());
        ((TextView) row.findViewById(R.id.tv_progress)).setText(uploadFileBean.getTvProgress());
        // refreshTotal compares this text exactly with 完成 and 失败; any other text counts as still
        // in progress.
        states[index] = uploadFileBean.getTvProgress();
        refreshTotal();
    }

    private void refreshTotal() {
        int finished = 0;
        int failed = 0;
        for (String state : states) {
            if (STATE_COMPLETE.equals(state)) finished++;
            if (STATE_FAILED.equals(state)) failed++;
        }
        if (failed > 0) {
            tvTotalProgress.setText("已完成" + finished + "/" + fileCount + ",失败" + failed + "个");
        } else {
            tvTotalProgress.setText("已完成" + finished + "/" + fileCount);
        }
        // With 3 files all reading 完成 the line shows 3/3 and the dialog closes; a single 失败 keeps
        // it open. The fileCount > 0 guard stops an empty batch (0/0) from closing at once.
        if (fileCount > 0 && finished == fileCount) dismiss();
    }

    @OnClick(R.id.tv_exit)
    public void onExitDialogClick() {
        dismiss();
    }
}
