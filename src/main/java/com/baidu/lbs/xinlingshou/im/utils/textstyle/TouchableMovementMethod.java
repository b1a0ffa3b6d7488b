/*
 * Movement method that turns touches on a TouchableSpan into click and long-click calls. On down
 * it records the span under the finger, selects its range and schedules a long press after 500 ms.
 * Moving off that span drops the press, up fires onClick if the press is still held, and any other
 * action clears it. The pressed span lives on the single shared instance and touched is static, so
 * every TextView that uses getInstance shares this state; onTouchEvent returns true for every
 * event.
 */
package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 支持TouchableSpan点击和长按事件的MovementMethod
 */
public class TouchableMovementMethod extends LinkMovementMethod {

    private static TouchableMovementMethod sharedInstance;
    // 记录被按中了的TouchableSpan
    private TouchableSpan pressedSpan;
    // 处理长按延时任务的Handler；触摸事件都在主线程
    private final Handler longPressHandler = new Handler(Looper.getMainLooper());
    // 记录是否响应了TouchableMovementMethod (即用户最后是否按中spannable）
    public static boolean touched = false;

    /**
     * 获取Instance
     *
     * @return
     */
    public static MovementMethod getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TouchableMovementMethod();
        }
        return sharedInstance;
    }

    @Override
    public boolean onTouchEvent(final TextView textView, final Spannable spannable, MotionEvent event) {
        // 手指按下的动作
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Drops any long press still pending from an earlier gesture before the new gesture is
            // tracked.
            longPressHandler.removeCallbacksAndMessages(null);
            // 查找被点中的超链接，也即pressedSapn
            pressedSpan = findTouchedSpan(textView, spannable, event);
            // 如果找到可点击的超链接，更新touched（因为有的textView不关心超连接的点击，只关心长点击，所以要用touched）
            if (pressedSpan != null) {
                pressedSpan.setTouched(true);
                touched = true;
                // 处理长按事件
                longPressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * touched == true 表示手势一直没有up或者cancel
                         * pressedSpan == null 表示长按事件已被响应
                         */
                        if (touched && null != pressedSpan) {
                            // 长按时触发震动反馈
                            if (textView.isHapticFeedbackEnabled()) {
                                textView.setHapticFeedbackEnabled(true);
                            }
                            textView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                            pressedSpan.onLongClick(textView);
                            pressedSpan.setTouched(false);
                            // Clearing pressedSpan here makes the following up event skip onClick,
                            // so a long press is never also counted as a click.
                            pressedSpan = null;
                            Selection.removeSelection(spannable);
                        }
                    }
                }, 500);
                // Selects the span's text range so the press shows; the long press, move-off, up
                // and cancel paths all remove the selection again.
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
            }
            // 手指移动的动作
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // currentSpan is null when the finger is off every span, which also ends the press;
            // the pending long-press task stays queued, but its pressedSpan check stops it from
            // firing.
            TouchableSpan currentSpan = findTouchedSpan(textView, spannable, event);
            // 在按的过程中手指就发生了移动，则清除状态
            if (pressedSpan != null && currentSpan != pressedSpan) {
                pressedSpan.setTouched(false);
                pressedSpan = null;
                touched = false;
                Selection.removeSelection(spannable);
            }
            // 手指抬起的动作
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Removing the pending task first means a release within 500 ms counts only as a
            // click.
            longPressHandler.removeCallbacksAndMessages(null);
            // 如果pressedSpan不为null，说明手指刚按下时按中了超链接，此时手指抬起，那么就给按中的超链接设置成点击效果(出现点击的背景效果）
            if (null != pressedSpan) {
                pressedSpan.onClick(textView);
                pressedSpan.setTouched(false);
                pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            // 其它状态(ACTION_CANCEL)，清除点击超链接的痕迹，当手指移动出边界后，则取消选中的效果
            if (null != pressedSpan) {
                pressedSpan.setTouched(false);
                touched = false;
                // 执行基类处理以通知textview取消点击
                super.onTouchEvent(textView, spannable, event);
            }
            pressedSpan = null;
            Selection.removeSelection(spannable);
        }
        return true;
    }

    // 查找被按中的TouchableSpan
    private TouchableSpan findTouchedSpan(TextView widget,
                                          Spannable buffer,
                                          MotionEvent event) {
        // Converts the touch from view coordinates to layout coordinates by taking off the total
        // padding and adding the scroll offset, then maps it to a line and a character offset.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        int end = layout.getLineEnd(line);
        // Offsets at the line end or one before it are rejected: for a line whose end offset is
        // 10, touches that map to 9 or 10 return null, so the last character of each line never
        // matches; when several spans cover the offset, the first one returned wins.
        if (off != end && off != end - 1) {
            TouchableSpan[] links = buffer.getSpans(off, off,
                    TouchableSpan.class);
            if (links.length > 0) {
                return links[0];
            }
        }
        return null;
    }

}
