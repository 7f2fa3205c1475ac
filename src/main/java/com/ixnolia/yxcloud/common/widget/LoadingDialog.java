/*
 * Shows a loading dialog whose hint text changes color by state: black while loading, red on
 * error, blue on success. Callers show it with loadingStart, then end it with loadingError or
 * loadingComplete. Those methods dismiss it after a delay through a Handler created in onCreate,
 * and the two-argument forms then call a StatusListener. The end methods return silently if
 * onCreate has not yet bound the hint view.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

/**
 * <pre>
 *     buildFor: 加载框
 * </pre>
 */
public class LoadingDialog extends Dialog {
    /**
     * Sleep before the success listener runs, in milliseconds.
     */
    public static final int DELAY_CALL_BACK_TIME = 100;

    /**
     * How long the red error text stays before dismissing, in milliseconds.
     */
    public static final int ERROR_SHOW_TIME = 1000;

    /**
     * How long the blue success text stays before dismissing, in milliseconds.
     */
    public static final int COMPLETE_SHOW_TIME = 500;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private Context context;
    private Handler handler;
    public LoadingDialog(Context context) {
        super(context, R.style.commonDialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = View.inflate(context, R.layout.view_loading_dialog, null);
        setContentView(layoutView);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        //自适应宽度
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        int _w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int _h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layoutView.measure(_w, _h);
        // Sets the window width to 1.8 times the content's natural height; for example, a measured
        // height of 100 px gives a width of 180 px.
        attributes.width = (int) (layoutView.getMeasuredHeight() * 1.8);

        getWindow().setAttributes(attributes);
        // Binds to the looper of the thread running onCreate, so the delayed dismissals run on
        // that thread.
        handler=new Handler();
    }

    /**
     * tvHint is bound in onCreate, so this must be called after the dialog has been shown at least
     * once.
     */
    public void setLoadingPrompt(@NonNull String prompt){
        tvHint.setText(prompt);
    }

    public void loadingStart(@Nullable String msg){
        if(msg==null) msg="";
        // show() comes first because the first show runs onCreate, which binds tvHint; setting the
        // text before that would find no view.
        show();
        tvHint.setTextColor(Color.BLACK);
        tvHint.setText(msg);
    }


    public void loadingError(@Nullable String msg){
        if(msg==null) msg="";
        // A null hint view means the dialog was never created, so the method does nothing and
        // schedules no dismiss.
        if(tvHint==null||context==null) return;
        tvHint.setTextColor(Color.RED);
        tvHint.setText(msg);
        handler.postDelayed(()-> dismiss(),ERROR_SHOW_TIME);
    }

    public void loadingComplete(@Nullable String msg){
        if(msg==null) msg="";
        if(tvHint==null||context==null) return;
        tvHint.setTextColor(Color.BLUE);
        tvHint.setText(msg);
        handler.postDelayed(()-> dismiss(),COMPLETE_SHOW_TIME);
    }
    public void loadingError(@Nullable String msg, StatusListener listener){
        if(msg==null) msg="";
        if(tvHint==null||context==null) return;
        tvHint.setTextColor(Color.RED);
        tvHint.setText(msg);
        // Inside the posted task the dialog is dismissed, then that thread sleeps 100 ms before
        // the listener runs. The listener therefore starts about 1100 ms after this call.
        handler.postDelayed(()->{
            dismiss();
            try {
                Thread.sleep(100);
                if(listener!=null) listener.callBack();
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

        },ERROR_SHOW_TIME);
    }

    public void loadingComplete(@Nullable String msg, StatusListener listener){
        if(msg==null) msg="";
        if(tvHint==null||context==null) return;
        tvHint.setTextColor(Color.BLUE);
        tvHint.setText(msg);
        handler.postDelayed(()->{
            dismiss();
            try {
                // Total delay before the callback is COMPLETE_SHOW_TIME plus this, about 600 ms.
                Thread.sleep(DELAY_CALL_BACK_TIME);
                if(listener!=null) listener.callBack();
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

        },COMPLETE_SHOW_TIME);
    }

    /**
     * 无论在做什么，立刻取消对话框
     */
    public void closeImmediately(){
        dismiss();
    }

    public interface StatusListener{
        /**
         * 回调方法
         */
        public void callBack();
    }
}
