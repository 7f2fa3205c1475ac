/*
 * Shows one folder of the user's network disk as a paged list and runs the disk operations on it:
 * browse, filter by type, create folders, upload, download, open, rename, move, copy and delete.
 * The Tag in the fragment arguments supplies the title, the folder id dirId (empty for the root
 * list) and topDirId. onViewCreated builds the toolbar, filter dialog, bottom bars and adapter,
 * then loads the capacity and triggers a refresh, and networkDiskList appends each fetched page to
 * netDiskFileBeanList. That list is the state shared by the adapter, by single-item actions
 * through currentClickItemIndex and by batch actions through selectedPositions, which exists only
 * after the first switch into edit mode. Server calls go through Resource_Service on a new thread
 * with results handled on the main thread, and uploads and downloads are handed to OkUpload and
 * OkDownload, whose unfinished tasks the red badge counts.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.upload.UploadTask;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.downloader.DownloadProgressEmitter;
import com.ixnolia.yxcloud.common.downloader.UploadProgressEmitter;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.uploader.MultiUploaderUiManager;
import com.ixnolia.yxcloud.common.uploader.UploadFileType;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.TopFloatLabel;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.Listener.WoneUploadListener;
import com.ixnolia.yxcloud.resource.bean.HandlerBean;
import com.ixnolia.yxcloud.resource.bean.NetDiskFileBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.ixnolia.yxcloud.resource.ui.BottomFileHandlerView;
import com.ixnolia.yxcloud.resource.ui.BottomUpHandlerDialog;
import com.ixnolia.yxcloud.resource.ui.EditSwitcherView;
import com.ixnolia.yxcloud.resource.ui.ModifyDirDialog;
import com.ixnolia.yxcloud.resource.ui.TopDownFilterDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The three interfaces route the header switcher buttons, the list's pull-to-refresh and
 * load-more, and the edit-mode bottom bar's batch buttons back into this fragment.
 */
public class NetDiskFrag extends Fragment implements EditSwitcherView.SwitcherListener,
        XRecyclerView.LoadingListener, BottomFileHandlerView.HandlerCallBack {

    /**
     * Stored through extra3 to mark an OkGo task as a download or an upload. The same two values
     * are also passed as the HandlerBean action, with DOWNLOAD (0) sent for move and UPLOAD (1)
     * sent for copy.
     */
    public static final int DOWNLOAD = 0;
    public static final int UPLOAD = 1;

    /**
     * Key set on the Tag sent to CommResourceActivity when a folder item is clicked. TAG_REFRESH
     * is the key receiveMessage(Tag) checks before reloading the list.
     */
    public static final int TAG_KEY = 36391372;
    public static final int TAG_REFRESH = 36391373;

    @BindView(R.id.edit_switcher)
    EditSwitcherView editSwitcher;

    /**
     * Set in onCreateView and released in onDestroyView, which also clears the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;

    @BindView(R.id.rv_comment)
    XRecyclerView rvComment;

    /**
     * Taken from the Resource_Manager singleton in onCreate. Every disk request except upload and
     * download goes through it.
     */
    private Resource_Service mService;

    private LoadingDialog loadingDialog;

    private TopDownFilterDialog topDownFilterDialog;

    /**
     * Banner shown headerHeight below the top of the screen to confirm that an upload or download
     * task was queued.
     */
    private TopFloatLabel topFloatLabel;

    private String title;

    /**
     * Folder id read from the Tag's attach object. When it is empty, the fragment is showing the
     * root list: the type filter stays visible, list requests omit dirId, and uploads take their
     * target folder from the loaded items.
     */
    private String dirId;

    /**
     * Read from the Tag's value. If it is still empty, networkDiskList fills it from the first
     * loaded item's parent folder. It is passed on to subfolder screens and to move or copy as the
     * HandlerBean dir id.
     */
    private String topDirId;

    @BindView(R.id.rl_bottom_container)
    RelativeLayout rlBottomContainer;

    /**
     * Normal-mode bottom bar holding the capacity text, the progress bar and the red task badge.
     * Tapping it opens the transfer list screen. It swaps places with bottomFileHandlerView in
     * rlBottomContainer.
     */
    private View bottomStatusI;

    private BottomFileHandlerView bottomFileHandlerView;

    /**
     * One set of match-width, wrap-height params, shared by whichever bottom bar is attached.
     */
    private RelativeLayout.LayoutParams rlayoutParams;

    private int headerHeight;

    /**
     * One-based page number. onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private NetDiskAdapter netDiskAdapter;
    /**
     * Adapter position of the item whose arrow was tapped last. Rename, single delete, single move
     * or copy, download and the fifth dialog action all read the item at this index.
     */
    private int currentClickItemIndex = 0;
    /**
     * Accumulates every page loaded since the last refresh. Adapter positions index straight into
     * it, and so do selectedPositions and currentClickItemIndex.
     */
    private List<NetDiskFileBean> netDiskFileBeanList = new ArrayList<>();

    private SimpleDateFormat simpleDateFormat;

    /**
     * Current filter value, starting at TYPES[0] and replaced when the user picks a filter. It is
     * sent as the "type" parameter on every list request.
     */
    private String type = TopDownFilterDialog.TYPES[0];

    /**
     * Null until edit mode is first entered; a new empty list is made on each entry. It holds
     * adapter positions as Integer objects in tap order.
     */
    private List<Integer> selectedPositions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroyView, so both receiveMessage overloads are
        // active from creation until the view is torn down.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        // Requires arguments that carry a Serializable under "tag". Without them, getArguments
        // returns null and the next call throws.
        Tag tag = (Tag) arguments.getSerializable("tag");

        title = (String) (tag.getObj());

        dirId = (String) tag.getAttachObject();

        topDirId = tag.getValue();

        mService = Resource_Manager.getInstance().getService();

        // getDimension returns pixels as a float, and the cast drops the fraction.
        headerHeight = (int) getActivity().getResources().getDimension(R.dimen.header_height);

        topFloatLabel = new TopFloatLabel(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied against the
        // container.
        View rootView = View.inflate(getActivity(), R.layout.frag_net_disk, null);

        unbinder = ButterKnife.bind(this, rootView);

        // Used only to format item creation dates in onBindViewHolder.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingDialog = new LoadingDialog(getActivity());

        tvToolbarTitle.setText(title);

        // Initial filter label; the filter listener replaces it with the chosen entry's label.
        tvToolbarRight.setText("全部");
        tvToolbarRight.setVisibility(View.VISIBLE);

        imgToolbarRight.setImageResource(R.mipmap.ic_down_arrow_white);
        imgToolbarRight.setVisibility(View.VISIBLE);

        topDownFilterDialog = new TopDownFilterDialog(getActivity());

        // The arrow turns 0 to 180 degrees when the filter opens and 180 to 360 when it closes.
        // With fill-after set, it stays upside down while the dialog is showing.
        topDownFilterDialog.setOnShowListener(dialog -> {
            imgToolbarRight.startAnimation(createRotateAnimation(0, 180));
        });

        topDownFilterDialog.setOnDismissListener(dialog -> {
            imgToolbarRight.startAnimation(createRotateAnimation(180, 360));
        });

        tvToolbarRight.setOnClickListener((v) -> topDownFilterDialog.show());
        imgToolbarRight.setOnClickListener((v) -> topDownFilterDialog.show());

        // Inside a subfolder the filter controls are hidden, so type stays at TYPES[0] for that
        // screen.
        if (!TextUtils.isEmpty(dirId)) {

            imgToolbarRight.setVisibility(View.GONE);
            tvToolbarRight.setVisibility(View.GONE);

        }

        // index selects both the label pair from datas and the matching TYPES entry. The
        // new-folder button is shown only for index 0; the calling refresh reaches onRefresh
        // through the loading listener and reloads from page 1 with the new type.
        topDownFilterDialog.addListener((index, datas) -> {
            tvToolbarRight.setText(datas.get(index).first);
            type = TopDownFilterDialog.TYPES[index];
            switch (index) {
                case 0:
                    editSwitcher.getNormalViewHolder().tvNewDir.setVisibility(View.VISIBLE);
                    break;
                default:
                    // 非全部情况下不允许新建文件夹
                    editSwitcher.getNormalViewHolder().tvNewDir.setVisibility(View.GONE);
            }
            rvComment.refresh();
        });

        rlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        editSwitcher.addSwitcherListener(this);

        // Tapping the status bar opens the transfer list screen by sending a Tag keyed with
        // TransferListFrag.TAG_KEY.
        bottomStatusI = View.inflate(getActivity(), R.layout.view_disk_bottom_status_i, null);

        bottomStatusI.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(TransferListFrag.TAG_KEY);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });

        // Created now but attached only when onStatusChanged enters edit mode. This fragment
        // receives its delete, move and copy clicks.
        bottomFileHandlerView = new BottomFileHandlerView(getActivity());
        bottomFileHandlerView.addListener(this);

        // Clearing first keeps exactly one bar in the container. The same pattern is used in
        // onStatusChanged.
        rlBottomContainer.removeAllViews();
        rlBottomContainer.addView(bottomStatusI, rlayoutParams);


        // Posted so the switcher has been laid out before its window position is read. The filter
        // dialog then drops down from the switcher's top y coordinate.
        editSwitcher.post(() -> {
            int[] location = new int[2];
            editSwitcher.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            int y = location[1];
            topDownFilterDialog.setPosition_y(y);
        });

        CommonUtils.configXRecyclerViewStyle(rvComment);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        rvComment.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvComment.setLayoutManager(linearLayoutManager);
        // Makes pull-down call onRefresh and scrolling to the end call onLoadMore on this
        // fragment.
        rvComment.setLoadingListener(this);

        netDiskAdapter = new NetDiskAdapter();
        rvComment.setAdapter(netDiskAdapter);

        // getCapacity and changeRedTagCount both read views inside bottomStatusI, so they have to
        // run after it is inflated above.
        getCapacity();

        rvComment.refresh();

        changeRedTagCount();

    }

    /**
     * Pivots at the centre of the view (0.5 of its own width and height) and runs for 300 ms.
     * setFillAfter keeps the final angle so the arrow does not snap back after the animation ends.
     */
    public RotateAnimation createRotateAnimation(float fromDegrees, float toDegrees) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(300);

        rotateAnimation.setFillAfter(true);

        return rotateAnimation;
    }

    // ****************
    // *** 上传文件 ***
    // ****************
    // region - 上传文件 -
    @Override
    public void onUploadClick() {

        // Offers picture, video and other-file sources. Passing this fragment as the result
        // receiver makes picks arrive in onActivityResult.
        MultiUploaderUiManager multiUploaderUiManager = new MultiUploaderUiManager(getActivity());
        multiUploaderUiManager.setTypes(UploadFileType.PIC, UploadFileType.VIDEO, UploadFileType.OTHER);
        multiUploaderUiManager.setOnFragmentResultImp(this);
        multiUploaderUiManager.popupSheet();

    }
    // endregion

    // *****************************
    // *** onActivityResult回调 ***
    // *****************************
    // region - onActivityResult回调 -
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 2 both read a PictureSelector multi-pick result, and 17 reads a
        // FileBean from the "tag" extra. Any other code is ignored, and only a non-empty selection
        // reaches checkCapacity.
        switch (requestCode) {

            case 1:

                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList.size() != 0) {
                    checkCapacity(selectList);
                }

                break;

            case 2:

                List<LocalMedia> messageList = PictureSelector.obtainMultipleResult(data);

                if (messageList.size() != 0) {
                    checkCapacity(messageList);
                }

                break;

            case 17:

                if (data != null) {

                    FileBean fileBean = (FileBean) data.getSerializableExtra("tag");

                    // Wraps the single chosen path in a LocalMedia so it follows the same capacity
                    // check and upload path as picker results.
                    LocalMedia localMedia = new LocalMedia();

                    localMedia.setPath(fileBean.getPath());

                    ArrayList<LocalMedia> objects = new ArrayList<>();

                    objects.add(localMedia);

                    if (objects.size() != 0) {
                        checkCapacity(objects);
                    }

                }

                break;

        }

    }

    /**
     * 网盘容量检测
     *
     * @param localMedias
     */
    private void checkCapacity(List<LocalMedia> localMedias) {

        // region - 方法事先准备 -
        long allFileSize = 0;

        // Sums the byte sizes of all chosen files, and File.length gives 0 for a path that does
        // not exist. For example, files of 3145728 and 5242880 bytes send "8388608" as the size
        // string.
        for (LocalMedia localMedia : localMedias) {
            File file = new File(localMedia.getPath());
            allFileSize += file.length();
        }

        // endregion

        loadingDialog.loadingStart("检查网盘容量...");
        // The server decides whether the total fits. Only reCode 1 starts uploads, one task per
        // file in selection order; any other code or a failed request shows an error, and nothing
        // is uploaded.
        mService.checkCapacity("Disk", "App",
                "checkCapacity",
                String.valueOf(allFileSize),
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((stringResRepoWrapper -> {

                    int reCode = stringResRepoWrapper.getReCode();

                    if (reCode != 1) {
                        loadingDialog.loadingError("容量不足!");
                    } else {

                        // 可以上传
                        for (LocalMedia media : localMedias) {
                            upload(media);
                        }

                        // Recounts unfinished transfers once the new upload tasks have been
                        // started.
                        changeRedTagCount();

                        loadingDialog.closeImmediately();
                    }
                }), throwable -> {
                    loadingDialog.loadingError("检查网盘容量出错!");
                });
    }

    /**
     * 上传
     *
     * @param localMedia
     */
    public void upload(LocalMedia localMedia) {

        // region - 常规准备 -

        String topDirId;

        // Picks the target folder. In the root list, the first loaded item's parent folder is
        // used, and null is used if nothing has loaded yet. Inside a subfolder, dirId is used;
        // with items whose parentfolder is "X", a root upload goes to X.
        if (TextUtils.isEmpty(dirId)) {
            // 如果 dirId 是空的 说明当前处于 全部文件列表
            if (netDiskFileBeanList.size() > 0) {
                topDirId = netDiskFileBeanList.get(0).getParentfolder();
            } else {
                // 列表未加载出来时 目录为空
                topDirId = null;
            }
        } else {
            // 上传到指定文件夹
            topDirId = this.dirId;
        }

        String filePath = localMedia.getPath();

        String fileName = CommonUtils.getFileNameFromPath(filePath);

        // endregion

        // region - 构造 PostRequest 对象 -
        String basePathStr = "https://www.netdisk.example/";

        // The endpoint is the base address plus the page path. concatUrlPars then appends m, c and
        // a as query parameters.
        String yxCloudInterfaceStr = basePathStr.concat("pan/index.php");

        Map<String, String> parsMap = new HashMap<>();

        parsMap.put("m", "Disk");
        parsMap.put("c", "App");
        parsMap.put("a", "uploadFile");

        String concatUrl = CommonUtils.concatUrlPars(yxCloudInterfaceStr, parsMap);

        // Multipart post carrying the name, the target folder id under both "directory" and
        // "folder", the account id and the file part. StringConvert hands the response body back
        // as a String.
        PostRequest<String> uploadPostRequest = OkGo.<String>post(concatUrl)
                .params("FileName", fileName)
                .params("directory", topDirId)
                .params("folder", topDirId)
                .params("userId", MyApplication.AccountManager.getCY_UID())
                .params("Filedata", new File(localMedia.getPath())) // 需要上传的文件
                .converter(new StringConvert());

        // endregion

        // region - 构造 UploadTask -
        // 生成唯一的 Tag
        String tagStr = CommonUtils.generateStampTag(yxCloudInterfaceStr);

        // region - 文件类型 -
        String fileTypeFromFileName = CommonUtils.getFileTypeFromFileName(fileName);
        // endregion

        // 创建上传任务
        UploadTask<String> uploadTask = OkUpload.request(tagStr, uploadPostRequest);

        // 设置上传文件名称和文件路径
        uploadTask.progress.fileName = fileName;
        // Setting the name and path on the task's progress before start makes them part of its
        // stored progress. extra1 holds the extension with a leading dot, extra3 marks the
        // direction, and WoneUploadListener receives the MD5 of the task tag.
        uploadTask.progress.filePath = filePath;

        // region - Tag的MD5 -
        String stampTagShadow = MD5Coder.getMD5Code(tagStr);
        // endregion

        uploadTask.extra1(".".concat(fileTypeFromFileName)) // 扩展字段
                .extra3(UPLOAD) // 设置为上传
                .register(new UploadProgressEmitter(tagStr))
                .register(new WoneUploadListener(stampTagShadow) {

                    // Calls super first so the listener's own finish handling still runs, then
                    // records a statistic with the fixed codes "1" and "1003" for the current
                    // account.
                    @Override
                    public void onFinish(String s, Progress progress) {
                        super.onFinish(s, progress);
                        StatisticMethod.INSTANCE.addRecord(getActivity(),"1",
                                "1003",
                                MyApplication.AccountManager.getCY_UID());
                    }
                })
                .start();
        // endregion

        topFloatLabel.showMsg(R.color.colorMalibu, headerHeight, "已添加任务到上传列表!");

    }

    // endregion

    // ********************
    // *** EditSwitcher ***
    // ********************
    // region - EditSwitcher -
    @Override
    public void onNewDirClick() {

        // ModifyDirDialog is subclassed inline so that the confirmed text goes to newDirectory,
        // which creates the folder under dirId.
        new ModifyDirDialog(getActivity()) {

            @Override
            protected void onConfirm(String inputText) {
                newDirectory(inputText);
            }

        }
                .setPrimaryTitle("新建文件夹")
                .setDefaultHint("新建文件夹")
                .show();
    }

    @Override
    public void onSelAllClick(boolean isSelAll) {

        // A true flag clears every selection and resets the title. Otherwise every loaded position
        // from 0 to size-1 is selected; with 15 items loaded, positions 0 to 14 are added and the
        // title shows 15. Both branches need edit mode to have created selectedPositions.
        if (isSelAll) {
            // 清空选择
            editSwitcher.getEditViewHolder().tvTitle.setText("选择文件");
            selectedPositions.clear();
            netDiskAdapter.notifyDataSetChanged();
        } else {
            // 全选
            selectedPositions.clear();
            for (int i = 0; i < netDiskFileBeanList.size(); i++) {
                selectedPositions.add(i);
            }
            String title = "已选择" + selectedPositions.size() + "项";
            editSwitcher.getEditViewHolder().tvTitle.setText(title);
            netDiskAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStatusChanged(boolean isEdit) {
        // Entering edit mode shows the batch bar and starts an empty selection. Rebinding runs on
        // the next layout pass, after the new list is assigned. Leaving edit mode restores the
        // status bar; the old selection stays, but binding ignores it outside edit mode.
        if (isEdit) {
            // 切换到 编辑 状态

            rlBottomContainer.removeAllViews();
            rlBottomContainer.addView(bottomFileHandlerView, rlayoutParams);

            netDiskAdapter.notifyDataSetChanged();

            selectedPositions = new ArrayList<>();

        } else {
            // 切换到 普通 状态
            rlBottomContainer.removeAllViews();
            rlBottomContainer.addView(bottomStatusI, rlayoutParams);

            netDiskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 with an empty list and leaves edit mode before fetching, so
        // positions in any old selection cannot point into the new data.
        pageNo = 1;
        netDiskFileBeanList.clear();
        netDiskAdapter.notifyDataSetChanged();

        editSwitcher.switch2Normal();

        networkDiskList();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, and networkDiskList appends its items to the ones already shown.
        pageNo++;
        networkDiskList();
    }

    /**
     * 创建文件夹
     *
     * @param name
     */
    public void newDirectory(String name) {

        loadingDialog.loadingStart("正在创建文件夹...");

        // Creates the folder under dirId, which is empty for the root list, on behalf of the
        // current account.
        mService.newDirectory("Disk", "App",
                "newDirectory",
                name,
                dirId,
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((responseBody -> {

                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        String reMsg = repo.optString("reMsg");
                        // Success is judged only by reMsg: a message containing '<' counts as
                        // failure, and any other text, including an empty or missing one, counts
                        // as success and reloads the list.
                        if (reMsg.contains("<")) {
                            loadingDialog.loadingError("创建文件夹失败!");
                        } else {
                            loadingDialog.loadingComplete("创建文件夹成功!");
                            rvComment.refresh();
                        }

                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("创建文件夹失败!");
                    }

                }), throwable -> {
                    loadingDialog.loadingError("创建文件夹失败!");
                });

    }

    /**
     * 获取网盘容量
     */
    public void getCapacity() {

        // Both views live in bottomStatusI, so this must run after onViewCreated has inflated it.
        TextView statusInfo = bottomStatusI.findViewById(R.id.tv_storage_status);
        ProgressBar progressBar = bottomStatusI.findViewById(R.id.pb_progress);

        mService.getCapacity("Disk", "App", "getCapacity",
                "fid",
                MyApplication.AccountManager.getCY_UID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((responseBody -> {

                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        int reCode = repo.optInt("reCode");

                        // Any reCode other than 1, including a missing one that optInt reads as 0,
                        // shows the "status unavailable" text and leaves the progress bar
                        // unchanged.
                        if (reCode != 1) {

                            statusInfo.setText("(未能获取网盘状态)");

                        } else {

                            // reCode == 1
                            String used = repo.optString("used");
                            String total = repo.optString("total");
                            String percent = repo.optString("percent");

                            // For used "1.2G", total "10G" and percent "12%", the label becomes
                            // "(容量1.2G/10G 12%)". Stripping the percent sign leaves "12", which
                            // sets the progress bar to 12.
                            String statusStr = "(容量" + used + "/" + total + " " + percent + ")";
                            statusInfo.setText(statusStr);

                            if (!TextUtils.isEmpty(percent)) {
                                String replacePercent = percent.replace("%", "");
                                int percentValue = Integer.parseInt(replacePercent);
                                progressBar.setProgress(percentValue);
                            }
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                }), throwable -> {
                    statusInfo.setText("(未能获取网盘状态)");
                });
    }

    /**
     * 获取网盘文件及文件夹
     */
    public void networkDiskList() {

        // The m/c/a triple selects the server action, as in the other requests. dirId is added
        // only inside a subfolder, so the root list request omits it.
        HashMap<String, String> pars = new HashMap<>();

        pars.put("m", "Disk");
        pars.put("c", "App");
        pars.put("a", "networkDiskList");

        if (!TextUtils.isEmpty(dirId)) {
            pars.put("dirId", dirId);
        }

        pars.put("page", String.valueOf(pageNo));
        pars.put("type", type);
        pars.put("userId", MyApplication.AccountManager.getCY_UID());

        mService.networkDiskList(pars)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netDiskFileBeanResRepoWrapper -> {
                    // Unbinding in onDestroyView nulls the bound views, so a reply that arrives
                    // after the view is gone is dropped here.
                    if (rvComment != null) {
                        // Both completions are called whichever gesture started the request, which
                        // ends either spinner.
                        rvComment.loadMoreComplete();
                        rvComment.refreshComplete();
                        int reCode = netDiskFileBeanResRepoWrapper.getReCode();
                        if (reCode != 1) {
                            CommonUtils.showShortToast(getActivity(), "获取网盘列表出错!");
                        } else {
                            // reCode = 1
                            List<NetDiskFileBean> data = netDiskFileBeanResRepoWrapper.getData();
                            // An empty page ends paging. After a refresh this leaves the list
                            // empty with no further loading.
                            if (CommonUtils.isListEmpty(data)) {
                                rvComment.setNoMore(true);
                            } else {

                                // Filled only once, from the first item of the first non-empty
                                // page. Later subfolder screens and move or copy use it as the top
                                // directory.
                                if (TextUtils.isEmpty(topDirId)) {
                                    topDirId = data.get(0).getParentfolder();
                                }

                                // Appends, so the positions of earlier pages do not change while
                                // load-more pages arrive.
                                netDiskFileBeanList.addAll(data);
                                netDiskAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, throwable -> {
                    if (rvComment != null) {
                        rvComment.loadMoreComplete();
                        rvComment.refreshComplete();
                        CommonUtils.showShortToast(getActivity(), "获取网盘列表出错!");
                    }
                });
    }

    /**
     * 自定义个RlLayout 编辑状态下拦截子 View 的触摸事件
     */
    class NetDiskItemRlLayout extends RelativeLayout {

        public NetDiskItemRlLayout(Context context) {
            super(context);
        }

        /**
         * In edit mode, returning true keeps touches away from the children such as the arrow, so
         * a tap anywhere on the row reaches the row's own toggle listener.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {

            // 当处于编辑状态 拦截事件
            return editSwitcher.isEditStatus();

        }
    }


    class NetDiskAdapter extends RecyclerView.Adapter<NetDiskViewHolder> {

        @Override
        public NetDiskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent and wrapped in the intercepting layout. The wrapper
            // becomes itemView, and the holder's view lookups search inside it.
            View view = View.inflate(getActivity(), R.layout.item_net_disk, null) ;

            NetDiskItemRlLayout rlLayout = new NetDiskItemRlLayout(getActivity());

            rlLayout.addView(view);

            NetDiskViewHolder holder = new NetDiskViewHolder(rlLayout);

            return holder;

        }

        @Override
        public void onBindViewHolder(NetDiskViewHolder holder, int position) {

            NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(position);

            holder.tvName.setText(netDiskFileBean.getAliasname());

            // In normal mode, a folder click opens a new screen whose Tag fills the same slots
            // onCreate reads: the name becomes the title, the fid becomes dirId, and topDirId is
            // passed through. A file click fetches its URL and opens it.
            holder.itemView.setOnClickListener((v) -> {
                if (netDiskFileBean.isIsdir()) {
                    // 文件夹
                    Tag tag = new Tag();
                    tag.setKey(TAG_KEY);
                    tag.setObj(netDiskFileBean.getName());
                    tag.setAttachObject(netDiskFileBean.getFid());
                    tag.setValue(topDirId);
                    CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
                } else {
                    openFileByUrl(netDiskFileBean);
                }
            });

            // region - 创建日期处理 -
            long createtime = netDiskFileBean.getCreatetime();
            // createtime is in seconds, so it is multiplied as a long to milliseconds before
            // formatting.
            Date date = new Date(createtime * 1000);
            String formatDate = simpleDateFormat.format(date);
            holder.tvTime.setText(formatDate);
            // endregion

            // region - 文件大小处理 -
            int length = netDiskFileBean.getLength();
            // A length of 0 hides the size field, which covers folders as well as empty files.
            if (length == 0) {
                holder.tvFileSize.setVisibility(View.GONE);
            } else {
                holder.tvFileSize.setVisibility(View.VISIBLE);
                String fileSizeStr = CommonUtils.formatData(length);
                holder.tvFileSize.setText(fileSizeStr);
            }
            // endregion

            // region - 文件类型处理 -
            int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), ".".concat(netDiskFileBean.getExtension()));

            // When the extension maps to the generic icon, the row shows the folder icon and
            // passes mode 0 to the action dialog; any recognised extension gives mode 1. A file
            // with an unknown extension is therefore shown and handled like a folder.
            int mode = 0;

            if (fileTypeImage == R.mipmap.ic_other) {
                // 文件夹
                mode = 0;
                holder.ivFileType.setImageResource(R.mipmap.resource_icon_directory);
            } else {
                mode = 1;
                holder.ivFileType.setImageResource(fileTypeImage);
            }

            // Copied into an effectively final local so the arrow lambda below can capture it.
            int finalMode = mode;
            // endregion

            // region - checkbox 显隐 -
            holder.checkbox.setVisibility(View.GONE);
            // endregion

            // region - 箭头点击 -
            holder.ivArrow.setOnClickListener((v) -> {
                // 箭头点击
                currentClickItemIndex = position;

                // currentClickItemIndex was set just before this, and the shared callback reads it
                // to find which item the chosen action applies to.
                BottomUpHandlerDialog bottomUpHandlerDialog = new BottomUpHandlerDialog(getActivity());
                bottomUpHandlerDialog.setMode(finalMode);
                bottomUpHandlerDialog.addListener(callBackOfBottomUpHandler);
                bottomUpHandlerDialog.setTitle(netDiskFileBean.getName());

                bottomUpHandlerDialog.show();

            });
            // endregion

            // region - 编辑状态和浏览状态 条目单击区分  -
            if (editSwitcher.isEditStatus()) {
                // The checkbox state comes from selectedPositions on every bind, and a null list
                // means nothing is checked. The listener set below replaces the normal-mode click
                // listener assigned earlier in this bind.
                holder.checkbox.setVisibility(View.VISIBLE);
                boolean isSelected = (selectedPositions != null && selectedPositions.contains(position));

                if (isSelected) {
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }

                // 编辑状态下的条目单击
                holder.itemView.setOnClickListener((v) -> {

                    // The selection list is updated from the checkbox state before the checkbox is
                    // flipped. Boxing the position picks remove(Object), which removes that value
                    // instead of the element at that index.
                    if (holder.checkbox.isChecked()) {
                        // 已勾选
                        selectedPositions.remove(new Integer(position));
                    } else {
                        // 未勾选
                        selectedPositions.add(new Integer(position));
                    }

                    holder.checkbox.setChecked(!holder.checkbox.isChecked());

                    // The title shows the selection count and the batch bar is enabled only while
                    // at least one item is selected; otherwise the title resets and the bar is
                    // disabled.
                    boolean tag = selectedPositions != null && selectedPositions.size() > 0;

                    if (tag) {
                        String title = "已选择" + selectedPositions.size() + "项";
                        editSwitcher.getEditViewHolder().tvTitle.setText(title);
                        bottomFileHandlerView.setEnable();
                    } else {
                        editSwitcher.getEditViewHolder().tvTitle.setText("选择文件");
                        bottomFileHandlerView.setDisable();
                    }

                });
            }
            // endregion

        }

        @Override
        public int getItemCount() {
            return netDiskFileBeanList.size();
        }
    }

    class NetDiskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.iv_file_type)
        ImageView ivFileType;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        /**
         * Binds the item views found inside the wrapper layout passed by onCreateViewHolder.
         */
        NetDiskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    // *********************************
    // *** 条目底部按钮操作回调 单文件 ***
    // *********************************
    BottomUpHandlerDialog.CallBack callBackOfBottomUpHandler = (v, position) -> {
        // The item is looked up from currentClickItemIndex, so it is the row whose arrow opened
        // the dialog.
        Tag tag = new Tag();
        NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(currentClickItemIndex);

        // The position is the chosen dialog action: 0 deletes after confirmation, 1 moves, 2
        // copies, 3 renames, 4 downloads, and 5 opens the screen keyed by ShareCenterFrag.TAG_KEY
        // with the item's fid. Any other value does nothing.
        switch (position) {
            // region - case0 删除 -
            case 0:
                // 删除
                new BottomSheetActionDialog(getActivity(), "确定")
                        .setTitle("删除的文件及文件夹将无法找回,确定删除?")
                        .addItemListener((p) -> {
                            // Only the first entry of the confirm sheet deletes; dismissing the
                            // sheet any other way keeps the item.
                            if (p == 0) {
                                delDirOrFileOneByOne();
                            }
                        })
                        .show();

                break;
            // endregion
            // region - case1 移动 -
            case 1:
                // 移动
                MoveOrCopyOneByOne(DOWNLOAD);
                break;
            // endregion
            // region - case2 复制 -
            case 2:
                // 复制
                MoveOrCopyOneByOne(UPLOAD);
                break;
            // endregion
            // region - case3 重命名 -
            case 3:
                // 重命名
                String name = netDiskFileBean.getName();
                // The current name is both quoted in the subtitle and used as the input hint. The
                // confirmed text goes to renameDir for the same item.
                String secondTitle = "重命名文件夹\"" + name + "\"";
                new ModifyDirDialog(getActivity()) {
                    @Override
                    protected void onConfirm(String inputText) {
                        renameDir(inputText);
                    }
                }
                        .setSecondaryTitle(secondTitle)
                        .setDefaultHint(name)
                        .setPrimaryTitle("重命名")
                        .show();
                break;
            // endregion
            // region - case4 下载 -
            case 4:
                // 下载
                getFileDownloadUrl(netDiskFileBean);
                break;
            // endregion
            // region - case5 -
            case 5:
                tag.setKey(ShareCenterFrag.TAG_KEY);
                tag.setObj(netDiskFileBean.getFid());
                CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
                break;
            // endregion
        }
    };
    // endregion

    // ***********************
    // *** 条目单击后打开文件 ***
    // ***********************
    // region - 条目单击后打开文件 -

    /**
     * 根据Url 打开文件 (肯定不是文件夹 所以上个方法中必须做判断)
     *
     * @param netDiskFileBean
     */
    private void openFileByUrl(NetDiskFileBean netDiskFileBean) {

        loadingDialog.loadingStart("正在获取文件地址...");

        mService.getFileDownloadUrl("Disk", "App", "download",
                netDiskFileBean.getFid(), MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((stringResRepoWrapper -> {

                    // Only reCode 1 carries a usable URL in data. Anything else, or a failed
                    // request, shows a load error and opens nothing.
                    int reCode = stringResRepoWrapper.getReCode();

                    if (reCode != 1) {
                        loadingDialog.loadingError("加载出错!");
                    } else {
                        String downloadUrl = stringResRepoWrapper.getData();
                        // The dotted extension selects an opener type. FileOpenManager receives
                        // the URL as the Tag's obj and the display name as its attach object.
                        int mType = FileTypeMatcher.matchType(getActivity(),
                                ".".concat(netDiskFileBean.getExtension()));

                        Tag tag = new Tag();
                        tag.setObj(downloadUrl);
                        tag.setAttachObject(netDiskFileBean.getName());

                        FileOpenManager.handler(mType, tag, getActivity());

                        loadingDialog.loadingComplete("获取文件地址成功!");
                    }

                }), throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    // endregion

    // *****************
    // *** 文件 下载 ***
    // *****************
    // region - 文件 下载 -

    /**
     * 获取文件下载地址
     *
     * @param fileBean
     */
    private void getFileDownloadUrl(NetDiskFileBean fileBean) {

        // Uses the same download action as openFileByUrl, but hands the URL to download instead of
        // opening it.
        loadingDialog.loadingStart("获取下载路径...");

        mService.getFileDownloadUrl("Disk", "App", "download",
                fileBean.getFid(),
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((stringResRepoWrapper -> {

                    int reCode = stringResRepoWrapper.getReCode();

                    if (reCode != 1) {
                        loadingDialog.loadingError("加载出错!");
                    } else {

                        String downloadUrl = stringResRepoWrapper.getData();

                        download(downloadUrl, fileBean);

                        loadingDialog.loadingComplete("获取下载路径成功!");
                    }

                }), throwable -> {
                    loadingDialog.loadingError("加载出错!");
                });
    }

    /**
     * @param downloadUrl OkGo 根据 url 下载
     */
    private void download(String downloadUrl, NetDiskFileBean fileBean) {

        GetRequest<File> getRequest = OkGo.get(downloadUrl);

        // The task key is a stamp tag built from the fid. OkDownload tracks the task under that
        // key, and DownloadProgressEmitter is given the same key.
        String tagStr = CommonUtils.generateStampTag(fileBean.getFid());

        DownloadTask downloadTask = OkDownload.request(tagStr, getRequest);

        // Keeps only the last path segment of the server name, so "docs/report.pdf" is saved as
        // "report.pdf" in the download folder.
        String localFileName = fileBean.getName() == null ? null : new File(fileBean.getName()).getName();

        downloadTask.progress.filePath = CommonUtils.getDownloadPath() + "/" + localFileName;

        // extra1 stores the dotted extension and extra3 marks the task as a DOWNLOAD, matching the
        // fields upload sets on its tasks.
        downloadTask.fileName(localFileName)
                .extra1(".".concat(fileBean.getExtension()))
                .extra3(DOWNLOAD) // 设置为下载
                .register(new DownloadProgressEmitter(tagStr))
                .start();

        topFloatLabel.showMsg(R.color.colorMalibu, headerHeight, "已添加任务到下载列表!");

        // Recounts unfinished transfers now that the new download has been started.
        changeRedTagCount();

    }

    // endregion

    // *****************
    // *** 文件 移动 ***
    // *****************
    // region - 文件 移动 -
    private void MoveOrCopyOneByOne(int action) {

        // HandlerBean carries everything the move-or-copy screen reads: the action code,
        // fid-to-isDir pairs, a path list starting at the root label, the top directory and the
        // source folder.
        HandlerBean handlerBean = new HandlerBean();
        handlerBean.setAction(action);

        Map<String, Boolean> fIds = new HashMap<>();

        NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(currentClickItemIndex);

        String fid = netDiskFileBean.getFid();

        // The map value tells the target screen whether each id is a folder.
        fIds.put(fid, netDiskFileBean.isIsdir());

        handlerBean.setfIds(fIds);

        List<String> names = new ArrayList<>();

        names.add("我的网盘");

        handlerBean.setPaths(names);

        handlerBean.setDirId(topDirId);

        // The source folder is the clicked item's parent folder.
        handlerBean.setOriginPath(netDiskFileBean.getParentfolder());

        Tag tag = new Tag();
        tag.setKey(MoveOrCopyFragment.TAG_KEY);
        tag.setObj(handlerBean);

        CommonUtils.goTo(getContext(), CommResourceActivity.class, tag);
    }
    // endregion

    private void MoveOrCopyBatch(int action) {

        HandlerBean handlerBean = new HandlerBean();
        handlerBean.setAction(action);

        Map<String, Boolean> fIds = new HashMap<>();

        // Walks the selection in tap order. Comparing i with selectedPositions.get(0) unboxes the
        // Integer, so the first selected item's parent folder becomes originPath. Duplicate fids
        // would collapse into one map entry.
        for (int i : selectedPositions) {

            NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(i);

            String fid = netDiskFileBean.getFid();

            fIds.put(fid, netDiskFileBean.isIsdir());

            String parentfolder = netDiskFileBean.getParentfolder();

            if (i == selectedPositions.get(0)) {
                handlerBean.setOriginPath(parentfolder);
            }

        }

        handlerBean.setfIds(fIds);

        List<String> names = new ArrayList<>();

        names.add("我的网盘");

        handlerBean.setPaths(names);

        handlerBean.setDirId(topDirId);

        Tag tag = new Tag();
        tag.setKey(MoveOrCopyFragment.TAG_KEY);
        tag.setObj(handlerBean);

        CommonUtils.goTo(getContext(), CommResourceActivity.class, tag);
    }

    // 编辑状态底部栏: 批量删除、移动、复制
    @Override
    public void onDeleteClick() {
        // Batch actions act on selectedPositions. Move passes DOWNLOAD (0) and copy passes UPLOAD
        // (1) as the action code.
        delDirOrFileBatch();
    }

    @Override
    public void onMoveClick() {
        MoveOrCopyBatch(DOWNLOAD);
    }

    @Override
    public void onCopyClick() {
        MoveOrCopyBatch(UPLOAD);
    }

    // *****************
    // *** 文件 删除 ***
    // *****************
    // region - 文件 删除 -
    public void delDirOrFileOneByOne() {
        // Deletes the item at currentClickItemIndex. The userId sent is the item's own uid, while
        // the batch delete sends the account id.
        NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(currentClickItemIndex);

        String fid = netDiskFileBean.getFid();
        String uid = netDiskFileBean.getUid();

        HashMap<String, String> parsMap = new HashMap<>();

        parsMap.put("m", "Disk");
        parsMap.put("c", "App");
        parsMap.put("a", "directoryOrFeilDelete");

        // Only one key is sent: dirpath for a folder and filepath for a file.
        if (netDiskFileBean.isIsdir()) {
            parsMap.put("dirpath", fid);
        } else {
            parsMap.put("filepath", fid);
        }

        parsMap.put("userId", uid);

        delDirOrFileService(parsMap);
    }

    private void delDirOrFileBatch() {

        HashMap<String, String> parsMap = new HashMap<>();

        parsMap.put("m", "Disk");
        parsMap.put("c", "App");
        parsMap.put("a", "directoryOrFeilDelete");

        // Folder ids and file ids are joined into separate comma lists.
        StringBuilder fileIdStrBu = new StringBuilder();
        StringBuilder dirIdStrBu = new StringBuilder();

        for (Integer i : selectedPositions) {

            NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(i);

            if (netDiskFileBean.isIsdir()) {
                // 文件夹
                dirIdStrBu.append(netDiskFileBean.getFid());
                dirIdStrBu.append(",");
            } else {
                // 文件
                fileIdStrBu.append(netDiskFileBean.getFid());
                fileIdStrBu.append(",");
            }
        }

        // Trims the trailing comma. With folders A and B and file C selected, dirpath becomes
        // "A,B" and filepath "C"; a kind with no selected items is still sent as an empty string.
        int size = fileIdStrBu.length();

        if (size > 0) {
            fileIdStrBu.delete(size - 1, size);
        }

        int size1 = dirIdStrBu.length();

        if (size1 > 0) {
            dirIdStrBu.delete(size1 - 1, size1);
        }

        parsMap.put("filepath", fileIdStrBu.toString());
        parsMap.put("dirpath", dirIdStrBu.toString());
        parsMap.put("userId", MyApplication.AccountManager.getCY_UID());

        delDirOrFileService(parsMap);
    }

    /**
     * @param parsMap 文件夹删除网络请求实体
     */
    private void delDirOrFileService(HashMap<String, String> parsMap) {

        loadingDialog.loadingStart("正在删除...");

        mService.directoryOrFileDelete(parsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(responseBody -> {

                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        int reCode = repo.optInt("reCode");
                        boolean reMsg = repo.optBoolean("reMsg");
                        // Either a true reMsg or reCode 1 counts as success; optBoolean reads a
                        // missing reMsg as false. On success, the refresh reloads page 1, which
                        // also leaves edit mode through onRefresh.
                        if (reMsg || reCode == 1) {
                            loadingDialog.loadingComplete("删除成功!");
                            rvComment.refresh();
                        } else {
                            loadingDialog.loadingError("删除失败!");
                        }

                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("删除出错!");
                        e.printStackTrace();
                    }
                }, throwable -> {
                    loadingDialog.loadingError("删除出错!");
                });

    }

    // endregion

    // *****************
    // *** 文件 重命名 ***
    // *****************
    // region - 文件 重命名 -
    private void renameDir(String inputText) {

        NetDiskFileBean netDiskFileBean = netDiskFileBeanList.get(currentClickItemIndex);

        // The folder flag is sent alongside the new name, the fid and the item's own uid.
        boolean del_dir = netDiskFileBean.isIsdir();
        String fid = netDiskFileBean.getFid();
        String uid = netDiskFileBean.getUid();

        loadingDialog.loadingStart("重命名...");

        mService.directoryOrFileRename("Disk", "App",
                "directoryOrFileRename",
                del_dir, inputText, fid, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(responseBody -> {
                    try {
                        String repoStr = responseBody.string();
                        JSONObject repo = new JSONObject(repoStr);
                        int reCode = repo.optInt("reCode");
                        boolean reMsg = repo.optBoolean("reMsg");

                        // Same acceptance rule as delete: reCode 1 or a true reMsg counts as
                        // success and reloads the list.
                        if (reCode == 1 || reMsg) {
                            loadingDialog.loadingComplete("重命名成功!");
                            rvComment.refresh();
                        } else {
                            loadingDialog.loadingError("重命名失败!");
                        }

                    } catch (IOException | JSONException e) {
                        loadingDialog.loadingError("重命名出错!");
                        e.printStackTrace();
                    }

                }, throwable -> {
                    loadingDialog.loadingError("重命名出错!");
                });
    }
    // endregion

    // region - 回收资源 -
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null check in networkDiskList relies on.
        // Unregistering here stops both EventBus handlers.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    // endregion

    // region - EventBus 接收 -
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag) {
        // Only TAG_REFRESH triggers a reload; other Tag keys posted on the bus are ignored.
        // POSTING delivers on the thread that posted the event.
        if (tag.getKey() == TAG_REFRESH) {
            rvComment.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Progress progress) {

        // Only FINISH updates the badge; other progress states are ignored.
        switch (progress.status) {

            case Progress.FINISH:
                // 任务完成后 更新角标数量
                changeRedTagCount();
                break;

        }
    }

    private void changeRedTagCount() {
        // The badge sums unfinished downloads and uploads from OkGo's managers. For example, 2
        // downloads and 1 upload show "3", and a total of 0 hides the badge.
        TextView tvDotTag = bottomStatusI.findViewById(R.id.tv_dot_tag);

        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
        List<Progress> uploading = UploadManager.getInstance().getUploading();

        int totalSize = downloading.size() + uploading.size();
        if (totalSize == 0) {
            tvDotTag.setVisibility(View.GONE);
        } else {
            tvDotTag.setVisibility(View.VISIBLE);
            tvDotTag.setText(String.valueOf(totalSize));
        }
    }
    // endregion
}
