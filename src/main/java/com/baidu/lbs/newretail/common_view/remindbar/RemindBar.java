/*
 * Shows a one-line reminder bar whose content depends on the account type. For non-supplier
 * accounts it follows the display flag, message and link held by ServerPackManager. For supplier
 * accounts it requests the count of shops not open and shows a notice that opens the supplier shop
 * status screen. Both refresh paths run on every reFreshLocal call and on each shop-info or
 * supplier-info update, but each returns early for the other account type. They share the bar's
 * text, arrow drawable, click listener and visibility, so whichever path ran last decides what a
 * tap does.
 */
package com.baidu.lbs.newretail.common_view.remindbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.shopinfo.ObserverShopInfo;
import com.baidu.lbs.manager.supplierinfo.ObserverSupplierInfo;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.SupShopOpenStateBean;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.common_function.serverpack.ServerPackManager;
import com.baidu.lbs.newretail.tab_first.SupplierShopStatusActivity;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;

/**
 * 提醒条，显示云厘通提示或供应商店铺营业提醒
 */
public class RemindBar extends RelativeLayout implements ObserverShopInfo, ObserverSupplierInfo {


    /**
     * Kept from construction; the supplier tap handler casts it to Activity, so the bar must be
     * built with an Activity context or that tap throws ClassCastException.
     */
    Context context;
    private TextView tvTips;
    private ImageView ivClose;

    /**
     * Points to this same view, so the network callback's anonymous classes can reach the bar
     * without a qualified this.
     */
    RemindBar remindBar;

    public RemindBar(Context context) {
        super(context);
        init(context);
    }

    public RemindBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RemindBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.context = context;
        remindBar = this;
        // Inflated with this as root, so the layout's children are attached to the bar and the
        // lookups below search them.
        View view = inflate(context, R.layout.layout_common_view_remind_bar, this);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);

    }

    public void setText(String text){
        tvTips.setText(text);
    }

    public void setIvCloseVisiable(boolean visiable) {
        // INVISIBLE rather than GONE keeps the close icon's space, so the text does not shift when
        // the icon is hidden.
        ivClose.setVisibility(visiable ? VISIBLE : INVISIBLE);
    }

    public TextView getTvTips() {
        return tvTips;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    /**
     * 隐藏箭头
     */
    public void hideRightDrawable() {
        if (tvTips != null) {
            tvTips.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 显示箭头
     */
    public void showRightDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.round_arrow);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
        // minimum size; without this the arrow would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (tvTips != null) {
            tvTips.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 根据云厘通状态，显示云厘通
     */
    private void refreshServerPack() {

        if (LoginManager.getInstance().isSupplier()) { //供应商没有云厘通模块
            return;
        }

        // Any exception from ServerPackManager is caught and only printed, leaving the bar's text
        // and visibility as they were.
        try {
            final String isDisplay = ServerPackManager.getServerPackManager().isDisplay();
            String showText = ServerPackManager.getServerPackManager().getMessage();
            if ("1".equals(isDisplay)) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The URL is read again at tap time rather than when the listener is set,
                        // so a later change in ServerPackManager changes where the tap goes.
                        JumpByUrlManager.jumpByUrl(ServerPackManager.getServerPackManager().getUrl());
                    }
                });

                this.setVisibility(VISIBLE);
                tvTips.setText(showText);
                if (TextUtils.isEmpty(ServerPackManager.getServerPackManager().getUrl())) {  //没有跳转地址时不显示箭头
                    hideRightDrawable();
                } else {
                    showRightDrawable();
                }

                // Checked after the bar was made visible: with type "2" and capacity "0" the toast
                // is shown and the bar ends GONE even though isDisplay was "1".
                if ("2".equals(ServerPackManager.getServerPackManager().getType()) && "0".equals(ServerPackManager.getServerPackManager().getCapacity())) {
                    // 返回的数据是type=2 且 capacity=0 时，弹出运力提示并隐藏提示条
                    ServerPackManager.getServerPackManager().showYunLiToast();
                    this.setVisibility(GONE);

                }
            } else {
                // Any isDisplay value other than "1", including null, shows the online toast and
                // hides the bar.
                ServerPackManager.getServerPackManager().showOnlineToast();
                this.setVisibility(GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 获得供应商营业信息状态，决定显示或隐藏提示条
     */
    private void getSubShopOpenInfoFromNet() {

        if (!LoginManager.getInstance().isSupplier()) {//如果不是供应商信息，直接返回，不发起请求
            return;
        }

        NetInterface.getSubShopOpenInfo(new NetCallback<SupShopOpenStateBean>() {


            @Override
            public void onRequestSuccess(int resultCode, String message, SupShopOpenStateBean supShopOpenStateBean) {

                // A null body or a count of zero or less returns without touching the bar, so it
                // keeps whatever state it had before.
                if (supShopOpenStateBean == null || supShopOpenStateBean.getUnbusiness_count() <= 0) {
                    return;
                }

                // -1 is passed as the fallback when nothing is stored under the key; e.g. a stored
                // 4 with response code 4 hides the bar, while response code 5 shows it.
                if (supShopOpenStateBean.getCode() != SharedPrefManager.getInt("sup_shop_close_code", -1)) {//与关闭时记录的营业状态不同，显示提示条
                    remindBar.setText(String.format("您有%s家店铺未营业，请及时关注", supShopOpenStateBean.getUnbusiness_count()));
                    remindBar.showRightDrawable();
                    // Copied into finals when the response arrives, so a tap opens the status
                    // screen with this response's values, not a later one's.
                    final int code = supShopOpenStateBean.getCode();
                    final int unbusiness_count = supShopOpenStateBean.getUnbusiness_count();
                    remindBar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SupplierShopStatusActivity.startSupplierShopStatusActivity((Activity) context, unbusiness_count, code, 1);
                        }
                    });
                    remindBar.setVisibility(VISIBLE);

                } else {
                    remindBar.setVisibility(GONE);

                }


            }

        });

    }


    /**
     * 用于在其他地方主动调用刷新bar试图的方法
     */
    public void reFreshLocal() {

        // The network path changes the bar only later, when its callback runs, so the bar may
        // briefly show the state left by the previous refresh.
        refreshServerPack();
        getSubShopOpenInfoFromNet();

    }

    @Override
    public void update(ShopInfoDetail detail) {

        refreshServerPack();
        getSubShopOpenInfoFromNet();

    }

    @Override
    public void update(SupplierInfo info) {

        refreshServerPack();
        getSubShopOpenInfoFromNet();

    }
}
