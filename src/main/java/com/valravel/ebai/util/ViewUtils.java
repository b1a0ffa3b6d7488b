/*
 * Static helpers for views and text: a recursive test of whether a touch point lies over something
 * that can scroll, colored or sized spans, highlighting a search term in a TextView, building a
 * resized-image request string, changing visibility only when it differs, and sending a back key
 * press. The methods share no state. setHightLightText comes in two forms, one taking color
 * resource ids and one taking ready color ints.
 */
package com.valravel.ebai.util;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public class ViewUtils {

    /**
     * Children are tried from the last index down, so views drawn on top are checked first. The
     * point is moved into each child's coordinates by adding this view's scroll offset and
     * subtracting the child's left and top, so x 50, scrollX 10 and left 40 give 20. Recursion
     * always passes checkV true, so a hit child is tested itself, while this view is tested only
     * when checkV is set, in direction -dx.
     */
    public static boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }

            }

        }
        return checkV && ViewCompat.canScrollVertically(view, -dx);
    }

    /**
     * Passes -1 as the font size, so only the color span is added.
     */
    public static CharSequence getTextColorSpan(String text, int foregroundColor, int start, int end) {
        return getSpannableStr(text, foregroundColor, -1, start, end);
    }

    /**
     * A value of -1 in foregroundColor or fontSize means that span is skipped, so a color whose
     * int is -1 (opaque white) is never applied. fontSize is in dip because the size span is built
     * with dip set to true. Null or empty text returns an empty string.
     */
    public static CharSequence getSpannableStr(String text, int foregroundColor, int fontSize, int start, int end) {
        if (isEmpty(text)) {
            return "";
        }
        // start is raised to 0 and end is lowered to the text length, so start -3 and end 99 on a
        // 5-character text become 0 and 5.
        if (start < 0) {
            start = 0;
        }
        if (end > text.length()) {
            end = text.length();
        }
        SpannableString spannable = new SpannableString(text);
        if (-1 != foregroundColor) {
            spannable.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (-1 != fontSize) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize, true);
            spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


    public static boolean isEmpty(CharSequence string) {
        return TextUtils.isEmpty(string);
    }

    /**
     * Returns -1 when the context has no resources or the lookup throws, and the exception is only
     * printed.
     */
    public static int getColor(Context context, int colorId) {
        int color = -1;
        if (context.getResources() != null) {
            try {
                color = context.getResources().getColor(colorId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    public static final String THUMBNAILS_URL = "http://webmap1.map.bdimg.com/maps/services/thumbnails?";

    /* 获取网络裁减url */
    public static String getThumbnailUrl(int width, int height, int quality, String align, String src) {
        // If src already holds the width placeholder, both placeholders are filled in and that
        // string is returned, leaving quality and align unused. Otherwise the fixed base is
        // followed by a query such as width=100&height=80&quality=..., with src percent-encoded. A
        // null src throws inside the try and yields null.
        try {
            if (src.contains("<wm[width]wm>")) {
                src = src.replace("<wm[width]wm>", "" + width);
                src = src.replace("<wm[height]wm>", "" + height);
                return src;
            }
            String url = THUMBNAILS_URL
                    + "width=" + width
                    + "&height=" + height
                    + "&quality=" + quality
                    + "&align=" + align
                    + "&src=" + Uri.encode(src);
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Takes color resource ids. Only the first match is colored: for the text hello world and the
     * term world, indexOf gives 6 and end is 11. Empty text, an empty term, or a term that is not
     * found sets just the plain color and text.
     */
    public static void setHightLightText(Context context, TextView textView, String text, String hightlight, int color, int hightlightColor) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(hightlight)) {//没搜索结果
            textView.setTextColor(context.getResources().getColor(color));
            textView.setText(text);
            return;
        } else if (text.contains(hightlight)) {
            int start = text.indexOf(hightlight);
            int end = start + hightlight.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(hightlightColor));
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体高亮
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(color));
                textView.setText(builder);
            }
            return;
        } else {//没改高亮
            textView.setTextColor(context.getResources().getColor(color));
            textView.setText(text);
            return;
        }
    }

    /**
     * 高亮、普通两种情况文字颜色
     *
     * @param context
     * @param textView
     * @param color
     * @param hightlightColor
     * @param text
     * @param hightlight
     */
    public static void setHightLightText(Context context, TextView textView, int color, int hightlightColor, String text, String hightlight) {
        // Takes color ints. Unlike the id-based form, when the text is empty but the term is not,
        // the view is left unchanged.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(hightlight)) {//没搜索结果
            if (TextUtils.isEmpty(hightlight)) {//没改高亮
                textView.setTextColor(color);
                textView.setText(text);
            }
            return;
        } else if (text.contains(hightlight)) {
            int start = text.indexOf(hightlight);
            int end = start + hightlight.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(hightlightColor);
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体高亮
            if (textView != null) {
                textView.setTextColor(color);
                textView.setText(builder);
            }
            return;
        } else {//没改高亮
            textView.setTextColor(color);
            textView.setText(text);
            return;
        }
    }

    /**
     * @param view        子view
     * @param motionEvent 触屏
     * @return 触点是否落在view范围内
     */
    public static boolean isViewTouched(View view, MotionEvent motionEvent) {
        // Compares the touch's raw screen coordinates with the view's on-screen box, and the
        // strict comparisons treat a touch exactly on an edge as outside.
        if (view != null && motionEvent != null) {
            // 获得左上角坐标
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int viewX = location[0];
            int viewY = location[1];
            int viewRightX = view.getWidth() + viewX;
            int viewBottomY = view.getHeight() + viewY;
            if (motionEvent.getRawX() > viewX && motionEvent.getRawX() < viewRightX &&
                    motionEvent.getRawY() > viewY && motionEvent.getRawY() < viewBottomY)
                return true;
        }
        return false;
    }

    /**
     * 显示一个view
     * 如果它已经显示 什么都不做
     */
    public static void showView(View view) {
        // Null views are ignored, and setVisibility is skipped when the view already has the
        // target state.
        if (view == null) return;
        if (view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏一个View
     */
    public static void hideView(View view) {
        if (view == null) return;
        if (view.getVisibility() == View.GONE) return;
        view.setVisibility(View.GONE);
    }

    /**
     * 显示或者隐藏View
     */
    public static void hideView(View view, boolean hide) {
        if (hide) {
            hideView(view);
        } else {
            showView(view);
        }
    }

    public static void imitateSystemBack() {
        // Runs on a new thread because Instrumentation's synchronous key sending must not be
        // called from the main thread, and any failure is only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation instrum = new Instrumentation();
                    instrum.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
