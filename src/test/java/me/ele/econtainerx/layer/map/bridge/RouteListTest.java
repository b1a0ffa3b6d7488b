package me.ele.econtainerx.layer.map.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.lbs.xinlingshou.MainLooper;

import me.ele.econtainerx.layer.map.api.EmbedCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteListTest {

    private static class Answer implements EmbedCallback {
        volatile String result;
        volatile boolean ok;

        @Override
        public void success() {
            ok = true;
        }

        @Override
        public void success(String result) {
            this.result = result;
            ok = true;
        }

        @Override
        public void error() {
        }
    }

    private static final String POINTS = "\"list\":[{\"position\":{\"lng\":121.5,\"lat\":31.2}},"
            + "{\"position\":{\"lng\":121.6,\"lat\":31.3}}]";

    @Test
    public void aRouteOfAnotherTypeIsAnsweredInEitherMode() {
        for (String minRoute : new String[]{"true", "false"}) {
            Answer answer = new Answer();
            assertFalse(new RidingGetRidingList(null, RuntimeEnvironment.getApplication()).execute(RidingGetRidingList.NAME,
                    "{" + POINTS + ",\"type\":\"driving\",\"isMinRoute\":" + minRoute + "}", answer));
            assertTrue("isMinRoute " + minRoute, answer.ok);
        }
    }

    @Test
    public void aWalkingRequestWithoutItsListIsAnsweredWithNoRoutes() throws Exception {
        Answer answer = new Answer();
        new WalkingGetWalkingList(null, RuntimeEnvironment.getApplication()).execute(WalkingGetWalkingList.NAME, "{}", answer);
        MainLooper.await(() -> answer.ok);
        assertEquals("{\"list\":[]}", answer.result);
    }
}
