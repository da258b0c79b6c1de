/*
 * Builds bottom tab items for the PagerBottomTabStrip library. Each factory creates a tab view and
 * gives it the unchecked icon, checked icon and label. It then sets the text color from the
 * colorGray resource when unchecked and colorDarkBlack when checked.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.content.Context;

import com.example.android_ksbao_stsq.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * @desc 构造tab工具类
 */
public class TabItemUtil {

    public static BaseTabItem newItem(Context context , int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(context);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(context.getResources().getColor(R.color.colorGray));
        mainTab.setTextCheckedColor(context.getResources().getColor(R.color.colorDarkBlack));
        return mainTab;
    }


    /**
     * Same steps as newItem, except that it builds a SpecialTabRound, which is what the caller
     * receives.
     */
    public static BaseTabItem newRoundItem(Context context , int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(context);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(context.getResources().getColor(R.color.colorGray));
        mainTab.setTextCheckedColor(context.getResources().getColor(R.color.colorDarkBlack));
        return mainTab;
    }
}
