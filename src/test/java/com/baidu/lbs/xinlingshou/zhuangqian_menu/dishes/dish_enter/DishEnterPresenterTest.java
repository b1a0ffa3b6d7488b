package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.lbs.util.AlertMessage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DishEnterPresenterTest {

    /** AlertMessage keeps the last toast it showed. */
    @After
    public void forgetTheToast() throws Exception {
        Field toast = AlertMessage.class.getDeclaredField("mCurToast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    @Test
    public void aLoneDecimalPointAsPriceIsRefusedWithTheRangeMessage() {
        DishEnterPresenter presenter = new DishEnterPresenter(null);
        presenter.initDish(null);
        presenter.modifyPic("u", "n");
        presenter.modifyName("Tea");
        presenter.modifyPrice(".");
        assertFalse(presenter.checkOK());
        assertEquals("商品价格在0.01~100000之间", ShadowToast.getTextOfLatestToast());
    }
}
