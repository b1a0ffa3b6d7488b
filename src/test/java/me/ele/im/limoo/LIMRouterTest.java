package me.ele.im.limoo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The limoo links that chat messages and conversation commands run. */
@RunWith(RobolectricTestRunner.class)
public class LIMRouterTest {

    @Test
    public void aLimooLinkWithoutAPluginNameIsIgnored() {
        LIMRouter.excuteScheme(RuntimeEnvironment.getApplication(), "limoo://v1", null);
    }
}
