/*
 * Access-ordered LinkedHashMap that drops its least recently used entry once a put pushes its size
 * past the limit. mMax is static, so every instance uses the limit from the latest constructor
 * call.
 */
package me.ele.im.base.mist;

import java.util.LinkedHashMap;
import java.util.Map;

public class FixedSizeLinkedHashMap extends LinkedHashMap {


    private static final long serialVersionUID = 6918023506928428613L;
    private static int mMax;

    public FixedSizeLinkedHashMap(int max) {
        // The final true orders entries by access, so a get also counts as use.
        super(max, 0.75F, true);
        mMax = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry entry) {
        if (size() > mMax) {
            return true;
        }
        return false;
    }
}
