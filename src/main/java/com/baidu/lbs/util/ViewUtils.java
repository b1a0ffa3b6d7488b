/*
 * Static helpers for views and styled text. A recursive hit test asks whether a view, or any child
 * under a touch point, can scroll vertically. A span builder styles part of a string with colour
 * and size, and a colour lookup returns -1 on failure. The last helper builds thumbnail URLs.
 * getTextColorSpan passes size -1 to getSpannableStr, and -1 is also the value getSpannableStr
 * skips, so a colour that getColor could not load is never applied. Each method first asks
 * PatchProxy whether a replacement is registered through changeQuickRedirect, and if so returns
 * the dispatched result instead of running its own body.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUtils {
    /**
     * Passed to every PatchProxy check in this class; PatchProxy decides from it whether a
     * method's own body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * getThumbnailUrl appends its query parameters to this base; it ends in "?", so the first
     * parameter follows directly.
     */
    public static final String THUMBNAILS_URL = "http://thumbnails.example/maps/services/thumbnails?";

    public static boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(checkV ? (byte) 1 : (byte) 0), new Integer(dx),
                        new Integer(x), new Integer(y)}, null, changeQuickRedirect, true, 6549,
                new Class[]{View.class, boolean.class, int.class, int.class, int.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, new Byte(checkV ? (byte) 1 : (byte) 0),
                            new Integer(dx), new Integer(x), new Integer(y)}, null, changeQuickRedirect,
                    true, 6549, new Class[]{View.class, boolean.class, int.class, int.class,
                            int.class}, boolean.class);
        }
        // Children are searched from last to first. Before recursing, the point is moved into each
        // child's coordinates, and checkV is forced to true, so every descendant under the point
        // is itself tested for vertical scroll.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            for (int count = viewGroup.getChildCount() - 1; count >= 0; count--) {
                final View child = viewGroup.getChildAt(count);
                // Converts the point into the child's coordinates by adding the parent's scroll
                // offset and subtracting the child's left and top. For example, x 50, scrollX 10
                // and child left 40 give a child-local x of 20. Right and bottom edges are
                // exclusive.
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() && y + scrollY >= child.getTop()
                        && y + scrollY < child.getBottom() && canScroll(child, true, dx, x + scrollX
                        - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        // The direction tested is the negated dx. With checkV false only descendants count, so a
        // non-ViewGroup passed with checkV false returns false.
        boolean canScroll = checkV && ViewCompat.canScrollVertically(view, -dx);
        return canScroll;
    }

    public static CharSequence getTextColorSpan(String text, int color, int start, int end) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(color), new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 6550, new Class[]{String.class, int.class, int.class, int.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{text, new Integer(color), new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 6550, new Class[]{String.class, int.class, int.class, int.class}, CharSequence.class);
        } else {
            // Size -1 tells getSpannableStr to skip the size span, so only the colour is applied.
            return getSpannableStr(text, color, -1, start, end);
        }
    }

    /**
     * Wraps text from start up to end in a foreground colour span and an absolute size span in dp
     * (the true flag). Either span is skipped when its argument is -1, so an ARGB colour of -1,
     * which is opaque white, is also skipped.
     */
    public static CharSequence getSpannableStr(String text, int color, int size, int start, int end) {

        if (PatchProxy.isSupport(new Object[]{text, new Integer(color), new Integer(size), new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 6551, new Class[]{String.class, int.class, int.class, int.class, int.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{text, new Integer(color), new Integer(size), new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 6551, new Class[]{String.class, int.class, int.class, int.class, int.class}, CharSequence.class);
        }
        // Null or empty text yields an empty string rather than a span.
        if (isEmpty(text)) {
            return "";
        }
        // Out-of-range bounds are clamped: for "hello" with start -3 and end 10, the spans cover 0
        // to 5.
        if (start < 0) {
            start = 0;
        }
        if (end > text.length()) {
            end = text.length();
        }
        final SpannableString ss = new SpannableString(text);
        if (-1 != color) {
            // EXCLUSIVE_EXCLUSIVE means text later inserted at either boundary does not take on
            // the style.
            ss.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (-1 != size) {
            ss.setSpan(new AbsoluteSizeSpan(size, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    public static boolean isEmpty(CharSequence str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 6552, new Class[]{CharSequence.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 6552, new Class[]{CharSequence.class}, boolean.class);
        }
        // Null and "" both count as empty.
        return TextUtils.isEmpty(str);
    }

    public static int getColor(Context context, int resId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 6553, new Class[]{Context.class, int.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 6553, new Class[]{Context.class, int.class}, int.class);
        }
        // Returns -1 when resources are missing or the lookup throws, for example for an unknown
        // id. Passing that -1 on to getSpannableStr adds no colour span.
        if (context.getResources() != null) {
            try {
                return context.getResources().getColor(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns null when src is null, because the NPE is swallowed. For 200, 100, 80, "center",
     * "a.jpg" the result is THUMBNAILS_URL +
     * "width=200&height=100&quality=80&align=center&src=a.jpg". Here align is appended as given,
     * and src is URL encoded.
     */
    public static String getThumbnailUrl(int width, int height, int quality, String align, String src) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(quality), align, src}, null, changeQuickRedirect, true, 6554, new Class[]{int.class, int.class, int.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(quality), align, src}, null, changeQuickRedirect, true, 6554, new Class[]{int.class, int.class, int.class, String.class, String.class}, String.class);
        }

        StringBuffer thumbnailsUrl = null;
        try {
            // A src containing the width placeholder is treated as a ready URL template. Both the
            // width and height placeholders are filled in, and quality and align are ignored. For
            // example, width 200 turns "<wm[width]wm>" into "200".
            if (src.contains("<wm[width]wm>")) {
                thumbnailsUrl = new StringBuffer(src.replace("<wm[width]wm>", String.valueOf(width)).replace("<wm[height]wm>", String.valueOf(height)));
            } else {
                thumbnailsUrl = new StringBuffer(THUMBNAILS_URL);
                thumbnailsUrl.append("width=").append(width).append("&")
                        .append("height=").append(height).append("&")
                        .append("quality=").append(quality).append("&")
                        .append("align=").append(align).append("&")
                        .append("src=").append(Uri.encode(src));
            }
        } catch (Exception e) {
            //ignore
        }
        return thumbnailsUrl != null ? thumbnailsUrl.toString() : null;
    }

}
