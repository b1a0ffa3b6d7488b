/*
 * Wraps a caller-supplied view in a material bottom sheet dialog that has an optional title, a
 * close icon, and optional cancel and confirm buttons. The constructor inflates a wrapper layout,
 * moves the caller's view into its content area and builds the dialog once. The setters then
 * change that same layout and dialog, before or after it is shown. show() opens the sheet with a
 * peek height equal to the screen height and installs DragDisableCallback, so a drag snaps the
 * sheet back to expanded.
 */
package me.ele.kiwimobile.components.actionsheet;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ActionCustomSheet implements View.OnClickListener {
    private BottomSheetDialog dialog;

    private Context context;
    private TextView titleView;
    private ImageView cancelIcon;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Holds the inflated wrapper layout, not the view passed to the constructor; setScaleOfSheet
     * resizes this wrapper.
     */
    private View contentView;

    public ActionCustomSheet(Context context, final View contentView, CharSequence title) {
        this.context = context;
        // The parameter contentView shadows this field. this.contentView here is the inflated
        // wrapper, and the bare contentView used further down is the caller's view.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.kiwi_action_custom_sheet, null, false);

        this.titleView = (TextView) this.contentView.findViewById(R.id.action_custom_title);
        this.cancelButton = (TextView) this.contentView.findViewById(R.id.action_custom_cancel_button);
        this.confirmButton =
                (TextView) this.contentView.findViewById(R.id.action_custom_confirm_button);
        this.cancelIcon = (ImageView) this.contentView.findViewById(R.id.action_custom_cancel);
        // The close icon dismisses the sheet through onClick.
        this.cancelIcon.setOnClickListener(this);
        LinearLayout contentLayout = (LinearLayout) this.contentView.findViewById(R.id.action_custom_content_layout);

        // A null or empty title hides both the title and the close icon; a non-empty title shows
        // both.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            hideCancelView();
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            showCancelView();
        }

        // Removes any children the inflated layout already holds, so the caller's view ends up as
        // the only child.
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        // The caller's view must not already have a parent, or Android's addView throws
        // IllegalStateException.
        contentLayout.addView(contentView);

        dialog = new BottomSheetDialog(this.context);
        dialog.setContentView(this.contentView);
        // The translucent status bar flag is set only on API 21 and above; any exception is
        // printed and ignored so the constructor still completes.
        try {
            // 适配沉浸式状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = dialog.getWindow();
                if (null != window) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ActionCustomSheet make(Context context, final View contentView, CharSequence title) {
        return new ActionCustomSheet(context, contentView, title);
    }

    @SuppressWarnings("deprecation")
    public void setHideable(boolean hideable) {
        try {
            // Finds the material sheet container through the dialog's delegate; if it is missing,
            // nothing changes.
            View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                BottomSheetBehavior.from(view).setHideable(hideable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideCancelView() {
        if (null != cancelIcon) {
            cancelIcon.setVisibility(View.GONE);
        }
    }

    public void showCancelView() {
        if (null != cancelIcon) {
            cancelIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setCancelButton(CharSequence buttonText, View.OnClickListener clickListener) {
        if (null == cancelButton) {
            return;
        }

        // Empty or null text hides the button. A null listener keeps whatever listener was set
        // earlier.
        if (!TextUtils.isEmpty(buttonText)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(buttonText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (null != clickListener) {
            cancelButton.setOnClickListener(clickListener);
        }

    }

    public void setCancelButtonTextColor(int textColor) {
        // Zero counts as unset, so a fully transparent black color cannot be applied.
        if (textColor != 0 && null != cancelButton) {
            cancelButton.setTextColor(textColor);
        }
    }

    public void setCancelButtonTextSize(float textSize) {
        // Sizes of zero or below are ignored. TextView.setTextSize reads the value in scaled
        // pixels.
        if (textSize > 0 && null != cancelButton) {
            cancelButton.setTextSize(textSize);
        }
    }

    public void setConfirmButton(CharSequence buttonText, View.OnClickListener clickListener) {
        if (null == confirmButton) {
            return;
        }

        if (!TextUtils.isEmpty(buttonText)) {
            // Showing a confirm button also hides the close icon, even when a title is shown.
            hideCancelView();
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(buttonText);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (null != clickListener) {
            confirmButton.setOnClickListener(clickListener);
        }

    }

    public void setConfirmButtonTextColor(int textColor) {
        if (textColor != 0 && null != confirmButton) {
            confirmButton.setTextColor(textColor);
        }
    }

    public void setConfirmButtonTextSize(float textSize) {
        if (textSize > 0 && null != confirmButton) {
            confirmButton.setTextSize(textSize);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (null != dialog) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean outsideCancelable) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(outsideCancelable);
        }
    }

    public void setTitleClickListener(View.OnClickListener listener){
        if(null != titleView){
            titleView.setOnClickListener(listener);
        }
    }

    public void showTitle(boolean enable) {
        if (null != titleView) {
            if (enable) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

        }
    }

    public void setScaleOfSheet(float scale) {
        // Only scales from 0 to 1 inclusive are applied. For example, a 1920-pixel display with
        // scale 0.5 gives a height of 960 pixels.
        if (scale > 1 || scale < 0) {
            return;
        }

        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager wm = window.getWindowManager();
            Display defaultDisplay = wm.getDefaultDisplay();

            // Resizes the wrapper layout, not the caller's view.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = (int) (defaultDisplay.getHeight() * scale);
            contentView.setLayoutParams(params);
        }
    }


    @Override
    public void onClick(View v) {
        // Used by the close icon; the cancel and confirm buttons only run the listeners passed to
        // their setters.
        dismiss();
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }

        return false;
    }

    public void dismiss() {
        try {
            if (null != dialog) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            dialog.show();
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The peek height is the full screen height in pixels, so the sheet opens fully
                // instead of partly.
                int peekHeight = context.getResources().getDisplayMetrics().heightPixels;
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(peekHeight);
                // This replaces any earlier callback on the behavior; DragDisableCallback turns
                // every drag back into the expanded state.
                bottomSheetBehavior.setBottomSheetCallback(
                        new DragDisableCallback(bottomSheetBehavior));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
