/*
 * Adds a top gap of space pixels above each item that fills a whole row of a GridLayoutManager,
 * except the item at position 0. All other items keep zero offsets.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc 试卷菜单分组间隔：占满一行的分组标题（第一个除外）上方留出间隔
 */
public class PaperMenuItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public PaperMenuItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast only succeeds when the RecyclerView uses a GridLayoutManager.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // position > 0 also skips NO_POSITION (-1). Example: with 4 spans, an item at position 5
        // spanning 4 gets the gap, and a single-span item does not.
        if (position > 0 && manager.getSpanSizeLookup().getSpanSize(position) == manager.getSpanCount()) {
            outRect.top = space;
        }
    }
}
