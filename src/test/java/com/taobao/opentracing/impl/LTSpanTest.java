package com.taobao.opentracing.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.taobao.opentracing.api.Span;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LTSpanTest {

    @Test
    public void childrenAreNumberedUnderTheirParentAndSiblingsUnderTheGrandparent() {
        LTTracer tracer = new LTTracer();
        Span root = tracer.buildSpan("page").start();
        assertEquals("0", root.context().toSpanId());

        Span first = tracer.buildSpan("request").asChildOf(root).start();
        Span second = tracer.buildSpan("render").asChildOf(root).start();
        assertEquals("0.1", first.context().toSpanId());
        assertEquals("0.2", second.context().toSpanId());
        assertEquals(root.context().toTraceId(), second.context().toTraceId());
        assertEquals("page", second.getBaggageItem(LTSpan.KEY_PARENT_SPAN_NAME));

        Span grandChild = tracer.buildSpan("parse").asChildOf(first).start();
        assertEquals("0.1.1", grandChild.context().toSpanId());
        Span sibling = tracer.buildSpan("layout").addReference(LTReferences.BEFORE_OF, grandChild.context()).start();
        assertEquals("0.1.2", sibling.context().toSpanId());
    }

    @Test
    public void aSiblingOfTheRootStartsANewTrace() {
        LTTracer tracer = new LTTracer();
        Span root = tracer.buildSpan("page").start();
        Span next = tracer.buildSpan("next").addReference(LTReferences.FOLLOWS_FROM, root.context()).start();
        assertEquals(LTSpan.ROOT_SPAN_ID, next.context().toSpanId());
        assertNotEquals(root.context().toTraceId(), next.context().toTraceId());
    }
}
