/*
 * Shows the signed-in user's profile: name, login name, role, a round avatar, a menu list built
 * from a string array, and a logout button. Each tap builds a Tag and passes it to
 * CommonUtils.goTo, and the Tag key tells the target screen what to show. The fragment is
 * registered on the default EventBus between onCreate and onDestroy. While registered, a Tag whose
 * key equals TAG_KEY makes it reload the avatar.
 */
package com.ixnolia.yxcloud.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.LoginActivity;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.me.fragment.PersonInfoFrag;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP的我的页面
 *
 */

public class MeFragment extends Fragment {

    @BindView(R.id.iv_me_user)
    ImageView ivMeUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_acount)
    TextView tvUserAcount;
    @BindView(R.id.user_role)
    TextView userRole;
    @BindView(R.id.lv_me_item)
    ScrollListView lv_me_item;
    @BindView(R.id.bt_me_logout)
    Button bt_me_logout;
    // 修改后自动更新用户图片
    public static final int TAG_KEY = -0x0001;

    /**
     * Menu labels are filled in onCreate, and their order fixes the key each list row sends,
     * because the row position becomes the Tag key.
     */
    private String[] itemArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("onCreate","MeFragment");
        itemArray = getResources().getStringArray(R.array.me_item);
        // This registration is undone in onDestroy, not onDestroyView, so the subscriber stays
        // live across view recreation.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("onCreateView","MeFragment");
        View rootView = inflater.inflate(R.layout.frag_me, null);
        ButterKnife.bind(this, rootView);
        // itemArray is already filled here because onCreate runs before onCreateView.
        lv_me_item.setAdapter(new ArrayAdapter(getActivity(), R.layout.item_me, itemArray));
        lv_me_item.setOnItemClickListener(onItemClickListener);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing in this class updates these texts later; only the avatar has a refresh path.
        tvUserName.setText(MyApplication.AccountManager.getUSER_NAME());
        tvUserAcount.setText(MyApplication.AccountManager.getLOGIN_NAME());
        userRole.setText(MyApplication.AccountManager.getROLE_NAME());
        injectUserPic();
    }

    @OnClick(R.id.bt_me_logout)
    public void onLogOutClick() {
        //退出登录

        boolean result = getActivity().deleteFile("login.cache");

        // deleteFile returns false when the file is not removed, including when it is absent, so
        // the user then stays here and sees a failure toast.
        if (result){
            // 页面跳转到登录
            CommonUtils.goTo(getActivity(), LoginActivity.class, new Tag());

            // Posts the hosting activity itself as the event, for subscribers that take an
            // Activity.
            EventBus.getDefault().post(getActivity());

            // 清空推送
            JPushInterface.deleteAlias(getActivity(), 0);
            // Alias and tags are cleared only after the cache file is gone, both with sequence
            // number 0.
            JPushInterface.cleanTags(getActivity(), 0);
        }else{
            CommonUtils.showShortToast(getActivity(), "退出登录失败！");
        }

    }

    @OnClick({R.id.iv_me_user, R.id.user_role})
    public void onClick(View view){
        Tag tag = new Tag();
        switch (view.getId()){
            case R.id.iv_me_user:
                // Key 0 with a one-element URL list opens the photo viewer on the current avatar.
                tag.setKey(0);
                List<String> picUrlList = new ArrayList<>();
                picUrlList.add(MyApplication.AccountManager.getUSER_PIC_URL());
                tag.setObj(picUrlList);
                tag.setAttachObject(0);
                CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                break;
            case R.id.user_role:
                // The role tap uses PersonInfoFrag's key rather than a list position.
                tag.setKey(PersonInfoFrag.TAG_KEY);
                CommonUtils.goTo(getActivity(), ItemCommonActivity.class, tag);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivery runs this synchronously on the poster's thread; every posted Tag lands
     * here, and keys other than TAG_KEY (-1) fall through unhandled.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateUserPic(Tag tag){
        int key = tag.getKey();
        switch (key){
            case TAG_KEY:
                // Invalidating first drops the memory-cached bitmap for this URL, so the reload
                // cannot show the old picture.
                Picasso.with(getActivity()).invalidate(MyApplication.AccountManager.getUSER_PIC_URL());
                injectUserPic();
                break;
        }
    }

    /**
     * Both caches are bypassed, so each call fetches the image again, crops it to a header_height
     * square, then cuts it into a circle.
     */
    private void injectUserPic(){
        Picasso.with(getActivity()).load(MyApplication.AccountManager.getUSER_PIC_URL())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.mipmap.ic_holder)
                .centerCrop()
                .resizeDimen(R.dimen.header_height, R.dimen.header_height)
                .transform(new CircleTransform())
                .into(ivMeUser);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tag tag = new Tag();

            // Example: tapping the third row sends key 2 and value itemArray[2].
            tag.setKey(position);
            tag.setValue(itemArray[position]);

            CommonUtils.goTo(getActivity(), ItemCommonActivity.class, tag);
        }
    };
}
