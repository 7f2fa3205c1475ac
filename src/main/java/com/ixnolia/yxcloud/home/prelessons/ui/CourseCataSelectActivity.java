/*
 * Lets the user pick a textbook catalogue entry for a course, loading the catalogue one level at a
 * time from the lesson service. onCreate reads the course id from the Tag extra, sets up the tree
 * view, and requests the top level with an empty code. Each loaded folder node fetches its own
 * children through getBookColumns when first tapped. Tapping a leaf posts its bean on the default
 * EventBus, which this activity subscribes to from onCreate until onDestroy. receiveMessage then
 * returns the bean with RESULT_CODE and finishes.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.mobile_study.adapter.IconTreeItemHolder;
import com.ixnolia.yxcloud.home.prelessons.bean.BookColumsBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 创建备课--教材选择描述
 */
public class CourseCataSelectActivity extends YuXiCloudActivity {

    @BindView(R.id.rl_tree_container)
    RelativeLayout rlTreeContainer;

    private AndroidTreeView tView;
    private LoadingDialog loadingDialog;
    private PreLesson_Service service;

    /**
     * Result code sent back with the chosen BookColumsBean under the "tag" extra.
     */
    public static final int RESULT_CODE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_cata_select);
        ButterKnife.bind(this);
        // Registration must happen before any leaf can be tapped, or the posted bean would reach
        // no subscriber and the activity would never finish.
        EventBus.getDefault().register(this);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        // Tag.getObj() must hold a String. The value is kept in the courseId field and sent with
        // every level request.
        courseId = (String) tag.getObj();

        // 第一次从网络获取
        TreeNode root = TreeNode.root();
        tView = new AndroidTreeView(this, root);

        // 设置树节点属性
        tView.setDefaultAnimation(true);
        tView.setUse2dScroll(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);

        loadingDialog = new LoadingDialog(this);

        service = PreLesson_Manager.getInstance().getService();

        // An empty code asks the service for the top level of the catalogue, which is attached
        // under the invisible root.
        getBookColumns(root, courseId, "");
    }


    /**
     * Fetches the children of the catalogue entry identified by code and appends one TreeNode per
     * returned bean under node, each with its own click listener, then expands node. On a request
     * error or a non-zero response code, node is left unchanged and the loading dialog shows the
     * error.
     */
    public void getBookColumns(final TreeNode node, final String courseId, final String code) {

        loadingDialog.loadingStart("加载目录...");

        Observable<ComRepoWrapper<List<BookColumsBean>>> bookColumnsObservable = service.getBookColumns("mobilelesson.service", "getBookColumns", courseId, code);

        new CommonSubscriber<ComRepoWrapper<List<BookColumsBean>>>(bookColumnsObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<BookColumsBean>> listComRepoWrapper) {

                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                // The wrapper's code must be 0 for success; otherwise the server's msg is shown
                // and nothing is added.
                if (code != 0) {
                    loadingDialog.loadingError(msg);
                } else {

                    List<BookColumsBean> bookColumsBeen = listComRepoWrapper.getData();
                    for (final BookColumsBean bookColumsBean : bookColumsBeen) {

                        IconTreeItemHolder.IconTreeItem iconTreeItem
                                = null;
                        if (bookColumsBean.isLeaf()) {
                            iconTreeItem = new IconTreeItemHolder.IconTreeItem(R.mipmap.ic_auxiliary, bookColumsBean.getName(), false);
                        } else {
                            iconTreeItem = new IconTreeItemHolder.IconTreeItem(R.mipmap.ic_folder, bookColumsBean.getName(), true);
                        }
                        final TreeNode treeNode = new TreeNode(iconTreeItem);
                        node.addChild(treeNode);

                        // 叶子节点 点击事件 -> 仅限于显示有详细内容的目录,无下级目录
                        treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(TreeNode node, Object value) {
                                // Acts only while the node has no children, so a folder is fetched
                                // once and later taps just toggle it. A folder whose request
                                // returned an empty list is fetched again on every tap.
                                if (treeNode.getChildren().size() == 0) {
                                    if (bookColumsBean.isLeaf()) {
                                        // The bean travels through EventBus rather than finishing
                                        // here; receiveMessage builds the result.
                                        EventBus.getDefault().post(bookColumsBean);
                                    } else {
                                        getBookColumns(treeNode, courseId, bookColumsBean.getCode());
                                    }
                                }
                            }
                        });
                    }

                    // Only the first successful load attaches the tree view; later loads add nodes
                    // to the tree already on screen.
                    if (rlTreeContainer.getChildCount() == 0) {
                        rlTreeContainer.addView(tView.getView());
                    }

                    loadingDialog.loadingComplete("目录加载成功!");
                    // 展开目录节点
                    tView.expandNode(node);
                }
            }
        }.execute();
    }

    private String courseId;

    /**
     * POSTING runs this on the thread that called post, here the tap handler, so the result is set
     * right after the leaf tap.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(BookColumsBean bookColumsBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", bookColumsBean);
        intent.putExtras(bundle);
        setResult(RESULT_CODE, intent);
        this.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the default bus's reference to this activity so later posts no
        // longer reach it.
        EventBus.getDefault().unregister(this);
    }

}
