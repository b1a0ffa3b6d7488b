/*
 * LinkMovementMethod that sends taps in a TextView to the ClickableSpan or ClickableImageSpan at
 * the touched character: on down, the span's range is selected, and on up, its onClick runs.
 * getInstance hands out one shared instance and overwrites its spanClickEnabled flag on each call,
 * so the last caller's setting applies to every TextView using it. Other events reach the
 * superclass.
 */
package me.ele.napos.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableMovementMethod extends LinkMovementMethod {
    private boolean spanClickEnabled;

    private static ClickableMovementMethod instance;

    /**
     * Lazily creates the single instance.
     */
    public static ClickableMovementMethod getInstance(boolean spanClickEnabled) {

        if (instance == null)
            instance = new ClickableMovementMethod();

        instance.spanClickEnabled = spanClickEnabled;
        return instance;

    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates, e.g. a touch at x 120 with left
            // padding 20 and scroll 0 lands at layout x 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // off is the character nearest x on that line; getSpans(off, off) returns the spans
            // covering it.
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] linkImageSpan = buffer.getSpans(off, off, ClickableImageSpan.class);

            // link spans are only handled when spanClickEnabled is set
            if (link == null || link.length == 0 || !spanClickEnabled) {
                if (linkImageSpan != null && linkImageSpan.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        linkImageSpan[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer,

                                buffer.getSpanStart(linkImageSpan[0]),
                                buffer.getSpanEnd(linkImageSpan[0]));
                    }
                    return true;
                } else {
                    // Clears any selection left from an earlier touch, then the event reaches the
                    // superclass.
                    Selection.removeSelection(buffer);
                }
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            }
        }

        // Move and cancel events, and downs or ups that hit no handled span, are left to
        // LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }
}
