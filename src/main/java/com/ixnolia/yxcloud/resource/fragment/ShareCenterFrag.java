/*
 * Lets the user pick where a file is shared in a resource center. A drop menu sets the location
 * and resource type, and the tree below it is filled one level at a time from the resource service
 * as nodes are clicked. Each loader asks for children only when a node has none, then adds them,
 * flags the parent, expands it and reports through the shared loading dialog. Selected nodes
 * arrive through EventBus in receiveSelectNode, which adds location, resourceType, bookId, phase
 * and the file id before sending the share request. onCreateView must set location before the
 * first load.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;
import com.ixnolia.yxcloud.resource.bean.CodeBean;
import com.ixnolia.yxcloud.resource.bean.NetDiskBookBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * As a DropMenuListener it gets a header click and then an item click, and together the two calls
 * decide whether the location or the resource type changes.
 */
public class ShareCenterFrag extends Fragment implements DropMenu.DropMenuListener {
    /**
     * Shown in the toolbar title once the views are bound in onCreateView.
     */
    private String title = "分享文件到资源中心";

    public static final int TAG_KEY = 726072582;
    Unbinder unbinder;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.rl_filter_container)
    RelativeLayout rlFilterContainer;
    @BindView(R.id.rl_tree_container)
    RelativeLayout rlTreeContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    /**
     * Parallel lists: the menu shows the name at an index and the service gets the code at the
     * same index, so entries must always be added to both lists together. Being static, they are
     * shared by every instance and filled once by the static block when the class loads.
     */
    private static List<String> resLocationNameList = new ArrayList<>();
    private static List<String> resLocationCodeList = new ArrayList<>();

    /**
     * Paired the same way as the location lists; the chosen code becomes the resourceType
     * parameter of the share request.
     */
    private static List<String> resTypeNameList = new ArrayList<>();
    private static List<String> resTypeCodeList = new ArrayList<>();
    /**
     * Header index last tapped in the drop menu: 0 for location, 1 for resource type. It starts at
     * 0, so an item click before any header click counts as a location choice.
     */
    private int titleSelectPosition;
    private LoadingDialog loadingDialog;
    private DropMenu dropMenu;


    static {
        resLocationNameList.add("同步资源");
        resLocationCodeList.add("1");
        resLocationNameList.add("职教专业课资源");
        resLocationCodeList.add("2");
        resLocationNameList.add("职教公共课资源");
        resLocationCodeList.add("3");

        // 0100：教案；0600：课件；0300：素材；0400：习题；1901：微课；0200：课堂实录
        resTypeNameList.add("教案");
        resTypeCodeList.add("0100");
        resTypeNameList.add("课件");
        resTypeCodeList.add("0600");
        resTypeNameList.add("素材");
        resTypeCodeList.add("0300");
        resTypeNameList.add("习题");
        resTypeCodeList.add("0400");
        resTypeNameList.add("微课");
        resTypeCodeList.add("1901");
        resTypeNameList.add("课堂实录");
        resTypeCodeList.add("0200");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is taken before any view exists because every tree loader and the share
        // request use it.
        mService = Resource_Manager.getInstance().getService();
        // The arguments must hold a Serializable Tag under "tag" whose object is a String, or the
        // casts fail and creation stops. That string is later sent as fileurl.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        fid = (String) tag.getObj();
        // The registration lasts until onDestroyView, and receiveSelectNode only gets node lists
        // posted on the default bus while it holds.
        EventBus.getDefault().register(this);
        // The default type is the first code in the type list and is used if the user never
        // changes the type.
        resourceType = resTypeCodeList.get(0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root is not sized against container.
        View rootView = View.inflate(getActivity(), R.layout.frag_share_center, null);
        unbinder = ButterKnife.bind(this, rootView);
        tvToolbarTitle.setText(title);

        // Full width and content height, used when the drop menu is placed in the filter
        // container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog = new LoadingDialog(getActivity());
        dropMenu = new DropMenu(getActivity());
        dropMenu.addDropMenuListener(this);
        // location must be set before onViewCreated calls getSubjectInfo, because the subject
        // request sends it. It starts as the first location code.
        location = resLocationCodeList.get(0);
        // 添加下拉栏目
        List<String> titles = new ArrayList<>();
        // The header titles show the first location name and the first type name, which match the
        // defaults of location and resourceType.
        titles.add(resLocationNameList.get(0));
        titles.add(resTypeNameList.get(0));
        List<List<String>> childrenList = new ArrayList<>();

        // 所有子选项
        List<String> synchroResNameTemp = new ArrayList<>();
        // Each child list copies the names and drops the first one, which is already the header
        // title. The menu gets one child list per header, in header order.
        synchroResNameTemp.addAll(resLocationNameList);
        synchroResNameTemp.remove(0);
        childrenList.add(synchroResNameTemp);
        List<String> teachPlanNameTemp = new ArrayList<>();
        teachPlanNameTemp.addAll(resTypeNameList);
        teachPlanNameTemp.remove(0);
        childrenList.add(teachPlanNameTemp);
        dropMenu.fillData(titles, childrenList);
        rlFilterContainer.addView(dropMenu, layoutParams);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the subjects for the default location. Index 0 makes createTree use the edition,
        // stage and book chain.
        getSubjectInfo(0);
    }

    @Override
    public void onHeaderTitleClick(int index, String title) {
        // Only stored here; onItemClick reads it to know which list the tapped item belongs to.
        titleSelectPosition = index;
    }

    @Override
    public void onItemClick(int position, String content) {
        // The item position indexes the code lists directly. A location change reloads the subject
        // tree: position 1 uses the fix request and the vocational node chain, and other positions
        // use the regular request. A type change only updates resourceType, which is read at share
        // time.
        switch (titleSelectPosition) {
            case 0:
                location = resLocationCodeList.get(position);
                if (position == 1) {
                    getSubjectInfo_fix(position);
                } else {
                    getSubjectInfo(position);
                }

                break;
            case 1:
                resourceType = resTypeCodeList.get(position);
                break;
        }

    }

    /**
     * 地址
     */
    private String location = "";

    /**
     * Fetches the subject list for the current location and rebuilds the tree. index is passed
     * through so that, when clicked, the subject nodes follow the right chain.
     */
    private void getSubjectInfo(final int index) {
        loadingDialog.loadingStart("正在加载数据...");
        // The request runs on a new thread and the result is observed on the main thread, so the
        // callbacks can touch the dialog and the tree. The subscription is kept so onDestroyView
        // can cancel it.
        subjectSubscription = mService.subjectInfo("Disk", "App", "subjectInfo", location, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    // Any reCode other than 1 counts as failure and leaves the current tree as it
                    // is.
                    if (listResRepoWrapper.getReCode() != 1) {
                        loadingDialog.loadingError("加载数据失败!");
                        return;
                    }
                    loadingDialog.closeImmediately();
                    createTree(listResRepoWrapper.getData(), index);
                }, throwable -> {
                    loadingDialog.loadingError("加载数据出错!");
                });
    }


    /**
     * 职教专业课资源的学科
     */
    private void getSubjectInfo_fix(final int index) {
        loadingDialog.loadingStart("正在加载数据...");
        // Works like getSubjectInfo, but the response nests a second wrapper, so the subject list
        // is read from data.getData().
        subjectSubscription = mService.subjectInfo_fix("Disk", "App", "subjectInfo", location, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                            if (listResRepoWrapper.getReCode() != 1) {
                                loadingDialog.loadingError("加载数据失败!");
                                return;
                            }
                            loadingDialog.closeImmediately();
                            ResRepoWrapper<List<CodeBean>> data = listResRepoWrapper.getData();
                            createTree(data.getData(), index);
                        }
                        , throwable -> {
                            loadingDialog.loadingError("加载数据出错!");
                        });
    }

    private AndroidTreeView tView;

    /**
     * 标记Key-value
     */
    private void createTree(final List<CodeBean> data, final int index) {
        // A new root and a new tree view are built on each call, and the container is cleared
        // before the new view goes in. Switching location therefore replaces the whole tree
        // instead of merging into it.
        TreeNode root = TreeNode.root();

        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultViewHolder(IconTreeItemHolder2.class);

        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        for (int i = 0; i < data.size(); i++) {
            final CodeBean codeBean = data.get(i);
            IconTreeItemHolder2.IconTreeItem iconTreeItem = new IconTreeItemHolder2.IconTreeItem(codeBean.getName(), false, false);
            final TreeNode node = new TreeNode(iconTreeItem);
            // The pair key names the level and the value is the subject code. If this node is
            // selected, receiveSelectNode copies the pair into the share parameters.
            HPair<String, String> pars = new HPair<>("subjectInfo", codeBean.getCode());
            node.setInformation(pars);
            root.addChild(node);
            node.setClickListener((n, v) -> {
                // 0==分享到同步资源
                // 1==分享到职教专业课
                // 2==分享到职教公共课
                switch (index) {
                    // Indexes 0 and 2 go through editions, stages and books. Index 1 goes through
                    // two rounds of vocational nodes and then a book. The child-count check makes
                    // a node load only once, but a node whose request returned nothing stays empty
                    // and requests again on its next click.
                    case 0:
                    case 2:
                        if (node.getChildren().size() == 0)
                            getEditions(codeBean.getCode(), node);
                        break;
                    case 1:
                        if (node.getChildren().size() == 0)
                            getVENodes_1(codeBean.getCode(), node, null);
                        break;
                }
            });
        }
        rlTreeContainer.removeAllViews();
        rlTreeContainer.addView(tView.getView());
    }

    /**
     * 同步（专业、公用课）资源
     *
     * @param subject 科目
     */
    private void getEditions(final String subject, final TreeNode node) {
        // Loads the editions of a subject under the current location as children of the subject
        // node. When an edition node is first clicked, it loads its stages with the same subject.
        loadingDialog.loadingStart("正在加载数据...");
        mService.getEditions("Disk", "App", "getEditions", location, subject, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    int reCode = listResRepoWrapper.getReCode();
                    // A reCode other than 1 is an error. A null or empty list ends with a "no
                    // child nodes" notice and leaves the node unflagged and childless.
                    if (reCode != 1) {
                        loadingDialog.loadingError("加载出错!");
                        return;
                    }
                    List<CodeBean> data = listResRepoWrapper.getData();
                    if (data == null || data.size() == 0) {
                        loadingDialog.loadingComplete("没有子节点!");
                        return;
                    }
                    ((IconTreeItemHolder2.IconTreeItem) node.getValue()).hasChild = true;
                    // The parent's hasChild flag is set before its children are added. Each child
                    // stores "editions" with its own code.
                    for (final CodeBean codeBean : data) {
                        IconTreeItemHolder2.IconTreeItem iconTreeItem = new IconTreeItemHolder2.IconTreeItem(codeBean.getName(), false, false);
                        final TreeNode treeNode = new TreeNode(iconTreeItem);
                        HPair<String, String> pars = new HPair<>("editions", codeBean.getCode());
                        treeNode.setInformation(pars);

                        node.addChild(treeNode);
                        treeNode.setClickListener((n, v) -> {
                            if (treeNode.getChildren().size() == 0) {
                                getStates(codeBean.getCode(), subject, treeNode);
                            }
                        });
                    }
                    loadingDialog.loadingComplete("加载完成!");
                    // Expanding after the children are added makes them visible without another
                    // click.
                    tView.expandNode(node);
                }, throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    /**
     * 同步（专业、公用课）资源
     *
     * @param edition 版本
     * @param subject 科目
     */
    private void getStates(final String edition, final String subject, final TreeNode node) {
        // Loads the stages for an edition and subject. When a stage node is first clicked, it
        // loads books with the edition and subject captured here.
        loadingDialog.loadingStart("正在加载数据...");
        mService.getStages("Disk", "App", "getStages", location, edition, subject, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    if (listResRepoWrapper.getReCode() != 1) {
                        loadingDialog.loadingError("加载出错!");
                        return;
                    }
                    List<CodeBean> data = listResRepoWrapper.getData();
                    if (data == null || data.size() == 0) {
                        loadingDialog.loadingComplete("没有子节点!");
                        return;
                    }
                    ((IconTreeItemHolder2.IconTreeItem) node.getValue()).hasChild = true;
                    for (final CodeBean codeBean : data) {
                        IconTreeItemHolder2.IconTreeItem iconTreeItem = new IconTreeItemHolder2.IconTreeItem(codeBean.getName(), false, false);
                        final TreeNode treeNode = new TreeNode(iconTreeItem);
                        HPair<String, String> pars = new HPair<>("stages", codeBean.getCode());
                        treeNode.setInformation(pars);
                        node.addChild(treeNode);
                        treeNode.setClickListener((n, v) -> {
                            if (treeNode.getChildren().size() == 0) {
                                // The arguments go in the order edition, stage, subject; getBooks
                                // passes stage before edition to the service.
                                getBooks(edition, codeBean.getCode(), subject, treeNode);
                            }
                        });
                    }
                    tView.expandNode(node);
                    loadingDialog.loadingComplete("加载完成!");
                }, throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    /**
     * 同步（专业、公用课）资源
     *
     * @param stage   学段
     * @param edition 版本
     * @param subject 科目
     */
    private void getBooks(String edition, String stage, String subject, final TreeNode node) {
        // Loads the book under a stage and builds its unit tree. The response data is a map:
        // "bookId" and "phase" go to the shared fields, and every other entry that looks like a
        // unit becomes a NetDiskBookBean under its integer key.
        loadingDialog.loadingStart("正在加载数据...");
        mService.getBooks("Disk", "App", "getBooks", location, stage, edition, subject, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    if (listResRepoWrapper.getReCode() != 1) {
                        loadingDialog.loadingError("加载出错!");
                    } else {
                        HashMap<String, Object> data = listResRepoWrapper.getData();
                        Set<Map.Entry<String, Object>> entries = data.entrySet();
                        Gson gson = new Gson();
                        TreeMap<Integer, NetDiskBookBean> netDiskBookTreeMap = new TreeMap<>();
                        for (Map.Entry<String, Object> entry : entries) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            // Each value is written back to JSON with Gson so the loosely typed
                            // map value can be read again as a NetDiskBookBean.
                            String netDiskBookJson = gson.toJson(value);
                            if ("bookId".equals(key)) {
                                bookId = (String) value;
                            } else if ("phase".equals(key)) {
                                // phase is the first element of the list under "phase". The cast
                                // expects the list that Gson builds for a JSON array.
                                phase = (String) ((ArrayList) value).get(0);
                            } else {
                                // The substring test skips values whose JSON text has no "code" at
                                // all. A kept entry's key must parse as an int, or parseInt
                                // throws.
                                if (!netDiskBookJson.contains("code")) continue;
                                NetDiskBookBean netDiskBookBean = gson.fromJson(netDiskBookJson, NetDiskBookBean.class);
                                // The TreeMap orders units by numeric key: keys "10", "2" and "1"
                                // come out as 1, 2, 10 instead of the string order "1", "10", "2".
                                netDiskBookTreeMap.put(Integer.parseInt(key), netDiskBookBean);
                            }
                        }
                        // The book node records the bookId and phase in effect after this
                        // response. If the map had no such keys, these are still the earlier
                        // values.
                        bookInfo.put(node, new String[]{bookId, phase});
                        if (netDiskBookTreeMap.size() == 0) {
                            loadingDialog.loadingComplete("没有子节点!");
                        } else {
                            ((IconTreeItemHolder2.IconTreeItem) node.getValue()).hasChild = true;
                            Set<Map.Entry<Integer, NetDiskBookBean>> entriesLink = netDiskBookTreeMap.entrySet();
                            for (Map.Entry<Integer, NetDiskBookBean> entry : entriesLink) {
                                // Each top unit starts at depth 0, so its key becomes
                                // "share_unit1".
                                recursionNode(entry.getValue(), node, 0);
                            }
                            tView.expandNode(node);
                            loadingDialog.loadingComplete("加载完成!");
                        }
                    }
                }, throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    /**
     * 递归
     */
    private void recursionNode(NetDiskBookBean netDiskBookBean, final TreeNode node, int count_r) {
        // Depth grows by one per level: a unit added with count_r 0 gets "share_unit1", its
        // courses get "share_unit2" and theirs get "share_unit3". The third IconTreeItem argument
        // is true only when the bean has courses. Every node gets the share select text, so a node
        // at any level can be picked.
        int i = count_r + 1;
        String name = netDiskBookBean.getName();
        IconTreeItemHolder2.IconTreeItem iconTreeItem;
        if (CommonUtils.isListEmpty(netDiskBookBean.getCourses())) {
            iconTreeItem = new IconTreeItemHolder2.IconTreeItem(name, true, false);
        } else {
            iconTreeItem = new IconTreeItemHolder2.IconTreeItem(name, true, true);
        }
        iconTreeItem.selectTxt = "分享";
        TreeNode treeNode = new TreeNode(iconTreeItem);
        node.addChild(treeNode);
        HPair<String, String> pars = new HPair<>("share_unit" + i, netDiskBookBean.getCode());
        treeNode.setInformation(pars);
        // The recursion stops at a bean whose course list is null or empty; its depth is limited
        // only by the data.
        List<NetDiskBookBean> courses = netDiskBookBean.getCourses();
        if (courses != null && courses.size() > 0) {
            for (NetDiskBookBean course : courses) {
                recursionNode(course, treeNode, i);
            }
        }
    }

    /**
     * 职教专业课资源
     */
    private void getVENodes_1(final String category, final TreeNode node, String major) {
        // First round of vocational nodes under a subject code, with major null. Each returned
        // node, when first clicked, calls getVENodes_2 with the same category and its own code as
        // major.
        loadingDialog.loadingStart("正在加载数据...");
        mService.getVENodes("Disk", "App", "getVENodes", category, location, major, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    int reCode = listResRepoWrapper.getReCode();
                    if (reCode != 1) {
                        loadingDialog.loadingError("加载出错!");
                    } else {
                        // The response nests another wrapper, as in getSubjectInfo_fix.
                        ResRepoWrapper<List<CodeBean>> data = listResRepoWrapper.getData();
                        List<CodeBean> nodesBean = data.getData();
                        if (CommonUtils.isListEmpty(nodesBean)) {
                            loadingDialog.loadingComplete("没有子节点!");
                            return;
                        }
                        ((IconTreeItemHolder2.IconTreeItem) node.getValue()).hasChild = true;
                        for (final CodeBean codeBean : nodesBean) {
                            IconTreeItemHolder2.IconTreeItem iconTreeItem = new IconTreeItemHolder2.IconTreeItem(codeBean.getName(), false, false);
                            final TreeNode treeNode = new TreeNode(iconTreeItem);
                            HPair<String, String> pars = new HPair<>("editions", codeBean.getCode());
                            treeNode.setInformation(pars);
                            treeNode.setClickListener((nodeTemp, value) -> {
                                if (treeNode.getChildren().size() == 0)
                                    getVENodes_2(category, treeNode, codeBean.getCode());
                            });
                            node.addChild(treeNode);
                        }
                        loadingDialog.loadingComplete("加载完成!");
                        tView.expandNode(node);
                    }
                }, throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    /**
     * Second round: the same request with major set. When first clicked, each returned node loads
     * its book by code, passing its own category, its code as the book and the major received
     * here.
     */
    private void getVENodes_2(final String category, final TreeNode node, String major) {
        loadingDialog.loadingStart("正在加载数据...");
        mService.getVENodes("Disk", "App", "getVENodes", category, location, major, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    int reCode = listResRepoWrapper.getReCode();
                    if (reCode != 1) {
                        loadingDialog.loadingError("加载出错!");
                    } else {
                        ResRepoWrapper<List<CodeBean>> data = listResRepoWrapper.getData();
                        List<CodeBean> nodesBean = data.getData();
                        if (CommonUtils.isListEmpty(nodesBean)) {
                            loadingDialog.loadingComplete("没有子节点!");
                            return;
                        }
                        ((IconTreeItemHolder2.IconTreeItem) node.getValue()).hasChild = true;
                        for (final CodeBean codeBean : nodesBean) {
                            IconTreeItemHolder2.IconTreeItem iconTreeItem = new IconTreeItemHolder2.IconTreeItem(codeBean.getName(), false, false);
                            final TreeNode treeNode = new TreeNode(iconTreeItem);
                            HPair<String, String> pars = new HPair<>("stages", codeBean.getCode());
                            treeNode.setInformation(pars);
                            treeNode.setClickListener((nodeTemp, value) -> {
                                // major is this method's parameter captured by the lambda, not the
                                // child's code.
                                if (treeNode.getChildren().size() == 0)
                                    getBookByCode(codeBean.getCategory(), codeBean.getCode(), major, treeNode);
                            });
                            node.addChild(treeNode);
                        }

                        tView.expandNode(node);
                        loadingDialog.loadingComplete("加载完成!");
                    }
                }, throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    /**
     * The file id from the "tag" argument, sent as fileurl.
     */
    private String fid;
    private Resource_Service mService;


    /**
     * 根据book获取单元树形
     */
    public void getBookByCode(String category, String book, String major, final TreeNode node) {
        // Reads the raw response body with org.json rather than a typed wrapper. bookId comes from
        // data.general.id and phase from the first entry of data.properties.phase. Both are stored
        // for this book node before the units are checked, so a book without units still records
        // them.
        loadingDialog.loadingStart("正在加载数据...");
        mService.getBookByCode("Disk", "App", "getBookByCode", category, location, book, major, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        JSONObject repoJson = new JSONObject(repoStr);
                        int reCode = repoJson.optInt("reCode");
                        if (reCode != 1) {
                            loadingDialog.loadingError("加载出错!");
                            return;
                        }
                        JSONObject data = repoJson.optJSONObject("data");
                        JSONObject general = data.optJSONObject("general");
                        JSONObject resourceDescriptor = general.optJSONObject("resourcedescriptor");
                        JSONArray units = resourceDescriptor.optJSONArray("units");
                        bookId = general.optString("id");
                        JSONObject proJsonObject = data.optJSONObject("properties");
                        JSONArray phaseArray = proJsonObject.optJSONArray("phase");
                        phase = phaseArray.optString(0);
                        bookInfo.put(node, new String[]{bookId, phase});
                        if (units.length() == 0) {
                            loadingDialog.loadingComplete("没有子节点!");
                            return;
                        }
                        ((IconTreeItemHolder2.IconTreeItem) node.getValue()).hasChild = true;
                        // The units are flat, so each one gets the key "share_unit1", unlike the
                        // nested keys that recursionNode builds. The unit fields here are read
                        // with capitalised names.
                        for (int i = 0; i < units.length(); i++) {
                            JSONObject unit = units.getJSONObject(i);
                            NetDiskBookBean netDiskBookBean = new NetDiskBookBean();
                            String code = unit.optString("Code");
                            netDiskBookBean.setCode(code);

                            boolean hide = unit.optBoolean("Hide");
                            netDiskBookBean.setHide(hide);

                            String name = unit.optString("Name");
                            netDiskBookBean.setName(name);

                            String pageCode = unit.optString("PageCode");
                            netDiskBookBean.setPageCode(pageCode);

                            String pageCodeEnd = unit.optString("PageCodeEnd");
                            netDiskBookBean.setPageCodeEnd(pageCodeEnd);
                            IconTreeItemHolder2.IconTreeItem iconTreeItem = new IconTreeItemHolder2.IconTreeItem(name, true, false);
                            iconTreeItem.selectTxt = "分享";
                            TreeNode treeNode = new TreeNode(iconTreeItem);
                            HPair<String, String> pars = new HPair<>("share_unit1", netDiskBookBean.getCode());
                            treeNode.setInformation(pars);
                            node.addChild(treeNode);
                        }
                        tView.expandNode(node);
                        loadingDialog.loadingComplete("加载完成!");
                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("数据处理异常!");
                    }
                }, throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }


    /**
     * 保存到资源中心
     */
    public void toResourceCenter(HashMap<String, String> paras) {
        // Sends the assembled parameters. On reCode 1 the dialog shows success and then finishes
        // the host activity; otherwise it shows the server's reMsg.
        loadingDialog.loadingStart("正在分享...");
        mService.toResourceCenter(paras)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(stringResRepoWrapper -> {
                    int reCode = stringResRepoWrapper.getReCode();
                    String reMsg = stringResRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete("分享成功!", () -> getActivity().finish());
                    }
                }, throwable -> {
                    loadingDialog.loadingError("分享出错!");
                });
    }


    /**
     * The resource type code chosen in the menu, set to the first type in onCreate.
     */
    private String resourceType = "";
    /**
     * bookId and phase hold the values from the latest book response. receiveSelectNode overwrites
     * them when a selected node has an entry in bookInfo.
     */
    private String bookId;
    private String phase;
    /**
     * Maps book nodes to {bookId, phase}. Only nodes passed to getBooks or getBookByCode become
     * keys; the unit nodes below them do not.
     */
    private Map<TreeNode, String[]> bookInfo = new HashMap<>();
    /**
     * Only the subject requests are kept here.
     */
    private Subscription subjectSubscription;

    /**
     * With POSTING, this runs on the thread that posts the list. Each selected node's pair becomes
     * one parameter, so two nodes with the same key keep only the later code: two top units that
     * are both "share_unit1" send only the second. If no selected node has a bookInfo entry,
     * bookId and phase stay as last loaded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveSelectNode(List<TreeNode> treeNodes) {
        HashMap<String, String> paras = new HashMap<>();
        for (TreeNode treeNode : treeNodes) {
            HPair<String, String> pars = (HPair<String, String>) treeNode.getInformation();
            paras.put(pars.first, pars.second);
            String[] info = bookInfo.get(treeNode);
            if (info != null) {
                bookId = info[0];
                phase = info[1];
            }
        }
        // The fixed routing and common fields are put after the node pairs, so they override any
        // node key with the same name.
        paras.put("m", "Disk");
        paras.put("c", "App");
        paras.put("a", "toResourceCenter");
        paras.put("feetype", "0");
        paras.put("fileurl", fid);
        paras.put("location", location);
        paras.put("phase", phase);
        paras.put("book", bookId);
        paras.put("resourceType", resourceType);
        paras.put("userId", MyApplication.AccountManager.getCY_UID());
        toResourceCenter(paras);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending subject request so its callback cannot rebuild the tree after the view
        // is gone. Then the views are unbound and the bus registration from onCreate ends.
        if (subjectSubscription != null) subjectSubscription.unsubscribe();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
