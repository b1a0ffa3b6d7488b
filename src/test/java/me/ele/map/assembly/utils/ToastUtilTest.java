package me.ele.map.assembly.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The delivery-area page's hint goes out through ToastCompat. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void theHintIsShown() {
        ToastUtil.showToast(RuntimeEnvironment.getApplication(), "当前配送区域未闭合，点击初始点完成闭合后方可保存", false);
        assertEquals("当前配送区域未闭合，点击初始点完成闭合后方可保存", ShadowToast.getTextOfLatestToast());
    }
}
