/*
 * Shows a tip panel from a refund-tip layout as a popup anchored to a view, and dims the host
 * activity's window while it is open. The constructor inflates the layout once and wires two
 * listeners: the confirm button calls dismiss(), and the popup's dismiss listener sets the window
 * alpha back to 1.0. show() first closes any open instance, sets the alpha to 0.5 and then
 * displays the popup, so each show is paired with a restore when the popup closes. The context
 * passed in must be an Activity, because the dimming casts it to one.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleTipPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be an Activity, since backGroundAlpha casts it on every show and every dismiss.
     */
    public Context mContext;
    /**
     * Only supplies the window that the popup is shown over; the position comes from the gravity
     * and offsets in show().
     */
    public View mAnchor;
    /**
     * Public so a subclass can replace its dismiss listener after the base constructor has built
     * it.
     */
    public PopupWindow mPopWindow;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mBtnConfirm;

    public SimpleTipPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    private void init() {
        // When a Robust patch is registered for this method id, the call is sent to the patch and
        // the original body is skipped; the other guarded methods follow the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2539, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2539, new Class[0], Void.TYPE);
            return;
        }
        initPopWindow();
    }

    private void initPopWindow() {
        this.mPopWindow = new PopupWindow(-1, -2);
        this.mPopWindow.setBackgroundDrawable(new ColorDrawable(2130706432));
        // Focusable plus outside-touchable lets a tap outside the panel close it, which still runs
        // the dismiss listener and so restores the alpha.
        this.mPopWindow.setFocusable(true);
        this.mPopWindow.setOutsideTouchable(true);
        View contentView = View.inflate(this.mContext, R.layout.view_user_part_refund_tip, null);
        // The three text views are looked up once here and reused later by setTitle, setContent
        // and setType.
        this.mTvTitle = (TextView) contentView.findViewById(R.id.tv_first_txt);
        this.mTvContent = (TextView) contentView.findViewById(R.id.tv_second_txt);
        this.mBtnConfirm = (TextView) contentView.findViewById(R.id.tv_btn_right);
        this.mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2537, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2537, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Goes through dismiss(), so the popup's dismiss listener runs and the window
                    // alpha returns to 1.0.
                    SimpleTipPopWindow.this.dismiss();
                }
            }
        });
        this.mPopWindow.setContentView(contentView);
        contentView.setAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.simple_pop_window_show_dialog_smooth_out));
        // Restores full opacity whenever the popup closes, whether from the confirm button, an
        // outside tap or dismiss(); the part-refund subclass replaces this listener.
        this.mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2538, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2538, new Class[0], Void.TYPE);
                } else {
                    SimpleTipPopWindow.this.backGroundAlpha(SimpleTipPopWindow.this.mContext, 1.0f);
                }
            }
        });
    }

    public void setType(boolean fromRefundType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromRefundType ? (byte) 1 : (byte) 0), orderInfo}, this, changeQuickRedirect, false, 2540, new Class[]{Boolean.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromRefundType ? (byte) 1 : (byte) 0), orderInfo}, this, changeQuickRedirect, false, 2540, new Class[]{Boolean.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo.extract_commission != null && orderInfo.extract_commission.brief_desc != null) {
            this.mTvContent.setText(orderInfo.extract_commission.brief_desc);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 2541, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 2541, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mTvTitle.setVisibility(View.VISIBLE);
        this.mTvTitle.setText(title);
    }

    public void setContent(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 2542, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 2542, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mTvContent.setText(content);
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], Void.TYPE);
            return;
        }
        // Closing any open instance first keeps only one popup showing. Because dismiss() fires
        // the listener that sets alpha 1.0, the 0.5 on the next line is applied after that
        // listener and is not overwritten.
        dismiss();
        backGroundAlpha(this.mContext, 0.5f);
        this.mPopWindow.showAtLocation(this.mAnchor, 81, 0, 0);
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2544, new Class[0], Void.TYPE);
        } else if (this.mPopWindow.isShowing()) {
            this.mPopWindow.dismiss();
        }
    }

    final void backGroundAlpha(Context context, float bgAlpha) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(bgAlpha)}, this, changeQuickRedirect, false, 2545, new Class[]{Context.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Float(bgAlpha)}, this, changeQuickRedirect, false, 2545, new Class[]{Context.class, Float.TYPE}, Void.TYPE);
            return;
        }
        // An alpha of 0.5 from show() halves the activity window's opacity, and 1.0 from the
        // dismiss listener restores it. FLAG_DIM_BEHIND is added on both calls and is never
        // cleared in this class.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
