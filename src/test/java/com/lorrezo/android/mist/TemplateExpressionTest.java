package com.lorrezo.android.mist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.alibaba.fastjson.JSON;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.core.bind.XmlAttributeParser;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionParser;
import com.lorrezo.android.mist.core.expression.vistible.ColorApi;
import com.lorrezo.android.mist.flex.animation.MistAnimatorBuilder;
import com.lorrezo.android.mist.flex.snap.SnapNode;
import com.lorrezo.android.mist.flex.template.TemplateDecoder;
import com.lorrezo.android.mist.flex.template.TemplateEncoder;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.flex.template.TemplateParser;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.MethodUtil;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateExpressionTest {

    @BeforeClass
    public static void initCore() {
        MistCore.getInstance().init(new Config() {
            @Override
            public boolean isDebug() {
                return false;
            }
        });
    }

    private static ExpressionContext context() {
        ExpressionContext ctx = new ExpressionContext();
        ctx.pushVariableWithKey("user", Collections.singletonMap("name", "Li"));
        ctx.pushVariableWithKey("count", 2);
        ctx.pushVariableWithKey("items", Arrays.asList("a", "b"));
        ctx.pushVariableWithKey("width", 375);
        return ctx;
    }

    private static Object eval(String code) {
        ExpressionNode node = ExpressionParser.parse(code);
        return TemplateExpressionUtil.computeExpression(node, context());
    }

    @Test
    public void aTemplateIsParsedAndItsExpressionsComputedIntoACopy() {
        String json = "{\"type\":\"text\",\"style\":{\"width\":\"${width}px\"},"
                + "\"text\":\"${user.name} has ${count + 1} orders\","
                + "\"color\":\"$:count > 2 ? 'red' : 'gray'\",\"plain\":\"no expression\","
                + "\"children\":[{\"text\":\"${items[1]}\"}]}";
        TemplateObject template = (TemplateObject) new TemplateParser().parseTemplateElement(JSON.parseObject(json));
        assertTrue(template.containsExpressions());

        TemplateObject result = (TemplateObject) TemplateExpressionUtil.computeExpressionObject(template, context());

        assertEquals("Li has 3 orders", result.get("text"));
        assertEquals("gray", result.get("color"));
        assertEquals("no expression", result.get("plain"));
        assertEquals("375px", ((TemplateObject) result.get("style")).get("width"));
        assertEquals("b", ((TemplateObject) ((TemplateObjectArray) result.get("children")).get(0)).get("text"));
        // the parsed template keeps its expressions for the next data
        assertTrue(template.get("text") instanceof ExpressionNode);
    }

    @Test
    public void valuesTurnIntoTextAndIndexesTheWayTemplatesExpect() {
        assertEquals("a1", eval("'a' + 1"));
        assertEquals("3", TemplateExpressionUtil.valueToString(3.0d));
        assertEquals("2.5", TemplateExpressionUtil.valueToString(2.5d));
        assertEquals("null", TemplateExpressionUtil.valueToString((Object) null));
        // a fractional index is not an index: element 0 is read
        assertEquals("a", eval("items[1.5]"));
        assertTrue(TemplateExpressionUtil.isInteger(4.0f));
        assertFalse(TemplateExpressionUtil.isInteger(4.25d));
        // text that isn't an expression stays as it is; a plain value is handed back untouched
        assertEquals("plain", TemplateParser.parseExpression("plain"));
        Object same = new Object();
        assertSame(same, TemplateExpressionUtil.computeExpression(same, context()));
    }

    @Test
    public void aColorReadsAsItsHexCode() {
        ExpressionContext ctx = context();
        ctx.pushVariableWithKey("Color", ColorApi.INSTANCE);
        assertEquals("#0a14ff", TemplateExpressionUtil.computeExpression(ExpressionParser.parse("Color.rgb(10, 20, 255).stringRGB"), ctx));
        assertEquals("#ff0a14ff", TemplateExpressionUtil.computeExpression(ExpressionParser.parse("Color.rgb(10, 20, 255).stringARGB"), ctx));
    }

    @Test
    public void anAnimationWithoutATimingFunctionRunsLinear() {
        MistAnimatorBuilder builder = new MistAnimatorBuilder();
        builder.setConfig(JSON.parseObject("{\"duration\":300}"));
        assertTrue(builder.build().getAnimatorSet().getInterpolator() instanceof LinearInterpolator);
    }

    @Test
    public void unreadableTextGivesTheCallersDefault() {
        assertEquals(1f, ValueUtils.parseFloat("abc", 1f), 0f);
        assertEquals(1.5f, ValueUtils.parseFloat(" 1.5 ", 0f), 0f);
        assertEquals(12, ValueUtils.parseIntValue("12.7", 0));
        assertEquals(-1, ValueUtils.parseIntValue(null, -1));
        assertEquals(7L, ValueUtils.parseLongValue("7", 0L));
        assertFalse(ValueUtils.parseBoolean("0", true));
        assertTrue(ValueUtils.parseBoolean("TRUE", false));
        assertTrue(ValueUtils.parseBoolean("maybe", true));
        assertEquals(0d, ValueUtils.parseNumber("x", 0d).doubleValue(), 0d);
    }

    @Test
    public void addonNodeTypesResolveToTheirRegisteredClass() {
        MistCore.registerAddonNodeStub("test_addon", String.class.getName());
        assertSame(String.class, MistCore.findRegisteredAddonNodeStub("test_addon"));
        MistCore.registerAddonNodeStub("test_missing", "no.such.Node");
        assertNull(MistCore.findRegisteredAddonNodeStub("test_missing"));
        assertNull(MistCore.findRegisteredAddonNodeStub("never_registered"));
    }

    @Test
    public void lengthCountsTheElementsOfAList() {
        assertEquals(2, eval("items.length"));
    }

    @Test
    public void aTemplateWithManyStringsComesBackFromItsByteForm() {
        TemplateObject template = new TemplateObject();
        for (int i = 0; i < 300; i++) {
            template.put("key" + i, "value" + i);
        }
        assertEquals(template, TemplateDecoder.decodeByte(TemplateEncoder.encodeBytes(template)));
    }

    @Test
    public void aBindingWithNestedBraceGroupsIsParsed() {
        XmlAttributeParser parser = new XmlAttributeParser(Collections.emptyMap());
        parser.parseContent("(a={c={d=2}},e=3)");
        Map<String, Object> expected = new HashMap<>();
        expected.put("a", Collections.singletonMap("c", Collections.singletonMap("d", "2")));
        expected.put("e", "3");
        assertEquals(expected, parser.getBindAttributeMap());
    }

    @Test
    public void aNumericGoneIsReadLikeAnyOtherLiteral() {
        // throws ClassCastException when gone is taken for a string
        new SnapNode().parseExist(new HashMap<>(Collections.singletonMap("gone", (Object) 1)));
    }

    @Test
    public void anRgbaColorWithAPercentAlphaGivesTheDefault() {
        assertEquals(7, FlexParseUtil.getHtmlColor("rgba(0, 0, 0, 50%)", 7, false));
    }

    @Test
    public void argumentsAdaptToTheMethodsParameterTypes() {
        assertArrayEquals(new String[]{"a", "b"}, (String[]) MethodUtil.argumentAdapter(String[].class, Arrays.asList("a", "b"), null));
        assertNull(MethodUtil.argumentAdapter(List.class, null, null));
    }
}
