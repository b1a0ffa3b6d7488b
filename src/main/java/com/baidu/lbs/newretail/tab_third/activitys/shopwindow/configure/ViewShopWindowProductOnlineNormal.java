/*
 * Shows one product placed in an online slot: its name, its first master photo, a status icon and
 * a delete button whose tap is passed to a registered listener. Each constructor calls init, which
 * inflates the slot layout into this view and keeps its four child views. setdata then fills them
 * from one SkuList, and addListener supplies the onDeleteListener that the delete button calls.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.util.GlideUtils;
import com.valravel.ebai.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewShopWindowProductOnlineNormal extends RelativeLayout {
    private Context mContext;
    onDeleteListener listener;
    private TextView mName;
    private ImageView mTvStatus;
    private ImageView mProductImage;
    private ImageView mImageDelete;

    public ViewShopWindowProductOnlineNormal(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewShopWindowProductOnlineNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ViewShopWindowProductOnlineNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Static hook read by PatchProxy; when it reports a replacement for a method, that replacement
     * runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5172, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5172, new Class[0], Void.TYPE);
        } else {
            View view = View.inflate(mContext, R.layout.item_shopwindow_online, this);
            mName = (TextView) view.findViewById(R.id.item_name);
            mTvStatus = (ImageView) view.findViewById(R.id.item_status);
            mProductImage = (ImageView) view.findViewById(R.id.item_image);
            mImageDelete = (ImageView) view.findViewById(R.id.item_image_delete);
            mImageDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5171, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5171, new Class[]{View.class}, Void.TYPE);
                    } else {
                        listener.onDeleted();
                    }
                }
            });
        }
    }

    /**
     * A null SkuList returns early and leaves the views as they were; the name goes through
     * Utils.safe before display.
     */
    public void setdata(BeanShopWindowOnlineProduct.SkuList s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 5173, new Class[]{BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 5173, new Class[]{BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE);
            return;
        }
        if (s == null) return;
        mName.setText(Utils.safe(s.getUpc_name()));
        if (s.getPhotos() != null) {
            // Show the first master photo
            for (BeanShopWindowOnlineProduct.SkuList.Photos p : s.getPhotos()) {
                // Only an Is_master of exactly "1" counts, and break keeps the first match; if no
                // photo matches, the image view is not touched.
                if ("1".equals(p.getIs_master())) {
                    // product_default serves as both the placeholder while loading and the image
                    // on failure.
                    GlideUtils.glideLoader(mContext, p.getUrl(), R.drawable.product_default, R.drawable.product_default, mProductImage);
                    break;
                }
            }
        }
        // The null check is needed because switching on a null String throws. "0", "4" and "1"
        // pick the normal, price-difference and online icons, and any other value leaves the icon
        // unchanged.
        if (s.getSku_status() != null) {
            switch (s.getSku_status()) {
                case "0":
                    ImageLoader.loadImage(mContext, R.drawable.online_normal, mTvStatus);
                    break;
                case "4":
                    ImageLoader.loadImage(mContext, R.drawable.price_difference, mTvStatus);
                    break;
                case "1":
                    ImageLoader.loadImage(mContext, R.drawable.sku_online, mTvStatus);
            }
        }
    }

    /**
     * A null listener is ignored, so the previous one stays; the delete click calls whatever was
     * last set.
     */
    public void addListener(onDeleteListener l) {
        if (l != null) {
            listener = l;
        }
    }

    public interface onDeleteListener {
        void onDeleted();
    }
}
