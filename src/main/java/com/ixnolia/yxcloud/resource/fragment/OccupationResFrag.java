/*
 * Drives a vocational resource list screen on top of CommonType2ResFrag: a seven-slot filter
 * header (type, format, sort, section, then three cascading levels) selects what onLoadWebData
 * requests from mService.syncResource, one page at a time. The section slot chooses between two
 * cascades that reuse slots 4 to 6. When the section equals the first child of the section filter
 * in ResourceConstants.ResourceClasses.OCCUPATION, getCategory, getMajor and getMajorBook fill
 * category, major and book; otherwise getSubject, getVersion and getTextBook fill subject, version
 * and textbook. Each loader rebuilds its slot from the server list and calls the next, the last
 * one calls refresh, and onSelectChanged restarts the chain from the level just below the changed
 * slot while loadingDialog is shared along the chain.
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
import com.ixnolia.yxcloud.resource.bean.CategoryBean;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.MajorBean;
import com.ixnolia.yxcloud.resource.bean.MajorBookBean;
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
 * Filter slots are addressed by position in the list returned by getSelectedHPairs(), and each
 * entry's second value is the code sent to the server.
 */
public class OccupationResFrag extends CommonType2ResFrag {

    // 1 类型 2 格式 3 排序  4 学段  5 大类  6 专业  7 教材
    private final int typeIndex = 0;
    private final int formatIndex = 1;
    private final int sortIndex = 2;
    private final int sectionIndex = 3;
    /**
     * These indexes are final with constant initialisers, so they are compile-time constants,
     * which is what lets onSelectChanged use them as switch case labels. Slots 4 to 6 hold
     * different filters depending on the section: category, major and book on the default section,
     * subject, version and textbook otherwise.
     */
    private final int categoryIndex = 4;
    private final int majorIndex = 5;
    private final int majorBookIndex = 6;

    /**
     * Nothing is loaded here; the first filter cascade starts in doOnStart.
     */
    @Override
    void doOnReady() {
    }

    @Override
    void doOnStart() {
        // Starts the category cascade, which ends by calling refresh, so the first list load waits
        // until the lower header slots have been filled.
        getCategory();
    }

    @Override
    void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {
        imgToolbarRight.setVisibility(View.VISIBLE);
        imgToolbarRight.setImageResource(R.mipmap.ic_search_cloud);
        // The search screen receives "occupationResource" as the Tag object, the same action name
        // that onLoadWebData sends as "a".
        imgToolbarRight.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(CommonType2SearchFrag.TAG_KEY);
            tag.setObj("occupationResource");
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
        tvToolbarTitle.setText("职教资源");
    }

    @Override
    int configTopPic() {
        return 0;
    }

    @Override
    List<FilterBean> initFilterHeaderDatas() {
        return ResourceConstants.ResourceClasses.OCCUPATION;
    }

    @Override
    public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairs) {
        // isDefaultSection compares the selected section code with the first child of the section
        // filter in the static OCCUPATION list, so it is true exactly when the first section
        // option is chosen; picking that option sends the cascade down the category and major
        // path, any other option down the subject and version path.
        String section = getSelectedHPairs().get(sectionIndex).second;
        String defaultSection = ResourceConstants.ResourceClasses.OCCUPATION.get(sectionIndex).getChildItems().get(0).second;
        boolean isDefaultSection = false;
        if (defaultSection.equals(section)) {
            isDefaultSection = true;
        }
        // parentPosition is the slot the user changed; each case reloads only the levels below it,
        // because the levels above it are still valid.
        switch (parentPosition) {
            // A new section invalidates slots 4 to 6, so the whole cascade restarts, choosing its
            // branch from the newly selected section.
            case sectionIndex:
                resetTextBookCatalog();
                if (isDefaultSection) {
                    getCategory();
                } else {
                    getSubject();
                }
                break;
            // A new category or subject keeps slot 4 and reloads slots 5 and 6.
            case categoryIndex:
                resetTextBookCatalog();
                if (isDefaultSection) {
                    getMajor();
                } else {
                    getVersion();
                }
                break;
            // A new major or version keeps slots 4 and 5 and only reloads the book slot.
            case majorIndex:
                resetTextBookCatalog();
                if (isDefaultSection) {
                    getMajorBook();
                } else {
                    getTextBook();
                }
                break;
            // Selecting a book needs no further server lists; the indicator is updated from the
            // new selection and the list is reloaded.
            case majorBookIndex:
                resetTextBookCatalog();
                setCatalogIndicator(getSelectedHPairs());
                refresh();
                break;
            // Type, format and sort (slots 0 to 2) only change the query, so the
            // resetTextBookCatalog call made by every other case is skipped here.
            default:
                refresh();
                setCatalogIndicator(getSelectedHPairs());
                break;
        }
    }

    @Override
    void onLoadWebData() {
        // Every query value is read from the current header selection at the moment of loading,
        // with unit1 to unit4 taken from base-class fields.
        List<HPair<String, String>> selectedHPairs = getSelectedHPairs();
        String type = getValueByIndex(typeIndex, selectedHPairs);
        String format = getValueByIndex(formatIndex, selectedHPairs);
        String sort = getValueByIndex(sortIndex, selectedHPairs);
        String categoryStr;
        String majorStr;
        String versionStr;
        String textbookStr;
        String defaultSection = ResourceConstants.ResourceClasses.OCCUPATION.get(sectionIndex).getChildItems().get(0).second;
        boolean isDefaultSection = false;
        if (defaultSection.equals(getSelectedHPairs().get(sectionIndex).second)) {
            isDefaultSection = true;
        }
        // Because slots 4 to 6 hold different filters per branch, they are mapped to server keys
        // per branch: on the default section the category code is sent as "section" and the major
        // code as "subject"; otherwise the section code goes to "section", slot 4's subject to
        // "subject" and slot 5's version to "version". Slot 6 is sent as "textBook" in both
        // branches.
        if (isDefaultSection) {
            categoryStr = getValueByIndex(categoryIndex, selectedHPairs);
            majorStr = getValueByIndex(majorIndex, selectedHPairs);
            versionStr = getValueByIndex(sectionIndex, selectedHPairs);
            textbookStr = getValueByIndex(majorBookIndex, selectedHPairs);
        } else {
            categoryStr = getValueByIndex(sectionIndex, selectedHPairs);
            majorStr = getValueByIndex(categoryIndex, selectedHPairs);
            versionStr = getValueByIndex(majorIndex, selectedHPairs);
            textbookStr = getValueByIndex(majorBookIndex, selectedHPairs);
        }

        HashMap<String, String> pars = new HashMap<>();
        pars.put("m", "Search");
        pars.put("c", "LearnResource");
        pars.put("a", "occupationResource");

        pars.put("format", format);
        pars.put("section", categoryStr);
        pars.put("sort", sort);
        pars.put("subject", majorStr);
        pars.put("textBook", textbookStr);
        pars.put("type", type);
        // A null unit is sent as an empty string rather than as null.
        pars.put("unit1", unit1 == null ? "" : unit1);
        pars.put("unit2", unit2 == null ? "" : unit2);
        pars.put("unit3", unit3 == null ? "" : unit3);
        pars.put("unit4", unit4 == null ? "" : unit4);
        pars.put("version", versionStr);
        // Paging values come from the base class; the callback below ends both the refresh and the
        // load-more indicator, whichever one started this call.
        pars.put("limit", String.valueOf(getPageSize()));
        pars.put("page", String.valueOf(getPageNo()));

        Observable<ResRepoWrapper<List<SyncResBean>>> syncResourceObservable = mService.syncResource(pars);
        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // a new thread while both callbacks run on the Android main thread.
        syncResourceObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    // Both indicators are stopped first, on success and on error alike, so a
                    // rejected or failed request does not leave a spinner running.
                    loadMoreComplete();
                    refreshComplete();
                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();
                    // A reCode other than 1 is a server-side rejection; reMsg is shown and the
                    // current list is left unchanged.
                    if (1 != reCode) {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    } else {
                        List<SyncResBean> SyncResBeenTmp = listResRepoWrapper.getData();
                        // An empty page sets the no-more flag; a non-empty one is appended to the
                        // existing items through addAllDatas.
                        if (CommonUtils.isListEmpty(SyncResBeenTmp)) {
                            setNoMore(true);
                        } else {
                            addAllDatas(SyncResBeenTmp);
                        }
                    }
                }, throwable -> {
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }


    /**
     * First default-branch step: fetches the categories for the selected section, rebuilds slot 4
     * and hands over to getMajor. It always opens the loading dialog, which the rest of the chain
     * keeps open until a final loadingComplete or loadingError.
     */
    public void getCategory() {
        loadingDialog.loadingStart("加载数据...");
        String section = getSelectedHPairs().get(sectionIndex).second;
        Observable<ResRepoWrapper<List<CategoryBean>>> categoryObser = mService.category("Search", "LearnResource", "category", section);
        categoryObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryBeanResRepoWrapper -> {
                    int reCode = categoryBeanResRepoWrapper.getReCode();
                    String reMsg = categoryBeanResRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<CategoryBean> data = categoryBeanResRepoWrapper.getData();
                        // With no categories the lower levels cannot be filled, so all three
                        // cascade slots are removed, innermost first, and the list is refreshed
                        // with the filters that remain.
                        if (CommonUtils.isListEmpty(data)) {
                            loadingDialog.loadingComplete("大类数据为空!");
                            removeFilterHeaderDataByIndex(majorBookIndex);
                            removeFilterHeaderDataByIndex(majorIndex);
                            removeFilterHeaderDataByIndex(categoryIndex);
                            refresh();
                        } else {
                            // The FilterBean id is the slot index as a string; each child is an
                            // HPair of display name and code, and the code (second) is what later
                            // reads send to the server.
                            FilterBean filterBean = new FilterBean("大类:", String.valueOf(categoryIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                CategoryBean categoryBean = data.get(i);
                                String code = categoryBean.getCode();
                                String name = categoryBean.getName();
                                HPair<String, String> hPair = new HPair<>(name, code);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);

                            // Removing before adding replaces any row left at this position by an
                            // earlier load.
                            removeFilterHeaderDataByIndex(categoryIndex);
                            addFilterHeaderDataByIndex(categoryIndex, filterBean);

                            // getMajor reads the category selection of slot 4 as it stands after
                            // this rebuild.
                            getMajor();
                        }

                    }
                }, throwable -> loadingDialog.loadingError("加载数据出错!"));
    }

    public void getMajor() {
        // The dialog is only started when not already showing: chained from getCategory it is
        // open, while a direct call from onSelectChanged has to open it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.loadingStart("加载数据...");
        }
        String section = getSelectedHPairs().get(sectionIndex).second;
        String category = getSelectedHPairs().get(categoryIndex).second;
        Observable<ResRepoWrapper<List<MajorBean>>> majorObser = mService.major("Search", "LearnResource", "major", section, category);
        majorObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(majorBeanResRepoWrapper -> {
                    int reCode = majorBeanResRepoWrapper.getReCode();
                    String reMsg = majorBeanResRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<MajorBean> data = majorBeanResRepoWrapper.getData();
                        // No majors: slots 5 and 6 are dropped but slot 4 stays, since the
                        // category list itself was valid.
                        if (CommonUtils.isListEmpty(data)) {
                            loadingDialog.loadingComplete("专业数据为空!");
                            removeFilterHeaderDataByIndex(majorBookIndex);
                            removeFilterHeaderDataByIndex(majorIndex);
                            refresh();
                        } else {
                            FilterBean filterBean = new FilterBean("专业:", String.valueOf(majorIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                MajorBean majorBean = data.get(i);
                                String code = majorBean.getCode();
                                String name = majorBean.getName();
                                HPair<String, String> hPair = new HPair<>(name, code);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);

                            removeFilterHeaderDataByIndex(majorIndex);
                            addFilterHeaderDataByIndex(majorIndex, filterBean);

                            getMajorBook();

                        }
                    }
                }, throwable -> {
                    loadingDialog.loadingError("加载数据出错!");
                });
    }

    /**
     * Final default-branch step: reads the section, category and major codes and fills slot 6 with
     * books. It does not open the dialog itself; both outcomes close it with loadingComplete or
     * loadingError.
     */
    public void getMajorBook() {
        String section = getSelectedHPairs().get(sectionIndex).second;
        String category = getSelectedHPairs().get(categoryIndex).second;
        String major = getSelectedHPairs().get(majorIndex).second;
        Observable<ResRepoWrapper<List<MajorBookBean>>> majorBookObser = mService.majorBook("Search", "LearnResource", "majorBook", section, category, major);
        majorBookObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(majorBookBeanResRepoWrapper -> {
                    int reCode = majorBookBeanResRepoWrapper.getReCode();
                    String reMsg = majorBookBeanResRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<MajorBookBean> data = majorBookBeanResRepoWrapper.getData();
                        if (CommonUtils.isListEmpty(data)) {
                            loadingDialog.loadingComplete("教材数据为空!");
                            removeFilterHeaderDataByIndex(majorBookIndex);
                            refresh();
                        } else {
                            // Success closes the dialog here, ending the chain started by
                            // getCategory or getMajor.
                            loadingDialog.loadingComplete("加载数据成功!");

                            FilterBean filterBean = new FilterBean("教材:", String.valueOf(majorBookIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                MajorBookBean majorBookBean = data.get(i);
                                String code = majorBookBean.getCode();
                                String name = majorBookBean.getName();
                                HPair<String, String> hPair = new HPair<>(name, code);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);

                            removeFilterHeaderDataByIndex(majorBookIndex);
                            addFilterHeaderDataByIndex(majorBookIndex, filterBean);

                            // The catalog indicator is updated only once the book slot exists, and
                            // then the list is reloaded with the full filter set.
                            setCatalogIndicator(getSelectedHPairs());

                            refresh();
                        }
                    }
                }, throwable -> loadingDialog.loadingError("加载数据出错!"));
    }

    /**
     * Non-default counterpart of getCategory: subjects for the section go into slot 4 with subCode
     * as the value and subName as the label, then getVersion follows.
     */
    public void getSubject() {
        loadingDialog.loadingStart("加载数据...");
        String section = getSelectedHPairs().get(sectionIndex).second;
        Observable<SubjectWrapperBean> subjectListObser = mService.subjectList("Search", "LearnResource", "subjectList", section);
        subjectListObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subjectWrapperBean -> {
                    int reCode = subjectWrapperBean.getReCode();
                    String reMsg = subjectWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<SubjectWrapperBean.SubjectListBean> subjectList = subjectWrapperBean.getSubjectList();
                        // Same fallback as getCategory: without subjects all three lower slots are
                        // removed and the list is refreshed.
                        if (CommonUtils.isListEmpty(subjectList)) {
                            loadingDialog.loadingComplete("学科数据为空!");
                            removeFilterHeaderDataByIndex(majorBookIndex);
                            removeFilterHeaderDataByIndex(majorIndex);
                            removeFilterHeaderDataByIndex(categoryIndex);
                            refresh();
                        } else {
                            FilterBean filterBean = new FilterBean("学科:", String.valueOf(categoryIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < subjectList.size(); i++) {
                                SubjectWrapperBean.SubjectListBean subjectListBeanTmp = subjectList.get(i);
                                String subCode = subjectListBeanTmp.getSubCode();
                                String subName = subjectListBeanTmp.getSubName();
                                HPair<String, String> hPair = new HPair<>(subName, subCode);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);
                            removeFilterHeaderDataByIndex(categoryIndex);
                            addFilterHeaderDataByIndex(categoryIndex, filterBean);

                            getVersion();
                        }

                    }

                }, throwable -> {
                    loadingDialog.loadingError("加载数据出错!");
                });
    }

    /**
     * Fetches the versions for the selected section and the subject in slot 4 into slot 5; like
     * getMajor it only opens the dialog if the chain has not already done so.
     */
    public void getVersion() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.loadingStart("加载数据...");
        }
        String section = getSelectedHPairs().get(sectionIndex).second;
        String subject = getSelectedHPairs().get(categoryIndex).second;
        Observable<VersionWrapperBean> versionListObser = mService.versionList("Search", "LearnResource", "versionList", section, subject);
        versionListObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionWrapperBean -> {
                    int reCode = versionWrapperBean.getReCode();
                    String reMsg = versionWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<VersionWrapperBean.VersionListBean> versionList = versionWrapperBean.getVersionList();
                        // No versions: slots 5 and 6 are removed while slot 4's subjects stay.
                        if (CommonUtils.isListEmpty(versionList)) {
                            loadingDialog.loadingComplete("版本数据为空!");
                            removeFilterHeaderDataByIndex(majorBookIndex);
                            removeFilterHeaderDataByIndex(majorIndex);
                            refresh();
                        } else {

                            FilterBean filterBean = new FilterBean("版本:", String.valueOf(majorIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < versionList.size(); i++) {
                                VersionWrapperBean.VersionListBean versionBean = versionList.get(i);
                                String pubverCode = versionBean.getPubverCode();
                                String pubverName = versionBean.getPubverName();
                                HPair<String, String> versionHPair = new HPair<>(pubverName, pubverCode);
                                hPairs.add(versionHPair);
                            }
                            filterBean.setChildItems(hPairs);
                            removeFilterHeaderDataByIndex(majorIndex);
                            addFilterHeaderDataByIndex(majorIndex, filterBean);

                            getTextBook();
                        }

                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    /**
     * Last non-default step, mirroring getMajorBook: textbooks for the section, subject and
     * version fill slot 6, keyed by bookCode.
     */
    public void getTextBook() {
        String section = getSelectedHPairs().get(sectionIndex).second;
        String subject = getSelectedHPairs().get(categoryIndex).second;
        String version = getSelectedHPairs().get(majorIndex).second;
        Observable<TextBookWrapperBean> textbookListObser = mService.textbookList("Search", "LearnResource", "textbookList", section, subject, version);
        // Threading matches the other loaders despite the operator order: subscribeOn still moves
        // the request onto a new thread.
        textbookListObser.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(textBookWrapperBean -> {
                    int reCode = textBookWrapperBean.getReCode();
                    String reMsg = textBookWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<TextBookWrapperBean.TextbookListBean> textbookList = textBookWrapperBean.getTextbookList();
                        if (CommonUtils.isListEmpty(textbookList)) {
                            loadingDialog.loadingComplete("教材数据为空!");
                            removeFilterHeaderDataByIndex(majorBookIndex);
                            refresh();
                        } else {
                            loadingDialog.loadingComplete("加载数据成功!");

                            FilterBean filterBean = new FilterBean("教材:", String.valueOf(majorBookIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < textbookList.size(); i++) {
                                TextBookWrapperBean.TextbookListBean textbookBean = textbookList.get(i);
                                String bookCode = textbookBean.getBookCode();
                                String bookName = textbookBean.getBookName();
                                HPair<String, String> hPair = new HPair<>(bookName, bookCode);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);

                            removeFilterHeaderDataByIndex(majorBookIndex);
                            addFilterHeaderDataByIndex(majorBookIndex, filterBean);

                            setCatalogIndicator(getSelectedHPairs());
                            refresh();
                        }
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    /**
     * Opens the book catalog selector for the code in slot 6, whichever branch filled it.
     */
    @Override
    void onTextBookDirSelectClick(View view) {
        String textBook = getValueByIndex(majorBookIndex, getSelectedHPairs());
        // Without a book selection there is no catalog to browse, so only a toast is shown.
        if (TextUtils.isEmpty(textBook)) {
            CommonUtils.showShortToast(getActivity(), "请先选择教材!");
        } else {
            Tag tag = new Tag();
            tag.setObj(textBook);
            Intent intent = new Intent(getActivity(), ResBookSelectorActivity.class);
            // The book code travels in a Tag under the "tag" extra; 212 is the request code that
            // the activity result carries back.
            intent.putExtra("tag", tag);
            startActivityForResult(intent, 212);
        }

    }

}
