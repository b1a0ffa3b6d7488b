/*
 * Validator for key-event data whose validData accepts every map, including null, and always
 * returns true.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;

public class KeyEventValid extends BaseValid {

    public KeyEventValid(String type, String sdKid) {
        super(type, sdKid);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {
        return true;
    }

}
