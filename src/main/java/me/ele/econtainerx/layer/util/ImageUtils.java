package me.ele.econtainerx.layer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageUtils {

    private static transient IpChange $ipChange;

    public static String bitmaptoString(Bitmap bitmap, int quality) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "456541839")) {
            return (String) change.ipc$dispatch("456541839", new Object[]{bitmap, Integer.valueOf(quality)});
        }

        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // quality goes to Bitmap.compress, which accepts 0 to 100; a null bitmap throws here.
        // Base64.DEFAULT inserts line breaks into the encoded text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static boolean isContent(String uriString) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "181637906")) {
            return (boolean) change.ipc$dispatch("181637906", new Object[]{uriString});
        }
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }
        // Null or empty input gives false; the prefix test is case-sensitive and checks only the
        // scheme, not whether the URI resolves.
        return uriString.startsWith("content://");
    }

    public static Map<String, Object> readPictureInfo(Context context, String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "995910122")) {
            return (Map<String, Object>) change.ipc$dispatch("995910122", new Object[]{context, path});
        }
        ExifInterface exif = null;
        InputStream is = null;
        try {
            // Content URIs cannot be opened as file paths, so they are read as a stream through
            // the content resolver; any other string is treated as a file path.
            if (ImageUtils.isContent(path)) {
                Uri u = Uri.parse(path);
                is = ImageUtils.getContentResolverOpenInputStream(context, u);
                exif = new ExifInterface(is);
            } else {
                exif = new ExifInterface(path);
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1); //获取方向角标
            int rotate = 0;
            // Only the three pure rotations map to degrees; normal orientation, a missing tag
            // (default 1) and mirrored or transposed codes all leave rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
            Map<String, Object> tagMap = new HashMap<String, Object>();
            int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            tagMap.put(ExifInterface.TAG_IMAGE_WIDTH, width);
            tagMap.put(ExifInterface.TAG_IMAGE_LENGTH, height);
            // This key holds degrees, not the raw EXIF orientation code.
            tagMap.put(ExifInterface.TAG_ORIENTATION, rotate);
            // Pixel count from the EXIF dimensions, e.g. 4000 x 3000 gives 12,000,000; missing
            // dimension tags make it 0.
            tagMap.put("size", width * height);
            byte[] b = null;
            if (exif.hasThumbnail()) {
                b = exif.getThumbnail();
            }
            // Stays null when the image has no embedded thumbnail.
            tagMap.put("thumbnailByte", b);
            return tagMap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Only the content-URI branch opens a stream here, so only that stream needs closing.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached only after an exception, such as an unreadable file or a stream that could not
        // be opened.
        return null;
    }

    /**
     * The caller owns the returned stream and must close it; the method returns null on any
     * failure.
     */
    public static synchronized InputStream getContentResolverOpenInputStream(Context context, Uri u) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-376233058")) {
            return (InputStream) change.ipc$dispatch("-376233058", new Object[]{context, u});
        }
        try {
            android.content.ContentResolver cr = context.getContentResolver();
            return cr.openInputStream(u);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The caller closes the returned stream; null on failure.
     */
    public static synchronized OutputStream getContentResolverOpenOutputStream(Context context, Uri u) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "234704646")) {
            return (OutputStream) change.ipc$dispatch("234704646", new Object[]{context, u});
        }
        try {
            android.content.ContentResolver cr = context.getContentResolver();
            return cr.openOutputStream(u);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
