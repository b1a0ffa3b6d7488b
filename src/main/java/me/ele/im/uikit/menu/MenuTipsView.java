/*
 * Shows a short text tip in a PopupWindow below an anchor view, centred horizontally on it. The
 * constructor builds the window and measures the text's width once, and show uses that width to
 * compute the x offset. hide and isShowing delegate to the window. Exceptions from showing or
 * dismissing are dropped, so a failed call has no visible effect.
 */
package me.ele.im.uikit.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.internal.Utils;

public class MenuTipsView {
    /**
     * When this handler is set and reports support for a method's key, AndroidInstantRuntime
     * forwards the call to it and the method's own body is skipped. Every method here starts with
     * that check.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final PopupWindow popupWindow;
    private final int textWidth;
    private final int yOffset;

    MenuTipsView(Context context, String msg) {
        this.popupWindow = new PopupWindow(context);
        // Style 0 turns off the show and dismiss animation.
        this.popupWindow.setAnimationStyle(0);
        this.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.im_bg_menu_tips));
        // The popup takes the size of its content.
        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.im_popup_menu_tips, null);
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        textView.setText(msg);
        this.popupWindow.setContentView(contentView);
        // With UNSPECIFIED the text is measured at its natural width before any layout has
        // happened.
        int spc = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spc, spc);
        // The width is cached here because show needs it before the popup has been laid out. It is
        // not updated afterwards.
        this.textWidth = textView.getMeasuredWidth();
        // A negative offset moves the popup 8dp up, so it overlaps the bottom edge of the anchor.
        this.yOffset = Utils.dp2px(context, -8.0f);
    }

    void show(View anchor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "542774182")) {
            ipChange.ipc$dispatch("542774182", new Object[]{this, anchor});
            return;
        }
        try {
            // The x offset centres the text on the anchor: an anchor 200px wide with text 120px
            // wide gives (200-120)/2 = 40. Text wider than the anchor gives a negative offset,
            // which shifts the popup left of the anchor's start. Any exception from showing is
            // ignored.
            this.popupWindow.showAsDropDown(anchor, (anchor.getWidth() - this.textWidth) / 2, this.yOffset);
        } catch (Exception e) {
        }
    }

    void hide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "159426887")) {
            ipChange.ipc$dispatch("159426887", new Object[]{this});
            return;
        }
        try {
            // Any exception from dismissing is ignored as well.
            this.popupWindow.dismiss();
        } catch (Exception e) {
        }
    }

    boolean isShowing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "863604874")) {
            return ((Boolean) ipChange.ipc$dispatch("863604874", new Object[]{this})).booleanValue();
        }
        return this.popupWindow.isShowing();
    }
}
