/*
 * Builds a shop settings row whose title, optional right text, margins and optional left image
 * come from ItemShopSettings XML attributes. init inflates the row, reads the attributes once,
 * applies them to the children and then makes the whole row clickable, forwarding taps to the
 * listener given to registerImageViewListener. Afterwards the children are reached through
 * getters, and setRightImageViewGone hides the right image.
 */
package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 店铺管理页面item 一般设置组合View
 */

public class ItemShopSettings extends RelativeLayout {
    private TextView mTextViewLeft;
    private TextView mTextViewRight;
    private ImageView mImageViewRight;
    private ImageView mImageViewLeft;
    private View mViewDivider;
    /**
     * Null until registerImageViewListener is called; row clicks are ignored until then.
     */
    ImageViewRightOnClickListener mImgRightListener;

    public interface TvRightOnClickListener{
        public void tvRightOnClickListener();
    }
    public interface ImageViewRightOnClickListener{
        public void rightImgOnClickListener();
    }
    public ItemShopSettings(Context context) {
        super(context);
        // With null attributes the reads in init get no XML values and fall back to their
        // defaults.
        init(context, null);
    }

    public ItemShopSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.fragment_item_shop_settings, this, true);
        mTextViewLeft = (TextView) findViewById(R.id.textView_shop_settings_left_title);
        mTextViewRight = (TextView) findViewById(R.id.textView_shop_settings_right);
        mImageViewRight = (ImageView) findViewById(R.id.imageView_shop_settings_right);
        mImageViewLeft = (ImageView) findViewById(R.id.imageView_shop_settings_left);
        mViewDivider = (View) findViewById(R.id.view_shop_settings_divider);
        // Values are read by raw index, so each index must match the attribute's position in
        // R.styleable.ItemShopSettings.
        TypedArray  ta = context.obtainStyledAttributes(attrs, R.styleable.ItemShopSettings);

        if (ta != null){
            String title = ta.getString(0);
            String rightText = ta.getString(3);
            // The dimension defaults of 16 are raw pixels, not dp.
            int titleMargin = ta.getDimensionPixelSize(1, 16);
            int rightMargin = ta.getDimensionPixelSize(6, 16);
            int rightImgMargin = ta.getDimensionPixelSize(7, 16);
            // Read as a plain integer and applied below in dip units, so 14 gives 14dp text and
            // the default gives 16dp.
            int rightTvSizePX = ta.getInt(5, 16);
            boolean isRightTxt = ta.getBoolean(4, false);
            boolean isLeftImg = ta.getBoolean(2, false);
            mTextViewLeft.setVisibility(View.VISIBLE);
            mTextViewLeft.setText(title);
            // New params replace those from the layout, so any alignment rules set there for the
            // title are dropped; only wrap_content and the left margin remain.
            RelativeLayout.LayoutParams params_left = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            params_left.leftMargin = titleMargin;
            mTextViewLeft.setLayoutParams(params_left);

            if (isRightTxt){
                mTextViewRight.setVisibility(View.VISIBLE);
                mTextViewRight.setText(rightText);
                mTextViewRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,rightTvSizePX);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = rightMargin;
                mTextViewRight.setLayoutParams(params);
            }else{
                // INVISIBLE, not GONE, so the hidden text still takes its space in the row.
                mTextViewRight.setVisibility(View.INVISIBLE);
            }

            mImageViewRight.setVisibility(View.VISIBLE);
            // The cast requires the image's existing params to be LinearLayout params; only the
            // right margin changes, the rest stays as the layout set it.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mImageViewRight.getLayoutParams();
            params1.rightMargin = rightImgMargin;
            mImageViewRight.setLayoutParams(params1);
            // The left image is only ever made visible here; when the flag is false its visibility
            // stays as the layout sets it.
            if (isLeftImg){
                mImageViewLeft.setVisibility(View.VISIBLE);
            }
        }
        if (ta != null){
            ta.recycle();
        }
        // Set on the whole row, so a tap anywhere on it, not just on the right image, reaches
        // rightImgOnClickListener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImgRightListener != null) {
                    mImgRightListener.rightImgOnClickListener();
                }
            }
        });
    }
    /**
     * Replaces any earlier listener; passing null makes row taps do nothing again.
     */
    public void registerImageViewListener(ImageViewRightOnClickListener imageViewRight){
        mImgRightListener = imageViewRight;
    }

    public TextView getmTextViewRight() {
        return mTextViewRight;
    }

    public void setRightImageViewGone(){
        mImageViewRight.setVisibility(View.GONE);
    }
    public ImageView getmImageViewRight() {
        return mImageViewRight;
    }

    public ImageView getmImageViewLeft() {
        return mImageViewLeft;
    }

    public View getmViewDivider() {
        return mViewDivider;
    }

    public TextView getmTextViewLeft() {
        return mTextViewLeft;
    }

}
