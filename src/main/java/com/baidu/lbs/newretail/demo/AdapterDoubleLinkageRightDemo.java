/*
 * Binds each String item to a row that only shows the item's text, using the layout id passed to
 * the BqAdapter constructor. Unlike the left-side adapter, it sets no size on the row.
 */
package com.baidu.lbs.newretail.demo;

import com.baidu.lbs.util.Utils;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.ViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterDoubleLinkageRightDemo extends BqAdapter<String, ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdapterDoubleLinkageRightDemo() {
        super(2130903363);
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // A registered hot patch takes over the call, and the text is then not set here.
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 2936, new Class[]{ViewHolder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{helper, item}, this, changeQuickRedirect, false, 2936, new Class[]{ViewHolder.class, String.class}, Void.TYPE);
            return;
        }
        helper.setText(2131690904, Utils.safe(item));
    }
}
