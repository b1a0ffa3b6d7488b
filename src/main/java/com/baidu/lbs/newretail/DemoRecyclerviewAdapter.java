/*
 * A list adapter that inflates the item layout for each string and writes the string into that
 * row's text view. The patch field lets each call be redirected.
 */
package com.baidu.lbs.newretail;

import com.baidu.lbs.xinlingshou.R;

import android.widget.TextView;

import com.example.recyclerviewlib.adapter.base.BaseQuickAdapter;
import com.example.recyclerviewlib.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DemoRecyclerviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DemoRecyclerviewAdapter() {
        // Each row is inflated from this layout, and convert expects it to contain R.id.text.
        super(R.layout.item_demo_recyclerview);
    }
    /**
     * Puts the item string into the row's TextView. If a patch is installed for this method, the
     * write is skipped.
     */
    @Override public void convert(BaseViewHolder helper, String item) {
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 2495, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{helper, item}, this, changeQuickRedirect, false, 2495, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE);return;}
        ((TextView) helper.getView(R.id.text)).setText(item);
    }


}
