/*
 * Shows a full-screen popup that lets the merchant switch the shop's business state. Each show()
 * rebuilds the option rows from the state held by ManagerShopStatus and picks which alternatives
 * to offer. It wires those rows through ServerPackListener, which blocks changes while
 * ServerPackManager forbids them and otherwise passes the click on to mOnClickListener. That
 * handler writes the new status code to ShopInfoDetailManager, notifies the StatesChangeListener
 * and closes the popup; choosing long-term closure first asks for confirmation in a CustomDialog2.
 * setChangeListener must be called before any option is clicked, because the handler calls the
 * listener without a null check.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.newretail.common_function.serverpack.ServerPackManager;
import com.baidu.lbs.util.AlertMessage;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopStatusPopWindow {
    /**
     * Robust hot-patch hook. When a patch is loaded and PatchProxy.isSupport reports support for a
     * method's index, accessDispatch runs the patched body and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = ShopStatusPopWindow.class.getName();
    Context mContext;
    private View mAnchor;
    private PopupWindow mPopupWindow;

    /**
     * Receives the top row and the two alternative rows on each refresh.
     */
    private ViewShopStatusPop mContainer;
    private View mContentView;
    private View CancelView;

    /**
     * Option rows are recreated on every show(). The click handler tells them apart by identity,
     * so these fields must hold the same instances that were last handed to mContainer.
     */
    ViewShopStatusSelect mShopStatusServering;
    ViewShopStatusSelect mShopStatusXiu;
    ViewShopStatusSelect mShopStatusStop;
    private ViewShopStatusSelect mShopStatusTop;
    StatesChangeListener mStatesChangeListener;

    ShopInfoDetailManager mShopInfoDetailManager;

    /**
     * The anchor only supplies the window token for showAtLocation; the position comes from
     * Gravity.CENTER.
     */
    public ShopStatusPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2218, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Refreshing first makes the rows match the current state. A null state string makes
            // the switch throw NullPointerException, which is caught below, so the popup is not
            // shown.
            refreshShopInfoStatus();
            // Below API 21, clipping is disabled and the window is shifted down by 50 pixels.
            // Newer versions center it with no offset.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mPopupWindow.setClippingEnabled(false);
                mPopupWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 50);
            } else {
                mPopupWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Errors such as dismissing a window that was never shown are logged instead of thrown.
     */
    final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2219, new Class[0], Void.TYPE);
            return;
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2220, new Class[0], Void.TYPE);
            return;
        }
        // The singleton is fetched once and reused by the click handler to write the new status.
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        initUI();
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2221, new Class[0], Void.TYPE);
            return;
        }
        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
        mPopupWindow = new PopupWindow(-1, -1);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(2131558667)));
        // Focusable lets the popup take key events such as back. Outside touch lets a tap beyond
        // its content close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Inflated with no parent, so the popup alone decides the root's size.
        mContentView = View.inflate(mContext, 2130903571, null);
        mPopupWindow.setContentView(mContentView);
        mContainer = (ViewShopStatusPop) mContentView.findViewById(R.id.container);
        // The close icon only dismisses; it never changes the status.
        CancelView = mContentView.findViewById(R.id.imv_close);
        CancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2214, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2214, new Class[]{View.class}, Void.TYPE);
                } else {
                    ShopStatusPopWindow.this.dismiss();
                }
            }
        });
    }

    /**
     * A field initializer runs before the constructor body, so this exists before
     * refreshShopInfoStatus wraps it. Views that match none of the three fields, such as the top
     * row, fall through and do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2216, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2216, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (view == ShopStatusPopWindow.this.mShopStatusServering) {
                Toast.makeText(ShopStatusPopWindow.this.mContext, "到达营业时间时将自动营业", Toast.LENGTH_SHORT).show();
                // Code "1" puts the shop back on its business hours; the toast says it will open
                // automatically once those hours arrive.
                ShopStatusPopWindow.this.mShopInfoDetailManager.setShopInfoStatus("1");
                ShopStatusPopWindow.this.mStatesChangeListener.onStatesChange();
                ShopStatusPopWindow.this.dismiss();
            } else if (view == ShopStatusPopWindow.this.mShopStatusXiu) {
                // Code "3" is the temporary-rest choice and applies immediately, with no
                // confirmation.
                ShopStatusPopWindow.this.mShopInfoDetailManager.setShopInfoStatus("3");
                ShopStatusPopWindow.this.mStatesChangeListener.onStatesChange();
                ShopStatusPopWindow.this.dismiss();
            } else if (view == ShopStatusPopWindow.this.mShopStatusStop) {
                // Switching to long-term closure asks for confirmation first
                DialogSimpleContentView builder = new DialogSimpleContentView(ShopStatusPopWindow.this.mContext);
                // Empty title; the message warns that long-term closure affects the merchant's
                // health score and asks to confirm.
                builder.setData("", "切换为\"长期停业\"将影响商户健康度，确认继续操作吗");
                DialogContentView content = new DialogContentView(builder);
                CustomDialog2.builder(ShopStatusPopWindow.this.mContext).setContent(content).setCancelable(true).setGravity(Gravity.CENTER).setCancelButton("取消", new OnCancelClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancelClick(CustomDialog2 dialog, View view) {
                    }
                }).setOkButton("确定", 2131558419, new OnOkClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onOkClick(CustomDialog2 dialog, View view) {
                        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2215, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2215, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                            return;
                        }
                        // Code "9" is written only after confirmation. The order is: write,
                        // notify, close the dialog, then close the popup.
                        ShopStatusPopWindow.this.mShopInfoDetailManager.setShopInfoStatus("9");
                        ShopStatusPopWindow.this.mStatesChangeListener.onStatesChange();
                        dialog.dismiss();
                        ShopStatusPopWindow.this.dismiss();
                    }
                }).build().show();
            }
        }
    };

    private void refreshShopInfoStatus() {
        int intPrf;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2222, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2222, new Class[0], Void.TYPE);
            return;
        }
        // Fresh rows on every call, so data and listeners from an earlier show never carry over.
        this.mShopStatusTop = new ViewShopStatusSelect(this.mContext);
        this.mShopStatusServering = new ViewShopStatusSelect(this.mContext);
        this.mShopStatusXiu = new ViewShopStatusSelect(this.mContext);
        this.mShopStatusStop = new ViewShopStatusSelect(this.mContext);
        // One wrapper is shared by every clickable row, so the server-pack check runs before any
        // status change.
        ServerPackListener packListener = new ServerPackListener(this.mOnClickListener);
        String status = ManagerShopStatus.getInstance().getShopStatus().getProxy_business_state();
        // Maps the state string to a layout case. For example, "2" becomes 1 (resting but taking
        // pre-orders), and "5" or any unlisted value becomes -1.
        switch (status) {
            case "1":
                intPrf = 0;
                break;
            case "2":
                intPrf = 1;
                break;
            case "3":
                intPrf = 2;
                break;
            case "4":
                intPrf = 3;
                break;
            case "6":
                intPrf = 4;
                break;
            case "7":
                intPrf = 5;
                break;
            default:
                intPrf = -1;
                break;
        }
        // Each case fills the top row with the current state and sets two alternative rows. Only
        // rows given packListener react to taps.
        switch (intPrf) {
            case 0:
                // Already resting, so temporary rest is not offered; the choices are resume and
                // long-term closure.
                this.mShopStatusTop.setTopData("休", "休息中", "不接受任何订单，如需营业请点击\"恢复营业\"", status);
                this.mShopStatusServering.setData("营", "恢复营业", "按营业时间自动开关店，营业时间内正常接单");
                this.mShopStatusStop.setData("停", "长期停业", "代表长期停止服务，不向顾客展示店铺");
                this.mShopStatusServering.setOnClickListener(packListener);
                this.mShopStatusStop.setOnClickListener(packListener);
                this.mContainer.setView(status, this.mShopStatusTop, this.mShopStatusServering, this.mShopStatusStop);
                return;
            case 1:
                this.mShopStatusTop.setTopData("休", "休息中（接受预订）", "当前非营业时间，接受预订，到达营业时间将自动变为\"营业中\"", status);
                this.mShopStatusXiu.setData("休", "临时休息", "向顾客展示店铺休息");
                this.mShopStatusStop.setData("停", "长期停业", "代表长期停止服务，不向顾客展示店铺");
                this.mShopStatusXiu.setOnClickListener(packListener);
                this.mShopStatusStop.setOnClickListener(packListener);
                this.mContainer.setView(status, this.mShopStatusTop, this.mShopStatusXiu, this.mShopStatusStop);
                return;
            case 2:
                this.mShopStatusTop.setTopData("营", "营业中", "按营业时间自动开关店，营业时间内正常接单", status);
                this.mShopStatusXiu.setData("休", "临时休息", "向顾客展示店铺休息");
                this.mShopStatusStop.setData("停", "长期停业", "代表长期停止服务，不向顾客展示店铺");
                this.mShopStatusXiu.setOnClickListener(packListener);
                this.mShopStatusStop.setOnClickListener(packListener);
                this.mContainer.setView(status, this.mShopStatusTop, this.mShopStatusXiu, this.mShopStatusStop);
                return;
            case 3:
                // Already closed long-term, so only resume is clickable. Temporary rest is shown
                // as unselectable and gets no listener, and the closure row is left out.
                this.mShopStatusTop.setTopData("停", "长期停业", "代表长期停止服务，不向顾客展示店铺", status);
                this.mShopStatusServering.setData("营", "恢复营业", "按营业时间自动开关店，营业时间内正常接单");
                this.mShopStatusXiu.setDataCanntSelect("休", "临时休息", "向顾客展示店铺休息");
                this.mShopStatusServering.setOnClickListener(packListener);
                this.mContainer.setView(status, this.mShopStatusTop, this.mShopStatusServering, this.mShopStatusXiu);
                return;
            case 4:
                // Open but about to close; it offers the same choices as the plain open case.
                this.mShopStatusTop.setTopData("营", "营业中（即将关店）", "按营业时间自动开关店，营业时间内正常接单", status);
                this.mShopStatusXiu.setData("休", "临时休息", "向顾客展示店铺休息");
                this.mShopStatusStop.setData("停", "长期停业", "代表长期停止服务，不向顾客展示店铺");
                this.mShopStatusXiu.setOnClickListener(packListener);
                this.mShopStatusStop.setOnClickListener(packListener);
                this.mContainer.setView(status, this.mShopStatusTop, this.mShopStatusXiu, this.mShopStatusStop);
                return;
            case 5:
                this.mShopStatusTop.setTopData("休", "休息中", "当前非营业时间，到达营业时间将自动变为\"营业中\"", status);
                this.mShopStatusXiu.setData("休", "临时休息", "向顾客展示店铺休息");
                this.mShopStatusStop.setData("停", "长期停业", "代表长期停止服务，不向顾客展示店铺");
                this.mShopStatusXiu.setOnClickListener(packListener);
                this.mShopStatusStop.setOnClickListener(packListener);
                this.mContainer.setView(status, this.mShopStatusTop, this.mShopStatusXiu, this.mShopStatusStop);
                return;
            // For an unknown state the container is not updated, so it keeps whatever it showed
            // before.
            default:
                return;
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setChangeListener(StatesChangeListener listener) {
        this.mStatesChangeListener = listener;
    }

    /**
     * The check runs at click time, not when the rows are built, so a change in
     * ServerPackManager's state takes effect without reopening the popup.
     */
    public class ServerPackListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        View.OnClickListener onClickListener;

        public ServerPackListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2217, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2217, new Class[]{View.class}, Void.TYPE);
            } else if (ServerPackManager.getServerPackManager().isforBiddenShopStatus()) {
                // The alert says the shop must go online first. The wrapped listener is not
                // called, so nothing is written and the popup stays open.
                AlertMessage.show("店铺上线后才能使用");
            } else {
                this.onClickListener.onClick(view);
            }
        }
    }

    /**
     * Called right after a new status is written to ShopInfoDetailManager and before the popup
     * closes.
     */
    public interface StatesChangeListener {
        void onStatesChange();
    }
}
