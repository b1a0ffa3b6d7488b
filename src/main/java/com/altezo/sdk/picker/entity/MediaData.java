/*
 * Holds a list of LocalMedia and a boolean flag, both public, set together by the two-argument
 * constructor.
 */
package com.altezo.sdk.picker.entity;

import java.util.List;

public class MediaData {
    public boolean isHasNextMore;
    public List<LocalMedia> data;


    public MediaData() {
    }

    public MediaData(boolean isHasNextMore, List<LocalMedia> data) {
        this.isHasNextMore = isHasNextMore;
        this.data = data;
    }
}
