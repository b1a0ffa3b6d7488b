/*
 * Represents a received push message and carries it between components as text. serialize writes
 * the fields into an Android Parcel in a fixed order, marshals it to bytes and base64-encodes
 * them; deserialize reverses those steps through the Parcel constructor. The id, notification
 * flag, channel and pass-through flag are final, while topic and payload can be replaced through
 * setters that reject null. MessageTarget records the SINGLE or ALIAS type with its alias and can
 * be built from a protobuf Payload.Meta.
 */
package me.ele.mt.taco.internal.message;

import android.os.Parcel;
import android.support.annotation.ag;

import me.ele.mt.taco.TacoMessage;

import okio.ByteString;

import payload.Payload;

public class BaseMessage implements TacoMessage {

    private final boolean passThrough;
    private final boolean notification;
    private final String channel;
    private final String id;
    private MessageTarget target;
    private String topic;
    private byte[] payload;
    private long timestamp;

    public BaseMessage(String id, boolean notification, String channel, String topic, byte[] payload, boolean passThrough, long timestamp) {
        // Without an explicit target, the message is treated as SINGLE with no alias.
        this(id, notification, channel, topic, payload, new MessageTarget(MsgType.SINGLE, null), passThrough, timestamp);
    }

    public BaseMessage(String id, boolean notification, String channel, String topic, byte[] payload, MessageTarget target, boolean passThrough, long timestamp) {
        this.id = id;
        this.notification = notification;
        this.channel = channel;
        this.topic = topic;
        this.payload = payload;
        this.target = target;
        this.passThrough = passThrough;
        this.timestamp = timestamp;
    }

    /**
     * Reads the fields in exactly the order serialize writes them; changing one method without the
     * other breaks every stored string. passThrough is not in the parcel and is set to true here.
     */
    protected BaseMessage(Parcel in) {
        this.id = in.readString();
        this.notification = in.readByte() != 0;
        this.channel = in.readString();
        this.topic = in.readString();
        this.payload = in.createByteArray();
        // Byte 0 means SINGLE and any other value means ALIAS, matching the 0/1 that serialize
        // writes.
        this.target = new MessageTarget(in.readByte() == 0 ? MsgType.SINGLE : MsgType.ALIAS, in.readString());
        this.passThrough = true;
        this.timestamp = in.readLong();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public MessageTarget getTarget() {
        return target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isNotification() {
        return notification;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    @Override
    public void setTopic(String topic) {
        if (topic == null)
            throw new NullPointerException();
        this.topic = topic;
    }

    @Override
    public void setPayload(byte[] payload) {
        if (payload == null)
            throw new NullPointerException();
        this.payload = payload;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a copy built through the constructor instead of calling Object.clone.
        return copy();
    }

    /**
     * Write order: id, notification byte, channel, topic, payload bytes, target type byte, alias,
     * timestamp. target must be non-null because its fields are read directly.
     */
    public String serialize() {
        android.os.Parcel out = android.os.Parcel.obtain();
        out.writeString(this.id);
        out.writeByte(notification ? (byte) 1 : (byte) 0);
        out.writeString(this.channel);
        out.writeString(this.topic);
        out.writeByteArray(this.payload);

        out.writeByte(this.target.type == MsgType.SINGLE ? (byte) 0 : (byte) 1);
        out.writeString(this.target.alias);
        out.writeLong(this.timestamp);
        // The bytes are taken before recycle hands the Parcel back to its pool.
        byte[] marshall = out.marshall();
        out.recycle();
        return ByteString.of(marshall).base64();
    }

    public static BaseMessage deserialize(@ag String string) {
        android.os.Parcel out = android.os.Parcel.obtain();
        ByteString byteString = ByteString.decodeBase64(string);
        // okio returns null for input that is not valid base64, so such strings yield null instead
        // of an exception.
        if (byteString == null) {
            out.recycle();
            return null;
        }
        byte[] byteArray = byteString.toByteArray();
        out.unmarshall(byteArray, 0, byteArray.length);
        // unmarshall leaves the read position at the end of the data, so it is reset before the
        // constructor reads.
        out.setDataPosition(0);
        BaseMessage baseMessage = new BaseMessage(out);
        out.recycle();
        // A message missing its topic, payload or id is rejected, so callers get either null or a
        // message with all three set.
        if (baseMessage.getTopic() == null || baseMessage.getPayload() == null || baseMessage.getId() == null) {
            return null;
        }

        return baseMessage;
    }

    public BaseMessage copy() {
        // This copy is shallow: the new message shares the same payload array and target object.
        return new BaseMessage(id, notification, channel, topic, payload, target, passThrough, timestamp);
    }

    @Override
    public String toString() {
        // Leaves out target and timestamp, and shows the payload as base64.
        return "BaseMessage{" +
                "id='" + id + '\'' +
                ", notification=" + notification +
                ", channel='" + channel + '\'' +
                ", topic='" + topic + '\'' +
                ", payload=" + (payload == null ? null : ByteString.of(payload).base64()) +
                ", passThrough=" + passThrough +
                '}';
    }

    public enum MsgType {SINGLE, ALIAS}

    public static class MessageTarget {
        @ag
        public final MsgType type;
        public final String alias;

        public MessageTarget(MsgType type, String alias) {
            this.type = type;
            this.alias = alias;
        }

        /**
         * A null meta gives SINGLE with no alias. Only ALIAS_MSG maps to ALIAS, and every other
         * protobuf type maps to SINGLE.
         */
        public static MessageTarget fromPayload(Payload.Meta payload) {
            if (payload == null) {
                return new MessageTarget(MsgType.SINGLE, null);
            }
            MsgType type = payload.getType() == Payload.MsgType.ALIAS_MSG ? MsgType.ALIAS : MsgType.SINGLE;
            String alias = payload.getAlias();
            return new MessageTarget(type, alias);
        }
    }
}
