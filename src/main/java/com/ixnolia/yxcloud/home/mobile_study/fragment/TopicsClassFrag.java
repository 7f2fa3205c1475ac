/*
 * Lists special-topic courses under a row of single-choice sort buttons. The code of the chosen
 * button goes as the sort argument into each paged request of 10. Choosing a button stores its
 * code and calls autoRefresh. While a request runs the buttons are disabled, and they are
 * re-enabled one second after it succeeds or fails, through a posted delayed task.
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

/**
 * 描    述：专题课程
 */

public class TopicsClassFrag extends BaseCourseListFrag implements SingleChoiceBts.SingleChoiceListener {
    public static final String TITLE = "专题课程";
    public static final int TAG_KEY = 5;
    private SingleChoiceBts headerView;
    public final String courseType = "3";
    /**
     * Parallel to categoryCodeArray by index; for example, button 2, 浏览量, sends sort code "3".
     */
    public final String[] categoryNameArray = new String[]{"综合排名", "发布时间", "浏览量", "评分",};
    public final String[] categoryCodeArray = new String[]{"1", "2", "3", "4",};
    private String sortCode;
    /**
     * Runs the delayed re-enable of the sort buttons.
     */
    private Handler handler = new Handler();

    public TopicsClassFrag() {
        super();
    }

    @Override
    public View injectHeaderView() {
        headerView = new SingleChoiceBts(getActivity());
        headerView.addListener(this);
        headerView.loadItem(categoryNameArray);
        headerView.setCheck(0);
        // Matches the pre-checked first button, so the first load already carries sort code "1".
        sortCode = categoryCodeArray[0];
        ivRightPic.setVisibility(View.VISIBLE);
        return headerView;
    }

    @Override
    public String setTitle() {
        return TITLE;
    }

    @Override
    public void loadData() {
        //每次刷新时禁用头布局，刷新完毕后启用
        headerView.setSingleChoiceBtsEnable(false);
        M_S_Service m_s_service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CourseBean>> recommendCourseListObservable = m_s_service.getCourse("olteaching.service", "specialCourse", MyApplication.AccountManager.getCY_UID(),
                String.valueOf(currentPage), String.valueOf(10), sortCode);
        recommendCourseListObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ComRepoWrapper<CourseBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls the page counter back so a failed load-more retries the same page.
                        // Page 1 stays at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        listPtrCallBackHandler.handlerError(-1, "加载出错!");
                        // Re-enabling on failure too keeps the sort buttons from staying locked
                        // after an error.
                        enableHeaderView();
                    }

                    @Override
                    public void onNext(ComRepoWrapper<CourseBean> courseBeanComRepoWrapper) {
                        //数据处理
                        int code = courseBeanComRepoWrapper.getCode();
                        String msg = courseBeanComRepoWrapper.getMsg();
                        List<CourseBean.CourseListBean> courseListTemp = courseBeanComRepoWrapper.getData().getCourseList();
                        listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp, currentPage);
                        loadMorePtrFrame.refreshComplete();
                        courseList.addAll(courseListTemp);
                        refreshList();
                        enableHeaderView();
                    }
                });
    }

    @Override
    public void onCheckedChangeListener(RadioGroup group, int index) {
        // index comes from the button row, so it must stay within the four codes.
        sortCode = categoryCodeArray[index];
        autoRefresh();
    }

    @OnClick(R.id.iv_right_pic)
    public void OnRightPicClick() {
        Tag tag = new Tag();
        tag.setKey(11);
        tag.setObj(courseType);
        CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
    }

    private void enableHeaderView() {
        // The buttons come back 1000 ms after the response, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView.setSingleChoiceBtsEnable(true);
            }
        }, 1000);
    }

}
