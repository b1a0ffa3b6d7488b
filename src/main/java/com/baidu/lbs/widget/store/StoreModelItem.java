/*
 * One store module cell: an icon, a name and a "new" badge inflated from store_model_item. setData
 * copies a StoreOperateModel into these views: the icon loads from iconUrl with a gray
 * placeholder, the name is set, and the badge is shown or hidden from the model's flags. A null
 * icon url or name leaves whatever the cell showed before, which matters because the grid reuses
 * cells across refreshes.
 */
package com.baidu.lbs.widget.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.R;
import com.baidu.lbs.net.type.StoreOperateModel;
import com.baidu.lbs.util.Util;
import com.valravel.ebai.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 模块item panel
 */
public class StoreModelItem extends RelativeLayout {

    /**
     * Saved in init for image loading and the dp/px conversions in setNewIcon.
     */
    private Context mContext;
    private ImageView mOperateIcon;
    private TextView mOperateName;
    private TextView mNewIcon;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StoreModelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public StoreModelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreModelItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * 设置数据
     */
    public void setData(StoreOperateModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 7297, new Class[]{StoreOperateModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 7297, new Class[]{StoreOperateModel.class}, Void.TYPE);
            return;
        }
        // The model must be non-null, since its fields are read directly.
        setIcon(model.iconUrl);
        setText(model.name);
        setNewIcon(model.isNewIcon, model.canShowIcon, model.newiconText);
    }

    private void setIcon(String icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, false, 7298, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, false, 7298, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null url skips loading, so the previous image or placeholder stays.
        if (icon != null) {
            ImageLoader.loadImage(mContext, icon, R.drawable.loading_icon_gray, mOperateIcon);
        }
    }

    private void setText(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 7299, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 7299, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (name != null) {
            mOperateName.setText(name);
        }
    }

    private void setNewIcon(boolean newIcon, boolean canShowIcon, String newiconText) {
        if (PatchProxy.isSupport(new Object[]{new Byte(newIcon ? (byte) 1 : (byte) 0), new Byte(canShowIcon ? (byte) 1 : (byte) 0), newiconText}, this, changeQuickRedirect, false, 7300, new Class[]{boolean.class, boolean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newIcon ? (byte) 1 : (byte) 0), new Byte(canShowIcon ? (byte) 1 : (byte) 0), newiconText}, this, changeQuickRedirect, false, 7300, new Class[]{boolean.class, boolean.class, String.class}, Void.TYPE);
            return;
        }
        // The badge shows only when both newIcon and canShowIcon are true; if either is false it
        // is hidden with GONE, which frees its space.
        if ((!newIcon)) {
            mNewIcon.setVisibility(View.GONE);
            return;
        }
        if (canShowIcon) {
            mNewIcon.setText(newiconText);
            // 数字的情况下设置最小宽度
            if (newiconText != null && TextUtils.isDigitsOnly(newiconText)) {
                // Before the first layout pass getWidth returns 0, which falls into the 20 dp
                // branch.
                if (Util.px2dip(mContext, mNewIcon.getWidth()) < 15) {
                    mNewIcon.setWidth(Util.dip2px(mContext, 20.0F));
                } else if (Util.px2dip(mContext, mNewIcon.getWidth()) < 30) {
                    mNewIcon.setWidth(Util.dip2px(mContext, 30.0F));
                }
            }
            mNewIcon.setVisibility(View.VISIBLE);
        } else {
            mNewIcon.setVisibility(View.GONE);
        }
    }


    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 7301, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 7301, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // mContext is assigned first because setIcon and setNewIcon read it.
        mContext = context;
        // inflate attaches the layout to this view, so the findViewById calls below search its new
        // children.
        inflate(context, R.layout.store_model_item, this);
        //icon
        mOperateIcon = (ImageView) findViewById(R.id.operate_icon);
        //名字
        mOperateName = (TextView) findViewById(R.id.operate_name);
        //new icon
        mNewIcon = (TextView) findViewById(R.id.operate_new_icon);
    }

}
