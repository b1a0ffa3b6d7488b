/*
 * String constants naming file types as category/format pairs for audio, image, video, office and
 * normal files, plus a file/unknown value. The class keeps no instance state. Its one method,
 * toString, either runs its own body or is handed off at runtime through the static IpChange hook.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMFileMimeType {
    /**
     * Static hook that toString checks on each call. When AndroidInstantRuntime.support reports
     * false for a key, the method's own body runs instead.
     */
    private static transient IpChange $ipChange;
    public static final String MT_AUDIO_AMR = "audio/amr";
    public static final String MT_AUDIO_MP3 = "audio/mp3";
    public static final String MT_AUDIO_OGG = "audio/ogg";
    public static final String MT_AUDIO_OPUS = "audio/opus";
    public static final String MT_AUDIO_WAV = "audio/wav";
    public static final String MT_FILE_UNKNOWN = "file/unknown";
    public static final String MT_IMAGE_BMP = "image/bmp";
    public static final String MT_IMAGE_GIF = "image/gif";
    public static final String MT_IMAGE_JPEG = "image/jpeg";
    /**
     * image/jpg and image/jpeg are separate strings, so an equality check treats them as two
     * different types.
     */
    public static final String MT_IMAGE_JPG = "image/jpg";
    public static final String MT_IMAGE_PNG = "image/png";
    public static final String MT_IMAGE_WEBP = "image/webp";
    /**
     * The office/ and normal/ prefixes are not standard MIME top-level types, so match against
     * these exact constants rather than standard MIME strings.
     */
    public static final String MT_NORMAL_AI = "normal/ai";
    public static final String MT_NORMAL_PDF = "normal/pdf";
    public static final String MT_NORMAL_PSD = "normal/psd";
    public static final String MT_NORMAL_RAR = "normal/rar";
    public static final String MT_NORMAL_TXT = "normal/txt";
    public static final String MT_NORMAL_ZIP = "normal/zip";
    public static final String MT_OFFICE_DOC = "office/doc";
    public static final String MT_OFFICE_DOCX = "office/docx";
    public static final String MT_OFFICE_PPT = "office/ppt";
    public static final String MT_OFFICE_PPTX = "office/pptx";
    public static final String MT_OFFICE_XLS = "office/xls";
    public static final String MT_OFFICE_XLSX = "office/xlsx";
    public static final String MT_VIDEO_AVI = "video/avi";
    public static final String MT_VIDEO_MKV = "video/mkv";
    public static final String MT_VIDEO_MP4 = "video/mp4";
    public static final String MT_VIDEO_MPG = "video/mpg";
    public static final String MT_VIDEO_RM = "video/rm";
    public static final String MT_VIDEO_RMVB = "video/rmvb";
    public static final String MT_VIDEO_VOB = "video/vob";
    public static final String MT_VIDEO_WMV = "video/wmv";

    @Override
    public String toString() {
        // The static field is read once into a local, so the support check and the dispatch both
        // use the same object even if the field changes between them.
        IpChange ipChange = $ipChange;
        // When the hook supports key "506920128", the hook's result is returned in place of the
        // fixed text "AIMFileMimeType{}", which lists no fields.
        return AndroidInstantRuntime.support(ipChange, "506920128") ? (String) ipChange.ipc$dispatch("506920128", new Object[]{this}) : "AIMFileMimeType{}";
    }
}
