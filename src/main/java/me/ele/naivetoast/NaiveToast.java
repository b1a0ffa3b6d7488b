/*
 * Builds small message views and shows them either as a platform Toast or by handing a
 * ToastNotification to a shared MsgHandler. The static makeText factories inflate the layout,
 * store the message and duration in the notification, and return an instance that show, tryShow or
 * showInWindow later display. showIconToast variants skip that step and queue the notification
 * directly. init stores a process-wide callback that ToastNotification reports window failures to.
 * Every instance shares one lazily created MsgHandler, and cancel removes this instance's
 * notification from it.
 */
package me.ele.naivetoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;

import me.ele.naivetoast.fix.ToastForAndroidNFixUtil;

public class NaiveToast {
    /**
     * Durations are in milliseconds and are compared by value: only a duration equal to
     * LENGTH_LONG becomes Toast.LENGTH_LONG on the platform path; 1500, 3000 or any other value
     * becomes Toast.LENGTH_SHORT.
     */
    public static final int LENGTH_SHORT = 1500;
    public static final int LENGTH_LONG = 2500;
    public Context context;
    private ToastNotification notification;
    private View contentView;
    private static final String TAG = "NaiveToast";
    private static ToastCallback sToastCallback;
    /**
     * Chooses between a text-only platform Toast and one wrapping contentView; makeText and
     * setView both reset it to false.
     */
    private boolean useSystemToast = false;
    private static MsgHandler sMsgHandler;

    /**
     * Created on first use and kept in a static field, so every NaiveToast queues into and cancels
     * from the same handler.
     */
    MsgHandler getMsgHandler() {
        if (sMsgHandler == null) {
            sMsgHandler = new MsgHandler();
        }
        return sMsgHandler;
    }

    public static void hello(){
        Log.d("log", "log");
    }

    public NaiveToast(Context context) {
        // Keeps the application context so the instance does not hold the caller's Activity; the
        // bottom-centred position set here is replaced by makeText, which centres with zero
        // offsets.
        this.context = context.getApplicationContext();
        notification = new ToastNotification();
        notification.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        notification.setY(context.getResources().getDimensionPixelSize(R.dimen.toast_y_offset));
    }

    /**
     * Leaves context and contentView null; show on such an instance returns without doing anything
     * because contentView is null.
     */
    public NaiveToast() {
        notification = new ToastNotification();
    }

    public static NaiveToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    /**
     * Uses the top activity tracked by NaiveAppRuntimeCallback; with no activity it returns an
     * empty instance whose show is a no-op.
     */
    public static NaiveToast makeText(String message, int duration) {
        Activity activity = NaiveAppRuntimeCallback.getInstance().getCurrentTopActivity();
        if (activity != null) {
            return makeText(activity, message, duration);
        }
        return new NaiveToast();
    }

    /**
     * lightStyle centres the text inside its view; bottomMessage caps it at two lines, ending
     * longer text with an ellipsis.
     */
    public static NaiveToast makeText(Context context, String message, int duration, boolean lightStyle, boolean bottomMessage) {
        if (context == null) {
            return new NaiveToast();
        }

        NaiveToast toast = new NaiveToast(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView textView = (TextView) inflate.inflate(R.layout.toast_layout, null, false);
        if (lightStyle) {
            textView.setGravity(Gravity.CENTER);
        }
        if (bottomMessage) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(2);
        }
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView)textView.findViewById(R.id.message)).setText(message);
        toast.setMessage(message);
        toast.contentView = textView;
        toast.notification.setDuration(duration);
        toast.useSystemToast = false;
        // Overrides the bottom gravity and y offset set by the constructor, so makeText toasts
        // appear in the centre.
        toast.setGravity(Gravity.CENTER,0,0);
        return toast;
    }

    public static NaiveToast makeText(Context context, String message, int duration) {
        return makeText(context, message, duration, false, true);
    }

    public static void showIconToast(Context context, String message) {
        try {
            int duration = NaiveToast.LENGTH_SHORT;
            // A message containing a line break gets the long duration, e.g. "Saved\nSynced" stays
            // 2500 ms instead of 1500.
            if (message != null && message.contains("\n")) {
                duration = NaiveToast.LENGTH_LONG;
            }
            NaiveToast toast = NaiveToast.makeText(context, message, duration, true, true);
            View view = toast.getView();
            // makeText returns an instance without a view when context is null, so this stops
            // before queuing anything.
            if (view == null) {
                return;
            }
            TextView messageView = ((TextView) view.findViewById(R.id.message));
            if (messageView != null) {
                // Limits the text to 80% of screen width, rounded: on a 1080-pixel screen, 1080 ×
                // 0.8 + 0.5 = 864.5, giving 864.
                int maxWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels * .80) + .5);
                messageView.setMaxWidth(maxWidth);
            }

            // Queues directly instead of calling show, so the notification-enabled check and the
            // platform Toast path are skipped and no outer window is set.
            toast.notification.setNextView(view);
            toast.getMsgHandler().add(toast.notification);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void showIconToast(Context context, String message, String icon) {
        if (context == null) {
            return;
        }
        try {
            NaiveToast toast = new NaiveToast(context);
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout = (LinearLayout) inflate.inflate(R.layout.icon_toast_layout, null, false);
            toast.contentView = linearLayout;
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setMessage(message);
            toast.notification.setNextView(linearLayout);
            int duration = NaiveToast.LENGTH_SHORT;
            if (message != null && message.contains("\n")) {
                duration = NaiveToast.LENGTH_LONG;
            }
            toast.notification.setDuration(duration);
            TextView iconTxt = ((TextView) linearLayout.findViewById(R.id.icon));

            if(iconTxt != null) {
                iconTxt.setText(icon);
                // The icon text is drawn with the bundled font, so the icon string must match
                // glyphs in that font.
                Typeface tf = Typeface.createFromAsset(
                        context.getResources().getAssets(),
                        "fonts/alsc_font.ttf"
                );
                iconTxt.setTypeface(tf);
            }

            // Runs once before the first draw, when the measured size is known, and makes the
            // layout square using the larger side: 120×80 becomes 120×120.
            linearLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int viewWidth = linearLayout.getWidth();
                    int viewHeight = linearLayout.getHeight();
                    ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                    //设置为正方形
                    params.width = Math.max(viewWidth, viewHeight);
                    params.height = Math.max(viewWidth, viewHeight);
                    linearLayout.setLayoutParams(params);
                    linearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels this draw so the next pass uses the enlarged size;
                    // removing the listener first stops it from running again.
                    return false;
                }
            });
            toast.getMsgHandler().add(toast.notification);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Must run before the message-only makeText or any toast, since both rely on
     * NaiveAppRuntimeCallback to find the top activity.
     */
    public static void init(Application application, ToastCallback toastCallback) {
        NaiveAppRuntimeCallback.init(application);
        sToastCallback = toastCallback;
    }

    public static ToastCallback getToastCallback() {
        return sToastCallback;
    }

    public String getMessage() {
        return notification.getMessage();
    }

    /**
     * Keeps the notification's copy and the visible text in step; a view without a message
     * TextView is left unchanged.
     */
    public void setMessage(String message) {
        notification.setMessage(message);
        if (contentView != null) {
            TextView textView = (TextView) contentView.findViewById(R.id.message);
            if (textView != null) {
                textView.setText(message);
            }
        }
    }

    public void setMessage(int resId) {
        setMessage(context.getString(resId));
    }

    public int getDuration() {
        return notification.getDuration();
    }

    public void setDuration(int duration) {
        notification.setDuration(duration);
    }

    public View getView() {
        return contentView;
    }

    /**
     * A view set here gets a message only if it contains a TextView with the message id and
     * setMessage is called after.
     */
    public void setView(View view) {
        this.contentView = view;
        this.useSystemToast = false;
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        notification.setHorizontalMargin(horizontalMargin);
        notification.setVerticalMargin(verticalMargin);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        notification.setGravity(gravity);
        notification.setX(xOffset);
        notification.setY(yOffset);
    }

    public void tryShow() {
        displayToast(true);
    }

    public void show() {
        displayToast(false);
    }

    public void showInWindow(boolean tryShow, Window w) {
        displayToast(tryShow, true, w);
    }

    private void displayToast(boolean tryShow) {
        displayToast(tryShow, false, null);
    }

    private void displayToast(boolean tryShow, boolean isWindow, Window w) {
        // The platform Toast is used only without a target window and with a view, and then only
        // when tryShow is set or notifications are enabled; every other case goes through
        // MsgHandler.
        if (!isWindow && contentView != null && (tryShow || NotificationUtils.isNotificationEnabled(context))) {
            int duration = notification.getDuration() == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            if (useSystemToast) {
                Toast toast = Toast.makeText(context, getMessage(), duration);
                ToastForAndroidNFixUtil.setContextCompat(toast.getView());
                toast.show();
            } else {
                Toast toast = new Toast(context);
                toast.setView(contentView);
                toast.setDuration(duration);
                toast.setGravity(notification.getGravity(), notification.getX(), notification.getY());
                ToastForAndroidNFixUtil.setContextCompat(contentView);
                toast.show();
            }
        } else {
            // A null view means there is nothing to attach, so the notification is never queued.
            if (contentView == null) {
                return;
            }

            notification.setNextView(contentView);

            // Passing null here makes ToastNotification use WindowManager, with the activity
            // content as the fallback.
            notification.setOuterWindow(w);
            getMsgHandler().add(notification);
        }
    }

    /**
     * Works only for toasts shown through MsgHandler; a platform Toast already shown is not
     * affected.
     */
    public void cancel() {
        getMsgHandler().remove(notification);
    }
}
