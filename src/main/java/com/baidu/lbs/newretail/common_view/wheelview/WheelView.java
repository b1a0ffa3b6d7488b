/*
 * Inflates a layout chosen by the caller and lets each of three SimpleWheelViews in it, found by
 * ids sv1, sv2 and sv3, get its own adapter. The layout must contain those views with those ids.
 * Each setter looks up its wheel again on every call and ignores a null adapter. Unlike
 * DateTripleWheelView.setAdapter, the wheels can be set one at a time.
 */
package com.baidu.lbs.newretail.common_view.wheelview;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.lbs.newretail.common_view.wheelview.base.adapters.BaseWheelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WheelView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;

    public WheelView(Context context, int layoutId) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the setters search this
        // view's children.
        view = layoutInflater.inflate(layoutId, this, true);
    }

    public void setOneAdapter(BaseWheelAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 2932, new Class[]{BaseWheelAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 2932, new Class[]{BaseWheelAdapter.class}, Void.TYPE);
        } else if (adapter != null) {
            SimpleWheelView oneWheelView = (SimpleWheelView) view.findViewById(R.id.sv1);
            oneWheelView.setAdapter(adapter);
        }
    }

    public void setTwoAdapter(BaseWheelAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 2933, new Class[]{BaseWheelAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 2933, new Class[]{BaseWheelAdapter.class}, Void.TYPE);
        } else if (adapter != null) {
            SimpleWheelView twoWheelView = (SimpleWheelView) view.findViewById(R.id.sv2);
            twoWheelView.setAdapter(adapter);
        }
    }

    public void setThreeAdapter(BaseWheelAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 2934, new Class[]{BaseWheelAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 2934, new Class[]{BaseWheelAdapter.class}, Void.TYPE);
        } else if (adapter != null) {
            SimpleWheelView threeWheelView = (SimpleWheelView) view.findViewById(R.id.sv3);
            threeWheelView.setAdapter(adapter);
        }
    }
}
