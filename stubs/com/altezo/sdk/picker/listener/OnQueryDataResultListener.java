// Stand-in for the picker kit's listener for a page of media (or the folder list) read from the media store.
package com.altezo.sdk.picker.listener;

import java.util.List;

public interface OnQueryDataResultListener<T> {
    void onComplete(List<T> data, int currentPage, boolean isHasMore);
}
