/*
 * Mutable builder for the NetTraffic message. It holds seven fields: five text fields (shopid, ip,
 * url, network, timestamp) and two long counters (reqlen, rsplen), each paired with a presence bit
 * in bitField0_. Setters and merges set the bit, clear methods drop it, and buildPartial copies
 * values and bits into a new NetTraffic, while build also rejects a result that reports itself
 * uninitialized. Streams are read through NetTraffic.PARSER and merged field by field, and partial
 * data is kept when parsing fails. Many methods first ask PatchProxy whether a redirect is
 * installed for their numeric id; if one is, its result is returned instead of running the
 * method's own body.
 */
package com.baidu.lbs.services.offstat.protobuf.netTrafficProtobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors$FieldDescriptor;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.cp;
import com.google.protobuf.cx;
import com.google.protobuf.di;
import com.google.protobuf.dw;
import com.google.protobuf.dy;
import com.google.protobuf.e;
import com.google.protobuf.ec;
import com.google.protobuf.fc;
import com.google.protobuf.fd;
import com.google.protobuf.fe;
import com.google.protobuf.ff;
import com.google.protobuf.go;
import com.google.protobuf.p;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements the NetTrafficOrBuilder read view, so a half-built message can be queried with the
 * same has/get calls as a finished one. buildPartial leaves this builder's fields in place, so
 * further setters may follow a build.
 */
public final class NetTrafficProto$NetTraffic$Builder extends dw implements NetTrafficProto$NetTrafficOrBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presence bits: 1 shopid, 2 ip, 4 url, 8 network, 16 reqlen, 32 rsplen, 64 timestamp.
     * Setters, byte setters and merges set a bit together with its value; clear and the clearX
     * methods drop it. Only bits 1 to 64 are used.
     */
    private int bitField0_;
    /**
     * Counters default to 0, and getReqlen/getRsplen return 0 when they are unset, so only
     * hasReqlen/hasRsplen can tell an explicit 0 from absence.
     */
    private long reqlen_;
    private long rsplen_;
    /**
     * Each text field holds either a String or a ByteString. The getters may overwrite the field
     * with the converted form, so the stored type depends on which accessor ran last. The empty
     * string is the unset value.
     */
    private Object shopid_ = "";
    private Object ip_ = "";
    private Object url_ = "";
    private Object network_ = "";
    private Object timestamp_ = "";

    // Supertype-typed overrides that delegate to the builder-typed implementations below.
    @Override
    public final fd addRepeatedField(Descriptors$FieldDescriptor field, Object value) {
        return addRepeatedField_2(field, value);
    }

    @Override
    public final fe build_2() {
        return build();
    }

    @Override
    public final fe buildPartial_2() {
        return buildPartial();
    }

    @Override
    public final dw clear_2() {
        return clear();
    }

    @Override
    public final fd clear_3() {
        return clear();
    }

    @Override
    public final ff clear_4() {
        return clear();
    }

    @Override
    public final fd clearField(Descriptors$FieldDescriptor field) {
        return clearField_2(field);
    }

    @Override
    public final dw clearOneof_2(cx oneof) {
        return clearOneof(oneof);
    }

    @Override
    public final fd clearOneof_3(cx oneof) {
        return clearOneof(oneof);
    }

    /**
     * All five clone overloads, including Object.clone, route to clone_5, which casts the
     * superclass copy back to this builder type.
     */
    @Override
    public final dw clone_6() {
        return clone_5();
    }

    @Override
    public final e clone_3() {
        return clone_5();
    }

    @Override
    public final fd clone_2() {
        return clone_5();
    }

    @Override
    public final ff clone_4() {
        return clone_5();
    }

    @Override
    public final Object clone() {
        return clone_5();
    }

    @Override
    public final fe getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    /**
     * The three stream overloads, whatever their declared return type, all parse through
     * mergeFrom_15 and return this builder.
     */
    @Override
    public final e mergeFrom_16(p input, di extensionRegistry) {
        return mergeFrom_15(input, extensionRegistry);
    }

    /**
     * A generic message goes through mergeFrom_14, which picks the field-by-field merge when the
     * argument is a NetTraffic.
     */
    @Override
    public final fd mergeFrom(fc other) {
        return mergeFrom_14(other);
    }

    @Override
    public final fd mergeFrom(p input, di extensionRegistry) {
        return mergeFrom_15(input, extensionRegistry);
    }

    @Override
    public final ff mergeFrom_4(p input, di extensionRegistry) {
        return mergeFrom_15(input, extensionRegistry);
    }

    @Override
    public final dw mergeUnknownFields_2(go unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final fd mergeUnknownFields_3(go unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final fd setField(Descriptors$FieldDescriptor field, Object value) {
        return setField_2(field, value);
    }

    @Override
    public final fd setRepeatedField_2(Descriptors$FieldDescriptor field, int index, Object value) {
        return setRepeatedField(field, index, value);
    }

    @Override
    public final fd setUnknownFields(go unknownFields) {
        return setUnknownFields_2(unknownFields);
    }

    /**
     * Static, so the redirect check passes null as the target and true as the static flag. Without
     * a redirect it returns the same NetTrafficProto descriptor object that getDescriptorForType
     * returns.
     */
    public static final cp getDescriptor() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5995, new Class[0], cp.class) ? (cp) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5995, new Class[0], cp.class) : NetTrafficProto.internal_static_NetTraffic_descriptor;
    }

    @Override
    public final ec internalGetFieldAccessorTable() {
        // Returns the result of calling a on the shared NetTrafficProto accessor table with the
        // message and builder classes; the superclass uses this hook for its descriptor-driven
        // operations.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5996, new Class[0], ec.class) ? (ec) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5996, new Class[0], ec.class) : NetTrafficProto.internal_static_NetTraffic_fieldAccessorTable.a(NetTrafficProto$NetTraffic.class, NetTrafficProto$NetTraffic$Builder.class);
    }

    /**
     * Starts with every text field empty, both counters at 0 and no presence bits set, all taken
     * from the field initializers.
     */
    NetTrafficProto$NetTraffic$Builder() {
        maybeForceBuilderInitialization();
    }

    private NetTrafficProto$NetTraffic$Builder(dy parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * No field of this message is itself a message, so there is nothing to pre-create; apart from
     * a redirect, both branches leave the builder unchanged.
     */
    private void maybeForceBuilderInitialization() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5997, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5997, new Class[0], Void.TYPE);
        } else if (NetTrafficProto$NetTraffic.alwaysUseFieldBuilders) {
        }
    }

    /**
     * Resets the superclass state first, then returns every field to its empty or zero value and
     * clears its presence bit. The builder is returned so calls can be chained.
     */
    @Override
    public final NetTrafficProto$NetTraffic$Builder clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5998, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5998, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        super.clear_2();
        this.shopid_ = "";
        // Each mask is the complement of the bit it clears: -2 is ~1 for shopid, -3 is ~2 for ip,
        // and so on up to -65 as ~64 for timestamp. For example, bitField0_ = 0x7F becomes 0 after
        // all seven masks.
        this.bitField0_ &= -2;
        this.ip_ = "";
        this.bitField0_ &= -3;
        this.url_ = "";
        this.bitField0_ &= -5;
        this.network_ = "";
        this.bitField0_ &= -9;
        this.reqlen_ = 0;
        this.bitField0_ &= -17;
        this.rsplen_ = 0;
        this.bitField0_ &= -33;
        this.timestamp_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    @Override
    public final cp getDescriptorForType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5999, new Class[0], cp.class) ? (cp) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5999, new Class[0], cp.class) : NetTrafficProto.internal_static_NetTraffic_descriptor;
    }

    @Override
    public final NetTrafficProto$NetTraffic getDefaultInstanceForType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6000, new Class[0], NetTrafficProto$NetTraffic.class) ? (NetTrafficProto$NetTraffic) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6000, new Class[0], NetTrafficProto$NetTraffic.class) : NetTrafficProto$NetTraffic.getDefaultInstance();
    }

    /**
     * Builds first, then checks the resulting message rather than the builder. If
     * result.isInitialized() is false, the message is discarded and the exception from
     * newUninitializedMessageException is thrown; buildPartial gives the same message without this
     * check.
     */
    @Override
    public final NetTrafficProto$NetTraffic build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6001, new Class[0], NetTrafficProto$NetTraffic.class)) {
            return (NetTrafficProto$NetTraffic) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6001, new Class[0], NetTrafficProto$NetTraffic.class);
        }
        NetTrafficProto$NetTraffic result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final NetTrafficProto$NetTraffic buildPartial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6002, new Class[0], NetTrafficProto$NetTraffic.class)) {
            return (NetTrafficProto$NetTraffic) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6002, new Class[0], NetTrafficProto$NetTraffic.class);
        }
        // The message constructor receives the builder, and the field values are assigned directly
        // after it. The String or ByteString object held now is therefore shared with the message,
        // not converted.
        NetTrafficProto$NetTraffic result = new NetTrafficProto$NetTraffic(this);
        // Translates builder bits to message bits one at a time, at the same positions; e.g.
        // from_bitField0_ = 34 (ip 2 + rsplen 32) yields to_bitField0_ = 34. Values are copied for
        // every field whether its bit is set or not, so unset fields carry their empty or zero
        // value.
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            // The accumulator is still 0 here, so this is the first bit written.
            to_bitField0_ = 0 | 1;
        }
        result.shopid_ = this.shopid_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.ip_ = this.ip_;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.url_ = this.url_;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.network_ = this.network_;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        result.reqlen_ = this.reqlen_;
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }
        result.rsplen_ = this.rsplen_;
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 64;
        }
        result.timestamp_ = this.timestamp_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder clone_5() {
        // Copies through the superclass clone_6 and casts the result back to this builder type; an
        // installed redirect supplies the copy instead.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6003, new Class[0], NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6003, new Class[0], NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.clone_6();
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder setField_2(Descriptors$FieldDescriptor field, Object value) {
        // This and the descriptor-driven methods after it delegate to the superclass and only
        // narrow the return type to this builder, so chained calls keep access to the typed
        // setters.
        return PatchProxy.isSupport(new Object[]{field, value}, this, changeQuickRedirect, false, 6004, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{field, value}, this, changeQuickRedirect, false, 6004, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.setField_2(field, value);
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder clearField_2(Descriptors$FieldDescriptor field) {
        return PatchProxy.isSupport(new Object[]{field}, this, changeQuickRedirect, false, 6005, new Class[]{Descriptors$FieldDescriptor.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{field}, this, changeQuickRedirect, false, 6005, new Class[]{Descriptors$FieldDescriptor.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.clearField_2(field);
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder clearOneof(cx oneof) {
        return PatchProxy.isSupport(new Object[]{oneof}, this, changeQuickRedirect, false, 6006, new Class[]{cx.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{oneof}, this, changeQuickRedirect, false, 6006, new Class[]{cx.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.clearOneof_2(oneof);
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder setRepeatedField(Descriptors$FieldDescriptor field, int index, Object value) {
        return PatchProxy.isSupport(new Object[]{field, new Integer(index), value}, this, changeQuickRedirect, false, 6007, new Class[]{Descriptors$FieldDescriptor.class, Integer.TYPE, Object.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{field, new Integer(index), value}, this, changeQuickRedirect, false, 6007, new Class[]{Descriptors$FieldDescriptor.class, Integer.TYPE, Object.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder addRepeatedField_2(Descriptors$FieldDescriptor field, Object value) {
        return PatchProxy.isSupport(new Object[]{field, value}, this, changeQuickRedirect, false, 6008, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{field, value}, this, changeQuickRedirect, false, 6008, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.addRepeatedField_2(field, value);
    }

    /**
     * Chooses the typed field-by-field merge when the argument is a NetTraffic. Any other message
     * type falls back to the superclass merge, after which this builder is returned.
     */
    @Override
    public final NetTrafficProto$NetTraffic$Builder mergeFrom_14(fc other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 6009, new Class[]{fc.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 6009, new Class[]{fc.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (other instanceof NetTrafficProto$NetTraffic) {
            return mergeFrom((NetTrafficProto$NetTraffic) other);
        }
        super.mergeFrom_14(other);
        return this;
    }

    /**
     * Copies only the fields that other marks present, overwriting this builder's values for those
     * fields and keeping the rest. For example, merging a message with only reqlen = 512 changes
     * reqlen and bit 16 and nothing else. Text fields take other's stored object, String or
     * ByteString, as is.
     */
    public final NetTrafficProto$NetTraffic$Builder mergeFrom(NetTrafficProto$NetTraffic other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 6010, new Class[]{NetTrafficProto$NetTraffic.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 6010, new Class[]{NetTrafficProto$NetTraffic.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        // Identity check against the shared default instance: merging it skips every field, the
        // unknown-field merge and onChanged, and returns this.
        if (other != NetTrafficProto$NetTraffic.getDefaultInstance()) {
            if (other.hasShopid()) {
                this.bitField0_ |= 1;
                this.shopid_ = other.shopid_;
                onChanged();
            }
            if (other.hasIp()) {
                this.bitField0_ |= 2;
                this.ip_ = other.ip_;
                onChanged();
            }
            if (other.hasUrl()) {
                this.bitField0_ |= 4;
                this.url_ = other.url_;
                onChanged();
            }
            if (other.hasNetwork()) {
                this.bitField0_ |= 8;
                this.network_ = other.network_;
                onChanged();
            }
            // The long fields go through their public setters, which set the presence bit and call
            // onChanged themselves.
            if (other.hasReqlen()) {
                setReqlen(other.getReqlen());
            }
            if (other.hasRsplen()) {
                setRsplen(other.getRsplen());
            }
            if (other.hasTimestamp()) {
                this.bitField0_ |= 64;
                this.timestamp_ = other.timestamp_;
                onChanged();
            }
            // Unknown fields carried by other are merged too, and one more onChanged follows for
            // the merge as a whole.
            mergeUnknownFields(other.unknownFields);
            onChanged();
        }
        return this;
    }

    /**
     * Requires six presence bits: ip, url, network, reqlen, rsplen and timestamp; shopid is
     * optional. A builder with every field but timestamp set passes the first five checks and
     * returns false at hasTimestamp.
     */
    @Override
    public final boolean isInitialized() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6011, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6011, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return hasIp() && hasUrl() && hasNetwork() && hasReqlen() && hasRsplen() && hasTimestamp();
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder mergeFrom_15(p input, di extensionRegistry) {
        if (PatchProxy.isSupport(new Object[]{input, extensionRegistry}, this, changeQuickRedirect, false, 6012, new Class[]{p.class, di.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{input, extensionRegistry}, this, changeQuickRedirect, false, 6012, new Class[]{p.class, di.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        // parsedMessage is set only on the failure path, while parsedMessage2 holds the result of
        // a successful parse.
        NetTrafficProto$NetTraffic parsedMessage = null;
        NetTrafficProto$NetTraffic parsedMessage2;
        try {
            try {
                // parsePartialFrom does not enforce required fields, so input that lacks, say, ip
                // still parses and is merged. Presence is checked later, by build.
                parsedMessage2 = NetTrafficProto$NetTraffic.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message comes from e.a(), and the object from e.b() is thrown. The
                // outer catch then sees that throwable with parsedMessage already set.
                parsedMessage = (NetTrafficProto$NetTraffic) e.a();
                throw e.b();
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure, then rethrow unchanged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            // Written as throw so the compiler treats the branch as ending; sneakyThrow throws the
            // original throwable itself and never returns.
            throw sneakyThrow(th);
        }
        // A null parse result merges nothing, and the builder is returned unchanged.
        if (parsedMessage2 != null) {
            mergeFrom(parsedMessage2);
        }
        return this;
    }

    /**
     * Tests bit 1. This is the one field that isInitialized does not require.
     */
    @Override
    public final boolean hasShopid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * A stored String is returned directly. A ByteString is converted with bs.d(), and the String
     * replaces the stored value only when bs.e() is true; otherwise the bytes stay, and each call
     * converts again.
     */
    @Override
    public final String getShopid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6013, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6013, new Class[0], String.class);
        }
        Object ref = this.shopid_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.d();
        if (bs.e()) {
            this.shopid_ = s;
        }
        return s;
    }

    /**
     * Reverse of getShopid: a stored String is converted with ByteString.a and replaces the field,
     * so the next call returns that same ByteString without converting again. A stored ByteString
     * is returned as is.
     */
    @Override
    public final ByteString getShopidBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6014, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6014, new Class[0], ByteString.class);
        }
        Object ref = this.shopid_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.a((String) ref);
        this.shopid_ = b;
        return b;
    }

    /**
     * Null throws NullPointerException and leaves the builder untouched. Any other string,
     * including an empty one, sets bit 1, so an empty shopid still counts as present.
     */
    public final NetTrafficProto$NetTraffic$Builder setShopid(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6015, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6015, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 1;
            this.shopid_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Clears bit 1 and resets the value to whatever the default NetTraffic instance reports for
     * shopid, so hasShopid is false afterwards.
     */
    public final NetTrafficProto$NetTraffic$Builder clearShopid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6016, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6016, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -2;
        this.shopid_ = NetTrafficProto$NetTraffic.getDefaultInstance().getShopid();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given, with no conversion or content check in this method; getShopid
     * converts them when they are read.
     */
    public final NetTrafficProto$NetTraffic$Builder setShopidBytes(ByteString value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6017, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6017, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 1;
            this.shopid_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Tests bit 2. The field is required by isInitialized.
     */
    @Override
    public final boolean hasIp() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Same lazy conversion as getShopid, applied to ip_.
     */
    @Override
    public final String getIp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6018, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6018, new Class[0], String.class);
        }
        Object ref = this.ip_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.d();
        if (bs.e()) {
            this.ip_ = s;
        }
        return s;
    }

    /**
     * Same String-to-ByteString caching as getShopidBytes, applied to ip_.
     */
    @Override
    public final ByteString getIpBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6019, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6019, new Class[0], ByteString.class);
        }
        Object ref = this.ip_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.a((String) ref);
        this.ip_ = b;
        return b;
    }

    /**
     * Null is rejected with NullPointerException; otherwise the value is stored and bit 2 is set.
     */
    public final NetTrafficProto$NetTraffic$Builder setIp(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6020, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6020, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 2;
            this.ip_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -3 clears bit 2, and the value becomes the default instance's ip.
     */
    public final NetTrafficProto$NetTraffic$Builder clearIp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6021, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6021, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -3;
        this.ip_ = NetTrafficProto$NetTraffic.getDefaultInstance().getIp();
        onChanged();
        return this;
    }

    /**
     * Byte form of setIp: stores the ByteString unchanged and sets bit 2, and null is rejected.
     */
    public final NetTrafficProto$NetTraffic$Builder setIpBytes(ByteString value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6022, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6022, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 2;
            this.ip_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Tests bit 4. The field is required by isInitialized.
     */
    @Override
    public final boolean hasUrl() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Same lazy conversion as getShopid, applied to url_.
     */
    @Override
    public final String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6023, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6023, new Class[0], String.class);
        }
        Object ref = this.url_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.d();
        if (bs.e()) {
            this.url_ = s;
        }
        return s;
    }

    /**
     * Same caching as getShopidBytes: a String is replaced by its ByteString form.
     */
    @Override
    public final ByteString getUrlBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6024, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6024, new Class[0], ByteString.class);
        }
        Object ref = this.url_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.a((String) ref);
        this.url_ = b;
        return b;
    }

    /**
     * Null is rejected; otherwise the value is stored and bit 4 is set.
     */
    public final NetTrafficProto$NetTraffic$Builder setUrl(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6025, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6025, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 4;
            this.url_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -5 clears bit 4, and the value becomes the default instance's url.
     */
    public final NetTrafficProto$NetTraffic$Builder clearUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6026, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6026, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -5;
        this.url_ = NetTrafficProto$NetTraffic.getDefaultInstance().getUrl();
        onChanged();
        return this;
    }

    /**
     * Byte form of setUrl: stores the bytes unchanged and sets bit 4.
     */
    public final NetTrafficProto$NetTraffic$Builder setUrlBytes(ByteString value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6027, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6027, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 4;
            this.url_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Tests bit 8. The field is required by isInitialized.
     */
    @Override
    public final boolean hasNetwork() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Same lazy conversion as getShopid, applied to network_.
     */
    @Override
    public final String getNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6028, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6028, new Class[0], String.class);
        }
        Object ref = this.network_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.d();
        if (bs.e()) {
            this.network_ = s;
        }
        return s;
    }

    /**
     * Same caching as getShopidBytes, applied to network_.
     */
    @Override
    public final ByteString getNetworkBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6029, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6029, new Class[0], ByteString.class);
        }
        Object ref = this.network_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.a((String) ref);
        this.network_ = b;
        return b;
    }

    /**
     * Null is rejected; otherwise the value is stored and bit 8 is set.
     */
    public final NetTrafficProto$NetTraffic$Builder setNetwork(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6030, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6030, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 8;
            this.network_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -9 clears bit 8, and the value becomes the default instance's network.
     */
    public final NetTrafficProto$NetTraffic$Builder clearNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6031, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6031, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -9;
        this.network_ = NetTrafficProto$NetTraffic.getDefaultInstance().getNetwork();
        onChanged();
        return this;
    }

    /**
     * Byte form of setNetwork: stores the bytes unchanged and sets bit 8.
     */
    public final NetTrafficProto$NetTraffic$Builder setNetworkBytes(ByteString value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6032, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6032, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 8;
            this.network_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Tests bit 16. The field is required by isInitialized.
     */
    @Override
    public final boolean hasReqlen() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * Returns the stored value with neither a redirect check nor a presence check: 0 when it was
     * never set or after clearReqlen.
     */
    @Override
    public final long getReqlen() {
        return this.reqlen_;
    }

    /**
     * Accepts any long, including 0 and negative values. Setting 0 still sets bit 16, so hasReqlen
     * becomes true.
     */
    public final NetTrafficProto$NetTraffic$Builder setReqlen(long value) {
        if (PatchProxy.isSupport(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 6033, new Class[]{Long.TYPE}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 6033, new Class[]{Long.TYPE}, NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ |= 16;
        this.reqlen_ = value;
        onChanged();
        return this;
    }

    /**
     * Mask -17 clears bit 16, and the counter returns to 0.
     */
    public final NetTrafficProto$NetTraffic$Builder clearReqlen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6034, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6034, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -17;
        this.reqlen_ = 0;
        onChanged();
        return this;
    }

    /**
     * Tests bit 32. The field is required by isInitialized.
     */
    @Override
    public final boolean hasRsplen() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * Like getReqlen, this returns 0 when the field is unset, with no redirect check.
     */
    @Override
    public final long getRsplen() {
        return this.rsplen_;
    }

    /**
     * Any long is accepted; bit 32 is set even for 0.
     */
    public final NetTrafficProto$NetTraffic$Builder setRsplen(long value) {
        if (PatchProxy.isSupport(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 6035, new Class[]{Long.TYPE}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 6035, new Class[]{Long.TYPE}, NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ |= 32;
        this.rsplen_ = value;
        onChanged();
        return this;
    }

    /**
     * Mask -33 clears bit 32, and the counter returns to 0.
     */
    public final NetTrafficProto$NetTraffic$Builder clearRsplen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6036, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6036, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -33;
        this.rsplen_ = 0;
        onChanged();
        return this;
    }

    /**
     * Tests bit 64. The field is required by isInitialized.
     */
    @Override
    public final boolean hasTimestamp() {
        return (this.bitField0_ & 64) == 64;
    }

    /**
     * The timestamp is kept as text, not as a number, and goes through the same lazy conversion as
     * getShopid.
     */
    @Override
    public final String getTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6037, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6037, new Class[0], String.class);
        }
        Object ref = this.timestamp_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.d();
        if (bs.e()) {
            this.timestamp_ = s;
        }
        return s;
    }

    /**
     * Same caching as getShopidBytes, applied to timestamp_.
     */
    @Override
    public final ByteString getTimestampBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6038, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6038, new Class[0], ByteString.class);
        }
        Object ref = this.timestamp_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.a((String) ref);
        this.timestamp_ = b;
        return b;
    }

    /**
     * Null is rejected; any other string, empty included, is stored and sets bit 64.
     */
    public final NetTrafficProto$NetTraffic$Builder setTimestamp(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6039, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6039, new Class[]{String.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 64;
            this.timestamp_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -65 clears bit 64, and the value becomes the default instance's timestamp.
     */
    public final NetTrafficProto$NetTraffic$Builder clearTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6040, new Class[0], NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6040, new Class[0], NetTrafficProto$NetTraffic$Builder.class);
        }
        this.bitField0_ &= -65;
        this.timestamp_ = NetTrafficProto$NetTraffic.getDefaultInstance().getTimestamp();
        onChanged();
        return this;
    }

    /**
     * Byte form of setTimestamp: stores the bytes unchanged and sets bit 64.
     */
    public final NetTrafficProto$NetTraffic$Builder setTimestampBytes(ByteString value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6041, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class)) {
            return (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6041, new Class[]{ByteString.class}, NetTrafficProto$NetTraffic$Builder.class);
        }
        if (value != null) {
            this.bitField0_ |= 64;
            this.timestamp_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder setUnknownFields_2(go unknownFields) {
        // Both unknown-field methods delegate to the superclass and cast its result back to this
        // builder, so the builder is returned for chaining.
        return PatchProxy.isSupport(new Object[]{unknownFields}, this, changeQuickRedirect, false, 6042, new Class[]{go.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{unknownFields}, this, changeQuickRedirect, false, 6042, new Class[]{go.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.setUnknownFields_2(unknownFields);
    }

    @Override
    public final NetTrafficProto$NetTraffic$Builder mergeUnknownFields(go unknownFields) {
        return PatchProxy.isSupport(new Object[]{unknownFields}, this, changeQuickRedirect, false, 6043, new Class[]{go.class}, NetTrafficProto$NetTraffic$Builder.class) ? (NetTrafficProto$NetTraffic$Builder) PatchProxy.accessDispatch(new Object[]{unknownFields}, this, changeQuickRedirect, false, 6043, new Class[]{go.class}, NetTrafficProto$NetTraffic$Builder.class) : (NetTrafficProto$NetTraffic$Builder) super.mergeUnknownFields_2(unknownFields);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time; the original
        // object is thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
