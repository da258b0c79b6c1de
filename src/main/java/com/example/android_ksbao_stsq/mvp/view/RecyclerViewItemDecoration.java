/*
 * Draws thin horizontal separators between RecyclerView rows, inset from both sides.
 * getItemOffsets reserves 1 pixel under every row, and onDraw paints a 1-pixel rectangle into that
 * same gap, so the reserved space and the drawn line line up.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc 列表分割线，左右留出边距，最后一项下方不画
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftMargin;
    private final int rightMargin;
    /**
     * Created once and reused by every onDraw pass; only its color is set, in the constructor.
     */
    private final Paint paint = new Paint();

    public RecyclerViewItemDecoration(int leftMargin, int rightMargin) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line spans the content area minus the margins. Example: width 1080, no padding,
        // margins 30 and 30 give a line from x=30 to x=1050.
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        // Stops one short of getChildCount, so with 5 attached children lines are drawn under
        // children 0 to 3 only, and the gap under the last attached child stays empty.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
