/*
 * Screen for creating a circle: the user types a name and an introduction and picks one of five
 * types from a single-choice list. onViewClicked checks the inputs, and addCircleInfo sends them
 * to the circle service off the main thread. On success it posts a refresh Tag on EventBus and
 * finishes the host activity once the dialog completes. The chosen type lives in typeSelected,
 * which the list adapter reads for highlighting and writes when a row is tapped.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleTypeSelectBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建圈子: 名称、简介和类型
 */
public class CircleCreatorFrag extends Fragment {

    /**
     * KEY_TAG is a base value for EventBus Tag keys. REFRESH_TAG, one above it, marks a circle
     * list refresh, so a listener must compare against that exact value.
     */
    public static final int KEY_TAG = -317348104;
    //圈子列表刷新
    public static final int REFRESH_TAG = KEY_TAG + 1;

    //圈子类型, id 即圈子详情中的 category
    public static List<CircleTypeSelectBean> types = new ArrayList<>();

    static {
        // Filled once when the class loads. The ids 1 to 5 are the values typeSelected can hold
        // and the values sent as the type. The list is public and mutable, so any change to it is
        // seen by every instance.
        types.add(new CircleTypeSelectBean(1, "班级圈子"));
        types.add(new CircleTypeSelectBean(2, "学校圈子"));
        types.add(new CircleTypeSelectBean(3, "教研圈子"));
        types.add(new CircleTypeSelectBean(4, "兴趣圈子"));
        types.add(new CircleTypeSelectBean(5, "其他"));
    }

    @BindView(R.id.tv_circle_confirm)
    TextView tvCircleConfirm;
    @BindView(R.id.rv_circle_types)
    XRecyclerView rvCircleTypes;
    Unbinder unbinder;
    private EditText etCircleName;
    private EditText etCircleIntro;
    /**
     * -1 means no type has been picked yet; onViewClicked refuses to submit while it holds that
     * value.
     */
    private int typeSelected = -1;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(R.layout.frag_circle_creator, container, false);
        // Binding must come before the XRecyclerView setup below, because rvCircleTypes stays null
        // until then.
        unbinder = ButterKnife.bind(this, _rootView);
        loadingDialog = new LoadingDialog(getActivity());
        ((TextView) _rootView.findViewById(R.id.tv_toolbar_title)).setText("创建圈子");
        etCircleName = (EditText) _rootView.findViewById(R.id.et_circle_name);
        etCircleIntro = (EditText) _rootView.findViewById(R.id.et_input_circle_intro);

        rvCircleTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh and load-more are turned off because the list is a fixed set of types.
        rvCircleTypes.setPullRefreshEnabled(false);
        rvCircleTypes.setLoadingMoreEnabled(false);
        rvCircleTypes.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(getActivity());
                // Converts 12 dp to pixels and truncates the result: on a screen of density 2.0
                // this is 24 px, and on density 1.5 it is 18 px.
                int padding = (int) (getResources().getDisplayMetrics().density * 12);
                textView.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CircleTypeSelectBean type = types.get(position);
                TextView textView = (TextView) holder.itemView;
                textView.setText(type.getName());
                textView.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        type.getId() == typeSelected ? R.color.colorGray_2 : R.color.white));
                textView.setOnClickListener(v -> {
                    typeSelected = type.getId();
                    // Rebinding every row clears the old highlight and paints the new one;
                    // refreshing only the tapped row would leave the previous choice gray.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return types.size();
            }
        });
        return _rootView;
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown: an empty name, then an
     * empty introduction, then no type. TextUtils.isEmpty does not trim, so a name made only of
     * spaces passes.
     */
    public void onViewClicked(View view) {
        String title = etCircleName.getText().toString();
        String introduction = etCircleIntro.getText().toString();
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showShortToast(getActivity(), "圈子名称不能为空!");
        } else if (TextUtils.isEmpty(introduction)) {
            CommonUtils.showShortToast(getActivity(), "圈子简介不能为空!");
        } else if (typeSelected == -1) {
            CommonUtils.showShortToast(getActivity(), "请选择圈子类型!");
        } else {
            addCircleInfo(title, introduction);
        }
    }

    private void addCircleInfo(String title, String introduction) {
        loadingDialog.loadingStart("正在创建圈子...");
        // The request runs on a new thread and its result is handled on the main thread, so the
        // dialog can be updated directly. An error from the stream shows a fixed creation-failed
        // message instead of the server's message.
        Circle_Manager.getInstance().getService().addCircleInfo("api", "Info", "addCircleInfo",
                "", String.valueOf(typeSelected), introduction, title, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(repo -> {
                    // Any reCode other than 1 counts as failure and shows the server's reMsg.
                    if (repo.getReCode() != 1) {
                        loadingDialog.loadingError(repo.getReMsg());
                    } else {
                        Tag tag = new Tag();
                        tag.setKey(REFRESH_TAG);
                        // The refresh event goes out before the activity finishes, so an EventBus
                        // subscriber can reload its list while this screen closes.
                        EventBus.getDefault().post(tag);
                        // finish runs only from the dialog's completion callback, after the
                        // success message has been shown.
                        loadingDialog.loadingComplete(repo.getReMsg(), () -> getActivity().finish());
                    }
                }, throwable -> loadingDialog.loadingError("创建圈子出错!"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView; unbinding a second time would throw.
        unbinder.unbind();
    }
}
