/*
 * Lets the user type a comment template and saves it through H_S_Manager's service under the
 * current account id. An empty entry only shows a toast. On success a Tag with TAG_REFRESH is
 * posted on EventBus and the hosting activity is finished, while a non-zero code shows the
 * server's message.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加评语模板, 成功后通知模板列表刷新
 */
public class AddTemplateFrag extends Fragment {

    public static final int TAG_KEY = 102769837;
    /**
     * Key of the Tag posted after a successful add, for whichever list subscribes to it.
     */
    public static final int TAG_REFRESH = 102769838;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_template, null);
        final EditText etTemplate = (EditText) view.findViewById(R.id.et_template);
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            String template = etTemplate.getText().toString();
            // isEmpty rejects only empty text; whitespace-only input is still sent.
            if (TextUtils.isEmpty(template)) {
                CommonUtils.showShortToast(getActivity(), "模板内容不能为空!");
            } else {
                addCommentTemplates(template);
            }
        });
        return view;
    }

    private void addCommentTemplates(String template) {
        new CommonSubscriber<ComRepoWrapper<String>>(H_S_Manager.getInstance().getService().addCommentTemplates(
                "Api", "Template", "addCommentTemplates", template, MyApplication.AccountManager.getCY_UID())) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "添加模板失败!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<String> wrapper) {
                // Only code 0 counts as success. The event is posted before the activity check, so
                // subscribers refresh even if this fragment has already been detached.
                if (wrapper.getCode() == 0) {
                    Tag tag = new Tag();
                    tag.setKey(TAG_REFRESH);
                    EventBus.getDefault().post(tag);
                    // getActivity is null once the fragment is detached, which can happen before
                    // the request returns.
                    if (getActivity() != null) {
                        CommonUtils.showShortToast(getActivity(), "添加模板成功!");
                        getActivity().finish();
                    }
                } else if (getActivity() != null) {
                    CommonUtils.showShortToast(getActivity(), wrapper.getMsg());
                }
            }
        }.execute();
    }
}
