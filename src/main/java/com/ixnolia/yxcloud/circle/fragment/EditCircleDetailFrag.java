/*
 * Lets the user edit an existing circle's cover image, name, category and introduction, then
 * submits the changes to the server. onCreate takes the circle from the fragment arguments,
 * onCreateView fills the form from it, and choosing a new image leads through onActivityResult to
 * an upload whose response parseImageJson turns into a new avatarId. avatarId is the state these
 * paths share: it is set to null while an upload is pending, and modify refuses to save until it
 * is filled again. A successful save posts a REFRESH_TAG event and finishes the host activity.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CircleTypeSelectBean;
import com.ixnolia.yxcloud.circle.bean.ImageBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.downloader.UploadProgressEmitter;
import com.ixnolia.yxcloud.common.uploader.PicUploadUiManager;
import com.ixnolia.yxcloud.common.uploader.UploaderConfig;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ProgressRectImage;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 圈子详情编辑
 */

public class EditCircleDetailFrag extends Fragment {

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
	@BindView(R.id.iv_circle_bg)
	ProgressRectImage ivCircleBg;
	@BindView(R.id.et_circle_name)
	EditText etCircleName;
	@BindView(R.id.tv_circle_type)
	TextView tvCircleType;
	@BindView(R.id.ll_circle_type)
	LinearLayout llCircleType;
	@BindView(R.id.et_input_circle_intro)
	EditText etInputCircleIntro;
	@BindView(R.id.tv_change_pic_tip)
	TextView tvChangePicTip;
	private Circle_Service mService;
	private LoadingDialog loadingDialog;
	private CircleDetailBean circleDetailBean;
	public static final int KEY_TAG = -573998819;
	/**
	 * Key of the Tag posted on EventBus after a successful update.
	 */
	public static final int REFRESH_TAG = -573998818;
	/**
	 * Cover image id sent on save; starts as the circle's current id and is null while a
	 * replacement image is uploading.
	 */
	private String avatarId;
	/**
	 * Numeric category id sent on save, changed by the type wheel dialog.
	 */
	private int typeSelected;
	private Unbinder unbinder;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a "tag" argument holding a Tag whose object is a CircleDetailBean; anything
		// else fails on the cast or a null dereference.
		Tag tag = (Tag) getArguments().get("tag");
		circleDetailBean = (CircleDetailBean) tag.getObj();
		avatarId = circleDetailBean.getAvatar_id();
		// Trimmed because Integer.parseInt rejects surrounding whitespace; a non-numeric category
		// still throws NumberFormatException.
		typeSelected = Integer.parseInt(circleDetailBean.getCategory().trim());
		mService = Circle_Manager.getInstance().getService();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View _rootView = View.inflate(getActivity(), R.layout.frag_circle_detail_edit, null);
		unbinder = ButterKnife.bind(this, _rootView);
		loadingDialog = new LoadingDialog(getActivity());
		tvToolbarRight.setVisibility(View.VISIBLE);
		tvToolbarTitle.setText("编辑圈子资料");
		tvToolbarRight.setText("完成");
		tvToolbarRight.setOnClickListener(v -> modify());
		// Cover height is two sevenths of the screen, e.g. 1920 * 2 / 7 = 548 px; width -1 is
		// MATCH_PARENT.
		int imageHeight = MyApplication.screenHeight * 2 / 7;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, imageHeight);
		ivCircleBg.setLayoutParams(layoutParams);
		// Opens a single-image picker with free-style crop and compression; because this fragment
		// is registered for the result, the pick arrives in onActivityResult.
		ivCircleBg.setOnClickListener(v -> {
			tvChangePicTip.setVisibility(View.GONE);
			PicUploadUiManager picUploadUiManager = new PicUploadUiManager(getActivity());
			UploaderConfig uploaderConfig = new UploaderConfig();
			uploaderConfig.selectionMode = 1;
			uploaderConfig.enableCrop = true;
			uploaderConfig.compress = true;
			uploaderConfig.freeStyleCropEnabled = true;
			picUploadUiManager.setConfig(uploaderConfig);
			picUploadUiManager.setOnFragmentResultImp(this);
			picUploadUiManager.popupSheet();
		});
		Picasso.with(getActivity())
				.load(circleDetailBean.getAvatar())
				.placeholder(R.mipmap.bg_circle_blue_sky)
				.centerCrop()
				.fit()
				.into(ivCircleBg);
		etCircleName.setText(circleDetailBean.getTitle());
		String categoryName = null;
		String category = circleDetailBean.getCategory();
		// Finds the display name whose id matches the category string; if none matches,
		// categoryName stays null and the label is left empty.
		final List<CircleTypeSelectBean> types = CircleCreatorFrag.types;
		for (CircleTypeSelectBean circleTypeSelectBean :
				types) {
			int id = circleTypeSelectBean.getId();
			if (category.equals(String.valueOf(id))) {
				categoryName = circleTypeSelectBean.getName();
				break;
			}
		}
		tvCircleType.setText(categoryName);
		// Items keep the order of types so a dialog index can be mapped back to a type.
		String[] items = new String[types.size()];
		for (int i = 0; i < types.size(); i++) {
			CircleTypeSelectBean circleTypeSelectBean = types.get(i);
			items[i] = circleTypeSelectBean.getName();
		}
		tvCircleType.setOnClickListener(v -> new WheelSelectDialog(getActivity(), items) {
			@Override
			protected void onSelectListener(int selectedIndex, String item) {
				tvCircleType.setText(item);
				// The index from the dialog is reduced by one before the lookup, so it is treated
				// as counting from one.
				typeSelected = types.get(selectedIndex - 1).getId();
			}
		}.show());
		etInputCircleIntro.setText(circleDetailBean.getIntroduction());
		return _rootView;
	}

	/**
	 * Checks run in order: name, then introduction, then whether an upload is still pending, and
	 * only the first failure is shown.
	 */
	private void modify() {
		String circleName = etCircleName.getText().toString();
		String circleIntro = etInputCircleIntro.getText().toString();
		if (TextUtils.isEmpty(circleName)) {
			CommonUtils.showShortToast(getActivity(), "圈子名称不能为空!");
		} else if (TextUtils.isEmpty(circleIntro)) {
			CommonUtils.showShortToast(getActivity(), "圈子简介不能为空!");
		} else if (avatarId == null) {
			CommonUtils.showShortToast(getActivity(), "图片正在上传中，请等待!");
		} else {
			modifyCircleInfo(circleDetailBean.getId(), circleIntro, circleName);
		}
	}


	public void modifyCircleInfo(String circleId, String circleIntro, String circleName) {
		loadingDialog.loadingStart("正在更新圈子信息...");
		String category = String.valueOf(typeSelected);
		// subscribeOn runs the request on a new thread and observeOn delivers the response on the
		// main thread, where the dialog and UI can be touched.
		mService.modifyCircleInfo("api", "Info", "modifyCircleInfo"
				, avatarId
				, category
				, circleId
				, circleIntro
				, circleName
				, MyApplication.AccountManager.getCY_UID())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(stringCircleRepoWrapper -> {
					int reCode = stringCircleRepoWrapper.getReCode();
					String reMsg = stringCircleRepoWrapper.getReMsg();
					// Only reCode 1 counts as success; any other code shows the server's own
					// message.
					if (reCode != 1) {
						loadingDialog.loadingError(reMsg);
					} else {
						Tag tag = new Tag();
						tag.setKey(REFRESH_TAG);
						EventBus.getDefault().post(tag);
						// The activity finishes only after the completion dialog calls back, so
						// the success message is seen first.
						loadingDialog.loadingComplete("圈子更新成功!", () -> getActivity().finish());
					}
				}, throwable -> loadingDialog.loadingError("圈子更新失败!"));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled; other results are ignored.
		if (requestCode == 1) {
			final List<LocalMedia> localMediasTemp = PictureSelector.obtainMultipleResult(data);
			if (localMediasTemp.size() != 0) {
				// Clearing the id blocks modify until this upload's response has been parsed.
				avatarId = null;
				List<File> files = new ArrayList<>();
				for (LocalMedia localMedia :
						localMediasTemp) {
					String path = localMedia.getPath();
					File file = new File(path);
					files.add(file);

					// Previews each picked file in the cover view; with several files the last one
					// stays shown.
					Picasso.with(getActivity())
							.load(new File(path))
							.placeholder(R.mipmap.bg_circle_blue_sky)
							.centerCrop()
							.fit()
							.into(ivCircleBg);

				}
				String baseUrl = "http://www.circle-server.example/".concat("sns/index.php");
				Map<String, String> paras = new HashMap<>();
				paras.put("app", "api");
				paras.put("mod", "FileManager");
				paras.put("act", "upload");
				String url = CommonUtils.concatUrlPars(baseUrl, paras);
				// All picked files go in one multipart POST under the "file[]" field.
				PostRequest<String> postRequest = (PostRequest<String>) OkGo.<String>post(url)
						.addFileParams("file[]", files)
						.converter(new StringConvert());
				// The stamp tag names this upload task for OkUpload and for the progress emitter.
				String stampTag = CommonUtils.generateStampTag(url);
				OkUpload.request(stampTag, postRequest).register(new UploadProgressEmitter(stampTag) {
					@Override
					public void onStart(Progress progress) {
						super.onStart(progress);
						// Null checks guard against the bound views having been released in
						// onDestroyView while the upload keeps running.
						if (ivCircleBg != null) {
							ivCircleBg.setClickable(false);
						}
					}

					@Override
					public void onProgress(Progress progress) {
						// Percentage from bytes sent, e.g. 512 of 2048 bytes gives 25.
						int progressNum = (int) (progress.currentSize * 100 / progress.totalSize);
						if (ivCircleBg != null) {
							ivCircleBg.setProgress(progressNum);
						}
					}

					@Override
					public void onFinish(String s, Progress progress) {
						if (ivCircleBg != null) {
							// Re-enables the cover so another image can be picked once this upload
							// ends.
							ivCircleBg.setClickable(true);
						}
						// The response is parsed here; if it fails, avatarId stays null and saving
						// stays blocked.
						parseImageJson(s);
					}
				}).start();
			}

		}
	}


	private void parseImageJson(String result) {
		try {
			JSONObject resultJson = new JSONObject(result);
			// A reCode other than 1, or a JSONException, leaves avatarId null.
			if (resultJson.optInt("reCode") == 1) {
				JSONArray data = resultJson.optJSONArray("data");
				String imageJson = data.toString();
				Type type = new TypeToken<List<ImageBean>>() {
				}.getType();
				Gson gson = new Gson();
				List<ImageBean> imageBeanList = gson.fromJson(imageJson, type);
				for (ImageBean imageBean :
						imageBeanList) {
					// Each image overwrites the id, so with several images the last one in the
					// response is kept.
					avatarId = imageBean.getImgId();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings, which is when the bound view fields can become null.
		unbinder.unbind();
	}

}
