/*
 * Shows a paged, pull-to-refresh list of the user's teaching reflections, filtered by school year,
 * by the type reported by the header switch and, unless the type is 1, by course. The header
 * controls and event-bus messages all end in autoRefresh(), which starts the pull-to-refresh
 * frame; onRefreshBegin() then resets to page 1 and calls getTeachThinkList(), while onLoadMore()
 * fetches the next page into the same list. Tapping a row opens an action sheet whose buttons open
 * PreLeCommonActivity with a Tag, or call the share and delete services, which refresh the list on
 * success. onCreate() must build the year arrays and onCreateView() must fetch the service before
 * the view setup and the network calls use them.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.lazypager.LazyFragmentPagerAdapter;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.utils.TimeUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.SwitchButton;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ReflectionInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachThinkBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class TeachReflectionFrag extends Fragment implements SwitchButton.OnChangeListener,PtrHandler,LoadMoreHandler,AdapterView.OnItemClickListener, ActionSheet.ActionSheetListener, LazyFragmentPagerAdapter.Laziable {

    public static final int INDEX=4;
    /**
     * These values match the switch positions stored in type; position 1 hides the course selector
     * and sends an empty course id.
     */
    public static final int AFTER_CLASS_THINK=0;
    public static final int OTHER_THINK=1;

    private PreLesson_Service service;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.list)
    ListView list;
    protected PtrCallBackHandler listPtrCallBackHandler;
    private TeachReflectionHeadBinder teachReflectionHeadBinder;
    /**
     * years and yearsArray are parallel: index i holds calendarYear minus i, so with calendarYear
     * N, entry 0 is N and its label reads N-(N+1), entry 1 is N-1, and so on for five entries.
     */
    private List<Integer> years;
    private String[] yearsArray;
    /**
     * Index into teachThinkBeen of the last tapped row, with the header row already subtracted; it
     * stays -1 until a row is tapped.
     */
    private int current_select_item=-1;
    /**
     * Starts as the school calendar year and is later replaced by the year picked in the dialog;
     * years.get(0) keeps the starting value, which OnEditClick compares against.
     */
    private int calendarYear = 1;
    private LoadingDialog loadingDialog;
    /**
     * Courses shown in the course picker; getMyLessonList(), getTeachThinkList(), onChange() and
     * onCourseClick() all read or replace it.
     */
    private List<LessonListBean> lessonsList= new ArrayList<LessonListBean>();
    /**
     * Empty while type is 1, because onChange() clears it for that type.
     */
    private String current_select_course_id = "";

    // 分页大小
    protected static final int pageSize = 10;
    // 当前页
    protected static int currentPage = 1;
    /**
     * Button order here matches the index switch in onOtherButtonClick; entry 1 is rewritten on
     * each tap to show either share or unshare.
     */
    private String[] arrayItem = new String[] { "查看","分享", "修改", "删除"};
    /**
     * Rows accumulate across pages; only clearList() empties it, and the adapter reads it
     * directly.
     */
    private List<TeachThinkBean.ThinkListBean.DatalistBean> teachThinkBeen= new ArrayList<TeachThinkBean.ThinkListBean.DatalistBean>();
    /**
     * Stays -1 until the switch reports a position; it is sent to the server as a string.
     */
    private int type=-1;
    private ReflectionAdapter reflectionAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtils.e(this,"onCreateView");
        // Inflated without a parent, so the layout's root sizing parameters are not applied
        // against the container.
        View view = View.inflate(getActivity(), R.layout.common_ptr_list, null);
        ButterKnife.bind(this,view);
        // Every network method goes through this service, so none of them may run before this
        // line.
        service = PreLesson_Manager.getInstance().getService();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag){
        // A Tag with key 3 triggers a reload; key 3 is also the key this class puts on the Tag
        // that opens the editor.
        if(tag.getKey()==3){
            autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        MyLogUtils.e(this,"onCreate");
        calendarYear = CommonUtils.getSchoolCalendarYear(getActivity());
        years = new ArrayList<>();
        yearsArray = new String[5];
        // Builds the five selectable school years, newest first.
        for(int i = 0;i<5;i++){
            int leftYear = calendarYear - i;
            yearsArray[i] = leftYear + "-" + (leftYear + 1) + "学年";
            years.add(leftYear);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLogUtils.e(this,"onViewCreated");
        View headerView = View.inflate(getActivity(), R.layout.view_prelessons_teach_reflection_header, null);
        teachReflectionHeadBinder = new TeachReflectionHeadBinder(headerView);
        list.addHeaderView(headerView);
        reflectionAdapter = new ReflectionAdapter();
        list.setAdapter(reflectionAdapter);
        list.setOnItemClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());
        // Shows entry 0 so the label matches the starting calendarYear.
        teachReflectionHeadBinder.tvCalendarSelector.setText(yearsArray[0]);
        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        // The handler gets the page size so it can work out from each page's size whether more
        // pages follow.
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        teachReflectionHeadBinder.switchButton.setOnChangeListener(this);
    }

    //获取我的课程列表
    public void getMyLessonList(){
        // Cleared before the request, so until the reply arrives onCourseClick sees an empty list
        // and shows its toast.
        lessonsList.clear();
        // Asks for page 1 with Integer.MAX_VALUE as the size so that all of the user's courses
        // come back in one page.
        Observable<ComRepoWrapper<LessonsBean>> myLessonListObservable = service.getMyLessonList("mobilelesson.service", "getMyLessonList", MyApplication.AccountManager.getCY_UID(),"1",String.valueOf(Integer.MAX_VALUE));
        new CommonSubscriber<ComRepoWrapper<LessonsBean>>(myLessonListObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(),"加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<LessonsBean> lessonsBeanComRepoWrapper) {
                int code = lessonsBeanComRepoWrapper.getCode();
                String msg = lessonsBeanComRepoWrapper.getMsg();
                if(code==0){
                    List<LessonListBean> courseListTemp = lessonsBeanComRepoWrapper.getData().getMyLessonList().getDatalist();
                    lessonsList.addAll(courseListTemp);
                    if(lessonsList.size()>0){
                        LessonListBean lessonBean = lessonsList.get(0);
                        // For the other-reflection type the course id is left as onChange() set it
                        // (empty); otherwise the first course becomes the selection.
                        if(type!=OTHER_THINK) {
                            current_select_course_id = String.valueOf(lessonBean.getId());
                        }
                        teachReflectionHeadBinder.tvCourseSelectore.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDeepBlue));
                        teachReflectionHeadBinder.tvCourseSelectore.setText(lessonBean.getTitle());
                        // The reflection list reloads only when at least one course exists; with
                        // no courses the label turns red and no refresh starts.
                        autoRefresh();
                    }else{
                        teachReflectionHeadBinder.tvCourseSelectore.setTextColor(Color.RED);
                        teachReflectionHeadBinder.tvCourseSelectore.setText("没有课程!");
                    }
                }else{
                    CommonUtils.showShortToast(getActivity(),msg);
                }
            }
        }.execute();

    }

    //获取课堂或课外教学反思列表
    public void getTeachThinkList(){
        // Sends the selected course, user id, page size, current page, type and school year; all
        // of them are read when the call is built.
        Observable<ComRepoWrapper<TeachThinkBean>> teachThinkListObservable = service.getTeachThinkList("mobilelesson.service", "getTeachThinkList", current_select_course_id, MyApplication.AccountManager.getCY_UID(),String.valueOf(pageSize),String.valueOf(currentPage),String.valueOf(type),String.valueOf(calendarYear));
        new CommonSubscriber<ComRepoWrapper<TeachThinkBean>>(teachThinkListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                int code =-1;
                // Undoes the increment made by onLoadMore() so the next attempt asks for the same
                // page; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(code,"获取数据出错!");

            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachThinkBean> teachThinkBeanComRepoWrapper) {
                int code = teachThinkBeanComRepoWrapper.getCode();
                String msg = teachThinkBeanComRepoWrapper.getMsg();
                if(code!=0){
                    listPtrCallBackHandler.handlerError(code,msg);
                    return;
                }

                // Each successful page reply also carries a lesson list, which replaces
                // lessonsList and, unless the type is OTHER_THINK, resets the selected course to
                // the first lesson returned.
                lessonsList.clear();
                List<LessonListBean> lessonListTemp = teachThinkBeanComRepoWrapper.getData().getLessonList();
                lessonsList.addAll(lessonListTemp);
                if(lessonsList.size()>0){
                    LessonListBean lessonBean = lessonsList.get(0);
                    if(type!=OTHER_THINK) {
                        current_select_course_id = String.valueOf(lessonBean.getId());
                    }
                    teachReflectionHeadBinder.tvCourseSelectore.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDeepBlue));
                    teachReflectionHeadBinder.tvCourseSelectore.setText(lessonBean.getTitle());
                }else{
                    teachReflectionHeadBinder.tvCourseSelectore.setTextColor(Color.RED);
                    teachReflectionHeadBinder.tvCourseSelectore.setText("没有课程!");
                }

                List<TeachThinkBean.ThinkListBean.DatalistBean> teachThinkBeenTmp = teachThinkBeanComRepoWrapper.getData().getThinkList().getDatalist();
                // The handler sees the raw page before it is appended, then the rows are added to
                // teachThinkBeen and the adapter is notified.
                listPtrCallBackHandler.handlerComplete(code,msg,teachThinkBeenTmp,currentPage);
                ptrFrame.refreshComplete();
                teachThinkBeen.addAll(teachThinkBeenTmp);
                refreshList();
            }
        }.execute();



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view added in onViewCreated, so data rows start at position 1
        // and map to index position - 1.
        if(position!=0){
            current_select_item = position - 1;
            TeachThinkBean.ThinkListBean.DatalistBean thinkBean = teachThinkBeen.get(current_select_item);
            // A share flag other than 0 or 1 leaves entry 1 with whatever label the previous tap
            // set.
            switch (thinkBean.getShareFlg()) {
                case 0://未分享
                    arrayItem[1] = "分享";
                    break;
                case 1://已分享
                    arrayItem[1] = "取消分享";
                    break;
            }
            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles(arrayItem)
                    .setCancelableOnTouchOutside(true).setListener(this).show();

        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        Tag tag = new Tag();
        // Relies on onItemClick having set current_select_item before the sheet was shown.
        TeachThinkBean.ThinkListBean.DatalistBean currentThinkBean = teachThinkBeen.get(current_select_item);
        switch (index) {
            case 0://查看
                tag.setKey(8);
                tag.setObj(currentThinkBean);
                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class,tag);
                break;
            case 1://判断是否公开
                // Flips the share flag, 0 to 1 and 1 to 0; any other flag value sends 0.
                int status =0;
                switch (currentThinkBean.getShareFlg()) {
                    case 0:
                        status =1;
                        break;
                    case 1:
                        status=0;
                        break;
                }
                doShareTeachThink(String.valueOf(status),String.valueOf(currentThinkBean.getId()));
                break;
            case 2://修改
                ReflectionInfoBean reflectionInfoBean = new ReflectionInfoBean();
                // Key 3 with firstCreate false tells PreLeCommonActivity to edit the existing
                // reflection identified by thinkId; key 8 above passes the bean itself for
                // viewing.
                tag.setKey(3);
                reflectionInfoBean.setCourseId(String.valueOf(currentThinkBean.getCourseId()));
                reflectionInfoBean.setFirstCreate(false);
                reflectionInfoBean.setType(currentThinkBean.getType());
                reflectionInfoBean.setThinkId(currentThinkBean.getId());
                tag.setObj(reflectionInfoBean);
                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class,tag);
                break;
            case 3://删除
                doDelTeachThink(String.valueOf(currentThinkBean.getId()));
                break;
        }
    }
    //分享或者取消分享教学反思
    private void doShareTeachThink(String shareStatus,String thinkId) {
        // Uses the current label of entry 1, so the progress text reads as either sharing or
        // unsharing.
        loadingDialog.loadingStart(arrayItem[1]+"教学反思...");
        Observable<ResponseBody> doShareTeachThinkObservable = service.doShareTeachThink("mobilelesson.service", "doShareTeachThink", shareStatus,thinkId);
        new CommonSubscriber<ResponseBody>(doShareTeachThinkObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("分享出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is parsed by hand: success needs code 0 at the top level and status
                    // 1 in data.result; only then is the list refreshed and the inner message
                    // shown.
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        String msgInner;
                        int status;


                        JSONObject result = repo.optJSONObject("data").optJSONObject("result");
                        status = result.optInt("status");
                        msgInner = result.optString("msg");
                        if (status != 1) {
                            loadingDialog.loadingError(msgInner);
                        } else {
                            autoRefresh();
                            loadingDialog.loadingComplete(msgInner);
                        }
                    }
                }catch (JSONException | IOException e) {
                    // A JSON or IO error is only printed; no loadingDialog method is called on
                    // this path.
                    e.printStackTrace();
                }

            }
        }.execute();


    }

    //通过教学反思Id删除教学反思
    public void doDelTeachThink(String thinkId) {
        // Same response rules as doShareTeachThink: code 0 at the top and data.result.status 1
        // mean the reflection was deleted and the list reloads.
        loadingDialog.loadingStart("删除教学反思...");
        Observable<ResponseBody> doDelTeachThinkObservable = service.doDelTeachThink("mobilelesson.service", "doDelTeachThink", MyApplication.AccountManager.getCY_UID(),thinkId);
        new CommonSubscriber<ResponseBody>(doDelTeachThinkObservable){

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
                        String msgInner;
                        int status;


                        JSONObject result = repo.optJSONObject("data").optJSONObject("result");
                        status = result.optInt("status");
                        msgInner = result.optString("msg");
                        if (status != 1) {
                            loadingDialog.loadingError(msgInner);
                        } else {
                            autoRefresh();
                            loadingDialog.loadingComplete(msgInner);
                        }
                    }
                }catch (JSONException | IOException e) {
                    // As in the share call, a parse or read failure is only printed and the dialog
                    // gets no result call.
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Inner (non-static) class so its click handlers can read and change the fragment's selection
     * fields directly.
     */
    class TeachReflectionHeadBinder {

        @BindView(R.id.switch_button)
        SwitchButton switchButton;
        @BindView(R.id.tv_calendar_selector)
        TextView tvCalendarSelector;
        @BindView(R.id.ll_calendar_select)
        LinearLayout llCalendarSelect;
        @BindView(R.id.tv_course_selectore)
        TextView tvCourseSelectore;
        @BindView(R.id.ll_course_select)
        LinearLayout llCourseSelect;
        @BindView(R.id.tv_reflection_edit)
        TextView tvReflectionEdit;

        TeachReflectionHeadBinder(View view) {
            ButterKnife.bind(this,view);
        }


        @OnClick(R.id.tv_reflection_edit)
        public void OnEditClick(){
            // Writing is allowed only when the chosen year equals years.get(0), the year computed
            // in onCreate; any earlier year shows a toast.
            if(calendarYear!=years.get(0)){
                CommonUtils.showShortToast(getActivity(), "不是当前学年，不能撰写!");
            }else{
                Tag tag = new Tag();
                tag.setKey(3);
                ReflectionInfoBean reflectionInfoBean = new ReflectionInfoBean();
                reflectionInfoBean.setFirstCreate(true);
                // The new reflection takes the current switch type and course, which is the empty
                // string when type is 1.
                reflectionInfoBean.setType(type);
                reflectionInfoBean.setCourseId(current_select_course_id);
                tag.setObj(reflectionInfoBean);
                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class,tag);
            }
        }

        @OnClick(R.id.ll_course_select)
        public void onCourseClick(){
            // Guards the picker, which would otherwise be built from an empty array.
            if(lessonsList.size()<1){
                Toast.makeText(getActivity(), "课程数据为空！", Toast.LENGTH_SHORT).show();
            }else{
                String[] lessonArray = new String[lessonsList.size()];
                for(int i = 0;i<lessonArray.length;i++){
                    LessonListBean lessonsBean = lessonsList.get(i);
                    String title = lessonsBean.getTitle();
                    lessonArray[i]= title;
                }


                new WheelSelectDialog(getActivity(),lessonArray) {
                    @Override
                    protected void onSelectListener(int selectedIndex, String item) {
                        // The code subtracts one from selectedIndex, treating it as starting at 1,
                        // so choosing the first title maps to lessonsList index 0.
                        LessonListBean lessonBean = lessonsList.get(selectedIndex-1);
                        current_select_course_id = String.valueOf(lessonBean.getId());
                        teachReflectionHeadBinder.tvCourseSelectore.setText(lessonBean.getTitle());
                        autoRefresh();
                    }
                }.show();

            }
        }

        @OnClick(R.id.ll_calendar_select)
        public void onCalendarClick() {
            new WheelSelectDialog(getActivity(), yearsArray) {
                @Override
                protected void onSelectListener(int selectedIndex, String item) {
                    // Same offset as the course picker: selectedIndex 1 picks years.get(0), the
                    // newest year.
                    calendarYear = years.get(selectedIndex - 1);
                    teachReflectionHeadBinder.tvCalendarSelector.setText(item);
                    autoRefresh();
                }
            }.show();
        }
    }

    //--------------------------------------------switchButton选择回调-----------------------------------------------------------
    @Override
    public void onChange(int position) {
        // Position 1 hides the course picker and clears the course; any other position shows it
        // and preselects the first loaded course.
        type = position;
        if(type ==1){
            teachReflectionHeadBinder.llCourseSelect.setVisibility(View.GONE);
            current_select_course_id="";
        }else{
            teachReflectionHeadBinder.llCourseSelect.setVisibility(View.VISIBLE);
            if(lessonsList.size()>0) {
                LessonListBean lessonBean = lessonsList.get(0);
                current_select_course_id = String.valueOf(lessonBean.getId());
                teachReflectionHeadBinder.tvCourseSelectore.setText(lessonBean.getTitle());

            }
        }
        // Always reloads the courses; that call triggers the list refresh only when the course
        // list comes back non-empty.
        getMyLessonList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to this fragment
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves teachThinkBeen to the ListView; the item id is simply the position within that list.
     */
    class ReflectionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return teachThinkBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return teachThinkBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder viewHolder = null;
            // Reuses recycled row views: a new row gets a ViewHolder stored as its tag, and a
            // recycled row takes the holder back from the tag.
            if(convertView ==null){
               convertView = View.inflate(getActivity(), R.layout.view_teach_reflection_list_item, null);
                viewHolder = new  ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TeachThinkBean.ThinkListBean.DatalistBean thinkBean = teachThinkBeen.get(position);

            viewHolder.tvContent.setText(thinkBean.getTitle());
            // Shows only the creation day, formatted from the timestamp's milliseconds as
            // yyyy-MM-dd.
            String formatTime = TimeUtils.formatTime(thinkBean.getCrtDttm().getTime(), "yyyy-MM-dd");
            viewHolder.tvTime.setText(formatTime);
            return convertView;
        }

        class  ViewHolder{

            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_content)
            TextView tvContent;

             ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

    public void clearList() {
        // Only empties the data; refreshList() must be called afterwards for the ListView to drop
        // the old rows.
        teachThinkBeen.clear();
    }

    public void refreshList() {
        reflectionAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the shared page counter before fetching; if the request fails, errorCallBack
        // steps it back.
        currentPage+=1;
        getTeachThinkList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the ListView itself, header included, so pulling down starts only when the list
        // is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to page 1 and empties the rows on screen before the fetch, so a refresh replaces
        // the list rather than appending to it.
        currentPage=1;
        clearList();
        refreshList();
        getTeachThinkList();
    }

    protected void autoRefresh() {
        // Posted 10 ms later through the frame's message queue rather than called directly, so the
        // refresh starts from the UI thread after the current callback returns.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {

                ptrFrame.autoRefresh();
            }
        }, 10);
    }

    //课程创建成功，刷新课程名称
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(LessonsCreatorFrag lessonsCreatorFrag){
        getMyLessonList();
    }
    //课程修改成功，刷新课程名称
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage_1(LessonsModifyFrag lessonsModifyFrag){
        getMyLessonList();
    }
    //我的课程页面，刷新课程名称
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage_2(MyLessonsFrag myLessonsFrag){
        getMyLessonList();
    }

}
