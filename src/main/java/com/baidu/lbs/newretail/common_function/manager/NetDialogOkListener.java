/*
 * OK-button handler for the dialog built by ManagerNetState.getNetDialog. It closes that dialog,
 * empties SoundPool and stops the SoundPoolManager player, so the user can silence the
 * network-loss sound before connectivity returns. The same two sound calls run in
 * ManagerNetState.setNetConnect(true).
 */
package com.baidu.lbs.newretail.common_function.manager;

import android.view.View;

import com.baidu.lbs.newretail.common_function.sound.SoundPool;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetDialogOkListener implements OnOkClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ManagerNetState owner;

    NetDialogOkListener(ManagerNetState managerNetState) {
        this.owner = managerNetState;
    }

    @Override
    public void onOkClick(CustomDialog2 dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 1809, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 1809, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
            return;
        }
        // Dismisses the dialog passed in, so each dialog built by getNetDialog closes itself
        // regardless of how many exist.
        dialog.dismiss();
        SoundPool.getInstance().clear();
        SoundPoolManager.getmInstance().stopSoundPlayer();
    }
}
