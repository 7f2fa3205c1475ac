/*
 * Shows a paged list of synchronized courses under a five-column drop menu of cascading filters:
 * section, subject, publisher, textbook and sort order. injectHeaderView builds the menu with
 * empty columns, and loadDropMenuData fills the first column from the service and the last from
 * the fixed sort table. Picking an entry in a filter column writes its code into paras, blanks
 * every later filter and fetches the options for the next column. loadData then sends all five
 * paras values with the current page and a page size of 10. m_s_service is only assigned in
 * loadDropMenuData, so the header must be injected before loadData runs.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.fragment.base.CourseJsonConvert;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 描    述：同步课程fragment
 */

public class SynchroClassFrag extends BaseCourseListFrag implements DropMenu.DropMenuListener {
    public static final String TITLE = "同步课程";
    public static final int TAG_KEY = 3;
    private M_S_Service m_s_service;
    private Observable<ResponseBody> sectionObservable;
    private Observable<ResponseBody> subjectObservable;
    private Observable<ResponseBody> publishObservable;
    private Observable<ResponseBody> textbookObservable;

    private List<PairsBean> sectionBeen;
    private List<PairsBean> subjectBeen;
    private List<PairsBean> publishBeen;
    private List<PairsBean> textbookBeen;
    private List<PairsBean> allRankBeen;
    public final String courseType = "1";
    /**
     * Parallel to defineParas: column i of the menu edits the request key at index i, and the last
     * column is always the sort order.
     */
    private final String[] definedTitles = {"学段", "学科", "出版社", "教材", "综合排序"};
    /**
     * Parallel to definedRankCode; for example, the third title, 浏览量, sends order code "3".
     */
    private final String[] definedRankTitle = {"综合排序", "发布时间", "浏览量", "评分"};
    private final String[] definedRankCode = {"1", "2", "3", "4"};
    private final String[] defineParas = {"section", "subject", "publish", "textbook", "order"};

    /**
     * Request filters keyed by defineParas. Until a selection or reset touches a key, paras.get
     * returns null for it, and that null goes into the request.
     */
    private Map<String, String> paras = new LinkedHashMap<>();
    private DropMenu dropMenu;
    private List<String> headerTitles = new ArrayList<>();
    /**
     * One option list per menu column. Columns 0 to 3 start with the header title as entry 0
     * followed by the loaded option keys, so menu position n maps to element n-1 of the matching
     * bean list. The sort column has no title entry, so its positions map directly.
     */
    private List<List<String>> childItems = new ArrayList<>();

    /**
     * Column last tapped. onItemClick dispatches on it, so a header tap must come before an item
     * tap.
     */
    private int headerIndex = 0;

    public SynchroClassFrag() {
        super();
    }

    @Override
    public View injectHeaderView() {
        ivRightPic.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dropMenu = new DropMenu(getActivity());
        dropMenu.addDropMenuListener(this);
        // Creates an empty option list for every title, so that childItems.get(i) is valid for all
        // five columns before any data arrives.
        for (int i = 0; i < definedTitles.length; i++) {
            headerTitles.add(definedTitles[i]);
            childItems.add(new ArrayList<String>());
        }
        dropMenu.fillData(headerTitles, childItems);
        dropMenu.setLayoutParams(layoutParams);

        loadDropMenuData();
        return  dropMenu;
    }

    private void loadDropMenuData() {
        m_s_service = M_S_Manager.getInstance().getService();
        sectionObservable = m_s_service.getSection("olteaching.service",
                "section", MyApplication.AccountManager.getCY_UID());
        //加载第一项数据
        sectionBeen = getItemsData(0, sectionObservable);
        //加载最后项数据
        allRankBeen = new ArrayList<>();
        for (int i = 0; i < definedRankTitle.length; i++) {
            PairsBean pairsBean = new PairsBean();
            pairsBean.setKey(definedRankTitle[i]);
            pairsBean.setValue(definedRankCode[i]);
            allRankBeen.add(pairsBean);
        }
        // The sort column gets only the rank keys, with no leading title entry, unlike the filter
        // columns.
        childItems.get(headerTitles.size() - 1).clear();
        for (PairsBean pairsBean : allRankBeen) {
            childItems.get(headerTitles.size() - 1).add(pairsBean.getKey());
        }
    }

    @Override
    public String setTitle() {
        return TITLE;
    }

    @Override
    public void loadData() {
        // Filter values are read by index from defineParas, in the order the service signature
        // expects, and the page size is fixed at 10.
        Observable<ComRepoWrapper<CourseBean>> syncCourseObservable = m_s_service.getSyncCourse("olteaching.service",
                "syncCourse", MyApplication.AccountManager.getCY_UID(), paras.get(defineParas[0]), paras.get(defineParas[1]),
                paras.get(defineParas[2]), paras.get(defineParas[3]), paras.get(defineParas[4]), String.valueOf(currentPage), String.valueOf(10));
        new CommonSubscriber<ComRepoWrapper<CourseBean>>(syncCourseObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                // Steps the page counter back so the next load-more asks for the failed page
                // again. The first page stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CourseBean> courseBeanComRepoWrapper) {
                //数据处理
                int code = courseBeanComRepoWrapper.getCode();
                String msg = courseBeanComRepoWrapper.getMsg();
                List<CourseBean.CourseListBean> courseListTemp = courseBeanComRepoWrapper.getData().getCourseList();
                // The handler receives only this page's results, before they are appended to the
                // accumulated courseList.
                listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp, currentPage);
                loadMorePtrFrame.refreshComplete();
                courseList.addAll(courseListTemp);
                refreshList();
            }

        }.execute();
    }

    /**
     * 点击头部item
     *
     * @param index item index
     * @param title item title
     */
    @Override
    public void onHeaderTitleClick(int index, String title) {
        headerIndex = index;
    }

    /**
     * 点击条目
     *
     * @param position
     * @param content
     */
    @Override
    public void onItemClick(int position, String content) {
        // For filter columns, later columns are emptied and their paras reset before the new
        // choice is stored. Position 0 is the header title entry, so it stores nothing and fetches
        // nothing.
        autoRefresh();
        switch (headerIndex) {
            case 0:
                clearAfterAllData(headerIndex);
                resetAfterAllParas(headerIndex);
                if (position != 0) {
                    // Example: position 2 picks the second section; its code becomes the section
                    // filter, and the subjects for it are loaded into column 1.
                    paras.put(defineParas[0], sectionBeen.get(position - 1).getValue());
                    subjectObservable = m_s_service.getSubject("olteaching.service",
                            "subject", MyApplication.AccountManager.getCY_UID(), paras.get(defineParas[0]));
                    //加载数据到下一级
                    subjectBeen = getItemsData(1, subjectObservable);
                }
                break;
            case 1:
                clearAfterAllData(headerIndex);
                resetAfterAllParas(headerIndex);
                if (position != 0) {
                    paras.put(defineParas[1], subjectBeen.get(position - 1).getValue());
                    // The publisher lookup is scoped by the section and subject already chosen.
                    publishObservable = m_s_service.getPublish("olteaching.service",
                            "publish", MyApplication.AccountManager.getCY_UID(), paras.get(defineParas[0]), paras.get(defineParas[1]));
                    //加载数据到下一级
                    publishBeen = getItemsData(2, publishObservable);
                }
                break;
            case 2:
                clearAfterAllData(headerIndex);
                resetAfterAllParas(headerIndex);
                if (position != 0) {
                    paras.put(defineParas[2], publishBeen.get(position - 1).getValue());
                    // The textbook lookup carries all three earlier choices.
                    textbookObservable = m_s_service.getextBook("olteaching.service",
                            "textbook", MyApplication.AccountManager.getCY_UID(), paras.get(defineParas[0]),
                            paras.get(defineParas[1]), paras.get(defineParas[2]));
                    //加载数据到下一级
                    textbookBeen = getItemsData(3, textbookObservable);
                }
                break;
            case 3:
                clearAfterAllData(headerIndex);
                resetAfterAllParas(headerIndex);
                if (position != 0) {
                    // Textbook is the last cascading level, so nothing further is fetched.
                    paras.put(defineParas[3], textbookBeen.get(position - 1).getValue());
                }
                break;
            case 4:
                // The sort column has no title entry, so position indexes allRankBeen directly,
                // and the other filters are left as they are.
                paras.put(defineParas[4], allRankBeen.get(position).getValue());
                break;
        }
    }

    /**
     * Subscribes and returns at once with an empty list, which the completion callback fills. The
     * callback then rebuilds column index as the header title followed by each option key and
     * redraws the menu. A failed request shows a toast, and a body read failure is only printed.
     */
    private List<PairsBean> getItemsData(final int index, Observable<ResponseBody> observable) {
        final List<PairsBean> been = new ArrayList<>();
        CommonSubscriber<ResponseBody> commonSubscriber = new CommonSubscriber<ResponseBody>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "加载出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    been.addAll(CourseJsonConvert.handlerTitleResult(responseBody.string()));
                    if (been != null) {
                        childItems.get(index).clear();
                        childItems.get(index).add(headerTitles.get(index));
                        for (PairsBean bean : been) {
                            childItems.get(index).add(bean.getKey());
                        }
                        dropMenu.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        commonSubscriber.execute();
        return been;
    }

    /**
     * Reduces every filter column after index to just its title entry and restores its header
     * text. The sort column is skipped. Example: index 1 clears columns 2 and 3 and keeps column
     * 4.
     */
    private void clearAfterAllData(int index) {
        for (int i = index + 1; i < headerTitles.size(); i++) {
            if (i != headerTitles.size() - 1) {
                childItems.get(i).clear();
                childItems.get(i).add(headerTitles.get(i));
                dropMenu.resetHeaderTitle(i);
            }
        }
    }

    /**
     * Later filter keys become "" and the sort key returns to "1". Example: index 0 blanks
     * subject, publish and textbook and sets order to "1".
     */
    private void resetAfterAllParas(int index) {
        for (int i = index + 1; i < headerTitles.size(); i++) {
            if (i == headerTitles.size() - 1) {
                paras.put(defineParas[i], "1");
                continue;
            }
            paras.put(defineParas[i], "");
        }
    }

    /**
     * Opens MobileCommonActivity with tag key 11, carrying course type "1".
     */
    @OnClick(R.id.iv_right_pic)
    public void OnRightPicClick() {
        Tag tag = new Tag();
        tag.setKey(11);
        tag.setObj(courseType);
        CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
    }

}
