/*
 * Shows the upload list in a RecyclerView driven by DownUploadAdapter and updates its rows from
 * OkGo Progress events received over the default EventBus. The fragment registers in onCreate and
 * unregisters in onDestroyView. onViewCreated sets up the layout manager and adapter that
 * receiveMessage then reads. For each upload event, the matching visible row has its round
 * progress bar and size/status text rewritten in place, and a finished transfer makes the adapter
 * refresh the list.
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
import butterknife.Unbinder;

import com.lzy.okgo.model.Progress;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration2;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.RoundProgressBar;
import com.ixnolia.yxcloud.resource.adapter.DownUploadAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadListFrag extends Fragment {
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    Unbinder unbinder;
    private DownUploadAdapter downUploadAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_down_up_list, null);
        unbinder = ButterKnife.bind(this, _rootView);
        // Hidden at start; the same view is handed to the adapter in onViewCreated.
        tvHandler.setVisibility(View.GONE);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downUploadAdapter = new DownUploadAdapter(getActivity(), 1, tvHandler);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFile.setLayoutManager(linearLayoutManager);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(getActivity(), 1);
        rvFile.addItemDecoration(dividerItemDecoration);
        rvFile.setAdapter(downUploadAdapter);
    }

    /**
     * Runs synchronously on whichever thread posts the event, and needs linearLayoutManager, which
     * is only set in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Progress progress) {
        // extra3 marks the transfer direction; 1 is upload
        int what = (Integer) progress.extra3;
        if (what != 1) return;
        // Only rows currently attached to the layout manager are searched, so a transfer whose row
        // is off screen gets no update here. Each non-null row tag is expected to be a String
        // holding the transfer tag.
        int childCount = linearLayoutManager.getChildCount();
        tag:
        for (int i = 0; i < childCount; i++) {
            View v = linearLayoutManager.getChildAt(i);
            Object tag = v.getTag();
            if (tag != null) {
                String tagStr = (String) tag;
                if (!progress.tag.equals(tagStr)) {
                    continue tag;
                } else {
                    TextView tvStatus = v.findViewById(R.id.tv_status);
                    RoundProgressBar roundProb = v.findViewById(R.id.round_prob);
                    long currentSize = progress.currentSize;
                    long totalSize = progress.totalSize;
                    // Multiplying in long keeps large sizes from overflowing before the cast:
                    // currentSize 512 and totalSize 2048 give 100*512/2048 = 25. A totalSize of 0
                    // yields 0 instead of dividing by zero.
                    int roundProgress = totalSize > 0 ? (int) ((long) 100 * currentSize / totalSize) : 0;
                    roundProb.setProgress(roundProgress);
                    String status = CommonUtils.formatData(currentSize) + "/" + CommonUtils.formatData(totalSize);
                    tvStatus.setText(status);
                    // Statuses with no case here keep the plain size pair set above. NONE, PAUSE,
                    // ERROR and WAITING append a label, and FINISH leaves the text as it is and
                    // asks the adapter to refresh.
                    switch (progress.status) {
                        case Progress.NONE:
                            tvStatus.setText(status + " 未知状态");
                            break;
                        case Progress.PAUSE:
                            tvStatus.setText(status + " 暂停");
                            break;
                        case Progress.ERROR:
                            tvStatus.setText(status + " 出错");
                            break;
                        case Progress.FINISH:
                            downUploadAdapter.refreshRecycle();
                            break;
                        case Progress.WAITING:
                            tvStatus.setText(status + " 等待中");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
