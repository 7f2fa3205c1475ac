/*
 * Lists the prepare-lesson records under one lesson plan entry and lets the user open or delete
 * them. The entry and a mode flag come from the Tag in the arguments, and each refresh, automatic
 * or pulled, clears the list and reloads it from the server. In CHECK_TAG mode a tap opens the
 * record; otherwise an action sheet offers edit, which opens the same screen, or delete, which
 * asks the server whether deletion is allowed before deleting and refreshing. Through EventBus, a
 * Tag keyed ModifyPrepareLessonFrag.TAG_KEY triggers a refresh, and leaving in MODIFY_TAG mode
 * posts this class's own key.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.EmptyViewSet;
import com.ixnolia.yxcloud.common.utils.TimeUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareLessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PreparedCourseBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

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

/**
 * 已备课记录: 修改(MODIFY_TAG)时可修改、删除, 查看历史(CHECK_TAG)时只能查看详情
 */
public class PreparedCourseListFrag extends Fragment implements PtrHandler, AdapterView.OnItemClickListener {
    public static final int TAG_KEY = 10;
    @BindView(R.id.lv_course_list)
    ListView lvCourseList;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Plan entry from the arguments; its index code, prepare id and teach plan ids feed both the
     * list request and the edit screen, while its year goes only into the list request.
     */
    private PrepareLessonsBean.PrepareLessonListBean prepareLessonBean;
    /**
     * Compared with MyPreLessonsFrag.CHECK_TAG on tap, where equal means view only and any other
     * value shows the edit/delete sheet, and with MODIFY_TAG in onDestroy.
     */
    private int modifyTag;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;
    /**
     * Backing list for the adapter; loadData only appends to it and onRefreshBegin is what empties
     * it, so reloads must go through a refresh or rows repeat.
     */
    private List<PreparedCourseBean.PrepareInfoListBean> prepareInfoList = new ArrayList<>();
    private PrepareInfoAdapter prepareInfoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveMsg can fire for the whole
        // fragment lifetime, even while its view is not shown.
        EventBus.getDefault().register(this);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        prepareLessonBean = (PrepareLessonsBean.PrepareLessonListBean) tag.getObj();
        // attachObject must be an Integer; a null value or another type throws on this unboxing
        // cast.
        modifyTag = (Integer) tag.getAttachObject();
        service = PreLesson_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_prepared_course_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        prepareInfoAdapter = new PrepareInfoAdapter();
        lvCourseList.setAdapter(prepareInfoAdapter);
        lvCourseList.setOnItemClickListener(this);
        EmptyViewSet.setEmptyView(lvCourseList, getActivity());
        ptrFrame.setPtrHandler(this);
        // The first load goes through the pull-to-refresh frame, so it takes the same
        // clear-and-load path in onRefreshBegin as a manual pull.
        autoRefresh();
    }

    /**
     * Requests the record list with the entry's ids as strings and operate type
     * MyPreLessonsFrag.MODIFY_PREPARE_COURSE; both outcomes end the refresh animation, and on
     * success the records are appended to prepareInfoList.
     */
    public void loadData() {
        Observable<ComRepoWrapper<PreparedCourseBean>> observable = service.modifyPrepareLessonList("mobilelesson.service", "modifyPrepareLessonList",
                prepareLessonBean.getIndexCd(), String.valueOf(MyPreLessonsFrag.MODIFY_PREPARE_COURSE), String.valueOf(prepareLessonBean.getPrepareId()),
                String.valueOf(prepareLessonBean.getTeachPlanId()), String.valueOf(prepareLessonBean.getTeachPlanInfoId()), String.valueOf(prepareLessonBean.getYear()));
        new CommonSubscriber<ComRepoWrapper<PreparedCourseBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                ptrFrame.refreshComplete();
                CommonUtils.showShortToast(getActivity(), "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<PreparedCourseBean> preparedCourseBeanComRepoWrapper) {
                ptrFrame.refreshComplete();
                if (preparedCourseBeanComRepoWrapper.getCode() != 0) {
                    // A server-side failure leaves the list empty after the clear in
                    // onRefreshBegin, and the toast shows the server message.
                    CommonUtils.showShortToast(getActivity(), preparedCourseBeanComRepoWrapper.getMsg());
                } else {
                    prepareInfoList.addAll(preparedCourseBeanComRepoWrapper.getData().getPrepareInfoList());
                }
                prepareInfoAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // final so the action sheet listener below can still use this record after onItemClick
        // returns.
        final PreparedCourseBean.PrepareInfoListBean prepareInfoBean = prepareInfoList.get(position);
        // In check mode a tap skips the sheet and opens the record directly.
        if (modifyTag == MyPreLessonsFrag.CHECK_TAG) {
            goToPrepareInfo(prepareInfoBean);
            return;
        }
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("修改", "删除")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                        // index follows the order given to setOtherButtonTitles: 0 is the edit
                        // button and 1 is the delete button.
                        switch (index) {
                            case 0:
                                goToPrepareInfo(prepareInfoBean);
                                break;
                            case 1:
                                doCanDelPrepareInfo(String.valueOf(prepareInfoBean.getId()));
                                break;
                        }
                    }
                }).show();
    }

    // 修改备课 / 备课详情
    private void goToPrepareInfo(PreparedCourseBean.PrepareInfoListBean prepareInfoBean) {
        // Builds the transfer bean from the plan entry plus this record's id and hands modifyTag
        // on as the Tag attachment, the same way this screen received it; the year is not
        // forwarded.
        ModifyPrepareTransferBean modifyPrepareTransferBean = new ModifyPrepareTransferBean();
        modifyPrepareTransferBean.setCode(prepareLessonBean.getIndexCd());
        modifyPrepareTransferBean.setOperateType(String.valueOf(MyPreLessonsFrag.MODIFY_PREPARE_COURSE));
        modifyPrepareTransferBean.setPrepareId(String.valueOf(prepareLessonBean.getPrepareId()));
        modifyPrepareTransferBean.setTeachPlanId(String.valueOf(prepareLessonBean.getTeachPlanId()));
        modifyPrepareTransferBean.setTeachPlanInfoId(String.valueOf(prepareLessonBean.getTeachPlanInfoId()));
        modifyPrepareTransferBean.setPrepareInfoId(String.valueOf(prepareInfoBean.getId()));
        Tag tag = new Tag();
        // This key is the same value receiveMsg listens for, so a Tag posted back with it makes
        // this list refresh.
        tag.setKey(ModifyPrepareLessonFrag.TAG_KEY);
        tag.setObj(modifyPrepareTransferBean);
        tag.setAttachObject(modifyTag);
        CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
    }

    // 先判断能否删除, 再删除
    private void doCanDelPrepareInfo(final String prepareInfoId) {
        // The dialog opened here stays up across both requests; statusData or the second request's
        // callbacks close it.
        loadingDialog.loadingStart("删除中...");
        Observable<ResponseBody> observable = service.doCanDelPrepareInfo("mobilelesson.service", "doCanDelPrepareInfo", prepareInfoId);
        new CommonSubscriber<ResponseBody>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("删除出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                // Only a reply with code 0 and data.status 1 goes on to the actual delete; any
                // other reply has already been shown by statusData.
                JSONObject data = statusData(responseBody);
                if (data != null) {
                    doDelPrepareInfo(prepareInfoId);
                }
            }
        }.execute();
    }

    /**
     * Second step of deletion; on success it shows the server message and reloads the list, so the
     * deleted row disappears through a fresh request rather than a local removal.
     */
    private void doDelPrepareInfo(String prepareInfoId) {
        Observable<ResponseBody> observable = service.doDelPrepareInfo("mobilelesson.service", "doDelPrepareInfo", prepareInfoId);
        new CommonSubscriber<ResponseBody>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("删除出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                JSONObject data = statusData(responseBody);
                if (data != null) {
                    loadingDialog.loadingComplete(data.optString("msg"));
                    autoRefresh();
                }
            }
        }.execute();
    }

    /**
     * data.status 为 1 时返回 data, 否则显示错误并返回 null
     */
    private JSONObject statusData(ResponseBody responseBody) {
        try {
            // ResponseBody.string() reads and consumes the whole body, so this response cannot be
            // read a second time.
            JSONObject repo = new JSONObject(responseBody.string());
            // Two levels are checked: repo.code must be 0 and data.status must be 1; a reply like
            // {code:0, data:{status:0, msg:...}} shows data.msg and returns null.
            if (repo.optInt("code") != 0) {
                loadingDialog.loadingError(repo.optString("msg"));
                return null;
            }
            JSONObject data = repo.optJSONObject("data");
            if (data.optInt("status") != 1) {
                loadingDialog.loadingError(data.optString("msg"));
                return null;
            }
            return data;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            loadingDialog.loadingError("删除出错!");
            return null;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the list is scrolled to its top, checked against
        // lvCourseList rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvCourseList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing before loadData is what keeps loadData's addAll from duplicating rows on each
        // refresh.
        prepareInfoList.clear();
        prepareInfoAdapter.notifyDataSetChanged();
        loadData();
    }

    protected void autoRefresh() {
        // Deferred by 10 ms through the frame's message queue rather than run at once; used at
        // start, after a delete and on EventBus refresh requests.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 10);
    }

    // 修改备课返回后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(Tag tag) {
        // Only the edit screen's key triggers a refresh; every other Tag posted on the bus is
        // ignored here.
        if (tag.getKey() == ModifyPrepareLessonFrag.TAG_KEY) {
            autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 通知我的备课刷新
        if (modifyTag == MyPreLessonsFrag.MODIFY_TAG) {
            // The posted Tag carries only key 10 (TAG_KEY) and no object; check mode posts
            // nothing.
            Tag tag = new Tag();
            tag.setKey(TAG_KEY);
            EventBus.getDefault().post(tag);
        }
    }

    /**
     * Reads prepareInfoList directly, so notifyDataSetChanged must follow each change to that
     * list.
     */
    class PrepareInfoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return prepareInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return prepareInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when a convertView is passed in, and both texts are set on every
            // call so no old values remain.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_teach_plan, null);
            }
            // The second line shows the creation time in yyyy-MM-dd form, dropping the time of
            // day.
            PreparedCourseBean.PrepareInfoListBean prepareInfoBean = prepareInfoList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title_1)).setText(prepareInfoBean.getName());
            ((TextView) convertView.findViewById(R.id.tv_title_2)).setText(TimeUtils.formatTime(prepareInfoBean.getCrtDttm().getTime(), "yyyy-MM-dd"));
            return convertView;
        }
    }
}
