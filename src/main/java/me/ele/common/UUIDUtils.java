/*
 * Reports whether a string parses as a UUID; any exception, including one for null, gives false.
 */
package me.ele.common;

import java.util.UUID;

public class UUIDUtils {
    public static boolean match(String s) {
        try {
            UUID.fromString(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
