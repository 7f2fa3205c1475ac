/*
 * Shows a space page: a header picture scaled to the screen width, a five-cell header grid, and a
 * scrolling list of post rows that each hold a photo grid. onViewCreated binds the views, sizes
 * the header, attaches both adapters, sets up the empty view and loading helper, and then calls
 * loadWebData. loadWebData shows loading, waits on a background thread, then appends ten entries
 * to testData on the main thread, refreshes SpaceAdapter and hides loading. Every row's photo grid
 * reads the shared picUrlList, and tapping a photo opens PhotoViewActivity with the tapped index
 * and that list.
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
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LoadingHelper;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.EmptyViewSet;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshScrollView;
import com.ixnolia.yxcloud.home.homework.adapter.ImageThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @一句话功能简述:家校行为Frag-我的空间页
 */
public class MySpaceFrag extends Fragment {


    @BindView(R.id.iv_header_pic)
    ImageView ivHeaderPic;
    @BindView(R.id.gv_header_item)
    GridView gvHeaderItem;
    @BindView(R.id.scroll_list)
    ScrollListView scrollList;
    @BindView(R.id.pull_refresh_scroll)
    PullToRefreshScrollView pullRefreshScroll;
    /**
     * Created in onViewCreated before loadWebData runs, because both AsyncTask callbacks use it.
     */
    private LoadingHelper loadingHelper;

    public static final int TAG = 0x7;

    private SpaceAdapter spaceAdapter;
    /**
     * Row source for SpaceAdapter; each loadWebData call appends ten entries, so the row count
     * grows by ten per load.
     */
    private List<String> testData = new ArrayList<>();


    /**
     * Used as the header grid's column count; HeaderItemAdapter also returns 5 cells, so all of
     * them fit on one row.
     */
    private static final int ITEM_COUNTS = 5; //头部图标的数量

    /**
     * Created in onCreate, which runs before onViewCreated, so getView never reads it as null; the
     * same list feeds every row's photo grid.
     */
    private List<String> picUrlList;//图片地址列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picUrlList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_my_space, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);
        int[] pars = CommonUtils.calPhotoParsByRes(getActivity(), R.mipmap.bg_mobile_study_3);
        // Keeps the picture's aspect ratio at full screen width, treating pars[0] as width and
        // pars[1] as height: for pars {750, 300} and screenWidth 1080, 300*1080/750 = 432.
        // Multiplying before dividing keeps integer precision.
        int fillHeight = pars[1] * MyApplication.screenWidth / pars[0];
        Picasso.with(getActivity()).load(R.mipmap.bg_mobile_study_3).resize(MyApplication.screenWidth, fillHeight).into(ivHeaderPic);
        gvHeaderItem.setAdapter(new HeaderItemAdapter());
        gvHeaderItem.setNumColumns(ITEM_COUNTS);

        spaceAdapter = new SpaceAdapter();
        scrollList.setAdapter(spaceAdapter);
        scrollList.setDividerHeight(15);


        // Only index 1 of the returned array is used, as the loading helper's height.
        int[] tempPars = EmptyViewSet.setEmptyView(scrollList, getActivity()); //设置ScrollListView ， Empty

        // Attached to the list's parent so the loading view sits in the same container as the
        // list.
        loadingHelper = new LoadingHelper(scrollList.getParent(), getActivity());
        loadingHelper.setHeight(tempPars[1]);
        // Must follow the adapter and helper setup, because onPostExecute uses both.
        loadWebData();
    }

    private void loadWebData() { //加载数据
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground starts.
                loadingHelper.showLoading();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Runs off the main thread; if interrupted, the trace is printed and
                    // onPostExecute still runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread, the same thread the list reads testData
                // on; notifyDataSetChanged must follow so the list recounts its rows.
                for (int i = 0; i < 10; i++) {
                    testData.add("testData");
                }
                spaceAdapter.notifyDataSetChanged();
                loadingHelper.hideLoading();
            }
        }.execute();
    }

    /**
     * Fixed five cells; getItem returns the position itself, and getView only inflates or reuses
     * the cell and caches its holder in the view tag.
     */
    class HeaderItemAdapter extends BaseAdapter { //Header GridView的 Adapter

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new view is inflated only when no recycled view is passed in; otherwise the holder
            // comes from the tag.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_header_space, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            return view;
        }
    }


    /**
     * Row count and items come straight from testData.
     */
    class SpaceAdapter extends BaseAdapter { //空间页的Adapter

        @Override
        public int getCount() {
            return testData.size();
        }

        @Override
        public Object getItem(int i) {
            return testData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder_II viewHolder_II = null;
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_my_space, null);
                viewHolder_II = new ViewHolder_II(view);
                view.setTag(viewHolder_II);

            } else {
                viewHolder_II = (ViewHolder_II) view.getTag();
            }


            int columns = 4; //4列
            // Caps the grid at four columns: 2 URLs give 2 columns, 6 URLs give 4 columns over two
            // rows.
            if (picUrlList.size() < 4) columns = picUrlList.size(); //不足4个，则少于4列
            viewHolder_II.gvPhotoGrid.setNumColumns(columns); //gv_photo_grid每行最多显示4个条目
            // A new adapter is built on every bind, so a recycled row always shows the current
            // picUrlList.
            ImageThumbnailAdapter imageThumbnailAdapter = new ImageThumbnailAdapter(getActivity(), picUrlList, columns);
            viewHolder_II.gvPhotoGrid.setAdapter(imageThumbnailAdapter); //绑定数据


            // Replaced on every bind; the inner position is the photo index in the grid, not the
            // row position.
            viewHolder_II.gvPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击预览图片
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Tag tag = new Tag();
                    // Key is the tapped photo index and obj the whole list, so the viewer opens at
                    // that photo.
                    tag.setKey(position);
                    tag.setObj(picUrlList);
                    CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                }
            });
            return view;
        }
    }

    /**
     * Holds the two text views of the header cell layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.tv_down)
        TextView tvDown;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one post row, bound from item_my_space.
     */
    static class ViewHolder_II {
        @BindView(R.id.iv_home_work_user_pic)
        ImageView ivHomeWorkUserPic; //用户头像
        @BindView(R.id.tv_home_work_user_name)
        TextView tvHomeWorkUserName; //用户名
        @BindView(R.id.tv_home_work_update_time)
        TextView tvHomeWorkUpdateTime; //帖子更新时间


        @BindView(R.id.tv_post_content)
        TextView tvPostContent; //帖子内容


        @BindView(R.id.gv_photo_grid)
        GridView gvPhotoGrid; //帖子图片集

        @BindView(R.id.tv_home_work_title)
        TextView tvHomeWorkTitle; //作业名称

        @BindView(R.id.tv_home_work_detail)
        TextView tvHomeWorkDetail; //作业详情


        ViewHolder_II(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
