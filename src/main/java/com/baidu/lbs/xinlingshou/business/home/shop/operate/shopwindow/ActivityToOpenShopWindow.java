package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure.ActivityShopWindowConfigure;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;

import okhttp3.Call;

/**
 * Offers a single button that turns the featured shop window on by calling openOrCloseShopwindow
 * with "1". On completion it shows a success toast, opens the configure screen and finishes, so
 * pressing back there does not return here.
 */
public class ActivityToOpenShopWindow extends BaseTitleActivity {
    @Override
    protected View createContentView() {
        View selfView = getLayoutInflater().inflate(R.layout.activity_to_open_shopwindow, null);
        selfView.findViewById(R.id.to_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetInterface.openOrCloseShopwindow("1", new JsonDataCallback() {
                    @Override
                    public void onRequestComplete(int i, String s, Object o) {
                        AlertMessage.showLong(ActivityToOpenShopWindow.this, "您已成功开启爆款橱窗");
                        Intent intent = new Intent();
                        intent.setClass(ActivityToOpenShopWindow.this, ActivityShopWindowConfigure.class);
                        startActivity(intent);
                        finish();
                    }

                    // Cancel and failure give no feedback; the screen stays as it was and the
                    // button can be tapped again.
                    @Override
                    public void onCallCancel(Call call) {

                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {

                    }
                });
            }
        });
        return selfView;
    }

    @Override
    protected String getMidText() {
        return "爆款橱窗";
    }
}
