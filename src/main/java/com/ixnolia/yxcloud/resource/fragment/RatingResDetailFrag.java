/*
 * Shows one contest entry, passed as a RatingResBean in the "tag" argument: cover, name, school,
 * subject and view count appear at once, while the description is fetched from the service
 * afterwards. The fetched RatingResDetailBean is kept in detailBean and also supplies the file
 * extension, so the download button does nothing until that request has succeeded. Both requests
 * run on a new thread and deliver on the main thread, and a non-1 reCode or an error is reported
 * through a short toast.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.resource.base.ResTransferUtils;
import com.ixnolia.yxcloud.resource.bean.RatingResBean;
import com.ixnolia.yxcloud.resource.bean.RatingResDetailBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.squareup.picasso.Picasso;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评比大赛作品详情: 作品信息、简介, 下载作品
 */
public class RatingResDetailFrag extends Fragment {

    /**
     * Service taken from the Resource_Manager singleton when the fragment instance is constructed.
     */
    private Resource_Service mService = Resource_Manager.getInstance().getService();
    private RatingResBean ratingResBean;
    private RatingResDetailBean detailBean;
    /**
     * Kept as a field because the description arrives asynchronously, after onCreateView has
     * returned.
     */
    private TextView tvIntroduction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_rating_res_detail, container, false);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        ratingResBean = (RatingResBean) tag.getObj();

        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText("作品详情");
        // The cover is scaled by WidthFillTransform to the screen width, and the placeholder image
        // also stands in when loading fails.
        Picasso.with(getActivity())
                .load(ratingResBean.getThumbnail())
                .transform(new WidthFillTransform(MyApplication.screenWidth))
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into((ImageView) rootView.findViewById(R.id.iv_res_cover));
        ((TextView) rootView.findViewById(R.id.tv_res_name)).setText(ratingResBean.getName());
        ((TextView) rootView.findViewById(R.id.tv_school)).setText(ratingResBean.getSchool_name());
        ((TextView) rootView.findViewById(R.id.tv_subject)).setText(ratingResBean.getSubject());
        ((TextView) rootView.findViewById(R.id.tv_view_count)).setText("浏览量: " + ratingResBean.getView_count());
        tvIntroduction = (TextView) rootView.findViewById(R.id.tv_introduction);
        rootView.findViewById(R.id.tv_check_res).setOnClickListener(v -> downloadRes());
        // detail starts only after tvIntroduction is assigned, since its callback writes into that
        // view.
        detail();
        return rootView;
    }

    private void detail() {
        mService.detail("api", "Teaching", "detail", ratingResBean.getRid())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailResRepoWrapper -> {
                    // Only reCode 1 counts as success; any other code shows the server's reMsg
                    // instead.
                    if (detailResRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), detailResRepoWrapper.getReMsg());
                    } else {
                        detailBean = detailResRepoWrapper.getData();
                        tvIntroduction.setText(detailBean.getDescription());
                    }
                }, throwable -> CommonUtils.showShortToast(getActivity(), "加载出错!"));
    }

    /**
     * 取下载地址后下载到下载目录
     */
    private void downloadRes() {
        // Taps before detail succeeds, or after it failed, are ignored because the extension is
        // not yet known.
        if (detailBean == null) return;
        // The request sends the rid and the current account's login name; its data is passed on as
        // the file address.
        mService.downloadResIs("api", "Teaching", "downloadResIs", ratingResBean.getRid(),
                MyApplication.AccountManager.getLOGIN_NAME())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResRepoWrapper -> {
                    if (stringResRepoWrapper.getReCode() != 1) {
                        CommonUtils.showShortToast(getActivity(), stringResRepoWrapper.getReMsg());
                    } else {
                        // The saved file is named from the entry name plus the extension taken
                        // from detailBean.
                        new ResTransferUtils(getActivity()).downLoadFile(stringResRepoWrapper.getData(),
                                ratingResBean.getName(), detailBean.getExtension());
                    }
                }, throwable -> CommonUtils.showShortToast(getActivity(), "下载出错!"));
    }
}
