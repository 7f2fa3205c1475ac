/*
 * Lets a user create or edit a teaching reflection for a course, which has a teaching-content
 * title, a reflection text and a list of attachments. onCreate reads the course id, course type,
 * reflection id and a create/edit flag from the "tag" argument. onViewCreated picks the title
 * widget by course type and, when editing, loads the saved reflection into the form. Attachments
 * are chosen through action sheets: photos through GalleryFinal, video through system intents,
 * documents through LocalFileActivity. Each file is uploaded on its own and shown as a row in
 * attachmentsContainer, with its TeachReflectAttachmentBean stored as the row's view tag. On
 * confirm, the rows are read back into one string and sent with the texts to a save or modify
 * call; success posts an EventBus Tag and closes the activity after a short delay.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.BookColumsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ReflectionInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachReflectAttachmentBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachReflectionCheckBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.CourseCataSelectActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Hosted with a Serializable Tag argument; all network calls go through the PreLesson_Service
 * obtained in onViewCreated, so none may run before the view is created.
 */
public class EditCourseFrag extends Fragment {
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";


    /**
     * Key set on the Tag posted through EventBus after a successful create or modify.
     */
    public static final int TAG_KEY = 3;
    /**
     * Assigned in onViewCreated, not in onCreate, so checkTeachThink and the upload and delete
     * calls depend on onViewCreated having run.
     */
    private PreLesson_Service service;
    private String courseId;
    /**
     * The switch statements unbox this value, so it must be set from the argument bean before
     * onViewCreated runs.
     */
    private Integer courseType;       //1自建课程，0系统课程
    /**
     * Sent to the check and modify calls, and also written as the middle field of every
     * already-saved attachment entry in the submit string.
     */
    private Integer thinkId;         //反思ID
    /**
     * True selects the create call on submit and skips loading saved data; false loads saved data
     * and later selects the modify call.
     */
    private boolean isFirstCreate;

    @BindView(R.id.tv_teach_content)
    TextView tvTeachContent;
    @BindView(R.id.rl_edit_container)
    RelativeLayout rlEditContainer;
    @BindView(R.id.et_teach_content)
    EditText etTeachContent;
    @BindView(R.id.et_input_comment)
    EditText etInputComment;
    @BindView(R.id.attachments_container)
    LinearLayout attachmentsContainer;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Used here only as a loading indicator while saved reflection data is fetched.
     */
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Created in onCreateView; shows progress, error and success messages for the submit call.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument bundle must hold a Tag under "tag" whose obj is a ReflectionInfoBean;
        // otherwise the casts throw.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        ReflectionInfoBean obj = (ReflectionInfoBean) tag.getObj();
        isFirstCreate = obj.isFirstCreate();
        courseId = obj.getCourseId();
        courseType = obj.getType();
        thinkId = obj.getThinkId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds the @BindView fields and the @OnClick
        // methods of this fragment to this view.
        View rootView = View.inflate(getActivity(), R.layout.frag_edit_course, null);
        ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = PreLesson_Manager.getInstance().getService();
        // Type 1 lets the user type the title freely; type 0 hides the edit text and makes the
        // title text open a catalogue picker. Any other value leaves both views as the layout
        // defines them.
        switch (courseType) {
            case 1:    //自建课程
                etTeachContent.setVisibility(View.VISIBLE);
                tvTeachContent.setVisibility(View.GONE);
                break;
            case 0:    //系统课程
                etTeachContent.setVisibility(View.GONE);
                tvTeachContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CourseCataSelectActivity.class);
                        Tag tag = new Tag();
                        tag.setObj(courseId);
                        intent.putExtra("tag", tag);
                        // The picked entry comes back in onActivityResult under
                        // REQUEST_CODE_TEACH_CONTENT with result code 2.
                        startActivityForResult(intent, REQUEST_CODE_TEACH_CONTENT);
                    }
                });
                break;
        }
        // Editing an existing reflection, so its saved title, content and attachments are fetched
        // and the form starts filled.
        if (!isFirstCreate) {
            checkTeachThink(String.valueOf(thinkId), String.valueOf(courseType));
        }
    }


    /**
     * 获取教学反思数据
     *
     * @param thinkId 反思ID
     * @param type    课程类型
     */
    public void checkTeachThink(String thinkId, String type) {
        // Starts the pull-to-refresh spinner; both callbacks below call refreshComplete to stop
        // it.
        autoRefresh();
        // The service and method names are passed as request parameters along with the reflection
        // id and course type strings.
        Observable<ComRepoWrapper<TeachReflectionCheckBean>> checkTeachThinkObservable = service.checkTeachThink("mobilelesson.service", "checkTeachThink", thinkId, type);
        new CommonSubscriber<ComRepoWrapper<TeachReflectionCheckBean>>(checkTeachThinkObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                ptrFrame.refreshComplete();
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachReflectionCheckBean> teachReflectionCheckBeanComRepoWrapper) {
                int code = teachReflectionCheckBeanComRepoWrapper.getCode();
                String msg = teachReflectionCheckBeanComRepoWrapper.getMsg();
                // Code 0 means success: the title goes into the widget that matches the course
                // type, the content into the comment field, and each saved attachment becomes a
                // row.
                if (code == 0) {
                    TeachReflectionCheckBean teachReflectionCheckBean = teachReflectionCheckBeanComRepoWrapper.getData();
                    TeachReflectionCheckBean.ThinkBean think = teachReflectionCheckBean.getThink();
                    List<TeachReflectionCheckBean.ThinkFileListBean> attachList = teachReflectionCheckBean.getThinkFileList();
                    ptrFrame.refreshComplete();
                    switch (courseType) {
                        case 1:    //自建课程
                            etTeachContent.setText(think.getTitle());
                            break;
                        case 0:    //系统课程
                            tvTeachContent.setText(think.getTitle());
                            break;
                    }
                    etInputComment.setText(think.getContent());
                    for (TeachReflectionCheckBean.ThinkFileListBean thinkFileListBean : attachList) {
                        TeachReflectAttachmentBean teachReflectAttachmentBean = new TeachReflectAttachmentBean();
                        // Flag 1 marks an attachment already stored with the reflection;
                        // onCompleteClick encodes such rows as flag, thinkId and name only, so
                        // path and size are not needed, and size is set to 0.
                        teachReflectAttachmentBean.setFlag(1);
                        teachReflectAttachmentBean.setName(thinkFileListBean.getName());
                        teachReflectAttachmentBean.setPath(thinkFileListBean.getUrl());
                        teachReflectAttachmentBean.setSize(0);
                        // The server id becomes resId, so tapping this row's delete icon calls
                        // thinkFileDelete with it.
                        teachReflectAttachmentBean.setResId(thinkFileListBean.getId());
                        addPicListItem(thinkFileListBean.getName(), attachmentsContainer, teachReflectAttachmentBean);
                    }
                } else {
                    ptrFrame.refreshComplete();
                    // A non-zero code stops the spinner and shows the server's message.
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            }
        }.execute();
    }


    @OnClick(R.id.ll_add_pic)
    public void onAttachmentClick() {
        // Buttons map to indexes 0 pictures, 1 video and 2 other files, which
        // attachmentClickListener handles.
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("图片", "视频", "其他文件")
                .setCancelableOnTouchOutside(true)
                .setListener(attachmentClickListener)
                .show();
    }

    @OnClick(R.id.tv_confirm)
    public void onCompleteClick() {
        // Stays null for a course type other than 0 or 1; TextUtils.isEmpty treats null as empty,
        // so submission stops at the check below.
        String teachContent = null;
        //教学内容，提交时也要获取
        switch (courseType) {
            case 1:    //自建课程
                teachContent = etTeachContent.getText().toString();
                break;
            case 0:    //系统课程
                teachContent = tvTeachContent.getText().toString();
                break;
        }
        //判断内容不能为空
        if (TextUtils.isEmpty(teachContent)) {
            Toast.makeText(getActivity(), "教学内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        //反思内容
        String inputContent = etInputComment.getText().toString();
        if (TextUtils.isEmpty(inputContent)) {
            Toast.makeText(getActivity(), "反思内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        //构成上传参数
        StringBuilder sb = new StringBuilder();
        // Rows are read in display order, so a row removed with its delete icon is no longer
        // submitted.
        List<TeachReflectAttachmentBean> attachList = createAttachList(attachmentsContainer);
        for (int i = 0; i < attachList.size(); i++) {
            TeachReflectAttachmentBean bean = attachList.get(i);
            // Flag 0 entries are written as flag,name,path,size and other entries as
            // flag,thinkId,name. For example, a new a.jpg at path p of size 10 and a saved b.pdf
            // with thinkId 7 give "0,a.jpg,p,10|1,7,b.pdf".
            if (bean.getFlag() == 0) {
                sb.append(bean.getFlag())
                        .append(",")
                        .append(bean.getName())
                        .append(",")
                        .append(bean.getPath())
                        .append(",")
                        .append(bean.getSize());
            } else {
                sb.append(bean.getFlag())
                        .append(",")
                        .append(thinkId)
                        .append(",")
                        .append(bean.getName());
            }
            // The separator is added only between entries, so there is no trailing "|" and an
            // empty list gives an empty string.
            if (i != attachList.size() - 1) {
                sb.append("|");
            }
        }
        Observable<ResponseBody> observable;
        // Create sends the user id, texts, course type, course id and attachment string; modify
        // sends the same plus the reflection id.
        if (isFirstCreate) {    //创建教学反思
            observable = service.doSaveTeachThink("mobilelesson.service",
                    "doSaveTeachThink", MyApplication.AccountManager.getCY_UID(), teachContent, inputContent, String.valueOf(courseType), courseId, sb.toString());
            // The dialog is started before the request is executed so it covers the whole call.
            loadingDialog.loadingStart("创建教学反思...");
        } else {           //修改教学反思
            observable = service.doModifyTeachThink("mobilelesson.service",
                    "doModifyTeachThink", MyApplication.AccountManager.getCY_UID(), String.valueOf(thinkId), teachContent, inputContent, String.valueOf(courseType), courseId, sb.toString());
            loadingDialog.loadingStart("修改教学反思...");
        }
        new CommonSubscriber<ResponseBody>(observable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("修改出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is read once as a string. Success needs a top-level code of 0 and
                    // then data.result.status equal to 1; otherwise the matching message is shown
                    // as an error.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError(msg);
                    } else {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        JSONObject result = jsonObject1.optJSONObject("result");
                        int status = result.optInt("status");
                        String msgInner = result.optString("msg");
                        if (status != 1) {
                            loadingDialog.loadingError(msgInner);
                            return;
                        }
                        // Only a first creation also records a statistic entry for the current
                        // user before the success message.
                        if (isFirstCreate) {
                            StatisticMethod.INSTANCE.addRecord(getActivity(), "1", "0002", MyApplication.AccountManager.getCY_UID());
                            loadingDialog.loadingComplete("创建教学反思成功!");
                        } else {
                            loadingDialog.loadingComplete("修改教学反思成功!");
                        }
                        // The 800 ms delay leaves the success message visible before the handler
                        // finishes the activity; onDestroy removes the message if the fragment
                        // goes first.
                        handler.sendEmptyMessageDelayed(0, 800);
                        Tag tag = new Tag();
                        tag.setKey(TAG_KEY);
                        // Posted after the delayed close is scheduled, with key TAG_KEY so
                        // subscribers can tell this event apart from other Tag events.
                        EventBus.getDefault().post(tag);
                    }
                } catch (JSONException | IOException e) {
                    // Read or parse failures are only printed.
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    //文件上传
    public void uploadFile(final File file, final int index, final LinearLayout container) {
        // The file body is wrapped so each write step reports progress, posted as an
        // UploadFileBean tagged with index so files of one multi-select batch can be told apart.
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // The percentage is computed in long integer math before the float conversion: 512
                // of 2048 bytes gives 25, so the text is "25.0%".
                float progress = 100 * bytesWritten / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                EventBus.getDefault().post(uploadFileBean);
            }
        });
        //MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        // The file name is also sent as a separate form body next to the file part.
        RequestBody fileName = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file.getName());
        Observable<ComRepoWrapper<TeachReflectAttachmentBean>> responseBodyObservable =
                service.thinkUploadFile("mobilelesson.service", "thinkUploadFile", formData, fileName);
        new FileSubscriber<ComRepoWrapper<TeachReflectAttachmentBean>>(responseBodyObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                // A failed upload posts progress 0 with the failure text for the same index, and
                // no row is added.
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                uploadFileBean.setPbProgress(0);
                uploadFileBean.setTvProgress("失败");
                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachReflectAttachmentBean> resBeanComRepoWrapper) {
                int code = resBeanComRepoWrapper.getCode();
                final String msg = resBeanComRepoWrapper.getMsg();
                // On code 0 the final 100 percent event is posted, then a row is added that
                // carries the server-returned bean, whose fields feed the submit string and whose
                // resId allows deletion.
                if (code == 0) {
                    final TeachReflectAttachmentBean resBean = resBeanComRepoWrapper.getData();
                    final UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileName(file.getName());
                    uploadFileBean.setTag(index);
                    uploadFileBean.setPbProgress(100);
                    uploadFileBean.setTvProgress("完成");

                    EventBus.getDefault().post(uploadFileBean);
                    // The row is added through runOnUiThread so the container change happens on
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //新增的附件展示出来
                            addPicListItem(uploadFileBean.getFileName(), container, resBean);
                        }
                    });
                } else {
                    // A non-zero code posts a Tag with key 12 and shows the server's message
                    // instead of adding a row.
                    Tag tag = new Tag();
                    tag.setKey(12);
                    EventBus.getDefault().post(tag);
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            }

        }.execute();
    }

    /**
     * 将新增的图片，文件、等加入到界面
     */
    public void addPicListItem(String name, final LinearLayout container, final TeachReflectAttachmentBean resBean) {
        // Each row is inflated from item_upload_file and its name and delete views are bound
        // through ViewHolder.
        final View itemView = View.inflate(getActivity(), R.layout.item_upload_file, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.tvFileName.setText(name);
        // The delete icon asks the server to delete the file and removes the row at once, without
        // waiting for the server's answer.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromAttach(resBean.getResId());
                container.removeView(itemView);
            }
        });
        container.addView(itemView);//将itemView  添加到容器中
        // This tag is the bean createAttachList reads back on submit.
        itemView.setTag(resBean);
    }

    /**
     * 放"x"后，将其从附件中移除
     */
    public void removeFromAttach(int resId) {
        // A resId of 0 means no server record to delete, so only the row is removed.
        if (resId == 0) {
            return;
        }
        Observable<ResponseBody> thinkFileObservable =
                service.thinkFileDelete("mobilelesson.service", "thinkFileDelete",
                        MyApplication.AccountManager.getCY_UID(), String.valueOf(resId));
        // The outcome is only reported as a toast; the row has already been removed either way.
        new CommonSubscriber<ResponseBody>(thinkFileObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "删除数据出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code != 0) {
                        CommonUtils.showShortToast(getActivity(), msg);
                        return;
                    }
                    JSONObject data = jsonObject.optJSONObject("data");
                    int status = data.optInt("status");
                    String msgInner = data.optString("msg");
                    // A code of 0 with data.status 1 counts as a successful delete.
                    if (status != 1) {
                        CommonUtils.showShortToast(getActivity(), "删除失败!");
                    } else {
                        CommonUtils.showShortToast(getActivity(), "删除成功!");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Request codes tell apart the results that onActivityResult receives; each value must stay
     * distinct from the others.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;
    private final int REQUEST_CODE_TEACH_CONTENT = 16;
    private final int REQUEST_CODE_VIDEO_CAMERA = 12;
    private final int REQUEST_CODE_VIDEO_SELECT = 13;
    private final int REQUEST_CODE_OTHER_SELECT = 17;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video and a picked video are both handled by handlerVideo when the result is
        // RESULT_OK.
        if (requestCode == REQUEST_CODE_VIDEO_CAMERA && resultCode == Activity.RESULT_OK) {//录视频
            handlerVideo(data);
        } else if (requestCode == REQUEST_CODE_VIDEO_SELECT && resultCode == Activity.RESULT_OK) {
            handlerVideo(data);
        } else if (requestCode == REQUEST_CODE_TEACH_CONTENT && resultCode == 2) {
            BookColumsBean mBookVersionBean = (BookColumsBean) data.getSerializableExtra("tag");
            tvTeachContent.setText(mBookVersionBean.getName());
        } else if (requestCode == REQUEST_CODE_OTHER_SELECT && resultCode == 110) {
            FileBean fileBean = (FileBean) data.getSerializableExtra("tag");
            File file = new File(fileBean.getPath());
            new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
            new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
            uploadFile(file, 0, attachmentsContainer);
        }
    }

    private void handlerVideo(Intent data) {
        Uri uri = data.getData();
        // The content Uri is turned into a file path through CommonUtils before the File is built.
        String videoPath = CommonUtils.getPathFromUri(getActivity(), uri);
        // The progress dialog is sized for one file, which matches the single upload at index 0.
        new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
        File videoFile = new File(videoPath);
        uploadFile(videoFile, 0, attachmentsContainer);
    }

    /**
     * Handles the first sheet: index 0 opens the picture sheet and index 1 the video sheet, each
     * dismissing the first sheet, while index 2 opens the document picker.
     */
    ActionSheet.ActionSheetListener attachmentClickListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String name) {
            switch (index) {
                case 0:
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "从手机相册选择")
                            .setCancelableOnTouchOutside(true)
                            .setListener(picAttachmentClickListener).show();
                    actionSheet.dismiss();
                    break;
                case 1:
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍摄", "从手机相册选择")
                            .setCancelableOnTouchOutside(true)
                            .setListener(videoAttachmentClickListener).show();
                    actionSheet.dismiss();
                    break;
                case 2:
                    // Key 2 with this extension list is passed to LocalFileActivity, which answers
                    // under REQUEST_CODE_OTHER_SELECT.
                    Tag tag = new Tag();
                    tag.setKey(2);
                    String[] types = new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "flipchart", "tebk"};
                    tag.setAttachObject(types);
                    Intent otherIntent = new Intent(getActivity(), LocalFileActivity.class);
                    otherIntent.putExtra("tag", tag);
                    startActivityForResult(otherIntent, REQUEST_CODE_OTHER_SELECT);
            }
        }
    };

    ActionSheet.ActionSheetListener picAttachmentClickListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String name) {
            // Limits a gallery multi-select to 6 photos.
            FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(6).build();
            switch (index) {
                case 0:
                    //拍照的照片
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                case 1:
                    //手机选择的照片
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
            }
        }
    };

    ActionSheet.ActionSheetListener videoAttachmentClickListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String otherTile) {
            Intent intent = new Intent();
            switch (index) {
                case 0:
                    //拍摄视频
                    intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(intent, REQUEST_CODE_VIDEO_CAMERA);
                    break;
                case 1:
                    // Lets the user pick any video through ACTION_GET_CONTENT; the result arrives
                    // under REQUEST_CODE_VIDEO_SELECT.
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_CODE_VIDEO_SELECT);
                    break;
            }
        }
    };

    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Only the first photo of the result list is uploaded, at index 0.
            File mFile = new File(resultList.get(0).getPhotoPath());
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            uploadFile(mFile, 0, attachmentsContainer);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * 本地上传图片
     */
    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            File mFile;
            // The dialog is sized to the number of selected photos, and each photo is uploaded
            // with its own index from 0 to n-1; uploads are started one after another without
            // waiting for the previous one.
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            for (int i = 0; i < resultList.size(); i++) {
                PhotoInfo mPhotoInfo = resultList.get(i);
                mFile = new File(mPhotoInfo.getPhotoPath());
                uploadFile(mFile, i, attachmentsContainer);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * 从附件容器中将所有TeachReflectAttach对象拿出来
     */
    private List<TeachReflectAttachmentBean> createAttachList(LinearLayout container) {
        // Every child's tag is cast to TeachReflectAttachmentBean, so the container should only
        // hold rows added by addPicListItem. An empty container gives an empty list.
        List<TeachReflectAttachmentBean> resBeen = new ArrayList<>();
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            TeachReflectAttachmentBean resBean = (TeachReflectAttachmentBean) childView.getTag();
            resBeen.add(resBean);
        }
        return resBeen;
    }

    /**
     * Its only message finishes the host activity; the null check covers a fragment already
     * detached when the delayed message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops the pending close message so it cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Binds the file name text and delete icon of one attachment row.
     */
    class ViewHolder {
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    protected void autoRefresh() {
        // Deferred by 10 ms onto the view's message queue, so autoRefresh runs after the current
        // pass instead of inside it.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 10);
    }
}
