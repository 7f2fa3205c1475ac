/*
 * Shows one teaching reflection: the list entry arrives in the fragment arguments, and once the
 * view exists a request fetches its detail, fills the title and content views and adds a tappable
 * row per attachment that starts a download. onCreate must run before onViewCreated because the
 * request reads thinkBean's id and type. The loading dialog created in onViewCreated brackets the
 * request with a start message and then an error or completion message.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachReflectionCheckBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachThinkBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;

import rx.Observable;

/**
 * 查看教学反思: 教学内容、反思内容和附件(点击下载)
 */
public class CheckTeachReflectionFrag extends Fragment {
    /**
     * Value meant for a Tag's key, the way PreparedCourseListFrag uses
     * ModifyPrepareLessonFrag.TAG_KEY when it opens a screen.
     */
    public static final int TAG_KEY = 8;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.attachments_container)
    LinearLayout attachmentsContainer;

    private TeachThinkBean.ThinkListBean.DatalistBean thinkBean;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Tag under "tag" whose obj is a DatalistBean; a missing bundle
        // throws a NullPointerException and a different object type throws a ClassCastException.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        thinkBean = (TeachThinkBean.ThinkListBean.DatalistBean) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_check_teach_reflection, null);
        // Binding fills tvTitle, tvContent and attachmentsContainer, which the request callback
        // later writes to.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        // Started here rather than in onCreate, since the callback needs both the bound views and
        // the dialog.
        checkTeachThink();
    }

    public void checkTeachThink() {
        loadingDialog.loadingStart("加载教学反思...");
        // Both ids are sent as strings; an entry with id 12 and type 1 sends "12" and "1".
        Observable<ComRepoWrapper<TeachReflectionCheckBean>> observable = PreLesson_Manager.getInstance().getService()
                .checkTeachThink("mobilelesson.service", "checkTeachThink", String.valueOf(thinkBean.getId()), String.valueOf(thinkBean.getType()));
        new CommonSubscriber<ComRepoWrapper<TeachReflectionCheckBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachReflectionCheckBean> teachReflectionCheckBeanComRepoWrapper) {
                // A non-zero code means the server refused; its message goes to the dialog and
                // nothing is rendered.
                if (teachReflectionCheckBeanComRepoWrapper.getCode() != 0) {
                    loadingDialog.loadingError(teachReflectionCheckBeanComRepoWrapper.getMsg());
                    return;
                }
                TeachReflectionCheckBean data = teachReflectionCheckBeanComRepoWrapper.getData();
                tvTitle.setText(data.getThink().getTitle());
                tvContent.setText(data.getThink().getContent());
                // Rows are appended to whatever the container already holds, so each call adds
                // another full set.
                for (final TeachReflectionCheckBean.ThinkFileListBean fileBean : data.getThinkFileList()) {
                    View itemView = View.inflate(getActivity(), R.layout.item_prepare_file, null);
                    ((TextView) itemView.findViewById(R.id.tv_file_name)).setText(fileBean.getName());
                    // fileBean is final, so each row's listener downloads its own file by that
                    // row's name and URL.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.downLoadFile(getActivity(), fileBean.getName(), fileBean.getUrl());
                        }
                    });
                    attachmentsContainer.addView(itemView);
                }
                // Completion is reported only after every attachment row has been added.
                loadingDialog.loadingComplete("加载完成!");
            }
        }.execute();
    }
}
