package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopshare;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopQRCodeActivityTest {
    private AppServers servers;

    @Before
    public void signIn() throws Exception {
        servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
    }

    @After
    public void close() {
        LoginManager.getInstance().setShopInfo(null);
        servers.close();
    }

    @Test
    public void theQrCodeLinkShowsTheShopsCode() throws Exception {
        File code = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(code)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        servers.answer("crm/mobile/shop/getshareinfov1", "{\"errno\":0,\"data\":{\"qrCodeUrl\":\"file://" + code.getPath() + "\"}}");
        java.lang.reflect.Field context = JumpByUrlManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=myQrcode");
        // Its loading placeholder stands at a literal id, which threw once the share info came in.
        ShopQRCodeActivity screen = Robolectric.buildActivity(ShopQRCodeActivity.class, MainLooper.started(ShopQRCodeActivity.class)).setup().visible().get();
        ImageView shown = screen.findViewById(R.id.shop_qr_code_image);
        MainLooper.await(() -> shown.getDrawable() != null && shown.getWidth() > 0);
        assertTrue(shown.isShown());
        screen.findViewById(R.id.img_search).performClick();
        android.widget.PopupWindow choices = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choices.isShowing());
        java.util.ArrayList<android.view.View> save = new java.util.ArrayList<>();
        MainLooper.await(() -> {
            choices.getContentView().findViewsWithText(save, "保存到相册", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !save.isEmpty();
        });
    }
}
