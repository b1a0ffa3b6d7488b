/*
 * Text watcher on the description field that keeps the remaining-character counter up to date.
 * Only afterTextChanged does any work: it calls refreshCountView once per edit, after the text has
 * changed. The other two callbacks are empty.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterCommodityDescActivity$3 implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EnterCommodityDescActivity activity;

    EnterCommodityDescActivity$3(EnterCommodityDescActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * This also fires for a programmatic setText, so loading the initial content updates the
     * counter as well.
     */
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 8214, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 8214, new Class[]{Editable.class}, Void.TYPE);
        } else {
            this.activity.refreshCountView();
        }
    }
}
