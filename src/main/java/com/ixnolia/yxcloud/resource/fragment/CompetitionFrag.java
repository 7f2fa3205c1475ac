/*
 * Shows competition resources in a two-column grid, filtered by four header rows (section,
 * subject, grade, sort). Tapping an item opens a detail screen. The base class calls the hooks
 * here: doOnStart sets the catalog indicator text and calls refresh, and onLoadWebData then
 * fetches one page from mService and appends it. When the user picks a specific section,
 * getGradeSubject fetches the subject and grade lists together, rebuilds header rows 1 and 2 from
 * them, and refreshes. Picking the empty "all" section instead restores those rows from the static
 * defaults. ZipBean carries both responses through the zip.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.CompetitionBean;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.GradeBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.constant.ResourceConstants;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.veiwholder.Type4ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The type arguments bind the base class's data list to CompetitionBean and its holder type to
 * Type4ViewHolder.
 */
public class CompetitionFrag extends BaseResFrag<CompetitionBean, Type4ViewHolder> {

    private final int columnNo = 2;

    /**
     * Does nothing; loading begins from doOnStart instead.
     */
    @Override
    void doOnReady() {

    }

    @Override
    protected ResFilterHeaderLayout getResFilterHeaderLayout() {
        // Returns a fresh, empty header layout on every call; its rows come from
        // initFilterHeaderDatas.
        return new ResFilterHeaderLayout(getActivity());
    }

    @Override
    void doOnStart() {
        // The indicator is set before refresh so its text matches the selections the first request
        // reads.
        setCatalogIndicator(getSelectedHPairs());
        refresh();
    }

    @Override
    void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {
        tvToolbarTitle.setText("大赛资源");
    }

    @Override
    RecyclerView.LayoutManager configRecyclerLayoutManager() {
        // The span count of 2 is written inline here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        return gridLayoutManager;
    }

    @Override
    RecyclerView.ItemDecoration addMyItemDecoration() {
        // No item decoration is supplied for this grid.
        return null;
    }

    @Override
    Type4ViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout params from the XML are not
        // applied here.
        View itemView = View.inflate(getActivity(), R.layout.item_res_type4, null);
        Type4ViewHolder type4ViewHolder = new Type4ViewHolder(itemView);
        return type4ViewHolder;
    }

    @Override
    void mBindViewHolder(Type4ViewHolder holder, int position, List<CompetitionBean> dataList) {
        CompetitionBean competitionBean = dataList.get(position);
        final CompetitionBean.SourceBean source = competitionBean.getSource();
        holder.tvResName.setText(source.getName());
        // Gravity is set on every bind because a recycled holder keeps whatever was last applied
        // to it.
        holder.tvResName.setGravity(Gravity.START);

        String author = source.getSource();
        // A null source code becomes an empty string so that the toUpperCase call below cannot
        // throw.
        if (author == null) {
            author = "";
        }
        // The lookup key is upper-cased, so codes such as "abc" and "ABC" resolve to the same
        // display name.
        final String str_author = ResourceConstants.resNameConstant.get(author.toUpperCase());
        holder.tvResAuthor.setVisibility(View.VISIBLE);
        holder.tvResAuthor.setGravity(Gravity.START);
        holder.tvResAuthor.setText("来源: " + str_author);

        String preUrl = "http://download.resource-cdn.example/".concat(source.getThumbUrl());
        // Target width for one column, e.g. a screenWidth of 1080 gives (1080 - 100) / 2 = 490.
        int reSize = (MyApplication.screenWidth - 100) / 2;
        // The same placeholder is shown while the image loads and when it fails to load.
        Picasso.with(getActivity()).load(preUrl).transform(new WidthFillTransform(reSize))
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);
        // Copies the source fields into a SyncResBean, the model the detail screen reads, and
        // passes it inside a Tag keyed by SynchroResDetailFrag.TAG_KEY.
        holder.itemView.setOnClickListener(v -> {
            SyncResBean syncResBean = new SyncResBean();
            syncResBean.setExpertcount(source.getRecommendcounts());
            syncResBean.setScorecount(source.getScorecount());
            syncResBean.setRrtlevel1(source.getRrtlevel1());
            syncResBean.setRestobook(source.getBook());
            syncResBean.setPmodel(String.valueOf(source.getPmodel()));
            // Author gets the looked-up display name, while setSource below keeps the raw source
            // code.
            syncResBean.setAuthor(str_author);
            syncResBean.setCommentscore(source.getCommentscore());
            String desc = source.getDesc();
            // A null or empty description is replaced with fixed placeholder text, so the detail
            // screen always has text to show.
            if (TextUtils.isEmpty(desc)) {
                desc = "暂无简介";
            }
            syncResBean.setDesc(desc);
            syncResBean.setDownloadcount(source.getDownloadcount());
            syncResBean.setExtension(source.getExtension());
            int fileSize = source.getFilesize();
            // The numeric file size is turned into display text here, so the detail bean stores a
            // string.
            String fileSizeStr = CommonUtils.formatData(fileSize);
            syncResBean.setFilesize(fileSizeStr);
            syncResBean.setFileurl(source.getFileurl());
            syncResBean.setKnowledge(source.getKnowledge());
            syncResBean.setKnowledgemap(source.getKnowledgemap());
            syncResBean.setNametitle(source.getName());
            syncResBean.setRestobookTitle(source.getBook());
            syncResBean.setRtype1(source.getRtype1());
            syncResBean.setShowName(source.getName());
            syncResBean.setSource(source.getSource());
            syncResBean.setThumbnailcount(source.getThumbnailcount());
            syncResBean.setThumbUrl(source.getThumbUrl());
            syncResBean.setUtime(source.getUtime());
            syncResBean.setVcount(source.getVcount());
            syncResBean.setVendorResId(source.getVendorResId());
            syncResBean.setVideocatalog(source.getVideocatalog());

            Tag tag = new Tag();
            tag.setKey(SynchroResDetailFrag.TAG_KEY);
            tag.setObj(syncResBean);
            // Opens CommResourceActivity, which receives the tag carrying the bean.
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }

    @Override
    int configTopPic() {
        return 0;
    }

    @Override
    void onLoadWebData() {
        //分别是学段id, 学科id, 年级id, 排序
        String section = getSelectedHPairs().get(0).second;
        // Indexes 0 to 3 must follow the row order of ResourceClasses.COMPETITION; each pair's
        // second field holds the id sent to the server.
        String subject = getSelectedHPairs().get(1).second;
        String grade = getSelectedHPairs().get(2).second;
        String sort = getSelectedHPairs().get(3).second;

        // m, c and a select the server action; the other entries are the filters and the paging
        // values.
        HashMap<String, String> pars = new HashMap<>();
        pars.put("m", "Search");
        pars.put("c", "LearnResource");
        pars.put("a", "competitionResource");
        pars.put("section", section);
        pars.put("subject", subject);
        pars.put("grade", grade);
        pars.put("sort", sort);
        pars.put("limit", getPageSize());
        pars.put("page", getPageNo());

        Observable<ResRepoWrapper<List<CompetitionBean>>> competitionObser = mService.competitionResource(pars);
        // The request runs on a new thread, and results return on the main thread because both
        // handlers touch views.
        competitionObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResRepoWrapper -> {
                    // Both completion calls run whatever triggered the load, so the refresh and
                    // load-more indicators both stop.
                    loadMoreComplete();
                    refreshComplete();
                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();
                    // A reCode of 1 means success; any other value shows the server's reMsg as a
                    // toast.
                    if (1 == reCode) {
                        List<CompetitionBean> data = listResRepoWrapper.getData();
                        // An empty page marks the end of paging without clearing items already
                        // loaded.
                        if (CommonUtils.isListEmpty(data)) {
                            setNoMore(true);
                        } else {
                            addAllDatas(data);
                        }
                    } else {
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    }
                }, throwable -> {
                    // The error path also stops both indicators before showing a generic toast.
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                });
    }

    @Override
    List<FilterBean> initFilterHeaderDatas() {
        // The static default rows; onSelectChanged also restores rows 1 and 2 from this same list.
        return ResourceConstants.ResourceClasses.COMPETITION;
    }

    @Override
    public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairs) {
        // parentPosition is the header row that changed; only row 0 (section) needs the other rows
        // rebuilt.
        switch (parentPosition) {
            case 0:
                //学段 点击后刷新学科和年级
                String section = getSelectedHPairs().get(0).second;
                // An empty section value means "all", so rows 1 and 2 go back to their defaults
                // and the list reloads at once.
                if (TextUtils.isEmpty(section)) { //选的是全部
                    // Removing and then adding at the same index replaces the row while keeping
                    // its position.
                    removeFilterHeaderDataByIndex(1);
                    addFilterHeaderDataByIndex(1, ResourceConstants.ResourceClasses.COMPETITION.get(1));
                    removeFilterHeaderDataByIndex(2);
                    addFilterHeaderDataByIndex(2, ResourceConstants.ResourceClasses.COMPETITION.get(2));
                    setCatalogIndicator(getSelectedHPairs());
                    refresh();
                } else { //选的具体哪个学段
                    // For a specific section, the refresh waits until getGradeSubject has rebuilt
                    // the dependent rows.
                    getGradeSubject();
                }
                break;
            default:
                // Subject, grade and sort changes only alter the query, so the indicator is
                // updated and the list reloaded.
                setCatalogIndicator(getSelectedHPairs());
                refresh();
                break;
        }
    }

    /**
     * 根据学段字段获取学科年级列表
     */
    public void getGradeSubject() {
        // The selected section id is passed to both endpoints.
        String section = getSelectedHPairs().get(0).second;
        Observable<SubjectWrapperBean> subjectListObser = mService.subjectList("Search", "LearnResource", "subjectList", section);
        Observable<ResRepoWrapper<List<GradeBean>>> gradeByPhaseObser = mService.getGradeByPhase("Search", "LearnResource", "getGradeByPhase", section);
        // The dialog opens before subscribing; the success handler and the error handler each
        // close it.
        loadingDialog.loadingStart("加载数据...");
        // zip emits one ZipBean only after both requests have emitted; if either fails, the error
        // handler runs and neither list is applied.
        Observable<ZipBean> zipObser = Observable.zip(subjectListObser, gradeByPhaseObser, new Func2<SubjectWrapperBean, ResRepoWrapper<List<GradeBean>>, ZipBean>() {
            @Override
            public ZipBean call(SubjectWrapperBean subjectWrapperBean,
                                ResRepoWrapper<List<GradeBean>> listResRepoWrapper) {
                return new ZipBean(subjectWrapperBean, listResRepoWrapper);
            }
        });

        zipObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(zipBean -> {
                    //处理学科逻辑
                    SubjectWrapperBean subjectWrapperBean = zipBean.subjectWrapperBean;
                    int subjectReCode = subjectWrapperBean.getReCode();
                    String subjectReMsg = subjectWrapperBean.getReMsg();
                    // The subject and grade results are handled independently, so a failed subject
                    // reply still lets the grade row update.
                    if (subjectReCode == 1) {
                        List<SubjectWrapperBean.SubjectListBean> subjectList = subjectWrapperBean.getSubjectList();
                        if(CommonUtils.isListEmpty(subjectList)){
                            loadingDialog.loadingComplete("学科数据为空!");
                        }else{
                            FilterBean filterBean = new FilterBean("学科:", String.valueOf(1));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for(int i = 0; i < subjectList.size(); i++){
                                SubjectWrapperBean.SubjectListBean subjectListBeanTmp = subjectList.get(i);
                                String subCode = subjectListBeanTmp.getSubCode();
                                String subName = subjectListBeanTmp.getSubName();
                                HPair<String, String> hPair = new HPair<>(subName, subCode);
                                hPairs.add(hPair);
                            }
                            //add 全部
                            HPair<String, String> hPair = new HPair<>("全部", "");
                            // An "all" entry with an empty code is put first, e.g. server subjects
                            // [X, Y] become [全部, X, Y], so the first choice means no subject
                            // filter.
                            hPairs.add(0, hPair);
                            filterBean.setChildItems(hPairs);
                            // Replaces header row 1, which onLoadWebData reads as the subject.
                            removeFilterHeaderDataByIndex(1);
                            addFilterHeaderDataByIndex(1, filterBean);
                        }
                    } else {
                        loadingDialog.loadingError(subjectReMsg);
                    }

                    //处理年级逻辑
                    ResRepoWrapper<List<GradeBean>> resRepoWrapper = zipBean.resRepoWrapper;
                    int gradeReCode = resRepoWrapper.getReCode();
                    String gradeReMsg = resRepoWrapper.getReMsg();
                    if (gradeReCode == 1) {
                        List<GradeBean> gradeBeanList = resRepoWrapper.getData();
                        if(CommonUtils.isListEmpty(gradeBeanList)){
                            loadingDialog.loadingComplete("学科数据为空!");
                        }else{
                            FilterBean filterBean = new FilterBean("年级:", String.valueOf(2));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for(int i = 0; i < gradeBeanList.size(); i++){
                                GradeBean gradeBean = gradeBeanList.get(i);
                                String subCode = gradeBean.getCode();
                                String subName = gradeBean.getName();
                                HPair<String, String> hPair = new HPair<>(subName, subCode);
                                hPairs.add(hPair);
                            }
                            //add 全部
                            HPair<String, String> hPair = new HPair<>("全部", "");
                            hPairs.add(0, hPair);
                            filterBean.setChildItems(hPairs);
                            // Replaces header row 2, which onLoadWebData reads as the grade.
                            removeFilterHeaderDataByIndex(2);
                            addFilterHeaderDataByIndex(2, filterBean);
                        }
                    } else {
                        loadingDialog.loadingError(gradeReMsg);
                    }
                    // Runs after both branches, even when a list was empty or failed, so the list
                    // reloads with whatever rows are now present.
                    setCatalogIndicator(getSelectedHPairs());
                    refresh();
                    loadingDialog.loadingComplete("加载完成");
                }, throwable -> {
                    // On failure neither header row changes and no refresh happens, so the current
                    // list stays as it was.
                    loadingDialog.loadingError("加载数据出错!");
                });
    }

    /**
     * 设置目录显示
     */
    protected void setCatalogIndicator(List<HPair<String, String>> selectedHPairs) {
        // Joins the display name (first) of each selected pair, e.g. names A, B, C, D become "A ·
        // B · C · D".
        StringBuilder catalogStrBuilder = new StringBuilder();
        for (int i = 0; i < selectedHPairs.size(); i++) {
            HPair<String, String> hPair = selectedHPairs.get(i);
            String name = hPair.first;
            catalogStrBuilder.append(name);
            // The separator is skipped after the last item, so the text has no trailing dot.
            if (i != selectedHPairs.size() - 1) {
                catalogStrBuilder.append(" · ");
            }
        }
        tvCatalogIndicator.setText(catalogStrBuilder.toString());
    }

    /**
     * Holds the two responses so that zip can emit them as a single value.
     */
    class ZipBean {
        public SubjectWrapperBean subjectWrapperBean;
        public ResRepoWrapper<List<GradeBean>> resRepoWrapper;
        public ZipBean(SubjectWrapperBean subjectWrapperBean, ResRepoWrapper<List<GradeBean>> resRepoWrapper){
            this.subjectWrapperBean = subjectWrapperBean;
            this.resRepoWrapper = resRepoWrapper;
        }
    }
}
