package me.ele.safemode;

import android.content.Context;
import android.content.Intent;

/** Goes back into the app after a repair: through the app's listener, else its launch screen. */
public class SafeModeBusiness {
    private final Context context;

    public SafeModeBusiness(Context context) {
        this.context = context;
    }

    public void startLauncher(boolean isJumpRepair) {
        SafeModeActionListener listener = SafeModeManager.getInstance().getSafeModeActionListener();
        if (listener != null) {
            listener.restart(isJumpRepair);
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
