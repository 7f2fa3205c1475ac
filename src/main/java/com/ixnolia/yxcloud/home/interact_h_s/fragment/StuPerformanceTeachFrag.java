/*
 * Shows a teacher's students for one class in a paged grid, with a drop-down menu for picking the
 * class. After the view is built, the teacher's class list is fetched; its first class becomes the
 * selection and fills the menu, then a delayed pull-to-refresh starts. Each refresh resets the
 * page to 1, empties the student list and requests that class's students, while load-more requests
 * the next page and appends it. Picking another class, or receiving an AddPerformanceFrag event,
 * triggers the same refresh. Tapping a student or its praise and criticize buttons opens
 * InteractCommonActivity with a Tag describing the action.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.StudentBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 学生表现-教师
 */
public class StuPerformanceTeachFrag extends Fragment implements DropMenu.DropMenuListener, PtrHandler, LoadMoreHandler, AdapterView.OnItemClickListener {

    public static final int TAG_KEY = 2;

    @BindView(R.id.grid)
    GridViewWithHeaderAndFooter grid;
    @BindView(R.id.rl_header_content)
    RelativeLayout rlHeaderContent;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.load_more_container)
    LoadMoreGridViewContainer loadMoreContainer;

    protected PtrCallBackHandler listPtrCallBackHandler;
    /**
     * 1-based page sent with each student request: reset to 1 on refresh, raised on load-more and
     * lowered again when that load fails; being static, every instance of this fragment shares it.
     */
    protected static int currentPage = 1;
    protected static final int pageSize = 10;

    private H_S_Service service;

    private StuPerformanceTeachAdapter stuPerformanceTeachAdapter;

    private List<String> titleName = new ArrayList<>();
    private List<List<String>> childName = new ArrayList<>();
    private DropMenu dropMenu;

    /**
     * Classes in the same order as the menu entries, so a menu position indexes straight into this
     * list.
     */
    private List<ClassBean> classBeen;
    /**
     * Students shown by the grid adapter; cleared on each refresh and appended to by each
     * successful page.
     */
    private List<StudentBean.StuListBean> stuListBeen = new ArrayList<>();

    /**
     * Class whose students are requested; stays "-1" until the class list arrives with at least
     * one class, then holds the first class or the one picked in the menu.
     */
    private String classId = "-1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so receiveMessage only fires while the fragment
        // exists.
        EventBus.getDefault().register(this);
        // Placeholder header title and one empty entry list give the drop menu a single column
        // until the class list arrives and both lists are refilled in place.
        titleName.add("年级");
        childName.add(new ArrayList<String>());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_student_performance_teacher, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dropMenu = new DropMenu(getActivity());
        dropMenu.fillData(titleName, childName);
        dropMenu.addDropMenuListener(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the menu spans the header's width and
        // takes its own height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        rlHeaderContent.addView(dropMenu, layoutParams);

        /*ptr*/
        ptrFrame.setPtrHandler(this);

        /*load more*/
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(this);

        // loadData reports every result, success or failure, to this handler, which is built from
        // the pull frame, the load-more container and the page size.
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);

        stuPerformanceTeachAdapter = new StuPerformanceTeachAdapter();
        grid.setAdapter(stuPerformanceTeachAdapter);
        grid.setOnItemClickListener(this);

        service = H_S_Manager.getInstance().getService();
        // Must run last, after service is set and the adapter and pull-to-refresh are wired,
        // because its success path ends in autoRefresh, which leads to loadData.
        getTeacherClassList();
    }

    private void getTeacherClassList() {
        Observable<ComRepoWrapper<List<ClassBean>>> teacherClassListObservable = service.getTeacherClassList("Api", "Remark", "getTeacherClassList", MyApplication.AccountManager.getCY_UID());
        new CommonSubscriber<ComRepoWrapper<List<ClassBean>>>(teacherClassListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "获取班级数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<ClassBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                if (code == 0) {
                    classBeen = listComRepoWrapper.getData();
                    // On code 0 with a missing or empty class list, no class is selected and no
                    // refresh starts, so the grid stays empty and classId stays "-1".
                    if (classBeen == null || classBeen.isEmpty()) {
                        classBeen = new ArrayList<>();
                        return;
                    }
                    classId = classBeen.get(0).getId();
                    String name;
                    // Example: classes A, B, C give header title A, menu entries A, B, C and A's
                    // id as classId; clearing first keeps a repeated call from duplicating
                    // entries.
                    childName.get(0).clear();
                    titleName.clear();
                    for (int i = 0; i < classBeen.size(); i++) {
                        name = classBeen.get(i).getName();
                        if (i == 0) {
                            titleName.add(name);
                        }
                        childName.get(0).add(name);
                    }
                    dropMenu.notifyDataSetChanged();
                    dropMenu.resetHeaderTitle(0);
                    autoRefresh();
                } else {
                    // A non-zero code shows the server's own message instead of loading students.
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            }
        }.execute();
    }

    private void loadData() {
        Observable<ComRepoWrapper<StudentBean>> studentsObservable = service.getStudents("Api", "Clazz", "getStudentGrowupRecord", MyApplication.AccountManager.getCY_UID(), classId, String.valueOf(currentPage), String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<StudentBean>>(studentsObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Rolling back a failed load-more keeps the counter on the last page actually
                // shown, so the next load-more asks for the same page again; page 1 is never
                // lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<StudentBean> studentBeanComRepoWrapper) {
                int code = studentBeanComRepoWrapper.getCode();
                String msg = studentBeanComRepoWrapper.getMsg();
                // A non-zero code or a missing body counts as an error even though the request
                // itself succeeded.
                if (code != 0 || studentBeanComRepoWrapper.getData() == null) {
                    listPtrCallBackHandler.handlerError(code, msg);
                    return;
                }
                List<StudentBean.StuListBean> studentListTemp = studentBeanComRepoWrapper.getData().getStuList();
                // The handler gets the page number with the new items; the list is appended to
                // rather than replaced because onRefreshBegin already emptied it for page 1.
                listPtrCallBackHandler.handlerComplete(code, msg, studentListTemp, currentPage);
                ptrFrame.refreshComplete();
                stuListBeen.addAll(studentListTemp);
                refreshList();
            }
        }.execute();
    }

    @Override
    public void onHeaderTitleClick(int index, String title) {

    }

    /**
     * Called by the drop menu; position matches classBeen because the menu entries were filled
     * from it in the same order. Reloads the grid for the chosen class.
     */
    @Override
    public void onItemClick(int position, String content) {
        ClassBean classBean = classBeen.get(position);
        classId = classBean.getId();
        autoRefresh();
    }

    /**
     * Binds stuListBeen to grid cells, reusing recycled cells through a ViewHolder stored as the
     * view's tag.
     */
    class StuPerformanceTeachAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return stuListBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return stuListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.student_performance_teacher_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each cell is at least half the screen width.
            convertView.setMinimumWidth(MyApplication.screenWidth / 2);

            StudentBean.StuListBean stuListBean = stuListBeen.get(position);
            viewHolder.tvName.setText(stuListBean.getUserName());
            String praiseCount = String.valueOf(stuListBean.getPraiseCount());
            viewHolder.tvPraiseCount.setText(praiseCount);
            String criticalCount = String.valueOf(stuListBean.getCriticalCount());
            viewHolder.tvCriticizeCount.setText(criticalCount);

            // Both buttons open InteractCommonActivity with key 7 and the tapped student attached;
            // obj is 0 for praise and 1 for criticize. The listeners are set again on every bind,
            // so a recycled cell acts on its current student.
            viewHolder.tvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tag tag = new Tag();
                    tag.setKey(7);
                    tag.setObj(0);
                    tag.setAttachObject(stuListBeen.get(position));
                    CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
                }
            });

            viewHolder.tvCriticize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tag tag = new Tag();
                    tag.setKey(7);
                    tag.setObj(1);
                    tag.setAttachObject(stuListBeen.get(position));
                    CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
                }
            });
            return convertView;
        }
    }

    /**
     * ButterKnife fills these fields from the cell view by id.
     */
    static class ViewHolder {
        @BindView(R.id.iv_student)
        ImageView ivStudent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_criticize_count)
        TextView tvCriticizeCount;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.tv_criticize)
        TextView tvCriticize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only empties the data; callers must notify the adapter afterwards, as onRefreshBegin does.
     */
    public void clearList() {
        stuListBeen.clear();
    }

    /**
     * Only notifies the adapter; callers change stuListBeen first.
     */
    public void refreshList() {
        stuPerformanceTeachAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets the pull start only when the grid itself is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, grid, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing and notifying before the request empties the grid at once, so the previous
        // class's students are not shown while the new page loads.
        currentPage = 1;
        clearList();
        stuPerformanceTeachAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advanced before the request; loadData's error path undoes it.
        currentPage++;
        loadData();
    }

    /**
     * Waits 150 ms, then asks the frame to refresh, which calls onRefreshBegin through the handler
     * set in onViewCreated; every reload in this class goes through here.
     */
    protected void autoRefresh() {
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(false);
            }
        }, 150);
    }

    /**
     * Tapping a cell opens InteractCommonActivity with key 8 and the student as obj, unlike the
     * buttons, which use the attach object.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag tag = new Tag();
        tag.setKey(8);
        tag.setObj(stuListBeen.get(position));
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }

    /**
     * The event's contents are not read; any AddPerformanceFrag post just reloads the currently
     * selected class.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(AddPerformanceFrag addPerformanceFrag) {
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
