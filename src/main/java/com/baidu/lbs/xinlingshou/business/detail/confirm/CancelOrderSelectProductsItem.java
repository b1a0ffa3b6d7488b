/*
 * A product row for choosing items in a cancel-order flow, showing the product name, a count text,
 * a rounded product image and a check box. setContent fills these views and then applies the
 * selection through the overridden setSelected, which only swaps the check drawable.
 */
package com.baidu.lbs.xinlingshou.business.detail.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.image.ImageLoader;

public class CancelOrderSelectProductsItem extends LinearLayout {
    private Context mContext;
    private TextView mTextView;
    private ImageView mCheckImageView;
    private RoundImageView mProductImageView;
    private TextView mSubTextView;

    public CancelOrderSelectProductsItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CancelOrderSelectProductsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View rootView = View.inflate(mContext, R.layout.item_cancel_order_select_products, this);
        mTextView = rootView.findViewById(R.id.tv_text);
        mCheckImageView = rootView.findViewById(R.id.iv_check);
        mProductImageView = rootView.findViewById(R.id.iv_product_image);
        mSubTextView = rootView.findViewById(R.id.tv_sub_text);
    }

    public void setContent(String productName, String productCount, String imageUrl, boolean selected) {
        mTextView.setText(productName);

        // A null or empty URL skips loading, so a reused row keeps the image it showed before;
        // otherwise icon_shopwindow_empty is passed for both drawable arguments of ImageLoader.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(mContext, imageUrl, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, mProductImageView);
        }
        // productCount is shown as given, with no formatting or prefix added here.
        mSubTextView.setText(productCount);

        setSelected(selected);
    }

    /**
     * Overrides View.setSelected without calling super, so the view's own selected state and
     * drawable states stay unchanged and only the check image reflects selected.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            mCheckImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_box_printer_blue));
        } else {
            mCheckImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_box_printer_white));
        }
    }
}
