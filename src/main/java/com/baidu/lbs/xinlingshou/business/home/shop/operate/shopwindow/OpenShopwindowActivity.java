/*
 * Intro screen offered before the shop-window feature is in use: a single bold button records the
 * opening. On tap it sends a tracking event and stores 1 under the "settings_is_shop_window_open"
 * setting. It then shows a success message, starts ShopwindowActivity and finishes itself.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AlertMessage;

public class OpenShopwindowActivity extends BaseTitleActivity {

    @Override
    protected String getMidText() {
        return getResources().getString(R.string.commodity_recommend);
    }

    @Override
    protected View createContentView() {
        set44Title();
        View contentView = getLayoutInflater().inflate(R.layout.activity_open_shopwindow, null);
        // Hides the title bar's divider line for this layout.
        mTitle.getmDividerView().setVisibility(View.GONE);

        TextView toOpen = (TextView) contentView.findViewById(R.id.to_open);
        toOpen.setTypeface(Typeface.DEFAULT_BOLD);
        toOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.sendControlEventInPage("Page_ShopRenovation", "open", "a2f0g.b85276402");
                // The stored value 1 persists through SettingsManager, so the opened state lasts
                // beyond this screen.
                SettingsManager.getInstance().putInt(
                        "settings_is_shop_window_open",
                        1);
                AlertMessage.show("您已成功开启" + getResources().getString(R.string.commodity_recommend));
                Intent intent = new Intent();
                intent.setClass(OpenShopwindowActivity.this, ShopwindowActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back from the
                // shop window does not return here.
                finish();
            }
        });

        return contentView;
    }

}
