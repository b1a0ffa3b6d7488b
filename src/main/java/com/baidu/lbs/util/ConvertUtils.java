/*
 * Static converters between hex strings and byte arrays, char and byte arrays, byte counts and
 * memory units, byte-array streams, bitmaps, drawables and views, and the dp, sp and px display
 * units. Apart from chars2Bytes and bytes2Chars, every method with a body first lets a Robust
 * patch in changeQuickRedirect take over the call. The composite converters chain simpler ones:
 * drawable2Bytes goes through drawable2Bitmap and bitmap2Bytes, bytes2Drawable through
 * bytes2Bitmap and bitmap2Drawable, and outputStream2String through outputStream2Bytes. The only
 * shared state is the read-only hexDigits table and the patch field.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class ConvertUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Upper-case digits indexed by nibble value 0 to 15; bytes2HexString reads from it, so the
     * letters here decide the case of its output.
     */
    final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Throwing here also stops reflective instantiation; all members are static.
     */
    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * byte数组转hexString
     *
     * @param bytes 字节数组
     * @return 16进制大写字符串
     */
    public static String bytes2HexString(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, 6273, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, 6273, new Class[]{byte[].class}, String.class);
        } else {
            // Each byte yields two chars, so the output is twice the input length; an empty array
            // gives an empty string and a null array throws NullPointerException.
            char[] ret = new char[bytes.length << 1];
            for (int i = 0, j = 0; i < bytes.length; i++) {
                // The byte is promoted to int with sign extension, so the mask is needed: for 0xAB
                // (-85), -85 >>> 4 is 0x0FFFFFFA and & 0x0f leaves 10, which is 'A'; the low
                // nibble 11 gives 'B', so the byte becomes "AB".
                ret[j++] = hexDigits[bytes[i] >>> 4 & 0x0f];
                ret[j++] = hexDigits[bytes[i] & 0x0f];
            }
            return new String(ret);
        }
    }

    /**
     * hexString转byte数组
     *
     * @param hexString 16进制字符串
     * @return byte数组
     */
    public static byte[] hexString2Bytes(String hexString) {
        if (PatchProxy.isSupport(new Object[]{hexString}, null, changeQuickRedirect, true, 6274, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{hexString}, null, changeQuickRedirect, true, 6274, new Class[]{String.class}, byte[].class);
        } else {
            int len = hexString.length();
            // An odd-length string gets a leading zero so that every byte has two digits: "ABC"
            // becomes "0ABC" and yields {0x0A, 0xBC}. An empty string gives an empty array.
            if (len % 2 != 0) {
                hexString = "0" + hexString;
                len = len + 1;
            }
            // Upper-casing lets lower-case input pass hex2Dec, which only recognises 0-9 and A-F.
            char[] hexBytes = hexString.toUpperCase().toCharArray();
            byte[] ret = new byte[len >> 1];
            for (int i = 0; i < len; i += 2) {
                // The first digit goes into the high nibble and the second is ORed into the low
                // one: "7F" gives 7 << 4 | 15 = 127. Any character that is not a hex digit makes
                // hex2Dec throw IllegalArgumentException.
                ret[i >> 1] = (byte) (hex2Dec(hexBytes[i]) << 4 | hex2Dec(hexBytes[i + 1]));
            }
            return ret;
        }
    }

    /**
     * Maps one hex digit to its value 0 to 15; the patch check has to box the char as a Character
     * to pass it.
     */
    private static int hex2Dec(char hexChar) {
        if (PatchProxy.isSupport(new Object[]{new Character(hexChar)}, null, changeQuickRedirect, true, 6275, new Class[]{char.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Character(hexChar)}, null, changeQuickRedirect, true, 6275, new Class[]{char.class}, Integer.TYPE)).intValue();
        } else if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        } else if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * chars转bytes
     *
     * @param chars 字符数组
     * @return 字节数组
     */
    public static byte[] chars2Bytes(char[] chars) {
        int len = chars.length;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // The cast keeps only the low 8 bits of each char, so any char above 0xFF loses its
            // high byte: 0x0141 becomes 0x41.
            bytes[i] = (byte) (chars[i]);
        }
        return bytes;
    }

    /**
     * bytes转chars
     *
     * @param bytes 字节数组
     * @return 字符数组
     */
    public static char[] bytes2Chars(byte[] bytes) {
        int len = bytes.length;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Masking with 0xff maps negative bytes to 128..255 instead of sign-extending them:
            // byte -1 becomes char 255, not 0xFFFF. The two methods round-trip only for chars up
            // to 0xFF.
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return chars;
    }

    /**
     * byte转各种单位
     *
     * @param byteNum  字节数
     * @param unitType <ul>
     *                 <li>{@link ConstUtils.MemoryUnit#BYTE}: 字节</li>
     *                 <li>{@link ConstUtils.MemoryUnit#KB}  : 千字节</li>
     *                 <li>{@link ConstUtils.MemoryUnit#MB}  : 兆</li>
     *                 <li>{@link ConstUtils.MemoryUnit#GB}  : GB</li>
     *                 </ul>
     * @return 返回类型为double
     */
    public static double byte2Size(long byteNum, final ConstUtils.MemoryUnit unitType) {
        if (PatchProxy.isSupport(new Object[]{new Long(byteNum), unitType}, null, changeQuickRedirect, true, 6276, new Class[]{Long.TYPE, ConstUtils.MemoryUnit.class}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Long(byteNum), unitType}, null, changeQuickRedirect, true, 6276, new Class[]{Long.TYPE, ConstUtils.MemoryUnit.class}, Double.TYPE)).doubleValue();
        } else if (byteNum < 0) {
            return -1;
        } else {
            // Divisors are powers of 1024: 3145728 bytes in MB gives 3.0. A null unitType makes
            // the switch throw NullPointerException.
            switch (unitType) {
                case KB:
                    return byteNum / 1024.0;
                case MB:
                    return byteNum / 1048576.0;
                case GB:
                    return byteNum / 1073741824.0;
            }
            // BYTE, and any unit not listed above, falls out of the switch and returns the count
            // unchanged as a double.
            return byteNum / (double) 1;
        }
    }

    /**
     * 各种单位转bytes
     *
     * @param size
     * @param unitType <ul>
     *                 <li>{@link ConstUtils.MemoryUnit#BYTE} : 字节</li>
     *                 <li>{@link ConstUtils.MemoryUnit#KB}  : 千字节</li>
     *                 <li>{@link ConstUtils.MemoryUnit#MB}  : 兆</li>
     *                 <li>{@link ConstUtils.MemoryUnit#GB}  : GB</li>
     *                 </ul>
     * @return 字节数
     */
    public static long size2Byte(long size, final ConstUtils.MemoryUnit unitType) {
        if (PatchProxy.isSupport(new Object[]{new Long(size), unitType}, null, changeQuickRedirect, true, 6277, new Class[]{Long.TYPE, ConstUtils.MemoryUnit.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(size), unitType}, null, changeQuickRedirect, true, 6277, new Class[]{Long.TYPE, ConstUtils.MemoryUnit.class}, Long.TYPE)).longValue();
        } else if (size < 0) {
            return -1;
        } else {
            switch (unitType) {
                case KB:
                    // The product is computed in long arithmetic and is exact only while size
                    // times the factor fits in a long; for GB that means a size of at most
                    // Long.MAX_VALUE / 1073741824.
                    return 1024L * size;
                case MB:
                    return 1048576L * size;
                case GB:
                    return 1073741824L * size;
            }
            // BYTE and any unlisted unit return the size unchanged.
            return size * 1;
        }
    }

    /**
     * byte转合适内存大小
     * <p>保留3位小数</p>
     *
     * @param byteNum 字节数
     * @return 合适内存大小
     */
    public static String byte2FitSize(final long byteNum) {
        if (PatchProxy.isSupport(new Object[]{new Long(byteNum)}, null, changeQuickRedirect, true, 6278, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(byteNum)}, null, changeQuickRedirect, true, 6278, new Class[]{Long.TYPE}, String.class);
        } else if (byteNum < 0) {
            // Negative input returns this message text instead of throwing.
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024L) {
            // The unit chosen is the largest power of 1024 not above the count, printed with three
            // decimals in the default locale: 1023 gives "1023.000B" and 1536 gives "1.500KB";
            // some locales print a comma instead of the point.
            return String.format(Locale.getDefault(), "%.3fB", (double) byteNum);
        } else if (byteNum < 1048576L) {
            return String.format(Locale.getDefault(), "%.3fKB", byteNum / 1024.0);
        } else if (byteNum < 1073741824L) {
            return String.format(Locale.getDefault(), "%.3fMB", byteNum / 1048576.0);
        } else {
            // Everything from 1073741824 bytes upward stays in GB, so very large counts give large
            // GB figures rather than a bigger unit.
            return String.format(Locale.getDefault(), "%.3fGB", byteNum / 1073741824.0);
        }
    }

    /**
     * inputStream转outputStream，未实现，始终返回null
     *
     * @param input 输入流
     * @return null
     */
    private static ByteArrayOutputStream input2OutputStream(final InputStream input) {
        return null;
    }

    /**
     * outputStream转inputStream
     *
     * @param out 输出流
     * @return 输入流
     */
    public static ByteArrayInputStream output2InputStream(final OutputStream out) {
        // This is a static method, so the patch check passes null as the instance.
        if (PatchProxy.isSupport(new Object[]{out}, null, changeQuickRedirect, true, 6279, new Class[]{OutputStream.class}, ByteArrayInputStream.class)) {
            return (ByteArrayInputStream) PatchProxy.accessDispatch(new Object[]{out}, null, changeQuickRedirect, true, 6279, new Class[]{OutputStream.class}, ByteArrayInputStream.class);
        } else if (out == null) {
            // A null stream gives null.
            return null;
        } else {
            // Only a ByteArrayOutputStream is accepted; any other stream type throws
            // ClassCastException. toByteArray copies the current contents, so bytes written to out
            // later do not reach the returned stream.
            return new ByteArrayInputStream(((ByteArrayOutputStream) out).toByteArray());
        }
    }

    /**
     * inputStream转byteArr
     *
     * @param input
     * @return
     */
    public static byte[] inputStream2Bytes(final InputStream input) {
        if (PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, 6280, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, 6280, new Class[]{InputStream.class}, byte[].class);
        } else {
            return input2OutputStream(input).toByteArray();
        }
    }

    /**
     * byteArr转inputStream
     *
     * @param bytes 字节数组
     * @return 输入流
     */
    public static InputStream bytes2InputStream(final byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, 6281, new Class[]{byte[].class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, 6281, new Class[]{byte[].class}, InputStream.class);
        } else {
            // ByteArrayInputStream wraps the array without copying it, so later changes to bytes
            // show up in what the stream reads.
            return new ByteArrayInputStream(bytes);
        }
    }

    /**
     * outputStream转byteArr
     *
     * @param out 输出流
     * @return 字节数组
     */
    public static byte[] outputStream2Bytes(final OutputStream out) {
        if (PatchProxy.isSupport(new Object[]{out}, null, changeQuickRedirect, true, 6282, new Class[]{OutputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{out}, null, changeQuickRedirect, true, 6282, new Class[]{OutputStream.class}, byte[].class);
        } else {
            // Needs a ByteArrayOutputStream in the same way as output2InputStream; the array
            // returned is a snapshot of what has been written so far.
            return out == null ? null : ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    /**
     * byteArr转outputStream，未实现，始终返回null
     *
     * @param bytes 字节数组
     * @return null
     */
    private static OutputStream bytes2OutputStream(final byte[] bytes) {
        return null;
    }

    /**
     * inputStream转string按编码，未实现，始终返回null
     *
     * @param input       输入流
     * @param charsetName 编码格式
     * @return null
     */
    private static String inputStream2String(final InputStream input, final String charsetName) {
        return null;
    }

    /**
     * string转inputStream按编码，未实现，始终返回null
     *
     * @param string
     * @param charsetName
     * @return null
     */
    private static InputStream string2InputStream(final String string, final String charsetName) {
        return null;
    }

    /**
     * outputStream转string按编码
     *
     * @param out         输出流
     * @param charsetName 编码格式
     * @return 字符串
     */
    public static String outputStream2String(final OutputStream out, final String charsetName) {
        if (PatchProxy.isSupport(new Object[]{out, charsetName}, null, changeQuickRedirect, true, 6283, new Class[]{OutputStream.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{out, charsetName}, null, changeQuickRedirect, true, 6283, new Class[]{OutputStream.class, String.class}, String.class);
        } else if (out == null) {
            return null;
        } else {
            try {
                // Decodes the snapshot from outputStream2Bytes with the named charset; out was
                // checked for null above, so the inner call returns a real array here.
                return new String(outputStream2Bytes(out), charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unknown charset name is logged and gives null, the same result as a null
                // stream.
                return null;
            }
        }
    }

    /**
     * string转outputStream按编码，未实现，始终返回null
     *
     * @param string      字符串
     * @param charsetName 编码格式
     * @return null
     */
    private static OutputStream string2OutputStream(final String string, final String charsetName) {
        return null;
    }

    /**
     * bitmap转byteArr
     *
     * @param bitmap 位图
     * @param format 格式
     * @return 字节数组
     */
    public static byte[] bitmap2Bytes(final Bitmap bitmap, final Bitmap.CompressFormat format) {
        if (PatchProxy.isSupport(new Object[]{bitmap, format}, null, changeQuickRedirect, true, 6284, new Class[]{Bitmap.class, Bitmap.CompressFormat.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{bitmap, format}, null, changeQuickRedirect, true, 6284, new Class[]{Bitmap.class, Bitmap.CompressFormat.class}, byte[].class);
        } else if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the highest setting for lossy formats; the encoded bytes collect in
            // baos.
            bitmap.compress(format, 100, baos);
            return baos.toByteArray();
        }
    }

    /**
     * byteArr转bitmap
     *
     * @param bytes 字节数组
     * @return 位图
     */
    public static Bitmap bytes2Bitmap(final byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, 6285, new Class[]{byte[].class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, 6285, new Class[]{byte[].class}, Bitmap.class);
        } else {
            // Null or empty arrays return null without calling the decoder; data the decoder
            // cannot read also yields null.
            return (bytes == null || bytes.length == 0) ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /**
     * drawable转bitmap
     *
     * @param drawable 图片
     * @return
     */
    public static Bitmap drawable2Bitmap(final Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, true, 6286, new Class[]{Drawable.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, true, 6286, new Class[]{Drawable.class}, Bitmap.class);
        } else if (drawable == null) {
            return null;
        } else {
            // Only BitmapDrawable is handled, and any other drawable type throws
            // ClassCastException; the bitmap returned is the drawable's own, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
    }

    /**
     * bitmap转drawable
     *
     * @param res
     * @param bitmap 位图
     * @return
     */
    public static Drawable bitmap2Drawable(final Resources res, final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{res, bitmap}, null, changeQuickRedirect, true, 6287, new Class[]{Resources.class, Bitmap.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{res, bitmap}, null, changeQuickRedirect, true, 6287, new Class[]{Resources.class, Bitmap.class}, Drawable.class);
        } else if (bitmap == null) {
            return null;
        } else {
            // res supplies the density used to scale the bitmap when it is drawn.
            return new BitmapDrawable(res, bitmap);
        }
    }

    /**
     * drawable转byteArr
     *
     * @param drawable 图片
     * @param format   格式
     * @return
     */
    public static byte[] drawable2Bytes(final Drawable drawable, final Bitmap.CompressFormat format) {
        if (PatchProxy.isSupport(new Object[]{drawable, format}, null, changeQuickRedirect, true, 6288, new Class[]{Drawable.class, Bitmap.CompressFormat.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{drawable, format}, null, changeQuickRedirect, true, 6288, new Class[]{Drawable.class, Bitmap.CompressFormat.class}, byte[].class);
        } else {
            // Chains drawable2Bitmap and bitmap2Bytes, so the BitmapDrawable requirement applies
            // here as well.
            return drawable == null ? null : bitmap2Bytes(drawable2Bitmap(drawable), format);
        }
    }

    /**
     * byteArr转drawable
     *
     * @param res
     * @param bytes 字节数组
     * @return
     */
    public static Drawable bytes2Drawable(final Resources res, final byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{res, bytes}, null, changeQuickRedirect, true, 6289, new Class[]{Resources.class, byte[].class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{res, bytes}, null, changeQuickRedirect, true, 6289, new Class[]{Resources.class, byte[].class}, Drawable.class);
        } else {
            // Chains bytes2Bitmap and bitmap2Drawable; an empty or undecodable array gives a null
            // bitmap, which bitmap2Drawable turns into a null result.
            return bytes == null ? null : bitmap2Drawable(res, bytes2Bitmap(bytes));
        }
    }

    /**
     * view转Bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap view2Bitmap(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 6290, new Class[]{View.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 6290, new Class[]{View.class}, Bitmap.class);
        } else if (view == null) {
            return null;
        } else {
            // Size comes from the view's current layout, so the view must already be measured and
            // laid out; a width or height of 0 makes createBitmap throw IllegalArgumentException.
            Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ret);
            Drawable bgDrawable = view.getBackground();
            // The background is painted first, or plain white when the view has none, so
            // transparent areas come out opaque in the bitmap.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // The view then draws its content over that fill on the same canvas, and the filled
            // bitmap is returned.
            view.draw(canvas);
            return ret;
        }
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dp2px(final Context context, final float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 6291, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 6291, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // density is pixels per dp, and adding 0.5 before the int cast rounds positive results
            // to the nearest pixel: 10.3 dp at density 2.0 is 20.6 + 0.5 = 21.1, giving 21. For
            // negative values the cast truncates toward zero, so -1.2 dp at density 1.0 gives -0.7
            // and then 0.
            return (int) (dpValue * scale + 0.5f);
        }
    }

    /**
     * px转dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dp(final Context context, final float pxValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 6292, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 6292, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Divides instead of multiplying, with the same rounding: 45 px at density 3.0 is 15.0
            // + 0.5, giving 15.
            return (int) (pxValue / scale + 0.5f);
        }
    }

    /**
     * sp转px
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(final Context context, final float spValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(spValue)}, null, changeQuickRedirect, true, 6293, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(spValue)}, null, changeQuickRedirect, true, 6293, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        } else {
            // scaledDensity includes the user's font size setting, so sp results change with that
            // setting while dp results do not.
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            // Same rounding as dp2px: 14 sp at a scaledDensity of 3.0 is 42.0 + 0.5, giving 42.
            return (int) (spValue * fontScale + 0.5f);
        }
    }

    /**
     * px转sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2sp(final Context context, final float pxValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 6294, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 6294, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        } else {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            // Reverses sp2px with the same rounding: 42 px at a scaledDensity of 3.0 gives 14.
            return (int) (pxValue / fontScale + 0.5f);
        }
    }
}
