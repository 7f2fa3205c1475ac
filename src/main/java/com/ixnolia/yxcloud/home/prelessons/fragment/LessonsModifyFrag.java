/*
 * Lets the user edit an existing lesson's subject, grade, textbook and lesson hours, then save the
 * changes to the server. The lesson being edited arrives as a fragment argument. Once the view
 * exists, the grade and subject lists are fetched and the lesson's current values are preselected.
 * That load then triggers a textbook fetch for the chosen grade and subject. Wheel dialogs change
 * the selections, and picking a new subject or grade refetches the textbooks. Saving reads the
 * shared selection indexes into the lists, sends the modify request, and on success broadcasts
 * this fragment on EventBus and closes the hosting activity.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.BookVersionBean;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LessonsModifyFrag extends Fragment {
    /**
     * Inner result message the server returns when the modified lesson would duplicate an existing
     * one; doSaveLesson compares it with data.result.msg.
     */
    private static final String MSG_COURSE_EXIST = "lesson.exist";
    public static final int TAG_KEY = 5;
    @BindView(R.id.tv_header_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_lessons_subject)
    TextView tvLessonsSubject;
    @BindView(R.id.tv_lessons_grade)
    TextView tvLessonsGrade;
    @BindView(R.id.tv_lessons_books)
    TextView tvLessonsBooks;
    @BindView(R.id.tv_lessons_time)
    TextView tvLessonsTime;
    /**
     * Created in onViewCreated; every network call reports start, success and error through it, so
     * no request may run before onViewCreated.
     */
    private LoadingDialog loadingDialog;
    /**
     * Starting lesson-hours value until the server-provided hours of the edited lesson are applied
     * in getGradeAndSubjectList.
     */
    private final int DEFAULT_LESSON_COUNT = 0;
    /**
     * Selection indexes are positions in the matching lists, with -1 meaning nothing is chosen
     * yet. doSaveLesson reads them directly, so they must point inside the lists when saving.
     */
    private int currentSelectSubjectIndex = -1;
    private int currentSelectGradeIndex = -1;
    private int currentSelectBookIndex = -1;
    private int currentSelectLessonCountIndex = DEFAULT_LESSON_COUNT;
    private List<ItemBean> gradesList = new ArrayList<>();
    private List<ItemBean> subjectsList = new ArrayList<>();
    private List<BookVersionBean.BookVersionListBean> bookVersionList = new ArrayList<>();
    /**
     * Obtained from PreLesson_Manager in onViewCreated; used by all three requests.
     */
    private PreLesson_Service service;
    /**
     * The lesson being edited, read from the arguments in onCreate; it supplies the id, the
     * default grade, subject and book code, and the lesson hours.
     */
    private LessonListBean lessonListBean;
    /**
     * True until the first successful textbook response. Only that response restores the edited
     * lesson's own book; later responses, caused by a subject or grade change, select the first
     * book instead.
     */
    private boolean isFirstComing = true;
    private static final String NO_MATCH_BOOKS = "没有对应的教材!";

    /**
     * Code/display-name pair for one grade or subject: key is the server code sent on save, value
     * is the label shown in the wheel.
     */
    class ItemBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the LessonListBean under "tag"; without arguments getArguments()
        // returns null and this line throws.
        lessonListBean = (LessonListBean) getArguments().getSerializable("tag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound by ButterKnife so the @BindView fields and
        // @OnClick handlers refer to this layout.
        View rootView = View.inflate(getActivity(), R.layout.frag_lessons_creator, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with lesson creation, so the title and confirm label are changed
        // here for edit mode.
        tvTopTitle.setText("修改课程");
        tvConfirm.setText("保存");
        loadingDialog = new LoadingDialog(getActivity());
        service = PreLesson_Manager.getInstance().getService();
        // Runs last because it uses both loadingDialog and service, which are set just above.
        getGradeAndSubjectList();
    }

    @OnClick(R.id.tv_lessons_subject)
    public void onLessonsSubjectClick() {
        // The list stays empty until getGradeAndSubjectList succeeds, so this guards clicks made
        // before or after a failed load.
        if (subjectsList.size() < 1) {
            Toast.makeText(getActivity(), "无学科数据!", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] arrayItem = new String[subjectsList.size()];
        for (int i = 0; i < subjectsList.size(); i++) {
            arrayItem[i] = subjectsList.get(i).getValue();
        }
        WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(getActivity(), arrayItem) {
            @Override
            protected void onSelectListener(int selectIndex, String item) {
                // The stored position is selectIndex minus one; for example a selectIndex of 3
                // maps to subjectsList.get(2) when the books are requested or the lesson is saved.
                currentSelectSubjectIndex = selectIndex - 1;
                tvLessonsSubject.setText(item);
                // Books depend on both subject and grade, so nothing is fetched until a grade
                // position exists; once both exist, the book list is replaced for the new pair.
                if (currentSelectGradeIndex < 0) {
                    return;
                }
                ItemBean subjectBean = subjectsList.get(currentSelectSubjectIndex);
                ItemBean gradeBean = gradesList.get(currentSelectGradeIndex);
                getBookVersionList(gradeBean.getKey(), subjectBean.getKey());
            }
        };
        wheelSelectDialog.show();
    }

    @OnClick(R.id.tv_lessons_grade)
    public void onLessonsGradeClick() {
        if (gradesList.size() < 1) {
            Toast.makeText(getActivity(), "无年级数据!", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] arrayItem = new String[gradesList.size()];
        for (int i = 0; i < gradesList.size(); i++) {
            arrayItem[i] = gradesList.get(i).getValue();
        }
        WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(getActivity(), arrayItem) {
            @Override
            protected void onSelectListener(int selectIndex, String item) {
                // Same shift as for subjects: selectIndex minus one becomes the position used in
                // gradesList.
                currentSelectGradeIndex = selectIndex - 1;
                tvLessonsGrade.setText(item);
                // Mirrors the subject handler: the book list is reloaded only when a subject
                // position is also set.
                if (currentSelectSubjectIndex < 0) {
                    return;
                }
                ItemBean subjectBean = subjectsList.get(currentSelectSubjectIndex);
                ItemBean gradeBean = gradesList.get(currentSelectGradeIndex);
                getBookVersionList(gradeBean.getKey(), subjectBean.getKey());
            }
        };
        wheelSelectDialog.show();
    }

    @OnClick(R.id.tv_lessons_books)
    public void onLessonsBooksClick() {
        if (bookVersionList.size() < 1) {
            Toast.makeText(getActivity(), "无教材数据!", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] arrayItem = new String[bookVersionList.size()];
        for (int i = 0; i < bookVersionList.size(); i++) {
            arrayItem[i] = bookVersionList.get(i).getName();
        }
        WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(getActivity(), arrayItem) {
            @Override
            protected void onSelectListener(int selectIndex, String item) {
                // Only the position changes here; the book's name and code are looked up from
                // bookVersionList at save time.
                currentSelectBookIndex = selectIndex - 1;
                tvLessonsBooks.setText(item);
            }
        };
        wheelSelectDialog.show();
    }

    @OnClick(R.id.tv_lessons_time)
    public void onLessonsTimeClick() {
        // Offers the eleven values "0" through "10" as lesson hours.
        String[] arrayItem = new String[11];
        for (int i = 0; i < 11; i++) {
            arrayItem[i] = String.valueOf(i);
        }
        WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(getActivity(), arrayItem) {
            @Override
            protected void onSelectListener(int selectIndex, String item) {
                // The stored value is selectIndex minus one and is sent unchanged as the lesson
                // hours in doSaveLesson, while the label shows the picked text.
                currentSelectLessonCountIndex = selectIndex - 1;
                tvLessonsTime.setText(item);
            }
        };
        wheelSelectDialog.show();
    }

    public void getGradeAndSubjectList() {
        // Both lists are cleared before the request, so a reload never appends duplicates; the
        // selection indexes are not reset here.
        gradesList.clear();
        subjectsList.clear();
        loadingDialog.loadingStart("加载学科年级信息...");
        Observable<ResponseBody> gradeAndSubjectListObservable = service.getGradeAndSubjectList("mobilelesson.service", "getGradeAndSubjectList", MyApplication.AccountManager.getCY_UID());
        new CommonSubscriber<ResponseBody>(gradeAndSubjectListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is parsed by hand: code 0 means success, and data holds two JSON
                    // objects mapping codes to display names, "grades" and "subjects".
                    JSONObject response = new JSONObject(responseBody.string());
                    int code = response.optInt("code");
                    String msg = response.optString("msg");
                    if (code == 0) {
                        JSONObject data = response.optJSONObject("data");
                        JSONObject grades = data.optJSONObject("grades");
                        JSONObject subjects = data.optJSONObject("subjects");
                        Gson gson = new Gson();
                        // Each object is turned into a code-to-name map through Gson so its
                        // entries can be walked in order.
                        Map<String, String> gradesMap = gson.fromJson(grades.toString(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        Map<String, String> subjectsMap = gson.fromJson(subjects.toString(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        String defaultGrade = lessonListBean.getGrade();
                        // i counts entries in iteration order, matching the order in which
                        // ItemBeans are added, so the index recorded for the lesson's grade equals
                        // its position in gradesList. If no code matches, currentSelectGradeIndex
                        // keeps its earlier value.
                        int i = 0;
                        Set<Map.Entry<String, String>> gradesEntries = gradesMap.entrySet();
                        for (Map.Entry<String, String> entry : gradesEntries) {
                            String gradeCode = entry.getKey();
                            if (defaultGrade.equals(gradeCode)) {
                                currentSelectGradeIndex = i;
                            }
                            String gradeName = entry.getValue();
                            ItemBean itemBean = new ItemBean();
                            itemBean.setKey(gradeCode);
                            itemBean.setValue(gradeName);
                            gradesList.add(itemBean);
                            i++;
                        }
                        // Same walk for subjects, recording the position whose code equals the
                        // lesson's subject.
                        String defaultSubject = lessonListBean.getSubject();
                        i = 0;
                        Set<Map.Entry<String, String>> subjectsEntries = subjectsMap.entrySet();
                        for (Map.Entry<String, String> entry : subjectsEntries) {
                            String subjectsCode = entry.getKey();
                            if (defaultSubject.equals(subjectsCode)) {
                                currentSelectSubjectIndex = i;
                            }
                            String subjectsName = entry.getValue();
                            ItemBean itemBean = new ItemBean();
                            itemBean.setKey(subjectsCode);
                            itemBean.setValue(subjectsName);
                            subjectsList.add(itemBean);
                            i++;
                        }
                        // The lesson's stored hours go straight into the lesson-count field and
                        // its label, replacing DEFAULT_LESSON_COUNT.
                        i = lessonListBean.getLessonHours();
                        LessonsModifyFrag.this.currentSelectLessonCountIndex = i;
                        LessonsModifyFrag.this.tvLessonsTime.setText(String.valueOf(i));
                        // Labels are looked up by code in the maps rather than through the
                        // indexes; a code missing from the map yields a null name.
                        String gradeName = gradesMap.get(defaultGrade);
                        String subjectName = subjectsMap.get(defaultSubject);
                        tvLessonsGrade.setText(gradeName);
                        tvLessonsSubject.setText(subjectName);
                        loadingDialog.loadingComplete("学科年级信息加载成功!");
                        // Chains the textbook request for the lesson's own grade and subject; with
                        // isFirstComing still true, that response preselects the lesson's book.
                        getBookVersionList(defaultGrade, defaultSubject);
                    } else {
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException | IOException e) {
                    // A body that cannot be read or parsed is only printed; the loading dialog is
                    // not switched to an error state on this path.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    public void getBookVersionList(String grade, String subject) {
        // Cleared before the request, so the old books are gone while the new ones load and the
        // books-click guard refuses an empty list.
        bookVersionList.clear();
        loadingDialog.loadingStart("加载教材信息...");
        Observable<ComRepoWrapper<BookVersionBean>> bookVersionListObservable = service.getBookVersionList("mobilelesson.service", "getBookVersionList", MyApplication.AccountManager.getCY_UID(), grade, subject);
        new CommonSubscriber<ComRepoWrapper<BookVersionBean>>(bookVersionListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("获取数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<BookVersionBean> bookVersionBeanComRepoWrapper) {
                // Unlike the other calls, this response arrives already typed as a ComRepoWrapper,
                // so code, msg and data are read through getters.
                int code = bookVersionBeanComRepoWrapper.getCode();
                String msg = bookVersionBeanComRepoWrapper.getMsg();
                if (code == 0) {
                    BookVersionBean bookVersionBean = bookVersionBeanComRepoWrapper.getData();
                    bookVersionList.addAll(bookVersionBean.getBookVersionList());
                    if (bookVersionList.size() > 0) {
                        if (isFirstComing) {
                            // On the first load the first book is shown as a fallback, then the
                            // list is scanned for the book whose code equals the lesson's
                            // bookCode; the first match replaces the fallback.
                            String bookCode = lessonListBean.getBookCode();
                            tvLessonsBooks.setText(bookVersionList.get(0).getName());
                            currentSelectBookIndex = 0;
                            for (int i = 0; i < bookVersionList.size(); i++) {
                                BookVersionBean.BookVersionListBean bookVersionListBean = bookVersionList.get(i);
                                String bookVersion = bookVersionListBean.getCode();
                                if (bookCode.equals(bookVersion)) {
                                    tvLessonsBooks.setText(bookVersionListBean.getName());
                                    currentSelectBookIndex = i;
                                    break;
                                }
                            }

                        } else {
                            // After a subject or grade change the lesson's old book may not apply,
                            // so the first book of the new list is selected.
                            String name = bookVersionList.get(0).getName();
                            tvLessonsBooks.setText(name);
                            currentSelectBookIndex = 0;
                        }
                        // Deep blue marks a valid book, while the red NO_MATCH_BOOKS text marks an
                        // empty list for this grade and subject.
                        tvLessonsBooks.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDeepBlue));
                    } else {
                        tvLessonsBooks.setText(NO_MATCH_BOOKS);
                        tvLessonsBooks.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorRed));
                    }
                    loadingDialog.loadingComplete("教材信息加载完毕!");
                    // Cleared only after a code-0 response; an error or a failed request leaves
                    // the next load still restoring the lesson's own book.
                    isFirstComing = false;
                } else {
                    loadingDialog.loadingError(msg);
                }
            }
        }.execute();
    }

    public void doSaveLesson() {
        // Each list must be non-empty before the positions below are used, but the indexes
        // themselves are not range-checked here.
        if (subjectsList.size() < 1) {
            Toast.makeText(getActivity(), "没有学科数据！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (gradesList.size() < 1) {
            Toast.makeText(getActivity(), "没有年级数据！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (bookVersionList.size() < 1) {
            Toast.makeText(getActivity(), "没有对应的教材数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.loadingStart("修改课程...");
        ItemBean currentSubjectBean = subjectsList.get(currentSelectSubjectIndex);
        ItemBean currentGradeBean = gradesList.get(currentSelectGradeIndex);
        BookVersionBean.BookVersionListBean bookVersionListBean = bookVersionList.get(currentSelectBookIndex);
        // Sends the lesson id, subject code, grade code, book name, book code and lesson hours as
        // strings, all taken from the current selections.
        Observable<ResponseBody> doSaveLessonObservable = service.doModifyLesson("mobilelesson.service", "doModifyLesson", MyApplication.AccountManager.getCY_UID(),
                String.valueOf(lessonListBean.getId()),
                currentSubjectBean.getKey(), currentGradeBean.getKey(), bookVersionListBean.getName(),
                bookVersionListBean.getCode(), String.valueOf(currentSelectLessonCountIndex));
        new CommonSubscriber<ResponseBody>(doSaveLessonObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("修改出错！");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code == 0) {
                        // A code of 0 alone does not mean success: data.result.msg may still
                        // report that an identical lesson already exists.
                        JSONObject data = repo.optJSONObject("data");
                        JSONObject result = data.optJSONObject("result");
                        String msgInner = result.optString("msg");
                        // In the duplicate case the loading dialog is closed and an error alert is
                        // shown, leaving the user on the form to change the values.
                        if (MSG_COURSE_EXIST.equals(msgInner)) {
                            loadingDialog.dismiss();
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("提示").setContentText("该课程已经存在!").show();
                        } else {
                            // Posts this fragment instance as the event so EventBus subscribers
                            // learn that a lesson was modified.
                            EventBus.getDefault().post(LessonsModifyFrag.this);
                            loadingDialog.loadingComplete("修改课程成功!");
                            // The activity is closed 800 ms later so the success message can be
                            // seen, and only if the fragment is still attached by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) getActivity().finish();
                                }
                            }, 800);
                        }
                    } else {
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException | IOException e) {
                    // As in the grade and subject load, parse failures are only printed.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @OnClick(R.id.tv_confirm)
    public void onClickConfirm() {
        // The confirm label reads "保存" (save) in edit mode and runs the save flow.
        doSaveLesson();
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        // Closes the hosting activity without saving anything.
        getActivity().finish();
    }
}
