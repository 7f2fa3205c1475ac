/*
 * Applies one fixed look to a DropDownMenu: text sizes and colours for titles and list, normal and
 * pressed background colours, the check icon, dividers and the arrow margin. It changes the menu
 * passed in and returns that same instance, so calls can be chained.
 */
package com.ixnolia.yxcloud.common.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.ixnolia.yxcloud.R;

public class DDMConfig {

    /**
     * 设置下拉菜单的相关配置
     * @param context
     * @param dropMenu
     */
    public static DropDownMenu config(Context context, DropDownMenu dropMenu){
        // Colours from resources are resolved through the given context, so context must be
        // non-null.
        dropMenu.setmShowCount(10);
        dropMenu.setShowCheck(true);
        dropMenu.setmMenuTitleTextSize(14);
        dropMenu.setmMenuTitleTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        dropMenu.setmMenuListTextSize(10);
        dropMenu.setmMenuListTextColor(Color.BLACK);
        dropMenu.setmMenuBackColor(ContextCompat.getColor(context, R.color.colorGray_3));
        dropMenu.setmMenuPressedBackColor(Color.WHITE);
        dropMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        dropMenu.setmCheckIcon(R.mipmap.ico_make);
        dropMenu.setShowDivider(true);
        dropMenu.setmMenuListBackColor(ContextCompat.getColor(context,R.color.white));
        dropMenu.setmMenuListSelectorRes(R.color.white);
        dropMenu.setmArrowMarginTitle(20);

        return dropMenu;
    }


}
