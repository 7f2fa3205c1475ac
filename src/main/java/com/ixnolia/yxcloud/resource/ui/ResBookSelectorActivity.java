/*
 * Loads a textbook's directory tree from the resource service, shows it as an expandable tree and
 * returns the user's selection to the caller. onCreate reads the book identifier from the "tag"
 * extra and prepares an empty tree view; if the identifier is non-empty, it calls
 * getDirectoryTree. That method parses the JSON reply into BookTreeBean objects, turns them
 * recursively into TreeNodes that each carry their bean, and attaches the tree view. A List of
 * TreeNodes posted on EventBus is handled by receiveSelectNode, which returns the beans under the
 * "tag" extra with code 211 and finishes the activity. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;
import com.ixnolia.yxcloud.resource.bean.BookTreeBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResBookSelectorActivity extends YuXiCloudActivity {
    /**
     * This replaces the framework's RESULT_OK (-1) with 211, so callers must compare the result
     * code against this field.
     */
    public static int RESULT_OK = 211;  //0x000000d3
    private AndroidTreeView tView;
    private Resource_Service mService;
    private LoadingDialog loadingDialog;

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.rl_tree_container)
    RelativeLayout rlTreeContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(this);

        // The caller must supply a Tag under "tag" whose obj is a String; a missing extra makes
        // tag null and the next line fails.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        String book = (String) tag.getObj();

        tvToolbarTitle.setText("选择教材目录");
        TreeNode root = TreeNode.root();
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder2.class);

        mService = Resource_Manager.getInstance().getService();

        // For an empty identifier, no request is made and the tree view is never attached, so the
        // screen stays blank.
        if (!TextUtils.isEmpty(book)) {
            getDirectoryTree(root, book);
        }
    }


    /**
     * EventBus matches events by runtime class, not by generic type, so any posted List reaches
     * this method; with POSTING, it runs on the thread that posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveSelectNode(List<TreeNode> treeNodes) {
        ArrayList<BookTreeBean> selectNodeData = getSelectNodeData(treeNodes);
        Intent intent = new Intent();
        intent.putExtra("tag", selectNodeData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @NonNull
    private ArrayList<BookTreeBean> getSelectNodeData(List<TreeNode> treeNodes) {
        ArrayList<BookTreeBean> selectedTreeList = new ArrayList<>();
        for (TreeNode treeNode : treeNodes) {
            // The cast relies on recursionNode having set a BookTreeBean as each node's
            // information.
            BookTreeBean bookTreeBean = (BookTreeBean) treeNode.getInformation();
            selectedTreeList.add(bookTreeBean);
        }
        return selectedTreeList;
    }

    /**
     * Builds the tree depth-first: each node gets all its children before it is attached to its
     * parent. For example, bean A with leaf children B and C becomes a node A built with (true,
     * true) that holds two leaf nodes built with (true, false); A is then added to the given
     * parent.
     */
    private void recursionNode(TreeNode node, BookTreeBean bookTreeBean) {
        TreeNode treeNode;
        List<BookTreeBean> children = bookTreeBean.getChildren();
        if (children != null && children.size() > 0) {
            treeNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(bookTreeBean.getName(), true, true));

            for (BookTreeBean bookChildTreeBean : children) {
                recursionNode(treeNode, bookChildTreeBean);
            }
        } else {
            treeNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(bookTreeBean.getName(), true, false));
        }
        treeNode.setInformation(bookTreeBean);
        node.addChild(treeNode);
    }

    public void getDirectoryTree(TreeNode root, String book) {
        loadingDialog.loadingStart("加载目录结构...");
        Observable<ResponseBody> directoryTreeObser = mService.directoryTree("Search", "LearnResource", "directoryTree", book);
        // The request runs on a new thread and the result is delivered on the main thread, so the
        // view changes in this lambda happen on the UI thread.
        directoryTreeObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(repo -> {
                    try {
                        String repo_str = repo.string();
                        JSONObject repoJson = new JSONObject(repo_str);
                        // optInt returns 0 when reCode is absent, which sends the reply to the
                        // error branch; there, reMsg is empty if it is also absent.
                        int reCode = repoJson.optInt("reCode");
                        String reMsg = repoJson.optString("reMsg");
                        if (reCode == 1) {
                            JSONArray directoryTree = repoJson.optJSONArray("directoryTree");

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<BookTreeBean>>() {
                            }.getType();
                            List<BookTreeBean> bookTreeBeen = gson.fromJson(directoryTree.toString(), type);

                            // An empty tree shows an error and leaves the tree view unattached.
                            if (bookTreeBeen == null || bookTreeBeen.size() == 0) {
                                loadingDialog.loadingError("目录为空!");
                                return;
                            }
                            loadingDialog.closeImmediately();

                            for (BookTreeBean bookTreeBean : bookTreeBeen) {
                                recursionNode(root, bookTreeBean);
                            }
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            // The tree view is attached only after every root bean has been
                            // converted.
                            rlTreeContainer.addView(tView.getView(), layoutParams);
                        }else{
                            loadingDialog.loadingError(reMsg);
                        }

                    } catch (IOException e) {
                        // These exceptions are caught inside the success lambda, so they never
                        // reach the error handler passed to subscribe.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> loadingDialog.loadingError("数据处理异常,请重试!"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here pairs with the register call in onCreate, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
