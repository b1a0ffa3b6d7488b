/*
 * Text watcher on the phone field that keeps the delete icon in step with the text as it is typed
 * or cleared. Only onTextChanged does any work.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityOrderSettingList$4 implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

   final ActivityOrderSettingList activity;

    ActivityOrderSettingList$4(ActivityOrderSettingList activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With a Robust patch present, the patched method handles the change instead.
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 3132, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 3132, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Null or empty text hides the icon, for example after the delete icon clears the field. A
        // single typed digit shows it. Unlike the field's click handler, this watcher never
        // touches the cursor. It is registered after setIvrPhone fills the field, so loading the
        // stored number does not fire it.
        if (s == null || s.length() == 0) {
            activity.ivDeleteTel.setVisibility(View.GONE);
        } else {
            activity.ivDeleteTel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
