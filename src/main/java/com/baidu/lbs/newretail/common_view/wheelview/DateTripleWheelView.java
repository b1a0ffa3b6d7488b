/*
 * Lays out three SimpleWheelView wheels next to a toggle text view. The toggle sets a long-valid
 * flag that marks the text view selected and disables all three wheels. The flag can be set
 * through setLongValid or by tapping the text view, but only the tap also calls updateDate() on
 * each wheel's adapter. setAdapter has to run before the first tap, because the click handler
 * reads each wheel's adapter.
 */
package com.baidu.lbs.newretail.common_view.wheelview;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.common_view.wheelview.base.adapters.BaseWheelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DateTripleWheelView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    SimpleWheelView oneWheelView;
    SimpleWheelView twoWheelView;
    SimpleWheelView threeWheelView;
    TextView tv;
    boolean isLongValid;
    public DateTripleWheelView(Context context) {
        this(context, null);
    }

    public DateTripleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTripleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The inflated layout must hold a TextView tv_long_time and SimpleWheelViews sv1, sv2 and
        // sv3, and it is attached to this view.
        View view = layoutInflater.inflate(2130903680, this , true);
        tv = (TextView) view.findViewById(R.id.tv_long_time);
        oneWheelView = (SimpleWheelView) view.findViewById(R.id.sv1);
        twoWheelView = (SimpleWheelView) view.findViewById(R.id.sv2);
        threeWheelView = (SimpleWheelView) view.findViewById(R.id.sv3);
        tv.setOnClickListener(new WheelClickListener(this));
    }
    public void setAdapter(BaseWheelAdapter one, BaseWheelAdapter two, BaseWheelAdapter three) {
        if (PatchProxy.isSupport(new Object[]{one, two, three}, this, changeQuickRedirect, false, 2925, new Class[]{BaseWheelAdapter.class, BaseWheelAdapter.class, BaseWheelAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{one, two, three}, this, changeQuickRedirect, false, 2925, new Class[]{BaseWheelAdapter.class, BaseWheelAdapter.class, BaseWheelAdapter.class}, Void.TYPE);
            return;
        }
        // All three adapters are required; if any one is null, none of the wheels changes.
        if(one==null||two==null||three==null)return;
        oneWheelView.setAdapter(one);
        twoWheelView.setAdapter(two);
        threeWheelView.setAdapter(three);
    }

    public void setLongValid(boolean longValid) {
        if (PatchProxy.isSupport(new Object[]{new Byte(longValid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2926, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(longValid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2926, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // SimpleWheelView.setEnable only stores the flag, so the wheels change look the next time
        // their observer restyles them. Unlike a tap, this path calls no updateDate().
        isLongValid = longValid;
        tv.setSelected(longValid);
        oneWheelView.setEnable(!longValid);
        twoWheelView.setEnable(!longValid);
        threeWheelView.setEnable(!longValid);
    }
    static class WheelClickListener implements OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final DateTripleWheelView owner;
        WheelClickListener(DateTripleWheelView wheelView) {
            owner = wheelView;
        }
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2924, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2924, new Class[]{View.class}, Void.TYPE);
            } else {
                // Each tap inverts the flag. From false, one tap selects the text and disables the
                // wheels, and a second tap restores both.
                owner.isLongValid = !owner.isLongValid;
                owner.tv.setSelected(owner.isLongValid);
                owner.oneWheelView.setEnable(!owner.isLongValid);
                owner.twoWheelView.setEnable(!owner.isLongValid);
                owner.threeWheelView.setEnable(!owner.isLongValid);
                // The adapters are told to update only after the wheels' enabled flags have
                // changed, so they see the new state.
                owner.oneWheelView.getAdapter().updateDate();
                owner.twoWheelView.getAdapter().updateDate();
                owner.threeWheelView.getAdapter().updateDate();
            }
        }
    }

    public boolean isLongValid() {
        return isLongValid;
    }


}
