/*
 * Footer for a recycler list that shows a spinner next to a status text. initView creates both
 * child views and stores them in fields. setProgressStyle swaps the spinner and setState switches
 * the text and visibilities, so both depend on initView having run first.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.ixnolia.yxcloud.R;

/**
 * Des ： 自定义加载更多
 */
public class XLoadingMoreFooter extends LoadingMoreFooter {

    //正在加载
    public static final int STATE_LOADING = 0;
    //加载完成
    public static final int STATE_COMPLETE = 1;
    //没有更多
    public static final int STATE_NOMORE = 2;

    private TextView mText;
    private SimpleViewSwitcher progressCon;

    public XLoadingMoreFooter(Context context) {
        super(context);
    }

    public XLoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the footer full width with wrap-content height and centres its children. One dimension
     * resource pads all four sides and also sets the gap to the left of the text.
     */
    @Override
    public void initView(){
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressCon = new SimpleViewSwitcher(getContext());
        progressCon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(0xffB5B5B5);
        progressView.setIndicatorId(22);
        progressCon.setView(progressView);

        addView(progressCon);

        mText = new TextView(getContext());

        mText.setText("正在加载...");
        mText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int)getResources().getDimension(R.dimen.textandiconmargin);
        lp.setMargins((int)getResources().getDimension(R.dimen.textandiconmargin),0,0,0);
        setPadding(padding,padding,padding,padding);
        mText.setLayoutParams(lp);
        addView(mText);
    }

    @Override
    public void setProgressStyle(int style){
        if(style == -1){
            // android.widget.ProgressBar
            progressCon.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        }else{
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
            progressView.setIndicatorColor(0xffB5B5B5);
            progressView.setIndicatorId(style);
            progressCon.setView(progressView);
        }
    }

    /**
     * 设置状态
     * @param state the target state.
     */
    @Override
    public void setState(int state) {
        // State values other than the three constants leave the footer unchanged.
        switch(state) {
            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);
                mText.setText(getContext().getText(R.string.listview_loading));
                setVisibility(View.VISIBLE);
                break;
            // Resets the text to the loading message and hides the whole footer, leaving the
            // spinner's own visibility as it was. A later loading state shows the spinner again
            // because that branch sets it visible.
            case STATE_COMPLETE:
                mText.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.GONE);
                break;
            // Keeps the footer visible with only the no-more text, hiding the spinner.
            case STATE_NOMORE:
                mText.setText(getContext().getText(R.string.nomore_loading));
                progressCon.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
        }
    }


}
