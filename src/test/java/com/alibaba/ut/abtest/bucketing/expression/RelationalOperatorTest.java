package com.alibaba.ut.abtest.bucketing.expression;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationalOperatorTest {

    @Test
    public void comparesValuesOfMixedKindsByTheWidestKind() throws ExpressionException {
        GreaterThanOrEqualsOperator gte = new GreaterThanOrEqualsOperator();
        assertTrue(gte.apply((Object) 5, (Object) 3L));
        assertTrue(gte.apply((Object) 3, (Object) 3.0));
        assertFalse(gte.apply((Object) 2.5f, (Object) 3));
        assertTrue(gte.apply((Object) new BigDecimal("3.10"), (Object) 3.1));
        assertTrue(gte.apply((Object) BigInteger.TEN.pow(20), (Object) Long.MAX_VALUE));
        assertTrue(gte.apply((Object) "b", (Object) "a"));
        assertTrue(gte.apply((Object) 10, (Object) "9.5"));

        LessThanOperator lt = new LessThanOperator();
        assertTrue(lt.apply((Object) "9", (Object) 10));
        assertFalse(lt.apply((Object) 3L, (Object) 3));
        assertTrue(lt.apply((Object) "10", (Object) "9"));
    }

    @Test
    public void nullsAndValuesThatCannotBeComparedAreRefusedOrFail() throws ExpressionException {
        GreaterThanOrEqualsOperator gte = new GreaterThanOrEqualsOperator();
        assertTrue(gte.apply((Object) null, (Object) null));
        assertFalse(gte.apply((Object) null, (Object) 1));
        try {
            gte.apply((Object) 1, (Object) "one");
            fail("a word is no number");
        } catch (ExpressionException expected) {
        }
        try {
            new LessThanOrEqualsOperator().apply((Object) true, (Object) 1);
            fail("a boolean cannot be ordered");
        } catch (ExpressionException expected) {
        }
    }
}
