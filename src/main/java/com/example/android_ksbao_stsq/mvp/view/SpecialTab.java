/*
 * A bottom-navigation tab view that inflates a layout holding an icon and a title, then repaints
 * both from stored state. initialize stores the two icon resources and the title, the color
 * setters store the two text colors, and setChecked stores the state. Each of these ends in
 * refresh, which picks the checked or default icon and color, so they can be called in any order.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_ksbao_stsq.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * @desc 底部导航普通tab：图标在上，文字在下，选中时切换图标与文字颜色
 */
public class SpecialTab extends BaseTabItem {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private int defaultDrawable;
    private int checkedDrawable;
    /**
     * Both colors start at 0, which as a color int is fully transparent, until the color setters
     * are called.
     */
    private int defaultTextColor;
    private int checkedTextColor;
    private boolean checked;

    public SpecialTab(Context context) {
        this(context, null);
    }

    public SpecialTab(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.special_tab);
    }

    /**
     * Lets a subclass supply another layout. That layout must contain the ids iv_tab_icon and
     * tv_tab_title, or findViewById returns null and the first refresh throws.
     */
    protected SpecialTab(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this tab itself.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ivIcon = findViewById(R.id.iv_tab_icon);
        tvTitle = findViewById(R.id.tv_tab_title);
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        tvTitle.setText(title);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    private void refresh() {
        ivIcon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        tvTitle.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }
}
