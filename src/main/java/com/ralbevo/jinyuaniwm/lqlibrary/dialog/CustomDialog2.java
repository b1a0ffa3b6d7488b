package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with the builder's content (between an optional header view above and centre view
 * below) over a row of cancel and OK buttons. Cancel dismisses the
 * dialog and tells its listener; OK only tells its listener, which dismisses when it is done.
 */
public class CustomDialog2 {
    private final Dialog dialog;
    private final DialogBuilder builder;

    CustomDialog2(final DialogBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.headerView != null) {
            root.addView(detach(builder.headerView), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.content != null && builder.content.getView() != null) {
            root.addView(builder.content.detachedView(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.centerView != null) {
            root.addView(detach(builder.centerView), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.okText != null || builder.cancelText != null) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (builder.cancelText != null && !builder.singleButton) {
                buttons.addView(button(context, builder.cancelText, builder.cancelColorRes, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (builder.cancelListener != null) {
                            builder.cancelListener.onCancelClick(CustomDialog2.this, v);
                        }
                    }
                }));
            }
            if (builder.okText != null) {
                buttons.addView(button(context, builder.okText, builder.okColorRes, builder.okBold, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.okListener != null) {
                            builder.okListener.onOkClick(CustomDialog2.this, v);
                        } else {
                            dismiss();
                        }
                    }
                }));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.margin > 0) {
            LinearLayout frame = new LinearLayout(context);
            frame.setPadding(builder.margin, builder.margin, builder.margin, builder.margin);
            frame.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    builder.matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            root = frame;
        }
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss(CustomDialog2.this);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (builder.cancelListenerOnBack != null) {
                    builder.cancelListenerOnBack.onCancel(CustomDialog2.this);
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.gravity);
            if (builder.bottomAnim) {
                window.setWindowAnimations(com.example.recyclerviewlib.R.style.NiceDialogBottomAnim);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            params.width = builder.widthPercent >= 100 ? ViewGroup.LayoutParams.MATCH_PARENT
                    : screenWidth * builder.widthPercent / 100;
            params.height = builder.matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private static TextView button(Context context, String text, int colorRes, boolean bold, View.OnClickListener listener) {
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        view.setTextColor(colorRes != 0 ? context.getResources().getColor(colorRes) : Color.rgb(0x33, 0x33, 0x33));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setOnClickListener(listener);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder builder(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder newDialog(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder init(Context context) {
        return new DialogBuilder(context);
    }

    public Context getContext() {
        return builder.context;
    }

    public View getContentView() {
        return builder.content == null ? null : builder.content.getView();
    }

    public void show() {
        dialog.show();
        if (builder.bottomButtonListener != null) {
            builder.bottomButtonListener.onCustomerBottomButtonClick(this, builder.bottomButtonIds);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
