/*
 * Shows a pull-to-refresh grid whose cells all display the same circular user icon, filled by a
 * background task that appends ten items after a one-second pause. onViewCreated binds the grid
 * and attaches the adapter, an empty-state view and a reusable loading view, then starts loadData.
 * The task's onPreExecute and onPostExecute run on the UI thread, so the loading view is added
 * before the work and removed after it, when the adapter is told to refresh. The adapter reads the
 * testData list that the task fills, and each cell keeps its ViewHolder_I in the view's tag for
 * reuse.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class MoreStarTeachersFrag extends Fragment{
    public static final int TAG = 6;
    public static final int ROW_COUNT = 4;
    @BindView(R.id.pull_refresh_grid) PullToRefreshGridView pullRefreshGrid;

    private List<String> testData = new ArrayList<>();
    private MyAdapter mAdapter;
    private View loadingView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_star_teacher, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mAdapter = new MyAdapter();
        pullRefreshGrid.setAdapter(mAdapter);

        // The empty view is added to the grid's parent first so that it is already part of the
        // layout when it is handed to the grid.
        View emptyView = View.inflate(getActivity(), R.layout.view_list_empty, null);
        ViewGroup container = (ViewGroup) pullRefreshGrid.getParent();
        container.addView(emptyView);
        pullRefreshGrid.setEmptyView(emptyView);

        // The loading view is inflated only once; showLoading and hideLoading add and remove this
        // same instance.
        loadingView = View.inflate(getActivity(), R.layout.view_list_loading, null);

        loadData();
    }

    private void loadData(){

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each run appends ten more entries to the existing list, so a second call to
                // loadData would take the count from 10 to 20.
                for(int i = 0; i < 10; i ++)
                    testData.add("testData");
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // getCount reads testData.size(), so this refresh is what makes the grid pick up
                // the new entries.
                mAdapter.notifyDataSetChanged();
                hideLoading();
            }
        }.execute();
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return testData.size();
        }

        @Override
        public Object getItem(int position) {
            return testData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder_I holder_i;
            // A null convertView means a new cell is needed; otherwise the holder stored in the
            // recycled view's tag is reused instead of looking up its views again.
            if(convertView == null){
                convertView = View.inflate(getActivity(), R.layout.item_zone_header, null);
                holder_i = new ViewHolder_I(convertView);
                convertView.setTag(holder_i);
            }else{
                holder_i = (ViewHolder_I) convertView.getTag();
            }
            // The icon is scaled to a square one fifth of the screen width, for example 1080 / 5 =
            // 216 pixels on each side, and then cropped to a circle.
            int width = MyApplication.screenWidth/5;
            Picasso.with(getActivity()).load(R.mipmap.ic_user).resize(width,width)
                    .transform(new CircleTransform()).into(holder_i.ivTeacherPic);
            return convertView;
        }
    }

    static class ViewHolder_I {
        @BindView(R.id.iv_teacher_pic) ImageView ivTeacherPic;
        @BindView(R.id.tv_school_name) TextView tvSchoolName;
        @BindView(R.id.tv_teacher_name) TextView tvTeacherName;

        ViewHolder_I(View view) {
            ButterKnife.bind(this, view);
        }
    }
    protected void showLoading(){
        // The grid's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout container = (RelativeLayout) pullRefreshGrid.getParent();
        container.addView(loadingView);
    }
    protected void hideLoading(){
        RelativeLayout container = (RelativeLayout) pullRefreshGrid.getParent();
        container.removeView(loadingView);
    }

}
