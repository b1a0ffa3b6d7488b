/*
 * Click handler for a header row's example link. It forwards the adapter's context, the row
 * position captured at bind time and the fixed tag "ACTION1" to the adapter's xListener. It does
 * nothing when no listener is set.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OtherQualificationAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OtherQualificationAdapter adapter;
    /**
     * Fixed when onBindRvViewHolder creates the listener. Every bind creates a new listener, so
     * the position follows rebinds.
     */
    final int position;

    OtherQualificationAdapter$1(OtherQualificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3675, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3675, new Class[]{View.class}, Void.TYPE);
        } else if (this.adapter.xListener != null) {
            this.adapter.xListener.onClick(this.adapter.context, this.position, "ACTION1");
        }
    }
}
