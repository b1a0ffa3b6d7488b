/*
 * Resolves an experiment's bucket name through the UT AB test SDK, giving an empty string when
 * none can be resolved.
 */
package com.taobao.media;

import com.alibaba.ut.abtest.UTABTest;
import com.alibaba.ut.abtest.Variation;
import com.alibaba.ut.abtest.VariationSet;
import com.taobao.adapter.ABTestAdapter;

/**
 * ABTest适配器 - UT AB测试实现
 */
public class MediaABTestAdapter implements ABTestAdapter {

    @Override
    public String getBucket(String experimentId, String audienceId) {
        try {
            VariationSet variationSet = UTABTest.activate(experimentId, audienceId);
            // A thrown error, a null or empty set, or a missing "bucket" variation all end at the
            // empty string, so callers cannot tell these cases apart.
            if (variationSet != null && variationSet.size() > 0) {
                Variation variation = variationSet.getVariation("bucket");
                if (variation != null) {
                    return variation.getValueAsString("bucket");
                }
            }
        } catch (Throwable throwable) {
            // 忽略异常
        }
        return "";
    }
}
