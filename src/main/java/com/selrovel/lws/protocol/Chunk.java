package com.selrovel.lws.protocol;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.ByteBuffer;

/**
 * Fixed-size buffer that collects chunk bodies until the expected total size is reached.
 */
public class Chunk {
    private static transient IpChange $ipChange;

    private int size;
    private ByteBuffer buffer;

    public Chunk(int size){
        this.size = size;
        buffer = ByteBuffer.allocate(this.size);
    }

    public void pushChunk(byte[] chunk) throws LwsException {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-368503429")) {
            change.ipc$dispatch("-368503429", new Object[]{this, chunk});
            return;
        }
        if(chunk==null){
            throw new LwsException("chunk body can't be empty");
        }
        // Pushing more than size bytes in total would make ByteBuffer throw BufferOverflowException.
        if(chunk.length > buffer.remaining()){
            throw new LwsException("chunk body exceeds declared size");
        }
        buffer.put(chunk);
    }

    public byte[] dump() throws LwsException {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1019532402")) {
            return (byte[]) change.ipc$dispatch("-1019532402", new Object[]{this});
        }
        // not complete until the whole size has been pushed
        if(buffer.position()<size){
            // Returns null while incomplete, so callers can keep pushing and call dump again.
            return null;
        }
        buffer.flip();
        return Utils.toBytes(buffer);
    }

}
