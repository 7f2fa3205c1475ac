/*
 * Builds a vertical header of filter rows, one per FilterBean, each showing the bean's name above
 * a row of radio buttons for its child items. appendDataIndex inflates a row and inserts the view
 * as a child and the bean into allFilterBeen at the same index, so view i and bean i describe the
 * same row; update, remove and getSelectedHPairs rely on that pairing. init runs from every
 * constructor before any row is built, because it prepares the colors and shared layout params.
 * Each radio check change recolors its group and reports the row, the button position and the
 * checked pair of every row to the listener.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.resource.bean.FilterBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 顶部筛选条件布局
 */

public class ResFilterHeaderLayout extends LinearLayout {

    /**
     * textSize goes to setTextSize as sp and through sp2px for the height calculation, while the
     * paddings and margins below are passed on directly as pixels.
     */
    protected int textSize = 14;
    protected int radioButtonPadding = 10;
    protected int itemPadding = 12;
    protected int layoutPadding = 12;
    protected Context context;
    protected int grayColor;
    protected int blueColor;
    //    第一个子radio选中颜色
    protected int redColor;
    protected int whiteColor;
    protected int blackColor;
    /**
     * Beans in the same order as the child row views; getSelectedHPairs indexes into it by row
     * position.
     */
    protected List<FilterBean> allFilterBeen = new ArrayList<>();
    //    布局下的每个子item布局
    protected LinearLayout.LayoutParams ItemLayoutPars;
    /**
     * Shared by every radio button; its height is fixed in init from the font height.
     */
    protected RadioGroup.LayoutParams radioGroupLayoutParams;
    /**
     * Only one listener is kept; addSelectListener replaces it, and while it is null no callbacks
     * are sent.
     */
    protected ResFilterSelectedListener resFilterSelectedListener;


    public ResFilterHeaderLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public ResFilterHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ResFilterHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {

        blackColor = ContextCompat.getColor(context, R.color.colorBlack);
        whiteColor = ContextCompat.getColor(context, R.color.white);
        grayColor = ContextCompat.getColor(getContext(), R.color.colorGray_3);
        blueColor = ContextCompat.getColor(getContext(), R.color.colorDeepBlue);
        redColor = ContextCompat.getColor(getContext(), R.color.red_500);

        ItemLayoutPars = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The gap between rows uses itemPadding as raw pixels.
        ItemLayoutPars.topMargin = itemPadding;
        // Radio height is the text height plus radioButtonPadding above and below; e.g. a font
        // height of 19 px gives 19 + 10 * 2 = 39 px.
        int fontHeight = getFontHeight(DensityUtils.sp2px(context, textSize));
        int radioHeight = fontHeight + radioButtonPadding * 2;
        radioGroupLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, radioHeight);
        radioGroupLayoutParams.leftMargin = radioButtonPadding;
    }

    /**
     * Inserts a row at index, shifting later rows down; the view and the bean go in at the same
     * index. When the child list is empty, the row shows only its name and no radio buttons.
     */
    public void appendDataIndex(int index, FilterBean filterBean) {
        View resFilterItemFrame = View.inflate(context, R.layout.view_res_filter_item_frame, null);
        resFilterItemFrame.setPadding(0, itemPadding, 0, itemPadding);
        ResItemFrameReHolder resItemFrameReHolder = new ResItemFrameReHolder(resFilterItemFrame);
        resItemFrameReHolder.tvParentCatalog.setText(filterBean.getName());
        resItemFrameReHolder.tvParentCatalog.setTextSize(textSize);
        addView(resFilterItemFrame, index, ItemLayoutPars);
        allFilterBeen.add(index, filterBean);
        List<HPair<String, String>> childItems = filterBean.getChildItems();
        // parentIndex is fixed here, so the listener reports the position the row had when it was
        // added.
        final int parentIndex = index;
        if (!CommonUtils.isListEmpty(childItems)) {
            createChildRadio(resItemFrameReHolder.rgChildCatalog, childItems, parentIndex);
        }
    }

    /**
     * Adds one radio button per child pair, labelled with the pair's first value, checks the
     * first, then attaches the listener that recolors and notifies.
     */
    protected void createChildRadio(RadioGroup radioGroup, List<HPair<String, String>> childItems, final int parentIndex) {

        for (int j = 0; j < childItems.size(); j++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setTextColor(blackColor);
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
            radioButton.setBackgroundResource(R.drawable.res_radio_bg_check);
            radioButton.setPadding(radioButtonPadding, 0, radioButtonPadding, 0);
            radioButton.setText(childItems.get(j).first);
            radioGroup.addView(radioButton, radioGroupLayoutParams);
            // The first button starts checked and white before the listener is attached below, so
            // the default selection sends no callback.
            if (j == 0) {
                radioButton.setChecked(true);
                radioButton.setTextColor(whiteColor);
            }
        }

        // checkedId is matched by scanning the group for the button with that id, which gives its
        // position k; the listener is called before the checked button turns white.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int childCount = group.getChildCount();
            for (int k = 0; k < childCount; k++) {
                RadioButton radio = (RadioButton) group.getChildAt(k);
                int id = radio.getId();
                if (id == checkedId) {
                    if (resFilterSelectedListener != null) {
                        resFilterSelectedListener.onSelectChanged(parentIndex, k, getSelectedHPairs());
                    }
                    radio.setTextColor(whiteColor);
                } else {
                    radio.setTextColor(blackColor);
                }
            }
        });
    }

    /**
     * Styles the container (vertical, gray background, vertical padding) and then appends the
     * rows.
     */
    public void fillDatas(List<FilterBean> filterBeen) {

        setPadding(0, layoutPadding, 0, layoutPadding);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(grayColor);
        appendDatas(filterBeen);
    }

    /**
     * Bean i is inserted at position i, so on a layout that already has rows the new ones go in at
     * positions 0 onward, ahead of the old rows.
     */
    public void appendDatas(List<FilterBean> filterBeen) {

        if (!CommonUtils.isListEmpty(filterBeen)) {
            for (int i = 0; i < filterBeen.size(); i++) {
                FilterBean filterBean = filterBeen.get(i);
                appendDataIndex(i, filterBean);
            }
        }
    }

    /**
     * Removing first and then appending at the same index replaces the row in place and keeps
     * views and beans aligned. An index at or past the row count is ignored.
     */
    public void updateDataIndex(int index, FilterBean filterBean) {

        if (index < allFilterBeen.size()) {
            allFilterBeen.remove(index);
            removeViewAt(index);
            // appendDataIndex re-inserts the bean at index
            appendDataIndex(index, filterBean);
        }
    }

    /**
     * Removes the bean and its row view together so the two stay aligned; an index at or past the
     * row count is ignored.
     */
    public void removeDataIndex(int index) {

        if (index < allFilterBeen.size()) {
            allFilterBeen.remove(index);
            removeViewAt(index);
        }
    }

    public void removeAllData() {

        allFilterBeen.clear();
        removeAllViews();
    }

    public void addSelectListener(ResFilterSelectedListener resFilterSelectedListener) {
        this.resFilterSelectedListener = resFilterSelectedListener;
    }

    public interface ResFilterSelectedListener {

        /**
         * childPosition is the button index within the row; allChainValues holds the checked pair
         * of each row in row order.
         */
        void onSelectChanged(int parentPosition, int childPosition, List<HPair<String, String>> allChainValues);

    }


    /**
     * Holds a row's name text and radio group; binding needs the row view to contain both ids.
     */
    class ResItemFrameReHolder {
        @BindView(R.id.tv_parent_catalog)
        TextView tvParentCatalog;
        @BindView(R.id.rg_child_catalog)
        RadioGroup rgChildCatalog;

        ResItemFrameReHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /*
    * 按照fontSize字体大小计算字体高度。
    * */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
//      descent 下降,下行   top:上行,顶部
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * Walks every row, binds a fresh holder to reach its radio group, and takes from the matching
     * bean the pair at the position of the first checked button. A row with no checked button adds
     * nothing, so the list can be shorter than the row count.
     */
    public List<HPair<String, String>> getSelectedHPairs() {

        List<HPair<String, String>> selectedHPairs = new ArrayList<>();
        int itemCount = this.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = getChildAt(i);
            ResItemFrameReHolder resItemFrameReHolder = new ResItemFrameReHolder(itemView);
            RadioGroup rgChildCatalog = resItemFrameReHolder.rgChildCatalog;
            int radioCount = rgChildCatalog.getChildCount();
            for (int j = 0; j < radioCount; j++) {
                RadioButton radioButton = (RadioButton) rgChildCatalog.getChildAt(j);
                if (radioButton.isChecked()) {
                    HPair<String, String> hPair = allFilterBeen.get(i).getChildItems().get(j);
                    selectedHPairs.add(hPair);
                    break;
                }
            }
        }
        return selectedHPairs;
    }
}
