package com.ixnolia.yxcloud.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.adapter.CommentDetailAdapter;
import com.ixnolia.yxcloud.circle.adapter.CommentHandlerListener;
import com.ixnolia.yxcloud.circle.adapter.PicsAdapter;
import com.ixnolia.yxcloud.circle.base.HomeWorkDetailDispatcher;
import com.ixnolia.yxcloud.circle.bean.CircleBean;
import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.ImageBean;
import com.ixnolia.yxcloud.circle.bean.MessageBean;
import com.ixnolia.yxcloud.circle.bean.PraiseResultBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.fragment.BlogDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.CircleCreatorFrag;
import com.ixnolia.yxcloud.circle.fragment.CircleDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.CircleSearchFrag;
import com.ixnolia.yxcloud.circle.fragment.EditCircleDetailFrag;
import com.ixnolia.yxcloud.circle.fragment.UserSpaceFrag;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.BlogPublisherActivity;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.circle.ui.MessageListActivity;
import com.ixnolia.yxcloud.circle.ui.PublishDialog;
import com.ixnolia.yxcloud.circle.ui.TalksPublisherActivity;
import com.ixnolia.yxcloud.circle.viewholder.BaseTypeViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.Type1ViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.Type2ViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.Type3ViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.base.CommonCompleteListener;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.TransparentKBActivity;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.TopFloatLabel;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.common.widget.emoji.PicPattern;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.fragment.SynchroResDetailFrag;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleFragment extends Fragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.rv_circles)
    XRecyclerView rvCircles;
    @BindView(R.id.tv_circle_title)
    TextView tvCircleTitle;
    @BindView(R.id.iv_circle_arrow)
    ImageView ivCircleArrow;
    @BindView(R.id.iv_create_circle)
    ImageView ivCreateCircle;
    @BindView(R.id.rl_circles_empty)
    RelativeLayout rlCirclesEmpty;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_dot_tag)
    TextView tvDotTag;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;


    CircleAdapter circleAdapter;

    HeaderViewHolder headerViewHolder;
    private String circleId = null;

    CircleBean circleBean;
    private int circle_select_index = 0;
    private List<CircleBean> circleList = new ArrayList<CircleBean>();
    private boolean isCircleListLoaded = false;
    private Unbinder bind;
    private int page_index = 0;
    private int pageNo = 1;              //起始页码
    private int pageSize = 15;           //每页显示数据
    private List<RecentStateBean> recentStateBeanList = new ArrayList<RecentStateBean>();
    private int currentClickItem = -1;
    private LoadingDialog loadingDialog;
    private PublishDialog publishDialog;
    private Circle_Service mService;
    private int headerHeight;
    private TopFloatLabel topFloatLabel;
    private int red_tag_comment = 0;
    private int red_tag_system = 0;
    class HeaderViewHolder {
        @BindView(R.id.iv_user_pic)
        ImageView ivUserPic;
        @BindView(R.id.tv_login_name)
        TextView tvLoginName;
        @BindView(R.id.iv_circle_header_bg)
        ImageView ivCircleHeaderBg;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private final int COMMENT_DAILY_REQUEST_CODE = 0;
    private final int COMMENT_TALK_REQUEST_CODE = 1;
    private boolean isFragCreated = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mService = Circle_Manager.getInstance().getService();

        topFloatLabel = new TopFloatLabel(getActivity());
        headerHeight = (int) getResources().getDimension(R.dimen.header_height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_circle, null);
        bind = ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());

        publishDialog = new PublishDialog(getActivity());
        rlPosition.post(() -> {
            int[] location = new int[2];
            rlPosition.getLocationInWindow(location);//获取在窗口内的坐标
            int y = location[1];
            publishDialog.setPosition_y(y);
        });

        publishDialog.addListener(publishDialogListener);

        CommonUtils.configXRecyclerViewStyle(rvCircles);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCircles.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        dividerItemDecoration.setItemSize(15);
        rvCircles.addItemDecoration(dividerItemDecoration);

        circleAdapter = new CircleAdapter();
        rvCircles.setLoadingListener(this);
        rvCircles.setAdapter(circleAdapter);

        View headerView = View.inflate(getActivity(), R.layout.view_circle_header, null);
        int headerHeight = (int) (MyApplication.screenHeight * 0.3);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
        headerView.setLayoutParams(layoutParams);

        headerViewHolder = new HeaderViewHolder(headerView);
        String headerUrl = MyApplication.AccountManager.getUSER_PIC_URL();
        Picasso.with(getActivity()).load(headerUrl).transform(new CircleTransform()).into(headerViewHolder.ivUserPic);

        headerViewHolder.ivCircleHeaderBg.setOnClickListener(v -> handlerBgClick());

        headerViewHolder.ivUserPic.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(UserSpaceFrag.KEY_TAG);
            CreateUserBean createUserBean = new CreateUserBean();
            createUserBean.setUser_id(MyApplication.AccountManager.getCY_UID());
            createUserBean.setUserName(MyApplication.AccountManager.getUSER_NAME());
            createUserBean.setAvatar(MyApplication.AccountManager.getUSER_PIC_URL());
            createUserBean.setLoginName(MyApplication.AccountManager.getLOGIN_NAME());
            tag.setObj(createUserBean);


            CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
        });


        headerViewHolder.tvLoginName.setText(MyApplication.AccountManager.getLOGIN_NAME());
        rvCircles.addHeaderView(headerView);
        queryCircleList();
        countRedTag();

        isFragCreated = true;


        tvLoad.setOnClickListener(v -> {
            queryCircleList();
        });


        return view;
    }

    private void handlerBgClick() {
        if (circleId != null) {
            BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(getActivity(), "查看圈子详情");
            String circleTitle = tvCircleTitle.getText().toString();
            bottomSheetActionDialog.setTitle(circleTitle);
            bottomSheetActionDialog.addItemListener(position -> {
                switch (position) {
                    case 0:
                        Tag intentTag = new Tag();
                        intentTag.setKey(CircleDetailFrag.KEY_TAG);
                        intentTag.setValue(circleId);
                        CommonUtils.goTo(getActivity(), CircleCommonActivity.class, intentTag);
                        break;
                }
            });

            bottomSheetActionDialog.show();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFragCreated) {
            countRedTag();
        }
    }


    @OnClick({R.id.tv_circle_title, R.id.rl_message})
    public void onCircleTitleClick(View v) {
        Tag tag = new Tag();
        switch (v.getId()) {
            case R.id.tv_circle_title:
                if (CommonUtils.isListEmpty(circleList)) {
                    queryCircleList();
                } else {
                    showCircleSelectListDialog();
                }
                break;
            case R.id.rl_message:
                tag.setKey(page_index);
                CommonUtils.goTo(getActivity(), MessageListActivity.class, tag);
                break;
        }
    }

    @OnClick(R.id.iv_circle_arrow)
    public void onCircleArrowClick() {
        if (CommonUtils.isListEmpty(circleList)) {
            queryCircleList();
        } else {
            showCircleSelectListDialog();
        }
    }

    @OnClick(R.id.iv_create_circle)
    public void onCreateCircleClick(View v) {
        publishDialog.show();
    }

    PublishDialog.Listener publishDialogListener = position -> {
        Tag tag = new Tag();
        switch (position) {
            case 0:
                CommonUtils.goTo(getActivity(), TalksPublisherActivity.class, tag);
                break;
            case 1:
                CommonUtils.goTo(getActivity(), BlogPublisherActivity.class, tag);
                break;
            case 2:
                tag.setKey(CircleCreatorFrag.KEY_TAG);
                CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                break;
            case 3:
                tag.setKey(CircleSearchFrag.KEY_TAG);
                CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                break;
        }
    };


    private void showCircleSelectListDialog() {
        ivCircleArrow.startAnimation(createRotateAnimation(0, 180));
        new WheelSelectDialog(getActivity(), convertCircle2StrArray()) {

            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                tvCircleTitle.setText(item);
                circle_select_index = selectedIndex - 1;
                circleBean = circleList.get(circle_select_index);
                circleId = circleBean.getId();
                rvCircles.refresh();
                setUserBg();
            }

            @Override
            public void dismiss() {
                super.dismiss();
                ivCircleArrow.startAnimation(createRotateAnimation(180, 360));
            }
        }.show();
    }

    private void setUserBg() {
        if (CommonUtils.isListEmpty(circleList)) {
            Picasso.with(getActivity()).load(R.mipmap.bg_circlebackimage).into(headerViewHolder.ivCircleHeaderBg);
        } else {
            CircleBean circleBean = circleList.get(circle_select_index);
            String avatar = circleBean.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                Picasso.with(getActivity()).load(R.mipmap.bg_circlebackimage).into(headerViewHolder.ivCircleHeaderBg);
            } else {
                Picasso.with(getActivity()).load(avatar).placeholder(R.mipmap.bg_circlebackimage).error(R.mipmap.bg_circlebackimage).into(headerViewHolder.ivCircleHeaderBg);
            }
        }
    }


    public RotateAnimation createRotateAnimation(float fromDegree, float toDegree) {
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }


    private String[] convertCircle2StrArray() {
        String circleArray[] = new String[circleList.size()];
        for (int i = 0; i < circleList.size(); i++) {
            CircleBean circleBean = circleList.get(i);
            circleArray[i] = circleBean.getTitle();
        }

        return circleArray;
    }


    public void queryCircleList() {
        if (isCircleListLoaded) {
            loadingDialog.loadingStart("加载圈子列表...");
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        Retrofit.Builder baseBuilder = new Retrofit.Builder()
                .baseUrl("http://www.circle-host.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = baseBuilder.build();
        Circle_Service circle_service = retrofit.create(Circle_Service.class);
        circle_service.queryCircleList("api", "Info", "queryCircleList", MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(circleListBeanCircleRepoWrapper -> {
                    int reCode = circleListBeanCircleRepoWrapper.getReCode();
                    String reMsg = circleListBeanCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        if (isCircleListLoaded)
                            loadingDialog.loadingError(reMsg);
                        isCircleListLoaded = true;
                    } else {
                        if (isCircleListLoaded)
                            loadingDialog.loadingComplete("加载圈子列表成功!");
                        CircleListBean data = circleListBeanCircleRepoWrapper.getData();
                        List<CircleBean> addList = data.getAddList();
                        List<CircleBean> createList = data.getCreateList();

                        circleList.clear();

                        addCircleBean2List(createList);
                        addCircleBean2List(addList);
                        if (CommonUtils.isListEmpty(circleList)) {
                            circleId = null;
                            tvCircleTitle.setText("无圈子数据");
                            rvCircles.setVisibility(View.GONE);
                            rlCirclesEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rvCircles.setVisibility(View.VISIBLE);
                            rlCirclesEmpty.setVisibility(View.GONE);
                            this.circleBean = circleList.get(0);
                            circle_select_index = 0;
                            tvCircleTitle.setText(circleBean.getTitle());
                            circleId = circleBean.getId();
                            if (isCircleListLoaded)
                                showCircleSelectListDialog();
                        }
                        isCircleListLoaded = true;

                        rvCircles.refresh();
                        setUserBg();
                    }
                }, throwable -> {
                    if (isCircleListLoaded)
                        loadingDialog.loadingError("加载圈子列表出错!");
                    isCircleListLoaded = true;
                });
    }

    private void addCircleBean2List(List<CircleBean> dataList) {
        if (!CommonUtils.isListEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                CircleBean circleBean = dataList.get(i);
                if (circleBean.getIs_del().equals("0")&&!exist(circleBean)) {
                    circleList.add(circleBean);
                }

            }
        }
    }

    private boolean exist(CircleBean circleBean) {
        boolean exist = false;
        for (CircleBean tempCircle : circleList) {
            String tempId = tempCircle.getId();
            String circleId = circleBean.getId();
            if (tempId.equals(circleId)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    public void recentStateList() {
        if (circleList.size() == 0) {
            rvCircles.setNoMore(true);
            rvCircles.loadMoreComplete();
            rvCircles.refreshComplete();
        } else {
            String circleId = circleList.get(circle_select_index).getId();
            mService.recentStateList("api", "Dynamic", "recentStateList", circleId, String.valueOf(pageSize),
                    String.valueOf(pageNo), MyApplication.AccountManager.getCY_UID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(circleListBeanCircleRepoWrapper -> {
                        if (rvCircles != null) {
                            rvCircles.loadMoreComplete();
                            rvCircles.refreshComplete();
                            int reCode = circleListBeanCircleRepoWrapper.getReCode();
                            if (reCode != 1) {
                                CommonUtils.showShortToast(getActivity(), "获取列表数据出错!");
                            } else {
                                List<RecentStateBean> data = circleListBeanCircleRepoWrapper.getData();
                                if (CommonUtils.isListEmpty(data)) {
                                    rvCircles.setNoMore(true);
                                } else {
                                    recentStateBeanList.addAll(data);
                                    circleAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, throwable -> {
                        if (rvCircles != null) {
                            rvCircles.loadMoreComplete();
                            rvCircles.refreshComplete();
                            CommonUtils.showShortToast(getActivity(), "获取列表数据出错!");
                        }
                    });
        }
    }

    class CircleAdapter extends RecyclerView.Adapter<BaseTypeViewHolder> {


        private final int type1 = 0;
        private final int type2 = 1;
        private final int type3 = 2;

        @Override
        public int getItemViewType(int position) {
            RecentStateBean recentStateBean = recentStateBeanList.get(position);
            int result = -1;
            switch (recentStateBean.getType()) {
                case "1":
                    result = type2;
                    break;
                case "2":
                case "3":
                case "4":
                    result = type1;
                    break;
                case "0":
                    result = type3;
                    break;
            }

            return result;
        }

        @Override
        public BaseTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseTypeViewHolder holder = null;
            switch (viewType) {
                case type1:
                    View type1ItemView = View.inflate(getActivity(), R.layout.view_circle_type1, null);
                    holder = new Type1ViewHolder(type1ItemView);
                    break;
                case type2:
                    View type2ItemView = View.inflate(getActivity(), R.layout.view_circle_type2, null);
                    holder = new Type2ViewHolder(type2ItemView);
                    break;
                case type3:
                    View type3ItemView = View.inflate(getActivity(), R.layout.view_circle_type3, null);
                    holder = new Type3ViewHolder(type3ItemView);
                    break;
            }


            return holder;
        }

        private Gson gson = new Gson();

        @Override
        public void onBindViewHolder(BaseTypeViewHolder holder, int position) {
            RecentStateBean recentStateBean = recentStateBeanList.get(position);
            CreateUserBean create_user = recentStateBean.getCreate_user();
            String avatar = create_user.getAvatar();
            handlerHeaderPic(holder.ivHeader, avatar);

            holder.ivHeader.setOnClickListener(v -> {
                Tag tag = new Tag();
                tag.setKey(UserSpaceFrag.KEY_TAG);
                tag.setObj(create_user);
                CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
            });
            holder.tvAuthor.setText(create_user.getUserName());
            holder.tvTime.setText(recentStateBean.getCreate_date());
            String contentStr = recentStateBean.getContent();
            int isPraise = recentStateBean.getIsPraise();


            CommentDetailAdapter commentDetailAdapter = new CommentDetailAdapter(getActivity(), recentStateBean.getCommentResult());
            commentDetailAdapter.addListener(new CommentHandlerListener() {
                @Override
                public void onComment() {
                }

                @Override
                public void onPraise() {
                }

                @Override
                public void gotoSpace(CommentResultBean commentResultBean) {
                    Tag tag = new Tag();
                    tag.setKey(UserSpaceFrag.KEY_TAG);
                    tag.setObj(commentResultBean.getCreate_user());
                    CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                }

                @Override
                public void gotoReplySpace(CommentResultBean commentResultBean) {
                    Tag tag = new Tag();
                    tag.setKey(UserSpaceFrag.KEY_TAG);
                    tag.setObj(commentResultBean.getParent_create_user());
                    CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                }

                @Override
                public void onDelComment(CommentResultBean commentResultBean) {
                    delComment(commentResultBean, recentStateBean, position);
                }

                @Override
                public void onReplyComment(CommentResultBean commentResultBean) {
                    String userName = commentResultBean.getCreate_user().getUserName();
                    Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
                    Tag tag = new Tag();
                    tag.setKey(position);
                    tag.setAttachValue("回复 " + userName);
                    tag.setValue(commentResultBean.getCreate_user().getUser_id());
                    tag.setObj(recentStateBean);
                    intent.putExtra("tag", tag);
                    switch (recentStateBean.getType()) {
                        case "0":
                            startActivityForResult(intent, COMMENT_TALK_REQUEST_CODE);
                            break;
                        case "1":
                            startActivityForResult(intent, COMMENT_DAILY_REQUEST_CODE);
                            break;
                    }
                    getActivity().overridePendingTransition(0, 0);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


            switch (holder.getItemViewType()) {
                case type1:
                    Type1ViewHolder holder1 = (Type1ViewHolder) holder;
                    String type = recentStateBean.getType();
                    switch (type) {
                        //分享作业
                        case "2":


                            HomeWorkBean homeWorkBean = gson.fromJson(contentStr, HomeWorkBean.class);
                            homeWorkBean.setClassId(recentStateBean.getCircle_id());

                            final HomeWorkDetailDispatcher homeWorkDetailDispatcher = new HomeWorkDetailDispatcher(getActivity(), recentStateBean, homeWorkBean);
                            holder1.itemView.setOnClickListener(v->{
                                homeWorkDetailDispatcher.handler();
                            });


                            String content = "发布了作业《" + homeWorkBean.getTitle() + "》";
                            handlerType1DataBind(holder1, R.mipmap.ic_circle_dynamic_homework, content, homeWorkBean.getContent(), homeWorkBean.getTitle());
                            break;
                        //分享资源
                        case "3":
                            final SyncResBean syncResBean = gson.fromJson(contentStr, SyncResBean.class);
                            final String content2 = "分享了资源《" + syncResBean.getShowName() + "》";
                            handlerType1DataBind(holder1, R.mipmap.ic_circle_dynamic_resource, content2, syncResBean.getDesc(), syncResBean.getNametitle());
                            holder1.itemView.setOnClickListener(v -> {
                                Tag tag = new Tag();
                                tag.setKey(SynchroResDetailFrag.TAG_KEY);
                                tag.setObj(syncResBean);
                                CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
                            });
                            break;
                        //分享课程
                        case "4":
                            CourseBean.CourseListBean courseBean = gson.fromJson(contentStr, CourseBean.CourseListBean.class);
                            final String content3 = "分享了课程《" + courseBean.getTitle() + "》";
                            handlerType1DataBind(holder1, R.mipmap.ic_circle_dynamic_course, content3, courseBean.getUserName(), courseBean.getTitle());
                            holder1.itemView.setOnClickListener(v -> {
                                Tag tag = new Tag();
                                tag.setKey(12);
                                tag.setObj(courseBean);
                                CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
                            });
                            break;
                    }
                    break;
                case type2:
                    Type2ViewHolder holder2 = (Type2ViewHolder) holder;
                    switch (circleBean.getIs_creater()) {
                        case "0":
                            holder2.ivHandler.setVisibility(View.GONE);
                            break;
                        case "1":
                            holder2.ivHandler.setVisibility(View.VISIBLE);
                            holder2.ivHandler.setOnClickListener(v -> {
                                delIllegalOnClick("1", recentStateBean.getId());
                            });
                            break;
                    }
                    holder2.ivType.setImageResource(R.mipmap.ic_circle_dynamic_daily);
                    String title = recentStateBean.getTitle();
                    holder2.tvContent.setText("发表了日志《" + title + "》");
                    holder2.tvTitle.setText(title);
                    String introduce = CommonUtils.getNotXmlTagsText(contentStr);
                    holder2.tvIntroduce.setText(introduce);

                    if (isPraise == 1) {
                        holder2.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon_red);
                    } else {
                        holder2.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon);
                    }
                    holder2.rlPraise.setOnClickListener(v -> {
                        praise("praiseDaily", isPraise == 1 ? "0" : "1", recentStateBean, position);
                    });
                    holder2.rlComment.setOnClickListener(v -> {
                        String id = recentStateBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
                            Tag tag = new Tag();
                            tag.setKey(position);
                            tag.setObj(recentStateBean);
                            tag.setAttachValue("写评论...");
                            intent.putExtra("tag", tag);
                            startActivityForResult(intent, COMMENT_DAILY_REQUEST_CODE);
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });


                    String praiseStr_daily = getPraiseStr(recentStateBean);
                    if (TextUtils.isEmpty(praiseStr_daily)) {
                        holder2.tvPraiseDetail.setVisibility(View.GONE);
                    } else {
                        holder2.tvPraiseDetail.setVisibility(View.VISIBLE);
                        holder2.tvPraiseDetail.setText(praiseStr_daily);
                    }
                    holder2.rvCommentDetail.setLayoutManager(linearLayoutManager);
                    holder2.rvCommentDetail.setAdapter(commentDetailAdapter);

                    holder2.itemView.setOnClickListener(v -> {
                        String id = recentStateBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            Tag tag = new Tag();
                            tag.setKey(BlogDetailFrag.KEY_TAG);
                            currentClickItem = position;
                            tag.setObj(recentStateBean);
                            CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                        }
                    });
                    break;
                case type3:
                    List<String> urlPath = recentStateBean.getPath();
                    Type3ViewHolder holder3 = (Type3ViewHolder) holder;
                    switch (circleBean.getIs_creater()) {
                        case "0":
                            holder3.ivHandler.setVisibility(View.GONE);
                            break;
                        case "1":
                            holder3.ivHandler.setVisibility(View.VISIBLE);
                            holder3.ivHandler.setOnClickListener(v -> {
                                delIllegalOnClick("0", recentStateBean.getId());
                            });
                            break;
                    }

                    holder3.tvContent.setText(contentStr);

                    final int column = 3;
                    PicsAdapter picsAdapter = new PicsAdapter(getActivity(), column, urlPath);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), column);
                    holder3.rvPics.setLayoutManager(gridLayoutManager);
                    holder3.rvPics.setAdapter(picsAdapter);

                    if (isPraise == 1) {
                        holder3.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon_red);
                    } else {
                        holder3.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon);
                    }

                    holder3.rlPraise.setOnClickListener(v -> {
                        praise("praiseTalk", isPraise == 1 ? "0" : "1", recentStateBean, position);
                    });
                    holder3.rlComment.setOnClickListener(v -> {
                        String id = recentStateBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), TransparentKBActivity.class);
                            Tag tag = new Tag();
                            tag.setKey(position);
                            tag.setAttachValue("写评论...");
                            tag.setObj(recentStateBean);
                            intent.putExtra("tag", tag);
                            startActivityForResult(intent, COMMENT_TALK_REQUEST_CODE);
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });

                    String praiseStr = getPraiseStr(recentStateBean);
                    holder3.tvPraiseDetail.setText(praiseStr);
                    if (TextUtils.isEmpty(praiseStr)) {
                        holder3.tvPraiseDetail.setVisibility(View.GONE);
                    } else {
                        holder3.tvPraiseDetail.setVisibility(View.VISIBLE);
                        holder3.tvPraiseDetail.setText(praiseStr);
                    }
                    holder3.rvCommentDetail.setLayoutManager(linearLayoutManager);
                    holder3.rvCommentDetail.setAdapter(commentDetailAdapter);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return recentStateBeanList.size();
        }

        private void handlerHeaderPic(ImageView imageView, String picUrl) {
            Picasso.with(getActivity()).load(picUrl).placeholder(R.mipmap.ic_holder).centerCrop().resizeDimen(R.dimen.header_height, R.dimen.header_height).transform(new CircleTransform()).into(imageView);
        }


        private void handlerType1DataBind(Type1ViewHolder holder1, int imgType, String content, String introduce, String title) {
            holder1.ivType.setImageResource(imgType);
            holder1.tvContent.setText(content);
            holder1.tvIntroduce.setText(introduce);
            holder1.tvTitle.setText(title);
        }

    }

    private void delIllegalOnClick(String type, String id) {
        BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(getActivity(), "删除");
        bottomSheetActionDialog.setTitle("若该动态包含不良信息,可点击下方按钮删除!");
        bottomSheetActionDialog.addItemListener(position -> {
            handlerDelIllegalInfo(type, position, id);
        });
        bottomSheetActionDialog.show();
    }


    private void handlerDelIllegalInfo(String type, int position, String id) {
        switch (position) {
            case 0:
                switch (type) {
                    case "0":
                        deleteTalk(id);
                        break;
                    case "1":
                        deleteDaily(id);
                        break;
                    default:
                        break;
                }
                break;
        }
    }


    private void deleteDaily(String dailyId) {
        loadingDialog.loadingStart("正在删除日志...");
        mService.deleteDaily("api", "Dynamic", "deleteDaily", dailyId, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(objectCircleRepoWrapper -> {
                    int reCode = objectCircleRepoWrapper.getReCode();
                    String reMsg = objectCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete(reMsg);
                        rvCircles.refresh();
                    }
                }, throwable -> loadingDialog.loadingError("数据异常!"));
    }

    private void deleteTalk(String talkId) {
        loadingDialog.loadingStart("正在删除说说...");
        mService.deleteTalk("api", "Dynamic", "deleteTalk", talkId, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(objectCircleRepoWrapper -> {
                    int reCode = objectCircleRepoWrapper.getReCode();
                    String reMsg = objectCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete(reMsg);
                        rvCircles.refresh();
                    }
                }, throwable -> loadingDialog.loadingError("数据异常!"));
    }


    private String getPraiseStr(RecentStateBean recentStateBean) {
        List<PraiseResultBean> praiseResults = recentStateBean.getPraiseResult();
        String ss = null;
        if (praiseResults != null && praiseResults.size() != 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (PraiseResultBean praiseResult : praiseResults) {
                String userName = praiseResult.getCreate_user().getUserName();
                strBuilder.append(userName);
                strBuilder.append("、");
            }
            int length = strBuilder.length();
            if (length > 0) {
                ss = strBuilder.delete(length - 1, length).toString();
            } else {
                ss = "";
            }
        }


        return ss;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        recentStateBeanList.clear();
        circleAdapter.notifyDataSetChanged();
        recentStateList();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        recentStateList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    private void detail(String method, RecentStateBean recentStateBean, int itemPosition) {
        mService.detail("api", "Dynamic", method, recentStateBean.getId(), recentStateBean.getId(), "1", MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(recentStateBeanCircleRepoWrapper -> {
                    int reCode2 = recentStateBeanCircleRepoWrapper.getReCode();
                    if (reCode2 != 1) {
                        CommonUtils.showShortToast(getActivity(), "更新条目数据失败!");
                    } else {
                        RecentStateBean data = recentStateBeanCircleRepoWrapper.getData();

                        List<CommentResultBean> commentResult = data.getCommentResult();
                        recentStateBean.setCommentResult(commentResult);

                        List<PraiseResultBean> praiseResult = data.getPraiseResult();
                        recentStateBean.setPraiseResult(praiseResult);

                        circleAdapter.notifyItemChanged(itemPosition + 2);
                    }
                }, throwable -> CommonUtils.showShortToast(getActivity(), "更新条目数据失败!"));
    }


    public void praise(String method, String undo, RecentStateBean recentStateBean, int itemPosition) {
        String id = recentStateBean.getId();
        if (TextUtils.isEmpty(id)) return;
        if ("1".equals(undo)) {
            loadingDialog.loadingStart("正在点赞...");
        } else {
            loadingDialog.loadingStart("正在取消点赞...");
        }
        mService.praise("api", "Dynamic", method, recentStateBean.getUser_id(), id, id, undo, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(stringCircleRepoWrapper -> {
                    int reCode = stringCircleRepoWrapper.getReCode();
                    String reMsg = stringCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        if ("1".equals(undo)) {
                            loadingDialog.loadingComplete("点赞成功!");
                            recentStateBean.setIsPraise(1);
                        } else {
                            loadingDialog.loadingComplete("取消点赞成功!");
                            recentStateBean.setIsPraise(0);
                        }


                        switch (method) {
                            case "praiseDaily":
                                detail("dailyDetail", recentStateBean, itemPosition);
                                break;
                            case "praiseTalk":
                                detail("talkDetail", recentStateBean, itemPosition);
                                break;
                        }
                    }
                }, throwable -> loadingDialog.loadingError("数据处理异常!"));
    }

    private void commentDaily(RecentStateBean recentStateBean, String content, String parentUserId, int itemPosition) {
        loadingDialog.loadingStart("正在评论...");
        mService.commentDaily("api", "Dynamic", "commentDaily", recentStateBean.getId(), content, parentUserId, MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringCircleRepoWrapper -> {
                    int reCode = stringCircleRepoWrapper.getReCode();
                    String reMsg = stringCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("评论成功!");
                        detail("dailyDetail", recentStateBean, itemPosition);
                    }
                }, throwable -> loadingDialog.loadingError("评论出错!"));
    }


    private void commentTalk(RecentStateBean recentStateBean, String content, String parentUserId, int itemPosition) {
        String id = recentStateBean.getId();
        loadingDialog.loadingStart("正在评论...");
        mService.commentTalk("api", "Dynamic", "commentTalk", id, content, parentUserId, MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringCircleRepoWrapper -> {
                    int reCode = stringCircleRepoWrapper.getReCode();
                    String reMsg = stringCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("评论成功!");
                        detail("talkDetail", recentStateBean, itemPosition);
                    }
                }, throwable -> loadingDialog.loadingError("评论出错!"));
    }

    private void delComment(CommentResultBean resultBean, final RecentStateBean recentStateBean, final int itemPosition) {
        loadingDialog.loadingStart("正在删除...");
        mService.deleteComment("api", "Dynamic", "deleteComment", resultBean.getId(), resultBean.getUser_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCircleRepoWrapper -> {
                    int reCode = objectCircleRepoWrapper.getReCode();
                    String reMsg = objectCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("删除成功!");
                        switch (recentStateBean.getType()) {
                            case "0":
                                detail("talkDetail", recentStateBean, itemPosition);
                                break;
                            case "1":
                                detail("dailyDetail", recentStateBean, itemPosition);
                                break;
                        }
                    }
                }, throwable -> loadingDialog.loadingError("删除失败!"));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        if (tag != null) {
            int key = tag.getKey();
            RecentStateBean recentStateBean = (RecentStateBean) tag.getObj();
            switch (key) {
                case 94672266:
                    recentStateBeanList.add(0, recentStateBean);
                    circleAdapter.notifyItemInserted(2);
                    publishBlog(recentStateBean);
                    break;
                case -1338466619:
                    recentStateBeanList.add(0, recentStateBean);
                    circleAdapter.notifyItemInserted(2);
                    List<String> picUrlList = (List<String>) tag.getAttachObject();
                    String content = tag.getValue();
                    publishTalk(content, picUrlList, recentStateBean);
                    break;
                case BlogDetailFrag.BLOG_UPDATE_TAG:
                    recentStateBeanList.remove(currentClickItem);
                    recentStateBeanList.add(currentClickItem, recentStateBean);
                    circleAdapter.notifyItemChanged(currentClickItem + 2);
                    break;
                case 94672267:
                    modifyBlog(recentStateBean);
                    break;
                case BlogDetailFrag.DEL_BLOG_TAG:
                    rvCircles.refresh();
                    break;
                case 123412412:
                    countRedTag();
                    break;
                case EditCircleDetailFrag.REFRESH_TAG:
                    isCircleListLoaded = false;
                    queryCircleList();
                    break;
                case -338810124:
                    isCircleListLoaded = false;
                    queryCircleList();
                    break;
                case -317348103:
                    isCircleListLoaded = false;
                    queryCircleList();
                    break;
            }
        }
    }

    //当存在图片时，说明图片可能需要修改
    private void modifyBlog(RecentStateBean recentStateBean) {
        String content = recentStateBean.getContent();
        PicPattern picPattern = new PicPattern();
        Pattern pattern = picPattern.getPattern();
        Matcher matcher = pattern.matcher(content);
        List<String> picPath = new ArrayList<>();

        while (matcher.find()) {
            String group = matcher.group(1);
            Gson gson = new Gson();
            ImageBean imageBean = gson.fromJson(group, ImageBean.class);
            String path = imageBean.getUrl();
            if (path.startsWith("/")) {
                picPath.add(path);
            }
        }
        if (CommonUtils.isListEmpty(picPath)) {
            modifyDaily(recentStateBean, null);
        } else {
            uploadFile(content, picPath, recentStateBean);
        }
    }


    public void publishBlog(RecentStateBean recentStateBean) {
        String content = recentStateBean.getContent();
        PicPattern picPattern = new PicPattern();
        Pattern pattern = picPattern.getPattern();
        Matcher matcher = pattern.matcher(content);
        List<String> picPath = new ArrayList<>();

        while (matcher.find()) {
            String group = matcher.group(1);
            Gson gson = new Gson();
            ImageBean imageBean = gson.fromJson(group, ImageBean.class);
            String path = imageBean.getUrl();
            picPath.add(path);
        }
        if (CommonUtils.isListEmpty(picPath)) {
            addBlog(content, null, recentStateBean);
        } else {
            uploadFile(content, picPath, recentStateBean);
        }
    }


    private void publishTalk(String content, List<String> picUrlList, RecentStateBean recentStateBean) {
        if (CommonUtils.isListEmpty(picUrlList)) {
            addTalk(content, null);
        } else {
            uploadFile(content, picUrlList, recentStateBean);
        }
    }


    private void uploadFile(final String content, List<String> picUrlList, final RecentStateBean recentStateBean) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < picUrlList.size(); i++) {
            files.add(new File(picUrlList.get(i)));
        }

        String baseUrl = "http://www.circle-host.example/".concat("sns/index.php");
        Map<String, String> paras = new HashMap<>();
        paras.put("app", "api");
        paras.put("mod", "FileManager");
        paras.put("act", "upload");
        String url = CommonUtils.concatUrlPars(baseUrl, paras);

        OkGo.<String>post(url)
                .addFileParams("file[]", files)
                .converter(new StringConvert())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseUploadImagesResult(response, content, recentStateBean);
                    }
                });
    }

    private void parseUploadImagesResult(Response<String> response, String content, RecentStateBean recentStateBean) {
        String result = response.body();
        try {
            JSONObject resultJson = new JSONObject(result);
            int reCode = resultJson.optInt("reCode");
            if (reCode == 1) {
                JSONArray data = resultJson.optJSONArray("data");
                String imageJson = data.toString();

                switch (recentStateBean.getType()) {
                    case "0":
                        addTalk(content, imageJson);
                        break;
                    case "1":
                        if (TextUtils.isEmpty(recentStateBean.getId())) {
                            addBlog(content, imageJson, recentStateBean);
                        } else {
                            modifyDaily(recentStateBean, imageJson);
                        }
                        break;
                }
            } else {
                CommonUtils.showShortToast(getActivity(), "发布失败!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showShortToast(getActivity(), "发布失败!");
        }
    }

    private void addBlog(String content, String imageJson, RecentStateBean recentStateBean) {

        if (imageJson != null) {
            content = getNewContent(content, imageJson);
        }

        mService.addDaily("api", "Dynamic", "addDaily", circleId, content, recentStateBean.getTitle(), MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCircleRepoWrapper -> {
                    if (objectCircleRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), "发布日志失败!");
                        rvCircles.refresh();
                        return;
                    }
                    StatisticMethod.INSTANCE.addRecord(getActivity(), "1", "1006", MyApplication.AccountManager.getCY_UID());
                    topFloatLabel.showMsg(R.color.colorGreen, headerHeight, "发布日志成功!");
                    rvCircles.refresh();
                }, throwable -> CommonUtils.showShortToast(getActivity(), "发布日志失败!"));
    }


    private void modifyDaily(RecentStateBean recentStateBean, String imageJson) {
        String content = recentStateBean.getContent();
        if (imageJson != null) {
            content = getNewContent(content, imageJson);
        }

        mService.modifyDaily("api", "Dynamic", "modifyDaily"
                , recentStateBean.getId(), content, recentStateBean.getTitle(), MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(objectCircleRepoWrapper -> {
                    if (objectCircleRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), "修改日志失败!");
                        return;
                    }
                    topFloatLabel.showMsg(R.color.colorGreen, headerHeight, "修改日志成功!");
                    Tag tag = new Tag();
                    tag.setKey(BlogDetailFrag.REFRESH_TAG);
                    EventBus.getDefault().post(tag);
                    rvCircles.refresh();
                }, throwable -> CommonUtils.showShortToast(getActivity(), "修改日志失败!"));
    }

    private String getNewContent(String content, String imageJson) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ImageBean>>() {
        }.getType();
        List<ImageBean> imageBeanList = gson.fromJson(imageJson, type);

        //内容
        PicPattern picPattern = new PicPattern();
        Pattern pattern = picPattern.getPattern();
        Matcher matcher = pattern.matcher(content);
        String newContent = new String(content);
        while (matcher.find()) {
            String group = matcher.group(1);
            ImageBean imageBean = gson.fromJson(group, ImageBean.class);
            String name = imageBean.getName();
            for (ImageBean imageBeanTemp : imageBeanList) {
                String nameTemp = imageBeanTemp.getName();
                if (nameTemp.equals(name)) {
                    newContent = newContent.replace(group, gson.toJson(imageBeanTemp));
                    break;
                }
            }

        }
        return newContent;
    }


    private void addTalk(String content, String imageJson) {
        mService.addTalk("api", "Dynamic", "addTalk", circleId, content, imageJson, MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCircleRepoWrapper -> {
                    if (objectCircleRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), "发布说说失败!");
                        rvCircles.refresh();
                        return;
                    }
                    StatisticMethod.INSTANCE.addRecord(getActivity(), "1", "1005", MyApplication.AccountManager.getCY_UID());
                    topFloatLabel.showMsg(R.color.colorGreen, headerHeight, "发布说说成功!");
                    rvCircles.refresh();
                }, throwable -> CommonUtils.showShortToast(getActivity(), "发布说说失败!"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TransparentKBActivity.RESULT_CODE) {
            Tag tag = (Tag) data.getSerializableExtra("tag");
            String content = (String) tag.getAttachObject();
            int position = tag.getKey();
            String parentUserId = tag.getValue();
            RecentStateBean recentStateBean = (RecentStateBean) tag.getObj();
            recentStateBeanList.remove(position);
            recentStateBeanList.add(position, recentStateBean);
            switch (requestCode) {
                case COMMENT_DAILY_REQUEST_CODE:
                    commentDaily(recentStateBean, content, parentUserId, position);
                    break;
                case COMMENT_TALK_REQUEST_CODE:
                    commentTalk(recentStateBean, content, parentUserId, position);
                    break;
            }
        }
    }


    CommonCompleteListener commentBeanListCompleteListener = (commentArgs) -> {
        List<MessageBean> commentList = (List<MessageBean>) commentArgs[0];
        for (MessageBean commentBean : commentList) {
            String status = commentBean.getStatus();
            if ("0".equals(status)) {
                red_tag_comment++;
            }
        }

        messageList(SYSTEM_MSG_TYPE, systemArgs -> {
            List<MessageBean> systemList = (List<MessageBean>) systemArgs[0];
            for (MessageBean systemBean : systemList) {
                String status = systemBean.getStatus();
                if ("0".equals(status)) {
                    red_tag_system++;
                }
            }

            if (red_tag_comment >= red_tag_system) {
                page_index = 0;
            } else {
                page_index = 1;
            }

            int allTagCount = red_tag_comment + red_tag_system;
            if (allTagCount == 0) {
                tvDotTag.setVisibility(View.GONE);
            } else {
                tvDotTag.setVisibility(View.VISIBLE);
                tvDotTag.setText(String.valueOf(allTagCount));
            }
        });

    };


    private void countRedTag() {
        red_tag_system = 0;
        red_tag_comment = 0;
        String COMMENT_MSG_TYPE = String.valueOf(0x1);
        messageList(COMMENT_MSG_TYPE, commentBeanListCompleteListener);
    }

    private final static String SYSTEM_MSG_TYPE = String.valueOf(0x0);


    public void messageList(String type, CommonCompleteListener commonCompleteListener) {
        mService.messageList("api", "Message", "messgeList", type, MyApplication.AccountManager.getCY_UID(), "1", String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    if (reCode != 1)
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    else {
                        List<MessageBean> data = listCircleRepoWrapper.getData();
                        commonCompleteListener.completed(data == null ? new ArrayList<MessageBean>() : data);
                    }
                }, throwable -> CommonUtils.showShortToast(getActivity(), "获取消息列表数据失败!"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
