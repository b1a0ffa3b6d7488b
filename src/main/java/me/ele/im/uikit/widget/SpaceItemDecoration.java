package me.ele.im.uikit.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in dp) after every item of a list but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceDp;

    public SpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int last = adapter == null ? 0 : adapter.getItemCount() - 1;
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        boolean vertical = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollVertically();
        if (position != last) {
            if (vertical) {
                outRect.bottom = space;
            } else {
                outRect.right = space;
            }
        }
    }
}
