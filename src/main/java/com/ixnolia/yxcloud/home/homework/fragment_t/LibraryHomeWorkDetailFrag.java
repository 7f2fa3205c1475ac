/*
 * Shows one homework's per-question correct rates in a list and lets the user open the question or
 * answer image, or a list of students who answered a question wrong. onCreate reads the
 * HomeWorkBean from the arguments. onCreateView binds the views and attaches an adapter over
 * errorRateDetailBeen. onViewCreated fetches the rates and appends them to that shared list before
 * notifying the adapter. Tapping a row's wrong-list text calls getQuestionErrorReport with the row
 * position, which fetches answer results and shows the wrong names in a WrongListDialog. Both
 * requests need the loadingDialog made in onCreateView.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.homework.bean.ErrorListBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.LibErrorRateDetailBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.WrongListDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LibraryHomeWorkDetailFrag extends Fragment {


    /**
     * 图书馆类型的作业
     */
    @BindView(R.id.lv_home_work)
    ListView lvHomeWork;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private HomeWorkBean homeWorkBean;

    /**
     * Shared by the fetch callback and the adapter; it is only ever appended to, so each
     * successful load adds to what is already held.
     */
    private List<LibErrorRateDetailBean> errorRateDetailBeen = new ArrayList<>();
    public static final int TAG_KEY = 13;
    private HomeWorkService service;
    private LoadingDialog loadingDialog;
    private LibraryAdapter libraryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Serializable Tag under "tag" whose obj is a HomeWorkBean; null
        // arguments or a missing tag throw NullPointerException, and another obj type throws
        // ClassCastException.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        service = HomeWorkManager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_library_home_work_detail, null);
        ButterKnife.bind(this, rootView);
        // The title gets a fixed suffix, e.g. "Unit 3" becomes "Unit 3.作业详情".
        tvTitle.setText(homeWorkBean.getTitle() + ".作业详情");
        loadingDialog = new LoadingDialog(getActivity());
        libraryAdapter = new LibraryAdapter();
        // The adapter is attached while the list is empty, so getCount returns 0 until the fetch
        // succeeds.
        lvHomeWork.setAdapter(libraryAdapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Observable<ComRepoWrapper<List<LibErrorRateDetailBean>>> errorRateDetailObservable = service
                .libErrorRateDetail("Api",
                        "OnlineHomework",
                        "errorRateDetail",
                        homeWorkBean.getClassId(),
                        String.valueOf(homeWorkBean.getHomeworkId()),
                        MyApplication.AccountManager.getLOGIN_NAME());
        // The dialog starts before the request so that the error path and both result paths below
        // can end it.
        loadingDialog.loadingStart("正在加载作业详情...");
        new CommonSubscriber<ComRepoWrapper<List<LibErrorRateDetailBean>>>(errorRateDetailObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载作业详情出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<LibErrorRateDetailBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                // A nonzero code counts as a failure: the server's message is shown and the list
                // is left unchanged.
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                    return;
                }
                List<LibErrorRateDetailBean> data = listComRepoWrapper.getData();
                // A successful wrapper with null data makes addAll throw here, after the code
                // check has passed.
                errorRateDetailBeen.addAll(data);
                libraryAdapter.notifyDataSetChanged();
                loadingDialog.loadingComplete("加载成功!");
            }
        }.execute();
    }

    /**
     * Reads errorRateDetailBeen directly, so rows refresh only when notifyDataSetChanged is called
     * after that list changes; the position doubles as the item id.
     */
    class LibraryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return errorRateDetailBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return errorRateDetailBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows inflate the layout and keep their holder in the view tag, while recycled
            // rows reuse it, so the text, images and listeners below are set again for every
            // position.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.view_library_home_work_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            LibErrorRateDetailBean libErrorRateDetailBean = errorRateDetailBeen.get(position);
            int errorRate = libErrorRateDetailBean.getErrorRate();
            int halfErrorRate = libErrorRateDetailBean.getHalfErrorRate();
            // The correct rate is 100 minus the error rate minus the half-error rate, e.g. 20 and
            // 10 give "70%"; if either value is negative the row shows "0%".
            if (errorRate < 0 || halfErrorRate < 0) {
                viewHolder.tvCorrectRate.setText("0%");
            } else
                viewHolder.tvCorrectRate.setText((100 - errorRate - halfErrorRate) + "%");

            // The question's info is a JSON string; if parsing fails, the images and click
            // handlers are not set, and only the rate text is updated for this row.
            String infoStr = libErrorRateDetailBean.getQuestion().getLibQuestion().getInfo();
            try {
                final JSONObject infoObject = new JSONObject(infoStr);
                final List<String> picUrlList = new ArrayList<>();
                String contentImgUrl = infoObject.optString("contentImg");
                String answerImg = infoObject.optString("answerImg");
                // The question image is added first and the answer image second; the Tag keys 0
                // and 1 in the click handlers below match these positions.
                picUrlList.add(contentImgUrl);
                picUrlList.add(answerImg);
                Picasso.with(getActivity()).load(contentImgUrl).into(viewHolder.ivQuestionPic);
                Picasso.with(getActivity()).load(answerImg).into(viewHolder.ivQuestionAnswer);
                viewHolder.tvWrongList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is sent as the question index, so this relies on the
                        // list order matching the server's question order.
                        getQuestionErrorReport(String.valueOf(position));
                    }
                });

                viewHolder.ivQuestionPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tag tag = new Tag();
                        tag.setKey(0);
                        tag.setObj(picUrlList);
                        tag.setAttachObject(1);
                        CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);

                    }
                });

                viewHolder.ivQuestionAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tag tag = new Tag();
                        tag.setKey(1);
                        tag.setObj(picUrlList);
                        tag.setAttachObject(1);
                        CommonUtils.goTo(getActivity(), PhotoViewActivity.class, tag);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds one row's views, filled by ButterKnife.bind from the inflated row and kept in that
         * view's tag.
         */
        class ViewHolder {
            @BindView(R.id.iv_question_pic)
            ImageView ivQuestionPic;
            @BindView(R.id.tv_correct_rate)
            TextView tvCorrectRate;
            @BindView(R.id.tv_wrong_list)
            TextView tvWrongList;
            @BindView(R.id.iv_question_answer)
            ImageView ivQuestionAnswer;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 获取答错名单
     *
     * @param questionIndex 题目索引
     */
    private void getQuestionErrorReport(String questionIndex) {
        // Sends the class id, the homework id as a string, the login name and the question index;
        // the dialog is ended by the callbacks below.
        loadingDialog.loadingStart("正在加载答错名单...");
        Observable<ComRepoWrapper<ErrorListBean>> errorListObservable = service.questionErrorReport("Api",
                "OnlineHomework",
                "questionErrorReport",
                homeWorkBean.getClassId(),
                String.valueOf(homeWorkBean.getHomeworkId()),
                MyApplication.AccountManager.getLOGIN_NAME(),
                questionIndex);

        new CommonSubscriber<ComRepoWrapper<ErrorListBean>>(errorListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<ErrorListBean> errorListBeanComRepoWrapper) {
                int code = errorListBeanComRepoWrapper.getCode();
                String msg = errorListBeanComRepoWrapper.getMsg();
                // As with the rate fetch, a nonzero code shows the server message and no dialog of
                // names opens.
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                    return;
                }
                // Success is reported before the body is read, so a null data or result throws
                // after the dialog already shows completion.
                loadingDialog.loadingComplete("加载完成!");
                ErrorListBean data = errorListBeanComRepoWrapper.getData();
                ErrorListBean.ResultBean result = data.getResult();
                List<ErrorListBean.ResultBean.AnswerResultListBean> answerResultList = result.getAnswerResultList();
                List<String> errorList = new ArrayList<>();
                // Only entries whose result is 0 are kept; e.g. results 0, 1, 0 for A, B, C give
                // the list A, C. The dialog opens even when no one answered wrong.
                for (ErrorListBean.ResultBean.AnswerResultListBean answerResultListBean : answerResultList) {
                    int result_temp = answerResultListBean.getResult();
                    String userName = answerResultListBean.getUserName();
                    switch (result_temp) {
                        // 0 marks a wrong answer
                        case 0:
                            errorList.add(userName);
                            break;
                    }
                }
                new WrongListDialog(getActivity(), errorList).show();
            }
        }.execute();


    }
}
