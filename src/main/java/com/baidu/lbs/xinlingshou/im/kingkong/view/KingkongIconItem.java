/*
 * Shows one store operation entry as an icon cell: an image, a name line, a description line and a
 * corner badge that is either a count text or a red dot. The constructors inflate
 * item_kingkong_icon_grid into this view and keep references to its child views. setData then
 * fills those views from a StoreOperateMo. setData can be called again on the same cell, which is
 * how the grid rebinds cells in place.
 */
package com.baidu.lbs.xinlingshou.im.kingkong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.image.ImageLoader;

public class KingkongIconItem extends RelativeLayout {

    private transient static IpChange $ipChange;

    private ImageView iconView;
    private TextView nameText;
    private TextView descText;
    private TextView newIconText;
    private TextView newIconRedPoint;
    /**
     * Kept so setIcon can pass it to ImageLoader.
     */
    private Context context;

    public KingkongIconItem(Context context) {
        super(context);
        initViews(context);
    }

    public KingkongIconItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public KingkongIconItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        IpChange ipChange$$1 = $ipChange;
        // As in each method here, a handler registered for this key takes the call instead of the
        // body.
        if (!AndroidInstantRuntime.support(ipChange$$1, "173891068")) {
            this.context = context;
            // Attaches the layout's views to this RelativeLayout, so the findViewById calls below
            // search within them.
            inflate(context, R.layout.item_kingkong_icon_grid, this);
            this.iconView = (ImageView) findViewById(R.id.iv_operate_icon);
            this.nameText = (TextView) findViewById(R.id.tv_operate_name);
            this.descText = (TextView) findViewById(R.id.tv_operate_desc);
            this.newIconText = (TextView) findViewById(R.id.tv_new_icon);
            this.newIconRedPoint = (TextView) findViewById(R.id.tv_new_icon_red_point);
            return;
        }
        ipChange$$1.ipc$dispatch("173891068", new Object[]{this, context});
    }

    public void setData(StoreOperateMo storeModle) {
        IpChange ipChange$$1 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$$1, "-306079919")) {
            // The texts and badge are reapplied on every call, so a rebound cell shows the new
            // entry's values.
            setIcon(storeModle.iconUrl);
            setTextOrHide(this.nameText, storeModle.name);
            setTextOrHide(this.descText, storeModle.desc);
            updateBadge(storeModle.hasConnerIcon, storeModle.canShowIcon, storeModle.newiconText);
            return;
        }
        ipChange$$1.ipc$dispatch("-306079919", new Object[]{this, storeModle});
    }

    private void setIcon(String iconUrl) {
        IpChange ipChange$$1 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$$1, "1636526173")) {
            // A null url skips loading, so a reused cell keeps its previous image. A non-null url
            // is loaded with icon_shop_defalut passed as the default drawable.
            if (iconUrl != null) {
                ImageLoader.loadImage(this.context, iconUrl, R.drawable.icon_shop_defalut, this.iconView);
                return;
            }
            return;
        }
        ipChange$$1.ipc$dispatch("1636526173", new Object[]{this, iconUrl});
    }

    /**
     * A null text hides the view. A non-null text is set and the view is made visible.
     */
    private void setTextOrHide(TextView textView, String text) {
        IpChange ipChange$$1 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$$1, "-377998961")) {
            if (textView != null && text != null) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            textView.setVisibility(View.GONE);
            return;
        }
        ipChange$$1.ipc$dispatch("-377998961", new Object[]{this, textView, text});
    }

    private void updateBadge(boolean hasConnerIcon, boolean canShowIcon, String newIconTextValue) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-1209689020")) {
            ipChange$$1.ipc$dispatch("-1209689020", new Object[]{this, Boolean.valueOf(hasConnerIcon), Boolean.valueOf(canShowIcon), newIconTextValue});
        } else if (hasConnerIcon) {
            if (canShowIcon) {
                // Counts above 99 are capped when Util.isNumeric accepts the value: "120" becomes
                // "99+", "99" stays as it is, and non-numeric text is shown unchanged.
                if (Util.isNumeric(newIconTextValue) && Integer.parseInt(newIconTextValue) > 99) {
                    newIconTextValue = "99+";
                }
                this.newIconText.setText(newIconTextValue);
                this.newIconText.setVisibility(View.VISIBLE);
                // No branch leaves both badge views visible.
                this.newIconRedPoint.setVisibility(View.GONE);
            } else {
                this.newIconText.setVisibility(View.GONE);
                this.newIconRedPoint.setVisibility(View.VISIBLE);
            }
        } else {
            this.newIconText.setVisibility(View.GONE);
            this.newIconRedPoint.setVisibility(View.GONE);
        }
    }
}
