/*
 * Shows a top-anchored, non-focusable, undimmed push-message dialog whose layout and content come
 * from subclasses through onGetLayout, onLayoutInflated and getExpiredSeconds. show first closes
 * any dialog this instance still holds, then inflates the layout and binds the shared header
 * views. It then builds and shows a NiceDialog and records an exposure event with the extras from
 * getUtExtraParams. Depending on two overridable switches, the dialog closes on an upward fling or
 * after a number of ticks from the shared MyCountDownTimer. closeDialog clears niceDialog, so
 * isShowing and the next show both start from a closed state.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePushMsgDialog {
    public static String TAG = BasePushMsgDialog.class.getSimpleName();
    protected Context mContext;
    ImageView ivImHeadImg;
    TextView tvImMsgTitle;
    TextView tvImMsgContent;
    GestureDetector mDetector;
    MyCountDownTimer.OnCountDownListener countDownListener;
    /**
     * Counts ticks since the last show; show resets it, and the countdown compares it with
     * showSeconds.
     */
    int currSecond = 0;
    int showSeconds = 5;     // 默认5秒自动关闭
    private NiceDialog niceDialog;
    protected Map<String, String> utExtrasParams;
    public AgooMsgModel msgModel;

    /**
     * pushType 2 takes IM_MESSAGE_ID as messageId, 3 takes mid, and any other type takes an empty
     * string; with no model or extras only globalControl is set.
     */
    protected Map<String, String> getUtExtraParams() {
        Map<String, String> map = new HashMap<>();
        if (this.msgModel != null && this.msgModel.exts != null) {
            map.put("pushType", String.valueOf(this.msgModel.exts.pushType));
            map.put("messageId", this.msgModel.exts.pushType == 2 ? this.msgModel.exts.IM_MESSAGE_ID : this.msgModel.exts.pushType == 3 ? this.msgModel.exts.mid : "");
        }
        map.put("globalControl", "1");
        return map;
    }

    protected abstract int onGetLayout();

    protected abstract void onLayoutInflated(View dialogView);

    public enum DialogState {IM, REACH}


    public void show(Context context, DialogState state, AgooMsgModel msgModel) {
        // Closing first means one instance holds at most one dialog, so a second show replaces the
        // first.
        closeDialog();
        mContext = context;
        this.msgModel = msgModel;
        final View dialogView = View.inflate(mContext, onGetLayout(), null);

        ivImHeadImg = dialogView.findViewById(R.id.iv_im_head_img);
        tvImMsgTitle = dialogView.findViewById(R.id.tv_im_msg_title);
        tvImMsgContent = dialogView.findViewById(R.id.tv_im_msg_content);

        // The extras are built before the null check, so they exist even when show returns without
        // a dialog.
        utExtrasParams = getUtExtraParams();
        if (msgModel == null) return;
        // Subclasses fill the views before the dialog is created, and they may read the mContext
        // and msgModel set above.
        onLayoutInflated(dialogView);
        ViewHolder holder = new ViewHolder(dialogView);
        niceDialog = NiceDialog.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog dialog) {
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.TOP)
                .create();

        // Needs the niceDialog returned by create(), so it cannot run earlier.
        dialogInit(dialogView);

        // Only the REACH state reports status 5, and it does so before the dialog appears.
        if (state == DialogState.REACH) {
            report(5);
        }

        niceDialog.show();
        UTUtil.spmExposure("Page_ShopMessageCenter", "Push_Exposure", "a2f0g.b77482710.c1698031514363.c1698031514363", utExtrasParams);

        // 是否支持向上滑动关闭
        if (supportUpScrollDismiss()) {
            mDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    onContainerClick(dialogView);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                    // Only an upward swipe closes: a start at 80px and an end at 20px gives 60,
                    // which is over 50; a downward fling gives a negative difference and does
                    // nothing.
                    if (start.getY() - end.getY() > 50) {
                        closeDialog();
                        // Without exts the swipe sends nothing, where report alone would throw.
                        if (msgModel.exts != null) {
                            report(6);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {
                }
            });
            // Returning true keeps the whole gesture stream on this view, so the detector sees
            // both the start and the end of a fling.
            dialogView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return true;
                }
            });
        }

        // 是否支持倒计时自动弹窗关闭
        if (supportAutoDismiss()) {
            // -1 gives the default of 5, whatever an earlier show used.
            int time = getExpiredSeconds();
            showSeconds = time != -1 ? time : 5;
            currSecond = 0;

            // The listener is built once per instance and reused across shows, reading the current
            // currSecond and showSeconds fields; each show registers it with the shared timer
            // again.
            if (countDownListener == null) {
                countDownListener = new MyCountDownTimer.OnCountDownListener() {
                    @Override
                    public void onCountDown() {
                        currSecond++;
                        // With showSeconds at 5, the dialog closes on the fifth tick; later ticks
                        // call closeDialog again, which just returns once niceDialog is null.
                        if (currSecond >= showSeconds) {
                            closeDialog();
                        }
                    }
                };
            }
            MyCountDownTimer.getInstance().addListener(countDownListener);
        }
    }

    public void dialogInit(View dialogView) {
        Window window = niceDialog.getmDialog().getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        // Assigning the flag rather than adding it replaces the window's other flags; with it set,
        // the dialog does not take input focus from the screen beneath.
        attrParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(attrParams);
        // A dim of zero keeps the content behind fully visible.
        window.setDimAmount(0);
        niceDialog.getmDialog().setCanceledOnTouchOutside(false);
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the view is attached, making the content span the full
                // width at its own height.
                dialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        });
    }

    public void closeDialog() {
        if (niceDialog == null)
            return;
        // Dismiss failures are swallowed, and finally clears the field either way, so even a
        // failed dismiss leaves this instance looking closed.
        try {
            if (niceDialog.isShowing())
                niceDialog.dismiss();
        } catch (Exception err) {
        } finally {
            niceDialog = null;
        }
    }

    public boolean isShowing() {
        if (niceDialog != null) {
            return niceDialog.isShowing();
        }
        return false;
    }

    public void report(Integer status) {
        // Sends nothing when mid is empty or not a number; a null msgModel or exts throws.
        if (!TextUtils.isEmpty(msgModel.exts.mid) && TextUtils.isDigitsOnly(msgModel.exts.mid)) {
            MtopService.setMessageReadStatus(Long.parseLong(msgModel.exts.mid), status, new MtopDataCallback<Void>() {
                @Override
                public void onRequestComplete(String retCode, String retMsg, Void data) {
                }
            });
        }
    }

    /**
     * 是否自动关闭，默认自动关闭
     */
    protected boolean supportAutoDismiss() {
        return true;
    }

    /**
     * 是否支持向上滑动关闭，默认支持
     */
    protected boolean supportUpScrollDismiss() {
        return true;
    }

    /**
     * 需要支持自动关闭的弹窗，需要覆盖该方法返回过期时间
     */
    protected abstract int getExpiredSeconds();

    /**
     * 点击弹窗回调
     */
    protected void onContainerClick(View dialogView) {
        // Records the click with the extras built in show; subclasses call it before their own
        // handling.
        UTUtil.spmClick("Page_ShopMessageCenter", "Push_Click", "a2f0g.b77482710.c1698031579697", utExtrasParams);
    }
}
