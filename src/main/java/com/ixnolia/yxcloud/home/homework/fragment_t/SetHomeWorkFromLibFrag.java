/*
 * Lets a user browse a paged question bank, filter it by question type with a spinner, and collect
 * questions into a selection that is handed to a preview screen. When the view is created, it
 * either reads a Tag from the hosting SetHomeWorkActivity (a filter path plus a PosterBean) or,
 * with no tag, chains requests for phase and subject, then the first knowledge point, then the
 * type list. A spinner choice sets section and starts a pull-to-refresh, which resets to page 1
 * and fetches questions; load-more fetches the next page into the same list. Selected questions
 * live in gathererList and are matched by id against every newly loaded page, so their selected
 * flag survives reloads. An EventBus message from the preview screen removes one question; the
 * fragment registers in onCreate and unregisters in onDestroy.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.homework.bean.FilterBean;
import com.ixnolia.yxcloud.home.homework.bean.KnowledgePointBean;
import com.ixnolia.yxcloud.home.homework.bean.PosterBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionListWrapperBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionModelBean;
import com.ixnolia.yxcloud.home.homework.bean.SubjectPhaseBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.PreviewHomeWorkActivity;
import com.ixnolia.yxcloud.home.homework.ui.SetHomeWorkActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The three implemented interfaces are the entry points that drive loading: spinner selection,
 * pull-to-refresh, and scroll-to-bottom load-more.
 */
public class SetHomeWorkFromLibFrag extends Fragment implements AdapterView.OnItemSelectedListener, PtrHandler, LoadMoreHandler {

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.tv_preview_home_work)
    TextView tvPreviewHomeWork;
    @BindView(R.id.tv_select_status)
    TextView tvSelectStatus;

    /**
     * Knowledge-point code sent as a query filter; each code path that sets it also nulls catalog,
     * so only one of the two is non-null.
     */
    private String knowledge;

    /**
     * Null whenever questions are queried by knowledge point.
     */
    private String catalog;//目录
    /**
     * Holds a FilterBean code from the spinner; null means the first spinner entry, "全部", so no
     * type filter is sent.
     */
    private String section;//题型

    /**
     * Static, so it is shared by every instance of this class; it is 1-based, set to 1 by a
     * refresh, raised by load-more and lowered again when a load fails.
     */
    protected static int currentPage = 1;
    /**
     * Sent to the server as the page size and also given to PtrCallBackHandler.
     */
    protected static final int pageSize = 10;

    /**
     * Spinner labels; index 0 is always "全部", so a spinner position p > 0 maps to mItemList index
     * p - 1.
     */
    private List<String> mItems = new ArrayList<>();
    /**
     * Receives each page's result or error together with the page number.
     */
    protected PtrCallBackHandler<QuestionModelBean> listPtrCallBackHandler;
    private ArrayAdapter<String> spinnerAdapter;
    private int colorDeepBlue;
    private int colorOrange;

    /**
     * Rows shown by QuestionAdapter; pages are appended, and a refresh clears it first.
     */
    private List<QuestionModelBean> questionModelBeen = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    /**
     * Question-type beans in the same order as mItems without its leading "全部" entry.
     */
    private List<FilterBean> mItemList = new ArrayList<>();

    private HomeWorkService service;
    private LoadingDialog loadingDialog;
    /**
     * Carries type, phase and subject; it is passed to the preview screen along with the
     * selection.
     */
    private PosterBean poster;
    /**
     * 汇总选择的题目
     */
    private List<QuestionModelBean> gathererList = new ArrayList<>();
    /**
     * Filter path from the tag; its last entry's code becomes the query key and all the names form
     * the label.
     */
    private List<FilterBean> filterBeen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for receiveMsg to get events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.activity_set_home_work_from_lib, null);
        ButterKnife.bind(this, rootView);

        colorDeepBlue = ContextCompat.getColor(getActivity(), R.color.colorDeepBlue);
        colorOrange = ContextCompat.getColor(getActivity(), R.color.colorOrange);

        // The frame asks this fragment whether a pull may start and calls onRefreshBegin; the
        // config hooks onLoadMore to the container.
        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        listPtrCallBackHandler = new PtrCallBackHandler<>(ptrFrame, loadMoreContainer, pageSize);
        questionAdapter = new QuestionAdapter();
        list.setAdapter(questionAdapter);

        service = HomeWorkManager.getInstance().getService();

        loadingDialog = new LoadingDialog(getActivity());

        // Runs last because it uses the spinner, the service and the loading dialog set up above.
        refreshData();

        return rootView;
    }

    public void refreshData() {
        super.onStart();
        // The cast requires the host activity to be SetHomeWorkActivity.
        Tag tag = ((SetHomeWorkActivity) getActivity()).getTag();

        // With no tag, queries default to type 0 (knowledge point), and the first phase, subject
        // and knowledge point returned are used.
        if (tag == null) {
            poster = new PosterBean();
            poster.setType(0);
            loadSubjectPhaseData();
        } else {
            // The tag must hold an ArrayList of FilterBean and a PosterBean; the list must not be
            // empty because its last element is read below.
            filterBeen = (ArrayList<FilterBean>) tag.getObj();
            poster = (PosterBean) tag.getAttachObject();
            int type = poster.getType();
            StringBuffer sBuffer = null;
            // For a path [A, B, C] with type 0, knowledge becomes C's code and the label reads
            // "知识点:A>>B>>C".
            String code = filterBeen.get(filterBeen.size() - 1).getCode();
            // Cleared so a new filter path starts without a type filter, matching the spinner
            // being reset to "全部".
            section = null;//重置

            switch (type) {
                case 0://从知识点查询题目列表
                    knowledge = code;
                    catalog = null;
                    sBuffer = new StringBuffer("知识点:");
                    break;
                case 1://从目录查询题目列表
                    knowledge = null;
                    catalog = code;
                    sBuffer = new StringBuffer("目录:");
                    break;
                default:
                    break;
            }
            // Joins the names with ">>" between entries but not after the last one.
            for (int i = 0; i < filterBeen.size(); i++) {
                FilterBean filterBean = filterBeen.get(i);
                sBuffer.append(filterBean.getName());
                if (i != filterBeen.size() - 1) {
                    sBuffer.append(">>");
                }
            }
            tvCatalog.setText(sBuffer.toString());
            // Must come before the type request, because that request's callback refreshes
            // spinnerAdapter.
            initSpinner();
            // This starts no question request itself; questions are fetched when the refresh
            // handler runs, as after a spinner selection.
            getHomeworkSectionList(poster.getPhase(), poster.getSubject());
        }
    }

    private void initSpinner() {
        // Both lists are emptied together so spinner positions keep matching mItemList offsets.
        mItemList.clear();
        mItems.clear();
        mItems.add("全部");
        // The adapter is built over mItems, so later changes to mItems appear after
        // notifyDataSetChanged without a new adapter.
        spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.view_custom_spinner, mItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
    }

    @OnClick({R.id.tv_preview_home_work, R.id.tv_catalog})
    public void onClick(View view) {
        // Only the preview view is handled here; a catalog click falls to default and is handled
        // by onClick() below.
        switch (view.getId()) {
            case R.id.tv_preview_home_work://预览作业
                Tag tag = new Tag();
                // An empty selection shows a toast and returns without navigating.
                if (gathererList.size() == 0) {
                    CommonUtils.showShortToast(getActivity(), "请选择题目！");
                    return;
                }
                // The preview receives gathererList itself, not a copy, plus the poster for its
                // phase and subject.
                tag.setObj(gathererList);
                tag.setAttachObject(poster);
                CommonUtils.goTo(getActivity(), PreviewHomeWorkActivity.class, tag);

                break;
            default:
                break;
        }
    }

    /**
     * 获取题型
     */
    private void getHomeworkSectionList(String phase, String subject) {
        // Fetches question types on a new thread and handles the reply on the main thread; a code
        // of 0 means success.
        loadingDialog.loadingStart("正在加载题型...");
        Observable<ComRepoWrapper<List<FilterBean>>> homeworkSectionObservable = service.getHomeworkSectionList("Api", "QuestionPool", "getHomeworkSectionList", phase, subject);
        homeworkSectionObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComRepoWrapper<List<FilterBean>>>() {
            @Override
            public void call(ComRepoWrapper<List<FilterBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                // On a server error the previous spinner contents are kept.
                if (code != 0) {
                    loadingDialog.loadingError("加载出错!");
                } else {
                    mItemList.clear();
                    List<FilterBean> data = listComRepoWrapper.getData();
                    // Assumes data is non-null when code is 0.
                    mItemList.addAll(data);//数据源
                    // Rebuilds labels in step with mItemList; for data [X, Y] the labels become
                    // ["全部", "X", "Y"], and position 2 maps to mItemList index 1, which is Y.
                    mItems.clear();
                    mItems.add("全部");
                    for (FilterBean filterBean : data) {
                        mItems.add(filterBean.getName());//显示的
                    }
                    spinnerAdapter.notifyDataSetChanged();//刷新列表
                    loadingDialog.loadingComplete("加载数据成功!");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadingDialog.loadingError("加载出错!");
            }
        });
    }

    /**
     * 获取题目列表
     */
    private void getHomeworkQuestionList(String knowledge, String catalog) {
        // The knowledge and catalog parameters shadow the fields, while section and currentPage
        // are read from fields when the request is built.
        Observable<ComRepoWrapper<QuestionListWrapperBean>> homeworkQuestionObservable = service.getHomeworkQuestionList("Api", "QuestionPool", "getHomeworkQuestionList", knowledge, catalog, section, String.valueOf(pageSize), String.valueOf(currentPage));
        homeworkQuestionObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComRepoWrapper<QuestionListWrapperBean>>() {
            @Override
            public void call(ComRepoWrapper<QuestionListWrapperBean> comRepoWrapper) {
                int code = comRepoWrapper.getCode();
                String msg = comRepoWrapper.getMsg();

                // Data is read before the code is checked, so a reply without data fails here with
                // a null pointer.
                List<QuestionModelBean> questionModelTemp = comRepoWrapper.getData().getListQuestionModel();
                // The handler gets this page's outcome before the rows are merged, and the frame's
                // refresh animation is ended right after.
                listPtrCallBackHandler.handlerComplete(code, msg, questionModelTemp, currentPage);
                ptrFrame.refreshComplete();

                // Each new row is checked against every gathered id, so a question chosen on an
                // earlier page or load shows "移除作业" again.
                if (questionModelTemp != null) {
                    for (QuestionModelBean questionModelBean : questionModelTemp) {
                        for (QuestionModelBean gatherModelBean : gathererList) {
                            String gather_id = gatherModelBean.getId();
                            String model_id = questionModelBean.getId();
                            if (gather_id.equals(model_id)) {
                                questionModelBean.setSelected(true);//原来已经选择了的，
                            }
                        }
                    }

                    // Appended rather than replaced; onRefreshBegin clears the list first so a
                    // refresh shows only page 1.
                    questionModelBeen.addAll(questionModelTemp);
                    refreshList();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                int code = -1;
                // Undoes the increment from onLoadMore so the same page is requested next time; if
                // page 3 fails, currentPage returns to 2 and the next load-more asks for 3 again,
                // while page 1 stays 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(code, "加载出错");
            }
        });
    }


    @OnClick(R.id.tv_catalog)
    public void onClick() {
        // On first use the catalog fragment is added to rl_container without hiding this one;
        // later clicks show it and hide this one.
        FragmentManager fManager = getActivity().getFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        Fragment fragment = fManager.findFragmentByTag(LibraryCatalogFrag.class.getSimpleName());
        if (fragment == null) {
            fragment = new LibraryCatalogFrag();
            transaction.add(R.id.rl_container, fragment, LibraryCatalogFrag.class.getSimpleName());
        } else {
            transaction.show(fragment);
            transaction.hide(this);
        }
        transaction.commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is "全部", which clears the type filter; other positions are offset by one into
        // mItemList.
        if (position == 0) {
            section = null;
            // autoRefresh leads to onRefreshBegin, which reloads from page 1 with the new section.
            autoRefresh();
        } else {
            FilterBean item = mItemList.get(position - 1);//第0项是"全部"
            section = item.getCode();
            autoRefresh();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The list, not the content argument, is checked, so a pull starts only when the list
        // cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page reset and clearing happen before the request so the reply becomes the new first
        // page; refreshList empties the view right away.
        currentPage = 1;
        clearList();
        refreshList();
        getHomeworkQuestionList(knowledge, catalog);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Raised before the request; the error callback lowers it back if the load fails.
        currentPage++;
        getHomeworkQuestionList(knowledge, catalog);
    }

    protected void autoRefresh() {
        // A zero-delay post runs the refresh on a later pass of the UI thread's queue, after the
        // current callback has returned.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(true, 500);
            }
        }, 0);
    }

    /**
     * 删除集合中的一个元素
     */
    private void removeModelBean(QuestionModelBean questionModelBean) {
        // Removes the first gathered entry whose id matches the given bean.
        for (QuestionModelBean questionModelBeanTmp : gathererList) {
            String tmp_id = questionModelBeanTmp.getId();
            String target_id = questionModelBean.getId();
            if (tmp_id.equals(target_id)) {
                gathererList.remove(questionModelBeanTmp);
                // The break is required: removing from the list inside a for-each and then
                // continuing would throw ConcurrentModificationException.
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(Tag tag) {
        // Runs on the main thread; only REMOVE_TAG is handled, and its object must be a
        // QuestionModelBean.
        int key = tag.getKey();
        switch (key) {
            case PreviewHomeWorkActivity.REMOVE_TAG:
                QuestionModelBean modelBean = (QuestionModelBean) tag.getObj();
                //更新当前模型的状态
                updateCurrentListViewData(modelBean);
                removeModelBean(modelBean);
                tvSelectStatus.setText("已经选择 " + gathererList.size() + " 道题");
                break;

            default:
                break;
        }
    }

    /**
     * 更新当前数据
     */
    private void updateCurrentListViewData(QuestionModelBean modelBean) {
        // Only the first row with a matching id is changed.
        for (QuestionModelBean questionModelBean : questionModelBeen) {
            if (questionModelBean.getId().equals(modelBean.getId())) {
                questionModelBean.setSelected(false);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Redraws rows so selection flags changed while the fragment was away, such as through
        // receiveMsg, show up when it starts again.
        questionAdapter.notifyDataSetChanged();
    }

    public void clearList() {
        // Does not notify the adapter; callers follow with refreshList.
        questionModelBeen.clear();
    }

    public void refreshList() {
        questionAdapter.notifyDataSetChanged();
    }


    /**
     * 得到学科和学段
     */
    private void loadSubjectPhaseData() {
        // Used only when no tag was given; takes the first SubjectPhaseBean and its first phase
        // and subject, then continues the chain with the knowledge-point request.
        loadingDialog.loadingStart("正在加载学科和学段数据...");
        Observable<ComRepoWrapper<List<SubjectPhaseBean>>> observable = service.getHomeworkPhaseAndSubjectList("Api", "QuestionPool", "getHomeworkPhaseAndSubjectList");
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComRepoWrapper<List<SubjectPhaseBean>>>() {
            @Override
            public void call(ComRepoWrapper<List<SubjectPhaseBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    List<SubjectPhaseBean> data = listComRepoWrapper.getData();

                    // A null or empty list ends the chain here, so no question types or questions
                    // are loaded.
                    if (data == null || data.size() == 0) {
                        loadingDialog.loadingComplete("没有学段和学科数据!");
                    } else {
                        SubjectPhaseBean subjectPhaseBean = data.get(0);

                        List<SubjectPhaseBean.PhaseBean> phase = subjectPhaseBean.getPhase();//学段
                        List<SubjectPhaseBean.SubjectBean> subject = subjectPhaseBean.getSubject();//学科

                        // If either list is empty, nothing further is requested, but success is
                        // still reported below.
                        if (phase.size() > 0 && subject.size() > 0) {
                            SubjectPhaseBean.PhaseBean phaseBean = phase.get(0);
                            String phaseKey = phaseBean.getKey();
                            String phaseValue = phaseBean.getValue();

                            SubjectPhaseBean.SubjectBean subjectBean = subject.get(0);
                            String subjectKey = subjectBean.getKey();
                            String subjectValue = subjectBean.getValue();

                            // The poster's phase and subject are set right after the request is
                            // started, before its reply arrives on the main thread.
                            getHomeworkKnowledgeList(phaseKey, subjectKey);
                            poster.setPhase(phaseKey);
                            poster.setSubject(subjectKey);
                        }
                        loadingDialog.loadingComplete("加载成功!");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadingDialog.loadingError("加载出错!");
            }
        });
    }

    /**
     * 获取知识点列表
     */
    private void getHomeworkKnowledgeList(final String phase, final String subject) {
        // Uses CommonSubscriber, whose completed and error callbacks replace the two Action1
        // handlers used elsewhere; execute() starts the request.
        loadingDialog.loadingStart("加载知识点列表...");
        Observable<ComRepoWrapper<List<KnowledgePointBean>>> homeworkKnowledgeListObservable = service.getHomeworkKnowledgeList("Api", "QuestionPool", "getHomeworkKnoworderList", phase, subject);
        new CommonSubscriber<ComRepoWrapper<List<KnowledgePointBean>>>(homeworkKnowledgeListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<KnowledgePointBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {
                    List<KnowledgePointBean> knowledgePointBeen = listComRepoWrapper.getData();
                    // An empty knowledge-point list stops the chain and leaves the label and
                    // spinner unchanged.
                    if (knowledgePointBeen == null || knowledgePointBeen.size() == 0) {
                        loadingDialog.loadingComplete("没有可选目录!");
                    } else {
                        KnowledgePointBean knowledgePointBean = knowledgePointBeen.get(0);
                        // Only the first knowledge point is used; catalog is nulled so the query
                        // goes by knowledge point.
                        knowledge = knowledgePointBean.getCode();
                        catalog = null;
                        tvCatalog.setText("知识点:" + knowledgePointBean.getName());
                        // Must come before the type request, whose callback refreshes the adapter
                        // created here.
                        initSpinner();
                        getHomeworkSectionList(phase, subject);
                        loadingDialog.loadingComplete("加载成功!");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class that reads the fragment's questionModelBeen directly; the row position serves as
     * the item id.
     */
    class QuestionAdapter extends BaseAdapter {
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no view is given for reuse; the holder is kept in
            // the view's tag so later binds skip the lookups.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.view_question_model, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final QuestionModelBean questionModelBean = questionModelBeen.get(position);

            // Assumes section, difficulty and knowledge are non-null for every question.
            QuestionModelBean.SectionBean section = questionModelBean.getSection();
            final QuestionModelBean.DifficultyBean difficulty = questionModelBean.getDifficulty();
            List<QuestionModelBean.KnowledgeBean> knowledge = questionModelBean.getKnowledge();

            // Numbering comes from the position, so it keeps counting across appended pages.
            viewHolder.tvQuestionNum.setText("第" + (position + 1) + "题");
            viewHolder.tvQuestionType.setText("题型:" + section.getName());
            viewHolder.tvDifficulty.setText("难度:" + difficulty.getValue());
            boolean selected = questionModelBean.isSelected();

            // Selected rows show orange "移除作业", the others deep blue "加入作业".
            if (selected) {
                viewHolder.tvAddQuestion.setText("移除作业");
                viewHolder.tvAddQuestion.setBackgroundColor(colorOrange);
            } else {
                viewHolder.tvAddQuestion.setText("加入作业");
                viewHolder.tvAddQuestion.setBackgroundColor(colorDeepBlue);
            }

            // A new listener is set on every bind so that a reused row acts on the bean for its
            // current position.
            viewHolder.tvAddQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag, then appends the bean or removes its id from the selection,
                    // updates the count and redraws so the button's text and color change.
                    questionModelBean.setSelected(!questionModelBean.isSelected());
                    if (questionModelBean.isSelected()) {
                        gathererList.add(questionModelBean);
                    } else {
                        removeModelBean(questionModelBean);
                    }

                    tvSelectStatus.setText("已经选择 " + gathererList.size() + " 道题");
                    notifyDataSetChanged();//刷新列表
                }
            });

            // Joins knowledge names with commas; ["a", "b"] gives "知识点:a,b", and an empty list
            // leaves just the prefix.
            StringBuffer sBuffer = new StringBuffer("知识点:");
            for (int j = 0; j < knowledge.size(); j++) {
                QuestionModelBean.KnowledgeBean knowledgeBean = knowledge.get(j);
                String name = knowledgeBean.getKnowledgeName();
                sBuffer.append(name);
                if (j != knowledge.size() - 1) {
                    sBuffer.append(",");
                }
            }
            viewHolder.tvKnowledge.setText(sBuffer.toString());
            // The content, answer and analysis images are loaded from the bean's three image
            // fields into the row's image views.
            Picasso.with(getActivity()).load(questionModelBean.getContentImg()).into(viewHolder.ivContent);
            Picasso.with(getActivity()).load(questionModelBean.getAnswerImg()).into(viewHolder.ivAnswerImg);
            Picasso.with(getActivity()).load(questionModelBean.getAnalysisImg()).into(viewHolder.ivAnalysisImg);

            return view;
        }

        /**
         * Binds the row's child views once, when the row is inflated.
         */
        class ViewHolder {
            @BindView(R.id.tv_question_num)
            TextView tvQuestionNum;
            @BindView(R.id.tv_question_type)
            TextView tvQuestionType;
            @BindView(R.id.tv_difficulty)
            TextView tvDifficulty;
            @BindView(R.id.tv_add_question)
            TextView tvAddQuestion;
            @BindView(R.id.tv_knowledge)
            TextView tvKnowledge;
            @BindView(R.id.iv_content)
            ImageView ivContent;
            @BindView(R.id.iv_answerImg)
            ImageView ivAnswerImg;
            @BindView(R.id.iv_analysisImg)
            ImageView ivAnalysisImg;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
