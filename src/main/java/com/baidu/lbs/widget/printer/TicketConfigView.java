/*
 * A vertical settings panel of five check boxes whose checked states can be read and set one at a
 * time, and which tells registered listeners whenever any box changes. init inflates the layout
 * into this view and attaches a single TicketConfigViewCheckedChangeListener, bound to this view,
 * to all five boxes; that listener calls notifySelectChanged, which walks the listener list in
 * registration order. Because the notification comes from the boxes' own change listener, a user
 * tap and a call to one of the set...Selected methods both reach the listeners. Other methods show
 * or hide wrapper views or spread the enabled state to the boxes. Every method apart from the
 * constructors first lets PatchProxy run a patch in place of its body.
 */
package com.baidu.lbs.widget.printer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TicketConfigView extends LinearLayout {
    /**
     * Static hook shared by all instances and passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that init can inflate the layout with the same context the view was created with.
     */
    private Context mContext;

    private CheckBox mUpcCb;
    private CheckBox mShelfNumCb;
    private CheckBox mCommodityCategoryCb;
    private CheckBox mBarCodeCb;
    private CheckBox mQrCodeCb;

    /**
     * mCommodityCbWrapper is toggled on its own, while mBarCodeCbWrapper and mPlaceHolder are
     * always hidden or shown together.
     */
    private View mCommodityCbWrapper;
    private View mBarCodeCbWrapper;
    private View mPlaceHolder;

    /**
     * Listeners in registration order; addListener rejects null and duplicates, so each registered
     * listener is called once per change.
     */
    private List<TicketConfigView$OnSelectChangedListener> mListeners = new ArrayList<TicketConfigView$OnSelectChangedListener>();
    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * init attaches it; one instance serves all five boxes, so a notification does not say which
     * box changed.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new TicketConfigViewCheckedChangeListener(this);

    public TicketConfigView(Context context) {
        // mContext has to be assigned before init runs, because init inflates the layout with it.
        super(context);
        mContext = context;
        init();
    }

    public TicketConfigView(Context context, AttributeSet as) {
        // Same order as the one-argument constructor: store the context first, then build the
        // layout.
        super(context, as);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5402, new Class[0], Void.TYPE);
        } else {
            // The orientation is set before inflating, so the children that inflate attaches under
            // this view are stacked vertically.
            setOrientation(VERTICAL);
            // Passing this as the root makes View.inflate attach the inflated layout as children
            // of this panel.
            inflate(mContext, 2130903714, this);

            // All five boxes share one change listener, so a change to any of them leads to the
            // same notifySelectChanged call.
            mUpcCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
            mShelfNumCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
            mCommodityCategoryCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
            mBarCodeCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
            mQrCodeCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }

    /**
     * Package-private so that the change listener class in this package can call it. An index loop
     * walks the list in registration order; with no listeners registered it does nothing, and null
     * entries are skipped.
     */
    final void notifySelectChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5403, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5403, new Class[0], Void.TYPE);
        } else {
            for (int i = 0; i < mListeners.size(); i++) {
                TicketConfigView$OnSelectChangedListener listener = mListeners.get(i);
                if (listener != null) {
                    listener.onSelectChanged();
                }
            }
        }
    }

    /**
     * Ignores null and listeners already in the list, so registering the same listener twice still
     * produces one call per change.
     */
    public void addListener(TicketConfigView$OnSelectChangedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 5385, new Class[]{TicketConfigView$OnSelectChangedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 5385, new Class[]{TicketConfigView$OnSelectChangedListener.class}, Void.TYPE);
        } else if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Hides the placeholder together with the bar-code wrapper; showBarCodeCbWrapper shows the
     * same pair, which keeps the two in step.
     */
    public void hideBarCodeCbWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5389, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5389, new Class[0], Void.TYPE);
        } else {
            Util.hideView(mBarCodeCbWrapper);
            Util.hideView(mPlaceHolder);
        }
    }

    public void hideCommodityCbWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5387, new Class[0], Void.TYPE);
        } else {
            Util.hideView(mCommodityCbWrapper);
        }
    }

    /**
     * Reads the checked state straight from the box, so the value always matches what the box
     * currently shows.
     */
    public boolean isBarCodeSelected() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5394, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5394, new Class[0], Boolean.TYPE)).booleanValue() : mBarCodeCb.isChecked();
    }

    public boolean isCommodityCategorySelected() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5393, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5393, new Class[0], Boolean.TYPE)).booleanValue() : mCommodityCategoryCb.isChecked();
    }

    public boolean isQrCodeSelected() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5395, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5395, new Class[0], Boolean.TYPE)).booleanValue() : mQrCodeCb.isChecked();
    }

    public boolean isShelfNumSelected() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5392, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5392, new Class[0], Boolean.TYPE)).booleanValue() : mShelfNumCb.isChecked();
    }

    public boolean isUpcSelected() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5391, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5391, new Class[0], Boolean.TYPE)).booleanValue() : mUpcCb.isChecked();
    }

    /**
     * Null is ignored; removing a listener that was never added leaves the list unchanged, since
     * List.remove only returns false.
     */
    public void removeListener(TicketConfigView$OnSelectChangedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 5386, new Class[]{TicketConfigView$OnSelectChangedListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 5386, new Class[]{TicketConfigView$OnSelectChangedListener.class}, Void.TYPE);
        } else if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the patch argument array, while Boolean.TYPE
     * declares the parameter. setChecked only fires the box's change listener when the state
     * really changes: calling setBarCodeSelected(true) on an unchecked box notifies once, and
     * calling it again does nothing.
     */
    public void setBarCodeSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5400, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5400, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mBarCodeCb.setChecked(selected);
        }
    }

    public void setCommodityCategorySelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5399, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5399, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mCommodityCategoryCb.setChecked(selected);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling or disabling a LinearLayout does not pass the state on to its children, so each
        // box is set explicitly after the super call.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5396, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5396, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.setEnabled(enabled);
            mUpcCb.setEnabled(enabled);
            mShelfNumCb.setEnabled(enabled);
            mCommodityCategoryCb.setEnabled(enabled);
            mBarCodeCb.setEnabled(enabled);
            mQrCodeCb.setEnabled(enabled);
        }
    }

    public void setQrCodeSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5401, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5401, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mQrCodeCb.setChecked(selected);
        }
    }

    public void setShelfNumSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5398, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5398, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mShelfNumCb.setChecked(selected);
        }
    }

    public void setUpcSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5397, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5397, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mUpcCb.setChecked(selected);
        }
    }

    /**
     * Mirrors hideBarCodeCbWrapper and shows the bar-code wrapper together with its placeholder.
     */
    public void showBarCodeCbWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5390, new Class[0], Void.TYPE);
        } else {
            Util.showView(mBarCodeCbWrapper);
            Util.showView(mPlaceHolder);
        }
    }

    public void showCommodityCbWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5388, new Class[0], Void.TYPE);
        } else {
            Util.showView(mCommodityCbWrapper);
        }
    }

}
