package com.selrovel.lws.protocol;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.ByteBuffer;

/**
 * Buffer that collects chunk bodies until the expected total size is reached. It grows as bodies
 * arrive, so a declared size takes memory only for the bytes that have come.
 */
public class Chunk {
    private static transient IpChange $ipChange;

    private int size;
    private ByteBuffer buffer;

    public Chunk(int size){
        this.size = size;
        buffer = ByteBuffer.allocate(0);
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
        // More than size bytes in total is refused.
        if(chunk.length > size - buffer.position()){
            throw new LwsException("chunk body exceeds declared size");
        }
        if(chunk.length > buffer.remaining()){
            ByteBuffer grown = ByteBuffer.allocate(Math.min(size,
                    Math.max(buffer.position() + chunk.length, buffer.capacity() * 2)));
            buffer.flip();
            buffer = grown.put(buffer);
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
