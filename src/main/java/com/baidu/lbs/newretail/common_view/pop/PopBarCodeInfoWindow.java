/*
 * Shows a bottom popup of bar-code help text: the caller builds it once with an anchor, then shows
 * it with a tip type. The constructor runs init, which calls initUI to create the PopupWindow,
 * inflate base_bottom_up_view and attach one shared click listener to both the background view and
 * the acknowledge button. show picks the title and hint by type and places the popup at the bottom
 * of the anchor's window. Both click targets, dismiss and isShowing all act on the same
 * mPopupWindow, and each method first checks PatchProxy for a redirect.
 */
package com.baidu.lbs.newretail.common_view.pop;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopBarCodeInfoWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mContentView;
    /**
     * Left package-private and kept as a field so the click listener can tell the acknowledge
     * button apart by reference.
     */
    TextView mOkView;
    private PopupWindow mPopupWindow;
    /**
     * Background view of the popup; a tap on it closes the popup just as the button does.
     */
    View mUpcBgView;
    /**
     * Only passed to showAtLocation, which needs a view attached to a window to place the popup.
     */
    private View mAnchor = null;
    /**
     * A single listener serves both click targets and tells them apart by reference; both branches
     * close the popup, and any other view is ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() { // from class: com.baidu.lbs.newretail.common_view.pop.PopBarCodeInfoWindow.1
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2798, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2798, new Class[]{View.class}, Void.TYPE);
            } else if (view == PopBarCodeInfoWindow.this.mUpcBgView) {
                PopBarCodeInfoWindow.this.dismiss();
            } else if (view == PopBarCodeInfoWindow.this.mOkView) {
                PopBarCodeInfoWindow.this.dismiss();
            }
        }
    };

    /**
     * init runs right away, so the popup and its views exist before the first show call.
     */
    public PopBarCodeInfoWindow(Context context, View view) {
        this.mContext = context;
        this.mAnchor = view;
        init();
    }

    /**
     * type picks the tip text: 0 and 1 set the title and hint. Any other value leaves the text from
     * the last call, or the layout defaults.
     */
    public void show(int type) {
        // With a redirect present, the type is boxed into an Integer and the whole call goes to
        // accessDispatch.
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2799, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2799, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Any exception from setText or showAtLocation is caught, so a failed show returns quietly
        // with the popup not displayed.
        try {
            // mContentView stays null only if initUI was redirected; the text update is then
            // skipped.
            if (this.mContentView != null) {
                switch (type) {
                    case 0:
                        ((TextView) this.mContentView.findViewById(R.id.pop_bar_code_tips_title_tv)).setText(R.string.upc_how_to_insert_bar_code);
                        ((TextView) this.mContentView.findViewById(R.id.pop_pic_tips_first_what_to_do_tv)).setText(R.string.upc_bar_code_what_to_do);
                        break;
                    case 1:
                        ((TextView) this.mContentView.findViewById(R.id.pop_bar_code_tips_title_tv)).setText(R.string.text_bar_code_ought_be_clearable);
                        ((TextView) this.mContentView.findViewById(R.id.pop_pic_tips_first_what_to_do_tv)).setText(R.string.text_bar_code_slve_the_problem);
                        break;
                }
            }
            // Zero offsets place the popup at the bottom of the anchor's window.
            this.mPopupWindow.showAtLocation(this.mAnchor, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Returns false while no PopupWindow exists, otherwise the window's own showing state.
     */
    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2800, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2800, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.mPopupWindow != null) {
            return this.mPopupWindow.isShowing();
        }
        return false;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2801, new Class[0], Void.TYPE);
        } else {
            // initUI is the only place mPopupWindow and mContentView are assigned, and this is its
            // only caller.
            initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2802, new Class[0], Void.TYPE);
            return;
        }
        // The -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup spans the full width and is
        // as tall as its content.
        this.mPopupWindow = new PopupWindow(-1, -2);
        // A background drawable, here the color_trans color, is set together with outside touch so
        // a tap outside the content closes the popup.
        this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(this.mContext.getResources().getColor(R.color.color_trans)));
        // Being focusable lets the popup take key events, so the back key closes it.
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        // show later looks up its title and hint views in this inflated tree, so the layout must
        // keep those ids.
        this.mContentView = View.inflate(this.mContext, R.layout.base_bottom_up_view, null);
        this.mPopupWindow.setContentView(this.mContentView);
        this.mUpcBgView = this.mContentView.findViewById(R.id.pop_bar_code_bg_view);
        this.mOkView = (TextView) this.mContentView.findViewById(R.id.pop_bar_code_know_btn);
        // Both targets get the same listener object, which is why it compares views by reference.
        this.mOkView.setOnClickListener(this.mOnClickListener);
        this.mUpcBgView.setOnClickListener(this.mOnClickListener);
    }

    /**
     * Safe to call when already hidden; any exception from PopupWindow.dismiss is caught.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2803, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2803, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.mPopupWindow.dismiss();
        } catch (Exception e) {
        }
    }
}
