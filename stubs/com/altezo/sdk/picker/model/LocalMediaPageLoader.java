// Stand-in for the picker kit's page-wise media loader: reads LocalMediaLoader's listing on the
// picker's worker thread and answers with one album's page on the main thread.
package com.altezo.sdk.picker.model;

import android.content.Context;

import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.entity.LocalMediaFolder;
import com.altezo.sdk.picker.listener.OnQueryDataResultListener;
import com.altezo.sdk.picker.thread.PictureThreadUtils;

import java.util.ArrayList;
import java.util.List;

public final class LocalMediaPageLoader {
    private static LocalMediaPageLoader instance;
    private final Context context;

    private LocalMediaPageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalMediaPageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new LocalMediaPageLoader(context);
        }
        return instance;
    }

    public static synchronized void setInstanceNull() {
        instance = null;
    }

    public void loadAllMedia(OnQueryDataResultListener<LocalMediaFolder> listener) {
        PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<List<LocalMediaFolder>>() {
            @Override
            public List<LocalMediaFolder> doInBackground() {
                List<LocalMediaFolder> folders = new LocalMediaLoader(context).loadAllMedia(false);
                return folders == null ? new ArrayList<>() : folders;
            }

            @Override
            public void onSuccess(List<LocalMediaFolder> folders) {
                listener.onComplete(folders, 1, false);
            }
        });
    }

    public void loadPageMediaData(long bucketId, int page, OnQueryDataResultListener<LocalMedia> listener) {
        loadPageMediaData(bucketId, page, PictureSelectionConfig.getInstance().pageSize, listener);
    }

    /** Page 1 is the album's first pageSize items; there is more while items follow the page. */
    public void loadPageMediaData(long bucketId, int page, int pageSize, OnQueryDataResultListener<LocalMedia> listener) {
        PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<List<LocalMedia>>() {
            private boolean hasMore;

            @Override
            public List<LocalMedia> doInBackground() {
                LocalMediaFolder folder = folder(bucketId);
                List<LocalMedia> media = folder == null ? new ArrayList<>() : folder.getData();
                int from = (page - 1) * pageSize;
                hasMore = from + pageSize < media.size();
                return from >= media.size() ? new ArrayList<>()
                        : new ArrayList<>(media.subList(from, Math.min(from + pageSize, media.size())));
            }

            @Override
            public void onSuccess(List<LocalMedia> data) {
                listener.onComplete(data, page, hasMore);
            }
        });
    }

    /** The newest item's path of the album (bucket -1: of all media), or null. */
    public String getFirstCover(long bucketId) {
        LocalMediaFolder folder = folder(bucketId);
        return folder == null ? null : folder.getFirstImagePath();
    }

    private LocalMediaFolder folder(long bucketId) {
        List<LocalMediaFolder> folders = new LocalMediaLoader(context).loadAllMedia(false);
        if (folders != null) {
            for (LocalMediaFolder folder : folders) {
                if (folder.getBucketId() == bucketId) {
                    return folder;
                }
            }
        }
        return null;
    }
}
