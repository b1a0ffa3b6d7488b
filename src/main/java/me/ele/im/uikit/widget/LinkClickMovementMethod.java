/*
 * Reports taps on URL spans in a TextView to a listener and falls back to LinkMovementMethod's own
 * handling otherwise. Only a finger lift is inspected, and only while a listener is set. The touch
 * point is mapped to a character offset, and the first URLSpan at that offset is passed to the
 * listener and the event is consumed.
 */
package me.ele.im.uikit.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LinkClickMovementMethod extends LinkMovementMethod {
    private static transient IpChange $ipChange;
    /**
     * Optional; while it is null, every event goes straight to the superclass.
     */
    private OnLinkClickListener mListener;

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-177456500")) {
            ipChange.ipc$dispatch("-177456500", new Object[]{this, listener});
        } else {
            mListener = listener;
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "266399914")) {
            return ((Boolean) ipChange.ipc$dispatch("266399914", new Object[]{this, widget, buffer, event})).booleanValue();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                if (mListener != null) {
                    if (widget != null && buffer != null) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Touch coordinates are relative to the view, so padding is removed and
                        // scroll is added to get layout coordinates. A tap 10px from the left,
                        // with 16px of padding and 40px scrolled, lands at x = 34.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        if (layout != null) {
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);
                            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                            // Only the first span at the offset is reported. Removing the
                            // selection keeps the tapped link from staying highlighted.
                            if (link != null && link.length != 0 && link[0] != null) {
                                mListener.onClickLink(link[0]);
                                Selection.removeSelection(buffer);
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // Any failure while locating the span is printed, and the event then goes to the
                // superclass as if no link had been hit.
                t.printStackTrace();
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Package-private, so only types in this package can implement it.
     */
    interface OnLinkClickListener {
        void onClickLink(URLSpan url);
    }
}
