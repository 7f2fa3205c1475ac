/*
 * Lets the user pick a subject, grade, textbook version and lesson count, then asks the pre-lesson
 * service to create that lesson. When the view is created, grades and subjects are fetched and the
 * first of each is preselected. Each time both a grade and a subject are chosen, the textbook
 * versions for that pair are fetched. Each picker stores a list position in a selection field, and
 * saving reads those positions back from the three lists. On a successful save, this fragment is
 * posted on the EventBus and the host activity finishes shortly after.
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
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LessonsCreatorFrag extends Fragment {

    /**
     * Shown in the textbook field, in red, when the chosen grade and subject yield no textbook
     * versions.
     */
    private static final String NO_MATCH_BOOKS = "没有对应的教材!";

    public static final int TAG_KEY=0;

    /**
     * Lesson count shown before the user picks one; also the starting value of
     * currentSelectLessonCountIndex.
     */
    private final int DEFAULT_LESSON_COUNT = 0;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;

    /**
     * Inner result message the server returns when the lesson already exists; doSaveLesson
     * compares against it to show an alert instead of reporting success.
     */
    private static final String MSG_COURSE_EXIST = "lesson.exist";

    @BindView(R.id.tv_lessons_subject)
    TextView tvLessonsSubject;
    @BindView(R.id.tv_lessons_grade)
    TextView tvLessonsGrade;
    @BindView(R.id.tv_lessons_books)
    TextView tvLessonsBooks;
    @BindView(R.id.tv_lessons_time)
    TextView tvLessonsTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Selection fields hold positions in the matching lists; -1 means nothing is selected yet. The
     * pickers and the two loaders set them, and doSaveLesson reads them.
     */
    private int currentSelectSubjectIndex = -1;
    private int currentSelectGradeIndex = -1;
    private int currentSelectBookIndex = -1;
    /**
     * Unlike the others, this is the lesson count itself and not a list position, because the time
     * picker's entry at position i is the string of i.
     */
    private int currentSelectLessonCountIndex = DEFAULT_LESSON_COUNT;

    /**
     * Grade and subject lists are refilled by getGradeAndSubjectList. The key is the code sent to
     * the server and the value is the name shown in the pickers.
     */
    private List<ItemBean> gradesList = new ArrayList<>();
    private List<ItemBean> subjectsList = new ArrayList<>();
    /**
     * Refilled by getBookVersionList and emptied at the start of each fetch, so it stays empty
     * while a request is in flight or after a failed one.
     */
    private List<BookVersionBean.BookVersionListBean> bookVersionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and then binds the ButterKnife fields, so the @BindView text
        // views are usable only after this returns.
        View rootView = View.inflate(getActivity(), R.layout.frag_lessons_creator, null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog and service must exist before getGradeAndSubjectList runs, because that
        // method starts the dialog and issues the request at once.
        loadingDialog = new LoadingDialog(getActivity());

        service = PreLesson_Manager.getInstance().getService();
        getGradeAndSubjectList();


    }

    //----------------选择学科------------------
    @OnClick(R.id.tv_lessons_subject)
    public void onLessonsSubjectClick() {
        // With no subjects loaded, the picker would have nothing to show, so a toast is shown
        // instead.
        if (subjectsList.size()<1) {
            Toast.makeText(getActivity(),"无学科数据!", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] arrayItem = new String[subjectsList.size()];
        for (int i = 0; i < subjectsList.size() ; i++) {
            arrayItem[i] = subjectsList.get(i).getValue();
        }
        new WheelSelectDialog(getActivity(),arrayItem){
            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                // The stored position is the dialog's selectedIndex minus one; for example, a
                // reported 1 maps to list position 0.
                currentSelectSubjectIndex = selectedIndex - 1;
                tvLessonsSubject.setText(item);
                // Textbook versions depend on both grade and subject, so they are fetched only
                // once a grade is also selected.
                if (currentSelectGradeIndex < 0) return;
                ItemBean subjectBean = subjectsList.get(currentSelectSubjectIndex);
                ItemBean gradeBean = gradesList.get(currentSelectGradeIndex);
                getBookVersionList(gradeBean.getKey(),subjectBean.getKey());
            }
        }.show();
    }

    //----------------选择年级------------------
    @OnClick(R.id.tv_lessons_grade)
    public void onLessonsGradeClick() {

        if (gradesList.size()<1) {
            Toast.makeText(getActivity(),"无年级数据!", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] arrayItem = new String[gradesList.size()];
        for (int i = 0; i < gradesList.size() ; i++) {
            arrayItem[i] = gradesList.get(i).getValue();
        }
        new WheelSelectDialog(getActivity(),arrayItem){
            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                currentSelectGradeIndex = selectedIndex - 1;
                tvLessonsGrade.setText(item);
                // Mirror of the subject picker: fetch textbooks only when a subject is already
                // selected.
                if (currentSelectSubjectIndex < 0) return;
                ItemBean subjectBean = subjectsList.get(currentSelectSubjectIndex);
                ItemBean gradeBean = gradesList.get(currentSelectGradeIndex);
                getBookVersionList(gradeBean.getKey(),subjectBean.getKey());
            }
        }.show();
    }

    //------------选择板本 ------------
    @OnClick(R.id.tv_lessons_books)
    public void onLessonsBooksClick() {

        if (bookVersionList.size()<1) {
            Toast.makeText(getActivity(),"无教材数据!", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] arrayItem = new String[bookVersionList.size()];
        for (int i = 0; i < bookVersionList.size() ; i++) {
            arrayItem[i] = bookVersionList.get(i).getName();
        }
        new WheelSelectDialog(getActivity(),arrayItem){
            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                // Only the position changes here; the book's name and code are read from
                // bookVersionList when saving.
                currentSelectBookIndex = selectedIndex - 1;
                tvLessonsBooks.setText(item);
            }
        }.show();
    }


    @OnClick(R.id.tv_lessons_time)
    public void onLessonsTimeClick() {
        // Builds the entries "0" through "10". Because entry i is the string of i, the stored
        // position equals the chosen count; for example, picking "4" stores 4.
        String[] arrayItem = new String[11];
        for (int i = 0; i < 11 ; i++) {
            arrayItem[i] = String.valueOf(i);
        }

        new WheelSelectDialog(getActivity(),arrayItem){
            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                // The same minus-one offset as the other pickers, so the stored value lines up
                // with the array position and therefore with the number shown.
                currentSelectLessonCountIndex = selectedIndex - 1;
                tvLessonsTime.setText(item);
            }
        }.show();

    }


    /**
     * 获取所有的学科和对应的所有年级
     */

    public void getGradeAndSubjectList(){
        // Clearing first keeps a reload from appending duplicates to entries from an earlier
        // response.
        gradesList.clear();
        subjectsList.clear();

        loadingDialog.loadingStart("加载学科年级信息...");
        Observable<ResponseBody> gradeAndSubjectListObservable = service.getGradeAndSubjectList("mobilelesson.service", "getGradeAndSubjectList", MyApplication.AccountManager.getCY_UID());
        new CommonSubscriber<ResponseBody>(gradeAndSubjectListObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {

                try {
                    // The body is read as raw JSON. Grades and subjects arrive as objects that map
                    // codes to names, and only code 0 counts as success.
                    JSONObject object = new JSONObject(responseBody.string());
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 0) {
                        JSONObject dataObj = object.optJSONObject("data");
                        JSONObject gradesObj = dataObj.optJSONObject("grades");
                        JSONObject subjectsObj = dataObj.optJSONObject("subjects");

                        Gson gson = new Gson();
                        // Gson turns each object into a map. The lists are filled in the map's
                        // iteration order, which sets both the picker order and which entry
                        // becomes the default.
                        Map<String,String> gradesMap = gson.fromJson(gradesObj.toString(),new TypeToken<Map<String,String>>(){}.getType());
                        Map<String,String> subjectsMap = gson.fromJson(subjectsObj.toString(),new TypeToken<Map<String,String>>(){}.getType());

                        for (Map.Entry<String,String> temp:gradesMap.entrySet()){
                            String gradeCode = temp.getKey();
                            String gradeName = temp.getValue();

                            ItemBean itemBean=new ItemBean();
                            itemBean.setKey(gradeCode);
                            itemBean.setValue(gradeName);
                            gradesList.add(itemBean);
                        }

                        for (Map.Entry<String,String> temp:subjectsMap.entrySet()){
                            String subjectsCode = temp.getKey();
                            String subjectsName = temp.getValue();


                            ItemBean itemBean=new ItemBean();
                            itemBean.setKey(subjectsCode);
                            itemBean.setValue(subjectsName);

                            subjectsList.add(itemBean);

                        }

                        // Resets the displayed lesson count to the default whenever the lists load
                        // successfully.
                        tvLessonsTime.setText(String.valueOf(DEFAULT_LESSON_COUNT));

                        ItemBean firstGradeItemBean=null;
                        // Preselects the first grade so the user can save without opening the
                        // grade picker; an empty list leaves the field unchanged.
                        if (gradesList.size()>0) {
                            firstGradeItemBean = gradesList.get(0);
                            currentSelectGradeIndex = 0;
                            tvLessonsGrade.setText(firstGradeItemBean.getValue());
                        }

                        ItemBean firstSubjectItemBean=null;

                        if (subjectsList.size()>0) {
                            firstSubjectItemBean = subjectsList.get(0);
                            currentSelectSubjectIndex = 0;
                            tvLessonsSubject.setText(firstSubjectItemBean.getValue());
                        }

                        loadingDialog.loadingComplete("学科年级信息加载成功!");

                        // Textbooks are fetched only when both lists supplied a default at
                        // position 0; otherwise the textbook field shows the red no-match text.
                        if (currentSelectGradeIndex==0&&currentSelectSubjectIndex==0){
                            getBookVersionList(firstGradeItemBean.getKey(),firstSubjectItemBean.getKey());
                        }else {
                            tvLessonsBooks.setText(NO_MATCH_BOOKS);
                            tvLessonsBooks.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorRed));
                        }

                    }else {
                        // A nonzero code reports the server's message; JSON or read failures below
                        // are only printed.
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 获取对应的学科 以及年级下的所有教材
     */
    public void getBookVersionList(String grade, String subject){
        // Clearing before the request makes the textbook picker and doSaveLesson see an empty list
        // until the response arrives.
        bookVersionList.clear();
        loadingDialog.loadingStart("加载教材信息...");
        // Unlike the grade request, this response is deserialized into a wrapper that exposes
        // code, msg and data directly.
        Observable<ComRepoWrapper<BookVersionBean>> bookVersionListObservable = service.getBookVersionList("mobilelesson.service", "getBookVersionList", MyApplication.AccountManager.getCY_UID(), grade, subject);

        new CommonSubscriber<ComRepoWrapper<BookVersionBean>>(bookVersionListObservable){

            @Override
            protected void errorCallBack(Throwable e) {

                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<BookVersionBean> bookVersionBeanComRepoWrapper) {

                int code = bookVersionBeanComRepoWrapper.getCode();
                String msg = bookVersionBeanComRepoWrapper.getMsg();

                if (code==0){
                    BookVersionBean bookVersionBean = bookVersionBeanComRepoWrapper.getData();
                    // The first returned version becomes the default and is shown in deep blue; an
                    // empty result shows the red no-match text instead.
                    bookVersionList.addAll(bookVersionBean.getBookVersionList());
                    if (bookVersionList.size()>0){
                        String name = bookVersionList.get(0).getName();
                        tvLessonsBooks.setText(name);
                        tvLessonsBooks.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorDeepBlue));
                        currentSelectBookIndex = 0;

                    }else {
                        tvLessonsBooks.setText(NO_MATCH_BOOKS);
                        tvLessonsBooks.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorRed));
                    }

                    loadingDialog.loadingComplete("教材信息加载完毕!");

                }else {
                    loadingDialog.loadingError(msg);
                }

            }
        }.execute();

    }


    /**
     * Validates, then sends the selected subject key, grade key, book name and code, and lesson
     * count. An existing lesson shows an alert and keeps the screen open; success notifies
     * subscribers and closes the activity.
     */
    public void doSaveLesson(){
        if (subjectsList.size()<1){
            Toast.makeText(getActivity(), "没有学科数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (gradesList.size()<1){
            Toast.makeText(getActivity(), "没有年级数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty textbook list covers both a pending textbook fetch and a grade and subject pair
        // with no books.
        if (bookVersionList.size()<1){
            Toast.makeText(getActivity(), "没有对应的教材数据！", Toast.LENGTH_SHORT).show();
            return;
        }


        loadingDialog.loadingStart("创建课程...");
        //开始创建课程
        ItemBean currentSubjectBean = subjectsList.get(currentSelectSubjectIndex);
        ItemBean currentGradeBean = gradesList.get(currentSelectGradeIndex);
        // The three selection positions are used as indexes without further checks, so they must
        // point into the lists validated above.
        BookVersionBean.BookVersionListBean bookVersionListBean = bookVersionList.get(currentSelectBookIndex);

        // The lesson count is sent as a string of the stored value, which equals the picked
        // number.
        Observable<ResponseBody> doSaveLessonObservable = service.doSaveLesson("mobilelesson.service", "doSaveLesson", MyApplication.AccountManager.getCY_UID(), currentSubjectBean.getKey(), currentGradeBean.getKey(), bookVersionListBean.getName(), bookVersionListBean.getCode(), String.valueOf(currentSelectLessonCountIndex));

        new CommonSubscriber<ResponseBody>(doSaveLessonObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("保存数据出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {

                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code==0){
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        // Even with an outer code of 0, the lesson may not have been created; the
                        // inner result message says whether it already exists.
                        JSONObject result = dataObj.optJSONObject("result");
                        String msgInner = result.optString("msg");

                        if (MSG_COURSE_EXIST.equals(msgInner)){
                            // The loading dialog is dismissed before the alert, and the method
                            // returns so that no success event is posted.
                            loadingDialog.dismiss();


                            new SweetAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE).setTitleText("提示")
                                    .setContentText("该课程已经存在，不能重复创建!").show();
                            return;
                        }

                        // Posts this fragment instance as the event; subscribers receive the
                        // fragment object itself.
                        EventBus.getDefault().post(LessonsCreatorFrag.this);
                        loadingDialog.loadingComplete("创建课程成功!");

                        // Waits 800 ms so the completion message can be seen. It then finishes
                        // only if the fragment is still attached, since getActivity() returns null
                        // after detachment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) getActivity().finish();
                            }
                        },800);


                    }else {
                        loadingDialog.loadingError(msg);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }


            }
        }.execute();




    }


    @OnClick(R.id.tv_confirm)
    public void onClickConfirm() {
        doSaveLesson();
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        // Closes the hosting activity without saving anything.
        getActivity().finish();
    }


    /**
     * Pairs a server code (key) with its display name (value) for grades and subjects.
     */
    class ItemBean{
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


}
