/*
 * Shows one configured commodity as a card with its title, picture, status badge and delete
 * button, inflated into itself at construction. setdata fills the card from a CommodityMo. A tap
 * on the delete button calls the onDeleteListener registered through addListener, so that listener
 * needs to be registered before the card is shown. ConfigureAdapter builds one card per product
 * cell and forwards deletions with the cell's position.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.image.ImageLoader;

/**
 * 商品状态展示view，常规展示view
 */
public class CommodityConfigureView extends RelativeLayout {

    private Context context;
    private TextView nameView;
    private ImageView statusView;
    private ImageView picView;
    private ImageView deleteView;

    public CommodityConfigureView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommodityConfigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommodityConfigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Every constructor ends here, so the inflated children and the delete click handler exist
     * whichever constructor is used.
     */
    private void initView() {
        View view = View.inflate(context, R.layout.view_shopwindow_product_online_normal, this);

        nameView = view.findViewById(R.id.item_name);
        statusView = view.findViewById(R.id.item_status);
        picView = view.findViewById(R.id.item_pic);
        deleteView = view.findViewById(R.id.imagedelete);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleted();
            }
        });
    }

    public void setdata(CommodityMo data) {

        // Null data leaves whatever the card showed before.
        if(data == null){
            return;
        }

        nameView.setText(DataUtils.safe(data.getTitle()));

        ImageLoader.loadImage(context, data.getUrl(), R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, picView);

        Integer status = data.getStatus();

        // With no status the badge is hidden. INVISIBLE rather than GONE keeps the badge's layout
        // space.
        if(status == null){
            statusView.setVisibility(INVISIBLE);
            return;
        }else {
            statusView.setVisibility(VISIBLE);
        }

//            -1：已删除
//             0：在售
//             1：上架/售罄
//             -2：下架
//             -5：待上架

        switch (status) {
            case -2:
                ImageLoader.loadImage(context, R.drawable.icon_shopwindow_off, (statusView));
                break;
            case -1:
                ImageLoader.loadImage(context, R.drawable.icon_shopwindow_status_del, (statusView));
                break;
            case 0:
            // On sale (0) and listed/sold out (1) share the sale badge.
            case 1:
                ImageLoader.loadImage(context, R.drawable.icon_shopwindow_sale, (statusView));
                break;
            case -5:
                ImageLoader.loadImage(context, R.drawable.icon_shopwindow_status_not_putaway, (statusView));
                break;
            // Any other code, for example 3, hides the badge again right after it was made visible
            // above.
            default:
                statusView.setVisibility(INVISIBLE);
                break;
        }
    }

    private onDeleteListener listener;

    /**
     * A null listener is ignored, keeping the previous one.
     */
    public void addListener(onDeleteListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface onDeleteListener {
        //删除监听
        void onDeleted();
    }

}
