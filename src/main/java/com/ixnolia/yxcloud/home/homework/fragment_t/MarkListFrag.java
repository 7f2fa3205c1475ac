/*
 * Teacher screen that lists which students have handed in a homework and, for each one, the
 * marking state. onCreate takes the HomeWorkBean from the "tag" argument and registers for events.
 * onCreateView builds the list and starts loadCommitstate, which asks the service for the commit
 * state and fills two parallel lists. One list holds the beans and the other holds the displayed
 * text. Tapping a row opens HomeWorkCommonActivity with a detail key chosen by marking level. An
 * event carrying UnMarkDetailFrag's key reloads the list, and the registration is removed in
 * onDestroy.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.homework.bean.CommitstateBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <h1>批阅列表</h1><br>
 * 已提交作业的学生，未批改的进入批阅，已批改的查看批阅详情
 */
public class MarkListFrag extends Fragment {

    /**
     * Tag key for this screen. Like the detail fragments' keys used below, such keys are put into
     * a Tag that is handed to HomeWorkCommonActivity.
     */
    public static final int TAG_KEY = 15;

    /**
     * Labels indexed by 4 minus the appraise level. Level 4 maps to index 0, level 0 maps to "未批改"
     * at index 4, and level -1 maps to "未提交" at index 5.
     */
    final String[] scoreLvArray = new String[]{"优秀", "良好", "合格", "不合格", "未批改", "未提交"};

    private HomeWorkBean homeWorkBean;
    private LoadingDialog loadingDialog;
    /**
     * Kept in step with items: entry i of each list describes the same student, which is what lets
     * a click position pick the right bean.
     */
    private List<CommitstateBean.CommitBean> commitBeen = new ArrayList<>();
    /**
     * Backing list of adapter. It is mutated in place and followed by notifyDataSetChanged, so the
     * adapter keeps seeing the same list object.
     */
    private List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply a Serializable "tag" argument whose obj is a HomeWorkBean;
        // otherwise this cast throws.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        // Registered here and unregistered in onDestroy, so reload events are received for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_mark_list, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(homeWorkBean.getTitle() + ".批阅");
        ListView lvMark = (ListView) rootView.findViewById(R.id.lv_mark);
        // The adapter and loadingDialog must exist before loadCommitstate runs, because its
        // callbacks use both.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items);
        lvMark.setAdapter(adapter);
        lvMark.setOnItemClickListener((parent, view, position, id) -> {
            CommitstateBean.CommitBean commitBean = commitBeen.get(position);
            Tag tag = new Tag();
            // A level of 0 opens the unmarked detail; every other level opens the marked detail.
            // The commit bean and the homework travel together in the Tag.
            tag.setKey(commitBean.getAppraiseLevel() == 0 ? UnMarkDetailFrag.TAG_KEY : MarkedDetailFrag.TAG_KEY);
            tag.setObj(commitBean);
            tag.setAttachObject(homeWorkBean);
            CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
        });
        loadingDialog = new LoadingDialog(getActivity());
        loadCommitstate();
        return rootView;
    }

    /**
     * Requests the commit state for this class, homework id and logged-in user. The results
     * replace both lists, with on-time commits first and delayed commits after them.
     */
    private void loadCommitstate() {
        loadingDialog.loadingStart("正在加载提交情况...");
        new CommonSubscriber<ComRepoWrapper<CommitstateBean>>(HomeWorkManager.getInstance().getService()
                .getCommitstate("Api", "OnlineHomework", "getCommitstate", homeWorkBean.getClassId(),
                        String.valueOf(homeWorkBean.getHomeworkId()), MyApplication.AccountManager.getLOGIN_NAME())) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CommitstateBean> commitstateBeanComRepoWrapper) {
                // A non-zero code counts as failure; the server message is shown and the lists are
                // left as they were.
                if (commitstateBeanComRepoWrapper.getCode() != 0) {
                    loadingDialog.loadingError(commitstateBeanComRepoWrapper.getMsg());
                    return;
                }
                CommitstateBean data = commitstateBeanComRepoWrapper.getData();
                // Both lists are cleared together so that their indexes stay aligned for the click
                // handler.
                commitBeen.clear();
                items.clear();
                // Delayed commits get the " 延迟提交" suffix, so a late student with level 3 shows as
                // name(良好) 延迟提交.
                addCommits(data.getCommitInTime(), "");
                addCommits(data.getDelayCommit(), " 延迟提交");
                adapter.notifyDataSetChanged();
                // An empty result is reported as no student having handed in yet, rather than as a
                // plain completion.
                loadingDialog.loadingComplete(commitBeen.isEmpty() ? "还没有同学提交作业!" : "加载完成!");
            }
        }.execute();
    }

    /**
     * A null list adds nothing. Each commit's level must lie in -1..4, or the label index falls
     * outside scoreLvArray and an exception is thrown.
     */
    private void addCommits(List<CommitstateBean.CommitBean> commits, String note) {
        if (commits == null) return;
        for (CommitstateBean.CommitBean commitBean : commits) {
            commitBeen.add(commitBean);
            // 等级 4 ~ -1 对应 scoreLvArray 下标 0 ~ 5
            items.add(commitBean.getUserName() + "(" + scoreLvArray[scoreLvArray.length - 2 - commitBean.getAppraiseLevel()] + ")" + note);
        }
    }

    /**
     * Runs on whatever thread posts the event. A Tag keyed with UnMarkDetailFrag.TAG_KEY triggers
     * a fresh load so that newly marked work shows its new level.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        if (tag.getKey() == UnMarkDetailFrag.TAG_KEY) {
            loadCommitstate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
