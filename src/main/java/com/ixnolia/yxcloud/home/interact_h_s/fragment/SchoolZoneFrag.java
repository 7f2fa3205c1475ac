/*
 * Shows a school-zone screen inside a pull-to-refresh scroll view: a header picture scaled to
 * screen width, a four-column grid of teacher avatars, and a list of class-zone rows.
 * onViewCreated binds the views, sizes the picture and builds both adapters over the shared
 * testData list. It then starts loadWebData, which shows a loading overlay, fills the list in the
 * background and refreshes both adapters. Taps on grid items, list rows and the "more" link open
 * InteractCommonActivity with a Tag whose key depends on which was tapped. Pull gestures only show
 * a toast.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LoadingHelper;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.EmptyViewSet;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.common.widget.ref_list.ConfigPushLoading;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshBase;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshScrollView;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class SchoolZoneFrag extends Fragment implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Serves as the grid's column count and, plus one, as the divisor for avatar size.
     */
    private static final int TEACHER_HEADER_SHORT_LIST_SIZE = 4;
    @BindView(R.id.iv_school_pic)
    ImageView ivSchoolPic;
    @BindView(R.id.gv_teacher_zone)
    GridView gvTeacherZone;
    @BindView(R.id.ll_school_data)
    LinearLayout llSchoolData;
    @BindView(R.id.tv_star_teacher_num)
    TextView tvStarTeacherNum;
    @BindView(R.id.tv_total_rank)
    TextView tvTotalRank;
    @BindView(R.id.tv_rank_percent)
    TextView tvRankPercent;
    @BindView(R.id.tv_class_rank)
    TextView tvClassRank;
    @BindView(R.id.tv_res_count)
    TextView tvResCount;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.scroll_list)
    ScrollListView scrollList;
    @BindView(R.id.pull_refresh_scroll)
    PullToRefreshScrollView pullRefreshScroll;
    private View loadingView;
    /**
     * Created in onViewCreated before loadWebData runs, because onPreExecute calls showLoading on
     * it.
     */
    private LoadingHelper loadingHelper;
    private SimpleBaseAdapter classZoneListAdapter;
    private SimpleBaseAdapter teacherZoneShortListAdapter;
    /**
     * Both adapters share this list, so one load fills the grid and the list together. Each
     * loadWebData run appends ten entries rather than replacing them.
     */
    private List<String> testData = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_school_zone, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every following line reads a bound field.
        ButterKnife.bind(this, view);
        int[] pars = CommonUtils.calPhotoParsByRes(getActivity(), R.mipmap.bg_mobile_study_3);
        // Keeps the picture's aspect ratio at full screen width, taking pars[0] as width and
        // pars[1] as height. For example, 750×500 on a 1080-wide screen gives 500*1080/750 = 720.
        // Multiplying before dividing keeps integer precision; a pars[0] of zero throws
        // ArithmeticException.
        int fillHeight = pars[1] * MyApplication.screenWidth / pars[0];
        Picasso.with(getActivity()).load(R.mipmap.bg_mobile_study_3).resize(MyApplication.screenWidth, fillHeight)
                .into(ivSchoolPic, picassoCallback);
        // The adapters must exist before the setAdapter calls below read the fields.
        initAdapter();
        gvTeacherZone.setNumColumns(TEACHER_HEADER_SHORT_LIST_SIZE);
        gvTeacherZone.setAdapter(teacherZoneShortListAdapter);
        gvTeacherZone.setOnItemClickListener(onGridItemClickListener);
        scrollList.setAdapter(classZoneListAdapter);
        scrollList.setOnItemClickListener(OnListViewItemClickListener);
        pullRefreshScroll.setOnRefreshListener(this);
        //下拉刷新-模式
        pullRefreshScroll.setMode(PullToRefreshBase.Mode.BOTH);
        ConfigPushLoading.config(getActivity(), pullRefreshScroll);
        // Index 1 of the returned array becomes the height of the loading overlay, which
        // LoadingHelper places in scrollList's parent.
        int[] tempPars = EmptyViewSet.setEmptyView(scrollList, getActivity());
        loadingHelper = new LoadingHelper((ViewGroup) scrollList.getParent(), getActivity());
        loadingHelper.setHeight(tempPars[1]);
        // This runs last because onPreExecute needs loadingHelper to be set.
        loadWebData();
    }

    private void initAdapter() {
        teacherZoneShortListAdapter = new SimpleBaseAdapter<String, ViewHolder_I>(testData, getActivity(),
                R.layout.item_zone_header, ViewHolder_I.class) {
            @Override
            protected void handle(final ViewHolder_I viewHolder_i, List<String> dataList, int position, View convertView) {
                // On a 1080-wide screen, 1080/5 gives 216 px, smaller than the 270 px a quarter of
                // the width would give. Position and data are ignored, so every cell loads the
                // same resource.
                int headerWidth = MyApplication.screenWidth / (TEACHER_HEADER_SHORT_LIST_SIZE + 1);
                Picasso.with(getActivity()).load(R.mipmap.ic_user).resize(headerWidth, headerWidth)
                        .transform(new CircleTransform()).into(viewHolder_i.ivTeacherPic);
            }
        };
        // Binds nothing per row, so each row keeps the text its layout defines.
        classZoneListAdapter = new SimpleBaseAdapter<String, ViewHolder_II>(testData, getActivity(),
                R.layout.item_shool_zone, ViewHolder_II.class) {
            @Override
            protected void handle(final ViewHolder_II viewHolder_ii, List<String> dataList, int position, View convertView) {

            }
        };
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The overlay therefore stays visible for at least the one-second sleep.
     */
    private void loadWebData() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingHelper.showLoading();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // An interruption only prints a stack trace; the ten entries are still added.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < 10; i++) {
                    testData.add("testData");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Both adapters read testData, so both are notified before the overlay is hidden.
                teacherZoneShortListAdapter.notifyDataSetChanged();
                classZoneListAdapter.notifyDataSetChanged();
                loadingHelper.hideLoading();
            }
        }.execute();
    }

    /**
     * Every grid tap opens InteractCommonActivity with key 7, whatever the position.
     */
    AdapterView.OnItemClickListener onGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tag tag = new Tag();
            tag.setKey(7);
            CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
        }
    };
    /**
     * Every row tap uses key 8, whatever the position; only the key differs from the grid handler.
     */
    AdapterView.OnItemClickListener OnListViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tag tag = new Tag();
            tag.setKey(8);
            CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
        }
    };

    /**
     * The "more" link opens the same activity with key 6.
     */
    @OnClick(R.id.tv_more)
    public void onMorePicClick() {
        Tag tag = new Tag();
        tag.setKey(6);
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }

    /**
     * Only shows a toast; nothing is reloaded and the refresh view is not told the refresh is
     * complete.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        Toast.makeText(getActivity(), "下拉刷新了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        Toast.makeText(getActivity(), "上拉加载了", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after Picasso sets the header picture. onSuccess measures the image with unconstrained
     * specs to get its natural height, then makes that the data panel's minimum height. onError
     * only shows a toast.
     */
    private Callback picassoCallback = new Callback() {
        @Override
        public void onSuccess() {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ivSchoolPic.measure(widthSpec, heightSpec);
            int height = ivSchoolPic.getMeasuredHeight();
            //图片加载完设置，个人数据界面
            llSchoolData.setMinimumHeight(height);
        }

        @Override
        public void onError() {
            Toast.makeText(getActivity(), "加载图片出错!", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Holder for one grid cell, bound in its constructor. The adapter writes only ivTeacherPic;
     * the two text views keep their layout values.
     */
    static class ViewHolder_I {
        @BindView(R.id.iv_teacher_pic)
        ImageView ivTeacherPic;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;

        ViewHolder_I(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for one class-zone row. ButterKnife.bind fills its five text views through
     * SchoolZoneFrag$ViewHolder_II_ViewBinding.
     */
    static class ViewHolder_II {
        @BindView(R.id.tv_primary_title)
        TextView tvPrimaryTitle;
        @BindView(R.id.tv_second_title)
        TextView tvSecondTitle;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_student)
        TextView tvStudent;
        @BindView(R.id.tv_Parents)
        TextView tvParents;

        ViewHolder_II(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
