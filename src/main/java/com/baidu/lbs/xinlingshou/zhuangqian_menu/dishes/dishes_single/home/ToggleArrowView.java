/*
 * Shows an arrow and a label that flip between on (up arrow, onStr) and off (down arrow, offStr)
 * each time the view is clicked. Clicks arrive through an AvoidQuickClickListener, and when
 * clickable is false the view shows unClickableAlert instead of toggling. After a click-driven
 * toggle the listener, if set, receives the new state. Calling setOn or setOff directly changes
 * isOn and the look without notifying the listener. Long clicks are consumed and do nothing.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.waimai.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToggleArrowView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrow;
    private TextView tv;
    private String onStr;
    private String offStr;
    /**
     * Optional; while it is null, toggles happen without any notification.
     */
    ToggleArrowView.OnStateChageListener listener;
    boolean isOn = false;
    boolean clickable = true;
    String unClickableAlert;
    /**
     * Kept so that setUnClickableAlert(int) can resolve a string id.
     */
    private Context context;

    public ToggleArrowView(Context context) {
        super(context);
        init(context);
    }

    public ToggleArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 8633, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 8633, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.setGravity(Gravity.CENTER);
        View view = inflate(context, R.layout.manual_sort_bottom_view, this);
        arrow = (ImageView) view.findViewById(R.id.manual_sort_bottom_view_arrow);
        tv = (TextView) view.findViewById(R.id.manual_sort_bottom_view_text);
        // Clicks are handled in avoidQuickClick of AvoidQuickClickListener, not in a plain
        // onClick.
        this.setOnClickListener(new AvoidQuickClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void avoidQuickClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8632, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8632, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // When clickable is false nothing toggles and the text set through
                // setUnClickableAlert is shown instead.
                if (clickable) {
                    // The view flips first and notifies second, so the listener gets the state
                    // already shown: a click while off calls setOn and then onStateChange(true).
                    if (isOn) {
                        setOff();
                    } else {
                        setOn();
                    }
                    if (listener != null)
                        listener.onStateChange(isOn);
                } else
                    AlertMessage.show(unClickableAlert);
            }
        });
        // Consume long clicks so they do nothing
        this.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Starts off. onStr and offStr are still null here, so the label stays empty until setOn
        // or setOff runs again after setOnStr or setOffStr.
        setOff();
    }

    public void setOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8634, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8634, new Class[0], Void.TYPE);
            return;
        }
        isOn = true;
        arrow.setImageDrawable(getResources().getDrawable(com.baidu.lbs.waimai.R.drawable.production_up_nor));
        // The label takes onStr as it is at call time; changing onStr later leaves the text as it
        // is until the next setOn.
        tv.setText(onStr);
    }

    public void setOff() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0], Void.TYPE);
            return;
        }
        isOn = false;
        arrow.setImageDrawable(getResources().getDrawable(com.baidu.lbs.waimai.R.drawable.production_down_nor));
        // The same holds for offStr: a later setOffStr shows only after the next setOff.
        tv.setText(offStr);
    }

    public ImageView getArrow() {
        return arrow;
    }

    /**
     * A replacement arrow or tv only redirects later setOn and setOff updates; it is not added to
     * this layout.
     */
    public void setArrow(ImageView arrow) {
        this.arrow = arrow;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public String getOnStr() {
        return onStr;
    }

    public void setOnStr(String onStr) {
        this.onStr = onStr;
    }

    public String getOffStr() {
        return offStr;
    }

    public void setOffStr(String offStr) {
        this.offStr = offStr;
    }

    public boolean isOn() {
        return isOn;
    }

    public boolean isToggleViewClickable() {
        return clickable;
    }

    /**
     * if set to false, the click will not toggle, while an alert message will be shown
     * use {@link #setUnClickableAlert(String)} to set the tip String
     *
     * @param clickable whether a click toggles the view
     */
    public void setToggleViewClickable(boolean clickable) {
        // The value is read on every click, so a change takes effect on the next tap.
        this.clickable = clickable;
    }

    public String getUnClickableAlert() {
        return unClickableAlert;
    }

    public void setUnClickableAlert(String unClickableAlert) {
        this.unClickableAlert = unClickableAlert;
    }

    public void setUnClickableAlert(int strId) {
        if (PatchProxy.isSupport(new Object[]{strId}, this, changeQuickRedirect, false, 8636, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{strId}, this, changeQuickRedirect, false, 8636, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Resolves the string now, through the context kept in init, and stores the text instead
        // of the id.
        unClickableAlert = context.getResources().getString(strId);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null removes it.
     */
    public void setOnstateChangeListener(ToggleArrowView.OnStateChageListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the state after the toggle, true for on.
     */
    public interface OnStateChageListener {
        void onStateChange(boolean isOn);
    }

}
