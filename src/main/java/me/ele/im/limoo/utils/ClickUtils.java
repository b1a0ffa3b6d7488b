/*
 * Debounces clicks app-wide through one static timestamp shared by every caller, not per view.
 */
package me.ele.im.limoo.utils;

public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 300;
    private static long lastClickTime;

    public static boolean isAllowClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Updated on rejected calls too, so calls at 0, 200 and 400 ms allow only the first.
        lastClickTime = currentTime;
        return flag;
    }
}
