/*
 * Builds and shows a modal update dialog from the inflated custom_update_dialog layout. A Builder
 * collects the message, button text and listeners, and create() wires the close button,
 * cancellation and the image button so that each one dismisses the dialog before it calls the
 * matching listener. show() then sizes the window from fixed 560 by 840 values scaled by px2dip,
 * and turns off dimming and the window background. Every method first asks
 * AndroidInstantRuntime.support with its own key; when that returns true, the call goes to
 * $ipChange.ipc$dispatch and the body is skipped.
 */
package com.taobao.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * The constructor is private, so instances come only from Builder.create().
 */
public class CustomDialog extends android.app.Dialog {
    private static transient IpChange $ipChange;

    /**
     * Copied from the Builder in create() only when the Builder's listener is non-null; the click
     * handlers call the Builder's field, not this one.
     */
    private DialogInterface.OnClickListener mNegativeButtonClickListener;

    private DialogInterface.OnClickListener mPositiveButtonClickListener;

    /**
     * Window attributes are changed only after super.show(), so they apply to the window that is
     * being displayed.
     */
    @Override
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-332636902")) {
            $ipChange.ipc$dispatch("-332636902", new Object[]{this});
            return;
        }
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A dim amount of zero leaves the content behind the dialog undimmed.
        params.dimAmount = 0f;
        // Both sizes scale by half the screen density: at density 3.0 the width is 560 * 1.5 = 840
        // px and the height is 840 * 1.5 = 1260 px.
        params.width = px2dip(getContext(), 560);
        params.height = px2dip(getContext(), 840);
        getWindow().setAttributes(params);
        // A transparent window background lets only the inflated layout's own drawing show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Multiplies by density and adds 0.5 before the int cast, so the result is rounded: 10 at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float pxValue) {
        if (AndroidInstantRuntime.support($ipChange, "-1177650189")) {
            return (Integer) $ipChange.ipc$dispatch("-1177650189", new Object[]{context, pxValue});
        }
        return (int) (pxValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Multiplies by half the density and truncates with no rounding: 5 at density 1.5 gives 3.75,
     * which becomes 3.
     */
    public static int px2dip(Context context, float pxValue) {
        if (AndroidInstantRuntime.support($ipChange, "-1472327327")) {
            return (Integer) $ipChange.ipc$dispatch("-1472327327", new Object[]{context, pxValue});
        }
        return (int) (pxValue * ((context.getResources().getDisplayMetrics().density / 2)));
    }

    private CustomDialog(Context context) {
        super(context);
    }


    /**
     * Setters return this so calls can be chained; create() reads the fields collected so far.
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        private Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private View contentView;

        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            if (AndroidInstantRuntime.support($ipChange, "912331378")) {
                return (Builder) $ipChange.ipc$dispatch("912331378", new Object[]{this, message});
            }
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            if (AndroidInstantRuntime.support($ipChange, "-1280000171")) {
                return (Builder) $ipChange.ipc$dispatch("-1280000171", new Object[]{this, message});
            }
            // The resource is looked up through the Builder's context when this is called, so
            // later resource changes don't apply.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            if (AndroidInstantRuntime.support($ipChange, "396813350")) {
                return (Builder) $ipChange.ipc$dispatch("396813350", new Object[]{this, title});
            }
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            if (AndroidInstantRuntime.support($ipChange, "-208336447")) {
                return (Builder) $ipChange.ipc$dispatch("-208336447", new Object[]{this, title});
            }
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            if (AndroidInstantRuntime.support($ipChange, "-363647653")) {
                return (Builder) $ipChange.ipc$dispatch("-363647653", new Object[]{this, v});
            }
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button text resource and its listener
         *
         * @param positiveButtonText string resource id of the button text
         * @param listener           called when the positive button is clicked
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "-801647340")) {
                return (Builder) $ipChange.ipc$dispatch("-801647340", new Object[]{this, positiveButtonText, listener});
            }
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "-803501741")) {
                return (Builder) $ipChange.ipc$dispatch("-803501741", new Object[]{this, positiveButtonText, listener});
            }
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button listener, also called when the dialog is cancelled or closed
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "1076067673")) {
                return (Builder) $ipChange.ipc$dispatch("1076067673", new Object[]{this, listener});
            }
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The negative listener is read from the Builder when a click happens, so setting it after
         * create() still takes effect. Whether the image button gets a handler at all is decided
         * here, from the positive listener present at this moment.
         */
        public CustomDialog create() {
            if (AndroidInstantRuntime.support($ipChange, "-761513336")) {
                return (CustomDialog) $ipChange.ipc$dispatch("-761513336", new Object[]{this});
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context);
            // The layout is inflated with no parent and then attached directly to the dialog.
            View layout = inflater.inflate(R.layout.custom_update_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // card_view is the container in which image_button is looked up further down.
            View contentView = layout.findViewById(R.id.card_view);

            if (negativeButtonClickListener != null)
                dialog.mNegativeButtonClickListener = negativeButtonClickListener;

            if (positiveButtonClickListener != null)
                dialog.mPositiveButtonClickListener = positiveButtonClickListener;

            // With both flags true, a back press or a touch outside the dialog cancels it and so
            // reaches the cancel listener below.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Cancellation is routed to the negative listener, so closing the dialog any way other
            // than the image button is reported the same way.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (AndroidInstantRuntime.support($ipChange, "-705914836")) {
                        $ipChange.ipc$dispatch("-705914836", new Object[]{this, dialog});
                        return;
                    }
                    dialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        // -2 is DialogInterface.BUTTON_NEGATIVE, the same value the close button
                        // passes.
                        negativeButtonClickListener.onClick(dialog, -2);
                    }
                }
            });

            // The close button takes the same path as cancellation: it dismisses the dialog, then
            // calls the negative listener with -2.
            View close_btn = layout.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "1335920547")) {
                        $ipChange.ipc$dispatch("1335920547", new Object[]{this, v});
                        return;
                    }
                    dialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, -2);
                    }
                }
            });

            // set the confirm button
            if (positiveButtonClickListener != null) {
                // With no positive listener, image_button gets no click handler, and tapping it
                // does nothing.
                View imageButton = contentView.findViewById(R.id.image_button);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "-674183294")) {
                            $ipChange.ipc$dispatch("-674183294", new Object[]{this, v});
                            return;
                        }
                        // The dialog is dismissed before the listener runs, so the listener sees a
                        // dialog that is already closing and gets BUTTON_POSITIVE (-1) as the
                        // button.
                        dialog.dismiss();
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }


            // set the content message
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.text_content)).setText(message);
            }

            // set the content view
            dialog.setContentView(layout);
            // The dialog is returned without being shown; the caller must call show() for the
            // sizing above to apply.
            return dialog;
        }
    }
}
