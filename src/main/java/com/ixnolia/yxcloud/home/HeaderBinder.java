/*
 * Binds the home list's header view and turns taps on its shortcut tiles and on the announcement
 * "more" link into activity launches. The constructor has ButterKnife fill the annotated fields
 * and route clicks to the @OnClick methods through HeaderBinder_ViewBinding. Each handler builds a
 * new Tag and passes it, with the target activity, to CommonUtils.
 */
package com.ixnolia.yxcloud.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.homework.HomeWorkActivity;
import com.ixnolia.yxcloud.home.interact_h_s.InteractActivity;
import com.ixnolia.yxcloud.home.mobile_study.MobileStudyActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.home.prelessons.PrelessonsActivity;

/**
 * ListView 头布局, 绑定
 */

class HeaderBinder {
    /**
     * This context is kept from construction and used to start activities on every click.
     */
    private Context context;
    @BindView(R.id.ll_home_prelessons)
    LinearLayout ll_home_prelessons;
    @BindView(R.id.ll_home_work)
    LinearLayout ll_home_work;
    @BindView(R.id.ll_home_study)
    LinearLayout ll_home_study;
    @BindView(R.id.ll_home_interact)
    LinearLayout ll_home_interact;
    @BindView(R.id.ll_part_a)
    LinearLayout llPartA;
    @BindView(R.id.tv_announce_more)
    TextView tvAnnounceMore;

    HeaderBinder(Context context, View headerView) {
        this.context = context;
        // The context must already be set here, because bound clicks use it. The header view must
        // contain every bound id, or the generated binding throws.
        ButterKnife.bind(this, headerView);
    }

    /**
     * Pre-lessons, study and interact go through goToByAuthority, while homework and the
     * announcement list use goTo.
     */
    @OnClick(R.id.ll_home_prelessons)
    public void onPreLessonsClick() {
        Tag tag = new Tag();
        CommonUtils.goToByAuthority(context, PrelessonsActivity.class, tag);
    }

    @OnClick(R.id.ll_home_work)
    public void onHomeWorkClick() {
        Tag tag = new Tag();
        CommonUtils.goTo(context, HomeWorkActivity.class, tag);
    }

    @OnClick(R.id.ll_home_study)
    public void onStudyClick() {
        Tag tag = new Tag();
        CommonUtils.goToByAuthority(context, MobileStudyActivity.class, tag);
    }

    @OnClick(R.id.ll_home_interact)
    public void onInteractClick() {
        Tag tag = new Tag();
        CommonUtils.goToByAuthority(context, InteractActivity.class, tag);
    }


    @OnClick(R.id.tv_announce_more)
    public void onMoreClick() {
        Tag tag = new Tag();
        tag.setKey(16);
        CommonUtils.goTo(context, MobileCommonActivity.class, tag);
    }

}
