/*
 * Builds a horizontal row of equal-width, text-only radio buttons from a string array. It reports
 * the position of the checked button through SingleChoiceListener. init only prepares the
 * RadioGroup and its layout params. loadItem creates the buttons and adds the group to this
 * layout, so setCheck and setSingleChoiceBtsEnable depend on loadItem having run.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;

public class SingleChoiceBts extends LinearLayout {
    private LinearLayout.LayoutParams rootLLParams;
    private RadioGroup.LayoutParams radioParams;
    private RadioGroup radioGroup;
    private SingleChoiceListener singleChoiceListener;
    /**
     * Turns the checked id into a child position by scanning the group's children. If no child
     * matches, for example when the check is cleared and the id is -1, the reported index stays 0.
     */
    RadioGroup.OnCheckedChangeListener OnCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(singleChoiceListener!=null) {
                int index=0;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if(group.getChildAt(i).getId()==checkedId){
                        index=i;
                    }
                }

                singleChoiceListener.onCheckedChangeListener(group,index);
            }
        }
    };
    private Context context;

    public SingleChoiceBts(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public void setSingleChoiceBtsEnable(boolean isEnable){
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
           radioGroup.getChildAt(i).setEnabled(isEnable);
        }
    }

    public SingleChoiceBts(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The row is as wide as the screen width stored in MyApplication, not as wide as its
        // parent.
        rootLLParams = new LinearLayout.LayoutParams(MyApplication.screenWidth, LayoutParams.WRAP_CONTENT);
        int header_height = context.getResources().getDimensionPixelSize(R.dimen.header_xsmall);
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        // A width of 0 with a weight of 1 splits the row evenly; for example, 3 items each get a
        // third of the width.
        radioParams = new RadioGroup.LayoutParams(0, header_height);
        radioParams.weight = 1;

    }

    public void loadItem(String[] items) {
        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(items[i]);
            // Hides the round radio mark, so each choice shows only its text on the checked-state
            // background.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radio_bg_check));
            radioButton.setGravity(Gravity.CENTER);
            radioGroup.addView(radioButton, radioParams);
        }
        // The listener is attached after all buttons are added, so adding them reports no change.
        radioGroup.setOnCheckedChangeListener(OnCheckedChangeListener);
        addView(radioGroup, rootLLParams);
    }

    public void addListener(SingleChoiceListener singleChoiceListener) {
        this.singleChoiceListener = singleChoiceListener;
    }

    public void setCheck(int index){
        // Uses the id RadioGroup gives a child added without one; index must be between 0 and the
        // item count minus 1.
        radioGroup.check(radioGroup.getChildAt(index).getId());
    }

    /**
     * Called with the position of the checked button in the order the items were loaded.
     */
    public interface SingleChoiceListener {
        /**
         * 选中回调
         *
         * @param group 点击的Radio
         * @param index 点击的索引
         */
        void onCheckedChangeListener(RadioGroup group, int index);
    }
}
