/*
 * Lets a teacher compose a custom homework from a title, content, an answer card and two groups of
 * attachments (content and help), then hands the assembled CustomHomeWorkBean to
 * HomeWorkCommonActivity under key 12. Attachments are chosen through nested action sheets, the
 * camera, the gallery or LocalFileActivity. Each chosen file goes through uploadFile, and
 * addPicListItem turns the server's result into a row in the container picked earlier. The
 * attachType field carries that choice from the click to the upload request. The fragment is
 * registered on the default EventBus from onCreate to onDestroy: it receives answer-card lists and
 * close tags, and it posts UploadFileBean progress events while uploading.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.net.FileSubscriber;
import com.ixnolia.yxcloud.common.net.ProgressRequestBody;
import com.ixnolia.yxcloud.common.net.ProgressRequestListener;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.home.homework.bean.AttachType1Bean;
import com.ixnolia.yxcloud.home.homework.bean.CustomHomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkFileBeanWrapper;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class CustomHomeWorkSetFrag extends Fragment {

    public static final int TAG_KEY = 7;
    /**
     * killSelf finishes the host activity when a posted Tag carries this key; it has the same
     * value, 7, as TAG_KEY.
     */
    public static final int CLOSE_TAG = 7;

    @BindView(R.id.tv_publish)
    TextView tvPublish;                                     //发布
    @BindView(R.id.bt_set_answer)
    Button btSetAnswer;                                     //设置答案
    @BindView(R.id.et_home_work_title)
    EditText etHomeWorkTitle;                               //标题
    @BindView(R.id.et_answer_content)
    EditText etAnswerContent;                               //作业内容
    @BindView(R.id.ll_add_content)
    LinearLayout llAddContent;                              //上传内容附件
    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;                        //内容附件外层容器
    @BindView(R.id.ll_add_help)
    LinearLayout llAddHelp;                                 //上传解答辅助
    @BindView(R.id.ll_help_container)
    LinearLayout llHelpContainer;                           //解答辅助附件外层容器



    /**
     * Filled only by receiveAnswerCardData and empty until then; it is sent both to the set-answer
     * screen and inside the published bean.
     */
    private List<QuestionsBean> questionBeen = new ArrayList<>();
    /**
     * Media type given to every uploaded file body in uploadFile.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * Obtained in onCreate from HomeWorkManager and used by uploadFile to build the upload
     * request.
     */
    private HomeWorkService service;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so answer-card lists and close tags reach this
        // fragment for its whole life, even while another activity is on top.
        EventBus.getDefault().register(this);

        service = HomeWorkManager.getInstance().getService();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields from this view,
        // and the click handler and attachment containers rely on that binding.
        View rootView = View.inflate(getActivity(), R.layout.frag_custom_home_work, null);

        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * One handler for all four bound views, chosen by view id; the shared Tag is filled only in
     * the branches that navigate.
     */
    @OnClick({R.id.bt_set_answer,R.id.ll_add_content,R.id.ll_add_help,R.id.tv_publish})
    public void onClick(View view){
        Tag tag = new Tag();

        switch (view.getId()){
            case R.id.bt_set_answer:

                // Key 11 opens the answer-setting screen with the current questions; the edited
                // card comes back through receiveAnswerCardData, not as an activity result.
                tag.setKey(11);
                tag.setObj(questionBeen);
                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class,tag);

                break;

            case R.id.ll_add_content:

                // The target is stored before the sheet is shown because the file arrives later in
                // a callback. That callback reads attachType to choose llContentContainer (0) or
                // llHelpContainer (1), and uploadFile sends it as homework_attach_type.
                attachType = 0;
                ActionSheet.createBuilder(getActivity(),getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("图片", "其他文件")
                        .setCancelableOnTouchOutside(true).setListener(otherAttachmentActionSheetListener).show();
                break;

            case R.id.ll_add_help:

                // Same sheet as for content, but it marks the help container.
                attachType = 1;
                ActionSheet.createBuilder(getActivity(),getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("图片", "其他文件")
                        .setCancelableOnTouchOutside(true).setListener(otherAttachmentActionSheetListener).show();
                break;

            case R.id.tv_publish:
                
                //获取数据
                String homeWorkTitle = etHomeWorkTitle.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a title made only of
                // spaces passes; each failed check shows a toast and returns without navigating.
                if(TextUtils.isEmpty(homeWorkTitle)){
                    CommonUtils.showShortToast(getActivity(),"请输入作业标题!");
                    return;
                }

                String homeWorkContent = etAnswerContent.getText().toString();
                if(TextUtils.isEmpty(homeWorkContent)){
                    CommonUtils.showShortToast(getActivity(),"作业内容不能为空!");
                    return;
                }
                List<AttachType1Bean> attachmentsBeen = new ArrayList<>();

                // Attachments are read back from the row views' tags, which addPicListItem sets,
                // so a row removed with its delete icon is left out. Content rows are added first,
                // then help rows.
                int contentChildCount = llContentContainer.getChildCount();
                for (int i = 0; i < contentChildCount; i++) {
                    View itemView = llContentContainer.getChildAt(i);
                    AttachType1Bean attachType1Bean = (AttachType1Bean) itemView.getTag();
                    attachmentsBeen.add(attachType1Bean);
                }

                int helpChildCount = llHelpContainer.getChildCount();
                for (int i = 0; i < helpChildCount; i++) {
                    View itemView = llHelpContainer.getChildAt(i);
                    AttachType1Bean attachType1Bean = (AttachType1Bean) itemView.getTag();
                    attachmentsBeen.add(attachType1Bean);
                }

                CustomHomeWorkBean customHomeWorkBean = new CustomHomeWorkBean();
                customHomeWorkBean.setAttachments(attachmentsBeen);

                CustomHomeWorkBean.QuestionCardBean questionCardBean = new CustomHomeWorkBean.QuestionCardBean();
                questionCardBean.setQuestions(questionBeen);

                customHomeWorkBean.setQuestionCard(questionCardBean);

                customHomeWorkBean.setTitle(homeWorkTitle);
                customHomeWorkBean.setContent(homeWorkContent);

                tag.setObj(customHomeWorkBean);
                // Key 12 hands the complete bean to HomeWorkCommonActivity; this branch sends
                // nothing to the server itself.
                tag.setKey(12);
                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class,tag);

                break;

        }


    }

    //接收设置答案后传回的答题卡数据
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveAnswerCardData(List<QuestionsBean> questionBeenTemp){
        // The contents are replaced rather than the reference, so the field stays the same list
        // object that was passed with key 11. With ThreadMode.POSTING this runs on the posting
        // thread. EventBus matches events by runtime type, so any List posted on the default bus
        // arrives here; the element type is not checked.
        questionBeen.clear();
        questionBeen.addAll(questionBeenTemp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //==============================Attachment===================================================
    private int attachType;         //0 : content ; 1: help

    /**
     * Request code for LocalFileActivity; onActivityResult does not check it and reacts to result
     * code 110 instead.
     */
    public static final int REQUEST_CODE_CONTENT_HELP = 113;

    /**
     * Request codes given to GalleryFinal; the callbacks below do not examine them.
     */
    private final int REQUEST_CODE_GALLERY = 14;
    private final int REQUEST_CODE_CAMERA = 15;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 is handled, whatever the request code. The chosen file arrives as a
        // FileBean in the "tag" extra and is uploaded alone with index 0, so the progress dialog
        // is sized for one file.
        if(resultCode == 110){
            FileBean fileBean = (FileBean) data.getSerializableExtra("tag");
            File photoFile = new File(fileBean.getPath());

            new FileProgressDialog(getActivity(),1,getFragmentManager()).show();

            // There is no default case; attachType is only ever set to 0 or 1, by the two add
            // buttons.
            switch (attachType){
                case 0:
                    uploadFile(photoFile,0,llContentContainer);
                    break;
                case 1:
                    uploadFile(photoFile,0,llHelpContainer);
                    break;
            }

        }
    }




    /**
     * In the first sheet, index 0 (picture) opens a second sheet for camera or album, and index 1
     * (other file) opens LocalFileActivity limited to the listed extensions.
     */
    ActionSheet.ActionSheetListener otherAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            switch (index) {
                case 0:
                    ActionSheet.createBuilder(getActivity(),getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "从手机相册选择")
                            .setCancelableOnTouchOutside(true).setListener(picAttachmentActionSheetListener).show();
                    // The first sheet is dismissed explicitly, after the second one has been
                    // shown.
                    actionSheet.dismiss();

                    break;
                case 1:

                    Tag tag = new Tag();
                    // Key 2 and the extension array go to LocalFileActivity inside the Tag; its
                    // result comes back through onActivityResult.
                    tag.setKey(2);
                    String[] fileTypes = {"doc","docx","xls","xlsx","ppt","pptx","pdf","flipchart","tebk"};
                    tag.setAttachObject(fileTypes);
                    Intent intent = new Intent(getActivity(), LocalFileActivity.class);
                    intent.putExtra("tag",tag);
                    startActivityForResult(intent,REQUEST_CODE_CONTENT_HELP);
                    break;
            }
        }
    };




    ActionSheet.ActionSheetListener picAttachmentActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // The multi-select limit of 6 applies to the album picker opened under index 1.
            FunctionConfig mFunctionConfig = new FunctionConfig.Builder()
                    .setMutiSelectMaxSize(6)
                    .build();
            switch (index) {
                case 0:
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mFunctionConfig, takePicsCallback);
                    break;
                case 1:

                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, mFunctionConfig, selectPicsCallback);

                    break;
            }
        }
    };


    //===============================Gallery==============================================
    GalleryFinal.OnHanlderResultCallback takePicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Only the first photo in the result is uploaded, with index 0, and the dialog is
            // sized by the result count.
            File photoFile = new File(resultList.get(0).getPhotoPath());

            new FileProgressDialog(getActivity(),resultList.size(),getFragmentManager()).show();

            switch (attachType){
                case 0:
                    uploadFile(photoFile,0,llContentContainer);
                    break;
                case 1:
                    uploadFile(photoFile,0,llHelpContainer);
                    break;
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A picker failure only shows GalleryFinal's message; nothing is uploaded.
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    GalleryFinal.OnHanlderResultCallback selectPicsCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // One dialog covers the whole batch and is sized to the number of photos. Each photo
            // is then uploaded separately, and its list position becomes the index that tags its
            // progress events; three photos use indexes 0, 1 and 2.
            new FileProgressDialog(getActivity(),resultList.size(),getFragmentManager()).show();

            for (int i = 0; i < resultList.size(); i++) {

                PhotoInfo photoInfo = resultList.get(i);
                File photoFile = new File(photoInfo.getPhotoPath());

                switch (attachType){
                    case 0:
                        uploadFile(photoFile,i,llContentContainer);
                        break;
                    case 1:
                        uploadFile(photoFile,i,llHelpContainer);
                        break;
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    };

    /**
     * Starts one multipart upload of the file and reports on it through EventBus UploadFileBean
     * events that carry the file name and index: progress while writing, 0 with "失败" on error, and
     * 100 with "完成" on success. On success the server's attachment list is rendered into
     * container. On a non-zero code or status, a Tag with key 12 is posted and the message is
     * toasted.
     */
    public void uploadFile(final File file, final int index, final LinearLayout container) {

        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);

        // The wrapper reports bytes written as the body is sent, and a fresh UploadFileBean is
        // posted on every report.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestListener() {

            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

                UploadFileBean uploadFileBean = new UploadFileBean();

                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);

                // The value is computed in long arithmetic before conversion, so it holds whole
                // percents only. For example, 1,000 of 4,000 bytes gives 100*1000/4000 = 25, shown
                // as "25.0%"; 3,999 of 4,000 gives 99, not 99.975.
                float progress = 100L * bytesWritten / contentLength;
                uploadFileBean.setPbProgress(progress);
                uploadFileBean.setTvProgress(progress + "%");

                EventBus.getDefault().post(uploadFileBean);

            }
        });

        // The file goes into an array under the field upload_file[]; the other fields are plain
        // form parts, and homework_attach_type uses attachType as it stands when this method runs.
        MultipartBody.Part[] filePart = new MultipartBody.Part[1];
        filePart[0] = MultipartBody.Part.createFormData("upload_file[]", file.getName(), progressRequestBody);

        MultipartBody.Part ext_argsPart = MultipartBody.Part.createFormData("ext_args", "attachment_upload");
        MultipartBody.Part filenamePart = MultipartBody.Part.createFormData("filename", file.getName());
        MultipartBody.Part homework_attach_typePart = MultipartBody.Part.createFormData("homework_attach_type", String.valueOf(attachType));
        MultipartBody.Part login_namePart = MultipartBody.Part.createFormData("login_name", MyApplication.AccountManager.getLOGIN_NAME());


        Observable<ComRepoWrapper<HomeWorkFileBeanWrapper>> observable = service.uploadFile("Api","OnlineHomework","uploadFile",ext_argsPart,filenamePart,homework_attach_typePart,login_namePart,filePart);

        FileSubscriber<ComRepoWrapper<HomeWorkFileBeanWrapper>> fileSubscriber = new FileSubscriber<ComRepoWrapper<HomeWorkFileBeanWrapper>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {

                // Failure reuses the file name and index so that the matching progress entry shows
                // it.
                UploadFileBean uploadFileBean = new UploadFileBean();


                uploadFileBean.setFileName(file.getName());
                uploadFileBean.setTag(index);

                uploadFileBean.setPbProgress(0);
                uploadFileBean.setTvProgress("失败");

                EventBus.getDefault().post(uploadFileBean);
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<HomeWorkFileBeanWrapper> comRepoWrapper) {
                int code = comRepoWrapper.getCode();
                String msg = comRepoWrapper.getMsg();

                // There are two levels of status, the wrapper code and the statusCode inside its
                // data, and both must be 0 for the upload to count. Either failure posts Tag key
                // 12, which killSelf in this class ignores because it only reacts to 7.
                if(code != 0){
                    CommonUtils.showShortToast(getActivity(),msg);
                    Tag tag = new Tag();
                    tag.setKey(12);
                    EventBus.getDefault().post(tag);
                }else{

                    HomeWorkFileBeanWrapper homeWorkFileBeanWrapper = comRepoWrapper.getData();
                    int status = homeWorkFileBeanWrapper.getStatusCode();
                    String msg_inner = homeWorkFileBeanWrapper.getStatusMsg();
                    if(status == 0){
                        final List<AttachType1Bean> result = homeWorkFileBeanWrapper.getResult();

                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setFileName(file.getName());
                        uploadFileBean.setTag(index);
                        uploadFileBean.setPbProgress(100);
                        uploadFileBean.setTvProgress("完成");
                        EventBus.getDefault().post(uploadFileBean);

                        // Rows are added through runOnUiThread, which runs the block at once when
                        // already on the main thread, since view changes belong there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addPicListItem(container,result);
                            }
                        });

                    }else{
                        Tag tag = new Tag();
                        tag.setKey(12);
                        EventBus.getDefault().post(tag);
                        CommonUtils.showShortToast(getActivity(),msg_inner);
                    }
                }
            }
        };
        // Nothing is sent until execute is called on the subscriber.
        fileSubscriber.execute();

    }

    //在 父容器中，添加 附件列表
    private void addPicListItem(final LinearLayout container,List<AttachType1Bean> result) {

        // One row is built for each returned AttachType1Bean and appended to the end of container.
        for (final AttachType1Bean resultBean : result) {
            

            final View fileItemView = View.inflate(getActivity(), R.layout.view_home_work_file_item, null);
            ImageView ivFile = (ImageView) fileItemView.findViewById(R.id.iv_file);
            TextView tvFileName = (TextView) fileItemView.findViewById(R.id.tv_file_name);
            ImageView ivDelete = (ImageView) fileItemView.findViewById(R.id.iv_delete);
            final String file_name = resultBean.getFile_name();


            int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(),file_name);

            // Picture files show their preview URL, with a placeholder while it loads; other types
            // show the matched type icon. Both are cropped to a header_height square.
            if(fileTypeImage == R.mipmap.ic_pic){

                Picasso.with(getActivity()).load(resultBean.getPreview_url())
                        .placeholder(R.mipmap.ic_attach_holder)
                        .resizeDimen(R.dimen.header_height, R.dimen.header_height)
                        .centerCrop()
                        .into(ivFile);
            }else{

                Picasso.with(getActivity()).load(fileTypeImage)
                        .resizeDimen(R.dimen.header_height, R.dimen.header_height)
                        .centerCrop()
                        .into(ivFile);
            }

            tvFileName.setText(file_name);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting only removes the row; publish reads attachments from the rows that
                    // remain.
                    container.removeView(fileItemView);
                }
            });

            fileItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row passes the preview URL and file name to FileOpenManager,
                    // together with the type matched from the name.
                    int matchType = FileTypeMatcher.matchType(getActivity(),file_name);
                    Tag tag = new Tag();
                    tag.setObj(resultBean.getPreview_url());
                    tag.setAttachObject(file_name);
                    FileOpenManager.handler(matchType,tag,getActivity());
                }
            });

            // The publish branch casts this tag back to AttachType1Bean when it collects
            // attachments.
            fileItemView.setTag(resultBean);

            container.addView(fileItemView);
        }


    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void killSelf(Tag tag){
        // Any Tag posted on the default bus reaches this method; only key 7 finishes the host
        // activity.
        if(tag.getKey() == CLOSE_TAG){
            getActivity().finish();
        }
    }


}
