/*
 * Builds a two-level area tree from the service's area list, then loads department entries under
 * an area only when that area is clicked. onViewCreated starts the area request, and each
 * child-area node's click listener calls getDepartmentList, which adds department leaves and
 * expands that node. Both requests run on a new thread and deliver their results on the main
 * thread, where they change the tree and the loading dialog taken from BaseSelectFrag. Every node
 * created here gets type 1 from getSelectedType.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnolia.yxcloud.circle.bean.CircleAreaBean;
import com.ixnolia.yxcloud.circle.bean.DepartmentBean;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepartmentSelectFrag extends BaseSelectFrag {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tree starts empty and is filled only by this request, so nothing can be selected
        // until it succeeds.
        getAreaList();
    }

    private void getAreaList() {
        loadingDialog.loadingStart("正在加载数据...");
        // subscribeOn moves the network call off the UI thread, and observeOn brings the result
        // back to the main thread, because the callback touches views and the dialog.
        mService.areaList("api", "UserSearch", "areaList")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {

                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    CircleAreaBean rootCircleAreaBean = listCircleRepoWrapper.getData();
                    // A reCode other than 1 counts as a server-side failure; reMsg is shown and no
                    // nodes or views are added.
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<CircleAreaBean> childrenCircleAreaBean = rootCircleAreaBean.getChildren();
                        // Null and an empty list are treated the same, so a root with no children
                        // becomes a single node with no expand indicator.
                        boolean hasChildren = childrenCircleAreaBean != null && childrenCircleAreaBean.size() > 0;
                        TreeNode cityNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(rootCircleAreaBean.getAreaName(), false, hasChildren));
                        // The root node stores the area code, while its children store the area
                        // id, which is the value later sent to the department request.
                        cityNd.setInformation(rootCircleAreaBean.getAreaCode());
                        cityNd.setType(getSelectedType());
                        root.addChild(cityNd);
                        if (hasChildren) {
                            for (CircleAreaBean circleAreaBean : childrenCircleAreaBean) {
                                TreeNode countyNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(circleAreaBean.getAreaName(), false, false));
                                countyNd.setInformation(circleAreaBean.getId());
                                countyNd.setType(getSelectedType());
                                cityNd.addChild(countyNd);
                                countyNd.setClickListener((node3, value) -> {
                                    // Departments are fetched only while the node has no children,
                                    // so a second click after a non-empty load does not fetch
                                    // again; if the server returned no departments, each click
                                    // requests again.
                                    if (node3.getChildren().size() == 0) {
                                        getDepartmentList(countyNd);
                                    }
                                });
                            }
                        }
                        // The tree view is attached to the layout only once the area list has
                        // loaded successfully.
                        relativeLayout.addView(tView.getView(), tViewLayoutParams);
                        loadingDialog.loadingComplete(reMsg);
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    public void getDepartmentList(TreeNode treeNode) {
        loadingDialog.loadingStart("正在加载单位列表...");
        // The node's information is cast to String and sent as the area key for the department
        // query.
        mService.departmentList("api", "UserSearch", "departmentList", (String) treeNode.getInformation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listCircleRepoWrapper -> {
                    int reCode = listCircleRepoWrapper.getReCode();
                    String reMsg = listCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<DepartmentBean> data = listCircleRepoWrapper.getData();
                        // Marks the clicked area as having children so its item can show as
                        // expandable once department nodes exist.
                        if (data.size() > 0) {
                            IconTreeItemHolder2.IconTreeItem fatherIconTreeItem = (IconTreeItemHolder2.IconTreeItem) treeNode.getValue();
                            fatherIconTreeItem.hasChild = true;
                        }
                        for (DepartmentBean departmentBean : data) {

                            TreeNode departmentNd = new TreeNode(new IconTreeItemHolder2.IconTreeItem(departmentBean.getEduorgName(), true, false));
                            departmentNd.setInformation(departmentBean.getId());
                            // Every department leaf is tagged with this string, which marks it as
                            // a department entry for code that reads the tag.
                            departmentNd.setTag("userListByDepartment");
                            departmentNd.setType(getSelectedType());
                            treeNode.addChild(departmentNd);
                        }
                        loadingDialog.loadingComplete(reMsg);
                        // Expanding after the nodes are added makes the new departments visible
                        // right away.
                        tView.expandNode(treeNode);
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }


    @Override
    int getSelectedType() {
        // The same value is applied to every node built in this class.
        return 1;
    }
}
