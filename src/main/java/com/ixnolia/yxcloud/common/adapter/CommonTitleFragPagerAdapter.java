/*
 * Feeds a ViewPager with framework Fragments built from a list of classes, one per page, with
 * titles from a parallel array. instantiateItem and destroyItem open a FragmentTransaction lazily
 * and add their page changes to it, and finishUpdate commits it. Fragments are tagged by container
 * id and position, so a detached page is found again and reattached instead of rebuilt.
 * setPrimaryItem keeps only the current page menu-visible and user-visible.
 */
package com.ixnolia.yxcloud.common.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxcloud.R;

import java.util.List;

/**
 * 带标题的Fragment(android.app.Fragment)页面适配器。
 * 页面按需创建,离开时detach,与support-v13的FragmentPagerAdapter相同。
 */
public class CommonTitleFragPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final Context context;
    private final List<Class<? extends Fragment>> fragments;
    private final String[] titles;
    private Bundle bundle;
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;

    public CommonTitleFragPagerAdapter(FragmentManager fragmentManager, Context context,
                                       List<Class<? extends Fragment>> fragments, String[] titles,
                                       PagerTabStrip tabStrip) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        // The tab strip is styled once here, with the same color for the indicator and the text.
        int color = ContextCompat.getColor(context, R.color.colorDeepBlue);
        tabStrip.setTabIndicatorColor(color);
        tabStrip.setTextColor(color);
    }

    /**
     * 每个页面创建时的参数
     */
    public void setBundle(Bundle bundle) {
        // Only fragments created after this call receive these arguments; fragments already added
        // keep theirs.
        this.bundle = bundle;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least getCount() entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) curTransaction = fragmentManager.beginTransaction();
        // For container id 5 and position 2 the tag is android:switcher:5:2, so a page is found
        // again only while the container id stays the same.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            // Each new fragment gets its own copy of the shared bundle, so one page changing its
            // arguments does not affect the others.
            Bundle args = bundle == null ? null : new Bundle(bundle);
            fragment = Fragment.instantiate(context, fragments.get(position).getName(), args);
            curTransaction.add(container.getId(), fragment, name);
        }
        // A new or reattached page starts hidden; setPrimaryItem later makes the current one
        // visible.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) curTransaction = fragmentManager.beginTransaction();
        // Detach, rather than remove, keeps the fragment and its tag in the manager, which is what
        // lets instantiateItem reattach it later.
        curTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            // Running pending transactions at once gives newly added fragments their views before
            // ViewPager calls isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
