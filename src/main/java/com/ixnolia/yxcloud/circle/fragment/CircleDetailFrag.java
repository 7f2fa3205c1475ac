/*
 * Shows one circle's details and member avatars and offers a three-dot menu to refresh, edit, exit
 * or dissolve it. The circle id comes from the "tag" argument. onCreateView binds the views,
 * creates the loading dialog and adapter, then fires the detail and member requests. Their results
 * fill circleDetailBean and memberBeanList, which the menu, the click handlers and CircleBgAdapter
 * all read. Exit and dissolve post a Tag with REFRESH_TAG on EventBus before finishing the
 * activity, and receiveMsg reloads data when refresh keys from the edit or member-list screens
 * arrive.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CircleTypeSelectBean;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.MemberBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.circle.ui.MemberAddActivity;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleDetailFrag extends Fragment {

    /**
     * Key that marks this screen in a Tag; REFRESH_TAG below is the next integer and is posted
     * after a successful exit or dissolve.
     */
    public static final int KEY_TAG = -338810125;

    //刷新
    public static final int REFRESH_TAG = KEY_TAG + 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.iv_circle_bg)
    ImageView ivCircleBg;
    Unbinder unbinder;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_circle_author)
    TextView tvCircleAuthor;
    @BindView(R.id.tv_circle_type)
    TextView tvCircleType;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.gv_member_pic)
    ScrollGridView gvMemberPic;
    private Circle_Service mService;
    private String circleId;
    private LoadingDialog loadingDialog;
    /**
     * Null until the first successful circleDetail response; showBottomAction reloads instead of
     * opening the menu while it is null.
     */
    private CircleDetailBean circleDetailBean;
    private CircleBgAdapter circleBgAdapter;

    /**
     * Shared by reference with CircleBgAdapter and with the member-list screen through Tag; it is
     * cleared and refilled in place rather than replaced, so those readers keep seeing the same
     * list object.
     */
    private List<MemberBean> memberBeanList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with a Tag under "tag" in its arguments; its value is the
        // circle id sent with every request.
        Tag tag = (Tag) getArguments().get("tag");
        circleId = tag.getValue();
        mService = Circle_Manager.getInstance().getService();
        // Registered for the whole fragment lifetime, not only while the view exists; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_circle_detail, null);
        unbinder = ButterKnife.bind(this, _rootView);

        imgToolbarRight.setImageResource(R.mipmap.ic_three_dot);
        imgToolbarRight.setVisibility(View.VISIBLE);
        imgToolbarRight.setOnClickListener(v -> showBottomAction());

        // The dialog and adapter must exist before circleDetail and circleMemberList run, because
        // both request callbacks use them.
        loadingDialog = new LoadingDialog(getActivity());
        circleBgAdapter = new CircleBgAdapter();
        gvMemberPic.setAdapter(circleBgAdapter);

        // Both requests run concurrently; only the detail request drives the loading dialog.
        circleDetail();

        circleMemberList();


        return _rootView;
    }

    /**
     * Picks the menu by comparing the current user id with the creator's user id. The creator gets
     * refresh, edit and dissolve; anyone else gets refresh and exit.
     */
    private void showBottomAction() {
        if (circleDetailBean == null) {
            circleDetail();
        } else {
            String createUser = circleDetailBean.getCreate_user().getUser_id();
            String[] items;//底部弹出选项菜单
            boolean isCreator = MyApplication.AccountManager.getCY_UID().equals(createUser);
            //判断圈子是否是自己创建 圈子管理员 , 特殊权限处理
            if (isCreator) {
                items = new String[]{"刷新", "编辑圈子资料", "解散圈子"};
            } else {
                items = new String[]{"刷新", "退出圈子"};
            }
            BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(getActivity(), items);
            bottomSheetActionDialog.addItemListener(position -> {
                // Positions index into items, so 1 means edit for the creator and exit for others,
                // and 2 exists only in the creator's three-item list.
                switch (position) {
                    case 0:
                        //刷新
                        circleDetail();
                        circleMemberList();
                        break;
                    case 1:
                        //编辑圈子资料
                        if (isCreator) {
                            editCircleInfo();
                        } else {
                            exitCircle();
                        }
                        break;
                    case 2:
                        //解散圈子
                        dissolveCircle();
                        break;
                    default:
                        break;
                }
            });
            bottomSheetActionDialog.show();
        }
    }

    /**
     * 退出圈子
     */
    private void exitCircle() {
        loadingDialog.loadingStart("正在退出圈子...");
        String uid = MyApplication.AccountManager.getCY_UID();
        // The request runs on a new thread and its result is handled on the main thread; reCode 1
        // means success, and any other code or an error shows a fixed failure message.
        mService.exitCircle("api", "User", "exitCircle", circleId, uid)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    int reCode = repo.getReCode();
                    String reMsg = repo.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError("退出圈子失败!");
                    } else {
                        // The refresh Tag is posted before the dialog completes so listening
                        // screens can reload; the activity closes only in the completion callback.
                        Tag tag = new Tag();
                        tag.setKey(REFRESH_TAG);
                        EventBus.getDefault().post(tag);
                        loadingDialog.loadingComplete(reMsg, () -> getActivity().finish());
                    }
                }, throwable -> {
                    loadingDialog.loadingError("退出圈子失败!");
                });
    }

    /**
     * 解散圈子
     */
    private void dissolveCircle() {
        loadingDialog.loadingStart("正在解散圈子");
        String currentUid = MyApplication.AccountManager.getCY_UID();
        mService.deleteCircleInfo("api", "Info", "deleteCircleInfo", circleId, currentUid)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    String reMsg = repo.getReMsg();
                    // Unlike exitCircle, a non-1 reCode shows the server's own message.
                    if (repo.getReCode() != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        Tag tag = new Tag();
                        tag.setKey(REFRESH_TAG);
                        EventBus.getDefault().post(tag);
                        loadingDialog.loadingComplete(reMsg, () -> getActivity().finish());
                    }
                }, throwable -> {
                    loadingDialog.loadingError("解散圈子出错!");
                });
    }

    /**
     * 编辑圈子信息
     */
    private void editCircleInfo() {
        // Opens the edit screen in CircleCommonActivity with the loaded details; receiveMsg
        // reloads everything when EditCircleDetailFrag.REFRESH_TAG is posted.
        Tag newTag = new Tag();
        newTag.setKey(EditCircleDetailFrag.KEY_TAG);
        newTag.setObj(this.circleDetailBean);
        CommonUtils.goTo(getActivity(), CircleCommonActivity.class, newTag);
    }

    /**
     * 获取圈子成员列表
     */
    private void circleMemberList() {
        String currentUid = MyApplication.AccountManager.getCY_UID();
        // A single request with fixed paging strings, so the whole member list comes back at once.
        mService.circleMemberList("api", "Info", "circleMemberList", circleId,
                "1000", "1", currentUid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(repo -> {
                    int reCode = repo.getReCode();
                    String reMsg = repo.getReMsg();
                    if (reCode != 1) {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {
                        memberBeanList.clear();
                        List<MemberBean> memberListTemp = repo.getData();
                        // The label shows the raw response size, while the loop below skips
                        // entries the list already contains (by MemberBean equality). For example,
                        // 3 returned members with one repeated show "3" but keep 2 in the list.
                        tvMemberNum.setText("圈子人数: "+memberListTemp.size());
                        for (MemberBean memberBean : memberListTemp) {
                            if (!memberBeanList.contains(memberBean)) {
                                memberBeanList.add(memberBean);
                            }
                        }
                        // The adapter reads memberBeanList directly, so this notification alone
                        // refreshes the avatar grid.
                        circleBgAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    CommonUtils.showShortToast(getActivity(), "获取成员列表出错!");
                });
    }

    /**
     * 获取圈子详情
     */
    private void circleDetail() {
        loadingDialog.loadingStart("加载圈子信息!");
        String currentUid = MyApplication.AccountManager.getCY_UID();
        mService.circleDetail("api", "Info", "circleDetail", circleId, currentUid)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    int reCode = repo.getReCode();
                    String reMsg = repo.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        circleDetailBean = repo.getData();
                        String avatar = circleDetailBean.getAvatar();
                        // The avatar URL is stored in the view's tag so onViewClicked can open it
                        // in the photo viewer.
                        ivCircleBg.setTag(avatar);
                        tvToolbarTitle.setText(circleDetailBean.getTitle());
                        // The header is the full screen width by two sevenths of the screen
                        // height, for example 1400 px tall gives 400 px, and centerCrop fills that
                        // box.
                        int imageSize = MyApplication.screenHeight * 2 / 7;
                        if (TextUtils.isEmpty(avatar)) {
                            Picasso.with(getActivity()).load(R.mipmap.bg_circlebackimage).centerCrop()
                                    .resize(MyApplication.screenWidth, imageSize).into(ivCircleBg);
                        } else {
                            Picasso.with(getActivity()).load(avatar).placeholder(R.mipmap.bg_circlebackimage)
                                    .centerCrop().resize(MyApplication.screenWidth, imageSize).into(ivCircleBg);
                        }
                        String author = circleDetailBean.getCreate_user().getUserName();
                        tvCircleAuthor.setText(author);
                        tvCreateTime.setText(circleDetailBean.getCreate_date());
                        // The category is an id string matched against the ids in
                        // CircleCreatorFrag.types. If nothing matches, the label is set to null;
                        // if several match, the last one wins.
                        String category = circleDetailBean.getCategory();
                        String categoryName = null;
                        for (CircleTypeSelectBean circleTypeSelectBean : CircleCreatorFrag.types) {
                            int id = circleTypeSelectBean.getId();
                            if (category.equals(String.valueOf(id))) {
                                categoryName = circleTypeSelectBean.getName();
                            }
                        }
                        tvCircleType.setText(categoryName);
                        tvIntroduce.setText(circleDetailBean.getIntroduction());
                        loadingDialog.loadingComplete(reMsg);
                    }
                }, throwable -> {
                    loadingDialog.loadingError("加载圈子信息出错!");
                });
    }

    @OnClick({R.id.tv_more,R.id.iv_circle_bg})
    public void onViewClicked(View view) {
        Tag tag = new Tag();
        switch (view.getId()) {
            case R.id.iv_circle_bg:
                // The URL comes from the tag set in circleDetail and is passed to
                // PhotoViewActivity as a one-element list with key 0.
                String bgUrl = (String)view.getTag();
                List<String> bgUrls = new ArrayList<>();
                bgUrls.add(bgUrl);
                tag.setKey(0);
                tag.setObj(bgUrls);
                CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                break;
            case R.id.tv_more:
                tag.setKey(MemberListFrag.KEY_TAG);
                // Hands the shared member list itself, plus the details, to the member-list
                // screen; its REFRESH_TAG makes receiveMsg reload the members.
                tag.setObj(memberBeanList);
                tag.setAttachObject(circleDetailBean);
                CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                break;
        }
    }

    /**
     * 增加成员
     */
    private void addMember() {
        // Reached from the adapter's plus cell; passes the circle id as the Tag value.
        Tag tag = new Tag();
        tag.setValue(circleId);
        CommonUtils.goTo(getActivity(), MemberAddActivity.class, tag);
    }

    /**
     * Grid adapter that shows up to five member avatars followed by one plus cell that opens the
     * add-member screen.
     */
    class CircleBgAdapter extends BaseAdapter {
        private final int LIMIT_SIZE = 5;

        private ViewGroup.LayoutParams itemLayoutParams;

        public CircleBgAdapter() {
            int itemSize = DensityUtils.dip2px(getActivity(), 40);
            itemLayoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
        }

        @Override
        public int getCount() {
            int size = memberBeanList.size();
            // The count is the avatars shown plus the plus cell, capped at 6. For example, 3
            // members give 4 cells, and 8 members give 6 (5 avatars and the plus).
            return size > LIMIT_SIZE ? LIMIT_SIZE + 1 : size + 1;
        }

        @Override
        public Object getItem(int position) {
            return memberBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call and convertView is never reused, so each cell
            // gets fresh layout params and listeners.
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(itemLayoutParams);
                // The last position is always the plus cell whatever the member count; earlier
                // positions index memberBeanList directly and stay within the first five.
                if (position == getCount() - 1) {
                    //加号成员
                    imageView.setImageResource(R.mipmap.ic_add_pic_gray);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOnClickListener(v -> addMember());
                } else {
                    MemberBean memberBean = memberBeanList.get(position);
                    // The avatar comes from the member's create_user entry; an empty value shows
                    // the holder image instead.
                    CreateUserBean create_user = memberBean.getCreate_user();
                    String avatar = create_user.getAvatar();
                    if (TextUtils.isEmpty(avatar)) {
                        Picasso.with(getActivity())
                                .load(R.mipmap.ic_holder).centerCrop().fit().into(imageView);
                    } else {
                        Picasso.with(getActivity())
                                .load(avatar).placeholder(R.mipmap.ic_holder).centerCrop().fit()
                                .into(imageView);
                    }
                    // Tapping any avatar opens the full member list, the same as the more link,
                    // not that member's own page.
                    imageView.setOnClickListener(v -> {
                        Tag tag = new Tag();
                        tag.setKey(MemberListFrag.KEY_TAG);
                        tag.setObj(memberBeanList);
                        tag.setAttachObject(circleDetailBean);
                        CommonUtils.goTo(getActivity(), CircleCommonActivity.class, tag);
                    });
                }
            return imageView;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used after this.
        unbinder.unbind();
    }

    /**
     * Runs on the posting thread. An edit refresh reloads details and members, a member-list
     * refresh reloads only members, and any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        if (tag != null) {
            int key = tag.getKey();
            switch (key) {
                case EditCircleDetailFrag.REFRESH_TAG:
                    circleDetail();
                    circleMemberList();
                    break;
                case MemberListFrag.REFRESH_TAG:
                    circleMemberList();
                    break;
            }
        }
    }
}
