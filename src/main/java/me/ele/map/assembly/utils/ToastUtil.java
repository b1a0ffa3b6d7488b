/*
 * Static helpers that build and show toasts through ToastCompat, from text or a string resource,
 * short or long, plus toasts with a custom view. Most overloads funnel into the two
 * showToast(Context, ..., boolean) methods. These return null for a null context and otherwise
 * return the toast they built. Overloads that take the resource id before the context look the
 * string up with context.getString and then use the text path.
 */
package me.ele.map.assembly.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Returns null only for a null context. An exception thrown by show() is printed and
     * swallowed, and the toast is still returned.
     */
    public static Toast showToast(Context context, CharSequence text, boolean isShowLong) {
        if (context == null) {
            return null;
        }

        Toast toast = ToastCompat.makeText(context, text, isShowLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        try {
            toast = ToastCompat.makeText(context, text, isShowLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    /**
     * Same contract as the text variant, but the resource id is passed straight to ToastCompat,
     * which resolves it.
     */
    public static Toast showToast(Context context, int textResId, boolean isShowLong) {
        if (context == null) {
            return null;
        }

        Toast toast = ToastCompat.makeText(context, textResId,
                isShowLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toast;
    }

    /**
     * The text is converted with toString(), so any object can be passed, but it must be non-null.
     */
    public static Toast showToastShort(Context context, Object text) {
        return showToast(context, text.toString(), false);
    }

    public static Toast showToastShort(Context context, int textResId) {
        return showToast(context, textResId, false);
    }

    public static Toast showToastLong(Context context, int textResId) {
        return showToast(context, textResId, true);
    }

    public static Toast showToastLong(Context context, Object text) {
        return showToast(context, text.toString(), true);
    }

    /**
     * With the id placed first, the string is resolved here via context.getString before the text
     * overload runs.
     */
    public static Toast showToastLong(int textResId, Context context) {
        return showToast(context, context.getString(textResId), true);
    }

    public static Toast showToastLong(Object text, Context context) {
        return showToast(context, text.toString(), true);
    }

    public static Toast showToastShort(Object text, Context context) {
        return showToast(context, text.toString(), false);
    }

    public static Toast showToastShort(int textResId, Context context) {
        return showToast(context, context.getString(textResId), false);
    }

    public static Toast showToast(int textResId, boolean isShowLong, Context context) {
        return showToast(context, context.getString(textResId), isShowLong);
    }

    /**
     * The layout is inflated with no parent, so its root layout params are not applied. The root
     * is cast to ViewGroup, so the layout's root must be one. The toast is placed at the top,
     * stretched across the width, and pushed yOffset pixels down.
     */
    public static void showCustomerViewOnTop(int resId, int yOffset, Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(resId, null);
        showCustomerToastView((ViewGroup) view, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset, context);
    }

    /**
     * Does nothing unless both the context and the view are non-null. makeText with empty text
     * only supplies a Toast whose view is then replaced. The duration is forced to long whatever
     * the caller wants, and any exception is silently ignored.
     */
    public static void showCustomerToastView(View toastView, int gravity, int xOffset, int yOffset, Context context) {
        if (context != null && toastView != null) {
            try {
                Toast toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT);
                toast.setView(toastView);
                toast.setGravity(gravity, xOffset, yOffset);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {

            }
        }
    }

}
