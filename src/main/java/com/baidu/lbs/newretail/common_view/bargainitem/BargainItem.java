/*
 * Compound row showing a title, a content text and an image, inflated from item_bargain_goods into
 * this LinearLayout. init binds the three children and presets the two texts from the bar_title
 * and bar_content attributes. Callers such as ViewBargainGoodBasicRules then change or hide the
 * children through the getters.
 */
package com.baidu.lbs.newretail.common_view.bargainitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BargainItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BargainItem(Context context) {
        super(context);
        init(context, null);
    }

    public BargainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mImgContent;

    /**
     * Runs from both constructors; with the one-argument constructor attrs is null, so both
     * attributes read as null and the texts keep whatever the layout gives them.
     */
    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2317, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2317, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.item_bargain_goods,this,true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mImgContent = (ImageView) findViewById(R.id.img_content);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BargainGoodsItem);
        if (ta == null) {
            return;
        }
        String title = ta.getString(R.styleable.BargainGoodsItem_bar_title);
        String content = ta.getString(R.styleable.BargainGoodsItem_bar_content);
        // A missing attribute leaves the layout's text as it is rather than clearing it.
        if (title != null) {
            mTvTitle.setText(title);
        }
        if (content != null) {
            mTvContent.setText(content);
        }
        if (ta != null) {
            ta.recycle();
        }
    }

    public TextView getmTvTitle() {
        return mTvTitle;
    }

    public TextView getmTvContent() {
        return mTvContent;
    }

    public ImageView getmImgContent() {
        return mImgContent;
    }
}
