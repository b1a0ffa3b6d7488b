/*
 * Builds a message dialog with a message text, a cancel button and a confirm button, inflated once
 * at construction and attached to the window only when shown. Chained setters return the same
 * instance, so callers can set the message, button texts and callbacks before calling show(). The
 * confirm and cancel callbacks dismiss the dialog before running the caller's listener, while the
 * scan variants leave it open. A touch helper tests whether a press lands outside the window plus
 * the system touch slop.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class TacoNormalDialog extends Dialog {

    TextView tv_message;
    TextView tv_cancel;
    TextView tv_sure;
    /**
     * Read by init() to show or hide the cancel button, so the two-argument constructor must
     * assign it before init() runs.
     */
    private boolean hasCancelBtn = true;
    private Context context;
    /**
     * Inflated in init() with no parent and attached in show(); the TextViews are looked up from
     * it, so the setters work before the dialog is shown.
     */
    private View dialogView;

    public TacoNormalDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TacoNormalDialog(Context context, boolean hasCancelBtn) {
        super(context);
        this.context = context;
        this.hasCancelBtn = hasCancelBtn;
        init();
    }

    private void init() {
        // The no-title feature must be requested before any content view is set, which is why the
        // content is attached later in show().
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_taco_normal, null);
        tv_message = (TextView) dialogView.findViewById(R.id.tv_message);
        tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        tv_cancel.setVisibility(hasCancelBtn ? View.VISIBLE : View.GONE);
        // The default cancel action only dismisses; setCancelListener replaces this listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public TacoNormalDialog setSureVisibility(int visibility) {
        tv_sure.setVisibility(visibility);
        return this;
    }

    public TacoNormalDialog setSureListener(String text,
                                            final android.view.View.OnClickListener listener) {
        // Binding the listener first makes the button visible, then it is hidden again when the
        // text is null or empty; with text, only the label changes.
        setSureListener(listener);
        if(!TextUtils.isEmpty(text)) {
          tv_sure.setText(text);
        } else {
            tv_sure.setVisibility(View.GONE);
        }
        return this;
    }

    public TacoNormalDialog setSureListener(final android.view.View.OnClickListener listener) {
        // Forces the confirm button visible even after setSureVisibility(View.GONE).
        tv_sure.setVisibility(View.VISIBLE);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener; with a null listener the button just
                // closes the dialog.
                TacoNormalDialog.this.dismiss();
                if(listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * 扫码入口：设置确认按钮文字及点击回调（点击后不关闭弹窗）
     * @param text
     * @param listener
     * @return
     */
    public TacoNormalDialog setScanListener(String text,final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            tv_sure.setText(text);
        }
        setScanListener(listener);
        return this;
    }

    /**
     * 扫码入口：设置确认按钮点击回调（点击后不关闭弹窗）
     * @param listener
     * @return
     */
    public TacoNormalDialog setScanListener(final View.OnClickListener listener) {
        // Unlike setSureListener, this neither dismisses nor changes the button's visibility, so
        // the dialog stays open and a hidden button stays hidden.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }


    public TacoNormalDialog setCancelListener(String text,final android.view.View.OnClickListener listener) {
        // The text is set as given, with no empty check, unlike setSureListener.
        tv_cancel.setText(text);
        setCancelListener(listener);
        return this;
    }

    public TacoNormalDialog setCancelListener(final android.view.View.OnClickListener listener) {
        // Shows the cancel button even when the dialog was built with hasCancelBtn false.
        tv_cancel.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TacoNormalDialog.this.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * 显示后设置内容视图，清除不可获取焦点标志，并设置软键盘模式
     */
    @Override
    public void show() {
        super.show();
        getWindow().setContentView(dialogView);
        // Clearing these flags lets the dialog's views take focus and use the input method; the
        // soft keyboard starts hidden and the window resizes when it opens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing()) {
            shouldCloseOnTouch(getContext(), event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断按下事件是否发生在弹窗外部
     * @param context
     * @param event
     * @return
     */
    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        // True only for a press (ACTION_DOWN) outside the bounds while the window has a decor
        // view; moves and releases give false.
        return event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(context, event) && this.getWindow().peekDecorView() != null;
    }

    /**
     * 判断触摸点是否超出弹窗范围（含触摸容差）
     * @param context
     * @param event
     * @return
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // Event coordinates are relative to the dialog window, so its own area spans 0 to width
        // and 0 to height.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = this.getWindow().getDecorView();
        // The slop widens the inside area on every side: with slop 16 and a decor width of 600, x
        // from -16 to 616 counts as inside and x = 617 as outside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置弹窗信息
     *
     * @param message 弹窗具体信息
     * @return TacoNormalDialog
     */
    public TacoNormalDialog setMessage(String message) {
        tv_message.setText(message);
        return this;
    }

    /**
     * 后台点击其它区域dialog是否隐藏
     *
     * @param cancel 是否隐藏
     * @return dialog
     */
    public TacoNormalDialog setCancel(boolean cancel) {
        // Per Dialog, false also stops the back key from cancelling the dialog.
        super.setCancelable(cancel);
        return this;
    }

    /**
     * 点击其它区域dialog是否隐藏
     *
     * @param touch 是否隐藏
     * @return dialog
     */
    public TacoNormalDialog setCancelOnTouchOutside(boolean touch) {
        // Per Dialog, passing true here also makes the dialog cancelable.
        super.setCanceledOnTouchOutside(touch);
        return this;
    }
}
