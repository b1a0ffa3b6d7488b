/*
 * Retry handler that the activity attaches to its loading scroll view; a tap runs getGrade again,
 * which shows loading and re-sends the grade request.
 */
package com.baidu.lbs.xinlingshou;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MerchantLevelActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MerchantLevelActivity activity;

    MerchantLevelActivity$2(MerchantLevelActivity paramMerchantLevelActivity) {
        this.activity = paramMerchantLevelActivity;
    }

    public void onClick(View paramView) {
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, 7847, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, 7847, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Reuses the normal load path, so the new result still arrives through the activity's
        // grade callback.
        this.activity.getGrade();
    }
}
