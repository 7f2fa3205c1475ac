/*
 * Shows a shared resource list whose filter header chains section, subject, version and textbook
 * choices, each loaded from the server. Starting the screen fetches subjects for the selected
 * section. A non-empty result fetches versions, which in turn fetches textbooks, and that last
 * step refreshes the list, so each row is rebuilt from the one above it. A selection change
 * re-enters that chain at the changed level, while the other filters only refresh. onLoadWebData
 * sends every selected filter value, unit1 to unit4 and the paging state to the resource endpoint,
 * and appends pages until an empty one ends paging.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.bean.TextBookWrapperBean;
import com.ixnolia.yxcloud.resource.bean.VersionWrapperBean;
import com.ixnolia.yxcloud.resource.constant.ResourceConstants;
import com.ixnolia.yxcloud.resource.ui.ResBookSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 易门县共享资源
 */

public class YiMenResFrag extends CommonType2ResFrag {

	/**
	 * Positions of each filter row in the selected-pair list and header data. Because these are
	 * constant variables they also work as case labels in onSelectChanged, and the dynamic rows
	 * reuse them as FilterBean ids, so a row's index and id stay equal.
	 */
	private final int catalogIndex = 0;
	private final int typeIndex = 1;
	private final int sortIndex = 2;
	private final int sectionIndex = 3;
	private final int subjectIndex = 4;
	private final int versionIndex = 5;
	private final int textBookIndex = 6;

	@Override
	void doOnReady() {

	}

	/**
	 * Starting the screen rebuilds the subject, version and textbook rows from the current section
	 * selection.
	 */
	@Override
	void doOnStart() {
		getSubject();
	}

	@Override
	void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {
		tvToolbarTitle.setText("易门县教育资源");
		imgToolbarRight.setVisibility(View.VISIBLE);
		imgToolbarRight.setImageResource(R.mipmap.ic_search_cloud);
		// The search screen gets the same "YiMenResource" action name that onLoadWebData sends as
		// parameter a.
		imgToolbarRight.setOnClickListener(v -> {
			Tag tag = new Tag();
			tag.setKey(CommonType2SearchFrag.TAG_KEY);
			tag.setObj("YiMenResource");
			CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
		});
	}

	@Override
	int configTopPic() {
		return 0;
	}

	@Override
	void onLoadWebData() {
		// Values are read by position, so the row order of SYNCHRO_RES_FILTER_DATA must match the
		// index fields. Note that catalogIndex feeds the type parameter and typeIndex feeds
		// format.
		List<HPair<String, String>> selectedHPairs = getSelectedHPairs();

		String type = getValueByIndex(catalogIndex, selectedHPairs);
		String format = getValueByIndex(typeIndex, selectedHPairs);
		String section = getValueByIndex(sectionIndex, selectedHPairs);
		String sort = getValueByIndex(sortIndex, selectedHPairs);
		String subject = getValueByIndex(subjectIndex, selectedHPairs);
		String textBook = getValueByIndex(textBookIndex, selectedHPairs);
		String version = getValueByIndex(versionIndex, selectedHPairs);

		HashMap<String, String> pars = new HashMap<>();
		pars.put("m", "Search");
		pars.put("c", "LearnResource");
		pars.put("a", "YiMenResource");
		pars.put("format", format);
		pars.put("section", section);
		pars.put("sort", sort);
		pars.put("subject", subject);
		pars.put("textBook", textBook);
		pars.put("type", type);
		// Null unit values become empty strings, so the request always carries all four unit keys.
		pars.put("unit1", unit1 == null ? "" : unit1);
		pars.put("unit2", unit2 == null ? "" : unit2);
		pars.put("unit3", unit3 == null ? "" : unit3);
		pars.put("unit4", unit4 == null ? "" : unit4);
		pars.put("version", version);

		pars.put("limit", String.valueOf(getPageSize()));
		pars.put("page", String.valueOf(getPageNo()));

		Observable<ResRepoWrapper<List<SyncResBean>>> syncResourceObservable = mService.syncResource(pars);
		// In RxJava 1, subscribeOn affects the subscription wherever it sits in the chain. The
		// request therefore runs on a new thread and both callbacks run on the main thread,
		// despite the order written here.
		syncResourceObservable.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(listResRepoWrapper -> {
							// Both the load-more and refresh indicators are stopped in each
							// callback, because this method serves first loads and later pages
							// alike.
							loadMoreComplete();
							refreshComplete();
							String reMsg = listResRepoWrapper.getReMsg();
							int reCode = listResRepoWrapper.getReCode();
							// Only reCode 1 counts as success. Any other code shows the server
							// message and leaves the list unchanged.
							if (1 != reCode) {
								CommonUtils.showShortToast(getActivity(), reMsg);
							} else {
								List<SyncResBean> SyncResBeenTmp = listResRepoWrapper.getData();
								// An empty page sets no-more so that paging stops; otherwise the
								// page is appended to the current data.
								if (CommonUtils.isListEmpty(SyncResBeenTmp))
									setNoMore(true);
								else {
									addAllDatas(SyncResBeenTmp);
								}
							}
						}, throwable -> {
							loadMoreComplete();
							refreshComplete();
							CommonUtils.showShortToast(getActivity(), "加载出错!");
						}
				);
	}

	@Override
	List<FilterBean> initFilterHeaderDatas() {
		return ResourceConstants.ResourceClasses.SYNCHRO_RES_FILTER_DATA;
	}

	/**
	 * Changing a higher row restarts the fetch chain one level below it, and the chain ends in a
	 * refresh. For example, choosing a new version skips the subject and version loads and only
	 * reloads textbooks. Choosing a textbook or any fixed filter refreshes directly.
	 */
	@Override
	public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairs) {
		switch (parentPosition) {
			case sectionIndex:
				resetTextBookCatalog();
				getSubject();
				break;
			case subjectIndex:
				resetTextBookCatalog();
				getVersion();
				break;
			case versionIndex:
				resetTextBookCatalog();
				getTextBook();
				break;
			// Both the textbook row and the fixed filters update the catalog indicator from the
			// new selection before refreshing.
			case textBookIndex:
				resetTextBookCatalog();
				setCatalogIndicator(getSelectedHPairs());
				refresh();
				break;
			default:
				setCatalogIndicator(getSelectedHPairs());
				refresh();
				break;
		}
	}


	//重新获取学科
	public void getSubject() {
		// Starts the loading dialog that getVersion reuses and that later steps close. The
		// selected-pair list must hold a section entry for the next line to work.
		loadingDialog.loadingStart("加载数据...");

		String section = getSelectedHPairs().get(sectionIndex).second;
		Observable<SubjectWrapperBean> subjectListObser = mService.subjectList("Search", "LearnResource", "subjectList", section);
		subjectListObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subjectWrapperBean -> {
			int reCode = subjectWrapperBean.getReCode();
			String reMsg = subjectWrapperBean.getReMsg();
			if (reCode != 1) {
				loadingDialog.loadingError(reMsg);
			} else {
				List<SubjectWrapperBean.SubjectListBean> subjectList = subjectWrapperBean.getSubjectList();
				// With no subjects, the textbook, version and subject rows are removed in that
				// order and the list refreshes without them, which ends the chain here.
				if (CommonUtils.isListEmpty(subjectList)) {
					loadingDialog.loadingComplete("学科数据为空!");
					removeFilterHeaderDataByIndex(textBookIndex);
					removeFilterHeaderDataByIndex(versionIndex);
					removeFilterHeaderDataByIndex(subjectIndex);
					refresh();
				} else {
					// Each subject becomes a pair of display name and code. The code is the second
					// element, which the fetch methods read via second.
					FilterBean filterBean = new FilterBean("学科:", String.valueOf(subjectIndex));
					List<HPair<String, String>> hPairs = new ArrayList<>();
					for (int i = 0; i < subjectList.size(); i++) {
						SubjectWrapperBean.SubjectListBean subjectListBeanTmp = subjectList.get(i);
						String subCode = subjectListBeanTmp.getSubCode();
						String subName = subjectListBeanTmp.getSubName();
						HPair<String, String> hPair = new HPair<>(subName, subCode);
						hPairs.add(hPair);
					}
					filterBean.setChildItems(hPairs);
					// Removing and then adding at the same index replaces the row, so a second
					// section change does not add a duplicate subject row.
					removeFilterHeaderDataByIndex(subjectIndex);
					addFilterHeaderDataByIndex(subjectIndex, filterBean);
					getVersion();
				}
			}
		}, throwable -> loadingDialog.loadingError("加载数据出错!"));
	}

	//重新获取版本
	public void getVersion() {
		// Opens the dialog only when it is not already showing. A call chained from getSubject
		// keeps the same dialog, while a direct call from onSelectChanged opens its own.
		if (!loadingDialog.isShowing()) loadingDialog.loadingStart("加载数据...");
		String section = getSelectedHPairs().get(sectionIndex).second;
		String subject = getSelectedHPairs().get(subjectIndex).second;
		Observable<VersionWrapperBean> versionListObser = mService.versionList("Search", "LearnResource", "versionList", section, subject);
		versionListObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(versionWrapperBean -> {
			int reCode = versionWrapperBean.getReCode();
			String reMsg = versionWrapperBean.getReMsg();
			if (reCode != 1) {
				loadingDialog.loadingError(reMsg);
			} else {
				List<VersionWrapperBean.VersionListBean> versionList = versionWrapperBean.getVersionList();
				// Empty versions drop the textbook and version rows but keep the subject row, then
				// refresh.
				if (CommonUtils.isListEmpty(versionList)) {
					loadingDialog.loadingComplete("版本数据为空!");
					removeFilterHeaderDataByIndex(textBookIndex);
					removeFilterHeaderDataByIndex(versionIndex);
					refresh();
				} else {
					FilterBean filterBean = new FilterBean("版本:", String.valueOf(versionIndex));
					List<HPair<String, String>> hPairs = new ArrayList<>();
					for (int i = 0; i < versionList.size(); i++) {
						VersionWrapperBean.VersionListBean versionBean = versionList.get(i);
						String pubverCode = versionBean.getPubverCode();
						String pubverName = versionBean.getPubverName();
						HPair<String, String> versionHPair = new HPair<>(pubverName, pubverCode);
						hPairs.add(versionHPair);
					}
					filterBean.setChildItems(hPairs);
					removeFilterHeaderDataByIndex(versionIndex);
					addFilterHeaderDataByIndex(versionIndex, filterBean);
					getTextBook();
				}
			}
		}, throwable -> loadingDialog.loadingError("加载出错!"));
	}

	//重新获取教材
	public void getTextBook() {
		// Opens no dialog of its own; it ends the one already showing with a result message on
		// success, error or an empty list.
		String section = getSelectedHPairs().get(sectionIndex).second;
		String subject = getSelectedHPairs().get(subjectIndex).second;
		String version = getSelectedHPairs().get(versionIndex).second;
		Observable<TextBookWrapperBean> textbookListObser = mService.textbookList("Search", "LearnResource", "textbookList", section, subject, version);
		textbookListObser.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(textBookWrapperBean -> {
			int reCode = textBookWrapperBean.getReCode();
			String reMsg = textBookWrapperBean.getReMsg();
			if (reCode != 1) {
				loadingDialog.loadingError(reMsg);
			} else {
				List<TextBookWrapperBean.TextbookListBean> textbookList = textBookWrapperBean.getTextbookList();
				if (CommonUtils.isListEmpty(textbookList)) {
					loadingDialog.loadingComplete("教材数据为空!");
					removeFilterHeaderDataByIndex(textBookIndex);
					refresh();
				} else {
					// Success closes the dialog before the textbook row is replaced.
					loadingDialog.loadingComplete("加载数据成功!");
					FilterBean filterBean = new FilterBean("教材:", String.valueOf(textBookIndex));
					List<HPair<String, String>> hPairs = new ArrayList<>();
					for (int i = 0; i < textbookList.size(); i++) {
						TextBookWrapperBean.TextbookListBean textbookBean = textbookList.get(i);
						String bookCode = textbookBean.getBookCode();
						String bookName = textbookBean.getBookName();
						HPair<String, String> hPair = new HPair<>(bookName, bookCode);
						hPairs.add(hPair);
					}
					filterBean.setChildItems(hPairs);
					removeFilterHeaderDataByIndex(textBookIndex);
					addFilterHeaderDataByIndex(textBookIndex, filterBean);
					// The indicator is set from the fresh selection once the textbook row is in
					// place. The reload that follows completes the chain begun in getSubject.
					setCatalogIndicator(getSelectedHPairs());
					refresh();
				}
			}
		}, throwable -> loadingDialog.loadingError("加载出错!"));
	}

	@Override
	void onTextBookDirSelectClick(View view) {
		// Opening the directory picker needs a selected textbook code; without one only a toast is
		// shown.
		String textBook = getValueByIndex(textBookIndex, getSelectedHPairs());
		if (TextUtils.isEmpty(textBook)) {
			CommonUtils.showShortToast(getActivity(), "请先选择教材!");
		} else {
			Tag tag = new Tag();
			tag.setObj(textBook);
			Intent intent = new Intent(getActivity(), ResBookSelectorActivity.class);
			intent.putExtra("tag", tag);
			// Request code 212 marks the picker's result. The picker receives the textbook code
			// inside the Tag extra under the key "tag".
			startActivityForResult(intent, 212);
		}
	}
}
