/*
 * Shows a list of e-book resources fetched from the remote service, and lets the user open any
 * item in the in-app web view. onLoadWebData subscribes to the eBookList request on a new thread
 * and handles the result on the main thread, where it stops the loading indicators and then either
 * appends items or marks the end of data. mBindViewHolder fills each row and attaches that item's
 * URL to its click handler. The toolbar's more action opens an ActionSheet whose button index
 * decides between an external reader app (launched, or offered for download) and a web library
 * page.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.resource.bean.EbookResBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.veiwholder.Type4ViewHolder;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Supplies only the data source, row binding and more menu; mService, the paging calls and
 * Type4ViewHolder come from the generic base class.
 */
public class EBookResFrag extends CommonType3ResFrag<EbookResBean> implements ActionSheet.ActionSheetListener {

    /**
     * apkName and apaBiDownLoadUrl are used together for the download, while apaBiPackageName
     * drives both the install check and the launch intent.
     */
    private final String apkName = "apabi.apk";
    private final String apaBiPackageName = "com.founder.apabi.reader";
    private final String installNote = "没有安装Apabi Reader阅读器,是否下载安装?";
    private final String apaBiDownLoadUrl = "https://plugins.example/pluginapk/apabi.apk";

    /**
     * Opened by the second ActionSheet button.
     */
    private final String eBookResUrl = "http://portal.example/sns/index.php?app=public&mod=Index&act=library";


    @Override
    public void more() {
        // Button order fixes the indices seen in onOtherButtonClick: the first title is 0 and the
        // second is 1. Cancel is not one of these indices.
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("App查看", "网页查看")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    void onLoadWebData() {
        Observable<ResRepoWrapper<List<EbookResBean>>> eBookObser = mService.eBookList("Search", "LearnResource", "eBookList");
        eBookObser.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                listResRepoWrapper -> {
                    // Both indicators are stopped before the result is inspected, so they end on
                    // success, on a server error and on an empty page alike.
                    loadMoreComplete();
                    refreshComplete();
                    String reMsg = listResRepoWrapper.getReMsg();
                    int reCode = listResRepoWrapper.getReCode();
                    // Only reCode 1 counts as success; any other code shows the server's message
                    // and leaves the list unchanged.
                    if (1 != reCode)
                        CommonUtils.showShortToast(getActivity(), reMsg);
                    else {
                        List<EbookResBean> data = listResRepoWrapper.getData();
                        // An empty result is taken as the end of data; it is not added to the
                        // list.
                        if (CommonUtils.isListEmpty(data))
                            setNoMore(true);
                        else
                            addAllDatas(data);
                    }
                }, throwable -> {
                    // The error path also stops both indicators, so a failed request does not
                    // leave a spinner running.
                    loadMoreComplete();
                    refreshComplete();
                    CommonUtils.showShortToast(getActivity(), "加载出错!");
                }
        );
    }

    @Override
    void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight) {
        // The right-hand toolbar image is left as the base class set it.
        tvToolbarTitle.setText("电子图书");
    }


    @Override
    void mBindViewHolder(Type4ViewHolder holder, int position, List<EbookResBean> dataList) {
        EbookResBean ebookResBean = dataList.get(position);

        holder.tvResName.setText(ebookResBean.getTitle());
        Picasso.with(getActivity())
                .load(ebookResBean.getImg())
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .transform(new WidthFillTransform((MyApplication.screenWidth - 100) / 3))
                .into(holder.ivResCover);

        // A fresh Tag and listener on every bind, so a recycled row opens its current item rather
        // than a previous one.
        Tag tag = new Tag();
        tag.setObj(ebookResBean.getUrl());
        holder.itemView.setOnClickListener(v -> {
            CommonUtils.goTo(getActivity(), WebClientActivity.class, tag);
        });
    }

    /**
     * No cleanup is needed when the sheet closes.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        switch (index) {
            case 0:
                // The package is checked first because the launch intent is only requested for an
                // installed app.
                boolean appInstalled = CommonUtils.isAppInstalled(getActivity(), apaBiPackageName);
                if (appInstalled) {
                    Intent apaBiIntent = getActivity().getPackageManager().getLaunchIntentForPackage(apaBiPackageName);
                    startActivity(apaBiIntent);
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
                    sweetAlertDialog.setTitleText("温馨提示:");
                    sweetAlertDialog.setContentText(installNote);
                    sweetAlertDialog.setCancelText("取消").setConfirmText("下载");
                    // Confirm shows a toast, starts the download under apkName, then dismisses the
                    // dialog.
                    sweetAlertDialog.setConfirmClickListener(sweet -> {
                        CommonUtils.showShortToast(getActivity(), "下载中...");
                        CommonUtils.downloadApk(getActivity(), apaBiDownLoadUrl, apkName, "Apabi Reader阅读器下载");
                        sweet.dismiss();
                    });
                    sweetAlertDialog.setCancelClickListener(sweet -> {
                        sweet.dismiss();
                    });
                    sweetAlertDialog.show();
                }
                break;
            case 1:
                Tag tag = new Tag();
                tag.setObj(eBookResUrl);
                CommonUtils.goTo(getActivity(), WebClientActivity.class, tag);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
