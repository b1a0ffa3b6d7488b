/*
 * Offers a single button that asks the server to switch the showcase window on and, once the
 * request completes, hands over to the configure screen. It shares the open/close request with the
 * preview screen, sending state 1 where the preview sends 0.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure.ActivityShopWindowConfigure;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.IOException;

import okhttp3.Call;

public class ActivityToOpenShopWindow extends BaseTitleActivity {

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_shop_window_toopen, null);
        view.findViewById(R.id.toopen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetInterface.openOrCloseShopwindow("1", new JsonDataCallback() {
                    @Override
                    public void onRequestComplete(int code, String message, Object o) {
                        // Any completed response counts as success, whatever its code.
                        AlertMessage.show("您已成功开启爆款橱窗");

                        Intent intent = new Intent();

                        intent.setClass(ActivityToOpenShopWindow.this, ActivityShopWindowConfigure.class);

                        ActivityToOpenShopWindow.this.startActivity(intent);
                        // Finishing after starting the configure screen keeps back navigation from
                        // returning to this page.
                        ActivityToOpenShopWindow.this.finish();
                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onCallCancel(Call call) {

                    }
                });
            }
        });
        return view;
    }

    @Override
    public String getMidText() {
        return "爆款橱窗";
    }
}
