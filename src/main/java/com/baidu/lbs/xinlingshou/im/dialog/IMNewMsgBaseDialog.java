/*
 * Shows an incoming message as a banner dialog at the top of the screen, built from an
 * AgooMsgModel. The dialog takes no focus and does not dim the screen. Subclasses pick the layout
 * through dialogLayout and override dialogInit to bind their buttons. show closes any earlier
 * dialog, fills the title and content, builds the NiceDialog, calls dialogInit and shows it, then
 * sends exposure tracking. Unless the layout is the important one, show also registers a listener
 * on the shared MyCountDownTimer and a swipe-up gesture, and either of these can close the dialog.
 * closeDialog is the common exit: it unregisters the listener, dismisses the dialog and clears
 * mDialog.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.HashMap;

public class IMNewMsgBaseDialog {
    public static String TAG = IMNewMsgBaseDialog.class.getSimpleName() + "_ymq_";
    /**
     * Layout resource inflated by show; each subclass constructor sets it, and show compares it
     * with the important-message layout to decide whether the dialog closes by itself.
     */
    public int dialogLayout;

    private NiceDialog mDialog;
    private Context mContext;
    ImageView ivImHeadImg;
    TextView tvImMsgTitle, tvImMsgContent;
    TextView btn_im_msg_not_deal, btn_im_msg_reply;

    /**
     * Reset to 0 on each show and raised by one on each timer tick; with the default showSeconds
     * of 5 the dialog closes on the fifth tick.
     */
    int currSecond = 0; //当前秒数
    int showSeconds = 5;//显示秒数
    GestureDetector mDetector;
    /**
     * Message of the current show, kept so report and the subclasses' click handlers can read its
     * exts.
     */
    public AgooMsgModel msgModel;

    public enum DialogState {
        IM, REACH
    }


    /**
     * Replaces any dialog this instance is showing with one for msgModel. With a null msgModel it
     * stops after inflating the layout, so the earlier dialog is closed and nothing new appears.
     */
    public void show(Context context, IMNewMsgBaseDialog.DialogState state, AgooMsgModel msgModel) {
        // Runs first so the old countdown listener is removed and mDialog is cleared before the
        // new dialog is built.
        closeDialog();
        mContext = context;
        this.msgModel = msgModel;

        View dialogCustomView = View.inflate(context, dialogLayout, null);

        //find view by id
        ivImHeadImg = dialogCustomView.findViewById(R.id.iv_im_head_img);
        tvImMsgTitle = dialogCustomView.findViewById(R.id.tv_im_msg_title);
        tvImMsgContent = dialogCustomView.findViewById(R.id.tv_im_msg_content);
        btn_im_msg_not_deal = dialogCustomView.findViewById(R.id.btn_im_msg_not_deal);
        btn_im_msg_reply = dialogCustomView.findViewById(R.id.btn_im_msg_reply);

        //data
        if (msgModel == null) {
            return;
        }
        // IM messages that have exts take the title and content from the exts fields; otherwise,
        // and always for REACH, the model's own title and text are used.
        if (state == IMNewMsgBaseDialog.DialogState.IM) {
            if (msgModel.exts != null) {
                if (!TextUtils.isEmpty(msgModel.exts.IM_ORDER_INDEX)) {
                    // Example: order index "7" and customer name "X" give the title "7 X"; an
                    // empty index gives just the name.
                    tvImMsgTitle.setText(msgModel.exts.IM_ORDER_INDEX + " " + msgModel.exts.IM_CUSTOMER_NAME);
                } else {
                    tvImMsgTitle.setText(msgModel.exts.IM_CUSTOMER_NAME);
                }
                if (!TextUtils.isEmpty(msgModel.exts.IM_MESSAGE_CONTENT)) {
                    // The builder lets part of the text take its own color while the rest keeps
                    // the view's default.
                    SpannableStringBuilder style = new SpannableStringBuilder(msgModel.exts.IM_MESSAGE_CONTENT);
                    if (msgModel.exts.IM_MESSAGE_CONTENT.contains("[有人@我]")) {
                        // The colored range is the first "[有人@我]" tag, six characters long.
                        int tagStart = msgModel.exts.IM_MESSAGE_CONTENT.indexOf("[有人@我]");
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_FF2D4B)), tagStart, tagStart + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tvImMsgContent.setText(style);
                }
            } else {
                tvImMsgTitle.setText(msgModel.title);
                tvImMsgContent.setText(msgModel.text);
            }
        } else {
            tvImMsgTitle.setText(msgModel.title);
            tvImMsgContent.setText(msgModel.text);
        }

        //初始化dialog
        ViewHolder contentHolder = new ViewHolder(dialogCustomView);
        // The dialog can be cancelled, has a transparent background and no padding, and is pinned
        // to the top; the dismiss listener is empty.
        mDialog = NiceDialog.newDialog(mContext)
                .setContentHolder(contentHolder)
                .setCancelable(true).setContentBackgroundResource(R.color.transparent).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.TOP).create();
        // Called after create, so the window exists, and before show; subclass handlers bound here
        // exist only when msgModel is non-null, since show returns earlier otherwise.
        dialogInit(dialogCustomView);

        //show dialog
        if (state == IMNewMsgBaseDialog.DialogState.REACH) {
            // Read status 5 is sent before the dialog appears, and only for REACH.
            report(5);
        }
        mDialog.show();


        // Exposure tracking uses the supplier page and spm codes for a supplier login and the shop
        // ones otherwise.
        if (LoginManager.getInstance().isSupplier()) {
            UTUtil.sendViewComPageProperties(dialogCustomView, "a2f0g.b93862452.c1660102078042", "a2f0g.b93862452.c1660102078042.d1660102078042");
            UTUtil.sendExposureEvent("Page_SupplierNotificationCenter", "supplierpushExposure", "c1660102078042.d1660102078042", new HashMap<>());
        } else {
            UTUtil.sendViewComPageProperties(dialogCustomView, "a2f0g.b88030625.c1659322826440", "a2f0g.b88030625.c1659322826440.d1659322826440");
            UTUtil.sendExposureEvent("Page_ShopNotificationCenter", "pushExposureOrder", "c1659322826440.d1659322826440", new HashMap<>());
        }
        //重要弹窗不自动关闭
        if (R.layout.dialog_im_msg_new_impor == dialogLayout) {
            return;
        }

        //倒计时，到达显示秒数后自动关闭
        if (msgModel.exts != null && msgModel.exts.expireSeconds != null) {
            // A value set here applies to this show only. Without one, the default of 5 is used.
            showSeconds = msgModel.exts.expireSeconds.intValue();
        } else {
            showSeconds = 5;
        }
        currSecond = 0;
        // The listener is built once per instance and reused, so the object closeDialog removes
        // from the timer is the same one added below.
        if (countDownListener == null) {
            countDownListener = new MyCountDownTimer.OnCountDownListener() {
                @Override
                public void onCountDown() {
                    currSecond++;
                    if (currSecond >= showSeconds) {
                        closeDialog();
                    }
                }
            };
        }
        MyCountDownTimer.getInstance().addListener(countDownListener);

        //region 向上滑动事件响应
        mDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            public boolean onDown(MotionEvent e) {
                return false;
            }

            public void onShowPress(MotionEvent e) {
            }

            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Positive when the finger moved upward: a fling from y 300 to y 200 gives 100,
                // above the 50 pixel threshold, so the dialog closes and read status 6 is
                // reported.
                float mValue = e1.getY() - e2.getY();
                if (mValue > 50) {
                    closeDialog();
                    report(6);
                }
                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            public void onLongPress(MotionEvent e) {
            }

            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
        dialogCustomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // Returning true claims every touch on the content view, so the detector receives
                // the whole gesture from down to fling.
                mDetector.onTouchEvent(e);
                return true;
            }
        });
        //endregion
    }

    /**
     * Window setup used by show; subclasses call this first and then bind their buttons.
     */
    public void dialogInit(View dialogCustomView) {
        Window window = mDialog.getmDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //不获取焦点，弹窗外的点击交给后面的窗口处理
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(params);
        // Zero dim leaves the screen behind the banner unchanged.
        window.setDimAmount(0);
        mDialog.getmDialog().setCanceledOnTouchOutside(false);//点击外部不消失
        //宽度铺满
        dialogCustomView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogCustomView.setLayoutParams(layoutParams);
            }
        });

    }

    MyCountDownTimer.OnCountDownListener countDownListener;

    /**
     * Can be called when nothing is showing: the listener removal always runs and the null check
     * stops the rest. Dismiss errors are swallowed, and mDialog is cleared in finally, so
     * isShowing reports false afterwards.
     */
    public void closeDialog() {
        MyCountDownTimer.getInstance().removeListener(countDownListener);
        if (mDialog == null) {
            return;
        }

        try {
            if (mDialog.isShowing())
                mDialog.dismiss();
        } catch (Exception e) {
        } finally {
            mDialog = null;
        }
    }

    public boolean isShowing() {
        if (mDialog != null) return mDialog.isShowing();
        return false;
    }

    /**
     * Sends status to the read-status service for the message's mid, parsed as a decimal long.
     * Nothing is sent without exts or with an empty mid, and the result is ignored.
     */
    public void report(Integer status){
        if (msgModel.exts != null && !TextUtils.isEmpty(msgModel.exts.mid)) {
            MtopService.setMessageReadStatus(Long.parseLong(msgModel.exts.mid), status, new MtopDataCallback<Void>() {
                @Override
                public void onRequestComplete(String code, String error, Void data) {

                }
            });
        }
    }
}
