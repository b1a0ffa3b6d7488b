/*
 * Shows short messages as toasts through static helpers. The show and showShort overloads without
 * a Context build a NaiveToast on the application context from AppUtils, with 3500 or 2000 as the
 * duration, and show it at once. The deprecated Context overloads resolve a string and pass it to
 * one private show, which uses the platform Toast. That private show cancels the toast it last
 * showed, which it keeps in a static field. Builder wraps one NaiveToast so a caller can set view,
 * gravity, margin or duration before showing it. Every method except the Builder constructors
 * first asks AndroidInstantRuntime.support about its key; when that holds, it hands its arguments
 * to $ipChange and skips its own body.
 */
package com.valravel.ebai.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.naivetoast.NaiveToast;

public class AlertMessage {

    /**
     * Last platform toast made by the private show, shared by all deprecated overloads; it is only
     * cancelled, never set back to null, so after an empty text it still points at the cancelled
     * toast.
     */
    private static Toast mCurToast;

    /**
     * 弹出内容简短（1-2行）且较长显示的提示性消息时，消息持续显示3.5秒
     */
    public static void show(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "2055587559")) {
            $ipChange.ipc$dispatch("2055587559", new Object[]{resId});
            return;
        }

        // The duration goes in as a plain number rather than a Toast.LENGTH_ constant, so
        // NaiveToast can take lengths the platform constants do not offer.
        NaiveToast.makeText(AppUtils.getApplicationContext(), resId, 3500).show();
    }

    /**
     * 弹出内容简短（1-2行）且较长显示的提示性消息时，消息持续显示3.5秒
     */
    public static void show(String text) {
        if (AndroidInstantRuntime.support($ipChange, "555588198")) {
            $ipChange.ipc$dispatch("555588198", new Object[]{text});
            return;
        }

        NaiveToast.makeText(AppUtils.getApplicationContext(), text, 3500).show();
    }

    /**
     * 弹出内容简短（1-2行）且较短显示的提示性消息时，消息持续显示2秒
     */
    public static void showShort(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "-481667215")) {
            $ipChange.ipc$dispatch("-481667215", new Object[]{resId});
            return;
        }

        // Same path as show(int) with 2000 instead of 3500 as the duration.
        NaiveToast.makeText(AppUtils.getApplicationContext(), resId, 2000).show();
    }

    /**
     * 弹出内容简短（1-2行）且较短显示的提示性消息时，消息持续显示2秒
     */
    public static void showShort(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-558960868")) {
            $ipChange.ipc$dispatch("-558960868", new Object[]{text});
            return;
        }

        NaiveToast.makeText(AppUtils.getApplicationContext(), text, 2000).show();
    }

    /**
     * 请使用 show(int resId)
     */
    @Deprecated
    public static void showLong(final Context context, final int stringId) {
        if (AndroidInstantRuntime.support($ipChange, "-902757317")) {
            $ipChange.ipc$dispatch("-902757317", new Object[]{context, stringId});
            return;
        }

        // The string is resolved here so the shared show only deals with text, and the toast is
        // built on the application context instead of the caller's; a null context throws here,
        // outside the try in show.
        Context appContext = context.getApplicationContext();
        // Toast.LENGTH_LONG is the platform's own long setting, unlike the fixed 3500 used by
        // show(int).
        show(appContext, appContext.getResources().getString(stringId), Toast.LENGTH_LONG);
    }

    /**
     * 请使用 showShort(int resId)
     */
    @Deprecated
    public static void showShort(final Context context, final int stringId) {
        if (AndroidInstantRuntime.support($ipChange, "1566815117")) {
            $ipChange.ipc$dispatch("1566815117", new Object[]{context, stringId});
            return;
        }

        Context appContext = context.getApplicationContext();
        show(appContext, appContext.getResources().getString(stringId), Toast.LENGTH_SHORT);
    }

    /**
     * 请使用 show(String text)
     */
    @Deprecated
    public static void showLong(final Context context, final String text) {
        if (AndroidInstantRuntime.support($ipChange, "-7196782")) {
            $ipChange.ipc$dispatch("-7196782", new Object[]{context, text});
            return;
        }

        // No resource lookup on this path; null or empty text is filtered out inside show.
        show(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 请使用 showShort(String text)
     */
    @Deprecated
    public static void showShort(final Context context, final String text) {
        if (AndroidInstantRuntime.support($ipChange, "-1494364544")) {
            $ipChange.ipc$dispatch("-1494364544", new Object[]{context, text});
            return;
        }

        show(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * Cancels before checking the text, so even a call with null or empty text removes a message
     * that is still on screen; only then does it make and show a new toast.
     */
    @Deprecated
    private static void show(final Context context, final String text, final int length) {
        if (AndroidInstantRuntime.support($ipChange, "-480626867")) {
            $ipChange.ipc$dispatch("-480626867", new Object[]{context, text, length});
            return;
        }

        if (mCurToast != null) {
            mCurToast.cancel();
        }
        // Any exception from making or showing the toast is swallowed, so a bad context or a call
        // off the main thread fails without an error reaching the caller.
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }

            // Kept in the static field so the next call can cancel it and the new message replaces
            // it instead of queuing behind it.
            mCurToast = Toast.makeText(context, text, length);
            mCurToast.show();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Each constructor makes one NaiveToast on the application context; each setter forwards to it
     * and returns this so calls chain, and show displays it. Calling show twice calls show on the
     * same instance again.
     */
    public static class Builder {

        private NaiveToast naiveToast;

        /**
         * Sets no message; setMessage or setView supplies content before show.
         */
        public Builder() {
            naiveToast = new NaiveToast(AppUtils.getApplicationContext());
        }

        /**
         * The duration is passed through as given, for example 3500 to match show(int).
         */
        public Builder(int resId, int duration) {
            naiveToast = NaiveToast.makeText(AppUtils.getApplicationContext(), resId, duration);
        }

        public Builder(String text, int duration) {
            naiveToast = NaiveToast.makeText(AppUtils.getApplicationContext(), text, duration);
        }

        /**
         * Under dispatch the returned Builder comes from $ipChange and is cast, so chaining still
         * works.
         */
        public Builder setView(View view) {
            if (AndroidInstantRuntime.support($ipChange, "1715105904")) {
                return (Builder) $ipChange.ipc$dispatch("1715105904", new Object[]{this, view});
            }

            naiveToast.setView(view);
            return this;
        }

        public Builder setMessage(int resId) {
            if (AndroidInstantRuntime.support($ipChange, "1663516027")) {
                return (Builder) $ipChange.ipc$dispatch("1663516027", new Object[]{this, resId});
            }

            naiveToast.setMessage(resId);
            return this;
        }

        public Builder setMessage(String text) {
            if (AndroidInstantRuntime.support($ipChange, "951241530")) {
                return (Builder) $ipChange.ipc$dispatch("951241530", new Object[]{this, text});
            }

            naiveToast.setMessage(text);
            return this;
        }

        public Builder setDuration(int duration) {
            if (AndroidInstantRuntime.support($ipChange, "816893072")) {
                return (Builder) $ipChange.ipc$dispatch("816893072", new Object[]{this, duration});
            }

            naiveToast.setDuration(duration);
            return this;
        }

        public Builder setMargin(float horizontalMargin, float verticalMargin) {
            if (AndroidInstantRuntime.support($ipChange, "79980201")) {
                return (Builder) $ipChange.ipc$dispatch("79980201", new Object[]{this, horizontalMargin, verticalMargin});
            }

            naiveToast.setMargin(horizontalMargin, verticalMargin);
            return this;
        }

        public Builder setGravity(int gravity, int xOffset, int yOffset) {
            if (AndroidInstantRuntime.support($ipChange, "-979935308")) {
                return (Builder) $ipChange.ipc$dispatch("-979935308", new Object[]{this, gravity, xOffset, yOffset});
            }

            naiveToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }

        public void show() {
            if (AndroidInstantRuntime.support($ipChange, "207136165")) {
                $ipChange.ipc$dispatch("207136165", new Object[]{this});
                return;
            }

            naiveToast.show();
        }

        /**
         * Separate from the outer class's field of the same name, so it needs its own check per
         * method.
         */
        private static transient IpChange $ipChange;

    }

    private static transient IpChange $ipChange;


}
