/*
 * Shows the shop's current featured shop window and lets the merchant view its products, edit it
 * or close it. Each onResume fetches the window again and, depending on window_type, builds either
 * the custom layout, with one row per product, or the smart-mode layout with fixed tips. The
 * fetched model is kept as a JSON string in stringData and passed unchanged to the detail and
 * configure screens. Closing goes through a confirmation dialog, and the activity finishes only
 * after the close request completes.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure.ActivityShopWindowConfigure;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail.ActivityShopWindowDetail;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.io.IOException;

import okhttp3.Call;

public class ActivityShopWindowPreview extends BaseTitleActivity implements View.OnClickListener {
    private TextView itemTitle, itemSize, itemMode;
    private LinearLayout itemContainer, itemAicontainer;
    private Button toClose, toEdit;
    private RelativeLayout toPreview;
    /**
     * JSON form of the last fetched window, sent as the "keyshopwindow_products" extra; it stays
     * null until the first response with a body arrives.
     */
    private String stringData;
    private RelativeLayout itemCusContainer;
    private ImageView itemImage;
    private String wid;
    @Override
    protected View createContentView() {
        View selfView = getLayoutInflater().inflate(R.layout.activity_shopwindow_perview, null);
        itemTitle = (TextView) selfView.findViewById(R.id.item_title);
        itemSize = (TextView) selfView.findViewById(R.id.item_size);
        itemContainer = (LinearLayout) selfView.findViewById(R.id.item_container);
        itemAicontainer = (LinearLayout) selfView.findViewById(R.id.item_ai_container);
        toClose = (Button) selfView.findViewById(R.id.to_close);
        toEdit = (Button) selfView.findViewById(R.id.to_edit);
        toPreview = (RelativeLayout) selfView.findViewById(R.id.to_detail);
        itemMode = (TextView) selfView.findViewById(R.id.item_mode);
        itemImage = (ImageView) selfView.findViewById(R.id.item_image);
        itemCusContainer = (RelativeLayout) selfView.findViewById(R.id.item_ai_tips);

        toClose.setOnClickListener(this);
        toEdit.setOnClickListener(this);
        toPreview.setOnClickListener(this);
        return selfView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not in onCreate, so coming back from the configure
        // screen shows the updated window; the loading indicator is hidden on completion, cancel
        // and failure alike.
        showLoading();
        NetInterface.getCurrShopwindow(wid, new JsonDataCallback<ShopWindowOnlineProductMo>() {
            @Override
            public void onRequestComplete(int i, String s, ShopWindowOnlineProductMo shopWindowProductMo) {
                hideLoading();
                if(shopWindowProductMo != null) {
                    // An empty or missing window name falls back to a fixed default title.
                    String title = TextUtils.isEmpty(shopWindowProductMo.getWindow_name()) ? "商家推荐" : shopWindowProductMo.getWindow_name();
                    itemTitle.setText(title);
                    // Only the string "1" selects custom mode; any other value, null included,
                    // shows smart mode.
                    if("1".equals(shopWindowProductMo.getWindow_type())) {
                        setCustomMode(shopWindowProductMo);
                    } else {
                        setAiMode();
                    }
                    stringData = JSON.toJSONString(shopWindowProductMo);
                }
            }

            @Override
            public void onCallCancel(Call call) {
                hideLoading();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                hideLoading();
            }
        });
    }

    /**
     * Both containers are emptied first so repeated resumes do not stack duplicate rows. The image
     * is set INVISIBLE, not GONE, so it keeps its space. A 5dp spacer and two gray tip lines are
     * then added to the smart-mode container, and itemContainer stays empty.
     */
    private void setAiMode() {
        itemMode.setText("橱窗模式：智能模式");
        itemAicontainer.setVisibility(View.VISIBLE);
        itemImage.setVisibility(View.INVISIBLE);
        itemCusContainer.setVisibility(View.GONE);
        itemContainer.removeAllViews();
        itemAicontainer.removeAllViews();
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(5.0F));
        view.setLayoutParams(params);

        View tipview = View.inflate(this, R.layout.view_point_with_text_gray, null);
        TextView tipText = (TextView) tipview.findViewById(R.id.item_text);
        tipText.setText("智能模式生效中，暂不支持查看商品");

        View tipview1 = View.inflate(this, R.layout.view_point_with_text_gray, null);
        TextView tipText1 = (TextView) tipview1.findViewById(R.id.item_text);
        tipText1.setText("当店内商品总数低于3个时，橱窗不在用户端展示");

        itemAicontainer.addView(view);
        itemAicontainer.addView(tipview);
        itemAicontainer.addView(tipview1);
    }

    private void setCustomMode(ShopWindowOnlineProductMo shopWindowProductMo) {
        itemMode.setText("橱窗模式：自定义模式");
        itemAicontainer.setVisibility(View.GONE);
        itemCusContainer.setVisibility(View.VISIBLE);
        itemContainer.removeAllViews();
        itemAicontainer.removeAllViews();

        // itemImage and itemSize are made visible only when the list has items; for example, three
        // SKUs give a count text of 3 and three rows below, while an empty list still sets the
        // count text but leaves visibility unchanged.
        if(shopWindowProductMo.getSku_list() != null) {
            itemSize.setText("共" + DataUtils.safeZero("" + shopWindowProductMo.getSku_list().size()) + "个商品:");
            if(shopWindowProductMo.getSku_list().size() > 0){
                itemImage.setVisibility(View.VISIBLE);
                itemSize.setVisibility(View.VISIBLE);
            }
        } else {
            itemSize.setText("共0个商品:");
        }

        if(shopWindowProductMo.getSku_list() != null) {
            // One inflated row per SKU, showing its upc_name, in list order.
            for(ShopWindowOnlineProductMo.SkuList sku : shopWindowProductMo.getSku_list()) {
                View view = View.inflate(this, R.layout.view_point_with_text, null);
                TextView textView = (TextView) view.findViewById(R.id.item_text);
                textView.setText(sku.getUpc_name());
                itemContainer.addView(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_close:
                toCloseShopWindow();
                break;
            case R.id.to_edit:
                toEdit();
                break;
            case R.id.to_detail:
                // itemContainer has children only in custom mode with at least one SKU, because
                // smart mode and empty lists leave it cleared; otherwise tapping the detail area
                // does nothing.
                if(itemContainer.getChildCount() > 0) {
                    toDetail();
                }
                break;
            default:
        }
    }

    private void toDetail() {
        Intent intent = new Intent();
        // The extra is null if the fetch has not returned a window yet.
        intent.putExtra("keyshopwindow_products", stringData);
        intent.setClass(ActivityShopWindowPreview.this, ActivityShopWindowDetail.class);
        startActivity(intent);
    }

    private void toEdit() {
        Intent intent = new Intent();
        intent.putExtra("keyshopwindow_products", stringData);
        intent.setClass(ActivityShopWindowPreview.this, ActivityShopWindowConfigure.class);
        startActivity(intent);
    }

    private void toCloseShopWindow() {
        DialogSimpleContentView view = new DialogSimpleContentView(ActivityShopWindowPreview.this);
        view.setData("橱窗关闭提示", "橱窗关闭后会清空橱窗内的商品，橱窗将不在用户端展示，确认继续关闭吗？");
        ViewHolder content = new ViewHolder(view);
        // The dialog cannot be dismissed by touching outside or pressing back, so only its two
        // buttons close it.
        NiceDialog.newDialog(ActivityShopWindowPreview.this)
                .setContentHolder(content)
                .setCancelable(false)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog p1, @NonNull View p2) {

                    }
                })
                .setOnOkClickListener("关闭橱窗", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog p1, @NonNull View p2) {
                        // "0" is the close value for this call, matching the success text.
                        NetInterface.openOrCloseShopwindow("0", new JsonDataCallback() {
                            @Override
                            public void onRequestComplete(int i, String s, Object o) {
                                // Only completion dismisses the dialog and finishes the activity;
                                // cancel and failure show a retry toast and leave the dialog open.
                                p1.dismiss();
                                AlertMessage.showLong(ActivityShopWindowPreview.this, "您已成功关闭爆款橱窗");
                                ActivityShopWindowPreview.this.finish();
                            }

                            @Override
                            public void onCallCancel(Call call) {
                                AlertMessage.showLong(ActivityShopWindowPreview.this, "关闭橱窗失败，请重试");
                            }

                            @Override
                            public void onCallFailure(Call call, IOException e) {
                                AlertMessage.showLong(ActivityShopWindowPreview.this, "关闭橱窗失败，请重试");
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER).create().show();
    }

    @Override
    protected String getMidText() {
        return "爆款橱窗";
    }
}
