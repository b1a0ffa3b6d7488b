// Stand-in for the picker kit's folder click listener.
package com.altezo.sdk.picker.listener;

import com.altezo.sdk.picker.entity.LocalMedia;

import java.util.List;

public interface OnAlbumItemClickListener {
    void onAlbumItemClick(int position, boolean isCameraFolder, long bucketId, String folderName, List<LocalMedia> data);
}
