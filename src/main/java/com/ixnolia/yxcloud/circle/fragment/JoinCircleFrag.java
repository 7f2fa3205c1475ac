/*
 * Shows the details of one circle that arrives through the fragment arguments, and lets the user
 * apply to join it. onCreate reads the CircleDetailBean from the "tag" argument and gets the
 * circle service. onCreateView inflates the layout, binds the view fields and creates the loading
 * dialog. onViewCreated fills the views and wires the background image and the join button.
 * Pressing join opens ApplyJoinCircleDialog with this fragment as its listener; apply then sends
 * the request, whose result drives the loading dialog and, on success, closes the host activity.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CircleTypeSelectBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.ApplyJoinCircleDialog;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinCircleFrag extends Fragment implements ApplyJoinCircleDialog.Listener{
    public static final int KEY_TAG = 195229644;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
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
    @BindView(R.id.tv_circle_num)
    TextView tvCircleNum;
    @BindView(R.id.tv_circle_author)
    TextView tvCircleAuthor;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_circle_type)
    TextView tvCircleType;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bt_join_circle)
    Button btJoinCircle;

    Unbinder unbinder;
    private CircleDetailBean circleDetailBean;
    private LoadingDialog loadingDialog;
    private Circle_Service mService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Tag under "tag" whose obj is a CircleDetailBean; if the
        // argument is missing or holds another type, this line throws before any view exists.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        circleDetailBean = (CircleDetailBean) tag.getObj();
        mService = Circle_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_join_circle, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        loadingDialog = new LoadingDialog(getActivity());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String avatar = circleDetailBean.getAvatar();

        // The background height is two sevenths of the screen height, using integer division: for
        // example, a 1820-pixel screen gives 1820*2/7 = 520 pixels.
        int imageSize = MyApplication.screenHeight * 2/7;
        // With no avatar, the bundled background is shown and no click handler is set, so tapping
        // the image does nothing.
        if(TextUtils.isEmpty(avatar)){
            Picasso.with(getActivity()).load(R.mipmap.bg_circlebackimage)
                    .centerCrop()
                    .resize(MyApplication.screenWidth, imageSize)
                    .into(ivCircleBg);
        }
        else{
            Picasso.with(getActivity()).load(avatar)
                    .placeholder(R.mipmap.bg_circlebackimage)
                    .centerCrop()
                    .resize(MyApplication.screenWidth, imageSize)
                    .into(ivCircleBg);
            // Only a remote avatar can be opened full screen; the listener captures the avatar
            // value read above.
            ivCircleBg.setOnClickListener(v -> gotoPhotoView(avatar));
        }
        tvToolbarTitle.setText(circleDetailBean.getTitle());
        tvCircleNum.setText(circleDetailBean.getId());
        String userName = circleDetailBean.getCreate_user().getUserName();
        tvCircleAuthor.setText(userName);
        String create_date = circleDetailBean.getCreate_date();
        tvCreateTime.setText(create_date);

        String circleCategory = circleDetailBean.getCategory();
        // Category names come from the static list in CircleCreatorFrag. Each entry's numeric id
        // is turned into a string and compared with the circle's category. With no match, the type
        // view keeps its layout text; with several matches, the last one wins because the loop
        // does not break.
        List<CircleTypeSelectBean> types = CircleCreatorFrag.types;
        for (CircleTypeSelectBean circleTypeBean : types) {
            String id = String.valueOf(circleTypeBean.getId());
            if(id.equals(circleCategory)){
                tvCircleType.setText(circleTypeBean.getName());
            }
        }

        tvIntroduce.setText(circleDetailBean.getIntroduction());

        // Each tap builds a new dialog and registers this fragment on it, so the cancel and apply
        // callbacks below are called for it.
        btJoinCircle.setOnClickListener(v -> {
            ApplyJoinCircleDialog applyJoinCircleDialog = new ApplyJoinCircleDialog(getActivity());
            applyJoinCircleDialog.addListener(this);
            applyJoinCircleDialog.setTitle("申请加入圈子\""+circleDetailBean.getTitle()+"\"");
            applyJoinCircleDialog.show();
        });
    }

    /**
     * The photo viewer receives a one-item list holding the avatar URL, packed into a Tag the same
     * way this fragment's own argument is.
     */
    private void gotoPhotoView(String avatar) {
        List<String> picUrls = new ArrayList<>();
        picUrls.add(avatar);

        Tag tag = new Tag();
        tag.setKey(0);
        tag.setObj(picUrls);
        tag.setAttachObject(0);

        CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
    }

    /**
     * Cancelling sends no request and leaves the screen as it is.
     */
    @Override
    public void cancel(ApplyJoinCircleDialog dialog) {

    }

    @Override
    public void apply(String message, ApplyJoinCircleDialog dialog) {
        // The input dialog is dismissed before the request starts, so only the loading dialog
        // stays on screen.
        dialog.dismiss();
        applyJoinCircle(message);
    }

    private void applyJoinCircle(String message) {
        loadingDialog.loadingStart("正在加入圈子...");
        // The request carries three fixed route strings, the circle id, the user's message and the
        // current account's id. The network call runs on a new thread and the result is delivered
        // on the main thread, where the dialogs can be updated.
        mService.applyJoinCircle("api", "Dynamic", "applyJoinCircle",
                circleDetailBean.getId(), message,
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(circleRepoWrapper -> {
                    int reCode = circleRepoWrapper.getReCode();
                    String reMsg = circleRepoWrapper.getReMsg();
                    // Any reCode other than 1 counts as a failure, and the server's message is
                    // shown as the error.
                    if(reCode != 1)
                        loadingDialog.loadingError(reMsg);
                    else
                        loadingDialog.loadingComplete(reMsg, () -> {
                            getActivity().finish();
                        });
                }, throwable -> {
                    // Network or parsing errors show a fixed failure text; the throwable's details
                    // are not displayed.
                    loadingDialog.loadingError("加入圈子失败!");
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every bound view field, so the views must not be touched after the view is
        // destroyed.
        unbinder.unbind();
    }
}
