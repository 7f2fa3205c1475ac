/*
 * Shows one comment as a list header, pages its replies beneath it, and lets the user post a new
 * reply. The comment arrives as a Serializable argument under "tag" in onCreate. onViewCreated
 * fills the header, attaches the adapter, wires pull-to-refresh and load-more, then schedules an
 * automatic refresh. Each refresh resets to page 1 and clears the reply list, while load-more
 * steps the page forward; both go through loadWebData, whose results are appended to the list the
 * adapter reads. A successful post triggers the same automatic refresh, so the list is rebuilt
 * from page 1.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.KeyboardUtils;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBackBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ReplysBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;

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
import java.util.List;

import rx.Observable;

/**
 * Acts as its own refresh and load-more handler, so both the pull gesture and the scroll to the
 * end call back into this fragment.
 */
public class ReplyListFrag extends Fragment implements PtrHandler, LoadMoreHandler {

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.lv_course_comments)
    ListView lvCourseComments;
    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    public static final int TAG_KEY = 0xf;
    /**
     * Backing list that ReplyAdapter reads directly: it is cleared on refresh and grown by each
     * loaded page, and changes only show after refreshList.
     */
    private List<CommentBean> replysBeen = new ArrayList<>();
    /**
     * Avatar side is a sixth of the screen width, so a screen 1080 px wide gives 180x180. Integer
     * division truncates, so a width of 1000 gives 166.
     */
    private static final int ratio = 6;
    private int picWidth;
    private int picHeight;
    /**
     * Sent as the page length of each request. Page numbers start at 1.
     */
    protected static final int pageSize = 5;
    /**
     * Static, so every instance of this fragment shares and changes the same page counter.
     */
    protected static int currentPage = 1;
    private PtrCallBackHandler listPtrCallBackHandler;
    private ReplyAdapter replyAdapter;
    private CommentBean commentBean;
    private HeaderBinder headerBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a CommentBean under "tag". If no arguments were set,
        // getArguments() returns null and this line throws.
        commentBean = (CommentBean) getArguments().getSerializable("tag");
        picWidth = MyApplication.screenWidth / ratio;
        picHeight = picWidth;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_reply_list, null);

        // Must run here so the bound fields exist before onViewCreated uses them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerView = View.inflate(getActivity(), R.layout.view_reply_header, null);
        headerBinder = new HeaderBinder(headerView);
        //封面图片
        String coverPath = commentBean.getCrtPhotoUrl();
        setPicassoImage(coverPath, headerBinder.ivHeaderPic);
        //姓名
        headerBinder.tvName.setText(commentBean.getCrtName());
        //时间
        CommentBean.CrtDttmBean crtDttm = commentBean.getCrtDttm();
        // Date reads the value from getTime as epoch milliseconds.
        Date date = new Date(crtDttm.getTime());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss");
        headerBinder.tvDateTime.setText(sf.format(date));
        //评论内容
        headerBinder.tvComments.setText(commentBean.getContent());
        // The header shows the reply count twice: here as a bare number and below with its label.
        headerBinder.tvReplies.setText(String.valueOf(commentBean.getReplynum()));
        //回复数
        headerBinder.tvReplyCount.setText("全部回复("+ String.valueOf(commentBean.getReplynum()) + ")");

        // Added before setAdapter because ListView on older Android versions rejects headers added
        // after an adapter is set. The header scrolls with the replies but is not part of
        // replysBeen.
        lvCourseComments.addHeaderView(headerView);

        replyAdapter = new ReplyAdapter();
        lvCourseComments.setAdapter(replyAdapter);

        //下拉刷新
        ptrFrame.setPtrHandler(this);

        //加载更多
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);

        //加载更多工具类
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer,pageSize);

        // Starts the first page load, which runs through onRefreshBegin.
        autoRefresh();



    }
    @OnClick(R.id.tv_send_comment)
    public void onSendCommentClick(){
        String inputContent = etInputComment.getText().toString();
        if(TextUtils.isEmpty(inputContent)){
            Toast.makeText(getActivity(),"请输入评论！", Toast.LENGTH_LONG).show();
        }else{
            etInputComment.setText("");
            KeyboardUtils.collapseSoftInputMethod(getActivity(),etInputComment);
            M_S_Service service = M_S_Manager.getInstance().getService();
            // The reply is addressed by the comment creator's id and the comment id as a string.
            Observable<ComRepoWrapper<CommentBackBean>> replyObservable = service.publishReply("olteaching.service", "reply", commentBean.getCrtId(),
                    commentBean.getId() + "", inputContent);
            new CommonSubscriber<ComRepoWrapper<CommentBackBean>>(replyObservable) {
                @Override
                protected void errorCallBack(Throwable e) {
                    CommonUtils.showShortToast(getActivity(),"回复出错!");

                }

                @Override
                protected void completedCallBack(ComRepoWrapper<CommentBackBean> commentBackBeanComRepoWrapper) {
                    int code = commentBackBeanComRepoWrapper.getCode();
                    String msg = commentBackBeanComRepoWrapper.getMsg();

                    // A non-zero code shows the server's message and leaves the list as it is.
                    if(code != 0){
                        CommonUtils.showShortToast(getActivity(),msg);

                    }else{
                        CommentBackBean data = commentBackBeanComRepoWrapper.getData();
                        String msgIn = data.getMsg();
                        CommonUtils.showShortToast(getActivity(),msgIn);
                        // On success the list reloads from page 1 so the new reply appears.
                        autoRefresh();

                    }

                }
            }.execute();



        }

    }
    /**
     * Fetches page currentPage of pageSize replies for this comment. Callers must set currentPage
     * first: 1 on refresh, or one more on load-more.
     */
    private void loadWebData() {
        //请求当前页的回复数据
        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<ReplysBean>> replyListObservable = service.getReplyList("olteaching.service", "replyList", commentBean.getCrtId(), commentBean.getId() + "", String.valueOf(pageSize), String.valueOf(currentPage));
        new CommonSubscriber<ComRepoWrapper<ReplysBean>>(replyListObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                int code = -1;
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, a failed request for page 3 leaves currentPage at 2. Page 1 is never
                // decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(code, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<ReplysBean> replysBeanComRepoWrapper) {
                int code = replysBeanComRepoWrapper.getCode();
                String msg = replysBeanComRepoWrapper.getMsg();
                // The server's code and message are forwarded unchanged, and the list is not
                // touched.
                if (code != 0) {
                    listPtrCallBackHandler.handlerError(code, msg);
                    return;
                }
                List<CommentBean> dataList = replysBeanComRepoWrapper.getData().getDatalist();
                listPtrCallBackHandler.handlerComplete(code,msg,dataList,currentPage);
                // Refresh cleared the list beforehand, so page 1 replaces the old rows and later
                // pages extend them.
                replysBeen.addAll(dataList);
                ptrFrame.refreshComplete();
                refreshList();
            }
        }.execute();

    }

    /**
     * A null or empty path shows the app icon. Otherwise the URL is loaded, with an error image if
     * the load fails. Both branches resize to the avatar size, which Picasso requires before
     * centerCrop.
     */
    private void setPicassoImage(String coverPath, ImageView targetView) {
        if (TextUtils.isEmpty(coverPath)) {//网址path为空
            Picasso.with(getActivity())
                    .load(R.mipmap.app_icon)
                    .resize(picWidth, picHeight)
                    .centerCrop()
                    .into(targetView);
        } else {
            //网址path不为空，走网址
            Picasso.with(getActivity())
                    .load(coverPath)
                    .centerCrop()
                    .resize(picWidth, picHeight)
                    .error(R.mipmap.ic_error_pic)
                    .into(targetView);
        }
    }


    //加载更多
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advanced before loading; errorCallBack rolls it back if the request fails.
        currentPage++;
        loadWebData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the ListView rather than the passed content view, so a pull only starts when the
        // list, header included, is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvCourseComments, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets the page, empties the list and redraws at once, so stale replies disappear while
        // page 1 loads.
        currentPage = 1;
        clearList();
        refreshList();
        loadWebData();
    }
    public void refreshList() {
        replyAdapter.notifyDataSetChanged();
    }

    public void clearList() {
        replysBeen.clear();
    }

    protected void autoRefresh() {
        // Posted rather than run inline, so the refresh starts on a later pass of the message
        // loop. It then calls back into onRefreshBegin.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 10);
    }


    /**
     * Adapter positions count only replies; the ListView header sits outside this adapter.
     */
    class ReplyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return replysBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return replysBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new row is inflated and bound only once, and its ViewHolder is
            // kept as the view tag for later reuse.
            if(convertView==null){//一次
                convertView=View.inflate(getActivity(), R.layout.item_course_comment,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
            CommentBean tempCommentBean=(CommentBean)replysBeen.get(position);

            //封面图片
            String coverPath = tempCommentBean.getCrtPhotoUrl();
            setPicassoImage(coverPath, viewHolder.ivHeaderPic);

            //姓名
            viewHolder.tvName.setText(tempCommentBean.getCrtName());

            //时间
            CommentBean.CrtDttmBean crtDttm = tempCommentBean.getCrtDttm();
            Date date = new Date(crtDttm.getTime());
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss");
            viewHolder.tvDateTime.setText(sf.format(date));

            //评论内容
            viewHolder.tvComments.setText(tempCommentBean.getContent());

            //层层回复
            viewHolder.llReplyContainer.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Binds one reply row's views. It uses the same ids as the header layout, so the field names
     * match.
     */
    class ViewHolder{
        @BindView(R.id.iv_header_pic)
        ImageView ivHeaderPic;
        @BindView(R.id.tv_1)
        TextView tvName;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_replies)
        TextView tvReplies;
        @BindView(R.id.ll_reply_container)
        LinearLayout llReplyContainer;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
    /**
     * Holds the same view ids as a reply row plus the total reply count line, bound to the header
     * inflated in onViewCreated.
     */
    class HeaderBinder{
        @BindView(R.id.iv_header_pic)
        ImageView ivHeaderPic;
        @BindView(R.id.tv_1)
        TextView tvName;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_replies)
        TextView tvReplies;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        HeaderBinder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
