/*
 * Lets the teacher tick students from every class they teach, with earlier picks already ticked.
 * One chained request builds the list: it fetches the class list, splits it into single classes,
 * fetches each class's students in turn, converts them with toSelectStudents, and merges all parts
 * into one list. When that completes, the rows are filled and any student whose id matches a
 * previous pick is checked. Confirm returns the checked rows.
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
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.SelectStudentsBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.StudentBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 选择学生(多选): 教师任教班级的学生, "tag" 为已选的学生, 结果码22, "serial" 为 ArrayList<SelectStudentsBean>
 */
public class SelectStudentsActivity extends YuXiCloudActivity {

    public static final int RESULT_CODE = 22;
    /**
     * Students of all classes, grouped by class in the order the classes arrived. Row i of the
     * list is studentsBeen.get(i).
     */
    private ArrayList<SelectStudentsBean> studentsBeen = new ArrayList<>();
    private ListView list;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_select);
        // Read before loading starts, but only used in completedCallBack to re-check rows after
        // the adapter is set.
        final List<SelectStudentsBean> selectedBeen = (List<SelectStudentsBean>) getIntent().getSerializableExtra("tag");
        list = (ListView) findViewById(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ArrayList<SelectStudentsBean> selected = new ArrayList<>();
            for (int i = 0; i < studentsBeen.size(); i++) {
                if (list.isItemChecked(i)) {
                    selected.add(studentsBeen.get(i));
                }
            }
            Intent intent = new Intent();
            // ArrayList is itself Serializable, so the selection is put in directly without the
            // wrapper that the class picker uses.
            intent.putExtra("serial", selected);
            setResult(RESULT_CODE, intent);
            finish();
        });

        // 班级列表 -> 每个班的学生
        final H_S_Service service = H_S_Manager.getInstance().getService();
        final String cyuid = MyApplication.AccountManager.getCY_UID();
        // flatMapIterable emits each ClassBean of the response data. concatMap fetches one class's
        // students only after the previous class finished, which keeps rows grouped by class.
        // reduce folds every part into a single ArrayList and emits it once at the end. If any one
        // request fails, the whole chain fails and errorCallBack runs.
        Observable<List<SelectStudentsBean>> observable = service.getTeacherClassList("Api", "Remark", "getTeacherClassList", cyuid)
                .flatMapIterable(ComRepoWrapper::getData)
                .concatMap(classBean -> service.getStudents("Api", "Clazz", "getStudentGrowupRecord", cyuid,
                        classBean.getId(), "1", String.valueOf(Integer.MAX_VALUE))
                        .map(wrapper -> toSelectStudents(classBean, wrapper.getData())))
                .reduce(new ArrayList<SelectStudentsBean>(), (all, part) -> {
                    all.addAll(part);
                    return all;
                });
        new CommonSubscriber<List<SelectStudentsBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(SelectStudentsActivity.this, "获取学生数据出错!");
            }

            @Override
            protected void completedCallBack(List<SelectStudentsBean> selectStudentsBeen) {
                studentsBeen.addAll(selectStudentsBeen);
                List<String> names = new ArrayList<>();
                for (SelectStudentsBean bean : studentsBeen) {
                    names.add(bean.getStudentName());
                }
                list.setAdapter(new ArrayAdapter<>(SelectStudentsActivity.this,
                        android.R.layout.simple_list_item_multiple_choice, names));
                // Matches by student id string because the loaded beans are new objects. A student
                // id found in two classes checks both rows. The cost is rows times previous picks,
                // e.g. 40 rows and 5 picks make 200 comparisons.
                for (int i = 0; i < studentsBeen.size(); i++) {
                    for (SelectStudentsBean selected : selectedBeen) {
                        if (selected.getStudentId().equals(studentsBeen.get(i).getStudentId())) {
                            list.setItemChecked(i, true);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Makes one SelectStudentsBean per entry of getStuList(), copying the student's id and user
     * name. It sets classId from the ClassBean this request was made for. An empty student list
     * gives an empty result.
     */
    private static List<SelectStudentsBean> toSelectStudents(ClassBean classBean, StudentBean studentBean) {
        List<SelectStudentsBean> students = new ArrayList<>();
        for (StudentBean.StuListBean stuListBean : studentBean.getStuList()) {
            SelectStudentsBean bean = new SelectStudentsBean();
            bean.setStudentId(stuListBean.getId());
            bean.setStudentName(stuListBean.getUserName());
            bean.setClassId(classBean.getId());
            students.add(bean);
        }
        return students;
    }
}
