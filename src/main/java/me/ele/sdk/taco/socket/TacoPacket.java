/*
 * Models one push-protocol packet: a fixed header of five big-endian ints (version, magic number,
 * sequence, command, payload length) followed by the payload bytes, which getBytes serializes into
 * a buffer ready to read. The nested Cmd enum maps wire command codes to names. A static counter
 * shared by every packet hands out sequence numbers through generateSeq and updateSeq. The retry
 * flag and last-send time are local bookkeeping for re-queued packets and are never written to the
 * wire.
 */
package me.ele.sdk.taco.socket;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import me.ele.mt.taco.util.Logger;

/**
 * The PUSH service package
 */
public class TacoPacket implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Cmd {

        INVALID_CMD(-1),
        HEARTBEAT_REQ(0),
        HEARTBEAT_RESP(1),
        SIGNIN_REQ(2),
        SIGNIN_RESP(3),
        MSG_NOTIFY(4),
        MSG_ACK_REQ(5),
        MSG_ACK_RESP(6),
        PROTOCOL_ERR(7),
        CONNECTION_ERR(8),
        NOTIFICATION_NOTIFY(9),
        NOTIFICATION_ACK_REQ(10),
        NOTIFICATION_ACK_RESP(11),
        MESSAGE_NOTIFY(12),
        MESSAGE_ACK_REQ(13),
        MESSAGE_ACK_RESP(14),
        RESHARD_REQ(15),
        RESHARD_RESP(16),
        OPEN_ACK_REQ(17),
        OPEN_ACK_RESP(18),
        SERV_CMD_REQ(19),
        SERV_CMD_RESP(20);

        /**
         * MAX_CMD is the highest code, 20; match and valueOf both accept only 0 through this
         * value.
         */
        public static int MAX_CMD = SERV_CMD_RESP.cmd;

        private Cmd(int cmd) {
            this.cmd = cmd;
        }

        public static boolean match(long cmd) {
            boolean match = cmd >= 0 && cmd <= MAX_CMD;
            if (!match) Logger.log("invalid cmd " + cmd);
            return match;
        }

        public static Cmd valueOf(int cmd) {
            if (cmd >= 0 && cmd <= MAX_CMD) {
                // INVALID_CMD occupies index 0 of values(), so each code sits one slot later: code
                // 4 maps to values()[5], MSG_NOTIFY. This relies on declaration order matching the
                // numeric codes.
                return Cmd.values()[cmd + 1];
            }
            return Cmd.INVALID_CMD;
        }

        public static String name(int cmd) {
            return Cmd.valueOf(cmd).name();
        }

        public int cmd;
    }

    private static final String TAG = "TacoPacket ";
    /**
     * Shared by all packets in the process, so sequence numbers are unique only within this
     * counter's run.
     */
    private static int sCurrentSeq = 0;

    public int version = 0;
    public int magicNumber = 1413563215;
    public int seq;
    public int cmd;
    public int len;

    private boolean retry = false;    // 重发，标记，用以处理放回队列的数据
    private long lastSendTime = 0;    // MsgSet，上一次发送的时间，用以对这个重发数据，做时间判定

    public byte[] data;

    public TacoPacket(int version, int magicNumber, int seq, int cmd, int len, byte[] data) {
        this.version = version;
        this.magicNumber = magicNumber;
        this.seq = seq;
        this.cmd = cmd;
        this.len = len;
        this.data = data;
        // A new packet counts as sent at creation time until setLastSendTime overrides it, so its
        // age is measured from construction.
        lastSendTime = System.currentTimeMillis();
    }

    public void setLastSendTime(long expectSendTime) {
        lastSendTime = expectSendTime;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public TacoPacket setNeedRetry() {
        retry = true;
        return this;
    }

    public boolean isNeedRetry() {
        return retry;
    }

    public void updateSeq() {
        seq = TacoPacket.generateSeq();
    }

    public static int generateSeq() {
        Logger.log(TAG + "generateSeq: " + sCurrentSeq);
        // Post-increment returns the current value, so the first call yields 0; after
        // Integer.MAX_VALUE the counter wraps to negative numbers.
        return sCurrentSeq++;
    }

    public ByteBuffer getBytes() {
        // 创建一个字节缓充区，放入要发送的数据
        ByteBuffer buffer = ByteBuffer.allocate(len + 20);
        // The header is five 4-byte ints, hence the 20 extra bytes allocated; data longer than len
        // makes put throw BufferOverflowException, and shorter data leaves trailing zero bytes.
        buffer.putInt(version);
        buffer.putInt(magicNumber);
        buffer.putInt(seq);
        buffer.putInt(cmd);
        buffer.putInt(len);
        // After put the position sits at the end, so the following rewind moves it back to 0 and
        // readers start at the header.
        buffer.put(data);
        ((Buffer) buffer).rewind();
        return buffer;
    }

    @Override
    public String toString() {
        return "TacoPacket{" +
                "version=" + version +
                ", magicNumber=" + magicNumber +
                ", seq=" + seq +
                ", cmd=" + cmd +
                ", len=" + len +
                ", data=" + Arrays.toString(data) +
                ", retry=" + retry +
                '}';
    }
}
