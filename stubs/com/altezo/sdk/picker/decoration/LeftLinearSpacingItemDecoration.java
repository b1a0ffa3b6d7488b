// Stand-in for the picker kit's row spacing: a gap left of each item of a horizontal list, the
// first item's own gap apart.
package com.altezo.sdk.picker.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LeftLinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int firstSpacing;

    public LeftLinearSpacingItemDecoration(int spacing, int firstSpacing) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? firstSpacing : spacing;
    }
}
