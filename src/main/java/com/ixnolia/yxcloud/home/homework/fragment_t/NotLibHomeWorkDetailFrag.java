/*
 * Teacher view of one ordinary or answer-card homework. It shows the title, deadline, content and
 * attachment names, and for answer cards the correct rate of each question. onCreate reads the
 * HomeWorkBean from the "tag" argument and gets the service. onCreateView fills the text from that
 * bean and sets up two list adapters. onViewCreated then fires the info request, and for type 2
 * also the per-question rate request. Each request refreshes its own list when it succeeds.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.NotLibErrorRateDetailBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>作业详情(老师)</h1><br>
 * 普通作业和答题卡作业：作业信息、附件和每题的正确率
 */
public class NotLibHomeWorkDetailFrag extends Fragment {

    /**
     * Tag key for this screen, in the same key space as the other fragment keys passed to
     * HomeWorkCommonActivity.
     */
    public static final int TAG_KEY = 14;

    private HomeWorkBean homeWorkBean;
    private HomeWorkService service;
    private LoadingDialog loadingDialog;

    private TextView tvTitle;
    private TextView tvDeadLine;
    private TextView tvContent;
    /**
     * Backing list of attachAdapter; it is refilled in place from the info request.
     */
    private List<String> attachNames = new ArrayList<>();
    /**
     * Backing list of rateAdapter; it is filled only for type 2 homework.
     */
    private List<String> correctRates = new ArrayList<>();
    private ArrayAdapter<String> attachAdapter;
    private ArrayAdapter<String> rateAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "tag" argument must hold a HomeWorkBean as its obj, or this cast throws.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        service = HomeWorkManager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_not_lib_home_work_detail, null);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvDeadLine = (TextView) rootView.findViewById(R.id.tv_dead_line);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        attachAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, attachNames);
        ((ScrollListView) rootView.findViewById(R.id.lv_attachment_list)).setAdapter(attachAdapter);
        rateAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, correctRates);
        ((ScrollListView) rootView.findViewById(R.id.lv_home_work)).setAdapter(rateAdapter);
        // The text is shown at once from the bean passed in. tvContent is overwritten later if the
        // info request succeeds.
        tvTitle.setText(homeWorkBean.getTitle() + ".作业详情");
        tvDeadLine.setText(homeWorkBean.getDeadLine());
        tvContent.setText(homeWorkBean.getContent());
        // Created here, before onViewCreated, because the requests started there report through
        // it.
        loadingDialog = new LoadingDialog(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String homeworkId = String.valueOf(homeWorkBean.getHomeworkId());
        String loginName = MyApplication.AccountManager.getLOGIN_NAME();
        loadingDialog.loadingStart("正在加载作业详情...");
        // The info request drives the loading dialog. Its success replaces the content text and
        // the attachment names.
        new CommonSubscriber<ComRepoWrapper<HomeWorkInfoBean>>(service.getHomeworkInfo("Api", "OnlineHomework", "getHomeworkInfo", homeworkId, loginName)) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载作业详情出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<HomeWorkInfoBean> homeWorkInfoBeanComRepoWrapper) {
                // A non-zero code is treated as failure: the server message is shown and the view
                // keeps the bean's content.
                if (homeWorkInfoBeanComRepoWrapper.getCode() != 0) {
                    loadingDialog.loadingError(homeWorkInfoBeanComRepoWrapper.getMsg());
                    return;
                }
                HomeWorkInfoBean data = homeWorkInfoBeanComRepoWrapper.getData();
                tvContent.setText(data.getContent());
                attachNames.clear();
                // A null attachment list leaves the list empty rather than failing.
                if (data.getAttachList() != null) {
                    for (AttachType2Bean attach : data.getAttachList()) {
                        attachNames.add(attach.getAttachName());
                    }
                }
                attachAdapter.notifyDataSetChanged();
                loadingDialog.loadingComplete("加载成功!");
            }
        }.execute();

        // Only type 2 homework has per-question rates. The rate request runs alongside the info
        // request, and the dialog does not track it.
        if (homeWorkBean.getType() != 2) return; //普通作业没有答题卡
        new CommonSubscriber<ComRepoWrapper<List<NotLibErrorRateDetailBean>>>(service.notLibErrorRateDetail("Api", "OnlineHomework",
                "notLibErrorRateDetail", homeWorkBean.getClassId(), homeworkId, loginName)) {
            @Override
            protected void errorCallBack(Throwable e) {
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<NotLibErrorRateDetailBean>> listComRepoWrapper) {
                // A non-zero code leaves any earlier rates in place.
                if (listComRepoWrapper.getCode() != 0) return;
                correctRates.clear();
                for (NotLibErrorRateDetailBean bean : listComRepoWrapper.getData()) {
                    // Correct rate is what remains after full and half errors. For example, an
                    // error rate of 20 and a half-error rate of 10 give 100 - 20 - 10 = 70%.
                    int correctRate = 100 - bean.getErrorRate() - bean.getHalfErrorRate();
                    // A negative rate from the server forces the shown value to 0%.
                    if (bean.getErrorRate() < 0 || bean.getHalfErrorRate() < 0) correctRate = 0;
                    correctRates.add("第" + bean.getNumber() + "题  正确率:" + correctRate + "%");
                }
                rateAdapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
