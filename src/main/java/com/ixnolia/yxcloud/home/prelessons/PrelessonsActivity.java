/*
 * Hosts a five-page ViewPager of lesson-preparation fragments under a PagerTabStrip, and lets
 * other code switch the visible page by posting a Tag on the default EventBus. onCreate registers
 * with the bus, inflates the layout and binds views before calling initData, because initData
 * hands the bound viewPager and tabStrip to the pager setup. onDestroy unregisters, so the bus no
 * longer holds this activity after it is destroyed.
 */
package com.ixnolia.yxcloud.home.prelessons;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.CommonTitleFragPagerAdapter;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.fragment.FirstPageFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.MyLessonsFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.MyPreLessonsFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachReflectionFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrelessonsActivity extends YuXiCloudActivity {

    @BindView(R.id.tabstrip)
    PagerTabStrip tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private SharedPreferences sharedPreferences;


    private CommonTitleFragPagerAdapter commonTitleFragPagerAdapter;
    private String[] stripTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_prelessons);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        stripTitle = getResources().getStringArray(R.array.prelessons_item);

        List<Class<? extends Fragment>> fragments = new ArrayList<>();
        fragments.add(FirstPageFrag.class);
        fragments.add(MyLessonsFrag.class);
        fragments.add(TeachPlanFrag.class);
        fragments.add(MyPreLessonsFrag.class);
        fragments.add(TeachReflectionFrag.class);

        commonTitleFragPagerAdapter = new CommonTitleFragPagerAdapter(getFragmentManager(), this, fragments, stripTitle, tabStrip);

        // Using the fragment count (5) as the offscreen limit keeps up to five pages on each side
        // of the current one alive, so with five pages none is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(commonTitleFragPagerAdapter);
        sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
    }


    /**
     * POSTING runs this on whichever thread posted the event, and setCurrentItem touches views, so
     * the Tag must be posted from the main thread. Only key 0 moves the pager, to the index
     * carried in obj; every other key is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void changePager(Tag tag) {
        Integer key = tag.getKey();
        if (key == 0) {
            int obj = (int) tag.getObj();
            viewPager.setCurrentItem(obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
