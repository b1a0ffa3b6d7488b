/*
 * Shows each Brand as a list row with its brand_name. Rows that are already inflated are reused
 * through a ViewHolder stored in the row's tag.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.Brand;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrandAdapter extends BaseGroupAdapter<Brand> {
    /**
     * Robust hot-patch hook: if PatchProxy reports a patch for getView, the patched code builds
     * the row instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BrandAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (	PatchProxy.isSupport(new Object[]{new Integer(position), contentView, parent}, this, changeQuickRedirect, false, 8009, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), contentView, parent}, this, changeQuickRedirect, false, 8009, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        // A new row is inflated and tagged only when no recycled view is passed in; otherwise its
        // holder is read back from the tag.
        if (contentView == null) {
            holder=new ViewHolder();
            contentView = View.inflate(mContext, R.layout.zhuangqian_adapter_item_brand, null);
            holder.name=(TextView) contentView.findViewById(R.id.tv_brand_adapter);
            contentView.setTag(holder);
        }else{
            holder=(ViewHolder) contentView.getTag();
        }
        Brand brand=getItem(position);
        // Null items skip setText, so a recycled row keeps whatever name it showed before.
        if(brand!=null){
            holder.name.setText(brand.brand_name);
        }
        return contentView;
    }

    /**
     * Caches the row's TextView so reused rows skip findViewById.
     */
    private class ViewHolder {
        TextView name;
    }

}
