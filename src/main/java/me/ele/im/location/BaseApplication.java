/*
 * Provides a package-private constructor and a static get() that always returns null.
 */
package me.ele.im.location;

public class BaseApplication {

    BaseApplication() {}

    public static Object get(){
        return null;
    }
}
