/*
 * Builds a lazily loaded selection tree of areas, schools and classes, fetched from mService. When
 * the view is created it loads the area list, adds one city node with its county nodes under root,
 * and then attaches tView to relativeLayout. Clicking a county fetches and adds its schools, and
 * clicking a school fetches and adds its classes. Each request runs on a new thread and delivers
 * its result on the main thread, where the tree and loadingDialog are updated. The fields root,
 * tView, tViewLayoutParams, relativeLayout, loadingDialog and mService are not declared here and
 * are inherited from BaseSelectFrag.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnolia.yxcloud.circle.bean.CircleAreaBean;
import com.ixnolia.yxcloud.circle.bean.CircleClassBean;
import com.ixnolia.yxcloud.circle.bean.CircleSchoolBean;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolSelectFrag extends BaseSelectFrag {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the areas are loaded at startup; schools and classes are fetched later, one node at
        // a time, when a node is clicked.
        getAreaList();
    }

    //由于是树形结构，所以开始的节点是区域，然后点击获取学校
    //获取区域
    private void getAreaList() {
        loadingDialog.loadingStart("正在加载数据...");
        // subscribeOn runs the request on a new thread so it stays off the UI thread, and
        // observeOn brings the callback back to the main thread so it can change views and tree
        // nodes.
        mService.areaList("api", "UserSearch", "areaList")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    CircleAreaBean rootCircleAreaBean = listCircleRepoWrapper.getData();
                    // Any code other than 1 counts as a failure: the server's message is shown and
                    // nothing is added to the tree.
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        // hasChildren is false when the child list is null or empty, and the city
                        // item is then created as having no children.
                        boolean hasChildren = true;
                        List<CircleAreaBean> childrenCircleAreaBean = rootCircleAreaBean.getChildren();
                        if (childrenCircleAreaBean == null || childrenCircleAreaBean.size() <= 0) {
                            hasChildren = false;
                        }
                        TreeNode cityNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(rootCircleAreaBean.getAreaName(), false, hasChildren));
                        // The city node carries the area code, but each county node carries its
                        // id; getSchool casts that information to String, so the id must be a
                        // String at runtime.
                        cityNd.setInformation(rootCircleAreaBean.getAreaCode());
                        cityNd.setType(getSelectedType());
                        root.addChild(cityNd);
                        if (hasChildren) {
                            for (CircleAreaBean circleAreaBean : childrenCircleAreaBean) {
                                TreeNode countyNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(circleAreaBean.getAreaName(), false, false));
                                countyNd.setInformation(circleAreaBean.getId());
                                countyNd.setType(getSelectedType());
                                cityNd.addChild(countyNd);
                                // Schools are fetched only while the county has no children, so
                                // clicking again after a successful load does not add duplicates;
                                // a county whose load returned no schools is fetched again on
                                // every click.
                                countyNd.setClickListener((node, value) -> {
                                    if (node.getChildren().size() == 0) {
                                        getSchool(countyNd);
                                    }
                                });
                            }
                        }
                        // The tree view is attached only after a successful area load, so a failed
                        // load leaves nothing on screen.
                        relativeLayout.addView(tView.getView(), tViewLayoutParams);
                        loadingDialog.loadingComplete(reMsg);
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    //获取学校
    public void getSchool(TreeNode treeNode) {
        loadingDialog.loadingStart("正在加载学校列表...");
        mService.schoolList("api", "UserSearch", "schoolList", (String) treeNode.getInformation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<CircleSchoolBean> circleSchoolList = listCircleRepoWrapper.getData();
                        // With an empty list hasChild is left as it was and the loop adds nothing,
                        // but the node is still expanded below.
                        if (circleSchoolList.size() > 0) {
                            IconTreeItemHolder2.IconTreeItem fatherIconTreeItem = (IconTreeItemHolder2.IconTreeItem) treeNode.getValue();
                            fatherIconTreeItem.hasChild = true;
                        }
                        for (CircleSchoolBean circleSchoolBean : circleSchoolList) {
                            TreeNode schoolNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(circleSchoolBean.getSchoolName(), true, false));
                            schoolNd.setInformation(circleSchoolBean.getId());
                            schoolNd.setTag("userListBySchool");
                            schoolNd.setType(getSelectedType());
                            // This uses the same guard as the county listener: classes are fetched
                            // only while the school node has no children.
                            schoolNd.setClickListener((node, value) -> {
                                if (node.getChildren().size() == 0) {
                                    getClass(schoolNd);
                                }
                            });
                            treeNode.addChild(schoolNd);
                        }
                        loadingDialog.loadingComplete(reMsg);
                        // Expanding after the children are added shows the new nodes without a
                        // second click.
                        tView.expandNode(treeNode);
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    //获取班级
    public void getClass(TreeNode schoolNd) {
        loadingDialog.loadingStart("正在加载班级数据...");
        // The request sends the school id, the current account's CY_UID, the largest int as the
        // text "2147483647", and "1".
        mService.classList("api", "UserSearch", "classList", (String) schoolNd.getInformation(), MyApplication.AccountManager.getCY_UID(), String.valueOf(Integer.MAX_VALUE), "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<CircleClassBean> data = listCircleRepoWrapper.getData();
                        if (data.size() > 0) {
                            IconTreeItemHolder2.IconTreeItem fatherIconTreeItem = (IconTreeItemHolder2.IconTreeItem) schoolNd.getValue();
                            fatherIconTreeItem.hasChild = true;
                        }
                        for (CircleClassBean circleClassBean : data) {
                            // Class nodes get no click listener, so they are leaves and no further
                            // fetch starts from them.
                            TreeNode classNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(circleClassBean.getName(), true, false));
                            classNd.setInformation(circleClassBean.getId());
                            classNd.setTag("userListByClass");
                            classNd.setType(getSelectedType());
                            schoolNd.addChild(classNd);
                        }
                        loadingDialog.loadingComplete(reMsg);
                        tView.expandNode(schoolNd);
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    @Override
    int getSelectedType() {
        // Every node built in this class is stamped with this value through setType.
        return 0;
    }
}
