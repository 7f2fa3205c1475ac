/*
 * Shows a form for adding one praise or criticism comment about a student and sends it to the
 * server. onCreate reads the mode and the student from the "tag" argument, and onViewCreated uses
 * the mode to pick the face icon, the label and one of two template arrays for the grid. Tapping a
 * template appends its text to the input. Confirm copies the input into the comment field and
 * calls loadWebData with the mode's type code. On a zero response code the server's message is
 * shown, and two seconds later the fragment is posted on EventBus and its activity is closed.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.home.interact_h_s.bean.StudentBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AddPerformanceFrag extends Fragment implements AdapterView.OnItemClickListener {

    public static final int TAG_KEY = 7;
    /**
     * Type codes sent as the record's last argument: PRAISE for STATUS_PRAISE and CRITICIZE for
     * STATUS_CRITICIZE.
     */
    private final String PRAISE = "1";
    private final String CRITICIZE = "2";

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_face_status)
    TextView tvFaceStatus;
    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.scroll_grid)
    ScrollGridView scrollGrid;

    private Tag tag;
    /**
     * Grid positions index this array directly, both in the adapter and in onItemClick, so its
     * order is the order shown.
     */
    private String[] praiseArrayItem = new String[]{"作业质量好", "成绩有进步", "认真听讲", "积极发言", "及时预复习", "遵守纪律", "礼貌待人", "乐于奉献",
            "乐于交流", "善于合作", "团结友爱", "关系集体"};
    private String[] criticizeArrayItem = new String[]{"作业不整洁", "作业正确率低", "未订正作业", "作业未及时完成", "迟到早退", "上课说话", "上课不专注",
            "上课睡觉", "上课带头闹哄", "未及时复习", "未及时预习", "忘带作业本"};
    /**
     * Set by onBtConfirmClick just before loadWebData, which sends this field rather than reading
     * the input again.
     */
    private String comment;
    /**
     * The mode from the argument tag, either STATUS_PRAISE or STATUS_CRITICIZE; every switch in
     * this class branches on it.
     */
    private Integer indicator;

    public static final int STATUS_PRAISE = 0;
    public static final int STATUS_CRITICIZE = 1;
    private StudentBean.StuListBean stuListBean;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle to hold a Tag under "tag", whose obj is the Integer mode
        // and whose attach object is the student being commented on.
        tag = (Tag) getArguments().getSerializable("tag");
        indicator = (Integer) tag.getObj();
        stuListBean = (StudentBean.StuListBean) tag.getAttachObject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_add_student_performance, null);
        ButterKnife.bind(this, rootView);
        // The dialog is created with the view, so it exists before any confirm click can reach
        // loadWebData.
        loadingDialog = new LoadingDialog(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommentModelAdapter commentModelAdapter = null;
        // Any other indicator value leaves the face and label unchanged and gives the grid a null
        // adapter.
        switch (indicator) {
            case STATUS_PRAISE:
                ivFace.setImageResource(R.mipmap.ic_dull);
                tvFaceStatus.setText("表扬");
                commentModelAdapter = new CommentModelAdapter(praiseArrayItem);
                break;
            case STATUS_CRITICIZE:
                ivFace.setImageResource(R.mipmap.ic_mad);
                tvFaceStatus.setText("批评");
                commentModelAdapter = new CommentModelAdapter(criticizeArrayItem);
                break;
        }

        scrollGrid.setAdapter(commentModelAdapter);
        scrollGrid.setOnItemClickListener(this);
    }

    @OnClick(R.id.bt_confirm)
    public void onBtConfirmClick() {
        comment = etInputComment.getText().toString();
        // Empty input only shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getActivity(), "内容不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // For an unknown mode nothing is sent and no message is shown.
        switch (indicator) {
            case STATUS_PRAISE:
                loadWebData(PRAISE);
                break;
            case STATUS_CRITICIZE:
                loadWebData(CRITICIZE);
                break;
            default:
        }

    }

    @OnClick(R.id.bt_cancel)
    public void onBtCancel() {
        getActivity().finish();
    }

    /**
     * The parameter holds the type code, PRAISE or CRITICIZE. The request carries the current
     * account's id, the student's id, the comment field and that code after three fixed strings.
     */
    private void loadWebData(String praise) {
        loadingDialog.loadingStart("添加评论...");
        H_S_Service service = H_S_Manager.getInstance().getService();
        Observable<ResponseBody> observable = service.addGrowUpRecord("Api", "Clazz",
                "growupRecordAdd", MyApplication.AccountManager.getCY_UID(), stuListBean.getId(), comment, praise);
        new CommonSubscriber<ResponseBody>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("添加评论出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                JSONObject repoJsonObj = null;
                int code;
                String msg;
                try {
                    // string() consumes the body, so it is read only once here. Code 0 shows
                    // data.message as the success text; any other code shows the top-level msg as
                    // the error.
                    repoJsonObj = new JSONObject(responseBody.string());
                    code = repoJsonObj.optInt("code");
                    msg = repoJsonObj.optString("msg");
                    JSONObject data = repoJsonObj.optJSONObject("data");
                    if (code == 0) {
                        String message = data.optString("message");
                        loadingDialog.loadingComplete(message);
                        //两秒后关闭
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(AddPerformanceFrag.this);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        },2000);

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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Appends the tapped template to the current text, joined by 、 when text already exists.
        // For example, input 认真听讲 followed by a tap on position 3 in praise mode gives 认真听讲、积极发言.
        String lastStr = etInputComment.getText().toString();
        switch (indicator) {
            case STATUS_PRAISE:
                if (TextUtils.isEmpty(lastStr)) {
                    etInputComment.setText(praiseArrayItem[position]);
                } else {
                    etInputComment.setText(lastStr + "、" + praiseArrayItem[position]);
                }
                break;
            case STATUS_CRITICIZE:
                if (TextUtils.isEmpty(lastStr)) {
                    etInputComment.setText(criticizeArrayItem[position]);
                } else {
                    etInputComment.setText(lastStr + "、" + criticizeArrayItem[position]);
                }
                break;
        }
    }


    /**
     * 模板的Adapter
     */
    class CommentModelAdapter extends BaseAdapter {

        /**
         * The fragment's own array is passed in, so adapter positions match the indices used in
         * onItemClick.
         */
        private String[] modelTitles;

        public CommentModelAdapter(String[] modelTitles) {
            this.modelTitles = modelTitles;
        }

        @Override
        public int getCount() {
            return modelTitles.length;
        }

        @Override
        public Object getItem(int i) {
            return modelTitles[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated and stores its ViewHolder as the view tag. A recycled row gets
            // its holder back from that tag, so only the title text is reset.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.view_comment_model, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvModelTitle.setText(modelTitles[i]);
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_model_title)
            TextView tvModelTitle;

            ViewHolder(View view) {
                // Fills tvModelTitle through the generated binding class for this holder.
                ButterKnife.bind(this, view);
            }
        }
    }

}
