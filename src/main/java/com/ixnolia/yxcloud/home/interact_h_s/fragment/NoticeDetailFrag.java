/*
 * Displays one notice's detail, fetched from the server, with pull-to-refresh. onCreate reads the
 * notice id from the "tag" argument, onCreateView binds the views, and onViewCreated installs
 * adapters and click listeners before the first load. getNoticeDetail fills the text views and
 * refills photoBeen and attachBeen. The photo grid adapter and the two AttachClickListener
 * instances share those lists by reference. When the account role is 1, 3 or 4, it also fills and
 * shows the read-statistics block.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeDetailBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ResBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 通知详情: 内容, 图片, 附件, 以及(教职工可见的)阅读统计
 */
public class NoticeDetailFrag extends Fragment {

    /**
     * InteractCommonActivity switches on this value to create this fragment, so it must not equal
     * any other TAG_KEY in that switch.
     */
    public static final int TAG_KEY = -842654981;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_receive_class)
    TextView tvReceiveClass;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.gv_photos)
    ScrollGridView gvPhotos;
    @BindView(R.id.scroll_list)
    ScrollListView scrollList;
    @BindView(R.id.tv_stu_count)
    TextView tvStuCount;
    @BindView(R.id.tv_stu_read_count)
    TextView tvStuReadCount;
    @BindView(R.id.tv_stu_unread_count)
    TextView tvStuUnreadCount;
    @BindView(R.id.gv_stu_names)
    ScrollGridView gvStuNames;
    @BindView(R.id.tv_teacher_count)
    TextView tvTeacherCount;
    @BindView(R.id.tv_teacher_read_count)
    TextView tvTeacherReadCount;
    @BindView(R.id.tv_teacher_unread_count)
    TextView tvTeacherUnreadCount;
    @BindView(R.id.gv_teacher_names)
    ScrollGridView gvTeacherNames;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ll_read_statistics)
    LinearLayout llReadStatistics;

    /**
     * Set once in onCreate and reused by every request, including pull-to-refresh reloads.
     */
    private String noticeId;
    /**
     * Never reassigned, only cleared and refilled, because PhotoAdapter and the
     * AttachClickListener instances keep references to these same list objects. A new list would
     * leave them reading the old one.
     */
    private List<ResBean> photoBeen = new ArrayList<>();
    private List<ResBean> attachBeen = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        // The Tag's object must be the notice id as a String, otherwise this cast throws while the
        // fragment is being created.
        noticeId = (String) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_notice_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be installed before getNoticeDetail runs, because the success callback
        // casts gvPhotos' adapter to BaseAdapter to notify it.
        gvPhotos.setAdapter(new PhotoAdapter());
        gvPhotos.setOnItemClickListener(new AttachClickListener(photoBeen));
        scrollList.setOnItemClickListener(new AttachClickListener(attachBeen));
        // A pull re-runs the same request. Both callbacks call refreshComplete, so the refresh
        // header closes on success, on an error code and on failure.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getNoticeDetail();
            }
        });
        // The first load runs directly, without the pull gesture or its header.
        getNoticeDetail();
    }

    private void getNoticeDetail() {
        // The service call takes fixed strings, the current account id and noticeId. The reply is
        // a ComRepoWrapper whose code, msg and data are checked below.
        Observable<ComRepoWrapper<NoticeDetailBean>> observable = H_S_Manager.getInstance().getService()
                .getNoticeDetail("Api", "Notice", "getNoticeDetail", MyApplication.AccountManager.getCY_UID(), noticeId);
        new CommonSubscriber<ComRepoWrapper<NoticeDetailBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Only the title changes on failure, so any content from an earlier successful
                // load stays on screen.
                ptrFrame.refreshComplete();
                tvTitle.setText("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<NoticeDetailBean> wrapper) {
                ptrFrame.refreshComplete();
                NoticeDetailBean detail = wrapper.getData();
                // A nonzero code or null data puts the server message in the title and returns
                // early, which leaves the lists and statistics as they were.
                if (wrapper.getCode() != 0 || detail == null) {
                    tvTitle.setText(wrapper.getMsg());
                    return;
                }
                tvTitle.setText(detail.getTitle());
                tvTime.setText(detail.getCreate_time());
                tvName.setText(detail.getPublisher_name());
                tvReceiveClass.setText(detail.getReceive_class());
                tvNoticeContent.setText(detail.getContent());
                // Cleared and refilled in place, then the grid is notified, so PhotoAdapter reads
                // the new items on its next layout.
                photoBeen.clear();
                photoBeen.addAll(detail.getImgList());
                ((BaseAdapter) gvPhotos.getAdapter()).notifyDataSetChanged();
                attachBeen.clear();
                attachBeen.addAll(detail.getAttachList());
                // The names are built from attachBeen in the same order, so row position n in the
                // list matches attachBeen.get(n) when AttachClickListener looks it up.
                List<String> attachNames = new ArrayList<>();
                for (ResBean resBean : attachBeen) {
                    attachNames.add(resBean.getName());
                }
                scrollList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, attachNames));

                // 教师, 校长, 教导主任 看阅读统计
                int role = MyApplication.AccountManager.getROLE();
                // The block is only ever made visible, never hidden again, so for other roles its
                // visibility is whatever the layout sets.
                if (role == 1 || role == 3 || role == 4) {
                    llReadStatistics.setVisibility(View.VISIBLE);
                    tvStuCount.setText("共" + detail.getStuCount() + "人");
                    tvStuReadCount.setText("已读" + detail.getStuReadCount() + "人");
                    // Unread is derived, not read from the bean. For example, a total of 40 and 32
                    // read gives "未读8人". The teacher figures below are computed the same way.
                    tvStuUnreadCount.setText("未读" + (detail.getStuCount() - detail.getStuReadCount()) + "人");
                    gvStuNames.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, detail.getStuUnreadNames()));
                    tvTeacherCount.setText("共" + detail.getTeacherCount() + "人");
                    tvTeacherReadCount.setText("已读" + detail.getTeacherReadCount() + "人");
                    tvTeacherUnreadCount.setText("未读" + (detail.getTeacherCount() - detail.getTeacherReadCount()) + "人");
                    gvTeacherNames.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, detail.getTeacherUnreadNames()));
                }
            }
        }.execute();
    }

    // 打开图片或附件
    class AttachClickListener implements AdapterView.OnItemClickListener {

        private List<ResBean> resBeen;

        AttachClickListener(List<ResBean> resBeen) {
            this.resBeen = resBeen;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the list given to the constructor, photoBeen for the grid and
            // attachBeen for the attachment list, which works because the rows are built from
            // those lists in order.
            ResBean resBean = resBeen.get(position);
            Tag tag = new Tag();
            // The download URL goes in as the Tag's object and the name as its attached object.
            // FileTypeMatcher picks the file type from the same name.
            tag.setObj(resBean.getDownload_url());
            tag.setAttachObject(resBean.getName());
            FileOpenManager.handler(FileTypeMatcher.matchType(getActivity(), resBean.getName()), tag, getActivity());
        }
    }

    /**
     * Reads photoBeen directly, so its count and items follow each refill once
     * notifyDataSetChanged is called.
     */
    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return photoBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and otherwise creates a new ImageView. Picasso
            // shows ic_pic until the image at download_url has loaded.
            ImageView imageView = convertView == null ? new ImageView(getActivity()) : (ImageView) convertView;
            imageView.setAdjustViewBounds(true);
            Picasso.with(getActivity()).load(photoBeen.get(position).getDownload_url()).placeholder(R.mipmap.ic_pic).into(imageView);
            return imageView;
        }
    }
}
