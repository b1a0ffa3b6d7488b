package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.taobao.orange.OrangeConfig;
import com.valravel.ebai.erouter.ERouter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop's QR code page, opened through the "/mine/qrcode" route as the shop settings screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @After
    public void tearDown() {
        OrangeConfig.getInstance().updateConfigs("config_ut_host", Collections.<String, String>emptyMap());
    }

    private static QrCodeActivity open(AttributeMo model) throws InterruptedException {
        // As ShopBusinessNewActivity.gotoTwoCode hands the page its extras.
        ERouter.getInstance().build("/mine/qrcode")
                .withString("baiduSign", "0")
                .withString("elmSign", "1")
                .withString("baiduUrl", "")
                .withString("eleUrl", "")
                .withSerializable("model", model)
                .navigation();
        Intent intent = MainLooper.started(QrCodeActivity.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
    }

    private static AttributeMo model() {
        AttributeMo.ShopGroupAttributeList list = new AttributeMo.ShopGroupAttributeList();
        AttributeMo.ShopGroupAttributeList.ShopQRCodeUrl url = new AttributeMo.ShopGroupAttributeList.ShopQRCodeUrl();
        url.setUrl("https://shop.example/qr?a=1");
        list.setShopQRCodeUrl(url);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("shopId", "42");
        list.setShopQRCodeUrlParameter(params);
        AttributeMo model = new AttributeMo();
        model.setShopGroupAttributeList(list);
        return model;
    }

    @Test
    public void withLocalCodesTheShopCodeIsDrawnFromItsUrlAndCanBeSaved() throws Exception {
        Map<String, String> on = new LinkedHashMap<>();
        on.put("qr_code_switch", "1");
        OrangeConfig.getInstance().updateConfigs("config_ut_host", on);
        AttributeMo model = model();
        QrCodeActivity activity = open(model);

        ImageView code = activity.findViewById(R.id.img_qr_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals(400, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void withoutAServerImageNothingCanBeSaved() throws Exception {
        QrCodeActivity activity = open(model());
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
    }
}
