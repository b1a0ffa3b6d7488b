/*
 * A settings row that inflates item_shop_settings_layout into this RelativeLayout and sets up its
 * left text, optional right text, right image, optional left image and divider from the
 * ShopSettingsItemView attributes. A click anywhere on the row goes to the listener given to
 * registerImageViewListener. The getters expose the inner views so callers can change them after
 * construction.
 */
package com.baidu.lbs.xinlingshou.business.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ShopSettingsItemView extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private ImageView leftImageView;
    private View dividerView;

    public ShopSettingsItemView(Context context) {
        super(context);
        // A null AttributeSet still yields a TypedArray of defaults. A row built in code therefore
        // gets an empty left text, a hidden right text and a visible right image.
        initView(context, null);
    }

    public ShopSettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context, AttributeSet attrs) {
        // Attaching to this view as root makes it the parent of the inflated children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_shop_settings_layout, this, true);
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        rightImageView = findViewById(R.id.iv_right);
        leftImageView = findViewById(R.id.img_left);
        dividerView = findViewById(R.id.view_divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShopSettingsItemView);
        if (typedArray != null) {
            String leftTextViewString = typedArray.getString(R.styleable.ShopSettingsItemView_ssItemLeftText);
            String rightTextViewString = typedArray.getString(R.styleable.ShopSettingsItemView_ssItemRightText);
            // The 16 defaults are raw pixels, since getDimensionPixelSize returns its default
            // unconverted. The text size default is a plain number that is applied below as dip.
            int leftMargin = typedArray.getDimensionPixelSize(R.styleable.ShopSettingsItemView_ssItemLeftMargin, 16);
            int rightMargin = typedArray.getDimensionPixelSize(R.styleable.ShopSettingsItemView_ssItemRightMargin, 16);
            int rightImageMargin = typedArray.getDimensionPixelSize(R.styleable.ShopSettingsItemView_ssItemRightImageMargin, 16);
            int rightTextSize = typedArray.getInt(R.styleable.ShopSettingsItemView_ssItemRightTextSize, 16);
            boolean rightTextVisible = typedArray.getBoolean(R.styleable.ShopSettingsItemView_ssItemRightTextVisible, false);
            boolean imgLeftVisible = typedArray.getBoolean(R.styleable.ShopSettingsItemView_ssItemImgLeftVisible, false);
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(leftTextViewString);
            // New RelativeLayout params replace those tv_left had from the layout file, dropping
            // any alignment rules and keeping only the left margin.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = leftMargin;
            leftTextView.setLayoutParams(layoutParams);
            if (rightTextVisible) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(rightTextViewString);
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rightTextSize);
                // These are LinearLayout params, so tv_right must sit inside a LinearLayout. Fresh
                // params also drop any weight or gravity it had.
                LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsRight.rightMargin = rightMargin;
                rightTextView.setLayoutParams(layoutParamsRight);
            } else {
                rightTextView.setVisibility(View.INVISIBLE);
            }
            rightImageView.setVisibility(View.VISIBLE);
            // The cast needs iv_right's parent to be a LinearLayout. The existing params are
            // reused, so only the right margin changes.
            LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams) rightImageView.getLayoutParams();
            layoutParamsImage.rightMargin = rightImageMargin;
            rightImageView.setLayoutParams(layoutParamsImage);
            // There is no else branch, so when the attribute is false the left image keeps
            // whatever visibility the layout file gives it.
            if (imgLeftVisible) {
                leftImageView.setVisibility(View.VISIBLE);
            }
        }
        if (typedArray != null) {
            typedArray.recycle();
        }

        // The listener field is read at click time, so registering it later still takes effect.
        // With no listener, a click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.rightImgOnClickListener();
                }
            }
        });
    }

    private ImageViewRightOnClickListener rightClickListener;


    public void registerImageViewListener(ImageViewRightOnClickListener listener) {
        this.rightClickListener = listener;
    }

    public interface ImageViewRightOnClickListener {
        void rightImgOnClickListener();
    }

    public interface TvRightOnClickListener {
        void tvRightOnClickListener();
    }

    public TextView getmTextViewRight() {
        return rightTextView;
    }

    /**
     * GONE removes the image's space, unlike the INVISIBLE used for the right text, and undoes the
     * VISIBLE set during init.
     */
    public void setRightImageViewGone() {
        rightImageView.setVisibility(GONE);
    }

    public ImageView getmImageViewRight() {
        return rightImageView;
    }

    public ImageView getmImageViewLeft() {
        return leftImageView;
    }

    public View getmViewDivider() {
        return dividerView;
    }

    public TextView getmTextViewLeft() {
        return leftTextView;
    }
}
