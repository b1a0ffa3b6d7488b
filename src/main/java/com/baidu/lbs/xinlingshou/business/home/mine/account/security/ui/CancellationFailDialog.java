/*
 * Shows a centred, non-cancelable dialog explaining why an account cancellation failed. The dialog
 * is built once in the constructor from the error's message and link label. The single action
 * button opens the error's link URL when there is one. Otherwise, for two specific error codes, it
 * looks up the business manager's phone from supplier or shop info, depending on login type, and
 * passes it to the ViewController. Both paths then close the dialog. show and dismiss check
 * isShowing and print exceptions instead of throwing.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.model.SupplierInfo;
import com.baidu.lbs.xinlingshou.mtop.model.cancellation.CancellationErrorDetailMo;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

/**
 * 注销失败弹窗
 */
public class CancellationFailDialog implements View.OnClickListener {

    private NiceDialog dialog;
    private CancellationErrorDetailMo errorDetail;
    private ViewController viewController;
    private Context context;

    /**
     * errorDetail must be non-null, since initDialog reads it right away.
     */
    public CancellationFailDialog(Context context, CancellationErrorDetailMo errorDetail, ViewController viewController) {
        this.errorDetail = errorDetail;
        this.viewController = viewController;
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancellation_fail, null);
        TextView cancellation = (TextView) view.findViewById(R.id.tv_cancellation);
        TextView des = (TextView) view.findViewById(R.id.tv_cancellation_des);
        TextView btn = (TextView) view.findViewById(R.id.tv_btn);
        // The description and button label come straight from the error, so an empty link name
        // gives an empty button.
        des.setText(errorDetail.getErrMessage());
        btn.setText(errorDetail.getLinkName());
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        btn.setOnClickListener(this);
        cancellation.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ViewHolder viewHolder = new ViewHolder(view);
        // setCancelable(false) means only the close icon or the action button can dismiss the
        // dialog.
        dialog = NiceDialog.newDialog(context)
                .setContentHolder(viewHolder)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.nice_dialog_background_withradius)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(52f), 0, DisplayUtils.dip2px(52f), 0)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog dialog) {
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                String urlStr = errorDetail.getLinkUrl();
                // A link URL takes priority, so the error code is checked only when the URL is
                // empty.
                if (!TextUtils.isEmpty(urlStr)) {
                    ERouter.route(context, urlStr);
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, urlStr, CancellationFailDialog.class.getSimpleName());
                } else if ("5054".equals(errorDetail.getErrCode()) || "5055".equals(errorDetail.getErrCode())) {
                    callBusinessPhone();
                }
                // The dialog closes after every action-button tap, whichever branch ran.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void callBusinessPhone() {
        // With no number a toast is shown; with one it is passed to the owner, and it is dropped
        // if no controller was given.
        String phone = getBusinessPhone();
        if (TextUtils.isEmpty(phone)) {
            AlertMessage.show("暂未获取到业务经理联系方式，请稍后再试");
        } else if (this.viewController != null) {
            this.viewController.onCall(phone);
        }
    }

    private String getBusinessPhone() {
        // Starts empty and stays empty when the cached supplier or shop info is null.
        String phone = "";
        // Suppliers read the number from supplier info, and all other logins read it from shop
        // detail.
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfo supplierInfo = SupplierInfoObservableManager.getInstance().getSupplierInfo();
            if (supplierInfo != null) {
                phone = supplierInfo.getBdPhone();
            }
        } else {
            ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            if (shopInfoDetail != null) {
                phone = shopInfoDetail.bdPhone;
            }
        }

        return phone;
    }

    public void cancellation() {
        AlertMessage.show("注销账号");
    }

    public void show() {
        // The isShowing check skips a second show of an open dialog. Any exception from show is
        // printed, not rethrown.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        // Returns without action if the dialog is already closed, so it can be called more than
        // once.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the owner to place the call once a business phone number is found.
     */
    public interface ViewController {
        void onCall(String phone);
    }
}
