// Stand-in for the ToastCompat library (not served): a Toast whose show() survives a window that is already gone.
package me.drakeet.support.toast;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

public class ToastCompat extends Toast {
    private static final String TAG = "ToastCompat";

    public ToastCompat(Context context) {
        super(context);
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast base = Toast.makeText(context, text, duration);
        ToastCompat toast = new ToastCompat(context);
        if (base.getView() != null) {
            toast.setView(base.getView());
        } else {
            toast.setText(text);
        }
        toast.setDuration(duration);
        return toast;
    }

    public static ToastCompat makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    /** Shows the toast; a window token that has gone (the activity finished) is logged, not thrown. */
    @Override
    public void show() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            Log.w(TAG, "toast not shown: " + e.getMessage());
        }
    }
}
