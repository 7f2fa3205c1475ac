/*
 * Shows a pull-to-refresh list of votes and opens related screens from it. Once the view exists,
 * ButterKnife fills the fields, a LoadingHelper is built around the list, and a SimpleBaseAdapter
 * backed by testData is attached with the row click listener. Then loadWebData runs: it shows
 * loading, fills testData on a worker thread, and back on the UI thread refreshes the adapter and
 * hides loading. Row clicks and tvVote clicks each build a Tag, using a key from VotesDetailsFrag
 * or SponsorVotes, and pass it to CommonUtils.goTo for InteractCommonActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LoadingHelper;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class VotesFrag extends Fragment {
    @BindView(R.id.tv_vote)
    TextView tvVote;
    @BindView(R.id.prf_vote_list)
    PullToRefreshListView prfVoteList;
    String[] strings = new String[]{"我发起的投票", "全部"};
    String[] arr1 = new String[]{"我发起的投票", "我参与的投票"};
    String[] arr2 = new String[]{"全部", "进行中", "已经结束"};
    /**
     * This list instance is the one the adapter reads, and loadWebData appends to it in place, so
     * new rows appear only after notifyDataSetChanged.
     */
    List<String> testData = new ArrayList<>();
    private LoadingHelper loadingHelper;
    private SimpleBaseAdapter simpleBaseAdapter;

    /**
     * The clicked position is not read, so every row sends the same Tag with no row-specific data.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tag tag = new Tag();
            tag.setKey(VotesDetailsFrag.TAG_KEY);
            CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_votes, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen first, because prfVoteList stays null until ButterKnife sets it
        // and the next line uses it.
        ButterKnife.bind(this, view);
        // The helper must exist before loadWebData, since that task's onPreExecute calls
        // showLoading on it.
        loadingHelper = new LoadingHelper(prfVoteList.getParent(), getActivity());
        List<String[]> items = new ArrayList();
        items.add(arr1);
        items.add(arr2);
        // initAdapter must run before setAdapter, or simpleBaseAdapter would still be null when
        // handed to the list.
        initAdapter();
        prfVoteList.setAdapter(simpleBaseAdapter);
        prfVoteList.setOnItemClickListener(onItemClickListener);
        loadWebData();
    }

    private void initAdapter() {
        // The adapter gets the testData instance itself and ViewHolder.class, so it can build a
        // holder for each item_votes row. The ViewHolder constructor then binds that row's
        // TextViews.
        simpleBaseAdapter = new SimpleBaseAdapter<String, ViewHolder>(testData, getActivity(), R.layout.item_votes, ViewHolder.class) {
            @Override
            protected void handle(ViewHolder viewHolder, List<String> dataList, int position, View convertView) {

            }

        };
    }

    private void loadWebData() {
        // In AsyncTask, onPreExecute and onPostExecute run on the UI thread and doInBackground
        // runs on a worker thread, so the view calls stay in the two outer methods.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingHelper.showLoading();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The task waits one second, then appends ten "testData" entries, so each call
                    // grows the list by ten; for example, two calls leave twenty rows. An
                    // interruption is only logged, and the entries are still added.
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
                // Runs on the UI thread after the background work finishes. The adapter is
                // notified first so the new entries are drawn, and then loading is hidden.
                simpleBaseAdapter.notifyDataSetChanged();
                loadingHelper.hideLoading();
            }
        }.execute();
    }

    @OnClick(R.id.tv_vote)
    public void onVoteClick() {
        Tag tag = new Tag();
        tag.setKey(SponsorVotes.TAG_KEY);
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }

    /**
     * Holds the six TextViews of one vote row. The constructor binds them from the row view with
     * ButterKnife.
     */
    static class ViewHolder {
        @BindView(R.id.tv_3)
        TextView tvStatus;
        @BindView(R.id.tv_auxiliary_title)
        TextView tvTitle;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_votes_num)
        TextView tvVotesNum;
        @BindView(R.id.tv_replies)
        TextView tvReplies;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
