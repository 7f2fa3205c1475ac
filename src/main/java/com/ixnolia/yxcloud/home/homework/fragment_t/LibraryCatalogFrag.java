/*
 * Shows a question-library catalog as a tree, filtered by a drop-down menu of phase/subject and
 * selection method, and hands the nodes the user picks to a homework-setting fragment. Startup
 * loads the phase/subject list, defaults to the first phase and subject, and builds a
 * knowledge-point tree from one flat response. The chapter mode instead loads publishers, then
 * lazily loads books and then volumes as nodes are clicked. The fields phase, subject and type are
 * shared query state: the filter menu writes them and every loader reads them. Selected nodes
 * arrive as an EventBus event, so the fragment registers on view creation and unregisters in
 * onDestroy.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.filter_menu.DropDownMenu;
import com.ixnolia.yxcloud.common.widget.filter_menu.interfaces.OnFilterDoneListener;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.homework.adapter.DropMenuAdapter;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;
import com.ixnolia.yxcloud.home.homework.bean.ChapterDataBean;
import com.ixnolia.yxcloud.home.homework.bean.CourseBean;
import com.ixnolia.yxcloud.home.homework.bean.FilterBean;
import com.ixnolia.yxcloud.home.homework.bean.KnowledgePointBean;
import com.ixnolia.yxcloud.home.homework.bean.PosterBean;
import com.ixnolia.yxcloud.home.homework.bean.SubjectPhaseBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.SetHomeWorkActivity;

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
 * Acts as the drop-down menu's filter listener, so menu choices come back through onFilterDone and
 * trigger a reload.
 */
public class LibraryCatalogFrag extends Fragment implements OnFilterDoneListener {

    @BindView(R.id.filter_menu)
    DropDownMenu filterMenu;
    @BindView(R.id.mFilterContentView)
    LinearLayout mFilterContentView;

    /**
     * Created in onViewCreated before any loader runs; every request starts it and ends with
     * either complete or error.
     */
    private LoadingDialog loadingDialog;
    private HomeWorkService service;
    /**
     * Filled once from the phase/subject response; onFilterDone indexes into it by the left-column
     * position the menu reports.
     */
    private List<SubjectPhaseBean> subjectPhaseBeen = new ArrayList<>();
    private final String[] titleList = {"学段学科", "选题方式"};
    /**
     * Indexed by the type constants below, so index 0 is the knowledge-point label and index 1 is
     * the chapter label.
     */
    public static final String[] SELECT_METHOD = {"按照知识点选题", "按章节选题"};
    /**
     * Keys, not display names, of the current phase and subject; every catalog request sends them
     * as parameters.
     */
    private String phase;
    private String subject;
    /**
     * Starts at TYPE_KNOWLEDGE, matching the indicator text set after the first load; onFilterDone
     * uses it to pick which loader to run.
     */
    private int type = 0;
    private final int TYPE_KNOWLEDGE = 0;
    private final int TYPE_CHAPTER = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied; ButterKnife
        // then fills filterMenu and mFilterContentView.
        View rootView = View.inflate(getActivity(), R.layout.activity_library_catalog, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration has to happen here so receiveSelectNode can get tree selections; onDestroy
        // is the matching unregister.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
        service = HomeWorkManager.getInstance().getService();
        // Runs last because it uses both the dialog and the service created just above.
        loadSubjectPhaseData();
    }

    /**
     * Fetches phases and subjects off the main thread and handles the result on the main thread,
     * because the callback touches views.
     */
    private void loadSubjectPhaseData() {
        loadingDialog.loadingStart("正在加载学科和学段数据...");
        Observable<ComRepoWrapper<List<SubjectPhaseBean>>> observable = service.getHomeworkPhaseAndSubjectList("Api", "QuestionPool", "getHomeworkPhaseAndSubjectList");
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ComRepoWrapper<List<SubjectPhaseBean>>>() {
                            @Override
                            public void call(ComRepoWrapper<List<SubjectPhaseBean>> listComRepoWrapper) {
                                int code = listComRepoWrapper.getCode();
                                String msg = listComRepoWrapper.getMsg();
                                // A non-zero code is a server-side failure, and its message goes
                                // straight to the dialog.
                                if (code != 0) {
                                    loadingDialog.loadingError(msg);
                                } else {
                                    List<SubjectPhaseBean> data = listComRepoWrapper.getData();
                                    // Kept in the field so later menu choices can be mapped back
                                    // to keys by position.
                                    subjectPhaseBeen.addAll(data);
                                    filterMenu.setMenuAdapter(new DropMenuAdapter(getActivity(), titleList, LibraryCatalogFrag.this, data));
                                    // An empty list still installs the menu adapter but sets no
                                    // defaults and loads no tree.
                                    if (subjectPhaseBeen.size() > 0) {
                                        // Defaults come from the first entry: its first phase and
                                        // its first subject. For example, a first entry with
                                        // phases [P1, P2] and subjects [S1] gives phase=P1's key
                                        // and subject=S1's key, with indicator text P1's name
                                        // followed by S1's name.
                                        SubjectPhaseBean subjectPhaseBean = subjectPhaseBeen.get(0);
                                        SubjectPhaseBean.PhaseBean phaseBean = subjectPhaseBean.getPhase().get(0);
                                        phase = phaseBean.getKey();
                                        String phaseName = phaseBean.getValue();
                                        SubjectPhaseBean.SubjectBean subjectBean = subjectPhaseBean.getSubject().get(0);
                                        subject = subjectBean.getKey();
                                        String subjectName = subjectBean.getValue();
                                        filterMenu.setPositionIndicatorText(0, phaseName + subjectName);
                                        filterMenu.setPositionIndicatorText(1, SELECT_METHOD[TYPE_KNOWLEDGE]);
                                        // The knowledge request starts its own loading step before
                                        // the completion below is shown.
                                        getHomeworkKnowledgeList();
                                    }
                                    loadingDialog.loadingComplete("加载成功!");
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                loadingDialog.loadingError("加载出错!");
                            }
                        }
                );

    }

    /**
     * Builds the knowledge-point tree from one flat list in which each item names its parent by
     * code. Each item is compared with every other item, so the work grows with the square of the
     * list size.
     */
    private void getHomeworkKnowledgeList() {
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
                    final TreeNode root = TreeNode.root();
                    final AndroidTreeView tView = new AndroidTreeView(getActivity(), root);
                    tView.setDefaultAnimation(true);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultViewHolder(IconTreeItemHolder2.class);
                    List<TreeNode> treeNodes = new ArrayList<>();
                    // First pass: one node per item, in the same order as the list, so index i in
                    // treeNodes matches item i. An item is marked as having children when some
                    // other item's parent code equals its code.
                    for (KnowledgePointBean knowledgePointBean : knowledgePointBeen) {
                        boolean isHasChild = false;
                        String mCode = knowledgePointBean.getCode();
                        for (KnowledgePointBean bean : knowledgePointBeen) {
                            String parentCode = bean.getParentCode();
                            // Called on each item's code, so a null code would fail here.
                            if (mCode.equals(parentCode)) {
                                isHasChild = true;
                                break;
                            }
                        }
                        TreeNode node = new TreeNode(new IconTreeItemHolder2.IconTreeItem(knowledgePointBean.getName(), true, isHasChild));
                        node.setInformation(knowledgePointBean.getCode());
                        treeNodes.add(node);
                    }
                    // Second pass: items with a null parent code go under the root, and all others
                    // go under each item whose code matches. For example, with A (parent null) and
                    // B (parent A), A goes to the root and B goes under A. An item whose parent
                    // code matches nothing is never attached and so never appears.
                    for (int i = 0; i < knowledgePointBeen.size(); i++) {
                        String parentCode = knowledgePointBeen.get(i).getParentCode();
                        if (parentCode == null) {
                            root.addChild(treeNodes.get(i));
                        } else {
                            for (int j = 0; j < knowledgePointBeen.size(); j++) {
                                String mCode = knowledgePointBeen.get(j).getCode();
                                if (mCode.equals(parentCode)) {
                                    treeNodes.get(j).addChild(treeNodes.get(i));
                                }
                            }
                        }
                    }
                    // Removes any tree shown earlier, so switching filters swaps the tree instead
                    // of stacking a second one.
                    mFilterContentView.removeAllViews();
                    loadingDialog.loadingComplete("加载成功!");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mFilterContentView.addView(tView.getView(), layoutParams);

                }
            }
        }.execute();

    }

    /**
     * Chapter mode: loads only the publisher level. Deeper levels are fetched on demand when a
     * node is clicked.
     */
    private void getPublishByPhaseSubject() {
        loadingDialog.loadingStart("按照章节加载数据...");
        Observable<ComRepoWrapper<List<ChapterDataBean>>> publishByPhaseSubjectObservable = service
                .getPublishByPhaseSubject("Api", "QuestionPool", "getPublishByPhaseSubject", phase, subject);
        new CommonSubscriber<ComRepoWrapper<List<ChapterDataBean>>>(publishByPhaseSubjectObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<ChapterDataBean>> listComRepoWrapper) {
                // The tree view is built before the code check so the click listeners below can
                // capture it and add to it later.
                final TreeNode root = TreeNode.root();
                final AndroidTreeView tView = new AndroidTreeView(getActivity(), root);
                tView.setDefaultAnimation(true);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                tView.setDefaultViewHolder(IconTreeItemHolder2.class);
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                if (code != 0) {
                    loadingDialog.loadingError("加载出错!");
                } else {
                    List<ChapterDataBean> data = listComRepoWrapper.getData();
                    for (ChapterDataBean chapterDataBean : data) {
                        final String chapterCode = chapterDataBean.getCode();
                        String publisher = chapterDataBean.getPublisher();
                        // Publisher nodes are created with no child marker and as non-checkable.
                        // The marker is set to true later, once books are found.
                        TreeNode node = new TreeNode(new IconTreeItemHolder2.IconTreeItem(publisher, false, false));
                        node.setInformation(chapterDataBean.getCode());
                        node.setClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(TreeNode node, Object value) {
                                // Loads books only while the node has no children, so clicking
                                // again after a load does not fetch and append the same books
                                // twice.
                                if (node.getChildren().size() == 0)
                                    getBookByPhaseSubjectPublisher(chapterCode, node, tView);
                            }
                        });
                        root.addChild(node);
                    }
                    mFilterContentView.removeAllViews();
                    loadingDialog.loadingComplete("加载成功!");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mFilterContentView.addView(tView.getView(), layoutParams);
                }
            }
        }.execute();
    }

    /**
     * Adds one child node per book under the clicked publisher node, expands it, and gives each
     * book a lazy loader for its volumes.
     */
    private void getBookByPhaseSubjectPublisher(final String code, final TreeNode node, final AndroidTreeView tView) {
        loadingDialog.loadingStart("加载书籍信息...");
        Observable<ComRepoWrapper<List<FilterBean>>> bookByPhaseSubjectPublisherObservable = service.
                getBookByPhaseSubjectPublisher("Api", "QuestionPool", "getBookByPhaseSubjectPublisher", code, phase, subject);
        new CommonSubscriber<ComRepoWrapper<List<FilterBean>>>(bookByPhaseSubjectPublisherObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<FilterBean>> listComRepoWrapper) {
                int bookBeanCode = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                if (bookBeanCode != 0)
                    loadingDialog.loadingError("加载出错!");
                else {
                    List<FilterBean> bookBeen = listComRepoWrapper.getData();
                    // Sets the parent's child marker only when at least one book came back. An
                    // empty result leaves the node unexpanded-looking but still expands it below.
                    if (bookBeen.size() > 0) {
                        final IconTreeItemHolder2.IconTreeItem fatherIconTreeItem = (IconTreeItemHolder2.IconTreeItem) node.getValue();
                        fatherIconTreeItem.hasChild = true;
                    }
                    for (int i = 0; i < bookBeen.size(); i++) {
                        final FilterBean filterBean = bookBeen.get(i);
                        final TreeNode bookNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(filterBean.getName(), true, false));
                        bookNode.setInformation(filterBean.getCode());
                        node.addChild(bookNode);
                        bookNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(TreeNode node, Object value) {
                                // Uses the same no-children check as publishers, so volumes load
                                // at most once per book node.
                                if (bookNode.getChildren().size() == 0)
                                    getVolumnByPhaseSubjectBook(filterBean.getCode(), bookNode, tView);
                            }
                        });
                    }
                    tView.expandNode(node);
                    loadingDialog.loadingComplete("加载成功!");
                }
            }
        }.execute();
    }

    /**
     * Loads a book's volumes. Only the courses of the first returned entry are used, and each
     * one's whole subtree is built at once through recursionNode.
     */
    private void getVolumnByPhaseSubjectBook(String code, final TreeNode node, final AndroidTreeView tView) {
        loadingDialog.loadingStart("加载书籍册别数据...");
        Observable<ComRepoWrapper<List<CourseBean>>> volumnObservable = service.getVolumnByPhaseSubjectBook("Api", "QuestionPool", "getVolumnByPhaseSubjectBook", code, phase, subject);
        new CommonSubscriber<ComRepoWrapper<List<CourseBean>>>(volumnObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<CourseBean>> listComRepoWrapper) {
                int courseBeanCode = listComRepoWrapper.getCode();
                if (courseBeanCode != 0)
                    loadingDialog.loadingError("加载出错!");
                else {
                    List<CourseBean> data = listComRepoWrapper.getData();
                    // An empty or null list completes quietly with a no-data message and leaves
                    // the node as it was.
                    if (data == null || data.size() == 0)
                        loadingDialog.loadingComplete("无数据!");
                    else {
                        CourseBean courseBeanFirst = data.get(0);
                        List<CourseBean> courses = courseBeanFirst.getCourses();
                        // getCourses() is used directly here and in recursionNode, so these calls
                        // need it to return a list and not null.
                        if (courses.size() > 0) {
                            final IconTreeItemHolder2.IconTreeItem fatherIconTreeItem = (IconTreeItemHolder2.IconTreeItem) node.getValue();
                            fatherIconTreeItem.hasChild = true;
                        }
                        for (final CourseBean courseBean : courses) {
                            boolean hasChildren = courseBean.getCourses().size() > 0;
                            final TreeNode volumnNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(courseBean.getName(), true, hasChildren));
                            volumnNode.setInformation(courseBean.getCode());
                            node.addChild(volumnNode);
                            recursionNode(volumnNode, courseBean);
                        }
                        tView.expandNode(node);
                        loadingDialog.loadingComplete("加载成功!");
                    }
                }

            }
        }.execute();
    }

    /**
     * Depth-first copy of a course hierarchy into tree nodes. Each child is marked as having
     * children when its own course list is non-empty, and then gets its subtree before the next
     * sibling is added.
     */
    private void recursionNode(TreeNode node, CourseBean courseBean) {
        List<CourseBean> childCourseBean = courseBean.getCourses();
        if (childCourseBean.size() != 0)
            for (final CourseBean courseBeanTemp : childCourseBean) {
                boolean hasChildren = courseBeanTemp.getCourses().size() > 0;
                TreeNode treeNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(courseBeanTemp.getName(), true, hasChildren));
                treeNode.setInformation(courseBeanTemp.getCode());
                node.addChild(treeNode);
                recursionNode(treeNode, courseBeanTemp);
            }
    }

    /**
     * filterId 0 is the phase/subject menu and 1 is the selection-method menu, matching the order
     * of titleList. Either choice closes the menu and reloads the tree for the current type.
     */
    @Override
    public void onFilterDone(int filterId, int leftLastCheckedPosition, int rightLastChecked, String leftItemName, String rightItemName) {
        switch (filterId) {
            case 0:
                filterMenu.setPositionIndicatorText(0, leftItemName + rightItemName);
                SubjectPhaseBean subjectPhaseBean = subjectPhaseBeen.get(leftLastCheckedPosition);
                List<SubjectPhaseBean.SubjectBean> subjects = subjectPhaseBean.getSubject();
                // The phase is always taken from the first phase of the chosen entry. The
                // right-column position picks the subject within that entry.
                phase = subjectPhaseBean.getPhase().get(0).getKey();
                SubjectPhaseBean.SubjectBean subjectBean = subjects.get(rightLastChecked);
                subject = subjectBean.getKey();
                break;
            case 1:
                filterMenu.setPositionIndicatorText(1, leftItemName);
                // Position 0 means knowledge points and any other position means chapters. For
                // example, picking the second method gives position 1, which selects TYPE_CHAPTER
                // and so runs getPublishByPhaseSubject below.
                type = leftLastCheckedPosition == 0 ? TYPE_KNOWLEDGE : TYPE_CHAPTER;
                break;
        }

        filterMenu.close();
        // Choosing a new phase/subject reloads with the type already in effect, so the mode stays
        // the same.
        switch (type) {
            case TYPE_KNOWLEDGE:
                getHomeworkKnowledgeList();
                break;
            case TYPE_CHAPTER:
                getPublishByPhaseSubject();
                break;
        }
    }

    /**
     * POSTING runs this on the thread that posted the event, and the fragment transaction below
     * relies on that being the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveSelectNode(List<TreeNode> treeNodes) {
        ArrayList<FilterBean> filterBeen = getSelectNodeData(treeNodes);
        // Bundles the selected codes and names with the current phase, subject and type, and hands
        // the bundle to the host activity. This needs the host to be a SetHomeWorkActivity.
        PosterBean poster = new PosterBean(phase, subject, type);
        Tag tag = new Tag();
        tag.setObj(filterBeen);
        tag.setAttachObject(poster);
        ((SetHomeWorkActivity) getActivity()).setTag(tag);
        FragmentManager fManager = getActivity().getFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        String tagName = SetHomeWorkFromLibFrag.class.getSimpleName();
        // The fragment is found by its class simple name, so it is created only once. Later
        // selections show it again and call refreshData instead of adding another one.
        SetHomeWorkFromLibFrag fragment = (SetHomeWorkFromLibFrag) fManager.findFragmentByTag(tagName);
        if (fragment == null) {
            SetHomeWorkFromLibFrag setHomeWorkFromLibFrag = new SetHomeWorkFromLibFrag();
            transaction.add(R.id.rl_container, setHomeWorkFromLibFrag, tagName);
            transaction.hide(this);
        } else {
            transaction.show(fragment);
            transaction.hide(this);
            // refreshData runs before the transaction is committed, after the activity's tag has
            // already been replaced above.
            fragment.refreshData();
        }
        transaction.commit();
    }

    @NonNull
    private ArrayList<FilterBean> getSelectNodeData(List<TreeNode> treeNodes) {
        ArrayList<FilterBean> filterBeen = new ArrayList<>();
        for (TreeNode treeNode : treeNodes) {
            String code = (String) treeNode.getInformation();
            IconTreeItemHolder2.IconTreeItem value = (IconTreeItemHolder2.IconTreeItem) treeNode.getValue();
            String name = value.text;
            FilterBean filterBean = new FilterBean(code, name);
            filterBeen.add(filterBean);
        }
        return filterBeen;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated. Without it, the default EventBus would
        // keep delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
