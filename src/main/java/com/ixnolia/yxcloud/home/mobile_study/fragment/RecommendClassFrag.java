/*
 * Loads recommended courses page by page, sorted by the choice made in a SingleChoiceBts header of
 * two sort buttons. injectHeaderView builds the header, checks the first button and sets sortCode
 * to match; it must run before loadData, which uses headerView. loadData disables the header while
 * a request is pending. The result or the error re-enables it one second later through a Handler.
 * Picking a new sort stores its code and triggers a refresh, and the right-hand picture opens
 * MobileCommonActivity with a Tag holding courseType.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendClassFrag extends BaseCourseListFrag implements SingleChoiceBts.SingleChoiceListener {

    public static final int TAG_KEY = 2;

    public final String TITLE = "推荐课程";
    public final String courseType = "0";   // 推荐课程为 "0"

    /**
     * Parallel arrays: the button at index i sends categoryCodeArray[i], so the second button
     * sends "5".
     */
    public final String[] categoryNameArray = {"综合排名", "推荐数"};
    public final String[] categoryCodeArray = {"1", "5"};

    private String sortCode;

    private SingleChoiceBts headerView;

    private Handler handler = new Handler();

    // 顶部排序筛选
    @Override
    public View injectHeaderView() {

        headerView = new SingleChoiceBts(getActivity());
        headerView.addListener(this);
        headerView.loadItem(categoryNameArray);
        // The first button starts checked, and sortCode is set to its code "1" by hand, so the
        // first load sorts by it.
        headerView.setCheck(0);
        sortCode = categoryCodeArray[0];

        ivRightPic.setVisibility(View.VISIBLE);

        return headerView;

    }

    @Override
    public String setTitle() {
        return TITLE;
    }

    // 根据排序类型获取列表信息
    @Override
    public void loadData() {

        // Disabling the header here stops a new sort choice from starting another refresh while
        // this request is pending.
        headerView.setSingleChoiceBtsEnable(false);

        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CourseBean>> recommendCourseListObservable = service.getCourse(
                "olteaching.service",
                "recommendCourseList",
                MyApplication.AccountManager.getCY_UID(),
                String.valueOf(currentPage),
                String.valueOf(10),
                sortCode        // 排序码
        );
        recommendCourseListObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Subscriber<ComRepoWrapper<CourseBean>>() {
                    // onCompleted does nothing; the refresh indicator is ended only in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        int code = -1;
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        listPtrCallBackHandler.handlerError(code,"加载出错!");
                        // Re-enables the header on failure too; otherwise it would stay disabled
                        // after an error.
                        enableHeaderView();
                    }

                    @Override
                    public void onNext(ComRepoWrapper<CourseBean> courseBeanComRepoWrapper) {

                        int code = courseBeanComRepoWrapper.getCode();
                        String msg = courseBeanComRepoWrapper.getMsg();
                        List<CourseBean.CourseListBean> courseListTemp = courseBeanComRepoWrapper.getData().getCourseList();

                        listPtrCallBackHandler.handlerComplete(code,msg,courseListTemp,currentPage);
                        loadMorePtrFrame.refreshComplete();
                        courseList.addAll(courseListTemp);
                        refreshList();
                        enableHeaderView();
                    }
                }
        );
    }

    // 1s 后放开 headerView 的点击事件的限制
    private void enableHeaderView() {
        // The 1000 ms delay keeps the buttons locked for one second after each result or error.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView.setSingleChoiceBtsEnable(true);
            }
        }, 1000);
    }

    @OnClick(R.id.iv_right_pic)
    public void OnRightPicClick() {

        Tag tag = new Tag();
        // Key 11 and this fragment's course type travel in the Tag to MobileCommonActivity.
        tag.setKey(11);
        tag.setObj(courseType);

        CommonUtils.goTo(getActivity(), MobileCommonActivity.class,tag);
    }

    // 顶部排序条件
    @Override
    public void onCheckedChangeListener(RadioGroup group, int childIndex) {
        // sortCode is set before autoRefresh so the reload uses the new code; childIndex must be 0
        // or 1 to index categoryCodeArray.
        sortCode = categoryCodeArray[childIndex];
        autoRefresh();
    }

}
