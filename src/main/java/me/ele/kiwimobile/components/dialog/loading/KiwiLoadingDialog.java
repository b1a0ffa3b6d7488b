/*
 * Wraps an AppCompatDialog that shows a rotating icon and a line of text as a loading indicator,
 * and times how long each display lasts. The constructor inflates the layout, starts the rotation
 * and builds an undimmed dialog with default text. showLoading records a start time and restarts
 * the rotation. hideLoading stops the rotation, posts a KiwiLoadingTimeEvent with the elapsed
 * milliseconds on the default EventBus and dismisses the dialog. Most methods catch exceptions and
 * print them, so a failure leaves the dialog hidden instead of throwing.
 */
package me.ele.kiwimobile.components.dialog.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.baidu.lbs.xinlingshou.R;

import org.greenrobot.eventbus.EventBus;

public class KiwiLoadingDialog {

    private AppCompatDialog loadingDialog;
    private boolean canceledOnTouchOutside = false;
    private Animation rotateAnim;
    private ImageView loadingIcon;
    private TextView loadingText;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Zero means no timed display is pending, and hideLoading posts an event only when this is
     * nonzero.
     */
    private long loadStartTime = 0;
    private long loadDuration = 0;

    public KiwiLoadingDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.kiwi_dialog_loading, null, false);
        loadStartTime = 0;
        loadDuration = 0;

        loadingIcon = view.findViewById(R.id.kiwi_loading_icon);
        loadingText = view.findViewById(R.id.kiwi_loading_text);

        // If this block throws, loadingDialog may remain null, and the later show, hide and cancel
        // calls then do nothing.
        try {
            rotateAnim = AnimationUtils.loadAnimation(context, R.anim.toast_loading_rotate_anim);
            loadingIcon.startAnimation(rotateAnim);

            loadingDialog =
                new AppCompatDialog(context, R.style.loading_dialog);
            loadingDialog.setContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The field is still false here, and later changes go through
            // setCanceledOnTouchOutside.
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            setLoadingText("加载中...");
            Window window = loadingDialog.getWindow();
            if (window != null) {
                // A dim amount of zero keeps the content behind the dialog at full brightness.
                window.setDimAmount(0);
            }
            // The wrapper reads dismissListener at dismiss time, so a listener set or replaced
            // after construction still gets called.
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        try {
            loadStartTime = System.currentTimeMillis();

            if (loadingDialog != null) {
                if (loadingIcon != null && rotateAnim != null) {
                    // The rotation is restarted because hideLoading and clearAnimation cancel it.
                    loadingIcon.startAnimation(rotateAnim);
                }
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(CharSequence value) {
        try {
            loadStartTime = System.currentTimeMillis();

            if (loadingDialog != null) {
                setLoadingText(value);
                if (loadingIcon != null && rotateAnim != null) {
                    loadingIcon.startAnimation(rotateAnim);
                }
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the rotation but leaves the dialog showing, and the next showLoading starts it again.
     */
    public void clearAnimation() {
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        if(loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
    }

    /**
     * Any exception here is reported as not showing.
     */
    public boolean isShowLoading() {
        try {
            if (loadingDialog != null) {
                return loadingDialog.isShowing();
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        try {
            canceledOnTouchOutside = cancel;
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelable(boolean flag) {
        try {
            if (loadingDialog != null) {
                loadingDialog.setCancelable(flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // On a dialog that is not showing this does nothing and posts no event.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (rotateAnim != null) {
                    rotateAnim.cancel();
                }
                if (loadingIcon != null) {
                    loadingIcon.clearAnimation();
                }

                if (loadStartTime != 0) {
                    // For example, showing at 1000 ms and hiding at 1750 ms gives 750. Resetting
                    // the start time stops a second hide from posting again.
                    loadDuration = System.currentTimeMillis() - loadStartTime;
                    loadStartTime = 0;
                    KiwiLoadingTimeEvent event = new KiwiLoadingTimeEvent(loadDuration);
                    // The event is posted before the dialog is dismissed.
                    EventBus.getDefault().post(event);
                }
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both for the default text set in the constructor and for the text passed to
     * showLoading.
     */
    private void setLoadingText(CharSequence txt) {
        try {
            if (loadingText != null) {
                loadingText.setText(txt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
