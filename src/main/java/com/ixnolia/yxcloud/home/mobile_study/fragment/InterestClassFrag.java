/*
 * Shows interest courses filtered by interest type and sorted by a rank code, both chosen from a
 * two-column DropMenu placed above the list. injectHeaderView builds the menu with one empty child
 * list per header title, then fills those lists. onHeaderTitleClick remembers which column was
 * opened, and onItemClick writes the tapped position's code into interestcode or order and
 * triggers a refresh. loadData sends those two values with currentPage through CommonSubscriber,
 * and the right-hand picture opens MobileCommonActivity with a Tag carrying courseType.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class InterestClassFrag extends BaseCourseListFrag implements DropMenu.DropMenuListener {


    public static final int TAG_KEY = 4;
    public static final String TITLE = "兴趣课程";

    /**
     * Sent as the Tag object when the right picture is tapped; RecommendClassFrag sends "0" the
     * same way.
     */
    public final String courseType = "2";

    private final String[] definedTitles = {"兴趣类型", "综合排名"};
    private final String[] definedRankTitle = {"综合排序", "发布时间", "浏览量", "评分"};
    /**
     * Title and code arrays are parallel: the code at index i belongs to the title at index i, and
     * both pairs have equal lengths (4 and 8).
     */
    private final String[] definedRankCode = {"1", "2", "3", "4"};
    private final String[] definedInterestTitle = {"兴趣类型", "音乐", "舞蹈", "健身", "美食", "兴趣", "文化", "其他"};
    private final String[] definedInterestCode = {"", "music", "dance", "fitness", "food", "interest", "culture", "other"};

    private List<String> headerTitles = new ArrayList<>();
    private List<List<String>> childItems = new ArrayList<>();

    /**
     * Index of the last header title clicked; it decides which filter onItemClick updates, and
     * starts at 0.
     */
    private int headerIndex;

    private DropMenu dropMenu;

    /**
     * Starts null, and null is what the first request carries for the interest code.
     */
    private String interestcode;

    /**
     * Starts at "1", the first rank code, so the first load uses that order.
     */
    private String order = "1";     // 1 综合排序

    @Override
    public View injectHeaderView() {

        ivRightPic.setVisibility(View.VISIBLE);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dropMenu = new DropMenu(getActivity());
        dropMenu.addDropMenuListener(this);
        // Adds one header and one initially empty child list per definedTitles entry, so
        // childItems.get(0) and get(1) exist before loadDropMenuData adds to them.
        for (int i = 0; i < definedTitles.length; i++) {
            headerTitles.add(definedTitles[i]);
            childItems.add(new ArrayList<String>());          // set empty list
        }
        dropMenu.fillData(headerTitles, childItems);
        dropMenu.setLayoutParams(layoutParams);
        loadDropMenuData();

        return dropMenu;
    }

    private void loadDropMenuData() {
        // Skips index 0 of each title array, so the interest column lists seven entries and the
        // rank column three, each starting at the second title.
        for (int i = 0; i < definedInterestTitle.length; i++) {     // 兴趣类型没有 "全部"
            if (i != 0) {
                childItems.get(0).add(definedInterestTitle[i]);
            }
        }
        for (int i = 0; i < definedRankTitle.length; i++) {
            if (i != 0) {
                childItems.get(1).add(definedRankTitle[i]);
            }
        }
    }

    @Override
    public String setTitle() {
        return TITLE;
    }

    @Override
    public void loadData() {
        M_S_Service service = M_S_Manager.getInstance().getService();
        // interestcode and order come from the current filter state, followed by the page number
        // and a fixed 10.
        Observable<ComRepoWrapper<CourseBean>> interestCourseObservable = service.getInterestCourse(
                "olteaching.service",
                "interestCourse",
                MyApplication.AccountManager.getCY_UID(),
                interestcode,
                order,
                String.valueOf(currentPage),
                String.valueOf(10)
        );
        // The request starts only when execute is called on this anonymous CommonSubscriber.
        new CommonSubscriber<ComRepoWrapper<CourseBean>>(interestCourseObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                int code = -1;
                // A failed load steps currentPage back one, never below 1, and reports code -1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(code,"加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CourseBean> courseBeanComRepoWrapper) {
                int code = courseBeanComRepoWrapper.getCode();
                String msg = courseBeanComRepoWrapper.getMsg();
                List<CourseBean.CourseListBean> courseListTemp = courseBeanComRepoWrapper.getData().getCourseList();

                listPtrCallBackHandler.handlerComplete(code,msg,courseListTemp,currentPage);
                loadMorePtrFrame.refreshComplete();
                courseList.addAll(courseListTemp);
                refreshList();
            }
        }.execute();

    }

    @Override
    public void onHeaderTitleClick(int index, String title) {
        headerIndex = index;
    }

    @Override
    public void onItemClick(int position, String content) {
        autoRefresh();

        // Header 0 updates interestcode and header 1 updates order, each by indexing its code
        // array with the tapped position; any other headerIndex changes neither.
        switch (headerIndex) {
            case 0:
                interestcode = definedInterestCode[position];   // 第一个代表着 “全部”
                break;

            case 1:
                order = definedRankCode[position];
                break;
        }
    }


    @OnClick(R.id.iv_right_pic)
    public void OnRightPicClick() {

        Tag tag = new Tag();
        // Key 11 and the course type travel in the Tag to MobileCommonActivity.
        tag.setKey(11);
        tag.setObj(courseType);

        CommonUtils.goTo(getActivity(), MobileCommonActivity.class,tag);
    }
}
