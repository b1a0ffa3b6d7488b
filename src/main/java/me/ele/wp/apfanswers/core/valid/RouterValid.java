/*
 * Validator whose validData accepts every data map, including null, and always returns true.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;

public class RouterValid extends BaseValid {

    public RouterValid(String type, String sdkId) {
        super(type, sdkId);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {
        return true;
    }
}
