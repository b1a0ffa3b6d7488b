package me.ele.im.base.utils;

import me.ele.im.base.log.EIMLogUtil;

/**
 * Argument checks that log instead of throwing: the caller tests the returned value.
 */
public class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            EIMLogUtil.e("Preconditions", message);
        }
        return reference;
    }
}
