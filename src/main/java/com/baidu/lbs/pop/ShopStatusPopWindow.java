/*
 * Drop-down menu that lets the user switch the shop's service status among the codes "1", "3" and
 * "9", each bound to one ShopStatusItemView. initUI, run once from the constructor, inflates the
 * layout and wires the three items through ServerPackListener. That listener blocks the items with
 * an alert while ServerPackManager forbids status changes and otherwise forwards the click to
 * mOnClickListener. mOnClickListener writes the chosen code into the shared ShopInfoDetailManager,
 * logs a StatService event and dismisses. show restyles the items from the current serv_status
 * before dropping the window below the anchor.
 */
package com.baidu.lbs.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.lbs.R;
import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.SkinStyleManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.common_function.serverpack.ServerPackManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.ShopStatusItemView;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 更改门店状态弹窗
 */
public class ShopStatusPopWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;

    private PopupWindow mPopupWindow;

    private View mContentView;

    private View mClickBgView;

    private View mAnchor;

    /**
     * The three item fields are compared by reference in mOnClickListener to pick the code to
     * write: this one stands for "1", mShopStatusReset for "3" and mShopStatusStop for "9".
     */
    ShopStatusItemView mShopStatusServering;

    ShopStatusItemView mShopStatusReset;

    ShopStatusItemView mShopStatusStop;

    /**
     * Singleton fetched in init; it is both where refreshShopInfoStatus reads the current status
     * and where a click stores the new one, so it must be set before initUI wires any listener.
     */
    ShopInfoDetailManager mShopInfoDetailManager;

    private final String TAG = ShopStatusPopWindow.class.getName();

    public ShopStatusPopWindow(Context context, View anchor) {
        this.mContext = context;
        this.mAnchor = anchor;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5123, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5123, new Class[0], Void.TYPE);
            return;
        }
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        initUI();
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5124, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5124, new Class[0], Void.TYPE);
            return;
        }
        // Width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) give a full-width strip sized to
        // its content.
        mPopupWindow = new PopupWindow(-1, -2);
        ColorDrawable colorDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        // Focusable together with outside-touchable lets the Back key and touches outside the
        // window close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mContentView = View.inflate(mContext, R.layout.shop_status_pop_window, null);
        mPopupWindow.setContentView(mContentView);
        // The mask goes straight to mOnClickListener, which matches no item for it and only
        // dismisses, so closing through the mask skips the ServerPackManager check.
        mClickBgView = mContentView.findViewById(R.id.mask);
        mClickBgView.setOnClickListener(mOnClickListener);
        mShopStatusServering = (ShopStatusItemView) mContentView.findViewById(R.id.shop_status_servering);
        // Each item is told the same code that mOnClickListener writes when that item is tapped.
        mShopStatusServering.setShopInfoStatus("1");
        mShopStatusReset = (ShopStatusItemView) mContentView.findViewById(R.id.shop_status_reset);
        mShopStatusReset.setShopInfoStatus("3");
        mShopStatusStop = (ShopStatusItemView) mContentView.findViewById(R.id.shop_status_stop);
        mShopStatusStop.setShopInfoStatus("9");
        // One listener instance guards all three items.
        ServerPackListener listener = new ServerPackListener(this, mOnClickListener);
        mShopStatusStop.setOnClickListener(listener);
        mShopStatusReset.setOnClickListener(listener);
        mShopStatusServering.setOnClickListener(listener);
    }

    /**
     * Sits in front of the item clicks: while ServerPackManager reports status changes forbidden,
     * it shows an alert saying the shop must be online first and leaves the popup open with
     * nothing written; otherwise it forwards the same view to the wrapped listener, so the
     * identity checks there still work.
     */
    public static class ServerPackListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        final ShopStatusPopWindow window;

        View.OnClickListener onClickListener;

        public ServerPackListener(ShopStatusPopWindow window, View.OnClickListener onClickListener) {
            this.window = window;
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5121, new Class[]{View.class},
                            Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5121,
                        new Class[]{View.class}, Void.TYPE);
                return;
            }

            if (ServerPackManager.getServerPackManager().isforBiddenShopStatus()) {
                AlertMessage.show("店铺上线后才能使用");
            } else {
                onClickListener.onClick(v);
            }
        }
    }

    /**
     * Chooses by identity against the three item fields, so a view that is none of them, such as
     * the mask, only dismisses.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5120, new Class[]{View.class},
                            Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5120,
                        new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Example: tapping mShopStatusReset stores "3" and logs the temporary-rest label under
            // the order_to_handle event.
            if (v == mShopStatusServering) {
                mShopInfoDetailManager.setShopInfoStatus("1");
                StatService.onEvent(mContext, "order_to_handle", "正常营业");
            } else if (v == mShopStatusReset) {
                mShopInfoDetailManager.setShopInfoStatus("3");
                StatService.onEvent(mContext, "order_to_handle", "临时休息");
            } else if (v == mShopStatusStop) {
                mShopInfoDetailManager.setShopInfoStatus("9");
                StatService.onEvent(mContext, "order_to_handle", "暂停营业");
            }
            // Reached on every path, so each forwarded click closes the popup, whether or not a
            // status was written.
            dismiss();
        }
    };

    /**
     * Exceptions while dismissing are logged under TAG instead of propagating to the click
     * handler.
     */
    final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5125, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5125, new Class[0], Void.TYPE);
            return;
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Reads serv_status from the cached detail; a missing detail or shopBasic leaves status empty,
     * and a null serv_status is also harmless because equals is called on the literals. In those
     * cases no branch matches and the items keep their last style. For "1", "3" or "9" all three
     * items are restyled: the matching item gets its alternate drawable and its own second
     * argument, the other two get their base drawables and the shared 2131558564, and the third
     * argument is 2131558565 in every call.
     */
    private void refreshShopInfoStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5126, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5126, new Class[0], Void.TYPE);
            return;
        }
        String status = "";
        ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        if (shopInfoDetail != null && shopInfoDetail.shopBasic != null) {
            status = shopInfoDetail.shopBasic.serv_status;
        }
        // Worked case "3": Servering and Stop get base drawables 2130838216 and 2130838220 with
        // 2131558564, while Reset gets 2130838219 with 2131558526;
        // SkinStyleManager.getSkinResource picks one id from each pair.
        if ("1".equals(status)) {
            mShopStatusServering.changeStyle(SkinStyleManager.getSkinResource(2130838217, 2130838451),
                    2131558524,
                    2131558565);
            mShopStatusReset.changeStyle(SkinStyleManager.getSkinResource(2130838218, 2130838452),
                    2131558564,
                    2131558565);
            mShopStatusStop.changeStyle(SkinStyleManager.getSkinResource(2130838220, 2130838453),
                    2131558564,
                    2131558565);
        } else if ("3".equals(status)) {
            mShopStatusServering.changeStyle(SkinStyleManager.getSkinResource(2130838216, 2130838451),
                    2131558564,
                    2131558565);
            mShopStatusReset.changeStyle(SkinStyleManager.getSkinResource(2130838219, 2130838452),
                    2131558526,
                    2131558565);
            mShopStatusStop.changeStyle(SkinStyleManager.getSkinResource(2130838220, 2130838453),
                    2131558564,
                    2131558565);
        } else if ("9".equals(status)) {
            mShopStatusServering.changeStyle(SkinStyleManager.getSkinResource(2130838216, 2130838451),
                    2131558564,
                    2131558565);
            mShopStatusReset.changeStyle(SkinStyleManager.getSkinResource(2130838218, 2130838452),
                    2131558564,
                    2131558565);
            mShopStatusStop.changeStyle(SkinStyleManager.getSkinResource(2130838221, 2130838453),
                    2131558525,
                    2131558565);
        }
    }

    /**
     * The restyle runs on every show, so the items follow the latest cached status. showAsDropDown
     * then places the window directly under mAnchor with no offset. A failure in either step is
     * logged rather than thrown.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5122, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5122, new Class[0], Void.TYPE);
            return;
        }
        try {
            refreshShopInfoStatus();
            mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
        }
    }
}
