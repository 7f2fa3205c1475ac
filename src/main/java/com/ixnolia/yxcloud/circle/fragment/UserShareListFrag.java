/*
 * Pages through one user's shares of a single type and opens each item's detail. The Tag argument
 * holds the type in value, the title suffix in attachValue and the user as a CreateUserBean in
 * obj. Each page of 15 is requested with the type, page size, page number, the viewed user's id
 * and the current user's id. Rows are appended until an empty page arrives. For homework, resource
 * and course shares, the row's content is JSON that is parsed into a bean to build the summary
 * line and the click target.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.base.HomeWorkDetailDispatcher;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.circle.viewholder.Type1ViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.fragment.SynchroResDetailFrag;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户某一类的分享: Tag value 为类型(0 说说, 1 日志, 2 作业, 3 资源, 4 课程), attachValue 为标题, obj 为该用户
 */
public class UserShareListFrag extends Fragment implements XRecyclerView.LoadingListener {

    public static final int KEY_TAG = -1605540220;
    /**
     * Indexed by the row's numeric type, so the type must be 0 to 4. Entries 0 and 1 use the same
     * icon.
     */
    private static final int[] TYPE_ICONS = {R.mipmap.ic_circle_dynamic_daily, R.mipmap.ic_circle_dynamic_daily,
            R.mipmap.ic_circle_dynamic_homework, R.mipmap.ic_circle_dynamic_resource, R.mipmap.ic_circle_dynamic_course};
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.xrv_content)
    XRecyclerView xrvContent;
    Unbinder unbinder;
    private Tag tag;
    private CreateUserBean createUserBean;
    /**
     * Shared by the adapter and the paging callbacks; only onRefresh clears it.
     */
    private List<RecentStateBean> recentStateBeanList = new ArrayList<>();
    /**
     * One Gson instance parses every row's JSON content.
     */
    private Gson gson = new Gson();
    private int pageNo = 1;
    private int pageSize = 15;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = (Tag) getArguments().getSerializable("tag");
        createUserBean = (CreateUserBean) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(R.layout.frag_common_xrv, container, false);
        unbinder = ButterKnife.bind(this, _rootView);
        // A userName of "A" with attachValue "日志" gives the title "A的日志".
        tvToolbarTitle.setText(createUserBean.getUserName() + "的" + tag.getAttachValue());
        CommonUtils.configXRecyclerViewStyle(xrvContent);
        xrvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrvContent.setLoadingListener(this);
        xrvContent.setAdapter(adapter);
        onRefresh();
        return _rootView;
    }

    private RecyclerView.Adapter<Type1ViewHolder> adapter = new RecyclerView.Adapter<Type1ViewHolder>() {
        @Override
        public Type1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Type1ViewHolder(View.inflate(getActivity(), R.layout.view_circle_type1, null));
        }

        @Override
        public void onBindViewHolder(Type1ViewHolder holder, int position) {
            RecentStateBean recentStateBean = recentStateBeanList.get(position);
            holder.tvAuthor.setText(recentStateBean.getCreate_user().getUserName());
            holder.tvTime.setText(recentStateBean.getCreate_date());
            // getType must hold a numeric string, or parseInt throws.
            int type = Integer.parseInt(recentStateBean.getType());
            holder.ivType.setImageResource(TYPE_ICONS[type]);
            holder.tvTitle.setText(recentStateBean.getTitle());
            //说说和日志显示文字, 分享的作业/资源/课程像圈子动态那样显示标题, 点开其详情
            String content = recentStateBean.getContent();
            // Markup-stripped content is set first; cases 2 to 4 then overwrite it through
            // bindShare.
            holder.tvContent.setText(CommonUtils.getNotXmlTagsText(content));
            // Types 1 to 4 set their own click handlers. Type 1 opens the blog detail with the row
            // itself.
            switch (type) {
                case 1:
                    holder.itemView.setOnClickListener(v -> goTo(CircleCommonActivity.class, BlogDetailFrag.KEY_TAG, recentStateBean));
                    break;
                case 2:
                    HomeWorkBean homeWorkBean = gson.fromJson(content, HomeWorkBean.class);
                    // The row's circle_id is copied into classId before the dispatcher receives
                    // the homework bean.
                    homeWorkBean.setClassId(recentStateBean.getCircle_id());
                    HomeWorkDetailDispatcher dispatcher = new HomeWorkDetailDispatcher(getActivity(), recentStateBean, homeWorkBean);
                    bindShare(holder, "发布了作业《" + homeWorkBean.getTitle() + "》", homeWorkBean.getContent(), homeWorkBean.getTitle());
                    holder.itemView.setOnClickListener(v -> dispatcher.handler());
                    break;
                case 3:
                    SyncResBean syncResBean = gson.fromJson(content, SyncResBean.class);
                    // The line names the resource by showName, the introduction uses desc and the
                    // title uses nametitle.
                    bindShare(holder, "分享了资源《" + syncResBean.getShowName() + "》", syncResBean.getDesc(), syncResBean.getNametitle());
                    holder.itemView.setOnClickListener(v -> goTo(CommResourceActivity.class, SynchroResDetailFrag.TAG_KEY, syncResBean));
                    break;
                case 4:
                    CourseBean.CourseListBean courseBean = gson.fromJson(content, CourseBean.CourseListBean.class);
                    bindShare(holder, "分享了课程《" + courseBean.getTitle() + "》", courseBean.getUserName(), courseBean.getTitle());
                    // The course opens in MobileCommonActivity under key 12, with the parsed
                    // course bean as obj.
                    holder.itemView.setOnClickListener(v -> goTo(MobileCommonActivity.class, 12, courseBean));
                    break;
            }
        }

        // Fills the summary line, the introduction and the title of a share row, replacing the
        // values set above.
        private void bindShare(Type1ViewHolder holder, String content, String introduce, String title) {
            holder.tvContent.setText(content);
            holder.tvIntroduce.setText(introduce);
            holder.tvTitle.setText(title);
        }

        // Wraps key and obj in a new Tag and opens the given activity with it.
        private void goTo(Class<?> cls, int key, Object obj) {
            Tag openTag = new Tag();
            openTag.setKey(key);
            openTag.setObj(obj);
            CommonUtils.goTo(getActivity(), cls, openTag);
        }

        @Override
        public int getItemCount() {
            return recentStateBeanList.size();
        }
    };

    private void userStateList() {
        // The argument order is the type, the page size, the page number, the viewed user's id and
        // the current user's id.
        Circle_Manager.getInstance().getService().userStateList("api", "Dynamic", "userStateList", tag.getValue(),
                String.valueOf(pageSize), String.valueOf(pageNo), createUserBean.getUser_id(), MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    xrvContent.refreshComplete();
                    xrvContent.loadMoreComplete();
                    // reCode 1 means success. An empty or null page sets no-more, and a non-empty
                    // page is appended.
                    if (repo.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), repo.getReMsg());
                    } else if (CommonUtils.isListEmpty(repo.getData())) {
                        xrvContent.setNoMore(true);
                    } else {
                        recentStateBeanList.addAll(repo.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    xrvContent.refreshComplete();
                    xrvContent.loadMoreComplete();
                    CommonUtils.showShortToast(getActivity(), "获取列表数据出错!");
                });
    }

    @Override
    public void onRefresh() {
        // Resets paging and clears the rows before page 1 is requested again.
        pageNo = 1;
        recentStateBeanList.clear();
        adapter.notifyDataSetChanged();
        userStateList();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; the first load-more requests page 2.
        pageNo++;
        userStateList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
