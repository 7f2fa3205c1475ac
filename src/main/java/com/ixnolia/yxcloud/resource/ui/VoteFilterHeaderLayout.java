/*
 * Variant of the filter header for votes: rows come from a vote-specific row layout, and buttons
 * use a vote background with blue text and red text for the checked one. Row insertion, view and
 * bean alignment, removal and selection reporting work as in ResFilterHeaderLayout, and the fields
 * set up by its init supply the colors, paddings and layout params.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.bean.FilterBean;

import java.lang.reflect.Field;
import java.util.List;

public class VoteFilterHeaderLayout extends ResFilterHeaderLayout {

    public VoteFilterHeaderLayout(Context context) {
        super(context);
    }

    public VoteFilterHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteFilterHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same steps as the parent except for the inflated layout, which must contain the
     * tv_parent_catalog and rg_child_catalog ids for the holder binding to succeed.
     */
    @Override
    public void appendDataIndex(int index, FilterBean filterBean) {

        View resFilterItemFrame = View.inflate(context, R.layout.view_res_vote_filter_item_frame, null);
        resFilterItemFrame.setPadding(0, itemPadding, 0, itemPadding);
        ResItemFrameReHolder resItemFrameReHolder = new ResItemFrameReHolder(resFilterItemFrame);
        resItemFrameReHolder.tvParentCatalog.setText(filterBean.getName());
        resItemFrameReHolder.tvParentCatalog.setTextSize(textSize);
        addView(resFilterItemFrame, index, ItemLayoutPars);
        allFilterBeen.add(index, filterBean);
        final List<HPair<String, String>> childItems = filterBean.getChildItems();
        final int parentIndex = index;
        if (!CommonUtils.isListEmpty(childItems)) {
            createChildRadio(resItemFrameReHolder.rgChildCatalog, childItems, parentIndex);
        }
    }

    /**
     * Mirrors the parent's button building with blue unchecked text, red checked text and the vote
     * background drawable.
     */
    @Override
    protected void createChildRadio(RadioGroup radioGroup, List<HPair<String, String>> childItems, final int parentIndex) {

        for (int j = 0; j < childItems.size(); j++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setTextColor(blueColor);
            radioButton.setTextSize(textSize);
//            这两句代码是为了去除默认前面的那个小圆圈
            if (Build.VERSION.SDK_INT <= 19) {//4.4
                try {
                    Field field = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    field.setAccessible(true);
                    field.set(radioButton, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                radioButton.setButtonDrawable(null);
            }
            radioButton.setBackgroundResource(R.drawable.res_radio_vote_bg_check);
            radioButton.setPadding(radioButtonPadding, 0, radioButtonPadding, 0);
            radioButton.setText(childItems.get(j).first);
            radioGroup.addView(radioButton, radioGroupLayoutParams);
            // The first button starts checked and red before the listener exists, so the default
            // choice sends no callback.
            if (j == 0) {
                radioButton.setChecked(true);
                radioButton.setTextColor(redColor);
            }
        }

        // Recolors every button on each change and notifies with the row index captured when the
        // row was added, the button's position k, and the checked pair of every row.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int childCount = group.getChildCount();
            for (int k = 0; k < childCount; k++) {
                RadioButton radio = (RadioButton) group.getChildAt(k);
                int id = radio.getId();
                if (id == checkedId) {
                    if (resFilterSelectedListener != null) {
                        resFilterSelectedListener.onSelectChanged(parentIndex, k, getSelectedHPairs());
                    }
                    radio.setTextColor(redColor);
                } else {
                    radio.setTextColor(blueColor);
                }
            }
        });
    }

}
