/*
 * Drives the fourth step of course creation. It loads the course's stage options and
 * required-reading text from the service, lets the user tick stages in a three-column grid, and
 * saves the choice with one of three operations. onCreateView binds views, registers with
 * EventBus, then calls initViews before loadWebData, whose callback fills the adapter initViews
 * creates. Each button sets mStatusText before calling saveStep4, and the asynchronous completion
 * reads it to decide whether to open the next step, close, or go back. Checked state lives in
 * StageAdapter's checkMap, keyed by grid position, and is mirrored into each item's description as
 * "true" or "false".
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.mobile_study.adapter.HBaseAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step4Stage;
import com.ixnolia.yxcloud.home.mobile_study.event.RemoteCloseEvent;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.service.NetworkException;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Observable;

/**
 * Step4Frag对应第4步流程
 */

public class Step4Frag extends Fragment {

    /**
     * Operation codes kept in mStatusText. OP_SAVE and OP_NEXT are also sent as the status
     * parameter, while OP_SAVE_FOR_PREVIOUS is sent as "1".
     */
    private static final String OP_SAVE = "1";
    private static final String OP_NEXT = "2";
    private static final String OP_SAVE_FOR_PREVIOUS = "3";
    public static final int TAG_KEY = 22;

    @BindView(R.id.bt_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.et_learn_tips)
    EditText etLearnTips;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.gv_stage)
    GridView gvStage;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private M_S_Service mService;
    private LoadingDialog mLoadingView;
    /**
     * These three are read from the arguments in loadWebData, and all must be non-empty or loading
     * throws.
     */
    private String mCourseId;
    private String mType;
    private String mPreviousAction;
    /**
     * Replaced only when the previous action is previous_action_create and a non-empty title
     * argument is given; it is passed back when returning to the earlier step.
     */
    private String mCourseTitle = "无标题";
    private StageAdapter mAdapter;
    /**
     * Holds the last operation chosen by a click; the save callbacks read it after the request
     * returns, so it must be set before saveStep4 runs.
     */
    private String mStatusText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_step4, null);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy; while registered, any RemoteCloseEvent
        // finishes the host activity through rpc.
        EventBus.getDefault().register(this);
        mService = M_S_Manager.getInstance().getService();
        mLoadingView = new LoadingDialog(getActivity());
        // initViews must run first because the callback in loadWebData adds to the adapter it
        // creates.
        initViews();
        loadWebData();
        return rootView;
    }

    private void initViews() {
        tvToolbarTitle.setText("开课第4步: 填写学员必读");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("取消");
        imgToolbarLeft.setVisibility(View.VISIBLE);
        tvNextStep.setText("提交审核");
        gvStage.setNumColumns(3);
        mAdapter = new StageAdapter(getActivity());
        gvStage.setAdapter(mAdapter);
    }

    private void loadWebData() {
        Bundle args;
        // Missing arguments stop the fragment at once with NullPointerException instead of loading
        // without a course.
        if ((args = getArguments()) == null)
            throw new NullPointerException("Can not get COURSE_ID and COURSE_TYPE!");
        mCourseId = args.getString("tag_course_id");
        mType = args.getString("tag_course_type");
        mPreviousAction = args.getString("tag_previous_action");
        if ("previous_action_create".equals(mPreviousAction))
            if (!TextUtils.isEmpty(args.getString("tag_course_title")))
                mCourseTitle = args.getString("tag_course_title");
        if (TextUtils.isEmpty(mCourseId) || TextUtils.isEmpty(mType) || TextUtils.isEmpty(mPreviousAction))
            throw new NullPointerException("Can not initialize args!");
        mLoadingView.loadingStart("正在加载第四步信息...");
        // A reply with code 0 fills the grid with the stage list and puts the required reading
        // into the text box, using an empty string when it is null. Any other code, or a thrown
        // error, leaves the grid empty and shows the message in the loading dialog.
        new CommonSubscriber<ComRepoWrapper<Step4Stage>>(mService.creCourseStepFour("olteaching.service", "creCourseStepFour", mCourseId, mType)) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingView.loadingError("信息加载失败! \n[error msg: " + e.toString() + "]");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<Step4Stage> wrapper) {
                if (wrapper.getCode() == 0) {
                    mLoadingView.loadingComplete("信息加载完毕!");
                    mAdapter.addAll(wrapper.getData().getGlist());
                    etLearnTips.setText(wrapper.getData().getRequiredRead() == null ? "" : wrapper.getData().getRequiredRead().toString());
                } else {
                    mLoadingView.loadingError("信息加载失败! \n[error msg: " + wrapper.getMsg() + "]");
                }
            }
        }.execute();
    }

    @OnClick({R.id.bt_next_step, R.id.bt_previous_step, R.id.bt_save, R.id.img_toolbar_left, R.id.cb_select_all, R.id.tv_toolbar_right})
    void step4Click(View v) {
        // Going back (toolbar arrow or previous button) saves without validation so partial input
        // is kept; next and save both require isStep4Valid.
        switch (v.getId()) {
            case R.id.img_toolbar_left:
            case R.id.bt_previous_step:
                mStatusText = OP_SAVE_FOR_PREVIOUS;
                saveStep4();
                break;
            case R.id.tv_toolbar_right:
                // Cancel posts a close event that this fragment also receives, so rpc finishes the
                // activity without saving.
                EventBus.getDefault().post(new RemoteCloseEvent(getClass().getSimpleName()));
                break;
            case R.id.bt_next_step:
                mStatusText = OP_NEXT;
                if (isStep4Valid())
                    saveStep4();
                break;
            case R.id.bt_save:
                mStatusText = OP_SAVE;
                if (isStep4Valid())
                    saveStep4();
                break;
            case R.id.cb_select_all:
                // Uses the box's new state, which CheckBox has already toggled before the click
                // listener runs.
                CheckBox cbSelectAll = (CheckBox) v;
                mAdapter.checkAll(cbSelectAll.isChecked());
                break;
            default:
                break;
        }
    }

    private boolean isStep4Valid() {
        boolean isValid = true;
        // Both checks always run, so with no stage and empty text the user sees two toasts and
        // false is returned.
        if (mAdapter.getChecked().isEmpty()) {
            makeToast("请选择适学范围!");
            isValid = false;
        }
        if (TextUtils.isEmpty(etLearnTips.getText())) {
            makeToast("请填写学员必修!");
            isValid = false;
        }
        return isValid;
    }

    private void saveStep4() {
        mLoadingView.loadingStart("请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", mType);
        params.put("courseId", mCourseId);
        // The back operation is stored on the server as a plain save (status "1"); only the local
        // follow-up differs.
        if (mStatusText.equals(OP_SAVE_FOR_PREVIOUS))
            params.put("status", "1");
        else
            params.put("status", mStatusText);
        String scopesText = "";
        List<Step4Stage.GlistBean> tmpChecked = mAdapter.getChecked();
        // Joins the codes with a trailing comma, e.g. codes A and B give "A,B,". With nothing
        // checked, which is possible on the unvalidated back path, the value is an empty string.
        for (int i = 0; i < tmpChecked.size(); i++) {
            scopesText = scopesText + tmpChecked.get(i).getCode() + ",";
        }
        params.put("scopes", scopesText);
        params.put("requiredRead", etLearnTips.getText().toString());
        Observable<ResponseBody> mChain = mService.saveLessRange("olteaching.service", "saveLessRange", params);
        // In the create flow the range save is chained to saveCourseStep with step "4"; otherwise
        // the subscriber sees the saveLessRange response directly.
        if ("previous_action_create".equals(mPreviousAction))
            mChain = mChain.flatMap(resp -> {
                try {
                    // resp.string() consumes the body, so this response is checked here and not
                    // passed on.
                    JSONObject mJson = new JSONObject(resp.string());
                    if (mJson.getInt("code") != 0) {
                        throw new NetworkException("Request failed! [msg: " + mJson.getString("msg") + "]");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed range save ends the chain with an error for next and save, but on
                    // the back path the error is only printed and the step is still recorded.
                    if (!mStatusText.equals(OP_SAVE_FOR_PREVIOUS))
                        return Observable.<ResponseBody>error(e);
                }
                return mService.saveCourseStep("olteaching.service", "saveCourseStep", mCourseId, "4");
            });
        new CommonSubscriber<ResponseBody>(mChain) {
            @Override
            protected void errorCallBack(Throwable e) {
                mLoadingView.loadingError("保存信息失败! [error: " + e.toString() + "]");
            }

            @Override
            protected void completedCallBack(ResponseBody resp) {
                try {
                    // Checks whichever response ended the chain: the saveCourseStep reply in the
                    // create flow, the saveLessRange reply otherwise. A non-zero code is thrown
                    // into the catch below, which shows the error.
                    JSONObject mJson = new JSONObject(resp.string());
                    if (mJson.getInt("code") != 0)
                        throw new NetworkException("Request failed! [msg: " + mJson.getString("msg") + "]");
                    mLoadingView.cancel();
                    // Next opens the host activity on tag key 23 with the same course id, type and
                    // previous action.
                    if (mStatusText.equals(OP_NEXT)) {
                        StatisticMethod.INSTANCE.addRecord(getActivity(),"1","0007",MyApplication.AccountManager.getCY_UID());
                        Tag mTag = new Tag();
                        mTag.setKey(23);
                        ArrayList<PairsBean> transformData = new ArrayList<>();
                        transformData.add(new PairsBean("tag_course_id", mCourseId));
                        transformData.add(new PairsBean("tag_course_type", mType));
                        transformData.add(new PairsBean("tag_previous_action", mPreviousAction));
                        mTag.setObj(transformData);
                        CommonUtils.goTo(getActivity(), MobileCommonActivity.class, mTag);
                    } else if (mStatusText.equals(OP_SAVE)) {
                        // A plain save closes the flow through the same close event as cancel.
                        EventBus.getDefault().post(new RemoteCloseEvent(getClass().getSimpleName()));
                    } else if (mStatusText.equals(OP_SAVE_FOR_PREVIOUS)) {
                        // Going back either delegates to onBackPressed or, in the create flow,
                        // starts the host activity on tag key 21 with op_restore and the kept
                        // title, then finishes this activity so it is not left underneath.
                        if ("previous_action_backpress".equals(mPreviousAction))
                            getActivity().onBackPressed();
                        else if ("previous_action_create".equals(mPreviousAction)) {
                            Tag mTag = new Tag();
                            mTag.setKey(21);
                            ArrayList<PairsBean> transformData = new ArrayList<>();
                            transformData.add(new PairsBean("tag_course_id", mCourseId));
                            transformData.add(new PairsBean("tag_course_type", mType));
                            transformData.add(new PairsBean("tag_course_title", mCourseTitle));
                            transformData.add(new PairsBean("tag_previous_action", "previous_action_create"));
                            transformData.add(new PairsBean("self_optional", "op_restore"));
                            mTag.setObj(transformData);
                            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, mTag);
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingView.loadingError("保存信息失败! [error: " + e.toString() + "]");
                }
            }
        }.execute();
    }

    private void makeToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so a destroyed fragment no longer receives
        // close events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void rpc(RemoteCloseEvent event) {
        // Finishes on every RemoteCloseEvent, whatever sender name it carries.
        getActivity().finish();
    }

    /**
     * Grid adapter whose checked state lives in checkMap by position and is mirrored into each
     * item's description, so getChecked and re-binding agree.
     */
    private class StageAdapter extends HBaseAdapter<Step4Stage.GlistBean, StageItem> implements View.OnClickListener {

        private HashMap<Integer, Boolean> checkMap = new HashMap<>();

        StageAdapter(Context context) {
            super(context);
        }

        @Override
        protected StageItem createViewHolder(ViewGroup parent) {
            View mItemView = getActivity().getLayoutInflater().inflate(R.layout.item_step4_gv, parent, false);
            return new StageItem(mItemView);
        }

        @Override
        public void covertView(Step4Stage.GlistBean item, StageItem mViewHolder) {
            mViewHolder.mItemCheckBox.setText(item.getValue());
            // An unseen position starts unchecked, then a description of "true" forces it checked.
            // Because clicks and checkAll also write the description, re-binding keeps the user's
            // choice.
            if (!checkMap.containsKey(mViewHolder.position))
                checkMap.put(mViewHolder.position, false);
            if (item.getDescription().equals("true"))
                checkMap.put(mViewHolder.position, true);
            // The position tag lets the one shared click listener find the item without a listener
            // per row.
            mViewHolder.mItemCheckBox.setTag(mViewHolder.position);
            mViewHolder.mItemCheckBox.setChecked(checkMap.get(mViewHolder.position));
            mViewHolder.mItemCheckBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cb_step4_item) {
                CheckBox cbItem = (CheckBox) v;
                int clickPosition = (int) cbItem.getTag();
                // Toggles from the map rather than the view, then writes the result to the item
                // and the box; e.g. position 2 stored false becomes true with description "true".
                checkMap.put(clickPosition, !checkMap.get(clickPosition));
                getAll().get(clickPosition).setDescription(checkMap.get(clickPosition) ? "true" : "false");
                cbItem.setChecked(checkMap.get(clickPosition));
            }
        }

        public List<Step4Stage.GlistBean> getChecked() {
            List<Step4Stage.GlistBean> mChecked = new ArrayList<>();
            // Works on a new list so removing unchecked entries leaves the adapter's list intact.
            mChecked.addAll(getAll());
            // i walks the shrinking copy, j walks the original positions in checkMap
            for (int i = 0, j = 0, size = mChecked.size(); i < size; j++) {
                Boolean checked = checkMap.get(j);
                // A position missing from checkMap, because it was never bound, falls back on the
                // description. For example, items [A,B,C] with map {0:true,1:false} and a
                // description of "true" on C yield [A,C].
                if (checked == null ? !"true".equals(mChecked.get(i).getDescription()) : !checked) {
                    mChecked.remove(i);
                    size--;
                } else {
                    i++;
                }
            }
            return mChecked;
        }

        public void checkAll(boolean selectFlag) {
            // Writes every position, including ones not yet bound, then redraws so the visible
            // boxes follow the map.
            for (int i = 0; i < getAll().size(); i++) {
                checkMap.put(i, selectFlag);
                getAll().get(i).setDescription(selectFlag ? "true" : "false");
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for one grid cell, caching its check box so covertView does not look it up on each
     * bind.
     */
    private class StageItem extends HBaseAdapter.ViewHolder {

        private CheckBox mItemCheckBox;

        StageItem(View itemView) {
            super(itemView);
            mItemCheckBox = (CheckBox) itemView.findViewById(R.id.cb_step4_item);
        }
    }
}
