package me.ele.components.banner;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the banner views that left the pager, one pile per view type, so new pages can reuse
 * them. A view is handed back for the same position first, else any view of its type.
 */
class RecycleBin {
    private List<SparseArray<View>> scrapViews = new ArrayList<>();

    void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        List<SparseArray<View>> piles = new ArrayList<>(viewTypeCount);
        for (int i = 0; i < viewTypeCount; i++) {
            piles.add(new SparseArray<View>());
        }
        scrapViews = piles;
    }

    View getScrapView(int position, int viewType) {
        if (viewType < 0 || viewType >= scrapViews.size()) {
            return null;
        }
        SparseArray<View> pile = scrapViews.get(viewType);
        int size = pile.size();
        if (size == 0) {
            return null;
        }
        int index = pile.indexOfKey(position);
        if (index < 0) {
            index = size - 1;
        }
        View view = pile.valueAt(index);
        pile.removeAt(index);
        return view;
    }

    void addScrapView(View view, int position, int viewType) {
        if (viewType < 0 || viewType >= scrapViews.size()) {
            return;
        }
        scrapViews.get(viewType).put(position, view);
    }

    /** The data changed: the kept views show old data, so none is reused. */
    void scrapActiveViews() {
        for (SparseArray<View> pile : scrapViews) {
            pile.clear();
        }
    }
}
