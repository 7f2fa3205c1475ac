/*
 * Searches users by keyword page by page and lets the user tick rows to build a selection that is
 * sent back over EventBus. BaseSearchFrag drives loading and the list, calling onLoadWebData for
 * each page and mCreateViewHolder and mBindViewHolder for rows. selectedMemberList is shared
 * between row binding, which draws tick marks and the bottom button's count, and the bottom
 * button, which posts the list under KEY_SELECT_DATA_TAG and finishes the activity. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.MemberType2Bean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.ui.MemberAddActivity;
import com.ixnolia.yxcloud.circle.viewholder.MemberViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.resource.fragment.BaseSearchFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberSearchFrag extends BaseSearchFrag<MemberType2Bean, MemberViewHolder> {

    public static final int KEY_TAG = 1768459796;
    /**
     * Key of the Tag that carries selectedMemberList to subscribers when the bottom button is
     * pressed.
     */
    public static final int KEY_SELECT_DATA_TAG = 1768459797;
    /**
     * Rows the user has ticked; membership is tested with contains, so it depends on
     * MemberType2Bean equality.
     */
    private List<MemberType2Bean> selectedMemberList = new ArrayList<>();
    private TextView textView;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the bottom button in code and pins it to the bottom of the inherited search
        // container; it starts gray with no count.
        textView = new TextView(getActivity());
        int padding = DensityUtils.dip2px(getActivity(), 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorGray_2));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        textView.setText("加入已选列表");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlSearchContainer.addView(textView, layoutParams);
        textView.setOnClickListener(v -> {
            // With no selection the button does nothing; otherwise the selection is posted and the
            // host activity is closed.
            if (selectedMemberList.size() != 0) {
                Tag tag = new Tag();
                tag.setKey(KEY_SELECT_DATA_TAG);
                tag.setObj(selectedMemberList);
                EventBus.getDefault().post(tag);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void onLoadWebData() {
        // Uses the inherited keyword, page number and page size, so paging state lives in
        // BaseSearchFrag.
        Circle_Manager.getInstance().getService().searchUser("api", "UserSearch", "searchUser", getKeyword(), MyApplication.AccountManager.getCY_UID(), getPageNo(), getPageSize())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {
                    // Both loading indicators are stopped on success and on error alike, so
                    // neither stays spinning.
                    loadMoreComplete();
                    refreshComplete();
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    if (1 != reCode) {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {
                        List<MemberType2Bean> data = listCircleRepoWrapper.getData();
                        // An empty page marks the end of results; a non-empty page is appended to
                        // the shown rows.
                        if (CommonUtils.isListEmpty(data)) {
                            setNoMore(true);
                        } else {
                            addAllDatas(data);
                        }
                    }
                }, throwable -> {
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }

    @Override
    protected MemberViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate_View = LayoutInflater.from(getActivity()).inflate(R.layout.item_member, parent, false);
        MemberViewHolder memberViewHolder = new MemberViewHolder(inflate_View);
        return memberViewHolder;
    }

    @Override
    protected void mBindViewHolder(MemberViewHolder holder, int position, List<MemberType2Bean> memberList) {

        final MemberType2Bean memberType2Bean = memberList.get(position);

        // Without an avatar URL the placeholder image is loaded directly, cropped round like a
        // real avatar.
        if (TextUtils.isEmpty(memberType2Bean.getAvatar())) {
            Picasso.with(getActivity()).load(R.mipmap.ic_holder).transform(new CircleTransform()).fit().into(holder.ivMemberPic);
        } else {
            Picasso.with(getActivity()).load(memberType2Bean.getAvatar()).placeholder(R.mipmap.ic_holder).transform(new CircleTransform()).fit().into(holder.ivMemberPic);
        }

        holder.tvName.setText(memberType2Bean.getUserName());
        holder.tvNumber.setText("(" + memberType2Bean.getLoginName() + ")");

        if (selectedMemberList.contains(memberType2Bean)) {
            holder.ivSelect.setImageResource(R.mipmap.ic_checked);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_uncheck);
        }

        // The button label is refreshed on each row bind; two selected rows give "加入已选列表(2)" on
        // dark blue, none gives the plain gray label.
        if (selectedMemberList.size() > 0) {
            textView.setText("加入已选列表(" + selectedMemberList.size() + ")");
            textView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorDarkDeepBlue));
        } else {
            textView.setText("加入已选列表");
            textView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorGray_2));
        }

        // A tap toggles the row in the selection, then refreshList rebinds rows so tick icons and
        // the button label match the new selection.
        holder.itemView.setOnClickListener(v -> {
            if (selectedMemberList.contains(memberType2Bean)) {
                selectedMemberList.remove(memberType2Bean);
            } else {
                selectedMemberList.add(memberType2Bean);
            }

            refreshList();

        });
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {
        switch (tag.getKey()) {
            // For this key only, the add-member screen is opened with an empty Tag; every other
            // key is ignored.
            case -935037142:
                CommonUtils.goTo(getActivity(), MemberAddActivity.class, new Tag());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
