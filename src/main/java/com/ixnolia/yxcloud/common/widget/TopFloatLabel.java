/*
 * Shows a short message banner in a separate window at the top of the screen. The banner slides
 * in, stays three seconds, slides out and removes itself. The constructor gets the WindowManager
 * from the application context and the default height from the header_height dimension. Each
 * showMsg call builds a new view tree and window, so overlapping calls produce separate banners.
 * The end of the in-animation schedules the out-animation, and the end of the out-animation
 * removes the window.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/*
*   顶部悬浮控件，可以完全覆盖系统状态栏
* */

public class TopFloatLabel {

    private Context context;
    private WindowManager wm;
    /**
     * Used both for the bar's inner padding on all sides and for the gap between icon and text.
     */
    private int padding = 10;//px值
    private int defaultHeight;


    public TopFloatLabel(Context context) {
        this.context = context;
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        defaultHeight = (int) context.getResources().getDimension(R.dimen.header_height);
    }

    public void showMsgWithDefaultHeight(int bgColorResID,String msg) {
        showMsg(bgColorResID,defaultHeight,msg);
    }

    /**
     * @param bgColorResID 背景颜色 id
     * @param height       显示高度，像素
     * @param msg          要显示的文字
     */
    public void showMsg(int bgColorResID, int height, String msg) {

        //Window Manager LayoutParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //窗口的大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is in pixels and is also given to the FrameLayout child, so the coloured bar
        // fills the window's full height.
        params.height = height;
        //TYPE_TOAST 类型的悬浮窗口
        params.type = WindowManager.LayoutParams.TYPE_TOAST;

        //窗口的属性1、表示窗口不需要获取焦点、2、窗口布局占满整个屏幕
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        //窗口的对齐方式
        params.gravity = Gravity.TOP;
        //窗口的格式，透明
        params.format = PixelFormat.TRANSPARENT;


        // The icon comes first and the text follows in a horizontal bar with bottom gravity, so
        // both sit along the lower edge of the banner.
        ImageView imageView = new ImageView(context.getApplicationContext());
        imageView.setImageResource(R.mipmap.ic_note_i);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.BOTTOM | Gravity.START);
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setText(msg);
        textView.setPadding(padding, 0, 0, 0);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setGravity(Gravity.BOTTOM);
        linearLayout.setBackgroundColor(ContextCompat.getColor(context, bgColorResID));
        linearLayout.addView(imageView);
        linearLayout.addView(textView);

        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        frameLayout.addView(linearLayout, frameLayoutParams);
        //将长度 和 控件 添加到我们的窗口里面
        wm.addView(frameLayout, params);

        Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);

        // The animations run on the inner LinearLayout, not on the window's root view, so only the
        // bar slides while the window itself stays until it is removed.
        linearLayout.startAnimation(inAnimation);

        // Attaching the listener after startAnimation still catches the end, because the animation
        // only begins on a later frame.
        inAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The 3000 ms wait starts when the slide-in ends, so total time on screen is the
                // in-animation duration plus three seconds plus the out-animation duration.
                new Handler().postDelayed(() -> linearLayout.startAnimation(outAnimation), 3000);
            }
        });

        outAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // This is the only place the window is removed, once per showMsg call, after the
                // slide-out finishes.
                if (frameLayout != null) {
                    wm.removeView(frameLayout);
                }

            }
        });
    }

}
