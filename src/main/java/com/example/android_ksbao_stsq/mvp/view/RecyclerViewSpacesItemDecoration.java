/*
 * Adds fixed spacing around RecyclerView items by filling the offsets rectangle that the
 * RecyclerView requests for each child. The constructors only decide which of the four space
 * values are set. getItemOffsets then applies them on every layout pass: left, right and bottom go
 * to every item, and top depends on the layout manager.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 重写RecyclerView分割线间隔的工具类
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Lint uses this to limit the location argument to the four constants below. SOURCE retention
     * drops it after compilation, so any other string still compiles and runs.
     */
    @StringDef({TOP_DECORATION, BOTTOM_DECORATION, LEFT_DECORATION, RIGHT_DECORATION})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Decoration {
    }

    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";
    private int rightSpace = 0;
    private int topSpace = 0;
    private int leftSpace = 0;
    private int bottomSpace = 0;

    /**
     * 上下
     */
    public RecyclerViewSpacesItemDecoration(int topSpace) {
        // Top and bottom share the value and left and right stay 0. In a vertical list a value of
        // 8 gives 8 above the first item and 8 below each item.
        this.topSpace = topSpace;
        this.bottomSpace = topSpace;
    }

    /**
     * 左右 上下
     */
    public RecyclerViewSpacesItemDecoration(int leftRightSpace, int topBottomSpace) {
        this.rightSpace = leftRightSpace;
        this.topSpace = topBottomSpace;

        this.leftSpace = leftRightSpace;
        this.bottomSpace = topBottomSpace;
    }

    /**
     * 独立
     */
    public RecyclerViewSpacesItemDecoration(int rightSpace, int topSpace, int leftSpace, int bottomSpace) {
        this.rightSpace = rightSpace;
        this.topSpace = topSpace;
        this.leftSpace = leftSpace;
        this.bottomSpace = bottomSpace;
    }

    /**
     * @param location 方向：TOP_DECORATION、BOTTOM_DECORATION、LEFT_DECORATION、RIGHT_DECORATION
     * @param space    间隔值
     */
    public RecyclerViewSpacesItemDecoration(@Decoration String location, int space) {
        // Only the matching side is set. An unknown string leaves all four sides at 0, and a null
        // location throws NullPointerException from the String switch.
        switch (location) {
            case TOP_DECORATION:
                topSpace = space;
                break;
            case BOTTOM_DECORATION:
                bottomSpace = space;
                break;
            case LEFT_DECORATION:
                leftSpace = space;
                break;
            case RIGHT_DECORATION:
                rightSpace = space;
                break;
        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // GridLayoutManager extends LinearLayoutManager, so grids also pass this test and go on to
        // the next branch.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            //只对第一个元素设置
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = topSpace;
            }
        }
        // In a grid every item gets top, so rows are separated by bottom plus top.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.top = topSpace;
        }
        // These apply under any layout manager. With other managers, top stays at the 0 that the
        // base call wrote.
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }
}
