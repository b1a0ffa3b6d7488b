/*
 * Applies one fixed orange chat-bubble fill and half-dp border to a view's background, through a
 * lazily created single instance whose colors and border width are read from the application
 * context when it is first requested.
 */
package me.ele.im.uikit.color;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.utils.Utils;
import me.ele.im.uikit.AppUtils;

public class MsgBubbleColor {

    private int borderWidth = Utils.dp2px(AppUtils.getContext(), 0.5f);

    private int bgColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_chatbubble_orange_bg);
    private int borderColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_chatbubble_orange_border);

    public static MsgBubbleColor getInstance() {
        return Holder.INSTANCE;
    }

    private MsgBubbleColor() {
    }

    /**
     * Recolors the view's existing GradientDrawable in place and sets it back; a view with no
     * background is left unchanged.
     */
    public void updateColor(View v) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if (drawable != null) {
            drawable.setColor(bgColor);
            drawable.setStroke(borderWidth, borderColor);
            v.setBackground(drawable);
        }
    }

    private static class Holder {
        private static final MsgBubbleColor INSTANCE = new MsgBubbleColor();
    }
}
