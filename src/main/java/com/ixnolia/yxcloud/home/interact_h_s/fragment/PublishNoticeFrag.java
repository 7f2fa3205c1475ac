/*
 * Builds a screen for writing and publishing a notice: a title, body text, target classes for
 * class notices, and attached pictures, videos, documents and audio recordings. Picker flows
 * (action sheets, the gallery library, system video intents, a local file browser and a recorder
 * activity) end in uploadFile. uploadFile sends the file through a Retrofit service, reports
 * progress over EventBus and, on success, adds a row to one of three containers. Each row's view
 * tag holds the server's ResBean, so onPublishClick can rebuild the attachment lists straight from
 * the containers. Class selection, the switch-driven scope and noticeType are kept in fields that
 * the publish request reads.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.audio.SoundRecoderActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.net.SerializableWrapper;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.SwitchButton;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ResBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.interact_h_s.ui.SelectClassActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class PublishNoticeFrag extends Fragment implements SwitchButton.OnChangeListener {

    @BindView(R.id.tv_select_class)
    TextView tvSelectClass;
    @BindView(R.id.ll_receive_class_container)
    LinearLayout llReceiveClassContainer;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.et_input_title)
    EditText etInputTitle;
    @BindView(R.id.ll_add_attachment)
    LinearLayout llAddAttachment;
    @BindView(R.id.et_note_content)
    EditText etNoteContent;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.tv_publish_note)
    TextView tvPublishNote;
    @BindView(R.id.pic_container)
    LinearLayout picContainer;
    @BindView(R.id.attachments_container)
    LinearLayout attachmentsContainer;
    /**
     * Visibility scope sent with the notice; stays 0 until the switch first reports a change,
     * after which it is the switch position plus one.
     */
    private int scope = 0;

    /**
     * Key of the Tag event posted on EventBus after a failed upload and after a successful
     * publish.
     */
    public static final int TAG_KEY = 12;
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;
    private final int REQUEST_CODE_SELECT_CLASS = 11;
    private final int REQUEST_CODE_VIDEO_CAMERA = 12;

    private final int REQUEST_CODE_VIDEO_SELECT = 13;
    private final int REQUEST_CODE_OTHER_SELECT = 14;
    @BindView(R.id.audio_container)
    LinearLayout audioContainer;
    private int REQUEST_RECORD_AUDIO = 15;

    /**
     * Classes chosen in SelectClassActivity, replaced wholesale on each selection and sent as JSON
     * when a class notice is published.
     */
    private List<ClassBean> classBeen = new ArrayList<>();
    /**
     * Created in onViewCreated; every upload, delete and publish call goes through it, so those
     * handlers rely on the view having been created first.
     */
    private H_S_Service service;

    private LoadingDialog loadingDialog;

    private static final String MULTIPART_FORM_DATA = "multipart/form-data";

    @BindView(R.id.ll_add_audio)
    LinearLayout llAddAudio;

    public static final int CLASS_NOTICE = 1;
    public static final int SCHOOL_NOTICE = 2;

    /**
     * Either CLASS_NOTICE or SCHOOL_NOTICE, read from the arguments; it controls whether the class
     * picker row is shown and whether a class is required.
     */
    private int noticeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an argument bundle holding a Tag under "tag" whose object is an Integer; the
        // cast to int unboxes it.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        noticeType = (int) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_publish_note, null);
        ButterKnife.bind(this, view);
        // Only the two known types change the class row; any other value leaves the layout's
        // default visibility.
        switch (noticeType) {
            case CLASS_NOTICE:
                llReceiveClassContainer.setVisibility(View.VISIBLE);
                break;
            case SCHOOL_NOTICE:
                llReceiveClassContainer.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchButton.setOnChangeListener(this);

        // Connect and read timeouts of one hour, so a long upload or a slow reply is not cut off
        // at OkHttp's default limits.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.HOURS)
                .readTimeout(1, TimeUnit.HOURS)
                .build();
        Retrofit.Builder baseBuilder = new Retrofit.Builder()
                .baseUrl("http://www.edu-portal.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = baseBuilder.build();
        service = retrofit.create(H_S_Service.class);
        loadingDialog = new LoadingDialog(getActivity());

    }

    /**
     * Holds the file-name label and delete icon of one item_upload_file row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds one uploaded file as a row to the given container; it serves the picture, attachment
     * and audio containers alike. Tapping the row opens the file from its download URL, with the
     * handler chosen by matching the file name. The delete icon asks the server to drop the
     * resource and removes the row at once, without waiting for the server's answer.
     */
    public void addPicListItem(final UploadFileBean uploadFileBean, final LinearLayout container, final ResBean resBean) {
        final View itemView = View.inflate(getActivity(), R.layout.item_upload_file, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.tvFileName.setText(uploadFileBean.getFileName());

        itemView.setOnClickListener(view -> {
            int type = FileTypeMatcher.matchType(getActivity(), resBean.getName());
            Tag tag = new Tag();
            tag.setObj(resBean.getDownload_url());
            tag.setAttachObject(resBean.getName());
            FileOpenManager.handler(type, tag, getActivity());
        });
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                removeFromAttach(resBean.getRes_id());

                container.removeView(itemView);
            }
        });
        container.addView(itemView);
        // The ResBean stored as the view tag is what createAttachList reads back when publishing,
        // so every child of these containers must carry one.
        itemView.setTag(resBean);
    }

    @OnClick(R.id.ll_add_pic)
    public void onAddPicClick() {
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(picAttachmentActionSheetListener).show();
    }

    /**
     * Index 0 opens the camera and index 1 opens the multi-select gallery, capped at six pictures.
     */
    ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String otherBtn) {
            int maxSize = 6;
            FunctionConfig functionConfig = new FunctionConfig.Builder()
                    .setMutiSelectMaxSize(maxSize)
                    .build();
            switch (index) {
                case 0:
                    //camera
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, takePicsCallback);
                    break;
                case 1:
                    //gallery
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, selectPicsCallback);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens one progress dialog sized to the number of picked photos, then uploads each photo with
     * its list position as the index, so progress events for different files can be told apart.
     */
    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();

            for (int i = 0; i < resultList.size(); i++) {
                PhotoInfo photoInfo = resultList.get(i);
                //添加图片
                File file = new File(photoInfo.getPhotoPath());
                uploadFile(file, i, picContainer);
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };
    /**
     * The camera yields a single photo, so only the first result is uploaded, at index 0.
     */
    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            //添加图片
            PhotoInfo photoInfo = resultList.get(0);
            File file = new File(photoInfo.getPhotoPath());
            new FileProgressDialog(getActivity(), resultList.size(), getFragmentManager()).show();
            uploadFile(file, 0, picContainer);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    @OnClick(R.id.ll_add_attachment)
    public void onAddAttachmentClick() {
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("视频", "其他文件")
                .setCancelableOnTouchOutside(true)
                .setListener(otherAttachmentActionSheetListener).show();
    }

    /**
     * Index 0 opens a second sheet for video and dismisses this one. Index 1 opens the local file
     * browser with tag key 2 and a list of allowed document extensions.
     */
    ActionSheet.ActionSheetListener otherAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String otherBtn) {
            switch (index) {
                case 0:
                    //视频
                    //弹出选择界面
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍摄", "从手机相册选择")
                            .setCancelableOnTouchOutside(true)
                            .setListener(videoSelectSheetListener).show();
                    actionSheet.dismiss();
                    break;
                case 1:
                    //其他，打开sd卡
                    Tag tag = new Tag();
                    tag.setKey(2);
                    String[] fileFilter = {"doc", "docx", "xls", "xlsx", "ppt", "pptx",
                            "pdf", "flipchart", "tebk"};
                    tag.setAttachObject(fileFilter);
                    Intent intent = new Intent(getActivity(), LocalFileActivity.class);
                    intent.putExtra("tag", tag);
                    startActivityForResult(intent, REQUEST_CODE_OTHER_SELECT);
                    break;
            }
        }
    };
    ActionSheet.ActionSheetListener videoSelectSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String otherBtn) {
            Intent intent = new Intent();
            switch (index) {
                case 0:
                    //拍摄一个视频
                    intent.setAction("android.media.action.VIDEO_CAPTURE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    startActivityForResult(intent, REQUEST_CODE_VIDEO_CAMERA);
                    break;
                case 1:
                    //去视频库选择
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_CODE_VIDEO_SELECT);
                    break;
            }
        }
    };

    /**
     * Asks the server to drop the attachment with this resource id and toasts the server's msg
     * field. A network error shows a delete-failed toast instead.
     */
    public void removeFromAttach(String resid) {
        Observable<ResponseBody> removeFromAttachObservable = service.removeFromAttach("Api", "Notice", "removeFromAttach", resid);
        new CommonSubscriber<ResponseBody>(removeFromAttachObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "删除文件出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");

                    CommonUtils.showShortToast(getActivity(), msg);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Sends the file as the multipart part "Filedata". While bytes are written, each progress
     * callback posts a fresh UploadFileBean carrying the file name, the index and a percentage. On
     * success with code 0 it posts 100 and a done label, then adds the row on the UI thread. A
     * non-zero code posts a TAG_KEY Tag and toasts the server message. A transport error posts 0
     * with a failure label.
     */
    public void uploadFile(final File file, final int index, final LinearLayout container) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);

        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                // whole-number percentage
                float progress = 100L * bytesWritten / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");
                EventBus.getDefault().post(uploadFileBean);
            }
        });

        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), progressRequestBody);

        Observable<ComRepoWrapper<ResBean>> responseBodyObservable = service.uploadNoticeFile("Api", "Notice", "noticeUpload", body);

        new FileSubscriber<ComRepoWrapper<ResBean>>(responseBodyObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);
                uploadFileBean.setPbProgress(0);
                uploadFileBean.setTvProgress("失败");
                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<ResBean> responseBody) {
                int code = responseBody.getCode();
                String msg = responseBody.getMsg();
                if (code == 0) {
                    ResBean resBean = responseBody.getData();
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileName(file.getName());
                    uploadFileBean.setTag(index);
                    uploadFileBean.setPbProgress(100);
                    uploadFileBean.setTvProgress("完成");
                    EventBus.getDefault().post(uploadFileBean);
                    // The subscriber callback may not run on the main thread, and adding a view
                    // has to happen there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addPicListItem(uploadFileBean, container, resBean);
                        }
                    });

                } else {
                    Tag tag = new Tag();
                    tag.setKey(TAG_KEY);
                    EventBus.getDefault().post(tag);
                    CommonUtils.showShortToast(getActivity(), msg);
                }

            }
        }.execute();

    }

    /**
     * Checks the title first, then at least one class for class notices only, then the body text,
     * and stops at the first failure with a toast. The loading dialog starts only after every
     * check passes.
     */
    @OnClick(R.id.tv_publish_note)
    public void onPublishClick() {
        String title = etInputTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(), "请输入标题!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (noticeType == CLASS_NOTICE) {
            if (classBeen.size() < 1) {
                Toast.makeText(getActivity(), "请选择班级!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String content = etNoteContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入通知内容!", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.loadingStart("发布通知...");

        // The lists follow each container's current rows, so rows deleted by the user are already
        // left out.
        List<ResBean> picAttachBeen = createAttachList(picContainer);
        List<ResBean> attachmentsOtherBeen = createAttachList(attachmentsContainer);
        List<ResBean> audioBeen = createAttachList(audioContainer);

        // Audio recordings are sent in the same list as the other attachments; only pictures
        // travel in a separate field.
        attachmentsOtherBeen.addAll(audioBeen);

        Gson gson = new Gson();
        // Classes and both attachment lists go as JSON strings; scope and noticeType are sent as
        // decimal strings.
        Observable<ResponseBody> publishNoticeObservable = service.publishNotice("Api", "Notice", "publishNotice", MyApplication.AccountManager.getCY_UID(),gson.toJson(classBeen), String.valueOf(scope), content, title, String.valueOf(noticeType), gson.toJson(picAttachBeen), gson.toJson(attachmentsOtherBeen));
        new CommonSubscriber<ResponseBody>(publishNoticeObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("发布通知出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code == 0) {
                        // On success the reply's data object must hold a message, which the
                        // loading dialog shows before its completion callback runs.
                        String message = repo.optJSONObject("data").optString("message");
                        // After the dialog completes, this posts the TAG_KEY event, records a
                        // statistic and closes the host activity. The null check skips the last
                        // two steps if the fragment is no longer attached.
                        loadingDialog.loadingComplete(message, () -> {
                            Tag tag1 = new Tag();
                            tag1.setKey(TAG_KEY);
                            EventBus.getDefault().post(tag1);
                            if (getActivity() == null) return;
                            StatisticMethod.INSTANCE.addRecord(getActivity(), "1", "0004", MyApplication.AccountManager.getCY_UID());
                            getActivity().finish();
                        });
                    } else {
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    loadingDialog.loadingError("发布通知出错!");
                }
            }
        }.execute();
    }



    /**
     * Collects the ResBean tag of each child in display order; an empty container gives an empty
     * list.
     */
    private List<ResBean> createAttachList(LinearLayout container) {
        List<ResBean> resBeen = new ArrayList<>();

        ResBean resBean;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View childView = container.getChildAt(i);
            resBean = (ResBean) childView.getTag();

            resBeen.add(resBean);
        }
        return resBeen;
    }

    /**
     * Switch position 0 gives scope 1, position 1 gives scope 2.
     */
    @Override
    public void onChange(int position) {
        scope = position + 1;
    }

    @OnClick(R.id.tv_select_class)
    public void onSelectClassClick() {
        Intent intent = new Intent(getActivity(), SelectClassActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CLASS);
    }

    /**
     * Each branch matches a request code together with a result code. SelectClassActivity answers
     * with 21, the file browser with 110 and the recorder with 118; the two video flows use
     * RESULT_OK.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_CLASS && resultCode == 21) {
            SerializableWrapper<List<ClassBean>> serializableWrapper = (SerializableWrapper<List<ClassBean>>) data.getSerializableExtra("serial");
            classBeen.clear();
            classBeen.addAll(serializableWrapper.getT());
            // Builds the label with a comma after each name: classes "1A" and "2B" show as
            // "1A,2B,".
            StringBuffer stringBuffer = new StringBuffer();
            for (ClassBean classBean : classBeen) {
                stringBuffer.append(classBean.getName());
                stringBuffer.append(",");
            }
            tvSelectClass.setText(stringBuffer.toString());
        } else if (requestCode == REQUEST_CODE_VIDEO_CAMERA && resultCode == Activity.RESULT_OK) {
            //视频返回
            handlerVideo(data);

        } else if (requestCode == REQUEST_CODE_VIDEO_SELECT && resultCode == Activity.RESULT_OK) {
            //视频返回
            handlerVideo(data);

        } else if (requestCode == REQUEST_CODE_OTHER_SELECT && resultCode == 110) {
            // The file browser returns a FileBean under "tag"; its path is uploaded as a single
            // file at index 0 into the attachments container.
            FileBean object = (FileBean) data.getSerializableExtra("tag");
            File file = new File(object.getPath());
            new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
            uploadFile(file, 0, attachmentsContainer);
        } else if (requestCode == REQUEST_RECORD_AUDIO&&resultCode == 118) {
            // The recorder returns the saved file's path under its PATH key; the recording is
            // uploaded into the audio container.
            String recordName = data.getStringExtra(SoundRecoderActivity.PATH);
            File file = new File(recordName);
            new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
            uploadFile(file, 0, audioContainer);
        }

    }

    /**
     * Turns the returned content Uri into a file path through CommonUtils, then uploads it at
     * index 0 into the attachments container with a one-file progress dialog.
     */
    private void handlerVideo(Intent data) {
        String videoPate = null;
        Uri uri = data.getData();
        videoPate = CommonUtils.getPathFromUri(getActivity(), uri);
        new FileProgressDialog(getActivity(), 1, getFragmentManager()).show();
        File file = new File(videoPate);
        uploadFile(file, 0, attachmentsContainer);
    }

    /**
     * Opens the sound recorder; its result arrives in onActivityResult under REQUEST_RECORD_AUDIO.
     */
    @OnClick(R.id.ll_add_audio)
    public void onClick() {
        Intent intent = new Intent(getActivity(), SoundRecoderActivity.class);
        startActivityForResult(intent, REQUEST_RECORD_AUDIO);
    }
}
