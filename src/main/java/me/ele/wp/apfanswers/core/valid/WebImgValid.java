/*
 * Accepts every web image record, null included, since validData returns true without inspecting
 * the map.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;

public class WebImgValid extends BaseValid {
    public WebImgValid(String type, String sdkid) {
        super(type, sdkid);
    }

    @Override
    public boolean validData(HashMap<String, Object> data) {
        return true;
    }
}
