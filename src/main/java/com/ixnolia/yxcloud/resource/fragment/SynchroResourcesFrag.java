/*
 * Shows a paged list of synchronized learning resources, filtered by a header of selectable filter
 * rows and an optional textbook-directory choice. onViewCreated builds the header and starts a
 * chain: getSubject fetches the subjects for the default section and calls getVersion for the
 * first subject, which calls getTextBook for the first version. getTextBook then rebuilds the
 * textbook row and refreshes the list. Each refresh runs through onRefresh into getSyncResource,
 * which reads the selected codes and the unit fields and appends the returned page to
 * syncResBeanList for ResourcesAdapter. Filter changes, directory picks from
 * ResBookSelectorActivity and load-more all re-enter this same path.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.me.ui.RegistSelectorActivity;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.BookTreeBean;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.bean.TextBookWrapperBean;
import com.ixnolia.yxcloud.resource.bean.VersionWrapperBean;
import com.ixnolia.yxcloud.resource.constant.ResourceConstants;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.ixnolia.yxcloud.resource.ui.ResBookSelectorActivity;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.veiwholder.Type2ViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the list's refresh and load-more listener and as the filter header's selection listener,
 * so every list reload goes through callbacks defined here.
 */
public class SynchroResourcesFrag extends Fragment implements XRecyclerView.LoadingListener, ResFilterHeaderLayout.ResFilterSelectedListener {
    public static final int TAG_KEY = -125143603;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView    tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView    tvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.xRecycler)
    XRecyclerView  rvResources;
    @BindView(R.id.tv_catalog_indicator)
    TextView    tvCatalogIndicator;

    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release the
     * bound views.
     */
    Unbinder unbinder;
    private ResFilterHeaderLayout resFilterHeaderLayout;
    private Resource_Service mService;
    /**
     * Page requested by getSyncResource; onRefresh resets it to 1 and onLoadMore increments it,
     * and it is sent as "page" with pageSize as "limit".
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Backing list for ResourcesAdapter; pages are appended to it and it is cleared only in
     * onRefresh, so a refresh always starts from an empty list.
     */
    private List<SyncResBean> syncResBeanList = new ArrayList<SyncResBean>();
    private ResourcesAdapter resourcesAdapter;
    /**
     * Request code that onActivityResult matches to pick out the result from the
     * textbook-directory selector.
     */
    private final int DIR_SELECT_REQUEST = 212;
    private SelectedBookHolder selectedBookHolder;
    private String title = "同步资源";

    /**
     * Positions of the filter rows within the list returned by getSelectedHPairs: catalog, type,
     * sort and section come from the static filter data, and subject, version and textbook are
     * added at runtime by the loaders.
     */
    private final int catalogIndex = 0;
    private final int typeIndex = 1;
    private final int sortIndex = 2;
    private final int sectionIndex = 3;
    private final int subjectIndex = 4;
    private final int versionIndex = 5;
    private final int textBookIndex = 6;

    /**
     * Unit codes of the chosen textbook-directory node; onActivityResult sets them,
     * resetTextBookCatalog clears them, and getSyncResource sends them as unit1 to unit4.
     */
    private String unit1 = "", unit2 = "", unit3 = "", unit4 = "";
    private SimpleDateFormat simpleDateFormat;
    private LoadingDialog loadingDialog;
    /**
     * Scroll distance summed from onScrolled dy values, used to decide how visible the catalog
     * indicator is; onRefresh sets it back to zero.
     */
    private int deltaY = 0;
    /**
     * Most recent resource request; getSyncResource unsubscribes it before starting another, so a
     * late response from an older page or filter cannot be appended.
     */
    private Subscription resourceSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched once here and reused by every request method below.
        mService = Resource_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params come from the fragment container when
        // the view is attached.
        View rootView = View.inflate(getActivity(), R.layout.frag_res_header_filter_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        tvToolbarTitle.setText(title);
        imgToolbarRight.setVisibility(View.VISIBLE);
        imgToolbarRight.setImageResource(R.mipmap.ic_search_cloud);
        // Opens the shared resource activity on the search screen, keyed by
        // CommonType2SearchFrag.TAG_KEY and carrying "syncResource", the same action name
        // getSyncResource sends.
        imgToolbarRight.setOnClickListener((view) -> {
            Tag tag = new Tag();
            tag.setKey(CommonType2SearchFrag.TAG_KEY);
            tag.setObj("syncResource");
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        loadingDialog = new LoadingDialog(getActivity());
        resFilterHeaderLayout = new ResFilterHeaderLayout(getActivity());
        // The header starts with the static rows only; subject, version and textbook rows are
        // appended later by the network loaders.
        resFilterHeaderLayout.fillDatas(ResourceConstants.ResourceClasses.SYNCHRO_RES_FILTER_DATA);
        resFilterHeaderLayout.addSelectListener(this);
        // The first child of the static section row supplies the code used to load subjects before
        // the user picks anything.
        String defaultSection = ResourceConstants.ResourceClasses.SYNCHRO_RES_FILTER_DATA.get(
                sectionIndex).getChildItems().get(0).second;

        View selectedBookView = View.inflate(getActivity(), R.layout.item_res_filter_dir_select, null);
        selectedBookHolder = new SelectedBookHolder(selectedBookView);
        // Opens the directory selector with the code of the currently selected textbook; the
        // chosen path comes back in onActivityResult under DIR_SELECT_REQUEST.
        selectedBookHolder.tvDirSelect.setOnClickListener((v) -> {
            Tag tag = new Tag();
            tag.setObj(resFilterHeaderLayout.getSelectedHPairs().get(textBookIndex).second);
            Intent intent = new Intent(getActivity(), ResBookSelectorActivity.class);
            intent.putExtra("tag", tag);
            startActivityForResult(intent, DIR_SELECT_REQUEST);
        });

        // Starts the subject → version → textbook chain; its last step calls
        // rvResources.refresh(), which loads the first page.
        getSubject(defaultSection);

        // The filter rows and the directory selector are stacked in one container so they can be
        // added as a single list header whose height drives the indicator fade.
        LinearLayout headerContainer = new LinearLayout(getActivity());
        headerContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        headerContainer.addView(resFilterHeaderLayout, lineLayoutParams);
        headerContainer.addView(selectedBookView, lineLayoutParams);

        RecyclerView.LayoutParams recLayoutParams = new RecyclerView.LayoutParams(-1, -2);
        headerContainer.setLayoutParams(recLayoutParams);
        rvResources.addHeaderView(headerContainer);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResources.setLayoutManager(linearLayoutManager);
        CommonUtils.configXRecyclerViewStyle(rvResources);

        rvResources.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1)
        );

        // Fade the catalog indicator in as the header scrolls out of view
        rvResources.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy gives the distance scrolled from the top; the total is only valid
                // while the list starts at zero, which is why onRefresh resets it.
                deltaY += dy;
                if(deltaY != 0){
                    int headerHeight = headerContainer.getMeasuredHeight();
                    // The indicator is hidden for the first two thirds of the header height, fades
                    // in over the last third and is fully opaque once the whole header is past.
                    int showDist = (headerHeight * 2) / 3;
                    if (deltaY < showDist) {
                        tvCatalogIndicator.setVisibility(View.GONE);
                    } else if (deltaY > headerHeight) {
                        tvCatalogIndicator.setVisibility(View.VISIBLE);
                        tvCatalogIndicator.setAlpha(1f);
                    } else {
                        tvCatalogIndicator.setVisibility(View.VISIBLE);
                        // Example with a header height of 300: showDist is 200, so deltaY 150
                        // hides the indicator, deltaY 250 gives alpha 50/100 = 0.500, and deltaY
                        // 350 shows it fully.
                        BigDecimal _bigDecimalDeltaY = new BigDecimal(deltaY - showDist);
                        BigDecimal _total = new BigDecimal(headerHeight - showDist);
                        BigDecimal alpha = _bigDecimalDeltaY.divide(_total,3,BigDecimal.ROUND_HALF_UP);
                        tvCatalogIndicator.setAlpha(alpha.floatValue());
                    }
                }
            }
        });

        // Tapping the indicator scrolls back to adapter position 1, toward the header at the top
        // of the list.
        tvCatalogIndicator.setOnClickListener((view1) -> {
            rvResources.smoothScrollToPosition(1);
        });

        // Registers this fragment for pull-to-refresh and load-more, so the list's refresh() call
        // ends in onRefresh below.
        rvResources.setLoadingListener(this);
        resourcesAdapter = new ResourcesAdapter();
        rvResources.setAdapter(resourcesAdapter);
    }

    /**
     * Reloads only the rows that depend on the one that changed. A change of section, subject or
     * version re-enters the loading chain at that level, and the chain ends with its own refresh.
     * Textbook and the static rows refresh the list directly.
     */
    @Override
    public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairList) {
        // The section code is read from the current selection on every change, because each of the
        // dependent loaders needs it.
        String sectionCode = selectedHPairList.get(sectionIndex).second;
        switch (parentPosition) {
            case sectionIndex:
                getSubject(sectionCode);
                break;
            case subjectIndex:
                getVersion(sectionCode, selectedHPairList.get(subjectIndex).second);
                break;
            case versionIndex:
                getTextBook(sectionCode, selectedHPairList.get(subjectIndex).second,
                        selectedHPairList.get(versionIndex).second);
                break;
            // A new textbook makes the previously chosen directory meaningless, so the unit codes
            // and directory text are cleared before reloading.
            case textBookIndex:
                resetTextBookCatalog();
                setCatalogIndicator(selectedHPairList);
                rvResources.refresh();
                break;
            // Catalog, type and sort rows change no other rows, so only the indicator text and the
            // list need updating.
            default:
                setCatalogIndicator(selectedHPairList);
                rvResources.refresh();
                break;
        }
    }

    /**
     * Builds the indicator text from display names (first of each pair). Example with names All,
     * Video, Newest, Primary, Math, V1, Book1 and directory "U1->L2": "All · Video · Newest ·
     * Primary" on the first line, then " -> Math -> V1 -> Book1->U1->L2" on the next.
     */
    private void setCatalogIndicator(List<HPair<String, String>> selectedHPairList) {
        StringBuilder catalogStrBuilder = new StringBuilder();
        for (int i = 0; i < selectedHPairList.size(); i++) {
            HPair<String, String> hPair = selectedHPairList.get(i);
            String name = hPair.first;
            // Rows 0–3 are joined with " · ", with no separator after the section at index 3. From
            // the subject onward each name is prefixed with " -> ", and the subject also starts a
            // new line.
            if(i < subjectIndex){

                catalogStrBuilder.append(name);
                if(i != sectionIndex)
                    catalogStrBuilder.append(" · ");
            }else{
                if(i == subjectIndex){
                    catalogStrBuilder.append("\n");
                }
                catalogStrBuilder.append(" -> ");
                catalogStrBuilder.append(name);
            }
        }
        // The directory path is appended only after one was picked in onActivityResult;
        // resetTextBookCatalog empties it.
        if(!TextUtils.isEmpty(bookDirStr)){
            catalogStrBuilder.append("->");
            catalogStrBuilder.append(bookDirStr);
        }
        tvCatalogIndicator.setText(catalogStrBuilder.toString());
    }

    /**
     * Clears the directory selection in both the request fields and the selector label; callers
     * then refresh, so the next request is sent with empty unit codes.
     */
    public void resetTextBookCatalog() {
        unit1 = "";
        unit2 = "";
        unit3 = "";
        unit4 = "";
        selectedBookHolder.tvDirSelect.setText("请选择教材目录");
        bookDirStr = "";
    }

    /**
     * Fetches the subjects for a section and rebuilds the subject row. It then continues the chain
     * with the first subject. A reCode other than 1 or a thrown error only shows the error in the
     * dialog and goes no further down the chain.
     */
    public void getSubject(String section) {
        loadingDialog.loadingStart("加载数据...");
        Observable<SubjectWrapperBean> subjectListObser = mService.subjectList("Search", "LearnResource",
                "subjectList", section);
        subjectListObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subjectWrapperBean -> {
                    int reCode = subjectWrapperBean.getReCode();
                    String reMsg = subjectWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<SubjectWrapperBean.SubjectListBean> subjectList = subjectWrapperBean.getSubjectList();
                        if (CommonUtils.isListEmpty(subjectList)) {
                            loadingDialog.loadingComplete("学科数据为空!");
                            // With no subjects there can be no versions or textbooks either, so
                            // all three dependent rows are dropped and the list reloads with those
                            // filters absent.
                            resFilterHeaderLayout.removeDataIndex(textBookIndex);
                            resFilterHeaderLayout.removeDataIndex(versionIndex);
                            resFilterHeaderLayout.removeDataIndex(subjectIndex);
                            rvResources.refresh();
                        } else {
                            // The next step is driven by the first subject, which matches the
                            // row's first child, so header selection and requests start out in
                            // step.
                            SubjectWrapperBean.SubjectListBean subjectListBean = subjectList.get(0);
                            getVersion(section, subjectListBean.getSubCode());
                            FilterBean filterBean = new FilterBean("学科:", String.valueOf(subjectIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<HPair<String, String>>();
                            for (int i = 0; i < subjectList.size(); i++) {
                                SubjectWrapperBean.SubjectListBean subjectListBeanTmp = subjectList.get(i);
                                String subCode = subjectListBeanTmp.getSubCode();
                                String subName = subjectListBeanTmp.getSubName();
                                // Pairs hold the display name first and the request code second;
                                // setCatalogIndicator reads first and getValueByIndex reads
                                // second.
                                HPair<String, String> hPair = new HPair<String, String>(subName, subCode);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);
                            resFilterHeaderLayout.removeDataIndex(subjectIndex);
                            resFilterHeaderLayout.appendDataIndex(subjectIndex, filterBean);
                        }
                    }

                }, throwable -> loadingDialog.loadingError("加载数据出错!"));
    }

    /**
     * Second link of the chain: fetches the versions for a section and subject, rebuilds the
     * version row and continues with the first version.
     */
    public void getVersion(String section, String subject) {
        // When called from getSubject the dialog is already open, so it is only started when this
        // step runs on its own after a subject change.
        if (!loadingDialog.isShowing()) loadingDialog.loadingStart("加载数据...");
        Observable<VersionWrapperBean> versionListObser = mService.versionList("Search", "LearnResource",
                "versionList", section, subject);
        versionListObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionWrapperBean -> {
                    int reCode = versionWrapperBean.getReCode();
                    String reMsg = versionWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<VersionWrapperBean.VersionListBean> versionList = versionWrapperBean.getVersionList();
                        if (CommonUtils.isListEmpty(versionList)) {
                            loadingDialog.loadingComplete("版本数据为空!");
                            resFilterHeaderLayout.removeDataIndex(textBookIndex);
                            resFilterHeaderLayout.removeDataIndex(versionIndex);
                            rvResources.refresh();
                        } else {
                            VersionWrapperBean.VersionListBean versionListBean = versionList.get(0);
                            // Requests the textbooks of the first version; the textbook row is
                            // rebuilt only when that response arrives.
                            getTextBook(section, subject, versionListBean.getPubverCode());
                            FilterBean filterBean = new FilterBean("版本:", String.valueOf(versionIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<HPair<String, String>>();
                            for (int i = 0; i < versionList.size(); i++) {
                                VersionWrapperBean.VersionListBean versionBean = versionList.get(i);
                                String pubverCode = versionBean.getPubverCode();
                                String pubverName = versionBean.getPubverName();
                                HPair<String, String> versionHPair = new HPair<String, String>(pubverName, pubverCode);
                                hPairs.add(versionHPair);
                            }
                            filterBean.setChildItems(hPairs);
                            resFilterHeaderLayout.removeDataIndex(versionIndex);
                            resFilterHeaderLayout.appendDataIndex(versionIndex, filterBean);
                        }
                    }

                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }

    /**
     * Last link of the chain: rebuilds the textbook row, clears any directory choice, updates the
     * indicator and refreshes the list. This step never opens the loading dialog itself; it only
     * closes a dialog left open by the earlier steps.
     */
    public void getTextBook(String section, String subject, String version) {
        Observable<TextBookWrapperBean> textbookListObser = mService.textbookList("Search", "LearnResource",
                "textbookList", section, subject, version);
        textbookListObser.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe((textBookWrapperBean) -> {
                    int reCode = textBookWrapperBean.getReCode();
                    String reMsg = textBookWrapperBean.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        List<TextBookWrapperBean.TextbookListBean> textbookList = textBookWrapperBean.getTextbookList();
                        if (CommonUtils.isListEmpty(textbookList)) {
                            loadingDialog.loadingComplete("教材数据为空!");
                            resFilterHeaderLayout.removeDataIndex(textBookIndex);
                            rvResources.refresh();
                        } else {
                            // Closes the dialog that getSubject or getVersion opened earlier in
                            // the chain.
                            loadingDialog.loadingComplete("加载数据成功!");
                            FilterBean filterBean = new FilterBean("教材:", String.valueOf(textBookIndex));
                            List<HPair<String, String>> hPairs = new ArrayList<HPair<String, String>>();
                            for (int i = 0; i < textbookList.size(); i++) {
                                TextBookWrapperBean.TextbookListBean textbookBean = textbookList.get(i);
                                String bookCode = textbookBean.getBookCode();
                                String bookName = textbookBean.getBookName();
                                HPair<String, String> hPair = new HPair<String, String>(bookName, bookCode);
                                hPairs.add(hPair);
                            }
                            filterBean.setChildItems(hPairs);
                            resFilterHeaderLayout.removeDataIndex(textBookIndex);
                            resFilterHeaderLayout.appendDataIndex(textBookIndex, filterBean);
                            // reset Text Book
                            resetTextBookCatalog();
                            // The indicator is rebuilt from the header's selection after the new
                            // row has been appended, so it shows the new textbook names.
                            setCatalogIndicator(resFilterHeaderLayout.getSelectedHPairs());
                            rvResources.refresh();
                        }
                    }
                }, throwable -> loadingDialog.loadingError("加载出错!"));
    }


    /**
     * Sends one page request built from the header selection, the unit codes and the paging
     * fields, then appends the result. onRefresh and onLoadMore both call it, so its callbacks end
     * both the refresh and the load-more states.
     */
    public void getSyncResource() {
        List<HPair<String, String>> selectedHPairList = resFilterHeaderLayout.getSelectedHPairs();
        // The catalog row value is sent as "type" and the type row value as "format"; rows missing
        // from the selection give an empty string.
        String type = getValueByIndex(catalogIndex, selectedHPairList);
        String format = getValueByIndex(typeIndex, selectedHPairList);
        String section = getValueByIndex(sectionIndex, selectedHPairList);
        String sort = getValueByIndex(sortIndex, selectedHPairList);
        String subject = getValueByIndex(subjectIndex, selectedHPairList);
        String textBook = getValueByIndex(textBookIndex, selectedHPairList);
        String version = getValueByIndex(versionIndex, selectedHPairList);

        HashMap<String, String> pars = new HashMap<>();
        pars.put("m", "Search");
        pars.put("c", "LearnResource");
        pars.put("a", "syncResource");
        pars.put("format", format);
        pars.put("section", section);
        pars.put("sort", sort);
        pars.put("subject", subject);
        pars.put("textBook", textBook);
        pars.put("type", type);
        // Guards the unit fields, which onActivityResult copies straight from BookTreeBean
        // getters.
        pars.put("unit1", unit1 == null ? "" : unit1);
        pars.put("unit2", unit2 == null ? "" : unit2);
        pars.put("unit3", unit3 == null ? "" : unit3);
        pars.put("unit4", unit4 == null ? "" : unit4);
        pars.put("version", version);
        pars.put("limit", String.valueOf(pageSize));
        pars.put("page", String.valueOf(pageNo));
        Observable<ResRepoWrapper<List<SyncResBean>>> syncResourceObservable = mService.syncResource(pars);
        // Drops the previous request first, so fast refreshes or load-mores do not append results
        // out of order.
        if (resourceSubscription != null) resourceSubscription.unsubscribe();
        resourceSubscription = syncResourceObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(listResRepoWrapper -> {
                    // ButterKnife unbinding in onDestroyView sets the bound views to null, so this
                    // check skips all UI work for responses that arrive after the view is gone.
                    if (rvResources != null) {
                        rvResources.loadMoreComplete();
                        rvResources.refreshComplete();
                        String reMsg = listResRepoWrapper.getReMsg();
                        int reCode = listResRepoWrapper.getReCode();
                        if (1 != reCode) CommonUtils.showShortToast(getActivity(), reMsg);
                        else {
                            List<SyncResBean> SyncResBeenTmp = listResRepoWrapper.getData();
                            // An empty page marks the end of the data so load-more stops; a
                            // non-empty page is appended after the pages already shown.
                            if (CommonUtils.isListEmpty(SyncResBeenTmp)) rvResources.setNoMore(true);
                            else {
                                syncResBeanList.addAll(SyncResBeenTmp);
                                resourcesAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }, throwable -> {
                    if (rvResources != null) {
                        rvResources.loadMoreComplete();
                        rvResources.refreshComplete();
                        CommonUtils.showShortToast(getActivity(), "加载出错!");
                    }

                });
    }

    /**
     * Returns the code of the row at index, or "" when the selection is shorter. For example,
     * after getSubject removes the dependent rows the list has 4 entries, and indices 4 to 6 give
     * "".
     */
    public String getValueByIndex(int index, List<HPair<String, String>> selectedHPairList) {
        String value = "";
        if (index < selectedHPairList.size()) {
            value = selectedHPairList.get(index).second;
        }
        return value;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; in-flight callbacks rely on the resulting null views to do
        // nothing.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        deltaY = 0;
        pageNo = 1;
        syncResBeanList.clear();
        resourcesAdapter.notifyDataSetChanged();
        getSyncResource();
    }

    @Override
    public void onLoadMore() {
        pageNo += 1;
        getSyncResource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is Activity's constant reached through RegistSelectorActivity; the data
        // carries the chosen path from root to selected node as a list of BookTreeBean.
        if (resultCode == RegistSelectorActivity.RESULT_OK && requestCode == DIR_SELECT_REQUEST) {
            ArrayList<BookTreeBean> bookTreeBeen = (ArrayList<BookTreeBean>)
                    data.getSerializableExtra("tag");
            StringBuilder strBuilder = new StringBuilder();
            // Names are joined with "->" to form the shown path, e.g. nodes "U1" and "L2" give
            // "U1->L2".
            for (int i = 0; i < bookTreeBeen.size(); i++) {
                BookTreeBean bookTreeBean = bookTreeBeen.get(i);
                strBuilder.append(bookTreeBean.getName());
                // Only the last node, the one the user picked, supplies the unit codes sent with
                // later requests.
                if (i == bookTreeBeen.size() - 1) {
                    unit1 = bookTreeBean.getUnit1();
                    unit2 = bookTreeBean.getUnit2();
                    unit3 = bookTreeBean.getUnit3();
                    unit4 = bookTreeBean.getUnit4();
                } else strBuilder.append("->");
            }
            bookDirStr = strBuilder.toString();
            selectedBookHolder.tvDirSelect.setText(bookDirStr);
            setCatalogIndicator(resFilterHeaderLayout.getSelectedHPairs());
            rvResources.refresh();
        }
    }

    /**
     * Directory path shown in the selector and the indicator; set by onActivityResult and cleared
     * by resetTextBookCatalog.
     */
    private String bookDirStr = "";

    /**
     * Binds syncResBeanList to rows; item count and content come directly from the fragment's
     * list, so callers must notify it after changing that list.
     */
    class ResourcesAdapter extends RecyclerView.Adapter<Type2ViewHolder> {
        @Override
        public Type2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(parent.getContext(), R.layout.item_sychro_res, null);
            Type2ViewHolder viewHolder = new Type2ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Type2ViewHolder holder, int position) {
            SyncResBean syncResBean = syncResBeanList.get(position);
            // The thumbnail address is the fixed download host followed by the item's thumbUrl,
            // with the placeholder image also used when loading fails.
            Picasso.with(getActivity())
                    .load("http://download.resources.example/".concat(syncResBean.getThumbUrl()))
                    .placeholder(R.mipmap.ic_resource_placeholder)
                    .error(R.mipmap.ic_resource_placeholder)
                    .into(holder.ivResCover);
            holder.tvIntroduce.setText(syncResBean.getDesc());
            holder.tvResAuthor.setText("来源: " + syncResBean.getAuthor());
            holder.tvResName.setText(syncResBean.getNametitle());
            // utime is handed to Date as epoch milliseconds and shown in yyyy.MM.dd form.
            long uTime = syncResBean.getUtime();
            Date date = new Date(uTime);
            String formatTime = simpleDateFormat.format(date);
            holder.tvTime.setText(formatTime);
            String extension = syncResBean.getExtension();
            // The extension is prefixed with "." before lookup, e.g. "pdf" becomes ".pdf".
            int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), ".".concat(extension));
            holder.ivFileType.setImageResource(fileTypeImage);

            // Opens the shared resource activity on the detail screen, keyed by
            // SynchroResDetailFrag.TAG_KEY and carrying the bound item.
            holder.itemView.setOnClickListener((view) -> {
                Tag tag = new Tag();
                tag.setKey(SynchroResDetailFrag.TAG_KEY);
                tag.setObj(syncResBean);
                CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
            });

        }

        @Override
        public int getItemCount() {
            return syncResBeanList.size();
        }
    }

    /**
     * View holder for the directory-selector header row, bound with ButterKnife in its
     * constructor.
     */
    class SelectedBookHolder {
        @BindView(R.id.tv_parent_catalog)
        TextView tvParentCatalog;
        @BindView(R.id.tv_dir_select)
        TextView tvDirSelect;

        SelectedBookHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
