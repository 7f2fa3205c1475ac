/*
 * Collects the remaining settings for a homework bean passed in through the arguments, then
 * publishes it. It loads the user's subjects and classes in parallel and lets the user pick
 * classes, a subject, a deadline, an answer-release time and a visibility level, writing each
 * choice into the shared bean. On publish it serializes the bean with Gson and submits it, then
 * posts EventBus tags. Once the loading dialog completes, it looks up circles linked to the chosen
 * classes, fetches the first homework of the first class and shares it to those circles before
 * finishing the activity. onCreate must run before onCreateView, because onCreateView writes
 * default times into the bean that onCreate reads from the arguments.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleBean;
import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.TopFloatLabel;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.common.widget.time_picker.CustomDatePicker;
import com.ixnolia.yxcloud.home.homework.bean.CustomHomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.bean.RadioBean;
import com.ixnolia.yxcloud.home.homework.bean.SubjectBean;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.MultiSelectClassDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the picker's ResultHandler so that handle receives each time the user picks.
 */
public class PublishHomeWorkFrag extends Fragment implements CustomDatePicker.ResultHandler {
	public static final int TAG_KEY = 12;

	/**
	 * Holds one entry per class, in the same order as userClassBeen, with the class id kept in
	 * other; the multi-select dialog edits it and publish sends the ids of the selected entries.
	 */
	private List<RadioBean> classRadioBeen = new ArrayList<>();

	private CustomHomeWorkBean customHomeWorkBean;

	/**
	 * Both arrays stay null until both lists load with code 0; the class and subject rows test for
	 * null to show their no-data toasts.
	 */
	private String[] subjectArray;
	private String[] classArray;

	private List<UserClassBean> userClassBeen;
	private List<SubjectBean> SubjectBeen;

	/**
	 * Starts at 0, which matches the first subject name that loading writes into the label;
	 * publish reads SubjectBeen at this position.
	 */
	private int subjectSelectIndex;//学科的选择的标志

	@BindView(R.id.tv_class_name)
	TextView    tvClassName;
	@BindView(R.id.tv_subject_name)
	TextView    tvSubjectName;
	@BindView(R.id.switch_bt)
	Switch      switchBt;
	@BindView(R.id.tv_home_work_authority)
	TextView    tvHomeWorkAuthority;//作业权限
	@BindView(R.id.tv_dead_line)
	TextView    tvDeadLine;//提交时间
	@BindView(R.id.tv_check_answer_time)
	TextView    tvCheckAnswerTime;//查看答案的时间
	@BindView(R.id.tv_publish)
	TextView    tvPublish;//发布按钮

	private HomeWorkService service;

	private CustomDatePicker customDatePicker;
	private SimpleDateFormat simpleDateFormat;

	/**
	 * Set to 0 by the deadline row and to 1 by the answer-time row just before the picker opens,
	 * so handle knows which field to fill.
	 */
	private int whichTimeTag;

	private long currentTime;
	/**
	 * Fixed at onCreate; used as the first deadline and as the picker's starting position every
	 * time it opens.
	 */
	private String formatTimeNow;

	/**
	 * Holds whichever time was picked last, with seconds added; publish checks only this single
	 * value against the clock.
	 */
	private String commonTime;

	private LoadingDialog loadingDialog;//加载dialog


	@BindView(R.id.ll_authority)
	LinearLayout llAuthority;

	@BindView(R.id.ll_check_answer_time)
	LinearLayout llCheckAnswerTime;

	@BindView(R.id.ll_commit_time)
	LinearLayout llCommitTime;

	@BindView(R.id.ll_class)
	LinearLayout llClass;

	@BindView(R.id.ll_subject)
	LinearLayout llSubject;

	//作业权限公开或者私密
	private int pubLevel;


	private boolean hasQuestionCard;  //判断是否已经创建答题卡
	private TopFloatLabel topFloatLabel;//上浮文字信息
	private int headerHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments to hold a Serializable Tag under "tag" whose obj is a
		// CustomHomeWorkBean, otherwise this throws a NullPointerException or a
		// ClassCastException.
		Tag tag = (Tag) getArguments().getSerializable("tag");
		customHomeWorkBean = (CustomHomeWorkBean) tag.getObj();
		List<QuestionsBean> questionBeen = customHomeWorkBean.getQuestionCard().getQuestions();
		// An empty question list gives false, which selects the plain-homework layout and publish
		// values.
		hasQuestionCard = questionBeen.size() > 0; //判断有没有作答卡


		service = HomeWorkManager.getInstance().getService();

		currentTime = System.currentTimeMillis();

		Date date = new Date(currentTime);

		// The same pattern formats now and parses commonTime at publish, so every picked time
		// needs ":00" appended before it can be parsed.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatTimeNow = simpleDateFormat.format(date);

		commonTime = formatTimeNow;

		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// The picker only spans January 1 00:00 to December 31 23:59 of the current year, so it
		// cannot offer any time in a later year.
		customDatePicker = new CustomDatePicker(getActivity(), this, currentYear + "-01-01 00:00", currentYear + "-12-31 23:59");
		customDatePicker.showSpecificTime(true);
		customDatePicker.setIsLoop(false);


	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = View.inflate(getActivity(), R.layout.frag_publish_home_work, null);
		ButterKnife.bind(this, rootView);
		//默认公开
		tvHomeWorkAuthority.setText("公开");
		// While checked, a homework without a question card is published with commitType 1;
		// unchecked gives 2.
		switchBt.setChecked(true);

		// A question card locks the switch and hides the visibility row, since publish then forces
		// public, and shows the answer-time row instead.
		if (hasQuestionCard) {
			switchBt.setEnabled(false);

			llAuthority.setVisibility(View.GONE);
			llCheckAnswerTime.setVisibility(View.VISIBLE);

		} else {
			switchBt.setEnabled(true);

			llAuthority.setVisibility(View.VISIBLE);
			llCheckAnswerTime.setVisibility(View.GONE);

		}

		// The deadline defaults to the moment of creation, and commonTime starts at the same
		// value, which will already be past at publish, so the time check refuses until the user
		// picks a later time.
		tvDeadLine.setText(formatTimeNow);
		customHomeWorkBean.setDeadline(formatTimeNow);

		Calendar instance = Calendar.getInstance();
		int year = instance.get(Calendar.YEAR);
		int month = instance.get(Calendar.MONTH) + 1;

		int day = instance.get(Calendar.DAY_OF_MONTH);
		// Built from today's year, month and day in the same yyyy-MM-dd HH:mm:ss pattern as the
		// formatter, with the time fixed at 22:00:00.
		String initAnswerPubTime =
				year + "-" + CommonUtils.addZeroForSingle(month) + "-" + CommonUtils.addZeroForSingle(day) + " 22:00:00";//默认10点

		tvCheckAnswerTime.setText(initAnswerPubTime);
		customHomeWorkBean.setAnswerPubTime(initAnswerPubTime);

		// getDimension returns pixels as a float; the cast truncates it for use as the floating
		// label's offset.
		headerHeight = (int) getResources().getDimension(R.dimen.header_height);
		topFloatLabel = new TopFloatLabel(getActivity());
		return rootView;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created here rather than in onCreate because both the loading subscription below and the
		// click handlers use it.
		loadingDialog = new LoadingDialog(getActivity());

		Observable<ComRepoWrapper<List<SubjectBean>>> userSubjectsObservable =
				service.getUserSubjects("Api", "OnlineHomework", "getUserSubjects", MyApplication.AccountManager.getLOGIN_NAME());
		Observable<ComRepoWrapper<List<UserClassBean>>> userClassesObservable =
				service.getUserClasses("Api", "OnlineHomework", "getUserClasses", MyApplication.AccountManager.getLOGIN_NAME());

		// zip waits for both requests and pairs their first results into one CombineBean; if
		// either request fails, onError runs and nothing is assigned.
		Observable<CombineBean> zipObservable = Observable.zip(userSubjectsObservable,
				userClassesObservable,
				(listComRepoWrapper, listComRepoWrapper2) -> new CombineBean(listComRepoWrapper, listComRepoWrapper2));

		loadingDialog.loadingStart("正在加载班级和学科列表...");
		// Work runs on a new thread and results return to the main thread, so onNext can update
		// the labels directly.
		zipObservable
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CombineBean>() {
					@Override
					public void onCompleted() {
						loadingDialog.loadingComplete("加载完成!");
					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.loadingError("加载出错!");
					}

					@Override
					public void onNext(CombineBean combineBean) {
						ComRepoWrapper<List<SubjectBean>> subjectComRepoWrapper
								= combineBean.subjectComRepoWrapper;
						ComRepoWrapper<List<UserClassBean>> userClassBeanComRepoWrapper
								= combineBean.userClassBeanComRepoWrapper;
						int subjectCode = subjectComRepoWrapper.getCode();
						String subjectMsg = subjectComRepoWrapper.getMsg();
						int classCode = userClassBeanComRepoWrapper.getCode();
						String userClassMsg = userClassBeanComRepoWrapper.getMsg();
						// The subject code is checked first, so when both codes fail only the
						// subject message shows, and the lists and arrays stay null.
						if (subjectCode != 0) {
							loadingDialog.loadingComplete(subjectMsg);

						} else if (classCode != 0) {
							loadingDialog.loadingComplete(userClassMsg);

						} else {
							loadingDialog.loadingComplete("加载完毕!");
							// The labels are set to the first subject and first class as defaults,
							// matching subjectSelectIndex 0 and the first radio entry being
							// selected.
							SubjectBeen = subjectComRepoWrapper.getData();
							userClassBeen = userClassBeanComRepoWrapper.getData();

							//学科名称
							subjectArray = new String[SubjectBeen.size()];
							for (int i = 0; i < subjectArray.length; i++) {
								SubjectBean subjectBean = SubjectBeen.get(i);
								String subjectName = subjectBean.getName();
								if (i == 0) {
									tvSubjectName.setText(subjectName);
								}
								subjectArray[i] = subjectName;
							}

							//多选班级的列表
							classArray = new String[userClassBeen.size()];
							// Clearing first keeps the radio list the same length as the class
							// list if this callback runs again.
							classRadioBeen.clear();
							for (int i = 0; i < classArray.length; i++) {
								UserClassBean userClassBean = userClassBeen.get(i);
								String className = userClassBean.getClassName();
								RadioBean radioBean = new RadioBean();
								radioBean.setIndex(i);
								radioBean.setName(className);
								radioBean.setSelect(false);
								radioBean.setOther(userClassBean.getId());//存放id
								if (i == 0) {
									tvClassName.setText(className);
									radioBean.setSelect(true);
								}
								classRadioBeen.add(radioBean);
								classArray[i] = className;
							}

						}
					}
				});


	}

	@Override
	public void handle(String time) {
		// The picker returns minutes only; for example "10:30" becomes "10:30:00" so the formatter
		// can parse it. commonTime is updated whichever field is being set.
		commonTime = time + ":00";
		// Any whichTimeTag other than 0 or 1 updates only commonTime.
		switch (whichTimeTag) {
			case 0://上传时间

				customHomeWorkBean.setDeadline(time + ":00");
				tvDeadLine.setText(time);
				break;
			case 1://查看答案的时间
				customHomeWorkBean.setAnswerPubTime(time + ":00");
				tvCheckAnswerTime.setText(time);
				break;
		}
	}


	@OnClick({R.id.ll_class, R.id.ll_subject, R.id.tv_publish,
			R.id.ll_check_answer_time, R.id.ll_commit_time, R.id.ll_authority})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_class://选择班级
				if (classArray == null) {
					CommonUtils.showShortToast(getActivity(), "没有班级数据!");
					return;
				}

				// The dialog receives the shared radio list so it opens with the current
				// selection.
				new MultiSelectClassDialog(getActivity(), classRadioBeen) {
					@Override
					public void backData(List<RadioBean> items) {
						//刷新数据和控件
						classRadioBeen.clear();
						classRadioBeen.addAll(items);

						StringBuffer sBuffer = new StringBuffer();
						for (int i = 0; i < classRadioBeen.size(); i++) {
							RadioBean radioBean = classRadioBeen.get(i);
							if (radioBean.isSelect()) {
								sBuffer.append(radioBean.getName());
								sBuffer.append("，");
							}
						}
						tvClassName.setText(sBuffer.toString());

					}
				}.show();
				break;
			case R.id.ll_subject://选择学科
				if (subjectArray == null) {
					CommonUtils.showShortToast(getActivity(), "没有学科数据!");
					return;
				}

				new WheelSelectDialog(getActivity(), subjectArray) {
					@Override
					protected void onSelectListener(int selectedIndex, String item) {
						tvSubjectName.setText(item);
						subjectSelectIndex = selectedIndex - 1;
					}
				}.show();
				break;
			case R.id.tv_publish:
				// If parsing fails, the stack trace is printed and publishing continues without
				// the time check.
				Date date = null;
				try {
					date = simpleDateFormat.parse(commonTime);
					long time = date.getTime();
					if (time < System.currentTimeMillis()) {
						CommonUtils.showShortToast(getActivity(), "设置时间不能小于当前时间!");
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// These checks run after the time check; an empty subject or class list stops
				// publishing with a toast.
				if (SubjectBeen == null || SubjectBeen.size() == 0) {
					CommonUtils.showShortToast(getActivity(), "没有学科数据!");
					return;
				}
				if (userClassBeen == null || userClassBeen.size() == 0) {
					CommonUtils.showShortToast(getActivity(), "没有班级作业!");
					return;
				}
				// Sends the code of the subject at subjectSelectIndex in the loaded list.
				customHomeWorkBean.setSubjectCode(SubjectBeen.get(subjectSelectIndex).getCode());//学科的code


				// Collects the ids of the selected entries in list order; the result is empty if
				// nothing is selected, and it is sent as it is.
				ArrayList<String> classes = new ArrayList<>();
				for (RadioBean radioBean : classRadioBeen) {
					if (radioBean.isSelect()) {
						classes.add(radioBean.getOther());
					}
				}
				customHomeWorkBean.setClasses(classes);//班级列表,list<String>

				// With a question card, type becomes 2 unless it is already 3, commitType is 1 and
				// the level is "0", whatever the switch and pubLevel hold. Without one, the switch
				// and pubLevel decide and type is 1.
				if (hasQuestionCard) {
					if (customHomeWorkBean.getType() != 3) {
						customHomeWorkBean.setType(2); //作业类型,1-普通作业,2-作答作业,3-作答作业重做

					}
					customHomeWorkBean.setCommitType(1);
					customHomeWorkBean.setPubLevel("0");//作业权限,0：公开，2：私有,备注：作答作业必须是公开的
				} else {
					customHomeWorkBean.setCommitType(switchBt.isChecked() ? 1 : 2);
					customHomeWorkBean.setPubLevel(String.valueOf(pubLevel));//作业权限,0：公开，2：私有
					customHomeWorkBean.setType(1);//作业类型,1-普通作业
				}

				//发布作业
				submitHomework(customHomeWorkBean);
				break;

			case R.id.ll_check_answer_time:
				whichTimeTag = 1;
				// The picker always opens at the time captured in onCreate, not at the value
				// picked before.
				customDatePicker.show(formatTimeNow);
				break;
			case R.id.ll_commit_time:
				whichTimeTag = 0;
				customDatePicker.show(formatTimeNow);
				break;
			case R.id.ll_authority:
				// Index 0 sets level 0 and index 1 sets level 2; cancelling or tapping outside
				// leaves pubLevel unchanged.
				ActionSheet.createBuilder(getActivity(), getFragmentManager())
						.setCancelButtonTitle("取消")
						.setCancelableOnTouchOutside(true)
						.setOtherButtonTitles("公开(同学之间可以相互查看作业)",
								"私密(同学之间不能相互查看作业)")
						.setListener(new ActionSheet.ActionSheetListener() {

							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
								switch (index) {
									case 0:
										pubLevel = 0;
										tvHomeWorkAuthority.setText("公开");
										break;
									case 1:
										pubLevel = 2;
										tvHomeWorkAuthority.setText("私密");
										break;

								}
							}
						}).show();
				break;
		}
	}


	private void submitHomework(CustomHomeWorkBean customHomeWorkBean) {
		loadingDialog.loadingStart("正在发布作业...");

		// The whole bean is serialized with Gson, so every field set in onClick and onCreateView
		// goes into the request.
		Observable<ResponseBody> comRepoWrapperObservable
				= service.submitHomework("Api", "OnlineHomework", "submitHomework", MyApplication.AccountManager.getLOGIN_NAME(),
				new Gson().toJson(customHomeWorkBean), "");

		comRepoWrapperObservable
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ResponseBody>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.loadingError("发布作业失败!");
					}

					@Override
					public void onNext(ResponseBody responseBody) {
						try {
							// Reads the whole raw body; success needs code 0 at the top level and
							// then statusCode 0 inside data, and each level reports its own
							// message through the dialog.
							JSONObject jsonObject = new JSONObject(responseBody.string());
							// optInt and optString return 0 and an empty string when a key is
							// absent, so a body with no code is treated as code 0.
							int code = jsonObject.optInt("code");
							String msg = jsonObject.optString("msg");
							if (code != 0) {
								loadingDialog.loadingError(msg);
							} else {
								JSONObject data = jsonObject.optJSONObject("data");
								int statusCode = data.optInt("statusCode");
								String statusMsg = data.optString("statusMsg");
								if (statusCode != 0) {
									loadingDialog.loadingError(statusMsg);
								} else {
									// A type 3 homework posts keys 8 and 9, and any other type
									// posts key 7; every success also posts AUTO_REFRESH_TAG to
									// refresh the list.
									if (customHomeWorkBean.getType() == 3) {
										Tag tag_1 = new Tag();
										tag_1.setKey(8);
										EventBus.getDefault().post(tag_1);

										Tag tag_2 = new Tag();
										tag_2.setKey(9);
										EventBus.getDefault().post(tag_2);

									} else {
										Tag tag = new Tag();
										tag.setKey(7);
										EventBus.getDefault().post(tag);
									}
									//发送列表数据发生变化通知
									Tag tag = new Tag();
									tag.setKey(HomeWorkTeacherFrag.AUTO_REFRESH_TAG);
									EventBus.getDefault().post(tag);

									// Sharing, the statistic record and finishing the activity all
									// run only in the dialog's completion callback, after the
									// success message.
									loadingDialog.loadingComplete("发布成功!", () -> {
										queryCircleList(customHomeWorkBean.getClasses());
										topFloatLabel.showMsg(R.color.colorDeepBlue, headerHeight, "正在分享作业到班级!");
										//统计次数
										StatisticMethod.INSTANCE
												.addRecord(getActivity(), "1", "0003", MyApplication.AccountManager.getCY_UID());
										getActivity().finish();
									});
								}

							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}
				});
	}


	//将作业分享到对应的班级圈圈
	private void addTask(String circleIds, String content) {
		// Unlike the homework service, this circle service reports success with reCode 1; any
		// other code, or an error, shows the red failure label.
		Circle_Manager.getInstance().getService()
				.addTask("api", "Dynamic", "addTask", circleIds, content, MyApplication.AccountManager.getCY_UID())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(listCircleRepoWrapper -> {
							if (listCircleRepoWrapper.getReCode() != 1) {
								topFloatLabel.showMsg(R.color.colorRed, headerHeight, "分享作业到班级失败！");
							} else {
								topFloatLabel.showMsg(R.color.colorGreen, headerHeight, "分享作业到班级成功！");
							}
						},
						throwable -> {
							topFloatLabel.showMsg(R.color.colorRed, headerHeight, "分享作业到班级失败！");
						});
	}


	//查询班级发布到哪些圈子
	private void queryCircleList(List<String> classes) {

		// Builds its own OkHttp client with three-minute connect and read timeouts and a separate
		// Retrofit instance for this one circle query, instead of going through Circle_Manager.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(3, TimeUnit.MINUTES)
				.readTimeout(3, TimeUnit.MINUTES)
				.build();
		Retrofit.Builder baseBuilder = new Retrofit.Builder()
				.baseUrl("http://www.school-portal.example/")
				.client(okHttpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create());

		Retrofit retrofit = baseBuilder.build();
		Circle_Service circle_service = retrofit.create(Circle_Service.class);

		// Nothing is queried or shared when no class was selected.
		if (classes.size() >= 1) {
			circle_service.queryCircleList("api", "Info",
					"queryCircleList", MyApplication.AccountManager.getCY_UID())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.subscribe(circleListBeanCircleRepoWrapper -> {
						int reCode = circleListBeanCircleRepoWrapper.getReCode();
						String reMsg = circleListBeanCircleRepoWrapper.getReMsg();
						if (reCode != 1) {
							CommonUtils.showShortToast(getActivity(), reMsg);
						} else {
							CircleListBean data = circleListBeanCircleRepoWrapper.getData();

							// Merges joined circles and then created circles, skipping any that
							// contains already matches through CircleBean.equals, while keeping
							// the order.
							List<CircleBean> circleBeanList = new ArrayList<>();

							List<CircleBean> addList = data.getAddList();
							List<CircleBean> createList = data.getCreateList();

							for (CircleBean circleBean : addList) {
								if (!circleBeanList.contains(circleBean)) {
									circleBeanList.add(circleBean);
								}
							}

							for (CircleBean circleBean : createList) {
								if (!circleBeanList.contains(circleBean)) {
									circleBeanList.add(circleBean);
								}
							}
							// Each circle adds its id once if its class_id equals any selected
							// class id; the break stops a second append. For circles c1 of class
							// A, c2 of class B and c3 with no class, and classes A and B selected,
							// this builds "c1,c2,".
							StringBuilder circleIdStrBu = new StringBuilder();
							for (CircleBean circleBean : circleBeanList) {
								for (String classId : classes) {
									String class_id = circleBean.getClass_id();
									if (class_id != null) {
										if (class_id.equals(classId)) {
											circleIdStrBu.append(circleBean.getId());
											circleIdStrBu.append(",");
											break;
										}
									}
								}
							}
							int length = circleIdStrBu.length();
							// Drops the last character, turning "c1,c2," into "c1,c2".
							circleIdStrBu.delete(length - 1, length);  //去掉末尾的逗号

							// Only the first selected class is used to look up the homework that
							// is shared.
							homeWorkList(classes.get(0), circleIdStrBu.toString());
						}
					}, throwable -> CommonUtils.showShortToast(getActivity(), "查询圈子id出错!"));
		}
	}

	//获取作业的详情
	private void homeWorkList(String classId, String circleIds) {

		HomeWorkManager.getInstance().getService()
				.homeworkList("Api", "OnlineHomework", "homeworkList",
						MyApplication.AccountManager.getLOGIN_NAME(), classId, String.valueOf(15),
						null, null)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(listComRepoWrapper -> {
					int code = listComRepoWrapper.getCode();
					if (code != 0) {
						CommonUtils.showShortToast(getActivity(), "获取作业信息失败!");
					} else {
						List<HomeWorkBean> data = listComRepoWrapper.getData();
						// Only the first homework in the returned list is shared, serialized with
						// Gson as the task content; an empty list shares nothing.
						if (data.size() >= 1) {
							HomeWorkBean homeWorkBean = data.get(0);

							addTask(circleIds, new Gson().toJson(homeWorkBean));
						}
					}

				}, throwable -> CommonUtils.showShortToast(getActivity(), "获取作业信息失败!"));
	}


	/**
	 * Pairs the two response wrappers so that zip can emit them together as one item; it is an
	 * inner class, so each instance holds a reference to the fragment.
	 */
	class CombineBean {
		public ComRepoWrapper<List<SubjectBean>> subjectComRepoWrapper;
		public ComRepoWrapper<List<UserClassBean>> userClassBeanComRepoWrapper;

		public CombineBean(ComRepoWrapper<List<SubjectBean>> subjectComRepoWrapper,
						   ComRepoWrapper<List<UserClassBean>> userClassBeanComRepoWrapper) {
			this.subjectComRepoWrapper = subjectComRepoWrapper;
			this.userClassBeanComRepoWrapper = userClassBeanComRepoWrapper;
		}
	}


}
