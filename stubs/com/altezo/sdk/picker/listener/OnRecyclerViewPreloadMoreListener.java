// Stand-in for the picker kit's listener for the grid nearing its end.
package com.altezo.sdk.picker.listener;

public interface OnRecyclerViewPreloadMoreListener {
    void onRecyclerViewPreloadMore();
}
