/*
 * Shows a two-column grid of vote entries, each with a thumbnail, name, vote count, school and
 * user, under a header with three filter rows (section, subject, sort). On start it sets the
 * breadcrumb text and requests the subject list for the selected section. That response rebuilds
 * filter row 1 and calls refresh(), and onLoadWebData builds the paged list request from the same
 * three selections. Changing row 0 fetches the subjects again, while the other rows only refresh.
 * Between doOnReady and onDestroy it is registered on EventBus, and a Tag carrying the search key
 * makes it refresh.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.ixnolia.yxcloud.IflyTekVoteActivity;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.utils.RoundedTransformation;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean2;
import com.ixnolia.yxcloud.resource.bean.VoteListBean;
import com.ixnolia.yxcloud.resource.bean.VoteMidBean;
import com.ixnolia.yxcloud.resource.bean.VoteOuterDataBean;
import com.ixnolia.yxcloud.resource.bean.VoteVideoBean;
import com.ixnolia.yxcloud.resource.constant.ResourceConstants;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.ui.VoteFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.veiwholder.VoteViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IflyTekVoteFrag extends BaseResFrag<VoteVideoBean,VoteViewHolder> {

    /**
     * Column count passed to the GridLayoutManager; the thumbnail width in mBindViewHolder divides
     * by a literal 2 and does not read this field.
     */
    private final int columnNo = 2 ;
    public static final int TAG_KEY = -1243089844 ;

    @Override
    void doOnStart() {
        // The breadcrumb is set from the current selections first, so it shows text while the
        // subject request is still running.
        setCatalogIndicator(getSelectedHPairs());
        getSubject();
    }

    @Override
    void doOnReady() {
        // Registration here pairs with unregister in onDestroy, so receiveMessage gets no events
        // before this point.
        EventBus.getDefault().register(this);
    }

    @Override
    protected ResFilterHeaderLayout getResFilterHeaderLayout() {
        return new VoteFilterHeaderLayout(getActivity());
    }

    @Override
    public void handlerHeaderContainer(LinearLayout headerContainer) {
        super.handlerHeaderContainer(headerContainer);
        View  searchView = View.inflate(getActivity(), R.layout.layout_vote_search,null);
        headerContainer.addView(searchView);
        // The click opens CommResourceActivity with a Tag keyed for the search screen;
        // receiveMessage listens for the same key.
        searchView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(VoteSearchFrag.KEY_TAG);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class,tag);
        });
        ImageView imageWorks = new ImageView(getActivity());
        imageWorks.setImageResource(R.mipmap.ic_vote_title_2);
        // Each of the three views below is inserted at index 0, so the final order is banner,
        // introduction, works title, then the children super put in the container, with the search
        // view last.
        headerContainer.addView(imageWorks,0);

        View voteIntroductionView = View.inflate(getActivity(), R.layout.layout_vote_introduction,null);
        headerContainer.addView(voteIntroductionView,0);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.bg_home_banner_vote);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        headerContainer.addView(imageView,0);

        // After the three inserts at index 0, index 3 holds the first child added by
        // super.handlerHeaderContainer; the cast requires that child to be a LinearLayout.
        LinearLayout filterLayout = (LinearLayout) headerContainer.getChildAt(3);
        int padding = DensityUtils.dip2px(getActivity(),getResources().getDimension(R.dimen.small_spacing));
        filterLayout.setPadding(padding,0,padding,0);
        filterLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
    }

    @Override
    void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {
        tvToolbarTitle.setTextSize(14);
        tvToolbarTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvToolbarTitle.setText("2018年度玉溪教育云“讯飞·广电网络杯”教师助手应用课堂大赛");
    }

    @Override
    RecyclerView.LayoutManager configRecyclerLayoutManager() {
        return new GridLayoutManager(getActivity(),columnNo);
    }

    @Override
    RecyclerView.ItemDecoration addMyItemDecoration() {
        return null;
    }

    @Override
    VoteViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(getActivity(),R.layout.item_vote_video,null);
        return new VoteViewHolder(itemView);
    }

    @Override
    void mBindViewHolder(VoteViewHolder holder, int position, List<VoteVideoBean> dataList) {
        VoteVideoBean voteVideoBean = dataList.get(position);
        String preUrl = voteVideoBean.getThumbnail() ;
        // Screen width minus 200 pixels, halved for two columns; for example a 1080-pixel screen
        // gives (1080 - 200) / 2 = 440.
        int reSize = (MyApplication.screenWidth-200)/2 ;
        List<Transformation> transformations = new ArrayList<>() ;
        // Picasso applies transformations in list order, so the image is scaled to the target
        // width first and its corners are rounded afterwards.
        transformations.add(new WidthFillTransform(reSize));
        transformations.add(new RoundedTransformation(20,2));
        Picasso.with(getActivity())
                .load(preUrl)
                .transform(transformations)
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);
        holder.tvResName.setText(voteVideoBean.getName());
        String appvote = voteVideoBean.getAppvote() ;
        // A null vote count is shown as "0票" instead of "null票".
        holder.tvVoteCount.setText(String.format("%s票",appvote==null?"0":appvote));
        holder.tvSchoolName.setText(voteVideoBean.getSchoolname());
        holder.tvResAuthor.setText(voteVideoBean.getUsername());
        // The listener is set again on every bind and captures this position's bean, so a recycled
        // holder opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag() ;
            tag.setObj(voteVideoBean);
            CommonUtils.goTo(getActivity(), IflyTekVoteActivity.class,tag);
        });
    }

    @Override
    int configTopPic() {
        return 0;
    }

    @Override
    void onLoadWebData() {
        // Row 0 is sent by its display text (first) and row 2 by its value (second); getSubject
        // sends row 0 by its value instead.
        String section = getSelectedHPairs().get(0).first;
        String subject = getSelectedHPairs().get(1).first ;
        String sort = getSelectedHPairs().get(2).second ;

        HashMap<String, String> pars = new HashMap<>();
        pars.put("app", "api");
        pars.put("mod", "Teaching");
        pars.put("act", "productionList");
        pars.put("section", section);
        // "全部" is the entry getSubject inserts with an empty code; when it is selected the subject
        // parameter is left out entirely.
        if (!"全部".equals(subject))
            pars.put("subject", subject);
        pars.put("sort", sort) ;
        pars.put("limit", getPageSize());
        pars.put("page", getPageNo());

        Observable<VoteOuterDataBean> voteVideoListObservable = mService.getVoteVideoList(pars);
        voteVideoListObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (listResRepoWrapper) -> {
                    // Both indicators stop before the result code is checked, so they end on
                    // success, on a server error and on empty data alike.
                    loadMoreComplete();
                    refreshComplete();
                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();
                    if (1 != reCode)
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    else {
                        VoteListBean data = listResRepoWrapper.getData();
                        VoteMidBean list = data.getList() ;
                        // A missing list, missing inner data or empty packages list all mark the
                        // end of paging; only a non-empty packages list is appended.
                        if (list == null )
                            setNoMore(true);
                        else if (list.getData() == null )
                            setNoMore(true);
                        else {
                            List<VoteVideoBean> packages = list.getData().getPackages();
                            if (CommonUtils.isListEmpty(packages))
                                setNoMore(true);
                            else
                                addAllDatas(packages);
                        }
                    }
                }, throwable -> {
                    // A failed request stops both indicators but leaves the existing data and the
                    // no-more flag unchanged.
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                }
        );
    }

    @Override
    List<FilterBean> initFilterHeaderDatas() {
        return ResourceConstants.ResourceClasses.IflyTekRATING ;
    }


    @Override
    public void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> selectedHPairs) {
        // Row 0 is the section, and a new section changes the subject list, so getSubject rebuilds
        // row 1 and refreshes from there. Rows 1 and 2 only update the breadcrumb and reload.
        switch (parentPosition){
            case 0 :
                getSubject();
                break;
            default:
                setCatalogIndicator(getSelectedHPairs());
                refresh();
                break;
        }
    }

    /**
     * Joins the first value of each pair with " · " and puts no separator after the last; for
     * example A, B, C becomes "A · B · C".
     */
    protected void setCatalogIndicator(List<HPair<String, String>> selectedHPairs) {
        StringBuilder catalogStrBuilder = new StringBuilder();

        for (int i = 0; i < selectedHPairs.size(); i++) {
            HPair<String, String> hPair = selectedHPairs.get(i);
            String name = hPair.first;
            catalogStrBuilder.append(name);
            if (i != selectedHPairs.size() - 1) {
                catalogStrBuilder.append(" · ");
            }
        }
        tvCatalogIndicator.setText(catalogStrBuilder.toString());
    }

    private void getSubject() {
        loadingDialog.loadingStart("加载数据...");

        // The section code (second) is what the subject request sends.
        String section = getSelectedHPairs().get(0).second;
        HashMap<String, String> pars = new HashMap<>();
        pars.put("app", "api");
        pars.put("mod", "Teaching");
        pars.put("act", "subjectList");
        pars.put("section", section);
        Observable<SubjectWrapperBean2> subjectListObservable = mService.getSubjectList(pars);

        subjectListObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (subjectWrapperBean) -> {
                    int reCode = subjectWrapperBean.getReCode();
                    String reMsg = subjectWrapperBean.getReMsg();
                    if (reCode != 1)
                        loadingDialog.loadingError(reMsg);
                    else {
                        List<SubjectWrapperBean2.SubjectListBean> subjectList = subjectWrapperBean.getData();
                        if (CommonUtils.isListEmpty(subjectList)) {
                            loadingDialog.loadingComplete("学科数据为空!");
                            // With no subjects, row 1 falls back to the default subject row from
                            // the same constant list that initFilterHeaderDatas returns.
                            removeFilterHeaderDataByIndex(1);
                            addFilterHeaderDataByIndex(1, ResourceConstants.ResourceClasses.IflyTekRATING.get(1));
                            setCatalogIndicator(getSelectedHPairs());
                            refresh();
                        } else {
                            loadingDialog.loadingComplete("加载成功!");
                            // New subject row labelled "学科:"; its pairs hold the subject name as
                            // first and the code as second, matching what onLoadWebData reads.
                            FilterBean filterBean = new FilterBean("学科:", String.valueOf(1));
                            List<HPair<String, String>> hPairs = new ArrayList<>();
                            for (int i = 0; i < subjectList.size(); i++) {
                                SubjectWrapperBean2.SubjectListBean subjectListBeanTmp = subjectList.get(i);
                                String subCode = subjectListBeanTmp.getCode();
                                String subName = subjectListBeanTmp.getName();
                                HPair<String, String> hPair = new HPair<>(subName, subCode);
                                hPairs.add(hPair);
                            }
                            HPair<String, String> hPair = new HPair<>("全部", "");
                            // "全部" with an empty code goes to the front of the row.
                            hPairs.add(0, hPair);
                            filterBean.setChildItems(hPairs);
                            // Removing and then adding at index 1 keeps the subject row between
                            // section and sort, so onLoadWebData can still read it with get(1).
                            removeFilterHeaderDataByIndex(1);
                            addFilterHeaderDataByIndex(1, filterBean);
                            // Both branches update the breadcrumb and refresh only after row 1 is
                            // replaced, so the reload uses the new subject row.
                            setCatalogIndicator(getSelectedHPairs());
                            refresh();
                        }
                    }
                }, throwable -> {
                    // On failure only the dialog reports the error; no refresh follows, so the
                    // list is not reloaded for the new section.
                    loadingDialog.loadingError("加载数据出错!");
                }
        );
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag){
        // Tags with any other key are ignored. With POSTING, refresh runs on the thread that
        // posted the event.
        if (tag.getKey() == VoteSearchFrag.KEY_TAG)
            refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; this balances the register call in doOnReady.
        EventBus.getDefault().unregister(this);
    }
}
