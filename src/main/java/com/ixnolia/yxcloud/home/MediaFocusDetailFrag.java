/*
 * Shows the detail page of one media-focus news item. The item arrives as a serialized Tag in the
 * fragment arguments and is unpacked in onCreate. Once the layout is bound in onViewCreated, its
 * HTML body is fitted to the screen and rendered in a WebView, and the title, author, hits and
 * publish date fill the text views. The page sits inside a pull-to-refresh frame, but the handler
 * vetoes every pull.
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
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.mobile_study.bean.MediaFocusBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 媒体说焦 详情界面
 */

public class MediaFocusDetailFrag extends Fragment implements PtrHandler{

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_page_views)
    TextView tvPageViews;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_auxiliary_title)
    TextView tvTitle;
    @BindView(R.id.rl_top_container)
    RelativeLayout rl_top_container;

    private Unbinder unbinder;
    /**
     * Set in onCreate and read by loadWebData, so it is filled before the view is created.
     */
    private MediaFocusBean.DataBean mediaFocusBean;
    private String title = "新闻详情";
    public static final int TAG_KEY = 28;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a Tag under "tag" whose obj is a DataBean; a missing bundle or
        // key throws here.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        mediaFocusBean = (MediaFocusBean.DataBean) tag.getObj();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_msg_detail, null);
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any bound view is touched below, and the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        tvTopTitle.setText(title);
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        ptrFrame.setPtrHandler(this);
        loadWebData();
    }


    public void loadWebData() {
        Document doc = Jsoup.parse(mediaFocusBean.getNews_content());
        Elements elements = doc.getElementsByTag("img");
        // Forcing every image to full width with auto height stops wide pictures from overflowing
        // the WebView sideways.
        for (Element element : elements) {
            element.attr("width","100%").attr("height", "auto");
        }
        webView.loadDataWithBaseURL(null, doc.toString(), "text/html", "UTF-8", null);
        tvTitle.setText(mediaFocusBean.getNews_title());
        tvAuthor.setText(mediaFocusBean.getAuthor());
        tvPageViews.setText(mediaFocusBean.getHits());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // created holds seconds since the epoch, so it is scaled to milliseconds; for example,
        // "1000" becomes 1000000 ms. A non-numeric or null string throws here.
        Date date = new Date(Long.parseLong(mediaFocusBean.getCreated()) * 1000);
        tvTime.setText(dateFormat.format(date));
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * WebView的弯道超车 内部为ScrollView 刚好父布局又是PtrFrameLayout
     * 这就满足了canChildScrollUp 为false 的条件 为了防止下拉刷新生效
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
