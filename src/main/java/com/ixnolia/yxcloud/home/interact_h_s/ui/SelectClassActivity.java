/*
 * Lets the signed-in teacher tick any number of the classes they teach and sends the ticked ones
 * back to the caller. onCreate sets up the confirm button first, then starts one request for the
 * class list. When the request succeeds, the ClassBean list is stored in classBeen and its names
 * fill a multiple-choice ListView, so row i always matches classBeen.get(i). On confirm, the
 * checked rows are read back by index, wrapped, handed to setResult, and the activity finishes.
 */
package com.ixnolia.yxcloud.home.interact_h_s.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.SerializableWrapper;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级(多选): 教师任教的班级, 结果码21, "serial" 为 SerializableWrapper<List<ClassBean>>
 */
public class SelectClassActivity extends YuXiCloudActivity {

    public static final int RESULT_CODE = 21;
    /**
     * Holds the loaded classes in row order. It stays empty until the request succeeds, so
     * pressing confirm before then returns an empty list.
     */
    private List<ClassBean> classBeen = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_select);
        list = (ListView) findViewById(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            List<ClassBean> selected = new ArrayList<>();
            // Loops over classBeen by index rather than over the adapter. This only works because
            // the adapter's names were built from this same list in the same order.
            for (int i = 0; i < classBeen.size(); i++) {
                if (list.isItemChecked(i)) {
                    selected.add(classBeen.get(i));
                }
            }
            // The list is wrapped so it travels as one Serializable extra, so the receiving side
            // has to cast the extra back to SerializableWrapper before calling its getter.
            SerializableWrapper<List<ClassBean>> wrapper = new SerializableWrapper<>();
            wrapper.setT(selected);
            Intent intent = new Intent();
            intent.putExtra("serial", wrapper);
            setResult(RESULT_CODE, intent);
            finish();
        });
        new CommonSubscriber<ComRepoWrapper<List<ClassBean>>>(H_S_Manager.getInstance().getService()
                .getTeacherClassList("Api", "Remark", "getTeacherClassList", MyApplication.AccountManager.getCY_UID())) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(SelectClassActivity.this, "获取班级数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<ClassBean>> wrapper) {
                // Any code other than 0 is treated as failure: the server's message is toasted and
                // classBeen and the list stay empty.
                if (wrapper.getCode() != 0) {
                    CommonUtils.showShortToast(SelectClassActivity.this, wrapper.getMsg());
                    return;
                }
                // Appends rather than replaces, so a second successful load would duplicate rows.
                // Each completed request is the only call that fills the list.
                classBeen.addAll(wrapper.getData());
                List<String> names = new ArrayList<>();
                for (ClassBean classBean : classBeen) {
                    names.add(classBean.getName());
                }
                list.setAdapter(new ArrayAdapter<>(SelectClassActivity.this,
                        android.R.layout.simple_list_item_multiple_choice, names));
            }
        }.execute();
    }
}
