package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import static org.junit.Assert.assertEquals;

import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImNoticeViewTest {

    private String opened;

    @Test
    public void eachNewMessageGetsARowThatOpensItsPage() {
        ImNoticeView view = new ImNoticeView(RuntimeEnvironment.getApplication());
        view.setOnItemClickListener(url -> opened = url);
        Gson gson = new Gson();
        view.setData(Arrays.asList(
                gson.fromJson("{\"title\":\"a\",\"url\":\"shopkeeper://one\"}", MessageCategoryMo.MessageInfo.class),
                gson.fromJson("{\"title\":\"b\",\"url\":\"shopkeeper://two\"}", MessageCategoryMo.MessageInfo.class)));

        assertEquals(2, view.getChildCount());
        view.getChildAt(1).performClick();
        assertEquals("shopkeeper://two", opened);

        view.setData(null);
        assertEquals(0, view.getChildCount());
    }
}
