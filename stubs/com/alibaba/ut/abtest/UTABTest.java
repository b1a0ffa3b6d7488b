// Stand-in for the A/B test kit (UT ABTest): the experiments the user takes part in. There is no experiment server, so the
// user is in no experiment and every activation gives an empty set.
package com.alibaba.ut.abtest;

import java.util.Collections;

public class UTABTest {
    public static VariationSet activate(String component, String module) {
        return new VariationSet(Collections.<String, Variation>emptyMap());
    }
}
