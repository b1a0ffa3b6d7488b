// Stand-in for the RPC codec's input: a stream of which at most the given number of bytes is read.
package com.selrovel.idl.msgpacklite.unpacker;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamInput extends FilterInputStream {
    private int remaining;

    public StreamInput(InputStream in, int length) {
        super(in);
        this.remaining = length;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = super.read();
        if (b >= 0) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int n = super.read(b, off, Math.min(len, remaining));
        if (n > 0) {
            remaining -= n;
        }
        return n;
    }
}
