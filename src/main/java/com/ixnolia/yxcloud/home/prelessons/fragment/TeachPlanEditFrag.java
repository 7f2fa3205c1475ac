/*
 * Loads a teaching plan's weekly entries and the book's chapter tree from the lesson service,
 * shows one WeekPlanView per week, and submits the edited plan back. onViewCreated starts a chain:
 * getTeachPlanInfo builds the week views, then calls getBookColumnList, which attaches click
 * listeners only after the chapter list arrives. A content click records the clicked view in
 * currentClickView and opens ChapterSelectActivity, and onActivityResult writes the chosen chapter
 * into that same view. Delete clicks collect ids in delIds. onCompleteClick gathers every week's
 * data plus those ids and passes them to doModifyTeachPlan, which finishes the activity shortly
 * after success.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.MsgBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WeekPlanView;
import com.ixnolia.yxcloud.home.prelessons.bean.ChapterBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.WeekPlanBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.ChapterSelectActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class TeachPlanEditFrag extends Fragment {
	public static final int TAG_KEY = 6;
	/**
	 * Matched in onActivityResult so only results from the chapter picker started in
	 * onContentClick are handled.
	 */
	private static final int CHAPTER_REQUEST_CODE = 1;

	@BindView(R.id.tv_header_title)
	TextView topTitle;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.tv_time)
	TextView tvTime;

	@BindView(R.id.tv_name)
	TextView tvName;

	@BindView(R.id.ll_teach_content_item)
	LinearLayout llTeachContentItem;

	@BindView(R.id.tv_complete)
	TextView tvComplete;

	private PreLesson_Service service;
	private LoadingDialog loadingDialog;

	/**
	 * Read from the Tag's attach object; values other than 0 or 1 leave the header title at its
	 * layout default.
	 */
	private int whereComeFrom;
	private String teachPlanTitle;
	private int term;
	private int teachPlanId;
	private int writeFlag;
	/**
	 * Built without zero padding, so month 3 and day 7 end the string in "-3-7".
	 */
	private String date;

	/**
	 * Set by onContentClick and read by onActivityResult; it is cast to TextView there, so clicked
	 * content views must be TextViews.
	 */
	private View currentClickView = null;

	private List<WeekPlanBean> weekPlanBeanList = new ArrayList<>();
	private List<WeekPlanView> weekPlanViews = new ArrayList<>();
	/**
	 * Ids are appended per delete click with no duplicate check, so deleting the same id twice
	 * sends it twice.
	 */
	private List<String> delIds = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must hold a Serializable Tag under "tag" whose attach object unboxes to int
		// and whose obj is a TeachPlanTransferBean.
		Tag receiveTag = (Tag) getArguments().getSerializable("tag");
		whereComeFrom = (int) receiveTag.getAttachObject();
		TeachPlanTransferBean teachPlanTransfer = (TeachPlanTransferBean) receiveTag.getObj();
		teachPlanTitle = teachPlanTransfer.getTeachPlanTitle();
		term = teachPlanTransfer.getTermId();
		teachPlanId = teachPlanTransfer.getTeachPlanId();
		writeFlag = teachPlanTransfer.getIsWrite();
		//获取当前时间
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		date = year + "-" + month + "-" + day;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = View.inflate(getActivity(), R.layout.frag_teach_plan_edit_frag, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//0是填写，1是修改
		switch (whereComeFrom) {
			case 0:
				topTitle.setText("填写教学计划");
				break;
			case 1:
				topTitle.setText("修改教学计划");
				break;
		}
		tvTitle.setText(teachPlanTitle);
		tvTime.setText(date);
		tvName.setText(MyApplication.AccountManager.getUSER_NAME());

		loadingDialog = new LoadingDialog(getActivity());
		service = PreLesson_Manager.getInstance().getService();

		// Views and the loading dialog must exist before this call because both network callbacks
		// use them.
		getTeachPlanInfo();
	}

	public void getTeachPlanInfo() {
		loadingDialog.loadingStart("加载教学计划目录...");

		Observable<ComRepoWrapper<TeachInfoBean>> teachPlanInfoObservable = service.getTeachPlanInfo("mobilelesson.service", "getTeachPlanInfo",
				MyApplication.AccountManager.getCY_UID(), String.valueOf(term), String.valueOf(writeFlag), String.valueOf(teachPlanId));
		new CommonSubscriber<ComRepoWrapper<TeachInfoBean>>(teachPlanInfoObservable) {
			@Override
			protected void errorCallBack(Throwable e) {
				loadingDialog.loadingError("加载数据出错!");
			}

			@Override
			protected void completedCallBack(ComRepoWrapper<TeachInfoBean> teachInfoBeanComRepoWrapper) {
				int code = teachInfoBeanComRepoWrapper.getCode();
				String msg = teachInfoBeanComRepoWrapper.getMsg();

				// A nonzero code stops the chain here: getBookColumnList is never called, so no
				// listeners are attached and content clicks do nothing.
				if (code != 0) {
					loadingDialog.loadingError(msg);
				} else {
					TeachInfoBean teachInfoBean = teachInfoBeanComRepoWrapper.getData();
					List<TeachInfoBean.TeachPlanWeekBean> teachPlanWeek = teachInfoBean.getTeachPlanWeek();
					// Each week gets its own view, kept in weekPlanViews for listener wiring and
					// added to the layout so onCompleteClick can read it back; entries pass title,
					// lesson count and id as strings.
					for (int i = 0; i < teachPlanWeek.size(); i++) {
						WeekPlanView weekPlanView = new WeekPlanView(getActivity());
						weekPlanViews.add(weekPlanView);
						TeachInfoBean.TeachPlanWeekBean teachPlanWeekBean = teachPlanWeek.get(i);
						int week = teachPlanWeekBean.getWeek();
						weekPlanView.setWeekNo(week);
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append("第").append(week).append("周");
						weekPlanView.setWeekName(stringBuilder.toString());

						List<TeachInfoBean.TeachPlanWeekBean.ContentBean> content = teachPlanWeekBean.getContent();
						for (int j = 0; j < content.size(); j++) {
							TeachInfoBean.TeachPlanWeekBean.ContentBean contentBean = content.get(j);
							int id = contentBean.getId();
							weekPlanView.addItemView(contentBean.getTitle(), String.valueOf(contentBean.getLessonnum()), String.valueOf(id));
						}
						llTeachContentItem.addView(weekPlanView);
					}

					// Chapter loading waits for the weeks so weekPlanViews is already filled when
					// listeners are attached.
					getBookColumnList(teachInfoBean.getLessons());
				}
			}
		}.execute();
	}

	public void getBookColumnList(TeachInfoBean.LessonsBean lessonsBean) {
		Observable<ComRepoWrapper<List<ChapterBean>>> bookColumnListObservable = service.getBookColumnList("mobilelesson.service", "getBookColumnList",
				lessonsBean.getBookCode());
		new CommonSubscriber<ComRepoWrapper<List<ChapterBean>>>(bookColumnListObservable) {
			@Override
			protected void errorCallBack(Throwable e) {
				loadingDialog.loadingError("获取数据出错!");
			}

			@Override
			protected void completedCallBack(ComRepoWrapper<List<ChapterBean>> listComRepoWrapper) {
				int code = listComRepoWrapper.getCode();
				String msg = listComRepoWrapper.getMsg();

				if (code != 0) {
					loadingDialog.loadingError(msg);
				} else {
					List<ChapterBean> ChapterBeen = listComRepoWrapper.getData();
					// Wrapping the list in one root bean lets the whole tree travel as a single
					// "tag" extra to the chapter picker.
					ChapterBean rootChapterBean = new ChapterBean();
					rootChapterBean.setChildren(ChapterBeen);

					// Every week view shares the same root chapter tree and the same delIds list.
					for (WeekPlanView weekPlanView : weekPlanViews) {
						weekPlanView.addListener(new WeekPlanView.Listener() {
							@Override
							public void onContentClick(View view) {
								currentClickView = view;
								Intent intent = new Intent(getActivity(), ChapterSelectActivity.class);
								intent.putExtra("tag", rootChapterBean);
								startActivityForResult(intent, CHAPTER_REQUEST_CODE);
							}

							@Override
							public void onDelItemClick(View view) {
								String delID = (String) view.getTag();
								// An id of "-1" is never queued for deletion; any other tag string
								// is added as is.
								if (!"-1".equals(delID)) {
									delIds.add(delID);
								}
							}
						});
					}
					loadingDialog.loadingComplete("加载成功!");
				}
			}
		}.execute();
	}

	/**
	 * Finishes the host activity; the null check covers the fragment being detached during the
	 * delay.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	};

	public void doModifyTeachPlan(String planJson, String delTeachPlans) {
		loadingDialog.loadingStart("生成教学计划...");
		Observable<ResponseBody> modifyTeachPlanObservable = service.doModifyTeachPlan("mobilelesson.service", "doModifyTeachPlan", String.valueOf(teachPlanId),
				teachPlanTitle, planJson, delTeachPlans);
		new CommonSubscriber<ResponseBody>(modifyTeachPlanObservable) {
			@Override
			protected void errorCallBack(Throwable e) {
				loadingDialog.loadingError("生成教学计划错误!");
			}

			@Override
			protected void completedCallBack(ResponseBody responseBody) {
				try {
					// The raw body is parsed by hand; optInt returns 0 when "code" is missing, so
					// such a body is treated as success.
					JSONObject object = new JSONObject(responseBody.string());
					int code = object.optInt("code");
					String msg = object.optString("msg");

					if (code == 0) {
						loadingDialog.loadingComplete("教学计划生成成功!");
						// The 800 ms delay leaves the success message visible before the activity
						// closes; the posted MsgBean lets EventBus subscribers react to the saved
						// plan.
						handler.sendEmptyMessageDelayed(0, 800);
						//发布事件
						EventBus.getDefault().post(new MsgBean());
					} else {
						loadingDialog.loadingComplete(msg);
					}
				} catch (JSONException | IOException e) {
					// A read or parse failure is only logged; the dialog gets no further update.
					e.printStackTrace();
				}
			}
		}.execute();

	}

	@OnClick(R.id.tv_complete)
	public void onCompleteClick() {
		// Cleared first so repeated taps rebuild the list instead of appending to it.
		weekPlanBeanList.clear();

		//遍历每个周计划
		int childCount = llTeachContentItem.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// The cast relies on getTeachPlanInfo being the only code that adds children to this
			// layout.
			WeekPlanView weekPlanView = (WeekPlanView) llTeachContentItem.getChildAt(i);
			List<WeekPlanBean> data = weekPlanView.getData();
			weekPlanBeanList.addAll(data);
		}
		// Every entry carries this plan's id regardless of which week it came from.
		for (WeekPlanBean weekPlanBean : weekPlanBeanList) {
			//给教学计划id赋值
			weekPlanBean.setTeachPlanId(String.valueOf(teachPlanId));
		}

		Gson gson = new Gson();
		String planJson = gson.toJson(weekPlanBeanList);

		// Joins ids with commas and no trailing comma, e.g. ["12","15"] becomes "12,15"; an empty
		// list gives an empty string.
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < delIds.size(); i++) {
			String id = delIds.get(i);
			stringBuffer.append(id);
			if (i != delIds.size() - 1) {
				stringBuffer.append(",");
			}
		}

		doModifyTeachPlan(planJson, stringBuffer.toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 232 is applied; any other result leaves the clicked view unchanged.
		if (requestCode == CHAPTER_REQUEST_CODE && resultCode == 232) {
			// The view shows the chapter name while its tag is replaced by the whole ChapterBean.
			ChapterBean chapterBean = (ChapterBean) data.getSerializableExtra("tag");
			((TextView) currentClickView).setText(chapterBean.getName());
			((TextView) currentClickView).setTag(chapterBean);
		}
	}
}
