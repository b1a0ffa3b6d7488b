/*
 * Holds one upload job as a fixed set of options: whether the source is a File or a Bitmap, an
 * optional object key and directory, and compression settings. Callers fill a Builder through
 * chained setters. build() then checks that the type and its matching source are present and
 * copies the builder's fields into a new request. The getters only return those copied values,
 * each after the same AndroidInstantRuntime.support check that hands the call to ipc$dispatch when
 * a replacement exists.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.model;

import android.graphics.Bitmap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

/**
 * 上传请求模型
 */
public class OSSUploadRequest {
    private static transient IpChange $ipChange;
    /**
     * Required only when type is BITMAP; with FILE it may still be set and is carried along
     * without checks.
     */
    private final Bitmap bitmap;
    /**
     * Required only when type is FILE; build() does not reject a request that sets both file and
     * bitmap.
     */
    private final File file;
    private final boolean enableCompress;
    /**
     * Null when never set, because build() neither checks nor fills it.
     */
    private final String objectKey;
    private final String customDir;
    /**
     * Copied from the builder, where it defaults to 80; no range is enforced, so values such as -5
     * or 200 pass through.
     */
    private final int compressQuality;

    private final OSSUploadType type;

    /**
     * Private, so requests come only from Builder.build() after its checks; each builder field is
     * copied once, and later setter calls on the same builder leave this request's fields
     * unchanged.
     */
    private OSSUploadRequest(Builder builder) {
        this.type = builder.type;
        this.file = builder.file;
        this.bitmap = builder.bitmap;
        this.objectKey = builder.objectKey;
        this.enableCompress = builder.enableCompress;
        this.compressQuality = builder.compressQuality;
        this.customDir = builder.customDir;
    }

    public OSSUploadType getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1236643267")) {
            return (OSSUploadType)ipChange.ipc$dispatch("1236643267", new Object[]{this});
        }
        return type;
    }

    public File getFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "531004074")) {
            return (File)ipChange.ipc$dispatch("531004074", new Object[]{this});
        }
        return file;
    }

    public Bitmap getBitmap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2076387086")) {
            return (Bitmap)ipChange.ipc$dispatch("2076387086", new Object[]{this});
        }
        return bitmap;
    }

    public String getObjectKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1249132619")) {
            return (String)ipChange.ipc$dispatch("-1249132619", new Object[]{this});
        }
        return objectKey;
    }

    /**
     * False unless setEnableCompress(true) was called, because the builder field defaults to
     * false.
     */
    public boolean isEnableCompress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "227859530")) {
            return ((Boolean)ipChange.ipc$dispatch("227859530", new Object[]{this})).booleanValue();
        }
        return enableCompress;
    }

    /**
     * Kept whether or not compression is enabled; reading it together with isEnableCompress is
     * left to the caller.
     */
    public int getCompressQuality() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1118694913")) {
            return ((Integer)ipChange.ipc$dispatch("1118694913", new Object[]{this})).intValue();
        }
        return compressQuality;
    }

    public String getCustomDir() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-844381583")) {
            return (String)ipChange.ipc$dispatch("-844381583", new Object[]{this});
        }
        return customDir;
    }

    /**
     * 构造器
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        private OSSUploadType type;
        private File file;
        private Bitmap bitmap;
        private String objectKey;
        private boolean enableCompress;
        /**
         * Default used when setCompressQuality is never called; enableCompress defaults to false
         * on its own.
         */
        private int compressQuality = 80;
        private String customDir;

        /**
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained; for any field, the last call wins.
         */
        public Builder setType(OSSUploadType type) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "967470330")) {
                return (Builder)ipChange.ipc$dispatch("967470330", new Object[]{this, type});
            }
            this.type = type;
            return this;
        }

        public Builder setFile(File file) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-804560493")) {
                return (Builder)ipChange.ipc$dispatch("-804560493", new Object[]{this, file});
            }
            this.file = file;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1641037061")) {
                return (Builder)ipChange.ipc$dispatch("1641037061", new Object[]{this, bitmap});
            }
            this.bitmap = bitmap;
            return this;
        }

        public Builder setObjectKey(String objectKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1971011954")) {
                return (Builder)ipChange.ipc$dispatch("-1971011954", new Object[]{this, objectKey});
            }
            this.objectKey = objectKey;
            return this;
        }

        public Builder setEnableCompress(boolean enableCompress) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "861148169")) {
                return (Builder)ipChange.ipc$dispatch("861148169", new Object[]{this, Boolean.valueOf(enableCompress)});
            }
            this.enableCompress = enableCompress;
            return this;
        }

        public Builder setCompressQuality(int quality) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-628890760")) {
                return (Builder)ipChange.ipc$dispatch("-628890760", new Object[]{this, Integer.valueOf(quality)});
            }
            this.compressQuality = quality;
            return this;
        }

        public Builder setCustomDir(String customDir) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2121230410")) {
                return (Builder)ipChange.ipc$dispatch("2121230410", new Object[]{this, customDir});
            }
            this.customDir = customDir;
            return this;
        }

        /**
         * Checks run in order: a missing type fails first, then FILE without a file, then BITMAP
         * without a bitmap, each as an IllegalStateException. For example, setType(FILE) with only
         * a bitmap set throws File must be specified for FILE type. The same builder can be built
         * again to get a further, independent request.
         */
        public OSSUploadRequest build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1026742993")) {
                return (OSSUploadRequest)ipChange.ipc$dispatch("1026742993", new Object[]{this});
            }
            if (type == null) {
                throw new IllegalStateException("Upload type must be specified");
            }
            if (type == OSSUploadType.FILE && file == null) {
                throw new IllegalStateException("File must be specified for FILE type");
            }
            if (type == OSSUploadType.BITMAP && bitmap == null) {
                throw new IllegalStateException("Bitmap must be specified for BITMAP type");
            }
            return new OSSUploadRequest(this);
        }
    }
}
