/*
 * Shows a course's comments in a pull-to-refresh, load-more list under a header of star scores,
 * and lets the user post a text comment or a star rating. The first data arrives as an EventBus
 * CommentWrapperBean, which fills the list and header and supplies the course id and user id the
 * requests use. Until it arrives, rating, sending and pull-to-refresh return early. Later pages
 * come from getCommentList, paged by the static currentPage, and are appended to CommentBeen,
 * which the adapter reads directly. A successful post calls autoRefresh, which reloads the list
 * from page one.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.KeyboardUtils;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBackBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentWrapperBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.NewCommentsBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class CourseCommentFrag extends Fragment implements PtrHandler, LoadMoreHandler, AdapterView.OnItemClickListener, RatingBar.OnRatingBarChangeListener {
    @BindView(R.id.lv_course_comments)
    ListView lvCourseComments;

    @BindView(R.id.et_input_comment)
    EditText etInputComment;

    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;

    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * The adapter reads this list directly, so adapter index i is list index i. In the ListView
     * the header shifts each row down by one.
     */
    private List<CommentBean> CommentBeen = new ArrayList<>();

    private CommentsAdapter commentsAdapter;

    private PtrCallBackHandler listPtrCallBackHandler;

    private CommentWrapperBean commentWrapperBean;

    /**
     * Sent as the page size of each request, and given to PtrCallBackHandler so it can judge when
     * no more pages follow.
     */
    protected static final int pageSize = 5;

    /**
     * Static, so every instance shares one page counter. Pages start at 1.
     */
    protected static int currentPage = 1;

    private CourseCommentBinder commentHeaderViewBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveMessage is called for the
        // fragment's whole life, even while it has no view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_course_comment, null);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        commentsAdapter = new CommentsAdapter();
        lvCourseComments.setAdapter(commentsAdapter);
        lvCourseComments.setOnItemClickListener(this);

        // The header takes ListView position 0, which is why onItemClick subtracts one.
        View headerView = View.inflate(getActivity(), R.layout.view_course_comment_header, null);
        commentHeaderViewBinder = new CourseCommentBinder(headerView);
        lvCourseComments.addHeaderView(headerView);
        mPtrFrame.setPtrHandler(this);
        // Registers this fragment as the LoadMoreHandler, so scrolling to the end calls
        // onLoadMore.
        new PtrLoadMoreConfig(getActivity(),loadMoreContainer).config(this);
        // Ends the refresh and load-more states after each load, judged against pageSize.
        listPtrCallBackHandler = new PtrCallBackHandler(mPtrFrame, loadMoreContainer, pageSize);
        commentHeaderViewBinder.ratingPostStar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is false when the bar is set in code, so only a user's touch posts a rating.
        // Nothing is sent before receiveMessage has stored the ids.
        if (!fromUser || commentWrapperBean == null) {
            return;
        }
        // Scales the 0–5 star rating to 0–68 and drops the fraction: 5 stars gives 68, and 3.5
        // gives 47.6, which becomes 47.
        int score = (int) (rating * 68 / 5);
        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CommentBackBean>> starCommmentObservable = service.publishStarComment("olteaching.service", "starCommment",
                commentWrapperBean.getUserId(), commentWrapperBean.getCourseId(), String.valueOf(score));
        // execute() starts the request. Exactly one of the two callbacks then reports the result.
        new CommonSubscriber<ComRepoWrapper<CommentBackBean>>(starCommmentObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "评分出错");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CommentBackBean> commentBackBeanComRepoWrapper) {
                int code = commentBackBeanComRepoWrapper.getCode();
                String msg = commentBackBeanComRepoWrapper.getMsg();
                // A nonzero code shows the outer server message. A zero code shows the message
                // carried inside the data.
                if (code != 0) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    CommentBackBean data = commentBackBeanComRepoWrapper.getData();
                    String msgIn = data.getMsg();
                    Toast.makeText(getActivity(), msgIn, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * POSTING runs on the poster's thread, and this method touches views, so the event must be
     * posted on the UI thread after onViewCreated has set up the header binder and the load-more
     * container.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(CommentWrapperBean commentWrapperBean) {
        this.commentWrapperBean = commentWrapperBean;
        // Replaces the list with the comments the event carries and restarts paging, so the next
        // load-more asks for page 2.
        currentPage = 1;

        CommentBeen.clear();
        CommentBeen.addAll(commentWrapperBean.getCommentBeen());
        refreshList();
        // Tells the load-more container that the list is not empty and more pages may follow.
        loadMoreContainer.loadMoreFinish(false, true);
        //头部内容替换
        LinkedHashMap<Integer, Integer> starsMap = commentWrapperBean.getStarsMap();
        // Each starsMap value, keys 0 to 4, is shown as a percentage of 68 and as a whole 0–5
        // score. A value of 34 gives progress 34*100/68 = 50 and score 34*5/68 = 2, with integer
        // division.
        commentHeaderViewBinder.ratingScoreIi.setProgress((starsMap.get(0)) * 100 / 68);
        int score_2 = starsMap.get(0) * 5 / 68;
        commentHeaderViewBinder.tvScoreIi.setText(score_2 + "分");
        commentHeaderViewBinder.ratingScoreIii.setProgress((starsMap.get(1)) * 100 / 68);
        int score_3 = starsMap.get(1) * 5 / 68;
        commentHeaderViewBinder.tvScoreIii.setText(score_3 + "分");
        commentHeaderViewBinder.ratingScoreIv.setProgress((starsMap.get(2)) * 100 / 68);
        int score_4 = starsMap.get(2) * 5 / 68;
        commentHeaderViewBinder.tvScoreIv.setText(score_4 + "分");
        commentHeaderViewBinder.ratingScoreV.setProgress((starsMap.get(3)) * 100 / 68);
        int score_5 = starsMap.get(3) * 5 / 68;
        commentHeaderViewBinder.tvScoreV.setText(score_5 + "分");
        commentHeaderViewBinder.ratingScoreVi.setProgress((starsMap.get(4)) * 100 / 68);
        int score_6 = starsMap.get(4) * 5 / 68;
        commentHeaderViewBinder.tvScoreVi.setText(score_6 + "分");

        // The overall score is the sum of the five whole scores, out of 25. If all five are 2, the
        // sum is 10 and the progress is 10*100/25 = 40.
        int score_1 = score_2 + score_3 + score_4 + score_5 + score_6;
        commentHeaderViewBinder.ratingScoreI.setProgress(score_1 * 100 / (5 * 5));
        commentHeaderViewBinder.tvScoreI.setText(score_1 + "分");
    }

    @OnClick(R.id.tv_send_comment)
    public void onSendCommentClick() {
        if (commentWrapperBean == null) {
            return;
        }
        String inputContent = etInputComment.getText().toString();
        // An empty input shows a prompt and sends nothing.
        if (TextUtils.isEmpty(inputContent)) {
            Toast.makeText(getActivity(), "请输入评论！", Toast.LENGTH_LONG).show();
            return;
        } else {
            // The input is cleared and the keyboard hidden before the request is sent, whatever
            // its outcome.
            etInputComment.setText("");
            KeyboardUtils.collapseSoftInputMethod(getActivity(), etInputComment);
        }
        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CommentBackBean>> commentObservable = service.publishComment("olteaching.service", "comment",
                commentWrapperBean.getUserId(), commentWrapperBean.getCourseId(), inputContent);

        new CommonSubscriber<ComRepoWrapper<CommentBackBean>>(commentObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CommentBackBean> commentBackBeanComRepoWrapper) {
                int code = commentBackBeanComRepoWrapper.getCode();
                String msg = commentBackBeanComRepoWrapper.getMsg();
                if (code != 0) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    // Only accounts with role 1 record the statistic after a successful post.
                    if (MyApplication.AccountManager.getROLE() == 1) {
                        StatisticMethod.INSTANCE.addRecord(getActivity(), "1", "0008", MyApplication.AccountManager.getCY_UID());
                    }

                    CommentBackBean data = commentBackBeanComRepoWrapper.getData();
                    data.getStatus();
                    String msgIn = data.getMsg();
                    Toast.makeText(getActivity(), msgIn, Toast.LENGTH_SHORT).show();
                    // Reloads from page one so the new comment appears.
                    autoRefresh();
                }
            }
        }.execute();
    }

    private void loadWebData() {
        M_S_Service m_s_service = M_S_Manager.getInstance().getService();
        // Asks for page currentPage of pageSize comments. The user id sent is the account's
        // CY_UID, not the user id from the event. commentWrapperBean must already be set.
        Observable<ComRepoWrapper<NewCommentsBean>> courseCommentListObservable = m_s_service.getCommentList(
                "olteaching.service",
                "courseCommentList",
                MyApplication.AccountManager.getCY_UID(),
                commentWrapperBean.getCourseId(),
                String.valueOf(pageSize),
                String.valueOf(currentPage));

        new CommonSubscriber<ComRepoWrapper<NewCommentsBean>>(courseCommentListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                int code = -1;
                // Steps back after a failed load-more so the next attempt asks for the same page
                // again. Page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(code, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<NewCommentsBean> newCommentsBeanComRepoWrapper) {
                int code = newCommentsBeanComRepoWrapper.getCode();
                String msg = newCommentsBeanComRepoWrapper.getMsg();
                if (code != 0) {
                    listPtrCallBackHandler.handlerError(code, msg);
                    return;
                }

                List<CommentBean> dataList = newCommentsBeanComRepoWrapper.getData().getDatalist();

                // The handler sees the new page before it is appended, and uses it to update the
                // refresh and load-more states.
                listPtrCallBackHandler.handlerComplete(code, msg, dataList, currentPage);

                // Pages are appended, so the caller must clear the list first when starting from
                // page 1, as onRefreshBegin does.
                CommentBeen.addAll(dataList);

                mPtrFrame.refreshComplete();

                refreshList();
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        // Position 0 is the header view, so the comment is at position - 1. For example, row 3
        // opens CommentBeen.get(2), wrapped in a Tag with key 15.
        if (position != 0) {
            Tag tag = new Tag();
            tag.setKey(15);
            tag.setObj(CommentBeen.get(position - 1));
            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling down is allowed only while the list itself is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvCourseComments, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Ends the refresh at once when no course is known yet, so the pull indicator does not
        // stay open.
        if (commentWrapperBean == null) {
            mPtrFrame.refreshComplete();
            return;
        }
        // Empties the list and redraws before the request, so the reloaded page 1 is not appended
        // after the old rows.
        currentPage = 1;
        CommentBeen.clear();
        commentsAdapter.notifyDataSetChanged();
        loadWebData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before loading. A failed load steps it back in errorCallBack.
        currentPage++;

        loadWebData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void refreshList() {
        commentsAdapter.notifyDataSetChanged();
    }

    class CommentsAdapter extends BaseAdapter {

        private static final int ratio = 6;
        /**
         * Avatars are square and one sixth of the screen width; a 1080 px screen gives 180×180.
         */
        private int picWidth = MyApplication.screenWidth / ratio;
        private int picHeight = picWidth;

        @Override
        public int getCount() {
            return CommentBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return CommentBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Reuses a recycled row and its ViewHolder from the tag, so views are looked up only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_course_comment, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // getView receives adapter positions, which do not count the header, so no offset is
            // needed here.
            CommentBean commentBean = CommentBeen.get(position);

            String coverPath = commentBean.getCrtPhotoUrl();

            // With no photo URL the app icon is shown. A URL that fails to load shows the error
            // image.
            if (TextUtils.isEmpty(coverPath)) {
                Picasso.with(getActivity()).load(R.mipmap.app_icon).resize(picWidth, picHeight).centerCrop().into(viewHolder.ivHeaderPic);
            } else {
                Picasso.with(getActivity()).load(coverPath).centerCrop().resize(picWidth, picHeight).error(R.mipmap.ic_error_pic).into(viewHolder.ivHeaderPic);
            }
            viewHolder.tvName.setText(commentBean.getCrtName());
            //时间
            CommentBean.CrtDttmBean crtDttm = commentBean.getCrtDttm();
            // crtDttm's time is given to Date as milliseconds since the epoch.
            Date date = new Date(crtDttm.getTime());
            // hh is the hour on a 12-hour clock, and no AM/PM marker is added.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss");
            viewHolder.tvDateTime.setText(sf.format(date));
            viewHolder.tvComments.setText(commentBean.getContent());
            // The reply count is shown as its decimal text.
            viewHolder.tvReplies.setText(String.valueOf(commentBean.getReplynum()));
            return convertView;
        }
    }

    /**
     * ButterKnife fills these fields through the generated
     * CourseCommentFrag$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_replies)
        TextView tvReplies;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.iv_header_pic)
        ImageView ivHeaderPic;
        @BindView(R.id.tv_1)
        TextView tvName;
        @BindView(R.id.tv_comments)
        TextView tvComments;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void autoRefresh() {
        // The refresh is posted 10 ms later on the frame's view, so it runs on the UI thread.
        // autoRefresh then starts the pull-to-refresh cycle, which calls onRefreshBegin.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 10);
    }
}
