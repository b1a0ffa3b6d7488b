package me.ele.napos.sdk.apm.memory;

/**
 * The Java heap this process uses, in MB.
 */
public class MemoryMoniter {
    static final float BYTES_PER_MB = 1024f * 1024f;
    private static final MemoryMoniter INSTANCE = new MemoryMoniter();

    public static MemoryMoniter getInstance() {
        return INSTANCE;
    }

    public float getMemoryData() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB;
    }
}
