package com.baidu.lbs.xinlingshou.business.common.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClearInventoryForRnDialogTest {

    @Test
    public void aGoodsRowCanBeTickedAndTheConfirmButtonShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ClearInventoryMo> products = new ArrayList<>();
        ClearInventoryMo milk = new ClearInventoryMo();
        milk.setGoodName("牛奶");
        milk.setSkuId("sku-1");
        products.add(milk);
        // As the order bridge opens it for the React Native order page.
        new ClearInventoryForRnDialog(activity, "o1", products, "将已售完商品库存调整为0", "", true).show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(R.id.tv_title));
        View row = ((ViewGroup) dialog.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_container);
        assertTrue(row.getHeight() > 0 && row.findViewById(R.id.select_status).getWidth() > 0);
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(milk.isSelected());
        View ok = dialog.findViewById(R.id.tv_ok);
        assertTrue(ok.isShown() && ok.getWidth() > 0 && ok.getHeight() > 0);
    }
}
