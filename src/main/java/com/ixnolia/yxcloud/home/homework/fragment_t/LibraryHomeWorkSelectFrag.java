/*
 * Fragment for choosing library homework through a two-title drop-down filter menu and a content
 * text view. onCreate gets the homework service from its manager. onCreateView inflates the
 * layout, binds both views and creates the loading dialog, so any code using those fields must run
 * after onCreateView. As an OnFilterDoneListener it receives each finished filter choice through
 * onFilterDone.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.filter_menu.DropDownMenu;
import com.ixnolia.yxcloud.common.widget.filter_menu.interfaces.OnFilterDoneListener;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;

public class LibraryHomeWorkSelectFrag extends Fragment implements OnFilterDoneListener {

    public static final int TAG_KEY = 8;
    @BindView(R.id.mFilterContentView)
    TextView mFilterContentView;
    @BindView(R.id.filter_menu)
    DropDownMenu filterMenu;
    private HomeWorkService service;
    private LoadingDialog loadingDialog;
    /**
     * The two menu titles, in the order the menu's columns are meant to appear.
     */
    private final String[] titleList = {"学段学科", "选题方式"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = HomeWorkManager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must follow the inflate, since mFilterContentView and filterMenu stay
        // null until it runs.
        View rootView = View.inflate(getActivity(), R.layout.frag_library_home_work, null);
        ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Receives the filter id, the last checked left and right positions and their item names when
     * the menu reports a finished choice.
     */
    @Override
    public void onFilterDone(int filterId, int leftLastCheckedPosition, int rightLastChecked, String leftItemName, String rightItemName) {

    }


}
