/*
 * Shows how one student's homework submission was graded: a title with the grade label, then
 * either a single media-work answer or a list of graded questions. onCreate pulls the submission
 * and homework out of the "tag" argument, and onViewCreated uses them to set the title, attach
 * MarkedAdapter and start getAppraiseDetails. The request runs on a new thread and its callback
 * runs on the main thread. For media work it fills the answer panel directly; otherwise it refills
 * questionCheckList, which MarkedAdapter reads for every row. getMarkedPic turns attachment lists
 * into preview URLs ordered by attachment index, for both paths.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.home.homework.adapter.AttachmentAdapter;
import com.ixnolia.yxcloud.home.homework.bean.AppraiseDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.CommitstateBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @描述 批改详情界面
 */
public class MarkedDetailFrag extends Fragment {

    public static final int TAG_KEY = 16;
    @BindView(R.id.scroll_attachment)
    ScrollGridView scrollAttachment;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_teacher_comment)
    TextView tvTeacherComment;
    @BindView(R.id.ll_media_work_container)
    LinearLayout llMediaWorkContainer;
    @BindView(R.id.lv_marked_detail)
    ListView lvMarkedDetail;
    /**
     * Grid column count used whenever there is more than one attachment, both in the media-work
     * panel and in each question row.
     */
    private final int NINE_NUM_COLUMNS = 3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Taken from the Tag's obj; supplies the appraise level, user name, homework id and uid used
     * for the title and the request.
     */
    private CommitstateBean.CommitBean commitBean;
    /**
     * Taken from the Tag's attach object; only its type is read, and it picks the media or
     * question layout.
     */
    private HomeWorkBean homeWorkBean;
    private MarkedAdapter markedAdapter;
    /**
     * Grade labels, looked up at position 4 minus the appraise level.
     */
    final String[] scoreLvArray = new String[]{"优秀", "良好", "合格", "不合格", "未批改", "未提交"};
    /**
     * Lists the levels in the same order as scoreLvArray, so position n here pairs with label n
     * there.
     */
    final int[] lvArray = new int[]{4, 3, 2, 1, 0, -1};
    private HomeWorkService service;
    private LoadingDialog loadingDialog;
    /**
     * Shared between the request callback, which refills it, and MarkedAdapter, which reads it. It
     * starts empty so the list shows zero rows until data arrives.
     */
    private List<AppraiseDetailsBean.CheckCardGetBean.QuestionCheckListBean> questionCheckList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Serializable Tag under "tag", or the cast or the following
        // calls fail.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        commitBean = (CommitstateBean.CommitBean) tag.getObj();
        homeWorkBean = (HomeWorkBean) tag.getAttachObject();
        service = HomeWorkManager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_mark_detail, null);
        // Binding happens here so the bound views exist when onViewCreated runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int level = commitBean.getAppraiseLevel();
        // 等级 4 ~ -1 对应 scoreLvArray 下标 0 ~ 5
        int index = scoreLvArray.length - 2 - level;
        // Example: level 2 gives index 6 - 2 - 2 = 2, so "合格". A level outside 4 to -1 throws an
        // index exception here.
        tvTitle.setText(commitBean.getUserName() + "(" + scoreLvArray[index] + ")");
        // The dialog and the adapter must exist before getAppraiseDetails, because its callback
        // uses both.
        loadingDialog = new LoadingDialog(getActivity());
        markedAdapter = new MarkedAdapter();
        lvMarkedDetail.setAdapter(markedAdapter);
        getAppraiseDetails();
    }

    /**
     * 获取批改详情
     */
    private void getAppraiseDetails() {
        loadingDialog.loadingStart("正在加载数据...");
        // The homework id is sent as a string, together with the current login name and the
        // student's uid.
        Observable<ComRepoWrapper<AppraiseDetailsBean>> observable = service.getAppraiseDetails("Api", "OnlineHomework",
                "getAppraiseDetails", String.valueOf(commitBean.getHomeworkId()),
                MyApplication.AccountManager.getLOGIN_NAME(), commitBean.getUid());
        // The request is subscribed on a new thread, and results are observed on the main thread
        // so the callback can touch views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).
                subscribe(new Action1<ComRepoWrapper<AppraiseDetailsBean>>() {
                    @Override
                    public void call(ComRepoWrapper<AppraiseDetailsBean> appraiseDetailsBeanComRepoWrapper) {
                        int code = appraiseDetailsBeanComRepoWrapper.getCode();
                        // Only code 0 counts as success; any other code shows the error message
                        // and changes no views.
                        if (code == 0) {
                            AppraiseDetailsBean data = appraiseDetailsBeanComRepoWrapper.getData();
                            if (homeWorkBean.getType() == 1) {// 媒体作业
                                lvMarkedDetail.setVisibility(View.GONE);
                                llMediaWorkContainer.setVisibility(View.VISIBLE);
                                // Media work has one answer, so it is always numbered "1.".
                                tvNum.setText("1." + data.getAnswerContent());
                                String comment = data.getComment();
                                if (TextUtils.isEmpty(comment)) {
                                    tvTeacherComment.setVisibility(View.GONE);
                                } else {
                                    tvTeacherComment.setText("老师评语:" + comment);
                                }
                                List<String> urlPicList = getMarkedPic(data.getAnswerAttachList());
                                int numColumns;
                                // Example: three pictures give a 3-column grid, while zero or one
                                // picture gives a single column.
                                if (urlPicList.size() > 1) {
                                    numColumns = NINE_NUM_COLUMNS;
                                    scrollAttachment.setNumColumns(NINE_NUM_COLUMNS);
                                } else {
                                    numColumns = 1;
                                    scrollAttachment.setNumColumns(1);
                                }
                                AttachmentAdapter attachmentAdapter = new AttachmentAdapter(getActivity(), urlPicList, numColumns);
                                scrollAttachment.setAdapter(attachmentAdapter);
                                loadingDialog.loadingComplete("加载完毕!");
                            } else {
                                lvMarkedDetail.setVisibility(View.VISIBLE);
                                llMediaWorkContainer.setVisibility(View.GONE);
                                List<AppraiseDetailsBean.CheckCardGetBean.QuestionCheckListBean> questionCheckListTmp = data.getCheckCardGet().getQuestionCheckList();
                                // A null or empty question list leaves questionCheckList and the
                                // list view as they were.
                                if (questionCheckListTmp == null || questionCheckListTmp.size() == 0) {
                                    loadingDialog.loadingComplete("无数据!");
                                } else {
                                    // The list is cleared and then refilled with items of type 4
                                    // only. If none match, the list ends up empty but the dialog
                                    // still reports success.
                                    questionCheckList.clear();
                                    for (AppraiseDetailsBean.CheckCardGetBean.QuestionCheckListBean questionCheckListBean : questionCheckListTmp) {
                                        if (questionCheckListBean.getType() == 4) {
                                            questionCheckList.add(questionCheckListBean);
                                        }
                                    }
                                    // Tells the list to re-read questionCheckList, which was
                                    // refilled in place.
                                    markedAdapter.notifyDataSetChanged();
                                    loadingDialog.loadingComplete("加载完毕!");
                                }

                            }
                        } else {
                            loadingDialog.loadingError("加载出错!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures end in the same message as a non-zero code.
                        loadingDialog.loadingError("加载出错!");
                    }
                });
    }

    /**
     * Row n shows questionCheckList item n; the adapter holds no data of its own.
     */
    class MarkedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return questionCheckList.size();
        }

        @Override
        public Object getItem(int i) {
            return questionCheckList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Reuses recycled rows; the holder kept in the view's tag avoids binding views again.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.view_mark_detail, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            AppraiseDetailsBean.CheckCardGetBean.QuestionCheckListBean questionCheckListBean = questionCheckList.get(i);
            String number = questionCheckListBean.getNumber();
            String answer = questionCheckListBean.getAnswer();
            if (answer == null) {
                // Keeps the row text from showing "null" when a question has no answer.
                answer = "";
            }
            viewHolder.tvNum.setText(number + " " + answer);
            String comment = questionCheckListBean.getComment();
            // Visibility is set in both branches because a recycled row may still carry the
            // previous question's state.
            if (TextUtils.isEmpty(comment)) {
                viewHolder.tvTeacherComment.setVisibility(View.GONE);
            } else {
                viewHolder.tvTeacherComment.setVisibility(View.VISIBLE);
                viewHolder.tvTeacherComment.setText("老师评语: " + comment);
            }
            int ret = questionCheckListBean.getRet();
            // ret 1 gives a green tag and ret 2 an orange one. ret 0 and any other value get the
            // same red tag and icon.
            switch (ret) {
                case 0:
                    viewHolder.ivMarkTag.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorRed));
                    viewHolder.ivMarkTag.setImageResource(R.mipmap.ic_homework_fox_white);
                    break;
                case 1:
                    viewHolder.ivMarkTag.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
                    viewHolder.ivMarkTag.setImageResource(R.mipmap.ic_homework_induce_white);
                    break;
                case 2:
                    viewHolder.ivMarkTag.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorOrange));
                    viewHolder.ivMarkTag.setImageResource(R.mipmap.ic_homework_half_induce_white);
                    break;
                default:
                    viewHolder.ivMarkTag.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorRed));
                    viewHolder.ivMarkTag.setImageResource(R.mipmap.ic_homework_fox_white);
                    break;
            }
            List<AttachType2Bean> attachList = questionCheckListBean.getAttachList();
            // The column count uses the raw attachment count, which equals the URL count
            // getMarkedPic returns.
            if (attachList != null) {
                int numColumns;
                if (attachList.size() > 1) {
                    viewHolder.scrollAttachment.setNumColumns(NINE_NUM_COLUMNS);
                    numColumns = NINE_NUM_COLUMNS;
                } else {
                    viewHolder.scrollAttachment.setNumColumns(1);
                    numColumns = 1;
                }
                List<String> urlPicList = getMarkedPic(attachList);
                AttachmentAdapter attachmentAdapter = new AttachmentAdapter(getActivity(), urlPicList, numColumns);
                viewHolder.scrollAttachment.setAdapter(attachmentAdapter);
            } else {
                // Clears the grid so a recycled row does not keep showing another question's
                // pictures.
                viewHolder.scrollAttachment.setAdapter(null);
            }
            return view;
        }

        /**
         * Holds one row's bound views so getView can reach them without looking them up again.
         */
        class ViewHolder {
            @BindView(R.id.tv_teacher_comment)
            TextView tvTeacherComment;
            @BindView(R.id.scroll_attachment)
            ScrollGridView scrollAttachment;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.iv_mark_tag)
            ImageView ivMarkTag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 按附件的 index 排列预览图地址
     */
    @NonNull
    private List<String> getMarkedPic(List<AttachType2Bean> answerAttachList) {
        List<String> urlPicList = new ArrayList<>();
        // The attachments are copied before sorting, so the caller's list keeps its order.
        // Example: indexes 2, 0, 1 yield the URLs for 0, 1, 2.
        List<AttachType2Bean> sortedList = new ArrayList<>(answerAttachList);
        Collections.sort(sortedList, (a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        for (int i = 0; i < sortedList.size(); i++) {
            AttachType2Bean attachType2Bean = sortedList.get(i);
            String url = attachType2Bean.getPreviewUrl();
            // Preview URLs are added as-is, null included, so the result has one entry per
            // attachment.
            urlPicList.add(url);
        }
        return urlPicList;
    }
}
