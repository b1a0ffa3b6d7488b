// Stand-in for the picker kit's media kinds (the kit's core isn't in the tree): the choose modes,
// the GIF type and the checks on names, paths and types that the picker makes.
package com.altezo.sdk.picker.config;

import android.content.Context;

import java.util.Locale;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static String ofGIF() {
        return "image/gif";
    }

    public static boolean isGif(String mimeType) {
        return ofGIF().equals(mimeType);
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isSuffixOfImage(String name) {
        return name.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp|heic)");
    }

    /** The message for a picked file that is no longer on the device. */
    public static String s(Context context, String mimeType) {
        return mimeType != null && mimeType.startsWith("video") ? "视频文件已不存在" : "图片文件已不存在";
    }
}
