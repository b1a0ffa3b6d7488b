/*
 * Renders one online shop-window product as a compound row: name, master photo, a status badge and
 * a delete icon, all inflated from a layout into this RelativeLayout. Each constructor stores the
 * context and calls initViews, so the child views exist before setdata fills them from a SkuList.
 * A host registers a callback through addListener, and a tap on the delete icon calls that
 * callback's onDeleted. The view keeps no product data of its own, and each setdata call only
 * overwrites the parts that the given SkuList supplies.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.image.ImageLoader;

public class ViewShopWindowProductOnlineNormal extends RelativeLayout {

    private static transient /* synthetic */ IpChange $ipChange;
    private TextView nameView;
    private ImageView statusView;
    private ImageView photoView;
    private ImageView deleteView;

    /**
     * The context passed to whichever constructor ran; it is used for inflation here and for image
     * loading in setdata.
     */
    private Context context;

    public ViewShopWindowProductOnlineNormal(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ViewShopWindowProductOnlineNormal(Context context,
                                             AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ViewShopWindowProductOnlineNormal(Context context,
                                             AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor calls this, so setdata can use the child fields directly. Inflating with
     * this view as root attaches the children here, and the delete click is wired at the same
     * time.
     */
    private void initViews() {
        // 扩充元素
        if (AndroidInstantRuntime.support($ipChange, "-671833802")) {
            $ipChange.ipc$dispatch("-671833802", new Object[]{this});
            return;
        }
        View view = View.inflate(context, R.layout.view_shopwindow_product_online_normal, this);
        nameView = (TextView) view.findViewById(R.id.item_name);
        statusView = (ImageView) view.findViewById(R.id.item_status);
        photoView = (ImageView) view.findViewById(R.id.item_img);
        deleteView = (ImageView) view.findViewById(R.id.imagedelete);
        deleteView.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "91019466")) {
                    $ipChange.ipc$dispatch("91019466", new Object[]{this, v});
                    return;
                }
                // Calls whatever listener addListener stored last. The click does nothing else, so
                // removing the row is left to that listener.
                deleteListener.onDeleted();
            }
        });
    }

    /**
     * Null data leaves the view untouched. The name passes through DataUtils.safe. The photo comes
     * from the first Photos entry whose is_master is "1", with the empty-window icon as
     * placeholder and error image, and the loop stops there. If no entry is master, photoView
     * keeps its previous image.
     */
    public void setdata(ShopWindowOnlineProductMo.SkuList data) {
        if (AndroidInstantRuntime.support($ipChange, "-2109194795")) {
            $ipChange.ipc$dispatch("-2109194795", new Object[]{this, data});
            return;
        }
        if (data == null) {
            return;
        }
        nameView.setText(DataUtils.safe(data.getUpc_name()));
        if (data.getPhotos() != null) {
            for (ShopWindowOnlineProductMo.SkuList.Photos photos : data.getPhotos()) {
                if ("1".equals(photos.getIs_master())) {
                    ImageLoader.loadImage(
                            context,
                            photos.getUrl(),
                            R.drawable.icon_shopwindow_empty,
                            R.drawable.icon_shopwindow_empty,
                            photoView
                    );
                    break;
                }
            }
        }
        // Only statuses "0", "1" and "4" set a badge. A null or any other status leaves statusView
        // showing whatever it showed before.
        if (data.getSku_status() != null) {
            switch (data.getSku_status()) {
                case "0"://下架
                    ImageLoader.loadImage(
                            context,
                            R.drawable.icon_shopwindow_off,
                            statusView
                    );
                    break;
                case "1"://在售
                    ImageLoader.loadImage(
                            context,
                            R.drawable.icon_shopwindow_sale,
                            statusView
                    );
                    break;
                case "4"://清仓
                    ImageLoader.loadImage(
                            context,
                            R.drawable.icon_shopwindow_clear,
                            statusView
                    );
                    break;
            }
        }
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place; a non-null one replaces
     * it.
     */
    public void addListener(onDeleteListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "774406326")) {
            $ipChange.ipc$dispatch("774406326", new Object[]{this, listener});
            return;
        }
        if (listener != null) {
            deleteListener = listener;
        }
    }


    /**
     * Set only through addListener and read when the delete icon is tapped.
     */
    private onDeleteListener deleteListener;

    public interface onDeleteListener {
        void onDeleted();
    }

}
