/*
 * Lets the user review questions picked from a question library, remove any of them, enter a title
 * and go on to publishing. onCreate copies the question list from the incoming Tag into
 * questionModelBeen, which both the adapter and publish read. Removing a row edits that list and
 * posts the removed question on EventBus with REMOVE_TAG. publish converts the list into a
 * CustomHomeWorkBean and opens the publish screen through HomeWorkCommonActivity, but does not
 * finish this activity. The activity closes only when a Tag with key CLOSE_TAG is posted on the
 * bus.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.home.homework.bean.CustomHomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionModelBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.fragment_t.PublishHomeWorkFrag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预览题库选出的作业：可移除题目，填写标题后去发布
 */
public class PreviewHomeWorkActivity extends YuXiCloudActivity {

    /**
     * These keys are compared with Tag.getKey: CLOSE_TAG ends this activity in killSelf, and
     * REMOVE_TAG marks the removal events that the adapter posts.
     */
    public static final int CLOSE_TAG = 8;
    public static final int REMOVE_TAG = 234234;

    /**
     * The working list, shared by the adapter rows, the count label and publish.
     */
    private List<QuestionModelBean> questionModelBeen = new ArrayList<>();
    private EditText etTitle;
    private TextView tvCount;
    private PreviewAdapter previewAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_home_work);
        EventBus.getDefault().register(this);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        // The Tag's obj must be a List of QuestionModelBean. The cast is unchecked, so a wrong
        // element type shows up only when an element is read. Copying into this new list keeps
        // removals from changing the list object the caller passed.
        questionModelBeen.addAll((List<QuestionModelBean>) tag.getObj());
        etTitle = (EditText) findViewById(R.id.et_home_work_title);
        tvCount = (TextView) findViewById(R.id.tv_select_status);
        previewAdapter = new PreviewAdapter();
        ((ListView) findViewById(R.id.list)).setAdapter(previewAdapter);
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
        updateCount();
    }

    private void updateCount() {
        tvCount.setText("共 " + questionModelBeen.size() + " 道题");
    }

    private void publish() {
        String title = etTitle.getText().toString();
        // The title is checked before the question count, so an empty title with no questions
        // shows only the title message.
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showShortToast(this, "请输入作业标题!");
            return;
        }
        if (questionModelBeen.size() == 0) {
            CommonUtils.showShortToast(this, "请选择题目！");
            return;
        }
        // 题库的题：number 为题号，title 存题目 id，type 取题目类别(1单选 2多选 3判断，其余主观)
        List<QuestionsBean> questions = new ArrayList<>();
        for (int i = 0; i < questionModelBeen.size(); i++) {
            QuestionModelBean modelBean = questionModelBeen.get(i);
            QuestionsBean questionsBean = new QuestionsBean();
            // Numbers start at 1 and indexes at 0, so the third remaining question gets number "3"
            // and questionIndex 2. After a removal, the numbering closes up.
            questionsBean.setNumber(String.valueOf(i + 1));
            questionsBean.setQuestionIndex(i);
            questionsBean.setTitle(modelBean.getId());
            String category = modelBean.getCategory() == null ? "" : modelBean.getCategory().getKey();
            // Only category keys "1", "2" and "3" become the type directly. A null category, an
            // empty key or any other key gives 4, so key "5" becomes type 4.
            questionsBean.setType("1".equals(category) || "2".equals(category) || "3".equals(category) ? Integer.parseInt(category) : 4);
            questionsBean.setOptionCount(modelBean.getOptionCount());
            // Type-4 questions never get keys, and neither do questions with an empty answer. A
            // non-empty answer becomes a one-element list.
            if (questionsBean.getType() != 4 && !TextUtils.isEmpty(modelBean.getAnswer())) {
                questionsBean.setKeys(Collections.singletonList(modelBean.getAnswer()));
            }
            questions.add(questionsBean);
        }
        CustomHomeWorkBean customHomeWorkBean = new CustomHomeWorkBean();
        customHomeWorkBean.setTitle(title);
        customHomeWorkBean.setContent(title);
        customHomeWorkBean.setAttachments(new ArrayList<>());
        CustomHomeWorkBean.QuestionCardBean questionCardBean = new CustomHomeWorkBean.QuestionCardBean();
        questionCardBean.setQuestions(questions);
        customHomeWorkBean.setQuestionCard(questionCardBean);
        customHomeWorkBean.setType(3);

        Tag tag = new Tag();
        tag.setKey(PublishHomeWorkFrag.TAG_KEY);
        tag.setObj(customHomeWorkBean);
        CommonUtils.goTo(this, HomeWorkCommonActivity.class, tag);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void killSelf(Tag tag) {
        // Any other key is ignored, including the REMOVE_TAG events this activity's own adapter
        // posts, which reach this subscriber too. POSTING runs the method on the posting thread.
        if (tag.getKey() == CLOSE_TAG) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in onCreate, so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    class PreviewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return questionModelBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return questionModelBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(PreviewHomeWorkActivity.this, R.layout.view_preview_question, null);
            }
            // The bean is taken by position at bind time. The remove listener below captures this
            // object, not the position.
            QuestionModelBean modelBean = questionModelBeen.get(position);
            ((TextView) convertView.findViewById(R.id.tv_question_num)).setText("第" + (position + 1) + "题");
            Picasso.with(PreviewHomeWorkActivity.this).load(modelBean.getContentImg()).placeholder(R.mipmap.ic_loading_pic)
                    .transform(new WidthFillTransform(MyApplication.screenWidth)).into((ImageView) convertView.findViewById(R.id.iv_content));
            // A new listener is set on every bind and replaces any listener left on a recycled
            // row. A tap therefore removes the bean shown in that row when it was drawn.
            convertView.findViewById(R.id.tv_remove).setOnClickListener(v -> {
                questionModelBeen.remove(modelBean);
                Tag tag = new Tag();
                tag.setKey(REMOVE_TAG);
                tag.setObj(modelBean);
                // The removed bean travels as the event's obj and is posted before the list is
                // redrawn.
                EventBus.getDefault().post(tag);
                // Redrawing shifts the "第N题" labels up, and updateCount refreshes the total.
                notifyDataSetChanged();
                updateCount();
            });
            return convertView;
        }
    }
}
