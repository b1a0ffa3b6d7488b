/*
 * Shows centered toasts in two layouts: an icon-plus-text layout for success, fail, exception,
 * timeout, no-network and loading states, and a text-only layout for plain messages. The public
 * methods only choose a drawable, a duration or an animation flag, then delegate to one of two
 * private builders. Each builder is overloaded for literal text and for string resource ids. A
 * builder inflates a fresh view on every call, fills it, puts it into a ToastCompat centered on
 * screen and shows it, printing any exception instead of throwing it. Every method first checks
 * the shared static $ipChange hook and, when the runtime supports that method's key, hands its
 * arguments to the hook instead of running its own body.
 */
package me.ele.kiwimobile.components.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.drakeet.support.toast.ToastCompat;

public class KiwiToastUtil {
    /**
     * Shared by every method in the class: when AndroidInstantRuntime.support reports a method's
     * key as supported, that method packs its arguments into an Object array and forwards them to
     * this object's ipc$dispatch.
     */
    private static transient IpChange $ipChange;

    public static void showSuccess(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        // The same guard opens every method below, each with its own key; when it fires, the rest
        // of the method body is skipped.
        if (AndroidInstantRuntime.support(change, "649526759")) {
            change.ipc$dispatch("649526759", new Object[]{context, message, duration});
        } else {
            // The last argument is false, so the success icon stays still; only the loading
            // variants pass true.
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_success, duration, false);
        }
    }

    /**
     * The resource-id overloads pass the int on unchanged, and the text is resolved inside
     * showIconToast through TextView.setText(int).
     */
    public static void showSuccess(Context context, int messageId, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "494161496")) {
            change.ipc$dispatch("494161496", new Object[]{context, messageId, duration});
        } else {
            showIconToast(context, messageId, R.drawable.kiwi_base_icon_toast_success, duration, false);
        }
    }

    public static void showFail(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "324951792")) {
            change.ipc$dispatch("324951792", new Object[]{context, message, duration});
        } else {
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_fail, duration, false);
        }
    }

    public static void showException(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1904374373")) {
            change.ipc$dispatch("-1904374373", new Object[]{context, message, duration});
        } else {
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_exception, duration, false);
        }
    }

    public static void showFail(Context context, int messageId, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1991171217")) {
            change.ipc$dispatch("-1991171217", new Object[]{context, messageId, duration});
        } else {
            showIconToast(context, messageId, R.drawable.kiwi_base_icon_toast_fail, duration, false);
        }
    }

    public static void showTimeOut(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2101791895")) {
            change.ipc$dispatch("-2101791895", new Object[]{context, message, duration});
        } else {
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_timeout, duration, false);
        }
    }

    public static void showTimeOut(Context context, int messageId, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1852071146")) {
            change.ipc$dispatch("-1852071146", new Object[]{context, messageId, duration});
        } else {
            showIconToast(context, messageId, R.drawable.kiwi_base_icon_toast_timeout, duration, false);
        }
    }

    public static void showNoNetWork(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-551750819")) {
            change.ipc$dispatch("-551750819", new Object[]{context, message, duration});
        } else {
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_no_network, duration, false);
        }
    }

    public static void showNoNetWork(Context context, int messageId, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1561052578")) {
            change.ipc$dispatch("1561052578", new Object[]{context, messageId, duration});
        } else {
            showIconToast(context, messageId, R.drawable.kiwi_base_icon_toast_no_network, duration, false);
        }
    }

    /**
     * This passes true so the loading drawable is given the rotate animation; nothing stops it
     * here, so it spins for as long as the toast is visible.
     */
    public static void showLoading(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1594020274")) {
            change.ipc$dispatch("-1594020274", new Object[]{context, message, duration});
        } else {
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_loading, duration, true);
        }
    }

    public static void showLoading(Context context, int message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1655388719")) {
            change.ipc$dispatch("-1655388719", new Object[]{context, message, duration});
        } else {
            showIconToast(context, message, R.drawable.kiwi_base_icon_toast_loading, duration, true);
        }
    }

    /**
     * A duration of 1 is Toast.LENGTH_LONG.
     */
    public static void showLong(Context context, CharSequence message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1152712401")) {
            change.ipc$dispatch("1152712401", new Object[]{context, message});
        } else {
            showSingleTextToast(context, message, 1);
        }
    }

    public static void showLong(Context context, int messageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1648359562")) {
            change.ipc$dispatch("-1648359562", new Object[]{context, messageId});
        } else {
            showSingleTextToast(context, messageId, 1);
        }
    }

    /**
     * A duration of 0 is Toast.LENGTH_SHORT.
     */
    public static void showShort(Context context, CharSequence message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "745237269")) {
            change.ipc$dispatch("745237269", new Object[]{context, message});
        } else {
            showSingleTextToast(context, message, 0);
        }
    }

    public static void showShort(Context context, int messageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-72017998")) {
            change.ipc$dispatch("-72017998", new Object[]{context, messageId});
        } else {
            showSingleTextToast(context, messageId, 0);
        }
    }

    /**
     * The caller's duration is forwarded unchecked, so it should be one of the Toast length
     * constants, such as 0 for short or 1 for long.
     */
    public static void show(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "439418990")) {
            change.ipc$dispatch("439418990", new Object[]{context, message, duration});
        } else {
            showSingleTextToast(context, message, duration);
        }
    }

    public static void show(Context context, int message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1027266481")) {
            change.ipc$dispatch("1027266481", new Object[]{context, message, duration});
        } else {
            showSingleTextToast(context, message, duration);
        }
    }

    /**
     * Builds the icon toast: inflate the layout, set the text and icon, optionally start the
     * animation, then wrap the view in a ToastCompat and show it.
     */
    private static void showIconToast(Context context, CharSequence message, int icon, int duration, boolean startAnim) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1375812895")) {
            change.ipc$dispatch("1375812895", new Object[]{context, message, icon, duration, startAnim});
            return;
        }
        try {
            // A new view is inflated with no parent and no attachment on each call, so no view is
            // shared between toasts shown back to back.
            View view = LayoutInflater.from(context).inflate(R.layout.kiwi_toast_layout, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.kiwi_toast_icon);
            TextView textView = (TextView) view.findViewById(R.id.kiwi_toast_text);
            textView.setText(message);
            imageView.setImageResource(icon);
            if (startAnim) {
                // The animation is started on the icon before the toast is shown, so it is already
                // running when the view appears.
                imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.toast_loading_rotate_anim));
            }
            // The text argument is null because the whole content comes from the custom view set
            // on the next line.
            ToastCompat toast = ToastCompat.makeText(context, (CharSequence) null, duration);
            toast.setView(view);
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen, not
            // at the default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the CharSequence overload, except that TextView.setText(int) loads the text
     * from the string resource id and throws if that id is unknown, which the catch below absorbs.
     */
    private static void showIconToast(Context context, int message, int icon, int duration, boolean startAnim) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-638431326")) {
            change.ipc$dispatch("-638431326", new Object[]{context, message, icon, duration, startAnim});
            return;
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.kiwi_toast_layout, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.kiwi_toast_icon);
            TextView textView = (TextView) view.findViewById(R.id.kiwi_toast_text);
            textView.setText(message);
            imageView.setImageResource(icon);
            if (startAnim) {
                imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.toast_loading_rotate_anim));
            }
            ToastCompat toast = ToastCompat.makeText(context, (CharSequence) null, duration);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text-only variant for resource ids: one TextView in its own layout, with no icon or
     * animation, resolved through setText(int).
     */
    private static void showSingleTextToast(Context context, int message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-25775762")) {
            change.ipc$dispatch("-25775762", new Object[]{context, message, duration});
            return;
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.kiwi_toast_single_content_layout, null, false);
            ((TextView) view.findViewById(R.id.kiwi_toast_single_text)).setText(message);
            ToastCompat toast = ToastCompat.makeText(context, (CharSequence) null, duration);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text-only variant for literal text, used by showLong, showShort and show; the same centering
     * and exception handling apply as in the icon builders.
     */
    private static void showSingleTextToast(Context context, CharSequence message, int duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2049474031")) {
            change.ipc$dispatch("-2049474031", new Object[]{context, message, duration});
            return;
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.kiwi_toast_single_content_layout, null, false);
            ((TextView) view.findViewById(R.id.kiwi_toast_single_text)).setText(message);
            ToastCompat toast = ToastCompat.makeText(context, (CharSequence) null, duration);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
