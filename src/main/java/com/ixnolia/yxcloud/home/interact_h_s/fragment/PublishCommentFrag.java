/*
 * Lets the user write a comment, pick students, give a star rating and optionally choose a
 * category, then posts the result to the server. When the view is created it loads the user's
 * comment templates into a grid, and tapping a template appends its text to the input. Selected
 * students come back from SelectStudentsActivity through onActivityResult and are kept in a list
 * that is serialized to JSON on publish. The fragment registers on the EventBus in onCreate and
 * unregisters in onDestroy. While registered, template refresh tags reload the grid, and a
 * successful publish posts the fragment itself as an event before finishing the activity.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.home.interact_h_s.bean.CommentTemplateBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.SelectStudentsBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;
import com.ixnolia.yxcloud.home.interact_h_s.ui.SelectStudentsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishCommentFrag extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.scroll_grid)
    ScrollGridView scrollGrid;
    @BindView(R.id.rating_post_star)
    RatingBar ratingPostStar;
    @BindView(R.id.ll_template)
    LinearLayout llTemplate;
    @BindView(R.id.tv_comment_type)
    TextView tvCommentType;
    private LoadingDialog loadingDialog;
    /**
     * Current student selection, replaced wholesale on each accepted result. It is sent as the
     * "tag" extra so the selection screen opens with it, and an empty list blocks publishing.
     */
    private ArrayList<SelectStudentsBean> selectStudentsBeen = new ArrayList<>();
    /**
     * Must match the check in onActivityResult, or returned selections are ignored.
     */
    public int REQUEST_CODE = 11;
    @BindView(R.id.tv_select_students)
    TextView tvSelectStudents;
    @BindView(R.id.tv_publish_note)
    TextView tvPublishComment;

    public static final int TAG_KEY = 11;

    public static String SPLIT_TAG = ",";
    private CommentModelAdapter commentModelAdapter;

    private H_S_Service service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must be set here, before onViewCreated triggers the first template request.
        service = H_S_Manager.getInstance().getService();
        // Paired with the unregister in onDestroy, so template refresh tags are received for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_publish_comment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        // The adapter is created before commentTemplateList runs, so the async callback always has
        // an adapter to notify.
        commentModelAdapter = new CommentModelAdapter();
        scrollGrid.setAdapter(commentModelAdapter);
        scrollGrid.setOnItemClickListener(this);

        commentTemplateList();
    }

    @OnClick(R.id.tv_publish_note)
    public void onPublishCommentClick() {
        String comment = etInput.getText().toString();
        // Empty text is checked before the student list, so with both missing only the
        // empty-comment toast is shown.
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getActivity(), "评论不能为空!", Toast.LENGTH_SHORT).show();
        } else if (selectStudentsBeen.size() == 0) {
            Toast.makeText(getActivity(), "请选择学生!", Toast.LENGTH_SHORT).show();
        } else {
            // The cast truncates half stars, so a 3.5 rating is sent as "3".
            int level = (int) ratingPostStar.getRating();
            String selectStudentsJson = new Gson().toJson(selectStudentsBeen);
            publishCommentToServer(selectStudentsJson, comment, String.valueOf(level));
        }
    }

    /**
     * Category prefix put in front of the comment text. An empty string means no category. Only
     * the action sheet in onClick() changes it.
     */
    private String commentType = "";

    //发布评论
    public void publishCommentToServer(String receivers, String content, String level) {
        loadingDialog.loadingStart("发布评论...");

        // For example, a category prefix of "【课内评语】" and the text "Good work" are sent as
        // "【课内评语】Good work".
        String fullContent = commentType + content;

        Observable<ResponseBody> publishCommentObservable = service.publishRemark(
                "Api",
                "Remark",
                "publishRemark",
                MyApplication.AccountManager.getCY_UID(),
                receivers,
                fullContent,
                level);

        // errorCallBack handles request failures. completedCallBack receives the raw body, which
        // is parsed here by hand.
        new CommonSubscriber<ResponseBody>(publishCommentObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("发布评论出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repoObject = new JSONObject(responseBody.string());
                    // optInt returns 0 when "code" is absent, so a body without a code takes the
                    // success branch.
                    int code = repoObject.optInt("code");
                    String msg = repoObject.optString("msg");
                    if (code == 0) {
                        // The completion callback runs the statistics record, the event post and
                        // the finish in that order, after the dialog shows the server message.
                        String message = repoObject.optJSONObject("data").optString("message");
                        loadingDialog.loadingComplete(message, () -> {
                            // 完成后 发送消息刷新->退出
                            StatisticMethod.INSTANCE.addRecord(
                                getActivity(),
                                "1",
                                "0006",
                                MyApplication.AccountManager.getCY_UID());

                            // Posts this fragment instance as the event object, so subscribers
                            // listening for PublishCommentFrag are told a comment was published.
                            EventBus.getDefault().post(PublishCommentFrag.this);
                            getActivity().finish();
                        });
                    } else {
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    @OnClick(R.id.tv_select_students)
    public void onSelectStudentsClick() {
        Intent intent = new Intent(getActivity(), SelectStudentsActivity.class);
        intent.putExtra("tag", selectStudentsBeen);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 22 with this request code is handled. Any other result leaves the
        // current selection and label unchanged.
        if (requestCode == REQUEST_CODE && resultCode == 22) {
            ArrayList<SelectStudentsBean> selectedData = (ArrayList<SelectStudentsBean>) data.getSerializableExtra("serial");
            selectStudentsBeen.clear();
            selectStudentsBeen.addAll(selectedData);
            // The label uses the first student plus the count. For example, three students
            // starting with "Li" show "Li等3人".
            if (selectedData.size() > 0) {
                SelectStudentsBean selectStudentsBean = selectedData.get(0);
                tvSelectStudents.setText(selectStudentsBean.getStudentName() + "等" + selectedData.size() + "人");
            } else {
                tvSelectStudents.setText("选择班级学生");
            }
        }
    }


    @OnClick(R.id.ll_comment_type)
    public void onClick() {
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("不区分", "课内评语", "课外评语")
                .setCancelableOnTouchOutside(true)

                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String item) {
                        // The first option clears the prefix. Any other option wraps its label in
                        // 【】, and the text view shows the label in both cases.
                        if (index == 0) {
                            commentType = "";
                        } else {
                            commentType = "【" + item + "】";
                        }
                        tvCommentType.setText(item);
                    }
                })
                .show();
    }

    /*
    评语模板
     */
    private List<String> modelTitles = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes modelTitles directly, the same list the adapter displays.
        String selectedTitle = modelTitles.get(position);
        String title = etInput.getText().toString();
        if (TextUtils.isEmpty(title)) {
            etInput.setText(selectedTitle);
        } else {
            // Existing text is kept, and the template is joined to it with "、". For example, "A"
            // plus template "B" becomes "A、B".
            etInput.setText(title + "、" + selectedTitle);
        }
    }

    /**
     * Reads modelTitles live, so any change to that list must be followed by notifyDataSetChanged
     * to keep the grid and the click indexes in step.
     */
    class CommentModelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return modelTitles.size();
        }

        @Override
        public Object getItem(int position) {
            return modelTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views reuse the holder stored in their tag, so inflation and binding happen
            // only for new views.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.view_comment_model, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvModelTitle.setText(modelTitles.get(position));
            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.tv_model_title)
            TextView tvModelTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    // 获取评语模板
    @OnClick(R.id.tv_template)
    public void onClick(View view) {
        // Opens the template screen inside InteractCommonActivity, which is chosen by the
        // CommentTemplateFrag key on the Tag.
        Tag tag = new Tag();
        tag.setKey(CommentTemplateFrag.TAG_KEY);
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);

    }


    private void commentTemplateList() {
        // Clearing first makes a reload replace the titles rather than append to them. Until the
        // response arrives, the list is empty.
        modelTitles.clear();
        service.commentTemplateList(
                "Api",
                "Template",
                "commentTemplateList",
                MyApplication.AccountManager.getCY_UID(),
                "1",
                String.valueOf(Integer.MAX_VALUE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(listComRepoWrapper -> {

            int code = listComRepoWrapper.getCode();
            if (code != 0) {
                CommonUtils.showShortToast(getActivity(), "获取评语模板出错!");
            } else {
                List<CommentTemplateBean> data = listComRepoWrapper.getData();
                // A success code with null data shows a toast and leaves the list empty.
                if (data == null) {
                    CommonUtils.showShortToast(getActivity(), "模板数据为空!");
                } else {
                    // Only each template's content string is kept, in server order.
                    for (CommentTemplateBean commentTemplateBean : data) {
                        modelTitles.add(commentTemplateBean.getContent());
                    }
                    commentModelAdapter.notifyDataSetChanged();
                }
            }
        }, throwable -> CommonUtils.showShortToast(getActivity(), "获取评语模板出错!"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread, which is safe here because commentTemplateList sets
     * its own schedulers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag) {
        switch (tag.getKey()) {
            // Refresh tags from either template screen reload the list. Tags with any other key
            // are ignored.
            case CommentTemplateFrag.TAG_REFRESH:
            case AddTemplateFrag.TAG_REFRESH:
                commentTemplateList();
                break;
        }
    }

}
