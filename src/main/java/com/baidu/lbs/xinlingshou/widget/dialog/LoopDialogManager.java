package com.baidu.lbs.xinlingshou.widget.dialog;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

/**
 * Polls the unread pop-up notices of the signed-in shop (or supplier) while the account is signed
 * in, and hands each batch to the listener that the home screen sets. It also names the account
 * that notice requests are about.
 */
public class LoopDialogManager {
    /** Time between two polls of the pop-up list. */
    static final long LOOP_INTERVAL_MS = 5 * 60 * 1000L;

    private static volatile LoopDialogManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            loop();
        }
    };
    private DialogListener dialogListener;

    public interface DialogListener {
        void onMessageCallback(LoopMo loopMo);
    }

    public static LoopDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoopDialogManager.class) {
                if (instance == null) {
                    instance = new LoopDialogManager();
                }
            }
        }
        return instance;
    }

    /** The notice centre of this app version is the touch.notice one, keyed by target. */
    public static boolean isToNewNotice() {
        return true;
    }

    /** The supplier id for a supplier account, the shop id otherwise. */
    public static String getTargetId() {
        LoginManager loginManager = LoginManager.getInstance();
        return loginManager.isSupplier() ? loginManager.getSupplierId() : loginManager.getShopId();
    }

    public static String getTargetType() {
        return LoginManager.getInstance().isSupplier() ? "supplier" : "shop";
    }

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    /** Asks for the unread pop-ups now and again every LOOP_INTERVAL_MS until signed out. */
    public void loop() {
        handler.removeCallbacks(loopTask);
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        MtopService.getUnreadPopList(new MtopDataCallback<LoopMo>() {
            @Override
            public void onRequestComplete(String code, String message, LoopMo data) {
                DialogListener listener = dialogListener;
                if (data != null && listener != null) {
                    listener.onMessageCallback(data);
                }
            }
        });
        handler.postDelayed(loopTask, LOOP_INTERVAL_MS);
    }
}
