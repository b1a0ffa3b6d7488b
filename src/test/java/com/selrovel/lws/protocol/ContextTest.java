package com.selrovel.lws.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;

import org.junit.Test;

/** A chunked message's pieces each declare the whole message's size, and come one by one. */
public class ContextTest {

    private static Data piece(int seq, int total, byte[] body) {
        Data data = PacketFactory.data(null, 1, body);
        Attributes.ChunkAtt chunk = new Attributes.ChunkAtt();
        chunk.chunkId = 1;
        chunk.chunkCount = total;
        data.attributes.putByteArray(Attributes.Name.CHUNK, chunk.dump());
        data.setSequence(seq);
        data.setCheckSum(Utils.checksum(body));
        return data;
    }

    @Test
    public void piecesJoinIntoTheWholeMessage() throws Exception {
        Context context = new Context() {};
        assertNull(context.onDataPacket(piece(1, 5, new byte[]{1, 2, 3})));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, context.onDataPacket(piece(2, 5, new byte[]{4, 5})));
    }

    @Test
    public void aDeclaredSizeTakesMemoryOnlyForTheBytesThatCame() throws Exception {
        com.sun.management.ThreadMXBean threads =
                (com.sun.management.ThreadMXBean) ManagementFactory.getThreadMXBean();
        Context context = new Context() {};
        long before = threads.getCurrentThreadAllocatedBytes();
        assertNull(context.onDataPacket(piece(1, Integer.MAX_VALUE, new byte[100])));
        assertTrue(threads.getCurrentThreadAllocatedBytes() - before < 1 << 20);
    }
}
