/*
 * A TextView that shows a loading label followed by an ellipsis growing from zero to three dots
 * and starting over. setText keeps the base label and sets the minimum width to the label plus the
 * full ellipsis, so the view does not change width as dots are added. An UpdateHandler re-posts
 * itself every handlerTime milliseconds and calls setText with the label plus the current dots
 * while isProgress is true. setIsProgress(true) and attaching to a window restart the loop at
 * frame 0; detaching or turning progress off removes pending messages.
 */
package me.ele.im.uikit.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;

/**
 * 1.解决设置加载文本时文本框不断变化的问题。
 * 2.实现加载文本动画。
 */

public class ProgressText extends TextView {
    private static transient IpChange $ipChange;
    private String ellipsis = "...";
    /**
     * Base label without dots. setText replaces it only when new text no longer contains it, so
     * the handler's own label-plus-dots calls keep it.
     */
    private String progressString = "";
    /**
     * Delay in milliseconds between animation frames.
     */
    private int handlerTime = 500;
    /**
     * Starts true, so attaching to a window begins the animation unless setIsProgress(false) ran
     * first.
     */
    private boolean isProgress = true;
    /**
     * Colour strings passed to Color.parseColor: this one while loading, noProgressColor after
     * loading stops.
     */
    private String progressColor = "#50607A";
    private String noProgressColor = "#ff5339";
    private UpdateHandler handler;

    public ProgressText(Context context) {
        super(context);
    }

    public ProgressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
      if (AndroidInstantRuntime.support($ipChange,"-2115264812")){
        $ipChange.ipc$dispatch("-2115264812",new Object[]{this,text,type});
        return;
      }
        String newText = text == null ? "" : text.toString();
        // Example: setting Loading stores it and sets the minimum width of Loading...; the later
        // Loading.. contains Loading, so neither is recomputed, while Done replaces both. An empty
        // label leaves progressString empty, so the next call recomputes again.
        if (TextUtils.isEmpty(progressString) || !newText.contains(progressString)) {
            progressString = newText;
            int mWidth = (int) (getPaint().measureText(progressString + ellipsis));
            setMinWidth(mWidth);
        }
        super.setText(text, type);
    }

    public void setIsProgress(boolean isProgress) {
      
      if (AndroidInstantRuntime.support($ipChange,"1026027740")){
        $ipChange.ipc$dispatch("1026027740",new Object[]{this,isProgress});
        return;
      }
        this.isProgress = isProgress;
        // Switching into progress mode creates the handler if needed, applies the progress colour and
        // starts the tick loop at frame 0.
        if (isProgress) {
            if (handler == null) {
                handler = new UpdateHandler(getContext());
            }
            setTextColor(Color.parseColor(progressColor));
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            setTextColor(Color.parseColor(noProgressColor));
        }
    }

    @Override
    protected void onAttachedToWindow() {
      
      if (AndroidInstantRuntime.support($ipChange,"536168075")){
          $ipChange.ipc$dispatch("536168075",new Object[]{this});
          return;
        }
        // Restarts at frame 0 on every attach and clears stale messages first, so only one loop
        // runs.
        if (isProgress) {
            if (handler == null) {
                handler = new UpdateHandler(getContext());
            }
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
      
      if (AndroidInstantRuntime.support($ipChange,"-1048107282")){
          $ipChange.ipc$dispatch("-1048107282",new Object[]{this});
          return;
        }
        // Removing messages ends the loop but leaves isProgress as it is, so a later attach
        // resumes the animation.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }


    public class UpdateHandler extends Handler {
        private static transient IpChange $ipChange;
        /**
         * Holds the context weakly; handleMessage updates the outer view's fields directly rather
         * than through this reference.
         */
        WeakReference<Context> reference;

        public UpdateHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
          
          if (AndroidInstantRuntime.support($ipChange,"-124225086")){
            $ipChange.ipc$dispatch("-124225086",new Object[]{this,msg});
            return;
          }
            super.handleMessage(msg);
            // Frames already queued when progress was switched off stop here without re-posting.
            if (!isProgress) {
                return;
            }
            // msg.what is the frame counter, and negative values count as frame 0. Example with
            // the three-character ellipsis: n=5 gives 5 % 4 = 1, so one dot is shown, and n=6 is
            // posted after handlerTime.
            int n = msg.what;
            if (n < 0)
                n = 0;
            int index = n % (ellipsis.length() + 1);// 0-3
            String point = ellipsis.substring(0, index);// "",".","..","..."
            setText(progressString + point);
            sendEmptyMessageDelayed(n + 1, handlerTime);
        }
    }
}
