/*
 * Builds, in code, a horizontal bar of three equally wide text buttons, delete, move and copy, and
 * forwards taps to a single HandlerCallBack set through addListener. setEnable and setDisable
 * switch all three together between clickable blue text and non-clickable gray text; the bar
 * starts enabled.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 网盘编辑状态下的底部操作栏: 删除、移动、复制选中的文件及文件夹
 */
public class BottomFileHandlerView extends LinearLayout {

    private static final String[] ACTIONS = {"删除", "移动", "复制"};

    private HandlerCallBack handlerCallBack;

    public BottomFileHandlerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray_3));
        int height = (int) getResources().getDimension(R.dimen.header_height);
        for (int i = 0; i < ACTIONS.length; i++) {
            // The loop index is copied into a final local so each listener keeps its own position.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(ACTIONS[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(v -> {
                // Taps made before addListener is called are ignored.
                if (handlerCallBack == null) return;
                switch (position) {
                    case 0:
                        handlerCallBack.onDeleteClick();
                        break;
                    case 1:
                        handlerCallBack.onMoveClick();
                        break;
                    // default covers index 2, the copy action; a fourth entry in ACTIONS would
                    // also land here.
                    default:
                        handlerCallBack.onCopyClick();
                }
            });
            // Width 0 with weight 1 gives each button a third of the bar, at header_height tall.
            addView(textView, new LayoutParams(0, height, 1));
        }
        setEnable();
    }

    public void addListener(HandlerCallBack handlerCallBack) {
        this.handlerCallBack = handlerCallBack;
    }

    public void setEnable() {
        setActionsEnabled(true);
    }

    public void setDisable() {
        setActionsEnabled(false);
    }

    private void setActionsEnabled(boolean enabled) {
        int color = ContextCompat.getColor(getContext(), enabled ? R.color.colorDeepBlue : R.color.colorGray);
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only while the constructor adds nothing but TextViews as children.
            TextView textView = (TextView) getChildAt(i);
            textView.setEnabled(enabled);
            textView.setTextColor(color);
        }
    }

    public interface HandlerCallBack {
        void onDeleteClick();

        void onMoveClick();

        void onCopyClick();
    }
}
