/*
 * Shows the full text of one announcement. onCreate reads the announcement item from the fragment
 * arguments, and onViewCreated binds the views and calls loadWebData. loadWebData requests the
 * detail through H_S_Service, then fills a WebView and the header text views. The pull-to-refresh
 * frame serves only as a loading indicator: it is started automatically and stopped when the
 * request ends. The pending call is kept in detailCall so onDestroyView can cancel it before the
 * views are unbound.
 */
package com.ixnolia.yxcloud.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnnounceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnnounceDetailBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公告,消息,详细页面
 */

public class AnnounceDetailFrag extends Fragment implements PtrHandler {
    @BindView(R.id.rl_top_container)
    RelativeLayout rl_top_container;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_auxiliary_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_page_views)
    TextView tvPageViews;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Fixed text shown in the top bar; it is not taken from the loaded announcement.
     */
    private String title = "公告详情";
    private AnnounceBean.AnnouncementListBean intentData;
    private Unbinder unbinder;
    private Call<AnnounceDetailBean> detailCall;
    public static final int TAG_KEY = 14;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whoever creates this fragment must put an AnnounceBean.AnnouncementListBean under the
        // key "tag", because its announcement id drives the detail request.
        intentData = (AnnounceBean.AnnouncementListBean) getArguments().getSerializable("tag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_msg_detail, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tvTopTitle.setText(title);
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        ptrFrame.setPtrHandler(this);
        loadWebData();
    }

    public void loadWebData() {
        // Posting the call puts autoRefresh on the frame's message queue, so the loading header
        // appears after the current view setup finishes.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 10);
        final H_S_Service m_s_service = H_S_Manager.getInstance().getService();
        final Call<AnnounceDetailBean> announcementDetail = m_s_service.getAnnouncementDetail("api", "Announcement", "announcementDetiled", intentData.getAnnouncementId());
        // Kept so onDestroyView can cancel a request that is still running.
        detailCall = announcementDetail;
        announcementDetail.enqueue(new Callback<AnnounceDetailBean>() {
            @Override
            public void onResponse(Call<AnnounceDetailBean> call, Response<AnnounceDetailBean> response) {
                if (response.isSuccessful()) {
                    AnnounceDetailBean.AnnouncementDetailBean announcementDetail = response.body().getAnnouncementDetail();

                    // The body HTML is rewritten before display: each img loses its inline style
                    // and gets width 100% so it scales to the WebView width.
                    Document doc = Jsoup.parse(announcementDetail.getContent());
                    Elements elements = doc.getElementsByTag("img");
                    for (Element element : elements) {
                        element.removeAttr("style");
                        element.attr("width", "100%");
                        element.attr("height", "auto");
                        String originSrc = element.attr("src");
                        // 相对路径的图片补全为站点地址
                        if (originSrc.startsWith("/")) {
                            String handlerSrc = "http://www.edu-portal.example/" + originSrc;
                            element.attr("src", handlerSrc);
                        }
                    }
                    // The base URL is null, so only absolute image URLs can load, which is why
                    // relative sources are rewritten above.
                    webView.loadDataWithBaseURL(null, doc.toString(), "text/html", "UTF-8", null);
                    tvTitle.setText(announcementDetail.getAnnouncement().getTitle());
                    tvAuthor.setText(announcementDetail.getAuthor());
                    tvPageViews.setText(announcementDetail.getPageView());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // publishDate holds seconds since the epoch, so "1500000000" becomes
                    // 1500000000000 ms. It is shown in the device's default time zone. A
                    // non-numeric value throws NumberFormatException.
                    Date data = new Date(Long.parseLong(announcementDetail.getPublishDate())*1000);
                    tvTime.setText(format.format(data));
                }
                // Runs for unsuccessful HTTP statuses too, so the indicator always stops once a
                // response arrives.
                ptrFrame.refreshComplete();
            }

            @Override
            public void onFailure(Call<AnnounceDetailBean> call, Throwable t) {
                // A cancelled call comes from onDestroyView, where the views are already being
                // unbound, so ptrFrame is not touched.
                if (call.isCanceled()) {
                    return;
                }
                ptrFrame.refreshComplete();
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false means the user can never start a refresh by pulling; only autoRefresh
        // shows the indicator.
        return false;
    }

    /**
     * Left empty because loading is started directly by loadWebData, not by the refresh gesture.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first makes onFailure see isCanceled and return before it reaches views that
        // are about to be unbound.
        if (detailCall != null) {
            detailCall.cancel();
        }
        unbinder.unbind();
    }
}
