/*
 * Holds the media items chosen in a picker as a serializable list, so a result can be passed in an
 * Intent or Bundle. Each MediaItem carries a local path, remote URL, hash, type, size, dimensions,
 * duration and an upload status that starts as "pending". Because the list is public and callers
 * may set it to null, addMedia, size and isEmpty each check for null first.
 */
package com.altezo.sdk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择结果
 * 包含选中的媒体列表信息
 */
public class MediaPickerResult implements Serializable {
    
    /**
     * Changing this value makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /** 选中的媒体列表 */
    public List<MediaItem> mediaList;
    
    public MediaPickerResult() {
        this.mediaList = new ArrayList<>();
    }
    
    /**
     * 添加媒体项
     */
    public void addMedia(MediaItem item) {
        // The list is recreated lazily if an outside caller nulled it; null items themselves are
        // still added as given.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        mediaList.add(item);
    }
    
    /**
     * 获取选中的媒体数量
     */
    public int size() {
        // A null list counts as zero items rather than throwing.
        return mediaList != null ? mediaList.size() : 0;
    }
    
    /**
     * 判断是否为空
     */
    public boolean isEmpty() {
        // Both a null list and an empty list count as empty.
        return mediaList == null || mediaList.isEmpty();
    }
    
    /**
     * 媒体项信息
     */
    public static class MediaItem implements Serializable {
        
        /**
         * The nested item has its own serial version because it is serialized along with the list.
         */
        private static final long serialVersionUID = 1L;
        
        /** 本地文件路径 */
        public String localPath;
        
        /** 远程文件地址 */
        public String remoteUrl;
        
        /** 文件哈希 */
        public String fileHash;
        
        /** 媒体类型 */
        public String mediaType;
        
        /** 文件大小 */
        public long fileSize;
        
        /** 媒体宽度 */
        public int width;
        
        /** 媒体高度 */
        public int height;
        
        /** 时长 */
        public long duration;
        
        /** 自定义名称 */
        public String customName;
        
        /** 上传状态，默认 pending */
        public String uploadStatus = "pending";
        
        @Override
        public String toString() {
            return "MediaItem{" +
                    "localPath='" + localPath + '\'' +
                    ", remoteUrl='" + remoteUrl + '\'' +
                    ", fileHash='" + fileHash + '\'' +
                    ", mediaType='" + mediaType + '\'' +
                    ", fileSize=" + fileSize +
                    ", width=" + width +
                    ", height=" + height +
                    ", duration=" + duration +
                    ", customName='" + customName + '\'' +
                    ", uploadStatus='" + uploadStatus + '\'' +
                    '}';
        }
    }
}
