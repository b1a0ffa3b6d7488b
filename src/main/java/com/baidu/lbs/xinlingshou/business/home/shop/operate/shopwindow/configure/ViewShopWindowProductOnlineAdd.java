/*
 * Draws the add tile of the product grid: a tappable container that calls the registered
 * onAddListener, plus a counter reading "n/20". The adapters call reSetNum with the tile's
 * position, which equals the number of products before it. They then call addListener before
 * adding the view to a cell.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 商品状态展示view，配置展示图标和序号view
 */
public class ViewShopWindowProductOnlineAdd extends RelativeLayout {

    private Context context;

    private TextView positionView;

    public ViewShopWindowProductOnlineAdd(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewShopWindowProductOnlineAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewShopWindowProductOnlineAdd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.view_shopwindow_product_online_add, this);

        positionView = view.findViewById(R.id.item_position);

        view.findViewById(R.id.item_add_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdd();
            }
        });
    }

    /**
     * Colors the digits of num blue and leaves "/20" in the default color. For num 7 the text is
     * "7/20" and the span covers index 0 to 1; for 12 it is "12/20" and covers 0 to 2.
     */
    public void reSetNum(int num){
        String temp = num + "/20";

        SpannableStringBuilder build = new SpannableStringBuilder(temp);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span takes the color, while
        // text inserted at its end does not.
        build.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), 0, num >= 10 ? 2 : 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        positionView.setText(build);
    }

    private onAddListener listener;

    /**
     * A null listener is ignored, keeping the previous one.
     */
    public void addListener(onAddListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface onAddListener {
        //添加监听
        void onAdd();
    }

}
