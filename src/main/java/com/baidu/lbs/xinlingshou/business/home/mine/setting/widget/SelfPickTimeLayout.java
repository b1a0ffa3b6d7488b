/*
 * Shows one pickup time range as a vertical row inflated from self_pick_time_view, holding a
 * "start~end" text and a delete icon. The constructor stores the context and position and then
 * calls init, which inflates the layout into this view, finds the icon and text, and fills the
 * text through update. showDeleteIcon switches between two looks: the delete icon shown with a
 * plain text, or the icon gone with an arrow drawn at the right end of the text. position is only
 * stored and returned here. Each public method first asks AndroidInstantRuntime whether the
 * IpChange object supports that method's key, and if so forwards the call to it and skips the
 * body.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class SelfPickTimeLayout extends LinearLayout {
    /**
     * Read at the start of every method below; when set and supporting a method's key, it handles
     * the call instead of the body.
     */
    private static transient IpChange $ipChange;
    private Context context;
    private ImageView deleteIcon;
    private int position;
    private TextView timeText;

    /**
     * context and position are assigned before init, because init inflates with this.context.
     */
    public SelfPickTimeLayout(Context context, int position, String startTime, String endTime) {
        super(context);
        this.context = context;
        this.position = position;
        init(startTime, endTime);
    }

    public int getPosition() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-828097055") ? ((Integer) ipChange.ipc$dispatch("-828097055", new Object[]{this})).intValue() : this.position;
    }

    public void setPosition(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1009577441")) {
            ipChange.ipc$dispatch("1009577441", new Object[]{this, Integer.valueOf(position)});
        } else {
            this.position = position;
        }
    }

    public void init(String startTime, String endTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1684134783")) {
            ipChange.ipc$dispatch("-1684134783", new Object[]{this, startTime, endTime});
            return;
        }
        // With this as the root, the inflated views are attached to this layout and this is
        // returned, so the lookups below search inside it.
        View viewInflate = View.inflate(this.context, R.layout.self_pick_time_view, this);
        setOrientation(LinearLayout.VERTICAL);
        this.deleteIcon = (ImageView) viewInflate.findViewById(R.id.iv_delete_can_self_pick_times);
        this.timeText = (TextView) viewInflate.findViewById(R.id.tv_can_self_pick_time);
        // Must run after the lookups above, since update writes into timeText.
        update(startTime, endTime);
    }

    public void update(String startTime, String endTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1271349080")) {
            ipChange.ipc$dispatch("-1271349080", new Object[]{this, startTime, endTime});
        } else {
            // Example: "09:00" and "12:00" give "09:00~12:00"; a null part is printed as "null" by
            // string concatenation.
            this.timeText.setText(startTime + "~" + endTime);
        }
    }

    public void setIvDeleteListener(OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1460922310")) {
            ipChange.ipc$dispatch("-1460922310", new Object[]{this, onClickListener});
        } else {
            this.deleteIcon.setOnClickListener(onClickListener);
        }
    }

    public void showDeleteIcon(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1943767704")) {
            ipChange.ipc$dispatch("1943767704", new Object[]{this, Boolean.valueOf(show)});
            return;
        }
        if (show) {
            this.deleteIcon.setVisibility(View.VISIBLE);
            // Clears any arrow left by an earlier call with false, so the two looks never mix.
            this.timeText.setCompoundDrawables(null, null, null, null);
            return;
        }
        this.deleteIcon.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.coupon_right_arrow);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.timeText.setCompoundDrawables(null, null, drawable, null);
    }

    public boolean isDeleteIconShow() {
        IpChange ipChange = $ipChange;
        // isShown is true only when the icon and all its ancestors are visible and attached, so
        // this can be false while the icon itself is VISIBLE.
        return AndroidInstantRuntime.support(ipChange, "1160524662") ? ((Boolean) ipChange.ipc$dispatch("1160524662", new Object[]{this})).booleanValue() : this.deleteIcon.isShown();
    }
}
