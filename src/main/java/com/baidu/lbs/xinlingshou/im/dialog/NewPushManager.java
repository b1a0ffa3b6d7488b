/*
 * Singleton that shows push dialogs on the context last passed to getInstance, and keeps static
 * flags for the current dialog and the activity state. addDialog ignores its state argument and
 * sends every message to one ReachNewMsgImporDialog, which is shown with the REACH state.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.content.Context;

import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.manager.dialog.PoolDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;

public class NewPushManager {
    private static volatile NewPushManager mInstance;
    
    private static boolean isDialogShowing, isResume;
    private static EnumDialog curDialog;
    private static Context mContext;
    public IMNewMsgNormalDialog normalDialog;
    public IMNewMsgImporDialog imporDialog;
    public ReachNewMsgNormalDialog reachNormalDialog;
    public ReachNewMsgImporDialog reachImporDialog;

    private NewPushManager() {
    }
    
    /**
     * Double-checked creation under the class lock; volatile on mInstance lets other threads see
     * the finished object.
     */
    public static NewPushManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NewPushManager.class) {
                if (mInstance == null) mInstance = new NewPushManager();
            }
        }
        // Runs on every call, outside the lock, so the latest caller's context is the one later
        // dialogs use.
        mContext = context;
        return mInstance;
    }

    public static void setAcStatus(boolean isResume) {
        NewPushManager.isResume = isResume;
    }

    public static void onAcDestoryed(Context ac) {
        // Clears the state only when the destroyed context is the one the current dialog was made
        // with.
        if (curDialog != null && ac == curDialog.getContext()) {
            NewPushManager.isDialogShowing = false;
            NewPushManager.curDialog = null;
        }
    }

    /**
     * Resets all static state and clears the dialog pool; mContext then stays null until
     * getInstance is called again.
     */
    public static void releaseRes() {
        mContext = null;
        isDialogShowing = false;
        curDialog = null;
        PoolDialog.getInstance().clear();
    }

    private static void releaseDialog(NiceDialog d) {
        if (d != null && d.isShowing()) d.dismiss();
    }

    public void addDialog(IMNewMsgBaseDialog.DialogState state, AgooMsgModel msgModel){
        showReachImporDialog(msgModel);
    }

    public void showReachImporDialog(AgooMsgModel msgModel) {
        // Created on first use and reused for later messages.
        if (reachImporDialog == null) {
            reachImporDialog = new ReachNewMsgImporDialog();
        }
        reachImporDialog.show(mContext, BasePushMsgDialog.DialogState.REACH, msgModel);
    }

    private void showDialog(int type, Object data){
    }

}
