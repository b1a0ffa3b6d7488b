package com.valravel.ebai.data.base;

public class Constant {
    /** Units of memory size; each is the number of bytes it holds. */
    public enum MemoryUnit {
        BYTE(1L), KB(1024L), MB(1048576L), GB(1073741824L);

        public final long bytes;

        MemoryUnit(long bytes) {
            this.bytes = bytes;
        }
    }
}
