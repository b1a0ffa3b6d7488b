/*
 * Shows a bottom sheet that invites the user to sign Alipay password-free payment. Cancel only
 * dismisses it. Confirm notifies the caller, then calls PayManager.signAlipay for the given
 * merchant and user. It reports the outcome both to the optional callback and as a toast. The
 * sheet gets a fixed peek height and, where supported, a translucent status bar.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import me.ele.naivetoast.NaiveToast;
import me.ele.pay.PayManager;
import me.ele.pay.model.SignResult;
import me.ele.pay.ui.util.DimenUtil;

public class AlipayNoPwdGuideDialog extends BottomSheetDialog {

    private View confirmView;
    private View cancelView;

    /**
     * Private, so instances come from newInstance; actionCallback may be null and each use of it
     * is guarded.
     */
    private AlipayNoPwdGuideDialog(Context context, final String merchantId, final String userId, final GuideDialogCallback actionCallback) {
        super(context, R.style.Theme_ElemePay_AlipayNoPassDialog);
        setContentView(R.layout.dialog_alipay_not_pwd_promotion);
        cancelView = findViewById(R.id.action_cancel);
        confirmView = findViewById(R.id.action_open_alipay_sign);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // onClickActionConfirm fires before the signing request, whatever its outcome.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionCallback != null) {
                    actionCallback.onClickActionConfirm();
                }
                PayManager.signAlipay(v.getContext(), merchantId, userId, new PayManager.Callback<SignResult>() {
                    @Override
                    public void onSuccess(SignResult signResult) {
                        // Exceptions from dismissing or toasting here are printed and swallowed
                        // instead of reaching PayManager.
                        try {
                            AlipayNoPwdGuideDialog.this.dismiss();
                            // Any result other than SUCCESS goes through onFailure with code "-1",
                            // so callback and toast handling is shared; this path has already
                            // dismissed the dialog, while a failure reported directly by
                            // PayManager leaves it open.
                            if (signResult == SignResult.SUCCESS) {
                                if (actionCallback != null) {
                                    actionCallback.onSignSuccess(signResult);
                                }
                                NaiveToast.makeText(AlipayNoPwdGuideDialog.this.getContext(), "签约成功", 2000).show();
                            } else {
                                this.onFailure("-1", "签约失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error, String message) {
                        if (actionCallback != null) {
                            actionCallback.onSignFailure(message);
                        }
                        NaiveToast.makeText(AlipayNoPwdGuideDialog.this.getContext(), message, 2000).show();
                    }
                });
            }
        });
        // design_bottom_sheet is the container BottomSheetDialog wraps the content in; its
        // behavior gets a peek height from DimenUtil.dip2px applied to 320.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setPeekHeight(DimenUtil.dip2px(context, 320));
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the KitKat check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    static public AlipayNoPwdGuideDialog newInstance(Context context, String merchantId, String userId, GuideDialogCallback callback) {
        return new AlipayNoPwdGuideDialog(context, merchantId, userId, callback);
    }

    /**
     * A confirm tap calls onClickActionConfirm, then each PayManager response leads to
     * onSignSuccess or onSignFailure.
     */
    public interface GuideDialogCallback {
        void onClickActionConfirm();

        void onSignSuccess(SignResult signResult);

        void onSignFailure(String message);
    }
}
