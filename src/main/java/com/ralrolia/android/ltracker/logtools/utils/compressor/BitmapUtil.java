/*
 * Static bitmap helpers for screenshot compression: scale to a target width while keeping the
 * aspect ratio, encode as base64 WEBP, and crop a rectangle. getScaledBitmap and toBase64 recycle
 * the bitmap they are given, so callers must not use it afterwards; cropBitmap leaves its input
 * alone.
 */
package com.ralrolia.android.ltracker.logtools.utils.compressor;

import android.graphics.Bitmap;
import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BitmapUtil {
    private static transient IpChange $ipChange;

    /**
     * Throws even when called through reflection, so the class can only be used through its static
     * methods.
     */
    private BitmapUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static Bitmap getScaledBitmap(Bitmap bitmap, Bitmap.Config bitmapConfig, float maxWidth) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "572961502")) {
            return (Bitmap) change.ipc$dispatch("572961502", new Object[]{bitmap, bitmapConfig, maxWidth});
        } else {
            // Converts to the requested pixel config first, then recycles the source right away to
            // free its memory before scaling.
            Bitmap tempBitmap = bitmap.copy(bitmapConfig, false);
            bitmap.recycle();
            // Height keeps the aspect ratio and is truncated to an int; for example, 1080x1920
            // with maxWidth 360 gives 360x(1920*360/1080) = 360x640. The input's width must not be
            // zero.
            Bitmap dstBitmap = Bitmap.createScaledBitmap(tempBitmap, (int) maxWidth,
                    (int) (tempBitmap.getHeight() * maxWidth / tempBitmap.getWidth()), false);
            tempBitmap.recycle();
            return dstBitmap;
        }
    }

    /**
     * A null bitmap returns an empty string. Otherwise the bitmap is compressed as WEBP at the
     * given quality (0 to 100) and base64-encoded on one line with NO_WRAP.
     */
    public static String toBase64(Bitmap bitmap, int quality) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1605861932")) {
            return (String) change.ipc$dispatch("-1605861932", new Object[]{bitmap, quality});
        } else {
            String base64str = "";
            if(bitmap == null) {
                return base64str;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, baos);
            try {
                base64str = new String(Base64.encode(baos.toByteArray(), Base64.NO_WRAP), "utf-8");
                baos.close();
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the method still returns the empty string set above.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Recycles the bitmap whether or not encoding succeeded.
                bitmap.recycle();
            }
            return base64str;
        }
    }

    /**
     * Bitmap.createBitmap throws IllegalArgumentException when the rectangle goes outside the
     * source.
     */
    public  static  Bitmap  cropBitmap(Bitmap bitmap, int x, int y, int w, int h){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2083819286")) {
            return (Bitmap) change.ipc$dispatch("-2083819286", new Object[]{bitmap, x, y, w, h});
        } else {
            return  Bitmap.createBitmap(bitmap,x, y, w, h);
        }
    }
}
