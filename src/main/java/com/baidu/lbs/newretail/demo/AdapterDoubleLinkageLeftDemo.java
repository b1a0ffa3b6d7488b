/*
 * Binds each String item of a list to a row view in which a fixed-size RelativeLayout holds a text
 * view showing the item. BqAdapter calls convert for each row, passing a ViewHolder for the layout
 * id given to the super constructor.
 */
package com.baidu.lbs.newretail.demo;

import android.widget.RelativeLayout;

import com.baidu.lbs.util.Utils;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.ViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterDoubleLinkageLeftDemo extends BqAdapter<String, ViewHolder> {
    /**
     * Robust hot-patch hook: while it is null, convert runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdapterDoubleLinkageLeftDemo() {
        super(2130903362);
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // If a hot patch covers this method, the patched code handles the row and everything below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 2935, new Class[]{ViewHolder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{helper, item}, this, changeQuickRedirect, false, 2935, new Class[]{ViewHolder.class, String.class}, Void.TYPE);
            return;
        }
        RelativeLayout mRootRelat = (RelativeLayout) helper.getView(2131689862);
        // 174 by 42 dp is converted to pixels for the current screen density, so every row keeps
        // the same physical size; these params replace whatever the layout declared for the root.
        RelativeLayout.LayoutParams mRootRelatParams = new RelativeLayout.LayoutParams(Util.dip2px(this.mContext, 174.0f), Util.dip2px(this.mContext, 42.0f));
        mRootRelatParams.addRule(17);
        mRootRelat.setLayoutParams(mRootRelatParams);
        helper.setText(2131690843, Utils.safe(item));
    }
}
