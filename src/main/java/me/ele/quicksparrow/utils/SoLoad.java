package me.ele.quicksparrow.utils;

/**
 * Loads the kit's native libraries; a missing library throws UnsatisfiedLinkError to the caller.
 */
public class SoLoad {

    public static void loadJ2CSo(String libraryName, Class<?> owner) {
        System.loadLibrary(libraryName);
    }
}
