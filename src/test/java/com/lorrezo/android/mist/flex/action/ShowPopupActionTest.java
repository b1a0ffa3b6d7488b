package com.lorrezo.android.mist.flex.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.mist.MistInitManager;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.MistTemplateModelImpl;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.util.ThreadPoolUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowPopupActionTest {

    @Test
    public void popupsThatCannotShowAnswerWithAnErrorAndLeaveTheTemplateWorkersFree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MistInitManager.init(app);
        Env env = MistInitManager.env;
        MistTemplateModelImpl template = MistTemplateModelImpl.createFromContent(env, "popup", "1",
                JSON.parseObject("{\"layout\":{}}"));
        MistContext context = new MistContext(app, env, template);
        AtomicInteger errors = new AtomicInteger();
        NodeActionCallback callback = new NodeActionCallback() {
            @Override public void success(NodeEvent e, Object o) {
            }

            @Override public void error(NodeEvent e, Object o) {
                errors.incrementAndGet();
            }
        };
        for (int i = 0; i < 4; i++) {
            new ShowPopupAction().new MistPopupDialog(context, false, template, null, callback, null).show();
        }
        assertEquals(4, errors.get());

        CountDownLatch ran = new CountDownLatch(1);
        ThreadPoolUtil.getInstance().execute(ran::countDown);
        assertTrue(ran.await(30, TimeUnit.SECONDS));
    }
}
