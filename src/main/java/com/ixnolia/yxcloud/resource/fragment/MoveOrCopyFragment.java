/*
 * Lets the user pick a destination folder on the network disk for files and folders already
 * selected, then moves or copies them there. onCreate unpacks a HandlerBean from the "tag"
 * argument into a slash-joined path for display and two comma-joined ID lists, one for files and
 * one for folders. The view pages through the current folder with Resource_Service, keeping only
 * directories. Tapping a folder opens a new CommResourceActivity level with the same HandlerBean
 * pointed at that folder. The confirm button sends both ID lists with the current dirId; on
 * success, EventBus events are posted that finish subscribed screens and refresh NetDiskFrag.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.HandlerBean;
import com.ixnolia.yxcloud.resource.bean.NetDiskFileBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.ixnolia.yxcloud.resource.ui.ModifyDirDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements XRecyclerView.LoadingListener so pull-to-refresh calls onRefresh and scrolling to the
 * end calls onLoadMore.
 */
public class MoveOrCopyFragment extends Fragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.xRecycler)
    XRecyclerView xRecycler;
    @BindView(R.id.tv_new_dir)
    TextView tvNewDir;
    @BindView(R.id.tv_move_here)
    TextView tvMoveHere;
    @BindView(R.id.tv_dir)
    TextView tvDir;

    private SelAdapter selAdapter;
    /**
     * Directory entries of the current folder, gathered across pages; cleared by onRefresh,
     * appended by each response, and read by SelAdapter.
     */
    private List<NetDiskFileBean> netDiskFileBeanList = new ArrayList<>();
    /**
     * One-based page number sent as "page"; onRefresh resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int pageNo = 1;
    /**
     * ID of the folder this screen shows; it is the parent for listing and for new folders, and
     * the "directory" target for move or copy.
     */
    private String dirId;


    private Resource_Service mService;

    /**
     * Comma-joined IDs of selected entries whose fIds value is false, sent as "filepath"; e.g.
     * keys "a" and "b" give "a,b" in key-set order.
     */
    private StringBuilder fileIdStrBu = new StringBuilder();
    /**
     * Comma-joined IDs of selected folders, excluding the current dirId, sent as "dirpath".
     */
    private StringBuilder dirIdStrBu = new StringBuilder();
    /**
     * Path segments joined by "/", shown in tvDir; e.g. paths ["root", "docs"] give "root/docs".
     */
    private StringBuilder pathStrBu = new StringBuilder();

    /**
     * Last path segment, used as the toolbar title; stays null when paths is empty.
     */
    private String title;

    Unbinder unbinder;
    private LoadingDialog loadingDialog;

    /**
     * State handed from level to level; the item click handler changes it before launching the
     * next screen.
     */
    private HandlerBean handlerBean;

    /**
     * Key set on the Tag passed to the next CommResourceActivity level.
     */
    public static final int TAG_KEY = 71524035;

    public static final int ACTION_MOVE = 0;
    public static final int ACTION_COPY = 1;

    /**
     * Either ACTION_MOVE or ACTION_COPY; any other value leaves the confirm label unset and makes
     * the confirm click send nothing.
     */
    private int action;

    /**
     * Selected IDs mapped to true for folders and false for files; its size is the count shown on
     * the confirm button.
     */
    private Map<String, Boolean> fIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a "tag" argument holding a Tag whose obj is a HandlerBean, or this throws.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        handlerBean = (HandlerBean) tag.getObj();
        List<String> paths = handlerBean.getPaths();

        dirId = handlerBean.getDirId();

        action = handlerBean.getAction();

        // Appends each segment and puts "/" only before the next one, so no trailing slash; the
        // last segment also becomes the title.
        for (int i = 0; i < paths.size(); i++) {
            pathStrBu.append(paths.get(i));
            if (i == paths.size() - 1) {
                title = paths.get(i);
            } else {
                pathStrBu.append("/");
            }
        }

        fIds = handlerBean.getfIds();


        // dirId must be non-null here, since equals is called on it; a selected folder equal to
        // the destination is left out of dirpath.
        Set<String> keySet = fIds.keySet();
        for (String key : keySet) {
            if (fIds.get(key)) {//说明是文件夹
                if (!dirId.equals(key)) {
                    dirIdStrBu.append(key).append(",");
                }
            } else {
                fileIdStrBu.append(key).append(",");
            }
        }
        // Removes the trailing comma from the loop, e.g. "a,b," becomes "a,b"; an empty builder is
        // left as is.
        int fileIdLength = fileIdStrBu.length();
        if (fileIdLength > 0) {
            fileIdStrBu.delete(fileIdLength - 1, fileIdLength);
        }

        int dirIdLength = dirIdStrBu.length();
        if (dirIdLength > 0) {
            dirIdStrBu.delete(dirIdLength - 1, dirIdLength);
        }

        mService = Resource_Manager.getInstance().getService();
        // Registered in onCreate and unregistered in onDestroy so receiveMessage hears posts for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the ButterKnife binding is released in onDestroyView.
        View rootView = View.inflate(getActivity(), R.layout.frag_sel_directory, null);
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(title);
        CommonUtils.configXRecyclerViewStyle(xRecycler);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        xRecycler.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecycler.setLayoutManager(linearLayoutManager);
        xRecycler.setLoadingListener(this);
        selAdapter = new SelAdapter();
        xRecycler.setAdapter(selAdapter);
        // Starts a refresh, which loads the first page through onRefresh.
        xRecycler.refresh();

        tvDir.setText("选择目标文件夹(已选:" + pathStrBu.toString() + ")");

        // The count is fIds.size(), so it still includes a selected folder equal to dirId even
        // though that one is not sent.
        switch (action) {
            case ACTION_MOVE:
                tvMoveHere.setText("移动到这(" + fIds.size() + ")");
                break;
            case ACTION_COPY:
                tvMoveHere.setText("复制到这(" + fIds.size() + ")");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null, which the network callbacks check before
        // touching xRecycler.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Clears and redraws before the request so old rows are not shown while page 1 loads.
        netDiskFileBeanList.clear();
        selAdapter.notifyDataSetChanged();
        networkDiskList();

    }

    @Override
    public void onLoadMore() {
        // Advances the page first, so the request asks for the next page of the same dirId.
        pageNo++;
        networkDiskList();
    }

    class SelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dir)
        ImageView ivDir;
        @BindView(R.id.tv_dir_name)
        TextView tvDirName;

        SelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class SelAdapter extends RecyclerView.Adapter<SelViewHolder> {
        @Override
        public SelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getActivity(), R.layout.item_sel_directory, null);
            SelViewHolder selViewHolder = new SelViewHolder(itemView);
            return selViewHolder;
        }

        @Override
        public void onBindViewHolder(SelViewHolder holder, int position) {
            final NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(position);
            holder.tvDirName.setText(netDiskFileBean.getName());
            // Changes the shared handlerBean in place: the tapped folder becomes dirId, its name
            // is appended to paths, and this screen's dirId becomes originPath, which the new
            // screen's isOriginPath compares against.
            holder.itemView.setOnClickListener(v -> {
                Tag tag = new Tag();
                handlerBean.setDirId(netDiskFileBean.getFid());
                handlerBean.getPaths().add(netDiskFileBean.getName());
                handlerBean.setOriginPath(dirId);
                tag.setObj(handlerBean);
                tag.setKey(TAG_KEY);
                CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
            });
        }

        @Override
        public int getItemCount() {
            return netDiskFileBeanList.size();
        }
    }

    public void networkDiskList() {
        // The "m", "c" and "a" entries pick the server route; "type" is "all", so files arrive too
        // and are filtered out below.
        HashMap<String, String> pars = new HashMap<>();
        pars.put("m", "Disk");
        pars.put("c", "App");
        pars.put("a", "networkDiskList");
        pars.put("dirId", dirId);
        pars.put("page", String.valueOf(pageNo));
        pars.put("type", "all");
        pars.put("userId", MyApplication.AccountManager.getCY_UID());

        // The request runs on a new thread and results are handled on the main thread, where views
        // may be touched.
        mService.networkDiskList(pars)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netDiskFileBeanResRepoWrapper -> {
                    // A null xRecycler means the view was destroyed before the response, so the
                    // result is dropped.
                    if (xRecycler != null) {
                        // Both completion calls are made so the spinner stops whether this was a
                        // refresh or a load-more.
                        xRecycler.loadMoreComplete();
                        xRecycler.refreshComplete();
                        int reCode = netDiskFileBeanResRepoWrapper.getReCode();
                        // Only reCode 1 counts as success; anything else shows an error toast and
                        // adds nothing.
                        if (reCode != 1) {
                            CommonUtils.showShortToast(getActivity(), "获取网盘列表出错!");
                        } else {
                            List<NetDiskFileBean> data = netDiskFileBeanResRepoWrapper.getData();
                            // An empty page marks the list as ended, which stops further load-more
                            // calls.
                            if (CommonUtils.isListEmpty(data))
                                xRecycler.setNoMore(true);
                            else {
                                // Only directories are kept, so a page holding only files adds no
                                // rows but does not end paging.
                                for (NetDiskFileBean netDiskFileBean : data) {
                                    boolean isDir = netDiskFileBean.isIsdir();
                                    if (isDir) {
                                        netDiskFileBeanList.add(netDiskFileBean);
                                    }
                                }
                                selAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, throwable -> {
                    if (xRecycler != null) {
                        xRecycler.loadMoreComplete();
                        xRecycler.refreshComplete();
                        CommonUtils.showShortToast(getActivity(), "获取网盘列表出错!");
                    }
                });
    }

    @OnClick({R.id.tv_new_dir, R.id.tv_move_here})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_move_here:

                // filepath or dirpath is an empty string when nothing of that kind was selected.
                HashMap<String, String> parsMap = new HashMap<>();

                parsMap.put("m", "Disk");
                parsMap.put("c", "App");
                parsMap.put("userId", MyApplication.AccountManager.getCY_UID());
                parsMap.put("directory", dirId);
                parsMap.put("filepath", fileIdStrBu.toString());
                parsMap.put("dirpath", dirIdStrBu.toString());
                // The "a" value chosen here is what tells the server to move or to copy.
                switch (action) {
                    case ACTION_MOVE:
                        parsMap.put("a", "directoryOrFeilMove");
                        moveFile(parsMap);
                        break;
                    case ACTION_COPY:
                        parsMap.put("a", "directoryOrFeilCopy");
                        copyFile(parsMap);
                        break;
                }
                break;
            case R.id.tv_new_dir:
                // The dialog is subclassed inline so its confirm sends the typed name to
                // newDirectory.
                new ModifyDirDialog(getActivity()) {
                    @Override
                    protected void onConfirm(String inputText) {
                        newDirectory(inputText);
                    }
                }.setPrimaryTitle("新建文件夹").setDefaultHint("新建文件夹").show();
                break;
        }
    }

    private void copyFile(HashMap<String, String> parsMap) {
        // When the current folder equals originPath, only a toast is shown and no request is sent.
        if (isOriginPath()) {
            CommonUtils.showShortToast(getActivity(), "需要复制的文件或者文件夹已经存在当前目录中!");
        } else {
            loadingDialog.loadingStart("正在复制文件...");
            // Both copy and move go through directoryOrFileMove; the "a" parameter set in
            // onViewClicked decides which operation the server runs.
            mService.directoryOrFileMove(parsMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(responseBody -> {
                        try {
                            String repoStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(repoStr);
                            // optInt returns 0 when "reCode" is missing, so a missing code counts
                            // as failure.
                            if (jsonObject.optInt("reCode") != 1) {
                                loadingDialog.loadingError("复制文件失败!");
                            } else {
                                // The events are posted only after the dialog's completion
                                // callback runs: the activity for receiveMessage, then a refresh
                                // Tag keyed NetDiskFrag.TAG_REFRESH.
                                loadingDialog.loadingComplete("复制文件成功!", () -> {
                                    EventBus.getDefault().post(getActivity());
                                    Tag tag = new Tag();
                                    tag.setKey(NetDiskFrag.TAG_REFRESH);
                                    EventBus.getDefault().post(tag);
                                });
                            }
                        } catch (IOException | JSONException e) {
                            loadingDialog.loadingError("复制文件出错!");
                            e.printStackTrace();
                        }
                    }, throwable -> loadingDialog.loadingError("复制文件出错!"));

        }
    }

    private void moveFile(HashMap<String, String> parsMap) {
        // Same guard as copyFile: no request while the current folder equals originPath.
        if (isOriginPath()) {
            CommonUtils.showShortToast(getActivity(), "需要移动的文件或者文件夹已经存在当前目录中!");
        } else {
            loadingDialog.loadingStart("正在移动文件...");
            mService.directoryOrFileMove(parsMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(responseBody -> {
                        try {
                            String repoStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(repoStr);
                            // Success again needs reCode 1, with 0 used when the field is absent.
                            if (jsonObject.optInt("reCode") != 1) {
                                loadingDialog.loadingError("移动文件失败!");
                            } else {
                                loadingDialog.loadingComplete("移动文件成功!", () -> {

                                    // Each posted activity reaches receiveMessage in every
                                    // registered instance, which finishes that instance's own
                                    // activity.
                                    EventBus.getDefault().post(getActivity());
                                    EventBus.getDefault().post(getActivity());

                                    Tag tag = new Tag();
                                    tag.setKey(NetDiskFrag.TAG_REFRESH);
                                    EventBus.getDefault().post(tag);

                                });
                            }
                        } catch (IOException | JSONException e) {
                            loadingDialog.loadingError("移动文件出错!");
                            e.printStackTrace();
                        }
                    }, throwable -> loadingDialog.loadingError("移动文件出错!"));
        }
    }

    /**
     * True only when the current folder equals the originPath stored in handlerBean; a null
     * originPath gives false.
     */
    private boolean isOriginPath() {
        String originPath = handlerBean.getOriginPath();
        return dirId.equals(originPath);
    }

    public void newDirectory(String name) {
        loadingDialog.loadingStart("正在创建文件夹...");
        // Positional arguments are route module, controller, action, folder name, parent dirId and
        // user ID.
        mService.newDirectory("Disk", "App", "newDirectory", name, dirId, MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        JSONObject jsonObject = new JSONObject(repoStr);
                        // Failure is detected by a "<" in reMsg rather than by reCode; a missing
                        // reMsg reads as "" and counts as success.
                        if (jsonObject.optString("reMsg").contains("<")) {
                            loadingDialog.loadingError("创建文件夹失败!");
                        } else {
                            loadingDialog.loadingComplete("创建文件夹成功!");
                            // Reloads from page 1 so the new folder appears, unless the view is
                            // already gone.
                            if (xRecycler != null) {
                                xRecycler.refresh();
                            }
                        }
                    } catch (IOException e) {
                        loadingDialog.loadingError("创建文件夹失败!");
                    } catch (JSONException e) {
                        loadingDialog.loadingError("创建文件夹失败!");
                    }
                }, throwable -> loadingDialog.loadingError("创建文件夹失败!"));
    }

    /**
     * 处理Activity里面传出来的消息
     *
     * @param commResourceActivity
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(CommResourceActivity commResourceActivity) {
        // 接收到消息
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events are delivered after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
