/*
 * Base fragment for a list screen where subclasses supply the items, the popup menu titles, and
 * what a row click or popup choice does. Data is loaded once in onCreate, so it is ready when
 * onCreateView builds the adapter. The add icon opens a single-choice popup anchored to itself.
 * Both the row-click path and the popup-choice path pass only the position on to the subclass
 * hooks.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.widget.SingleChoicePopuWindow;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;
import com.ixnolia.yxcloud.home.homework.adapter.ClassCircleAdapter;
import com.ixnolia.yxcloud.home.homework.bean.ClassCircleBean;

import java.util.List;

public abstract class BaseClassCircleFrag extends Fragment {

    @BindView(R.id.iv_create_circle)
    ImageView iv_add;

    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    private SingleChoicePopuWindow singleChoicePopuWindow;

    /**
     * This is filled once from loadData and handed to the adapter. A view that is recreated later
     * without a new onCreate reuses this same list instead of reloading it.
     */
    protected List<ClassCircleBean> homeWorkList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so the list exists when the adapter is built. Inside
        // loadData, iv_add and pullRefreshList are still null because binding has not happened
        // yet.
        homeWorkList = loadData();
    }

    protected abstract List<ClassCircleBean> loadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_home_work_s_t, null);
        // Binding fills iv_add and pullRefreshList and wires the add icon's click to onAddClick.
        // It must come before the adapter setup below, which uses pullRefreshList.
        ButterKnife.bind(this, rootView);
        ClassCircleAdapter classCircleAdapter = new ClassCircleAdapter(getActivity(), homeWorkList);
        pullRefreshList.setAdapter(classCircleAdapter);

        pullRefreshList.setOnItemClickListener(onItemClickListener);

        return rootView;
    }

    /**
     * As a field initializer this listener already exists when onCreateView attaches it. It passes
     * the row position through unchanged and ignores the view and id.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onListItemClickCall(position);
        }
    };

    protected abstract void onListItemClickCall(int position);

    /**
     * Each click builds a new popup and replaces the one held in the field. The width is a third
     * of MyApplication.screenWidth, so a 1080-pixel screen gives 360, and the height wraps its
     * content.
     */
    @OnClick(R.id.iv_create_circle)
    public void onAddClick() {
        singleChoicePopuWindow = new SingleChoicePopuWindow(getActivity()) {
            @Override
            public void onItemSelected(int position, String clickItemName) {
                onPopuWindowItemClickCall(position);
            }
        }.initParas(inputPopuItemStrTitle(), R.style.popuChoiceListAnimation, iv_add, MyApplication.screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        singleChoicePopuWindow.show();
    }

    /**
     * These are the labels for the popup rows. The popup's onItemSelected passes its position on
     * to onPopuWindowItemClickCall and drops the item name.
     */
    protected abstract String[] inputPopuItemStrTitle();

    protected abstract void onPopuWindowItemClickCall(int position);

}
