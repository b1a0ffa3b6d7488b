/*
 * Frames packets for the wire and splits an incoming byte stream back into packets. Each frame is
 * a 4-byte header giving version, type, body length and attribute count, then the body. decode
 * leaves an incomplete trailing frame unread so the caller can append more bytes and try again.
 */
package com.selrovel.lws.client;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.selrovel.lws.protocol.Header;
import com.selrovel.lws.protocol.Packet;
import com.selrovel.lws.protocol.PacketFactory;
import com.selrovel.lws.protocol.StreamCipher;

import java.nio.ByteBuffer;
import java.util.List;

public class ClientSideCodec {
    private static transient IpChange $ipChange;

    /**
     * Returns a buffer already flipped for reading, holding the header followed by the packet's
     * dumped bytes; the header's length field is the body length without the 4 header bytes.
     */
    public static ByteBuffer encode(Packet packet){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1766749283")) {
            return (ByteBuffer) change.ipc$dispatch("-1766749283", new Object[]{packet});
        }
        byte[] packetBytes = packet.dump();
        ByteBuffer buffer = ByteBuffer.allocate(4+packetBytes.length);
        buffer.put(new Header(packet.version, packet.type(), packetBytes.length, packet.attributes.attsCounter()).dump());
        buffer.put(packetBytes);
        buffer.flip();
        return buffer;
    }

    public static void decode(StreamCipher cipher, ByteBuffer buffer, List<Packet> packets){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "617550257")) {
            change.ipc$dispatch("617550257", new Object[]{cipher, buffer, packets});
            return;
        }

        // each packet starts with a 4-byte header
        while(buffer.remaining()>=4){
            byte[] headerByte = new byte[4];
            // Reads the header through a read-only view so the buffer position does not move if
            // the packet turns out to be incomplete.
            buffer.asReadOnlyBuffer().get(headerByte);
            Header header = Header.load(headerByte);
            // For example, with a header length of 10 the loop needs 14 bytes remaining; with 12
            // it stops and leaves the position at the header.
            if(buffer.remaining()<4+header.length){
                break;
            }

            buffer.position(buffer.position()+4);
            Packet packet = PacketFactory.newInstance(header.type, header.version, cipher);
            // The bounded view stops the body read at this frame's end, and the real buffer is
            // advanced only after the packet has loaded.
            ByteBuffer bb = buffer.asReadOnlyBuffer();
            bb.limit(buffer.position()+header.length);
            byte[] body = new byte[header.length];
            bb.get(body);
            // The header's attribute count tells the packet how many attributes lead the body; a
            // count of 0 uses the plain load.
            if(header.attsCount>0){
                packet.loadWithAtts(body, header.attsCount);
            }else{
                packet.load(body);
            }
            buffer.position(buffer.position()+header.length);

            packets.add(packet);
        }

    }
}
