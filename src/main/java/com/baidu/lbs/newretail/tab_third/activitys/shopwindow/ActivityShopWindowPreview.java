/*
 * Shows the shop's current showcase window and lets the merchant open its detail, edit it or close
 * it. Each onResume fetches the window, then picks custom or smart mode from window_type. Each
 * mode setter clears both item containers before filling its own, so repeated loads never stack
 * rows. The fetched bean is kept as JSON in stringData, which the detail and configure screens
 * receive under the same extra key. Closing goes through a confirmation dialog that sends the
 * close request and finishes the activity once it completes.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure.ActivityShopWindowConfigure;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.detail.ActivityShopWindowDetail;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.util.Util;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogCancelListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogOkListener;

import java.io.IOException;

import okhttp3.Call;

public class ActivityShopWindowPreview extends BaseTitleActivity implements View.OnClickListener {

    private LinearLayout itemContainer;

    private LinearLayout itemAicontainer;

    private String wid;

    private RelativeLayout itemCusContainer;

    private RelativeLayout toPreview;

    private Button toClose;

    private Button toEdit;

    private ImageView itemImage;

    private TextView itemSize, itemMode;

    TextView itemTitle;

    /**
     * JSON of the last window bean that loaded as non-null; it stays null until then, and it is
     * what toDetail and toEdit forward.
     */
    String stringData;

    @Override
    public View createContentView() {
        // Binds every view once; the click handler and both mode setters work only through these
        // field references.
        View contentView = getLayoutInflater().inflate(R.layout.activity_shopwindow_preview_earlier, null);
        itemTitle = ((TextView) contentView.findViewById(R.id.title));
        itemSize = ((TextView) contentView.findViewById(R.id.size));
        itemContainer = (LinearLayout) contentView.findViewById(R.id.item_container);
        itemAicontainer = (LinearLayout) contentView.findViewById(R.id.item_aicontainer);
        toClose = (Button) contentView.findViewById(R.id.toclose);
        toEdit = (Button) contentView.findViewById(R.id.toedit);
        toPreview = (RelativeLayout) contentView.findViewById(R.id.expose);
        itemMode = (TextView) contentView.findViewById(R.id.mode);
        itemImage = (ImageView) contentView.findViewById(R.id.expand);
        itemCusContainer = (RelativeLayout) contentView.findViewById(R.id.container);

        // All three clickable views route to onClick, which switches on the view id.
        toClose.setOnClickListener(this);
        toEdit.setOnClickListener(this);
        toPreview.setOnClickListener(this);
        return contentView;
    }

    @Override
    public String getMidText() {
        return "爆款橱窗";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back from the configure or
        // detail screen reloads the window.
        showLoading();
        NetInterface.getCurrShopwindow(wid, new JsonDataCallback<BeanShopWindowOnlineProduct>() {
            @Override
            public void onRequestComplete(int code, String message, BeanShopWindowOnlineProduct beanShopWindowOnlineProduct) {
                hideLoading();
                // A null bean leaves the views and stringData unchanged; only the loading
                // indicator is cleared.
                if (beanShopWindowOnlineProduct != null) {
                    String name = beanShopWindowOnlineProduct.getWindow_name();

                    // A null or empty window name falls back to the default recommendation title.
                    name = TextUtils.isEmpty(name) ? "商家推荐" : name;

                    itemTitle.setText(name);

                    String type = beanShopWindowOnlineProduct.getWindow_type();
                    // 橱窗模式 ： 1：自定义模式 其他：智能模式
                    if ("1".equals(type)) {
                        setCustomMode(beanShopWindowOnlineProduct);
                    } else {
                        setAiMode();
                    }
                    // Serialised after the views are filled, so the next screens get the same bean
                    // the preview shows.
                    stringData = JSON.toJSONString(beanShopWindowOnlineProduct);
                }

            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                hideLoading();
            }

            @Override
            public void onCallCancel(Call call) {
                hideLoading();
            }
        });
    }

    /**
     * Smart mode shows no product list. itemContainer is emptied, which also turns off the detail
     * tap in onClick, and the smart container gets a 5dp spacer plus two fixed notice rows.
     */
    final void setAiMode() {
        itemMode.setText("橱窗模式：智能模式");
        itemAicontainer.setVisibility(View.VISIBLE);
        itemImage.setVisibility(View.INVISIBLE);
        itemCusContainer.setVisibility(View.GONE);
        // Clearing both containers first keeps repeated onResume calls from adding a second spacer
        // and notice pair.
        itemContainer.removeAllViews();
        itemAicontainer.removeAllViews();
        View itemchild = new View(this);
        itemchild.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(this, 5f)));

        View itemChild2 = View.inflate(this, R.layout.layout_tabthree_shopwindowaiitem, null);
        ((TextView) itemChild2.findViewById(R.id.item_title)).setText("智能模式生效中，暂不支持查看商品");

        View itemChild3  = View.inflate(this, R.layout.layout_tabthree_shopwindowaiitem, null);
        ((TextView) itemChild3.findViewById(R.id.item_title)).setText("当店内商品总数低于3个时，橱窗不在用户端展示");

        itemAicontainer.addView(itemchild);
        itemAicontainer.addView(itemChild2);
        itemAicontainer.addView(itemChild3);
    }

    /**
     * Custom mode inflates one row per SKU into itemContainer, titled with its UPC name. For
     * example, a list of three SKUs sets the count text to 共3个商品: and adds three rows.
     */
    final void setCustomMode(BeanShopWindowOnlineProduct beanShopWindowOnlineProduct) {
        itemMode.setText("橱窗模式：自定义模式");
        itemAicontainer.setVisibility(View.GONE);
        itemCusContainer.setVisibility(View.VISIBLE);
        itemContainer.removeAllViews();
        itemAicontainer.removeAllViews();
        if (beanShopWindowOnlineProduct.getSku_list() != null) {
            itemSize.setText("共" + Utils.safeZero(beanShopWindowOnlineProduct.getSku_list().size() + "") + "个商品:");
            // The expand image and the count are made visible only for a non-empty list. An empty
            // or null list leaves their visibility as it was, for instance the image still
            // invisible after an earlier smart-mode load.
            if (beanShopWindowOnlineProduct.getSku_list().size() > 0) {
                itemImage.setVisibility(View.VISIBLE);
                itemSize.setVisibility(View.VISIBLE);
            }
        } else {
            itemSize.setText("共0个商品:");
        }

        if (beanShopWindowOnlineProduct.getSku_list() != null) {
            for (BeanShopWindowOnlineProduct.SkuList product : beanShopWindowOnlineProduct.getSku_list()) {
                View view = View.inflate(ActivityShopWindowPreview.this, R.layout.layout_tabthree_shopwindowitem, null);
                ((TextView) view.findViewById(R.id.item_title)).setText(product.getUpc_name());
                itemContainer.addView(view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.expose:
                // Only custom mode with at least one SKU leaves children in itemContainer, so this
                // tap does nothing in smart mode or with an empty list.
                if (itemContainer.getChildCount() > 0) {
                    toDetail();
                }
                break;
            case R.id.toclose:
                toCloseShopWindow();
                break;
            case R.id.toedit:
                toEdit();
                break;
            default:
                break;
        }
    }

    private void toDetail() {
        Intent intent = new Intent();
        intent.putExtra("keyshopwindow_products", stringData);
        intent.setClass(this, ActivityShopWindowDetail.class);
        startActivity(intent);
    }

    /**
     * Forwards stringData even if no load has returned a bean yet, in which case the extra is
     * null.
     */
    private void toEdit() {
        Intent intent = new Intent();
        intent.putExtra("keyshopwindow_products", stringData);
        intent.setClass(this, ActivityShopWindowConfigure.class);
        startActivity(intent);
    }

    /**
     * The confirm button sends state 0 to the open/close request; the cancel listener adds no
     * action of its own.
     */
    private void toCloseShopWindow() {
        DialogSimpleContentView dialog = new DialogSimpleContentView(this);
        dialog.setData("橱窗关闭提示", "橱窗关闭后会清空橱窗内的商品，橱窗将不在用户端展示，确认继续关闭吗？");
        DialogContentView contentView = new DialogContentView(dialog);
        CustomDialog2.create(this).setContentView(contentView).setCancelable(false).setCancelButton("取消", new DialogCancelListener() {
            @Override
            public void onCancelClick(CustomDialog2 dialog, View v) {
            }
        }).setOkButton("关闭橱窗", R.color.theme_color_red, new DialogOkListener() {
            @Override
            public void onOkClick(final CustomDialog2 dialog, View v) {
                NetInterface.openOrCloseShopwindow("0", new JsonDataCallback() {
                    @Override
                    public void onRequestComplete(int code, String message, Object o) {
                        // Any completed response, whatever its code, counts as success: the dialog
                        // closes and the preview finishes.
                        dialog.dismiss();
                        AlertMessage.show("您已成功关闭爆款橱窗");
                        ActivityShopWindowPreview.this.finish();
                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        // On failure or cancel the dialog stays open, so the merchant can retry
                        // from it.
                        AlertMessage.show("关闭橱窗失败，请重试");
                    }

                    @Override
                    public void onCallCancel(Call call) {
                        AlertMessage.show("关闭橱窗失败，请重试");
                    }
                });
            }
        }).setGravity(Gravity.CENTER).build().show();
    }
}
