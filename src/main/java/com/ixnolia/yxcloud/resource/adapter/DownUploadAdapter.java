/*
 * Lists unfinished transfer tasks in a RecyclerView, reading them from OkGo's download or upload
 * database manager according to mode. Each row shows the file name and an icon chosen from the
 * extension stored in extra1. It also shows a round progress bar with the sizes, or a waiting
 * state while the total size is unknown. refreshRecycle reloads the whole list and rebinds every
 * row, so callers run it whenever a task ends.
 */
package com.ixnolia.yxcloud.resource.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.model.Progress;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.RoundProgressBar;

import java.util.List;

/**
 * 传输列表: mode 0 为未完成的下载任务, 1 为未完成的上传任务; 条目根 View 的 tag 为任务 tag, 供进度刷新查找
 */
public class DownUploadAdapter extends RecyclerView.Adapter<DownUploadAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Any value other than 0 selects uploads.
     */
    private final int mode;
    /**
     * Text view owned by the caller; the adapter only ever hides it.
     */
    private final TextView tvHandler;
    private List<Progress> progressList;

    public DownUploadAdapter(Activity activity, int mode, TextView tvHandler) {
        this.activity = activity;
        this.mode = mode;
        this.tvHandler = tvHandler;
        progressList = loadProgressList();
    }

    private List<Progress> loadProgressList() {
        // Queried at construction and again on each refresh; between those, getItemCount and
        // binding use the list held in progressList.
        return mode == 0 ? DownloadManager.getInstance().getDownloading() : UploadManager.getInstance().getUploading();
    }

    /**
     * 任务完成后重新读取列表
     */
    public void refreshRecycle() {
        progressList = loadProgressList();
        // Hides the handler text once nothing remains; a non-empty result leaves its visibility
        // unchanged.
        if (progressList.isEmpty()) {
            tvHandler.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_down_up_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Progress progress = progressList.get(position);
        // Set on every bind because holders are recycled; a stale tag would let a progress update
        // reach the wrong row.
        holder.itemView.setTag(progress.tag);
        holder.tvFileName.setText(progress.fileName);
        // A missing extra1 becomes an empty extension for the icon lookup.
        String extension = progress.extra1 == null ? "" : String.valueOf(progress.extra1);
        holder.ivFileType.setImageResource(FileTypeIconMather.getFileTypeImage(activity, extension));
        // Guards against dividing by zero while the size is still unknown.
        if (progress.totalSize > 0) {
            // Multiplying before dividing keeps whole percents, e.g. 512 of 2048 bytes gives 51200
            // / 2048 = 25.
            holder.roundProb.setProgress((int) (progress.currentSize * 100 / progress.totalSize));
            holder.tvStatus.setText(CommonUtils.formatData(progress.currentSize) + "/" + CommonUtils.formatData(progress.totalSize));
        } else {
            holder.roundProb.setProgress(0);
            holder.tvStatus.setText("等待中");
        }
    }

    @Override
    public int getItemCount() {
        return progressList.size();
    }

    /**
     * Caches the row's child views so that binding avoids repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileType;
        TextView tvFileName;
        TextView tvStatus;
        RoundProgressBar roundProb;

        ViewHolder(View view) {
            super(view);
            ivFileType = (ImageView) view.findViewById(R.id.iv_file_type);
            tvFileName = (TextView) view.findViewById(R.id.tv_file_name);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            roundProb = (RoundProgressBar) view.findViewById(R.id.round_prob);
        }
    }
}
