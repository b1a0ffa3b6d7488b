/*
 * Shows an order's partial-refund details in a bottom popup as wide as the screen, with the refund
 * items listed through UserPartRefundAdapter and a refund total below them. The constructor builds
 * the popup once through init. Callers then fill it with setData and open it with show. Opening
 * dims the host activity's window to half alpha, and any dismissal (close icon, outside tap, back
 * key or dismiss) runs the dismiss listener, which restores full alpha. Each method first asks
 * PatchProxy.isSupport about changeQuickRedirect; when that returns true, the call goes through
 * PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserPartRefundPopWindow {
    Context mContext;
    private View mAnchor;
    private PopupWindow mPopWindow;
    private PresenterOrderDetail mPresenter;
    private View v_bg;
    private UserPartRefundAdapter adapter;
    private TextView tv_total;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anchor is only used in show as the view passed to showAtLocation, so it must be attached
     * to a window by then. mContext must be an Activity because backGroundAlpha casts it.
     */
    public UserPartRefundPopWindow(Context mContext, View anchor, PresenterOrderDetail mPresenter) {
        this.mPresenter = mPresenter;
        this.mContext = mContext;
        this.mAnchor = anchor;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], Void.TYPE);
            return;
        }
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the popup spans the full
        // width and its height fits the content.
        mPopWindow = new PopupWindow(-1, -2);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(2130706432));
        // Setting focusable and outside touchable together with a background lets a tap outside
        // the content or the back key close the popup, and that dismissal then fires the listener
        // registered below.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        View mContentView = View.inflate(mContext, 2130903530, null);
        tv_total = (TextView) mContentView.findViewById(2131690134);
        v_bg = mContentView.findViewById(2131691273);
        RecyclerView rcv = (RecyclerView) mContentView.findViewById(2131689792);
        ImageView img = (ImageView) mContentView.findViewById(2131689748);
        // The adapter starts empty, and rows appear only after setData passes refund data to it.
        adapter = new UserPartRefundAdapter(mContext);
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        mPopWindow.setContentView(mContentView);
        mContentView.setAnimation(AnimationUtils.loadAnimation(mContext, 2130968605));
        img.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2558, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2558, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dismiss();
            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2559, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2559, new Class[0], Void.TYPE);
                } else {
                    // This undoes the 0.5 dim from show, whatever closed the popup.
                    UserPartRefundPopWindow.this.backGroundAlpha(mContext, 1.0f);
                }
            }
        });
    }

    /**
     * refundInfo itself is dereferenced, so it must not be null. When its refund_detail is null,
     * nothing is updated and the popup keeps whatever it showed before. The total is refund_price
     * behind a ￥ sign through the "%s" format.
     */
    public void setData(OrderInfo$PartRefundInfo refundInfo) {
        if (PatchProxy.isSupport(new Object[]{refundInfo}, this, changeQuickRedirect, false, 2561, new Class[]{OrderInfo$PartRefundInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundInfo}, this, changeQuickRedirect, false, 2561, new Class[]{OrderInfo$PartRefundInfo.class}, Void.TYPE);
        } else if (refundInfo.refund_detail != null) {
            adapter.setData(refundInfo, this.mPresenter);
            this.tv_total.setText(String.format("￥%s", Utils.safe(refundInfo.refund_detail.refund_price)));
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2562, new Class[0], Void.TYPE);
        } else {
            // Closing first makes a repeated show start from a hidden popup. It must come before
            // the 0.5 dim, because dismissing runs the listener that sets alpha back to 1.0.
            dismiss();
            backGroundAlpha(mContext, 0.5f);
            // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            mPopWindow.showAtLocation(mAnchor, 81, 0, 0);
        }
    }

    /**
     * The isShowing check makes this a no-op while hidden, so no dismiss listener fires then.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Void.TYPE);
        } else if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * v_bg is shown when flag is true and set to GONE, taking no layout space, when it is false.
     * For the PatchProxy call the boolean is boxed as a byte, 1 or 0.
     */
    public void setBackground(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2564, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2564, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.v_bg.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    // Dims the host activity's window behind the popup.
    final void backGroundAlpha(Context context, float bgAlpha) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(bgAlpha)}, this, changeQuickRedirect, false, 2565, new Class[]{Context.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Float(bgAlpha)}, this, changeQuickRedirect, false, 2565, new Class[]{Context.class, Float.TYPE}, Void.TYPE);
            return;
        }
        // A Context that is not an Activity fails this cast with a ClassCastException. The
        // window's attributes are edited and then written back with setAttributes, which is what
        // applies the new alpha. show passes 0.5 and the dismiss listener passes 1.0.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
