/*
 * Lists downloads in a vertical RecyclerView and keeps the visible rows and one
 * pause-all/resume-all button in step with Progress events from EventBus. DownUploadAdapter builds
 * the rows. receiveMessage updates the on-screen rows in place by matching each child view's tag
 * against the event's tag, and rebuilds the whole list only when a download finishes. The button's
 * label and its click action both depend on whether any entry in DownloadManager's downloading
 * list has status LOADING. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroyView.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration2;
import com.ixnolia.yxcloud.common.downloader.DownloadProgressEmitter;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.RoundProgressBar;
import com.ixnolia.yxcloud.resource.adapter.DownUploadAdapter;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadListFrag extends Fragment {

    Unbinder unbinder;
    private DownUploadAdapter downUploadAdapter;

    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    private int headerHeight;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, while receiveMessage reads views; events are only
        // meaningful once onCreateView has run.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_down_up_list, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Must follow ButterKnife.bind because it writes to tvHandler; when nothing is
        // downloading, the button is hidden.
        changeHandlerStatus();

        // The adapter gets the same tvHandler, so it can change the button label too.
        downUploadAdapter = new DownUploadAdapter(getActivity(), 0, tvHandler);
        downUploadAdapter.notifyDataSetChanged();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFile.setLayoutManager(linearLayoutManager);
        rvFile.setAdapter(downUploadAdapter);
        //添加分割线
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(getActivity(), 1);
        rvFile.addItemDecoration(dividerItemDecoration);
        return rootView;
    }

    private void changeHandlerStatus() {
        List<Progress> downloadingList = DownloadManager.getInstance().getDownloading();
        if (CommonUtils.isListEmpty(downloadingList)) {
            tvHandler.setVisibility(View.GONE);
        } else {
            // The label names the action a click will take: pause if any task is loading,
            // otherwise resume.
            boolean isTaskRunning = hasTaskRunning(downloadingList);
            tvHandler.setText(isTaskRunning ? "全部暂停下载" : "全部恢复下载");
        }
    }

    /**
     * 刷新下载进度和状态
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Progress progress) {
        // Only events whose extra3 is 0 update this list; all other values are ignored.
        int extra3 = (Integer) progress.extra3;
        if (extra3 == 0) {
            //直接操作view进行刷新
            int childCount = linearLayoutManager.getChildCount();
            // Only the child views currently attached are scanned, so rows that are off screen are
            // not touched here.
            for (int i = 0; i < childCount; i++) {
                View v = linearLayoutManager.getChildAt(i);
                Object tag = v.getTag();
                if (tag != null) {
                    String tagStr = (String) tag;
                    if (progress.tag.equals(tagStr)) {
                        TextView tvStatus = (TextView) v.findViewById(R.id.tv_status);
                        final RoundProgressBar roundProb = (RoundProgressBar) v.findViewById(R.id.round_prob);
                        long currentSize = progress.currentSize;
                        long totalSize = progress.totalSize;
                        // Percent done, e.g. 512 of 2048 bytes gives 25; a totalSize of 0 gives 0
                        // instead of dividing by zero.
                        int roundProgress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
                        //设置圆形进度条
                        roundProb.setProgress(roundProgress);
                        //设置状态
                        final String status = CommonUtils.formatData(currentSize) +
                                "/" + CommonUtils.formatData(totalSize);
                        tvStatus.setText(status);
                        // The label resets to resume-all and is switched to pause-all only by a
                        // LOADING event, so it follows the latest event's row.
                        tvHandler.setText("全部恢复下载");
                        switch (progress.status) {
                            case Progress.NONE: //未知状态
                                // Every non-loading status appends a word to the size text;
                                // LOADING leaves just the sizes.
                                tvStatus.setText(status + " 未知状态");
                                break;
                            case Progress.PAUSE: //暂停
                                tvStatus.setText(status + " 暂停");
                                break;
                            case Progress.LOADING: //下载中
                                tvHandler.setText("全部暂停下载");
                                break;
                            case Progress.WAITING: //等待
                                tvStatus.setText(status + " 等待中");
                                break;
                            case Progress.ERROR: //错误
                                tvStatus.setText(status + " 出错");
                                break;
                            case Progress.FINISH: //完成
                                //刷新整个列表
                                changeHandlerStatus();
                                downUploadAdapter.refreshRecycle();
                                break;
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_handler)
    public void onViewClicked() {
        // The list is read again at click time rather than cached, so the decision uses the
        // current statuses.
        List<Progress> downloadingList = DownloadManager.getInstance().getDownloading();
        if (hasTaskRunning(downloadingList)) {
            //暂停全部下载
            OkDownload.getInstance().pauseAll();
        } else {
            // No task is loading here, so each entry in the list is resumed.
            for (Progress progress : downloadingList) {
                DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
                // With no in-memory task for this tag, the download is rebuilt from its stored
                // Progress; otherwise the existing task is started again.
                if (task == null) {
                    //恢复下载
                    restartDownload(progress);
                } else {
                    task.start();
                }
            }
        }
    }

    private boolean hasTaskRunning(List<Progress> datas) {
        boolean isTaskRunning = false;
        for (Progress bean : datas) {
            if (bean.status == Progress.LOADING) {
                isTaskRunning = true;
                break;
            }
        }
        return isTaskRunning;
    }

    private void restartDownload(Progress progress) {
        // The new GET request reuses the stored URL, tag, file name and extra1, and registers an
        // emitter for the same tag so events keep matching this row.
        GetRequest<File> request = OkGo.<File>get(progress.url);
        OkDownload.request(progress.tag, request)
                .fileName(progress.fileName)
                .extra1(progress.extra1)
                .register(new DownloadProgressEmitter(progress.tag))
                .restart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and events unregistered together, so no event arrives after the views
        // are released.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
