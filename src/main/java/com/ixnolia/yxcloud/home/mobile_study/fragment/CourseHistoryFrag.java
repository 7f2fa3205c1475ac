/*
 * Shows the signed-in user's own courses, filtered by one of four review states and fetched page
 * by page, in a list that supports pull-to-refresh and load-more. Above the list sits a header
 * with three rank name/value pairs, which is filled from the same response. Choosing a state tab
 * sets courseState and starts an automatic refresh. A refresh resets the page to 1, clears the
 * list and calls loadWebData, which appends each page it receives. Tapping a row's action button
 * records the row in currentClickItem, and the action sheet and delete dialog listeners then read
 * that row.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;
import com.ixnolia.yxcloud.common.widget.ptr_utils.ILoadMoreFooterView;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean2;
import com.ixnolia.yxcloud.home.mobile_study.fragment.base.CourseJsonConvert;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own tab listener, refresh handler, load-more handler and row-click listener, so
 * every data load starts from one of those callbacks.
 */
public class CourseHistoryFrag extends Fragment implements SingleChoiceBts.SingleChoiceListener, PtrHandler, LoadMoreHandler, AdapterView.OnItemClickListener {

    private SingleChoiceBts selectHeaderView;
    private CourseHistoryAdapter courseHistoryAdapter;
    private CourseHistoryBinder courseHistoryBinder;

    public final static int TAG_KEY = 9;
    public final String[] categoryNameArray = {"已发布课程", "待审核课程", "未通过课程", "待完善课程"};
    /**
     * Runs parallel to categoryNameArray: the tab at index i sends the code at index i, so tab 0
     * ("已发布课程") sends "4". Both arrays must keep the same length and order.
     */
    public final String[] categoryCodeArray = {"4", "2", "3", "1"};

    /**
     * Holds the state code sent with each request. The adapter also reads it at bind time and
     * again at click time to choose the row button and its action sheet.
     */
    private String courseState;

    /**
     * Accumulates every page loaded since the last refresh. Adapter positions index into it
     * directly.
     */
    private List<CourseBean.CourseListBean> courseBeanList = new ArrayList<>();
    /**
     * Because this field is static, its value is shared by every instance of this fragment.
     * onRefreshBegin resets it to 1, onLoadMore increments it, and a failed load rolls it back.
     */
    protected static int currentPage = 1;
    protected static final int pageSize = 10;

    /**
     * picWidth and height size the Picasso resize for each cover image.
     */
    private int picWidth;
    private int height;
    private static final int ratio = 4;
    private static final int padding = 10;

    /**
     * Both builders are created in initActionSheets. Each is shown from a row's button, and its
     * listener reads currentClickItem.
     */
    private ActionSheet.Builder continueStudyActionSheet;
    private ActionSheet.Builder editActionSheet;
    /**
     * Assigned only inside loadWebData, so the delete confirm listener depends on at least one
     * load having already run.
     */
    private M_S_Service m_s_service;
    private SweetAlertDialog mDelConfirmDialog;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.rl_category_header)
    RelativeLayout rlCategoryHeader;
    @BindView(R.id.lv_course_history)
    ListView lvCourseHistory;

    //当前点击显示ActionSheet对应的Item索引
    private int currentClickItem;
    /**
     * Posts the delayed re-enable of the state tabs in enableHeaderView.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each cover takes a quarter of the screen width, less padding on both sides. With a 1080
        // px screen: 1080 / 4 - 2 * 10 = 250, giving square 250×250 covers.
        picWidth = MyApplication.screenWidth / ratio - 2 * padding;
        height = picWidth;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the @BindView fields, which onViewCreated then uses.
        View view = View.inflate(getActivity(), R.layout.frag_course_history, null);
        ButterKnife.bind(this, view);
        // The listener fields passed to the builders are assigned by field initializers, so they
        // already exist when this runs.
        initActionSheets();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册第三级别课程分类头布局
        selectHeaderView = new SingleChoiceBts(getActivity());
        selectHeaderView.addListener(this);
        selectHeaderView.loadItem(categoryNameArray);
        // courseState is then set directly to the first code, so the first request asks for state
        // "4" whether or not setCheck fires the tab callback.
        selectHeaderView.setCheck(0);
        //初始化课程分类，保证额外的初始化操作
        courseState = categoryCodeArray[0];
        rlCategoryHeader.addView(selectHeaderView);

        // Pull-to-refresh calls checkCanDoRefresh and onRefreshBegin on this fragment. Load-more
        // calls onLoadMore.
        mPtrFrame.setPtrHandler(this);
        ILoadMoreFooterView customMoreView = new ILoadMoreFooterView(getActivity());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80));
        customMoreView.setLayoutParams(lp);
        loadMoreContainer.setLoadMoreView(customMoreView);
        loadMoreContainer.setLoadMoreUIHandler(customMoreView);
        loadMoreContainer.setLoadMoreHandler(this);
        // 准备adapter
        courseHistoryAdapter = new CourseHistoryAdapter();
        // 准备headerView
        View listViewHeaderView = View.inflate(getActivity(), R.layout.view_course_history_header, null);
        // The header is added before setAdapter and occupies list position 0. That is why
        // onItemClick subtracts 1 to reach courseBeanList.
        lvCourseHistory.addHeaderView(listViewHeaderView);
        lvCourseHistory.setAdapter(courseHistoryAdapter);
        // The binder holds the header's rank TextViews, which onNext fills.
        courseHistoryBinder = new CourseHistoryBinder(listViewHeaderView);
        lvCourseHistory.setOnItemClickListener(this);
    }

    /**
     * Builds the two action sheets and the delete dialog once per view. Only the dialog's title
     * changes per delete, in editActionSheetListener.
     */
    private void initActionSheets() {
        //继续学习
        continueStudyActionSheet = ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("成绩详情", "作业分析").setCancelableOnTouchOutside(true).setListener(actionSheetListener);
        //编辑
        editActionSheet = ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("编辑", "删除").setCancelableOnTouchOutside(true).setListener(editActionSheetListener);
        //初始化删除弹出框
        mDelConfirmDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        // Confirm sends the delete request, and cancel only dismisses the dialog.
        mDelConfirmDialog.setConfirmText("确定");
        mDelConfirmDialog.setCancelable(true);
        mDelConfirmDialog.setConfirmClickListener(mSweetDialogConfirm);
        mDelConfirmDialog.setCancelText("取消");
        mDelConfirmDialog.setCancelClickListener(mSweetDialogCancel);
    }

    /*根据不同课程状态，来弹出对应ActionSheet*/
    private ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // Index 0 and index 1 pass the clicked course under different keys. Any other index
            // leaves the tag unset, and navigation still happens.
            Tag tag = new Tag();
            switch (index) {
                case 0:
                    tag.setKey(18);
                    tag.setObj(courseBeanList.get(currentClickItem));
                    break;
                case 1:
                    tag.setKey(19);
                    tag.setObj(courseBeanList.get(currentClickItem));
                    break;
                default:
                    break;
            }
            // This runs after the switch for every index.
            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
        }
    };

    /*根据不同课程状态，来弹出对应ActionSheet{编辑/删除}*/
    private ActionSheet.ActionSheetListener editActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // Index 0 builds an edit tag whose key and payload depend on the course's step. Index
            // 1 asks for confirmation before deleting.
            switch (index) {
                //编辑
                case 0:
                    Tag tag = new Tag();
                    //获取课程的状态
                    int mType = courseBeanList.get(currentClickItem).getType();
                    //获取课程的ID
                    String mCourseId = courseBeanList.get(currentClickItem).getId();
                    //获取课程发布的进度
                    int mStep = courseBeanList.get(currentClickItem).getStep();
                    //获获取课程的Title
                    String mCourseTitle = courseBeanList.get(currentClickItem).getTitle();
                    //封装好操作描述，传递tag的key和value
                    if (mStep == 2) {
                        //用于标示当前状态
                        tag.setKey(20);
                        // Type is compared as a string and copied into the tag value only when it
                        // is 1, 2 or 3. Any other type leaves the value unset.
                        if (String.valueOf(mType).equals("1")) {
                            //自选课程
                            tag.setValue("1");
                        } else if (String.valueOf(mType).equals("3")) {
                            //必修课程
                            tag.setValue("3");
                        } else if (String.valueOf(mType).equals("2")) {
                            //公开课程
                            tag.setValue("2");
                        }
                        // The step 2 payload carries only the course id and a create flag.
                        ArrayList<PairsBean> transformData = new ArrayList<>();
                        transformData.add(new PairsBean("tag_course_id", mCourseId));
                        transformData.add(new PairsBean("step2_is_create", "Y"));
                        tag.setObj(transformData);
                    } else if (mStep == 3) {
                        // Step 3 passes the id, type, title, previous action and a restore option.
                        tag.setKey(21);
                        ArrayList<PairsBean> transformData = new ArrayList<>();
                        transformData.add(new PairsBean("tag_course_id", mCourseId));
                        transformData.add(new PairsBean("tag_course_type", String.valueOf(mType)));
                        transformData.add(new PairsBean("tag_course_title", mCourseTitle));
                        transformData.add(new PairsBean("tag_previous_action", "previous_action_create"));
                        transformData.add(new PairsBean("self_optional", "op_restore"));
                        tag.setObj(transformData);

                    } else if (mStep == 4) {
                        // Step 4 passes the same fields as step 3 except the restore option.
                        tag.setKey(22);
                        ArrayList<PairsBean> transformData = new ArrayList<>();
                        transformData.add(new PairsBean("tag_course_id", mCourseId));
                        transformData.add(new PairsBean("tag_course_type", String.valueOf(mType)));
                        transformData.add(new PairsBean("tag_course_title", mCourseTitle));
                        transformData.add(new PairsBean("tag_previous_action", "previous_action_create"));
                        tag.setObj(transformData);
                    }
                    // Any step other than 2, 3 or 4 still navigates, with a tag whose key and
                    // object are unset.
                    CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
                    break;
                //删除
                case 1:
                    //构造删除提示框
                    mDelConfirmDialog.setTitleText("确定删除课程 " + courseBeanList.get(currentClickItem).getTitle() + " ?");
                    // The dialog's confirm listener deletes whichever course currentClickItem
                    // points to when it is pressed.
                    mDelConfirmDialog.show();
                    break;
            }
        }
    };

    /*删除课程点击"取消监听器"*/
    private SweetAlertDialog.OnSweetClickListener mSweetDialogCancel = new SweetAlertDialog.OnSweetClickListener() {
        @Override
        public void onClick(SweetAlertDialog sweetDialog) {
            sweetDialog.dismiss();
        }
    };

    /*删除课程点击"确定监听器"*/
    private SweetAlertDialog.OnSweetClickListener mSweetDialogConfirm = new SweetAlertDialog.OnSweetClickListener() {
        @Override
        public void onClick(SweetAlertDialog dialog) {
            // The course id is read when confirm is pressed, not when the dialog was opened.
            new CommonSubscriber<ResponseBody>(m_s_service.delCourse("olteaching.service", "delCourse", courseBeanList.get(currentClickItem).getId())) {

                @Override
                protected void errorCallBack(Throwable e) {
                    Toast.makeText(getActivity(), "删除失败!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                protected void completedCallBack(ResponseBody resp) {
                    try {

                        // A non-zero "code" in the JSON body counts as failure. Parse errors are
                        // only printed.
                        JSONObject jsonObject = new JSONObject(resp.string());
                        int code = jsonObject.getInt("code");
                        if (code != 0) {
                            Toast.makeText(getActivity(), "删除失败!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog closes and the list reloads whether the code was zero or not. On
                    // errorCallBack the dialog closes without a reload.
                    dialog.dismiss();
                    // The list reloads from page 1, so a deleted course drops out of it.
                    autoRefresh();
                };
            }.execute();
        }
    };

    /*从缓存读取AccountInfo，来加载数据*/
    private void loadWebData() {
        //网络请求期间，禁用分类切换
        selectHeaderView.setSingleChoiceBtsEnable(false);
        /*服务初始化*/
        m_s_service = M_S_Manager.getInstance().getService();
        // The state tabs were disabled just above, and stay disabled until enableHeaderView runs
        // on the success or error path. This keeps courseState from changing while a request is in
        // flight.
        Observable<ResponseBody> courseRecordObservable = m_s_service.getCourseRecord("olteaching.service", "courseRecord", MyApplication.AccountManager.getCY_UID(), courseState, String.valueOf(currentPage), String.valueOf(pageSize));
        // The request runs on a new thread, and the callbacks run on the main thread, where they
        // touch views.
        courseRecordObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Stepping back lets the next load-more retry the same page. For example, if page
                // 3 fails, currentPage returns to 2, and onLoadMore raises it to 3 again. Page 1
                // is never reduced.
                if (currentPage > 1) {
                    currentPage--;
                }
                mPtrFrame.refreshComplete();
                loadMoreContainer.loadMoreError(0, "加载失败，点击加载更多");
                enableHeaderView();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() reads the body and can throw IOException. Only that
                    // exception type is caught here.
                    String result = responseBody.string();
                    ComRepoWrapper<CourseBean2> convertBean = CourseJsonConvert.convert(result);
                    CourseBean2 data = convertBean.getData();
                    /*解析rankList*/
                    String rankList = data.getRankList();
                    // The header reads pairs 0, 1 and 2, so rankList must yield at least three
                    // pairs.
                    List<PairsBean> pairsBeen = CourseJsonConvert.convertShitJson(rankList);
                    PairsBean pairsBeanI = pairsBeen.get(0);
                    courseHistoryBinder.tvRankIName.setText(pairsBeanI.getKey());
                    courseHistoryBinder.tvRankI.setText(pairsBeanI.getValue());
                    PairsBean pairsBeanII = pairsBeen.get(1);
                    courseHistoryBinder.tvRankIiName.setText(pairsBeanII.getKey());
                    courseHistoryBinder.tvRankIi.setText(pairsBeanII.getValue());
                    PairsBean pairsBeanIII = pairsBeen.get(2);
                    courseHistoryBinder.tvRankIiiName.setText(pairsBeanIII.getKey());
                    courseHistoryBinder.tvRankIii.setText(pairsBeanIII.getValue());
                    /*保留出现加载跟多*/
                    List<CourseBean.CourseListBean> courseListTemp = data.getCourseList();
                    // An empty page marks the list as having no more data. Any non-empty page
                    // keeps load-more available, even if it holds fewer than pageSize items.
                    if (courseListTemp.size() < 1) {
                        loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                    mPtrFrame.refreshComplete();
                    // New items are appended, not replaced. Clearing happens only in
                    // onRefreshBegin.
                    courseBeanList.addAll(courseListTemp);
                    refreshList();
                    enableHeaderView();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only while the list itself is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvCourseHistory, header);
    }

    /*在刷新开始之际重置页数*/
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The list is cleared and redrawn before the request, so a refresh never shows stale rows
        // from another state.
        currentPage = 1;
        clearList();
        refreshList();
        loadWebData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is incremented before the request. onError undoes this on failure.
        currentPage++;
        loadWebData();
    }

    @Override
    public void onCheckedChangeListener(RadioGroup group, int index) {
        // Changing the tab only changes the filter. autoRefresh then drives the reload through
        // onRefreshBegin.
        courseState = categoryCodeArray[index];
        autoRefresh();
    }

    public void refreshList() {
        /*Adapter已经设置上去，只要更新数据即可，不用frushViews*/
        courseHistoryAdapter.notifyDataSetChanged();
    }

    public void clearList() {
        courseBeanList.clear();
    }

    /*自动刷新封装*/
    protected void autoRefresh() {
        // After the 150 ms delay, the refresh header is animated and onRefreshBegin starts the
        // reload.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*稍微内部处理，取“正确的courseBean”*/
        if (position == 0) {
            /*将“头布局”给屏蔽掉*/
        } else {
            // Position 0 is the header view and is ignored. Rows are shifted by one, so position 1
            // opens courseBeanList item 0.
            Tag tag = new Tag();
            tag.setKey(12);
            tag.setObj(courseBeanList.get(position - 1));
            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
        }
    }

    class ViewHolder {
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.iv_course_photo)
        ImageView ivCoursePhoto;
        @BindView(R.id.tv_course_hot_counts)
        TextView tvCourseHotCounts;
        @BindView(R.id.tv_sign_counts)
        TextView tvSignCounts;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.tv_continue_study)
        TextView tvContinueStudy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapter positions exclude the list header, so getView indexes courseBeanList directly.
     */
    class CourseHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return courseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return courseBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Views are recycled. A new row is inflated and its holder is stored in the view tag
            // only when there is no view to reuse.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_course_history, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CourseBean.CourseListBean courseListBean = courseBeanList.get(position);
            /*课程图片*/
            String coverPath = courseListBean.getCoverPath();
            // Picasso does not accept an empty path, so a placeholder string is passed instead.
            // The failed load then shows the default course image that is set as the error image.
            if (TextUtils.isEmpty(coverPath)) {
                coverPath = "empty_path";
            }
            Picasso.with(getActivity()).load(coverPath).resize(picWidth, height).placeholder(R.mipmap.ic_course_default).error(R.mipmap.ic_course_default).into(viewHolder.ivCoursePhoto);
            /*课程名称*/
            viewHolder.tvCourseTitle.setText(courseListBean.getTitle());
            /*浏览量*/
            viewHolder.tvCourseHotCounts.setText(String.valueOf(courseListBean.getViewNum()));
            /*报名数*/
            viewHolder.tvSignCounts.setText(String.valueOf(courseListBean.getPartNum()));
            /*发布时间*/
            viewHolder.tvPublishTime.setText(courseListBean.getStartTime());

            /*判断是否需要呈现"出现“继续学习”-需要/不要"*/
            if ("2".equals(courseState) || "1".equals(courseState)) {
                // States "1" and "2" show an edit button, state "4" shows a study-details button,
                // and any other state, such as "3", hides it.
                viewHolder.tvContinueStudy.setText("编辑");
                viewHolder.tvContinueStudy.setVisibility(View.VISIBLE);
            } else if ("4".equals(courseState)) {
                viewHolder.tvContinueStudy.setText("学习详情");
                viewHolder.tvContinueStudy.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvContinueStudy.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled view always acts on its
            // current position.
            viewHolder.tvContinueStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sheet and dialog listeners read this index later. The sheet is chosen by
                    // courseState at click time, and no sheet opens for other states.
                    currentClickItem = position;
                    if ("2".equals(courseState) || "1".equals(courseState)) {
                        /*显示“ActionSheet”-编辑 删除*/
                        editActionSheet.show();
                    } else if ("4".equals(courseState)) {
                        /*显示“ActionSheet”-成绩详情 作业分析*/
                        continueStudyActionSheet.show();
                    }
                }
            });
            return convertView;
        }
    }

    /*延迟恢复分类切换*/
    private void enableHeaderView() {
        // The tabs are re-enabled one second after a load finishes or fails.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectHeaderView.setSingleChoiceBtsEnable(true);
            }
        }, 1000);
    }
}
