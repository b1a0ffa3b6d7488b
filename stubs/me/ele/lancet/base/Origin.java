// Stand-in for the Lancet weaver's Origin: the weaver replaces this call with the hooked original; unwoven code has none.
package me.ele.lancet.base;

public final class Origin {

    private Origin() {
    }

    public static Object call() {
        throw new IllegalStateException("Origin.call() runs only in code woven by Lancet");
    }
}
