/*
 * Lists teacher-recommended courses with no header view. Each loadData call requests one page of
 * 10 from the teacherRecommendCourse service, passing null as the sort argument. The request runs
 * on the IO scheduler, and its result is handled on the Android main thread: it is reported to the
 * list handler, appended to courseList, and the list is redrawn.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.view.View;

import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描    述：教师推荐课程
 */

public class TeacherRecomClassFrag extends BaseCourseListFrag {
    public static final String TITLE = "教师推荐课程";
    public static final int TAG_KEY = 7;

    @Override
    public View injectHeaderView() {
        // A null header means this list shows no filter or sort controls.
        return null;
    }

    @Override
    public String setTitle() {
        return TITLE;
    }

    @Override
    public void loadData() {
        M_S_Service m_s_service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CourseBean>> recommendCourseListObservable = m_s_service.getCourse("olteaching.service", "teacherRecommendCourse", MyApplication.AccountManager.getCY_UID(),
                String.valueOf(currentPage), String.valueOf(10), null);
        recommendCourseListObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ComRepoWrapper<CourseBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls the page counter back after a failed load-more, so the same page
                        // is requested again next time. Page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        listPtrCallBackHandler.handlerError(-1, "加载出错!");
                    }

                    @Override
                    public void onNext(ComRepoWrapper<CourseBean> courseBeanComRepoWrapper) {
                        //数据处理
                        int code = courseBeanComRepoWrapper.getCode();
                        String msg = courseBeanComRepoWrapper.getMsg();
                        List<CourseBean.CourseListBean> courseListTemp = courseBeanComRepoWrapper.getData().getCourseList();
                        // The handler receives only the new page before it is merged into
                        // courseList.
                        listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp, currentPage);
                        loadMorePtrFrame.refreshComplete();
                        courseList.addAll(courseListTemp);
                        refreshList();
                    }
                });
    }
}
