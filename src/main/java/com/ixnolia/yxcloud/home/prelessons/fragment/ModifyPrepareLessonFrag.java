/*
 * Runs one lesson-preparation screen. It loads the lesson's hour slots and three lists of attached
 * files, lets the user check hours and save them as a new or changed preparation record, then
 * upload, download and delete teaching-plan, courseware and exercise files, and finally finish or
 * push the record to group preparation. The Tag argument read in onCreate sets the mode:
 * operateType chooses start, continue or modify, and a modifyTag of 0 makes the whole screen
 * read-only. loadData fills modifyPrepareLessonBean, which the save, upload and push requests
 * later read and update. inputType, set by the add buttons, routes picker results to the right
 * list container and is also sent to the server as the upload type.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.TimeUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareLessonBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareFileBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareFileBeanWrapper;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * 修改，开始备课
 */

public class ModifyPrepareLessonFrag extends Fragment implements ActionSheet.ActionSheetListener {

    /**
     * Media type given to the raw file body in uploadFile before ProgressRequestBody wraps it to
     * report progress.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Grid with one check box per lesson hour. getPeriods and disEnable walk its child views, so
     * child position i stands for lesson hour i + 1.
     */
    @BindView(R.id.gv_lesson_radios)
    ScrollGridView gvLessonRadios;
    @BindView(R.id.iv_add_teach_plan)
    ImageView ivAddTeachPlan;
    @BindView(R.id.iv_add_course_ware)
    ImageView ivAddCourseWare;
    @BindView(R.id.iv_add_course_exercises)
    ImageView ivAddCourseExercises;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Teaching-plan file rows (list type 2) are appended here, both from the initial list load and
     * after each successful upload; delete removes them again.
     */
    @BindView(R.id.teach_plan_container)
    LinearLayout teachPlanContainer;
    /**
     * Courseware file rows (list type 3), filled the same way as teachPlanContainer.
     */
    @BindView(R.id.course_ware_container)
    LinearLayout courseWareContainer;
    /**
     * Exercise file rows (list type 4), filled the same way as teachPlanContainer.
     */
    @BindView(R.id.course_exercises_container)
    LinearLayout courseExercisesContainer;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_lesson_title)
    TextView tvLessonTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned in onViewCreated. Every request method below uses it, so none of them may run
     * before the view has been created.
     */
    private PreLesson_Service service;
    // 用于修改备课的参数传递
    private ModifyPrepareTransferBean modifyPrepareTransferBean;
    /**
     * Key of the Tag posted on EventBus from onDestroy when the screen was not in read-only mode.
     */
    public static final int TAG_KEY = 11;
    /**
     * Shared by loadData, the save, modify and push requests and delete. Each flow calls
     * loadingStart and then either loadingComplete or loadingError with the server message.
     */
    private LoadingDialog loadingDialog;
    private RadiosAdapter radiosAdapter;
    /**
     * Backing list for RadiosAdapter. The constructor creates it so getCount returns 0 before any
     * data arrives. Entries are in ascending hour order because they are copied from a TreeMap.
     */
    private List<LessonHourBean> lessonHourBeen;
    /**
     * Taken from the Tag's attach object. A value of 0 turns on read-only detail mode in every
     * check below. It is compared through unboxing, so it must not be null.
     */
    private Integer modifyTag;
    /**
     * Server-side state of this preparation. It is null until the first request in loadData
     * succeeds. addPrepare later overwrites its code and prepareInfoId, and uploadFile and
     * doSaveAndSendJB send those values.
     */
    private ModifyPrepareLessonBean modifyPrepareLessonBean;
    /**
     * Request code passed to LocalFileActivity for a teaching-plan file; onActivityResult uploads
     * such results into teachPlanContainer.
     */
    public static final int REQUEST_CODE_TEACH_PLAN=112;
    /**
     * Request code for a courseware or exercise file from LocalFileActivity; onActivityResult then
     * uses inputType to choose the container.
     */
    public static final int REQUEST_CODE_COURSEWARE_EXERCISES=113;
    /**
     * Parsed from the transfer bean. 0, 1 and 2 pick the titles set in onViewCreated and the
     * action taken by onModifyClick.
     */
    private int operateType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        this.modifyPrepareTransferBean = (ModifyPrepareTransferBean) tag.getObj();
        this.modifyTag = (Integer) tag.getAttachObject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument plays no part in the layout.
        View rootView = View.inflate(getActivity(), R.layout.frag_modify_prepare_lesson, null);
        // Binds the @BindView fields and the @OnClick handlers. This has to happen before
        // onViewCreated touches any bound view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiosAdapter = new RadiosAdapter();
        gvLessonRadios.setAdapter(radiosAdapter);
        loadingDialog = new LoadingDialog(getActivity());
        service = PreLesson_Manager.getInstance().getService();

        // parseInt throws NumberFormatException on a non-numeric operate type. A number other than
        // 0, 1 or 2 keeps the layout's title and makes onModifyClick do nothing.
        operateType = Integer.parseInt(modifyPrepareTransferBean.getOperateType());
        if (operateType == 0) {
            tvTitle.setText("开始备课");
        } else if (operateType == 1) {
            tvTitle.setText("继续备课");
        } else if (operateType == 2) {
            tvTitle.setText("修改备课");
            tvModify.setText("修改");
        }

        // Read-only mode hides every editing control. It also replaces the title chosen above, so
        // it must run after the operateType branch.
        if (modifyTag==0){
            ivAddTeachPlan.setVisibility(View.GONE);
            ivAddCourseWare.setVisibility(View.GONE);
            ivAddCourseExercises.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            tvTitle.setText("备课详情");
        }

        // Runs only after service and loadingDialog are set, because loadData uses both.
        loadData();

    }

    /**
     * Starts two independent request chains. The first loads the preparation bean and the hour
     * slots. The second, only for an existing record, loads the three file lists. Neither waits
     * for the other, so files may appear before the hours.
     */
    private void loadData() {
        loadingDialog.loadingStart("加载数据...");
        // Sends every identifier from the transfer bean so the server can return either a new or
        // an existing preparation state.
        Observable<ComRepoWrapper<ModifyPrepareLessonBean>> modifyPrepareLessonObservable = service.modifyPrepareLesson("mobilelesson.service", "modifyPrepareLesson"
                , modifyPrepareTransferBean.getCode(), modifyPrepareTransferBean.getOperateType(), modifyPrepareTransferBean.getPrepareId(), modifyPrepareTransferBean.getPrepareInfoId(), modifyPrepareTransferBean.getTeachPlanId(), modifyPrepareTransferBean.getTeachPlanInfoId(), modifyPrepareTransferBean.getReferenceType());

        new CommonSubscriber<ComRepoWrapper<ModifyPrepareLessonBean>>(modifyPrepareLessonObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<ModifyPrepareLessonBean> modifyPrepareLessonBeanComRepoWrapper) {
                int code = modifyPrepareLessonBeanComRepoWrapper.getCode();
                String msg = modifyPrepareLessonBeanComRepoWrapper.getMsg();
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    modifyPrepareLessonBean = modifyPrepareLessonBeanComRepoWrapper.getData();
                    TreeMap<Integer, Integer> lessonHour = modifyPrepareLessonBean.getLessonHour(); // key-->课时  value-->状态
                    tvLessonTitle.setText(modifyPrepareLessonBean.getTeachPlanInfo().getLessonName());
                    List<LessonHourBean> lessonHourBeenTmp = new ArrayList<>();
                    // Turns each map entry into a LessonHourBean. For example, {1=1, 2=2, 3=0}
                    // gives three boxes: hour 1 checked and locked, hour 2 free to pick, hour 3
                    // unchecked and locked.
                    Set<Map.Entry<Integer, Integer>> entries = lessonHour.entrySet();
                    for (Map.Entry<Integer, Integer> entry : entries) {
                        LessonHourBean lessonHourBean = new LessonHourBean();
                        lessonHourBean.setIndex(entry.getKey());
                        lessonHourBean.setStatus(entry.getValue());
                        lessonHourBeenTmp.add(lessonHourBean);
                    }
                    // Appends to the list the adapter reads; notifyDataSetChanged below then
                    // redraws the grid from it.
                    lessonHourBeen.addAll(lessonHourBeenTmp);

                    // The modify button is hidden when there are no hours to pick or the screen is
                    // read-only.
                    if (lessonHourBeen.size() < 1 || modifyTag == 0) { // 没有课时或备课详情时隐藏
                        tvModify.setVisibility(View.GONE);
                    }
                    radiosAdapter.notifyDataSetChanged();
                    loadingDialog.loadingComplete("数据加载完毕...");
                }
            }
        }.execute();

        // File lists need an existing prepareInfoId. A new preparation with a null id skips the
        // request, so the three containers start empty.
        if (modifyPrepareTransferBean.getPrepareInfoId() != null) {

            Observable<ComRepoWrapper<PrepareFileBean>> teachPlanObservable = service.getPrepareFileList("mobilelesson.service", "getPrepareFileList", "2", modifyPrepareTransferBean.getPrepareInfoId());

            Observable<ComRepoWrapper<PrepareFileBean>> courseWareObservable = service.getPrepareFileList("mobilelesson.service", "getPrepareFileList", "3", modifyPrepareTransferBean.getPrepareInfoId());

            Observable<ComRepoWrapper<PrepareFileBean>> courseExercisesObservable = service.getPrepareFileList("mobilelesson.service", "getPrepareFileList", "4", modifyPrepareTransferBean.getPrepareInfoId());

            // zip waits for all three file-list responses and emits them once, as one list. Its
            // order, teaching plan, courseware, exercises, matches list types 2, 3 and 4. If any
            // of the three requests fails, errorCallBack gets the error and no list is filled.
            Observable<List<ComRepoWrapper<PrepareFileBean>>> zipObservable = Observable.zip(teachPlanObservable, courseWareObservable, courseExercisesObservable, new Func3<ComRepoWrapper<PrepareFileBean>, ComRepoWrapper<PrepareFileBean>, ComRepoWrapper<PrepareFileBean>, List<ComRepoWrapper<PrepareFileBean>>>() {
                @Override
                public List<ComRepoWrapper<PrepareFileBean>> call(ComRepoWrapper<PrepareFileBean> teachPlanWrapper, ComRepoWrapper<PrepareFileBean> courseWareWrapper, ComRepoWrapper<PrepareFileBean> courseExercisesWrapper) {
                    List<ComRepoWrapper<PrepareFileBean>> comRepoWrappers = new ArrayList<>();
                    comRepoWrappers.add(teachPlanWrapper);
                    comRepoWrappers.add(courseWareWrapper);
                    comRepoWrappers.add(courseExercisesWrapper);
                    return comRepoWrappers;
                }
            });

            new CommonSubscriber<List<ComRepoWrapper<PrepareFileBean>>>(zipObservable) {

                @Override
                protected void errorCallBack(Throwable e) {
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                }

                @Override
                protected void completedCallBack(List<ComRepoWrapper<PrepareFileBean>> comRepoWrappers) {
                    // Position i of the zipped list goes to the container of the same type: 0 to
                    // teaching plan, 1 to courseware, 2 to exercises.
                    for (int i = 0; i < 3; i++) {
                        switch (i) {
                            case 0:
                                fillFileList(comRepoWrappers, 0, teachPlanContainer);
                                break;
                            case 1:
                                fillFileList(comRepoWrappers, 1, courseWareContainer);
                                break;
                            case 2:
                                fillFileList(comRepoWrappers, 2, courseExercisesContainer);
                                break;
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Saves the checked hours as a preparation record in start (0) and continue (1) modes. A
     * successful save unlocks the file buttons and locks the hour grid.
     */
    public void addPrepare() {
        loadingDialog.loadingStart("正在保存课时...");
        StringBuffer periodsBuffer = getPeriods();
        ModifyPrepareLessonBean.TeachPlanInfoBean teachPlanInfo = modifyPrepareLessonBean.getTeachPlanInfo();
        String name = teachPlanInfo.getLessonName();
        // Builds the record name from the lesson name and the hour list. For example, a lesson "A"
        // with hours 1 and 3 checked becomes "A[第1,3课时]".
        String prepareInfoName =name + "[第" + periodsBuffer.toString() + "课时]";
        String prepareId = modifyPrepareLessonBean.getPrepareId();
        // A prepareId of "0" is sent as an empty string, any other value as it is. The user id,
        // bean code, year, teach plan id and teach plan info id are sent too.
        Observable<ResponseBody> observable = service.addPrepare("mobilelesson.service", "addPrepare", MyApplication.AccountManager.getCY_UID(), modifyPrepareLessonBean.getCode(), name, prepareId.equals("0") ? "" : prepareId, prepareInfoName, periodsBuffer.toString(), String.valueOf(teachPlanInfo.getYear()), String.valueOf(teachPlanInfo.getTeachPlanId()), String.valueOf(teachPlanInfo.getId()));

        new CommonSubscriber<ResponseBody>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("保存课时出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // Response shape: an outer code and msg, then data.status and data.msg, and on
                    // success data.data holding indexCd and id.
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        int status = data.optInt("status");
                        String msg_inner = data.optString("msg");
                        if (status == 1) {
                            JSONObject innerData = data.optJSONObject("data");
                            String indexCd = innerData.optString("indexCd");
                            // Later uploads send indexCd and preInfoId from the bean, and
                            // doSaveAndSendJB sends the id. So files can be attached only after
                            // these two values are stored.
                            modifyPrepareLessonBean.setCode(indexCd);
                            int id = innerData.optInt("id");
                            // 数据库的课次ID标记保存
                            modifyPrepareLessonBean.setPrepareInfoId(id);
                            // This flag, or modify mode, is what the three add buttons check
                            // before opening a picker.
                            addCourseHourSuccess=true;

                            loadingDialog.loadingComplete(msg_inner);

                            StatisticMethod.INSTANCE.addRecord(getActivity(),"1","0001",MyApplication.AccountManager.getCY_UID());

                            // Locks the grid and the modify button so the hours just saved cannot
                            // be changed or saved again from this screen.
                            disEnable();

                        } else {
                            loadingDialog.loadingError(msg_inner);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @NonNull
    private StringBuffer getPeriods() {
        StringBuffer periodsBuffer = new StringBuffer();
        int childCount = gvLessonRadios.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox checkBox = (CheckBox) gvLessonRadios.getChildAt(i);
            if (checkBox.isChecked() && checkBox.isEnabled()) {
                if (periodsBuffer.length() > 0) {
                    periodsBuffer.append(",");
                }
                periodsBuffer.append(i + 1);
            }
        }
        return periodsBuffer;
    }

    /**
     * Modify-mode save. It sends the hour list together with the prepareInfoId from the transfer
     * bean. It neither locks the grid nor sets addCourseHourSuccess.
     */
    private void doModifyPrepareInfo() {
        loadingDialog.loadingStart("正在修改课时...");
        StringBuffer periodsBuffer = getPeriods();
        Observable<ResponseBody> observable = service.doModifyPrepareInfo("mobilelesson.service", "doModifyPrepareInfo",
                periodsBuffer.toString(), modifyPrepareTransferBean.getPrepareInfoId());

        new CommonSubscriber<ResponseBody>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("修改出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        int status = data.optInt("status");
                        String msg_inner = data.optString("msg");
                        if (status == 1) {
                            loadingDialog.loadingComplete(msg_inner);
                        } else {
                            loadingDialog.loadingError(msg_inner);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Disables every box currently present in the grid and the modify button. addPrepare calls it
     * after a successful save.
     */
    private void disEnable() {
        int childCount = gvLessonRadios.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View checkBox = gvLessonRadios.getChildAt(i);
            checkBox.setEnabled(false);
        }
        tvModify.setEnabled(false);
    }

    /**
     * Takes the wrapper at index from the zipped list. On code 0 it appends one row per file to
     * container, in server order; any other code shows the server message instead.
     */
    private void fillFileList(List<ComRepoWrapper<PrepareFileBean>> comRepoWrappers, int index, LinearLayout container) {
        ComRepoWrapper<PrepareFileBean> prepareFileBeanComRepoWrapper = comRepoWrappers.get(index);
        int code = prepareFileBeanComRepoWrapper.getCode();
        String msg = prepareFileBeanComRepoWrapper.getMsg();
        if (code == 0) {
            PrepareFileBean data = prepareFileBeanComRepoWrapper.getData();
            List<PrepareFileBean.PrepareFileListBean> prepareFileList = data.getPrepareFileList();
            for (PrepareFileBean.PrepareFileListBean prepareFileListBean : prepareFileList) {
                addPicListItem(container, prepareFileListBean);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    /**
     * Shows one check box per LessonHourBean. Whether a box is checked and enabled comes from the
     * slot status, the operate type, the saved periods and modifyTag.
     */
    class RadiosAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lessonHourBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return lessonHourBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the list only grows through loadData.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses recycled views through the holder in their tag, so each branch below must set
            // both checked and enabled to avoid carrying over a stale state.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_radio, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            LessonHourBean lessonHourBean = lessonHourBeen.get(position);
            viewHolder.cbLessonHour.setText("第" + lessonHourBean.getIndex() + "课时");
            // getView runs only once the list is non-empty. loadData fills the list only after it
            // sets modifyPrepareLessonBean, so the bean is already present here.
            String periods = modifyPrepareLessonBean.getPeriods();
            // Status codes: 0 unchecked and locked, 1 checked and locked, 2 unchecked and free, 3
            // checked, with its lock decided below.
            switch (lessonHourBean.getStatus()) {
                case 0: // 不可选
                    viewHolder.cbLessonHour.setChecked(false);
                    viewHolder.cbLessonHour.setEnabled(false);
                    break;
                case 1: // 已选择
                    viewHolder.cbLessonHour.setChecked(true);
                    viewHolder.cbLessonHour.setEnabled(false);
                    break;
                case 2: // 可选
                    viewHolder.cbLessonHour.setChecked(false);
                    viewHolder.cbLessonHour.setEnabled(true);
                    break;
                case 3: // 待选
                    if (modifyPrepareLessonBean != null) {
                        // In modify mode a pending hour stays pickable only if it appears in the
                        // saved periods. With periods "2,3", hour 3 is enabled and can be
                        // unchecked, while hour 4 stays checked and locked.
                        if (modifyPrepareLessonBean.getOperateType() == 2) { // 修改
                            viewHolder.cbLessonHour.setChecked(true);
                            int lessonHour = lessonHourBean.getIndex();
                            if (periods.contains(String.valueOf(lessonHour))) {
                                viewHolder.cbLessonHour.setEnabled(true);
                            } else {
                                viewHolder.cbLessonHour.setEnabled(false);
                            }
                        } else { // 开始  继续  不可选
                            viewHolder.cbLessonHour.setChecked(true);
                            viewHolder.cbLessonHour.setEnabled(false);
                        }
                    }
                    break;
            }

            // 备课详情进入  不可点 即使待选状态
            if (modifyTag == 0) {
                viewHolder.cbLessonHour.setEnabled(false);
            }
            return convertView;
        }
    }

    /**
     * Creates the hour list before any callback can reach the adapter.
     */
    public ModifyPrepareLessonFrag() {
        lessonHourBeen = new ArrayList<>();
    }

    /**
     * One grid slot: index is the hour number from the map key, status is the 0 to 3 code read by
     * getView.
     */
    class LessonHourBean {
        private int index;
        private int status;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    /**
     * 2 for teaching plan, 3 for courseware, 4 for exercises. Each add button sets it before a
     * picker opens; the picker callbacks and onActivityResult then read it, and uploadFile sends
     * it as the "type" part. It keeps its last value until another button sets it.
     */
    private int inputType;
    /**
     * Start and continue both create or extend the record with addPrepare; modify updates the
     * existing one.
     */
    @OnClick(R.id.tv_modify)
    public void onModifyClick() {
        if (operateType == 0) { // 开始备课
            addPrepare();
        } else if (operateType == 1) { // 继续
            addPrepare();

        } else if (operateType == 2) { // 修改
            doModifyPrepareInfo();
        }
    }

    /**
     * False until addPrepare succeeds in this fragment instance; nothing stores it across
     * recreation.
     */
    boolean addCourseHourSuccess=false;

    /**
     * Allowed only once the hours are saved or in modify mode. It asks LocalFileActivity for doc
     * or docx files, and the choice comes back in onActivityResult under REQUEST_CODE_TEACH_PLAN.
     */
    @OnClick(R.id.iv_add_teach_plan)
    public void onAddTeachPlanClick() {
        if (addCourseHourSuccess||operateType==2){
            // 去本地选  然后上传
            inputType = 2;
            Tag tag = new Tag();
            tag.setKey(2);
            String[] fileTypes={"doc","docx"};
            tag.setAttachObject(fileTypes);
            Intent intent=new Intent(getActivity(), LocalFileActivity.class);
            intent.putExtra("tag",tag);
            startActivityForResult(intent,REQUEST_CODE_TEACH_PLAN);

        }else {
            CommonUtils.showShortToast(getActivity(), "请选择课时,并保存！");
        }
    }

    /**
     * Sets inputType to 3 first, so whichever picker the shared sheet opens uploads into the
     * courseware list.
     */
    @OnClick(R.id.iv_add_course_ware)
    public void onAddCourseWareClick() {
        // 课件
        if (addCourseHourSuccess||operateType==2) {
            inputType = 3;
            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("图片", "其他文件").setCancelableOnTouchOutside(true)
                    .setListener(otherAttachmentActionSheetListener).show();
        } else {
            CommonUtils.showShortToast(getActivity(), "请选择课时,并保存！");
        }
    }

    /**
     * Same flow as courseware, but inputType 4 routes results to the exercise list.
     */
    @OnClick(R.id.iv_add_course_exercises)
    public void onAddCourseExercisesClick() {
        if (addCourseHourSuccess||operateType==2){
            inputType = 4;
            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("图片", "其他文件").setCancelableOnTouchOutside(true)
                    .setListener(otherAttachmentActionSheetListener).show();
        }else {
            CommonUtils.showShortToast(getActivity(), "请选择课时,并保存！");
        }
    }

    /**
     * Uploads one file as a multipart request and posts progress events along the way. On success
     * it adds a row to container. index is the file's position in its batch and goes into every
     * UploadFileBean as its tag, so the events of different files can be told apart.
     */
    public void uploadFile(final File file, final int index, final LinearLayout container) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // The division is done on longs before conversion to float. For example, 512 of
                // 2048 bytes gives 25, shown as "25.0%".
                float progress = 100 * bytesWritten / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                EventBus.getDefault().post(uploadFileBean);

            }
        });

        // The file part is the progress-wrapped body, so the listener above fires as the request
        // body is written.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        MultipartBody.Part cyUidPart = MultipartBody.Part.createFormData("cyuid", MyApplication.AccountManager.getCY_UID());
        MultipartBody.Part fileNamePart = MultipartBody.Part.createFormData("fileName", file.getName());
        // Reads the code and prepareInfoId from the bean. In start or continue mode these are the
        // values addPrepare stored.
        MultipartBody.Part indexCdPart = MultipartBody.Part.createFormData("indexCd", modifyPrepareLessonBean.getCode());
        MultipartBody.Part preInfoIdPart = MultipartBody.Part.createFormData("preInfoId", String.valueOf(modifyPrepareLessonBean.getPrepareInfoId()));
        MultipartBody.Part typePart = MultipartBody.Part.createFormData("type", String.valueOf(inputType));
        Observable<ComRepoWrapper<PrepareFileBeanWrapper>> observable = service.uploadPrepareFile("mobilelesson.service", "uploadPrepareFile", cyUidPart, fileNamePart, indexCdPart, preInfoIdPart, typePart, filePart);

        new FileSubscriber<ComRepoWrapper<PrepareFileBeanWrapper>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // A transport error posts the file's event with progress 0 and the failure text,
                // in place of a completion event.
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                uploadFileBean.setPbProgress(0);
                uploadFileBean.setTvProgress("失败");
                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<PrepareFileBeanWrapper> comRepoWrapper) {
                int code = comRepoWrapper.getCode();
                String msg = comRepoWrapper.getMsg();
                if (code != 0) {
                    // A server-level failure posts a Tag with key 12 on EventBus and shows the
                    // message.
                    Tag tag = new Tag();
                    tag.setKey(12);
                    EventBus.getDefault().post(tag);
                    CommonUtils.showShortToast(getActivity(), msg);
                } else {
                    PrepareFileBeanWrapper prepareFileBeanWrapper = comRepoWrapper.getData();
                    int status = prepareFileBeanWrapper.getStatus();
                    String msg_inner = prepareFileBeanWrapper.getMsg();
                    if (status == 1) {
                        final PrepareFileBean.PrepareFileListBean prepareFileListBean = prepareFileBeanWrapper.getData();
                        // The returned record is renamed to the local file name before its row is
                        // built.
                        prepareFileListBean.setName(file.getName());

                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setFileName(file.getName());
                        uploadFileBean.setTag(index);
                        uploadFileBean.setPbProgress(100);
                        uploadFileBean.setTvProgress("完成");
                        EventBus.getDefault().post(uploadFileBean);
                        // The row is added through runOnUiThread, so the view change runs on the
                        // main thread whichever thread delivers the callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addPicListItem(container,prepareFileListBean);
                            }
                        });

                    } else {
                        Tag tag = new Tag();
                        tag.setKey(12);
                        EventBus.getDefault().post(tag);
                        CommonUtils.showShortToast(getActivity(), msg_inner);
                    }
                }
            }
        }.execute();
    }

    /**
     * Builds one file row showing name and creation date, and appends it to container. A tap opens
     * a sheet: download only in read-only mode, download or delete otherwise. The row keeps its
     * file bean as its tag.
     */
    public void addPicListItem(final LinearLayout container, final PrepareFileBean.PrepareFileListBean prepareFileListBean) {
        final View itemView = View.inflate(getActivity(), R.layout.item_prepare_file, null);
        TextView tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
        TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvFileName.setText(prepareFileListBean.getName());
        // crtDttm must be a non-null Date, because its getTime is called to format the date.
        String formatTime = TimeUtils.formatTime(prepareFileListBean.getCrtDttm().getTime(), "yyyy-MM-dd");
        tvTime.setText(formatTime);

        String[] itemArray;
        if (modifyTag == 0) {
            itemArray = new String[]{"下载"};
        } else {
            itemArray = new String[]{"下载", "删除"};
        }

        // The builder is created once per row; each tap attaches a fresh listener and shows it.
        final ActionSheet.Builder builder = ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(itemArray).setCancelableOnTouchOutside(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyTag == 0) {
                    builder.setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        }
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                            // 下载
                            getFilePath(prepareFileListBean);
                        }
                    }).show();
                } else {
                    builder.setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        }
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                            switch (index) {
                                case 0:
                                    // 下载
                                    getFilePath(prepareFileListBean);
                                    break;
                                case 1:
                                    // 删除
                                    removeFromAttach(String.valueOf(prepareFileListBean.getId()), container, itemView);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
                }
            }

        });
        container.addView(itemView);
        itemView.setTag(prepareFileListBean);
    }

    /**
     * First step of a download: it asks for the resource record by resourceId and hands its
     * urlDownload to downloadFile.
     */
    private void getFilePath(final PrepareFileBean.PrepareFileListBean prepareFileListBean) {
        Observable<ResponseBody> observable = service.getResourceInfoById("mobilelesson.service", "getResourceInfoById", String.valueOf(prepareFileListBean.getResourceId()));
        new CommonSubscriber<ResponseBody>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "获取数据出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code != 0) {
                        CommonUtils.showShortToast(getActivity(), msg);
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        String urlDownload = data.optString("urlDownload");
                        downloadFile(urlDownload, prepareFileListBean);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Second step of a download. It fetches the URL on the io scheduler, writes the body to the
     * download folder under the file's name, and reports on the main thread. It subscribes
     * directly instead of through CommonSubscriber.
     */
    private void downloadFile(String url, final PrepareFileBean.PrepareFileListBean prepareFileListBean) {
        Observable<ResponseBody> observable = service.downloadFile(url);
        observable.subscribeOn(Schedulers.io()).map(new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody responseBody) {
                String downloadFolder = CommonUtils.getDownloadPath();
                String downloadPath = downloadFolder + "/" + prepareFileListBean.getName();
                // A name that would resolve outside the download folder throws. RxJava sends that
                // to onError, which shows the download error toast.
                if (!isInsideFolder(downloadFolder, downloadPath)) {
                    throw new IllegalArgumentException("Invalid file name: " + prepareFileListBean.getName());
                }
                // The string returned by streamToFile is treated as a path; onNext shows only its
                // last segment in the toast.
                String result = CommonUtils.streamToFile(responseBody.byteStream(), downloadPath);
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "下载出错！");
            }

            @Override
            public void onNext(String result) {
                File file = new File(result);
                CommonUtils.showShortToast(getActivity(), file.getName() + "下载完毕!");
            }

        });
    }

    /**
     * Resolves both paths canonically, so "." and ".." segments are removed before comparing. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A separator is appended before the prefix test, so a sibling folder such as "/dl2"
            // does not match base "/dl". For example, base "/sdcard/dl" with a name "../x" gives
            // "/sdcard/x" and returns false; a path equal to the folder itself also returns false.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes one attached file by its id. The row leaves container only when the server returns
     * status 1.
     */
    private void removeFromAttach(String prepareFileId, final LinearLayout container, final View itemView) {
        loadingDialog.loadingStart("删除中...");
        Observable<ResponseBody> observable = service.doDelPrepareFile("mobilelesson.service", "doDelPrepareFile", prepareFileId);
        new CommonSubscriber<ResponseBody>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("删除出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        int status = data.optInt("status");
                        String msg_inner = data.optString("msg");
                        if (status == 1) {
                            loadingDialog.loadingComplete(msg_inner);
                            container.removeView(itemView);
                        } else {
                            loadingDialog.loadingError(msg_inner);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * This fragment is the sheet's listener, so the choice arrives in onOtherButtonClick below.
     */
    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("完成", "完成并推送至集体备课").setListener(this)
                .setCancelableOnTouchOutside(true).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        // Index 0 closes the activity at once; index 1 pushes the record first and closes only if
        // the server accepts it.
        switch (index) {
            case 0:
                // 完成
                getActivity().finish();
                break;
            case 1:
                doSaveAndSendJB();
                break;
            default:
                break;
        }
    }

    // 提交到集体备课
    private void doSaveAndSendJB() {
        // Sends the bean's prepareInfoId, so in start or continue mode it relies on addPrepare
        // having stored the new id.
        loadingDialog.loadingStart("正在推送...");
        Observable<ResponseBody> observable = service.doSaveAndSendJB("mobilelesson.service", "doSaveAndSendJB", MyApplication.AccountManager.getCY_UID(), String.valueOf(modifyPrepareLessonBean.getPrepareInfoId()));

        new CommonSubscriber<ResponseBody>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("发送出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        JSONObject data = repo.optJSONObject("data");
                        int status = data.optInt("status");
                        String msg_inner = data.optString("msg");
                        if (status == 1) {
                            loadingDialog.loadingComplete(msg_inner);
                            getActivity().finish();
                        } else {
                            loadingDialog.loadingError(msg_inner);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    // 拍照
    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first photo is uploaded, as index 0, although the progress dialog is sized
            // from the full result list. An inputType other than 3 or 4 uploads nothing.
            File photoFile = new File(resultList.get(0).getPhotoPath());
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            switch (inputType) {
                case 3:
                    uploadFile(photoFile, 0, courseWareContainer);
                    break;
                case 4:
                    uploadFile(photoFile, 0, courseExercisesContainer);
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };


    /**
     * Request codes given to GalleryFinal for the gallery and camera pickers.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;

    // 相册选取图片
    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            // Each chosen photo is uploaded with its list position as index; three photos give
            // indices 0, 1 and 2, matching the dialog count.
            for (int i = 0; i < resultList.size(); i++) {
                PhotoInfo photoInfo = resultList.get(i);
                File photoFile = new File(photoInfo.getPhotoPath());
                switch (inputType) {
                    case 3:
                        uploadFile(photoFile, i, courseWareContainer);
                        break;
                    case 4:
                        uploadFile(photoFile, i, courseExercisesContainer);
                        break;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    // 图片附件显示
    ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // Caps gallery selection at six photos; the same config is passed to the camera.
            FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(6).build();
            switch (index) {
                case 0: // 拍照
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                case 1: // 相册
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
            }
        }
    };

    /**
     * Shared by the courseware and exercise buttons. Picture opens a second sheet for camera or
     * gallery; file opens LocalFileActivity with a wider list of extensions.
     */
    ActionSheet.ActionSheetListener otherAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            switch (index) {
                case 0: // 图片
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "从手机相册选择").setCancelableOnTouchOutside(true)
                            .setListener(picAttachmentActionSheetListener).show();
                    // The first sheet is dismissed only after the second one has been requested.
                    actionSheet.dismiss();
                    break;
                case 1: // 文件
                    Tag tag = new Tag();
                    tag.setKey(2);
                    // File extensions LocalFileActivity may offer for courseware and exercises;
                    // the teaching-plan picker allows only doc and docx.
                    String[] fileTypes={"doc","docx","xls","xlsx","ppt","pptx","pdf","flipchart","tebk"};
                    tag.setAttachObject(fileTypes);
                    Intent intent=new Intent(getActivity(), LocalFileActivity.class);
                    intent.putExtra("tag",tag);
                    startActivityForResult(intent,REQUEST_CODE_COURSEWARE_EXERCISES);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fragment发布事件
        if (modifyTag != 0) {
            // Read-only visits post nothing; every other visit posts a Tag with key TAG_KEY on
            // EventBus when the fragment is destroyed.
            Tag tag = new Tag();
            tag.setKey(TAG_KEY);
            EventBus.getDefault().post(tag);
        }
    }

    class ViewHolder {
        /**
         * The lesson-hour box inside each grid item, bound from item_radio.
         */
        @BindView(R.id.cb_lesson_hour)
        CheckBox cbLessonHour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder type with name and date views for a file row; addPicListItem looks these views up
     * directly.
     */
    class FileViewHolder {
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        FileViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 is handled; any other result, including a cancelled picker, does
        // nothing.
        if (resultCode==110){
            // The chosen file arrives as a FileBean under the extra "tag", and its path becomes
            // the file to upload.
            FileBean fileBean = (FileBean) data.getSerializableExtra("tag");
            final File photoFile = new File(fileBean.getPath());
            new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
            switch (requestCode){
                case REQUEST_CODE_TEACH_PLAN:
                    uploadFile(photoFile, 0, teachPlanContainer);
                    break;
                case REQUEST_CODE_COURSEWARE_EXERCISES:
                    // Courseware and exercise files share one request code, so inputType decides
                    // the container here.
                    switch (inputType) {
                        case 3:
                            uploadFile(photoFile, 0, courseWareContainer);
                            break;
                        case 4:
                            uploadFile(photoFile, 0, courseExercisesContainer);
                            break;
                    }
                    break;
            }
        }
    }
}
