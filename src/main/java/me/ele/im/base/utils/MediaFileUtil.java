package me.ele.im.base.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Tells image and video files apart by their file name's extension.
 */
public class MediaFileUtil {
    public static boolean isImageFileType(String path) {
        String type = mimeType(path);
        return type != null && type.startsWith("image/");
    }

    public static boolean isVideoFileType(String path) {
        String type = mimeType(path);
        return type != null && type.startsWith("video/");
    }

    private static String mimeType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) {
            return type;
        }
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic":
                return "image/" + ext;
            case "mp4": case "3gp": case "mkv": case "webm": case "mov":
                return "video/" + ext;
            default:
                return null;
        }
    }
}
