package com.lorrezo.android.mist.flex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.HybridExpressionStringNode;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MistTemplateTest {

    private static final String CARD = "{\"layout\":{\"type\":\"text\",\"style\":{"
            + "\"text\":\"${shop.name}: ${count > 1 ? count + ' orders' : 'one order'}\"}}}";

    @Before
    public void initCore() {
        // as the app's MistInitManager does; this also gives expressions their member access
        MistCore.getInstance().init(new Config() {
            @Override
            public boolean isDebug() {
                return false;
            }
        });
    }

    @Test
    public void templateExpressionsAreParsedAndEvaluatedAgainstData() {
        TemplateObject layout = (TemplateObject) new TemplateParser()
                .parse(JSON.parseObject(CARD), null, false).get("layout");
        Object text = ((TemplateObject) layout.get("style")).get("text");
        assertTrue(layout.containsExpressions());
        assertTrue(text instanceof HybridExpressionStringNode);

        ExpressionContext context = new ExpressionContext();
        context.pushVariablesObject(JSON.parseObject("{\"shop\":{\"name\":\"Corner\"},\"count\":3}"));
        assertEquals("Corner: 3 orders", ((ExpressionNode) text).compute(context).value);
        context.pushVariableWithKey("count", 1);
        assertEquals("Corner: one order", ((ExpressionNode) text).compute(context).value);
    }
}
