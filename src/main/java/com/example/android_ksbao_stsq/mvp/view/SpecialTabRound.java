/*
 * Same tab behavior as SpecialTab, but built from the special_tab_round layout through the
 * protected constructor, so that layout must provide the same icon and title ids.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.example.android_ksbao_stsq.R;

/**
 * @desc 底部导航中间的圆形大图标tab
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        this(context, null);
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.special_tab_round);
    }
}
