/*
 * Shows a bottom popup that explains a missing or wrong UPC with a title and an image. The
 * constructor keeps the context and anchor and calls init, which runs initUI to build the
 * PopupWindow around pop_upc_view. Both the background view and the acknowledge button use one
 * listener that closes the popup. show swaps the title and image by type and opens the popup at
 * the bottom of the anchor's window, and dismiss and isShowing use the same mPopupWindow. Each
 * method first asks PatchProxy whether a redirect replaces its body.
 */
package com.baidu.lbs.newretail.common_view.pop;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopUPCWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mContentView;
    /**
     * Package-private button reference that the click listener checks by identity.
     */
    TextView mOkView;
    private PopupWindow mPopupWindow;
    /**
     * Background view inside the popup; a tap on it closes the popup like the button does.
     */
    View mUpcBgView;
    /**
     * showAtLocation takes its window from this view, so it must be attached when show is called.
     */
    private View mAnchor = null;
    /**
     * One listener handles both the background and the button; each match closes the popup, and a
     * click on any other view does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() { // from class: com.baidu.lbs.newretail.common_view.pop.PopUPCWindow.1
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2804, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2804, new Class[]{View.class}, Void.TYPE);
            } else if (view == PopUPCWindow.this.mUpcBgView) {
                PopUPCWindow.this.dismiss();
            } else if (view == PopUPCWindow.this.mOkView) {
                PopUPCWindow.this.dismiss();
            }
        }
    };

    /**
     * init runs inside the constructor, so show can be called at once.
     */
    public PopUPCWindow(Context context, View view) {
        this.mContext = context;
        this.mAnchor = view;
        init();
    }

    /**
     * type picks the content: 0 shows the no-UPC title and image, 1 the wrong-UPC ones. Other
     * values leave whatever was shown last.
     */
    public void show(int type) {
        // When a redirect exists, the int type is boxed and the call is sent to accessDispatch
        // instead.
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2805, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2805, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Failures while setting the content or showing the popup are caught, so show returns
        // without the popup on screen.
        try {
            // mContentView is null only when initUI was redirected; the content update is then
            // skipped.
            if (this.mContentView != null) {
                switch (type) {
                    case 0:
                        ((TextView) this.mContentView.findViewById(R.id.pop_pic_tips_title_tv)).setText(R.string.no_upc);
                        ((ImageView) this.mContentView.findViewById(R.id.pop_pic_tips_first_image_iv)).setImageResource(R.drawable.no_upc);
                        break;
                    case 1:
                        ((TextView) this.mContentView.findViewById(R.id.pop_pic_tips_title_tv)).setText(R.string.error_upc);
                        ((ImageView) this.mContentView.findViewById(R.id.pop_pic_tips_first_image_iv)).setImageResource(R.drawable.error_upc);
                        break;
                }
            }
            // No offset: the popup sits at the bottom of the anchor's window.
            this.mPopupWindow.showAtLocation(this.mAnchor, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Reports false until a PopupWindow exists, then defers to its isShowing.
     */
    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2806, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2806, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.mPopupWindow != null) {
            return this.mPopupWindow.isShowing();
        }
        return false;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2807, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2807, new Class[0], Void.TYPE);
        } else {
            // initUI is the single place the popup and its views are created.
            initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2808, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2808, new Class[0], Void.TYPE);
            return;
        }
        // The -1 and -2 mean MATCH_PARENT and WRAP_CONTENT: full screen width, height of the
        // content.
        this.mPopupWindow = new PopupWindow(-1, -2);
        // Setting the transparent color_trans background together with outside touch lets a tap
        // outside the content close the popup.
        this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(this.mContext.getResources().getColor(R.color.color_trans)));
        // Focus lets the popup receive the back key, which closes it.
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        // show looks up the title and image views in this tree, so pop_upc_view must keep those
        // ids.
        this.mContentView = View.inflate(this.mContext, R.layout.pop_upc_view, null);
        this.mPopupWindow.setContentView(this.mContentView);
        // These ids match the ones in the bar-code popup, so both layouts must define them.
        this.mUpcBgView = this.mContentView.findViewById(R.id.pop_bar_code_bg_view);
        this.mOkView = (TextView) this.mContentView.findViewById(R.id.pop_bar_code_know_btn);
        this.mOkView.setOnClickListener(this.mOnClickListener);
        this.mUpcBgView.setOnClickListener(this.mOnClickListener);
    }

    /**
     * Can be called while hidden; any exception from the PopupWindow is caught.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.mPopupWindow.dismiss();
        } catch (Exception e) {
        }
    }
}
