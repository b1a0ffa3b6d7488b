/*
 * Builds and shows a popup in which the merchant switches the shop's business state. Each show
 * first runs the container's online check and rebuilds the option rows from the state code held by
 * ShopStatusObservableManager, so the rows match the status at the moment of opening. Tapping an
 * option goes through one shared click handler that blocks offline shops, then opens a
 * confirmation dialog. Confirming writes a new state code to the manager, calls the registered
 * StatesChangeListener and closes both the dialog and the popup. setChangeListener has to be
 * called before any confirmation, because the listener is invoked without a null check.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

public class ShopStatusPopWindow {
    private final String TAG = ShopStatusPopWindow.class.getName();
    private Context mContext;
    /**
     * Anchor used for positioning in show(); both constructors store it.
     */
    private View mAnchor;

    private ShopStatusPopView mContainer;
    private ShopStatusSelectView mShopStatusTop;
    private ShopStatusSelectView mShopStatusServering;
    private ShopStatusSelectView mShopStatusXiu;
    private ShopStatusSelectView mShopStatusStop;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private View CancelView;
    private StatesChangeListener mStatesChangeListener;



    public ShopStatusPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * The observer argument is assigned to the View anchor, so ShopStatusViewObserver must be a
     * View, and placement works as with the other constructor.
     */
    public ShopStatusPopWindow(Context context, ShopStatusViewObserver anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * Runs the online check and rebuilds the rows before placing the window, so the state read
     * here is current when the popup opens. Any exception thrown while rebuilding or placing,
     * including a null state code reaching the switch in refreshShopInfoStatus, is caught and
     * ignored, and the popup is then not shown.
     */
    public void show() {
        try {
            mContainer.checkOnline();
            refreshShopInfoStatus();
            // Below Lollipop the window is centred in the anchor's window, 50 px down, with
            // clipping off so it may extend past the screen edges.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mPopupWindow.setClippingEnabled(false);
                mPopupWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 50);
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Nougat on, the height is set to the full display height and the drop-down
                // is offset upward by that same amount, e.g. a 1920 px display gives height 1920
                // and y offset -1920.
                Rect rect = new Rect();
                mAnchor.getGlobalVisibleRect(rect);
                int h = mAnchor.getResources().getDisplayMetrics().heightPixels;
                mPopupWindow.setHeight(h);
                mPopupWindow.showAsDropDown(mAnchor, 0, -h);
            } else {
                // Lollipop through Marshmallow: full display height, placed at the top of the
                // anchor's window.
                Rect rect = new Rect();
                mAnchor.getGlobalVisibleRect(rect);
                int h = mAnchor.getResources().getDisplayMetrics().heightPixels;
                mPopupWindow.setHeight(h);
                mPopupWindow.showAtLocation(mAnchor, Gravity.TOP, 0, 0);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Closes the popup from the option, refresh and cancel handlers; any failure is ignored.
     */
    private void dismiss() {
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {

        }
    }

    private void init() {
        initUI();
    }

    /**
     * Width fills the parent and height wraps content until show() overrides it. The transparent
     * background together with focusable and outside-touchable lets a touch outside the content
     * close the window.
     */
    private void initUI() {
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mContentView = View.inflate(mContext, R.layout.shop_status_item, null);
        mPopupWindow.setContentView(mContentView);
        // The container is cast to ShopStatusPopView; the rows built in refreshShopInfoStatus are
        // handed to it through setView.
        mContainer = (ShopStatusPopView) mContentView.findViewById(R.id.shop_status_item_stop);
        // Tapping the container's refresh action closes the popup first, then routes to the
        // opening-time page path.
        mContainer.setRefreshClickListener(new ShopStatusPopView.RefreshClickListener() {
            @Override
            public void Refresh() {
                dismiss();
                ERouter.getInstance().build("/mine/shopopentimenew").navigation();
            }
        });
        CancelView = mContentView.findViewById(R.id.item_cancel);
        CancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Rows are matched by identity against the current fields, which refreshShopInfoStatus
     * replaces on every show, so only rows from the latest rebuild match a branch. An online
     * status of 0 stops every option with a message before any branch runs.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ShopStatusMo ShopStatusMo = ShopStatusObservableManager.getInstance().getShopStatus();
            if (ShopStatusMo != null && (ShopStatusMo.getOnlineStatus() == 0)) {
                AlertMessage.show("店铺上线后才能使用");
            } else if (v == mShopStatusServering) {
                UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "Status_Open", "a2f0g.13072357");

                // A non-null lock reason replaces the confirm dialog with a single-button notice
                // showing that reason, and no state code is written.
                if (ShopStatusMo.getLockReason() != null) {

                    ComDialog mTipDialog = new ComDialog(mContext);
                    mTipDialog.getContentView().setText(ShopStatusMo.getLockReason());
                    mTipDialog.getCancelView().setVisibility(View.GONE);

                    mTipDialog.getOkView().setText("我知道了");
                    mTipDialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_007AFF));
                    mTipDialog.show();
                } else {
                    // Confirming sends state code "1" through showDialog.
                    showDialog("1", mContext.getString(R.string.msg_change_shopstate_servering));
                }
            } else if (v == mShopStatusXiu) {
                UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "Status_Rest", "a2f0g.13072357");
                // The rest option confirms with state code "3".
                showDialog("3", mContext.getString(R.string.msg_change_shopstate));
            } else if (v == mShopStatusStop) {
                UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "Status_Close", "a2f0g.13072357");
                // Long-term closure uses a NiceDialog warning instead of showDialog; only its OK
                // action changes anything.
                DialogSimpleContentView mContentView = new DialogSimpleContentView(mContext);
                mContentView.setData("", "切换为\"长期停业\"将影响商户健康度，确认继续操作吗");
                ViewHolder mViewHolder = new ViewHolder(mContentView);
                NiceDialogBuilder mNiceDialog = NiceDialog.newDialog(mContext);
                mNiceDialog.setContentHolder(mViewHolder).setCancelable(true).setGravity(Gravity.CENTER).
                        setOnCancelClickListener("取消", new OnCancelClickListener() {
                            @Override
                            public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {


                            }
                        })
                        .setOnOkClickListener("确定", R.color.blue_0088FF, new OnOkClickListener() {
                            @Override
                            public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                                // Writes code "9", notifies the listener, then closes the dialog
                                // before the popup.
                                ShopStatusObservableManager.getInstance().setShopStatus("9");
                                mStatesChangeListener.onStatesChange();
                                dialog.dismiss();
                                dismiss();
                            }
                        }).create().show();

            }

        }
    };

    /**
     * Forwards each click to the wrapped listener; one instance is shared by all rows built in a
     * single refresh.
     */
    private class ServerPackListener implements View.OnClickListener {

        View.OnClickListener onClickListener;

        public ServerPackListener(View.OnClickListener l) {
            onClickListener = l;
        }

        @Override
        public void onClick(View v) {
            onClickListener.onClick(v);

        }

    }

    /**
     * Creates four fresh rows on every call and fills them according to the current business state
     * code. The top row shows the current state, and setView receives the state code, the top row
     * and up to two option rows, with null for an empty second slot. Codes outside the listed
     * cases leave the new rows empty and the container unchanged.
     */
    private void refreshShopInfoStatus() {
        mShopStatusTop = new ShopStatusSelectView(mContext);
        mShopStatusServering = new ShopStatusSelectView(mContext);
        mShopStatusXiu = new ShopStatusSelectView(mContext);
        mShopStatusStop = new ShopStatusSelectView(mContext);
        ServerPackListener listener = new ServerPackListener(mOnClickListener);
        String CBUSINESSSTATE = ShopStatusObservableManager.getInstance().getShopStatus().getCBusinessState();
        switch (CBUSINESSSTATE) {
            //营业中（即将关店）
            case "4":
                mShopStatusTop.setTopData("营", "营业中（即将关店）", "按营业时间自动开关店，营业时间内正常接单", CBUSINESSSTATE);
                mShopStatusXiu.setData("休", "临时休息",
                        mContext.getResources().getString(R.string.shop_status_temporary_desc));
                mShopStatusStop.setData("停", "长期停业",
                        mContext.getResources().getString(R.string.shop_status_stop_desc));
                mShopStatusXiu.setOnClickListener(listener);
                mShopStatusStop.setOnClickListener(listener);
                mContainer.setView(CBUSINESSSTATE, mShopStatusTop, mShopStatusXiu, null);
                break;
            //营业中
            case "0":
            case "7":
                mShopStatusTop.setTopData("营", "营业中", "按营业时间自动开关店，营业时间内正常接单", CBUSINESSSTATE);
                mShopStatusXiu.setData("休", "临时休息",
                        mContext.getResources().getString(R.string.shop_status_temporary_desc));
                mShopStatusStop.setData("停", "长期停业",
                        mContext.getResources().getString(R.string.shop_status_stop_desc));
                mShopStatusXiu.setOnClickListener(listener);
                mShopStatusStop.setOnClickListener(listener);
                mContainer.setView(CBUSINESSSTATE, mShopStatusTop, mShopStatusXiu, null);
                break;
            //长期停业
            case "1":
                mShopStatusTop.setTopData("停", "长期停业",
                        mContext.getResources().getString(R.string.shop_status_stop_desc), CBUSINESSSTATE);
                mShopStatusServering.setData("营", "恢复营业",
                        mContext.getResources().getString(R.string.shop_status_recovery_desc));
                // In the long-term-closure state the rest row is built greyed out and gets no
                // click listener, so tapping it does nothing.
                mShopStatusXiu.setDataCanntSelect("休", "临时休息", mContext.getResources().getString(R.string.shop_status_temporary_desc));
                mShopStatusServering.setOnClickListener(listener);
                mContainer.setView(CBUSINESSSTATE, mShopStatusTop, mShopStatusServering, mShopStatusXiu);
                break;
            //休息中（接受预订）
            case "6":
                mShopStatusTop.setTopData("休", "休息中（接受预订）",
                        "当前非营业时间，接受预订，到达营业时间将自动变为\"营业中\"", CBUSINESSSTATE);
                mShopStatusXiu.setData("休", "临时休息",
                        mContext.getResources().getString(R.string.shop_status_temporary_desc));
                mShopStatusStop.setData("停", "长期停业",
                        mContext.getResources().getString(R.string.shop_status_stop_desc));
                mShopStatusXiu.setOnClickListener(listener);
                mShopStatusStop.setOnClickListener(listener);
                mContainer.setView(CBUSINESSSTATE, mShopStatusTop, mShopStatusXiu, null);
                break;
            //休息中
            case "2":
            case "5":
                mShopStatusTop.setTopData("休", "休息中",
                        "不接受任何订单，如需营业请点击\"恢复营业\"", CBUSINESSSTATE);
                mShopStatusServering.setData("营", "恢复营业",
                        mContext.getResources().getString(R.string.shop_status_recovery_desc));
                mShopStatusStop.setData("停", "长期停业",
                        mContext.getResources().getString(R.string.shop_status_stop_desc));
                mShopStatusServering.setOnClickListener(listener);
                mShopStatusStop.setOnClickListener(listener);
                mContainer.setView(CBUSINESSSTATE, mShopStatusTop, mShopStatusServering, null);
                break;
            //非营业时间
            case "3":
                mShopStatusTop.setTopData("休", "休息中",
                        "当前非营业时间，到达营业时间将自动变为\"营业中\"", CBUSINESSSTATE);
                mShopStatusXiu.setData("休", "临时休息",
                        mContext.getResources().getString(R.string.shop_status_temporary_desc));
                mShopStatusStop.setData("停", "长期停业",
                        mContext.getResources().getString(R.string.shop_status_stop_desc));
                mShopStatusXiu.setOnClickListener(listener);
                mShopStatusStop.setOnClickListener(listener);
                mContainer.setView(CBUSINESSSTATE, mShopStatusTop, mShopStatusXiu, null);
                break;
            default:
                break;

        }
    }

    /**
     * Shows a confirm/cancel dialog with message s. Confirm writes state to the manager, notifies
     * the listener and closes the dialog and then the popup; cancel closes only the dialog,
     * leaving the popup open.
     */
    private void showDialog(final String state, String s) {
        ComDialog mTipDialog = new ComDialog(mContext);
        mTipDialog.setTitleText("重要提示");
        mTipDialog.getContentView().setGravity(Gravity.NO_GRAVITY);
        mTipDialog.getContentView().setText(s);
        mTipDialog.getCancelView().setText("我点错了");
        mTipDialog.getOkView().setText("确认");
        mTipDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShopStatusObservableManager.getInstance().setShopStatus(state);
                mStatesChangeListener.onStatesChange();
                dialog.dismiss();
                dismiss();
            }
        });
        mTipDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mTipDialog.show();
    }

    public interface StatesChangeListener {
        void onStatesChange();
    }

    public void setChangeListener(StatesChangeListener listener) {
        mStatesChangeListener = listener;
    }

    /**
     * Toggles: a showing popup is dismissed, otherwise it is shown below the given anchor. Unlike
     * show(), this path neither runs the online check nor rebuilds the rows.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // Height is the display space below the anchor's visible bottom, e.g. a 1920 px
                // display with an anchor ending at 300 px gives 1620.
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                mPopupWindow.setHeight(h);
                mPopupWindow.showAsDropDown(anchor, xoff, yoff);
            } else {
                mPopupWindow.showAsDropDown(anchor, xoff, yoff);
            }
        }
    }
}
