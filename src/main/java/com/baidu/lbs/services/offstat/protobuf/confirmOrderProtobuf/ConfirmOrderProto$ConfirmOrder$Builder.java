/*
 * Builds ConfirmOrder messages: twenty single string fields plus one repeated string list, each
 * single field held as an Object that is either a String or a ByteString. Values come in through
 * the per-field setters, through mergeFrom from another ConfirmOrder, or through mergeFrom_15
 * parsing from a stream; each records presence as one bit of bitField0_. buildPartial copies the
 * field objects into a new ConfirmOrder and remaps the presence bits, and build additionally
 * requires logid, shopid, cuid, type, timestamp and frontback to be present. Most methods first
 * offer the call to PatchProxy, and when PatchProxy.isSupport reports true, the result of
 * PatchProxy.accessDispatch is returned instead of running the method body.
 */
package com.baidu.lbs.services.offstat.protobuf.confirmOrderProtobuf;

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
import com.google.protobuf.ev;
import com.google.protobuf.ew;
import com.google.protobuf.fc;
import com.google.protobuf.fd;
import com.google.protobuf.fe;
import com.google.protobuf.ff;
import com.google.protobuf.fq;
import com.google.protobuf.go;
import com.google.protobuf.p;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Protobuf type {@code ConfirmOrder}
 *
 * <pre>
 **消息类型**
 * </pre>
 */
public final class ConfirmOrderProto$ConfirmOrder$Builder extends dw implements ConfirmOrderProto$ConfirmOrderOrBuilder {
    /**
     * Static hook passed into every PatchProxy.isSupport and PatchProxy.accessDispatch call below;
     * each method passes its own integer alongside it, with the argument array and argument types
     * of that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presence flags, one bit per field in declaration order: 1 for logid_ up through 1048576 for
     * bluetooth_. Bit 262144 belongs to neworderlist_ but records that the list was replaced by a
     * new instance in ensureNeworderlistIsMutable, not that a value is present, which is why
     * buildPartial shifts the two later bits down by one place.
     */
    private int bitField0_;
    /**
     * Like every single string field below, holds either a String or a ByteString, and the getters
     * swap it from one form to the other as they are called; code reading it directly must handle
     * both types.
     */
    private Object logid_;
    private Object shopid_;
    private Object cuid_;
    private Object type_;
    private Object timestamp_;
    private Object network_;
    private Object frontback_;
    private Object url_;
    private Object ip_;
    private Object callbackcode_;
    private Object callbacktime_;
    private Object callbackordernum_;
    private Object callbackring_;
    private Object lastordernum_;
    private Object lastring_;
    private Object curvolumn_;
    private Object excring_;
    private Object confirmtype_;
    /**
     * Starts as the static ev.a, which every builder references; bit 262144 of bitField0_ decides
     * whether it must be replaced by a new instance before being changed.
     */
    private ew neworderlist_;
    /**
     * Presence is bit 524288 here but becomes bit 262144 in the built message, because the list's
     * bit is not carried over.
     */
    private Object neworder_;
    private Object bluetooth_;

    /**
     * The overrides from here down to setUnknownFields each return this builder under a different
     * declared return type by delegating to the concrete method further down, so callers typed
     * against any inherited type end up in one implementation and, through it, in the PatchProxy
     * check.
     */
    @Override
    public final fd addRepeatedField(Descriptors$FieldDescriptor descriptors$FieldDescriptor, Object obj) {
        return addRepeatedField_2(descriptors$FieldDescriptor, obj);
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
    public final fd clearField(Descriptors$FieldDescriptor descriptors$FieldDescriptor) {
        return clearField_2(descriptors$FieldDescriptor);
    }

    @Override
    public final dw clearOneof_2(cx cxVar) {
        return clearOneof(cxVar);
    }

    @Override
    public final fd clearOneof_3(cx cxVar) {
        return clearOneof(cxVar);
    }

    /**
     * Four clone variants and Object.clone all route to clone_5, which calls the superclass's
     * clone_6 rather than this one, so the chain ends instead of looping.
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
     * Three stream-merging overloads forward to mergeFrom_15, so any partially parsed result is
     * merged the same way whichever declared type the caller used.
     */
    @Override
    public final e mergeFrom_16(p pVar, di diVar) {
        return mergeFrom_15(pVar, diVar);
    }

    /**
     * Goes through mergeFrom_14, which picks the field-by-field merge when the argument is a
     * ConfirmOrder and the superclass's generic merge otherwise.
     */
    @Override
    public final fd mergeFrom(fc fcVar) {
        return mergeFrom_14(fcVar);
    }

    @Override
    public final fd mergeFrom(p pVar, di diVar) {
        return mergeFrom_15(pVar, diVar);
    }

    @Override
    public final ff mergeFrom_4(p pVar, di diVar) {
        return mergeFrom_15(pVar, diVar);
    }

    @Override
    public final dw mergeUnknownFields_2(go goVar) {
        return mergeUnknownFields(goVar);
    }

    @Override
    public final fd mergeUnknownFields_3(go goVar) {
        return mergeUnknownFields(goVar);
    }

    @Override
    public final fd setField(Descriptors$FieldDescriptor descriptors$FieldDescriptor, Object obj) {
        return setField_2(descriptors$FieldDescriptor, obj);
    }

    @Override
    public final fd setRepeatedField_2(Descriptors$FieldDescriptor descriptors$FieldDescriptor, int i, Object obj) {
        return setRepeatedField(descriptors$FieldDescriptor, i, obj);
    }

    @Override
    public final fd setUnknownFields(go goVar) {
        return setUnknownFields_2(goVar);
    }

    /**
     * Static form of the patch check: it passes null in place of this and true where the instance
     * methods pass false; without a patch it returns the ConfirmOrder descriptor held by
     * ConfirmOrderProto, the same object getDescriptorForType returns.
     */
    public static final cp getDescriptor() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5797, new Class[0], cp.class) ? (cp) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5797, new Class[0], cp.class) : ConfirmOrderProto.internal_static_ConfirmOrder_descriptor;
    }

    /**
     * Returns the result of calling a on ConfirmOrderProto's ConfirmOrder accessor table with the
     * message and builder classes, so reflective access reaches the classes defined here.
     */
    @Override
    public final ec internalGetFieldAccessorTable() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5798, new Class[0], ec.class) ? (ec) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5798, new Class[0], ec.class) : ConfirmOrderProto.internal_static_ConfirmOrder_fieldAccessorTable.a(ConfirmOrderProto$ConfirmOrder.class, ConfirmOrderProto$ConfirmOrder$Builder.class);
    }

    /**
     * Every string field starts as "" and the list as the shared ev.a while bitField0_ keeps its
     * default 0, so nothing counts as present and the first list change goes through
     * ensureNeworderlistIsMutable.
     */
    ConfirmOrderProto$ConfirmOrder$Builder() {
        this.logid_ = "";
        this.shopid_ = "";
        this.cuid_ = "";
        this.type_ = "";
        this.timestamp_ = "";
        this.network_ = "";
        this.frontback_ = "";
        this.url_ = "";
        this.ip_ = "";
        this.callbackcode_ = "";
        this.callbacktime_ = "";
        this.callbackordernum_ = "";
        this.callbackring_ = "";
        this.lastordernum_ = "";
        this.lastring_ = "";
        this.curvolumn_ = "";
        this.excring_ = "";
        this.confirmtype_ = "";
        this.neworderlist_ = ev.a;
        this.neworder_ = "";
        this.bluetooth_ = "";
        maybeForceBuilderInitialization();
    }

    /**
     * Same initial state as the no-argument constructor, except that dyVar is passed on to the
     * superclass constructor first.
     */
    private ConfirmOrderProto$ConfirmOrder$Builder(dy dyVar) {
        super(dyVar);
        this.logid_ = "";
        this.shopid_ = "";
        this.cuid_ = "";
        this.type_ = "";
        this.timestamp_ = "";
        this.network_ = "";
        this.frontback_ = "";
        this.url_ = "";
        this.ip_ = "";
        this.callbackcode_ = "";
        this.callbacktime_ = "";
        this.callbackordernum_ = "";
        this.callbackring_ = "";
        this.lastordernum_ = "";
        this.lastring_ = "";
        this.curvolumn_ = "";
        this.excring_ = "";
        this.confirmtype_ = "";
        this.neworderlist_ = ev.a;
        this.neworder_ = "";
        this.bluetooth_ = "";
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5799, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5799, new Class[0], Void.TYPE);
            return;
        }
        boolean unused = ConfirmOrderProto$ConfirmOrder.alwaysUseFieldBuilders;
    }

    /**
     * Restores the constructor state: each field gets its initial value back and its bit is
     * cleared with a mask that is the complement of that bit, e.g. -2 is ~1 and -1048577 is
     * ~1048576, so a builder with bitField0_ = 3 ends with 0. Afterwards isInitialized is false
     * until the six required fields are set again.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5800, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5800, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        // The superclass is cleared first, then this builder's own fields, so inherited state and
        // field values are reset in the same call.
        super.clear_2();
        this.logid_ = "";
        this.bitField0_ &= -2;
        this.shopid_ = "";
        this.bitField0_ &= -3;
        this.cuid_ = "";
        this.bitField0_ &= -5;
        this.type_ = "";
        this.bitField0_ &= -9;
        this.timestamp_ = "";
        this.bitField0_ &= -17;
        this.network_ = "";
        this.bitField0_ &= -33;
        this.frontback_ = "";
        this.bitField0_ &= -65;
        this.url_ = "";
        this.bitField0_ &= -129;
        this.ip_ = "";
        this.bitField0_ &= -257;
        this.callbackcode_ = "";
        this.bitField0_ &= -513;
        this.callbacktime_ = "";
        this.bitField0_ &= -1025;
        this.callbackordernum_ = "";
        this.bitField0_ &= -2049;
        this.callbackring_ = "";
        this.bitField0_ &= -4097;
        this.lastordernum_ = "";
        this.bitField0_ &= -8193;
        this.lastring_ = "";
        this.bitField0_ &= -16385;
        this.curvolumn_ = "";
        this.bitField0_ &= -32769;
        this.excring_ = "";
        this.bitField0_ &= -65537;
        this.confirmtype_ = "";
        this.bitField0_ &= -131073;
        // Replacing the list and clearing bit 262144 go together: with the bit left set, a later
        // add would skip the replacement step and write into ev.a, which every builder references.
        this.neworderlist_ = ev.a;
        this.bitField0_ &= -262145;
        this.neworder_ = "";
        this.bitField0_ &= -524289;
        this.bluetooth_ = "";
        this.bitField0_ &= -1048577;
        return this;
    }

    /**
     * Instance counterpart of the static getDescriptor, returning the same ConfirmOrderProto
     * descriptor.
     */
    @Override
    public final cp getDescriptorForType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5801, new Class[0], cp.class) ? (cp) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5801, new Class[0], cp.class) : ConfirmOrderProto.internal_static_ConfirmOrder_descriptor;
    }

    /**
     * This is the same instance mergeFrom compares against by identity and the one the clear
     * methods read their reset values from.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder getDefaultInstanceForType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5802, new Class[0], ConfirmOrderProto$ConfirmOrder.class) ? (ConfirmOrderProto$ConfirmOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5802, new Class[0], ConfirmOrderProto$ConfirmOrder.class) : ConfirmOrderProto$ConfirmOrder.getDefaultInstance();
    }

    /**
     * Builds the message first and only then checks it, so a missing required field is reported
     * for a fully built message rather than halfway through copying.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5803, new Class[0], ConfirmOrderProto$ConfirmOrder.class)) {
            return (ConfirmOrderProto$ConfirmOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5803, new Class[0], ConfirmOrderProto$ConfirmOrder.class);
        }
        ConfirmOrderProto$ConfirmOrder buildPartial = buildPartial();
        // Calls isInitialized on the message, not on this builder, so the check runs on exactly
        // the presence bits buildPartial remapped.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Reached when any of the six required fields is missing; the exception comes from
        // newUninitializedMessageException given the incomplete message.
        throw newUninitializedMessageException(buildPartial);
    }

    /**
     * Creates the message with this builder, then hands over each field object as it is currently
     * held, String or ByteString, and builds the message's presence bits in i2 from the builder's
     * bits in i. No required-field check happens here, so the result can lack required fields.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder buildPartial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5804, new Class[0], ConfirmOrderProto$ConfirmOrder.class)) {
            return (ConfirmOrderProto$ConfirmOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5804, new Class[0], ConfirmOrderProto$ConfirmOrder.class);
        }
        ConfirmOrderProto$ConfirmOrder confirmOrderProto$ConfirmOrder = new ConfirmOrderProto$ConfirmOrder(this);
        int i = this.bitField0_;
        // i2 starts from logid's bit; bits 2 through 131072 then carry over to the same positions.
        // For example, i = 786433 (logid, the list bit and neworder) gives i2 = 1 | 262144 =
        // 262145.
        int i2 = (i & 1) == 1 ? 1 : 0;
        confirmOrderProto$ConfirmOrder.logid_ = this.logid_;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        confirmOrderProto$ConfirmOrder.shopid_ = this.shopid_;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        confirmOrderProto$ConfirmOrder.cuid_ = this.cuid_;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        confirmOrderProto$ConfirmOrder.type_ = this.type_;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        confirmOrderProto$ConfirmOrder.timestamp_ = this.timestamp_;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        confirmOrderProto$ConfirmOrder.network_ = this.network_;
        if ((i & 64) == 64) {
            i2 |= 64;
        }
        confirmOrderProto$ConfirmOrder.frontback_ = this.frontback_;
        if ((i & 128) == 128) {
            i2 |= 128;
        }
        confirmOrderProto$ConfirmOrder.url_ = this.url_;
        if ((i & 256) == 256) {
            i2 |= 256;
        }
        confirmOrderProto$ConfirmOrder.ip_ = this.ip_;
        if ((i & 512) == 512) {
            i2 |= 512;
        }
        confirmOrderProto$ConfirmOrder.callbackcode_ = this.callbackcode_;
        if ((i & 1024) == 1024) {
            i2 |= 1024;
        }
        confirmOrderProto$ConfirmOrder.callbacktime_ = this.callbacktime_;
        if ((i & 2048) == 2048) {
            i2 |= 2048;
        }
        confirmOrderProto$ConfirmOrder.callbackordernum_ = this.callbackordernum_;
        if ((i & 4096) == 4096) {
            i2 |= 4096;
        }
        confirmOrderProto$ConfirmOrder.callbackring_ = this.callbackring_;
        if ((i & 8192) == 8192) {
            i2 |= 8192;
        }
        confirmOrderProto$ConfirmOrder.lastordernum_ = this.lastordernum_;
        if ((i & 16384) == 16384) {
            i2 |= 16384;
        }
        confirmOrderProto$ConfirmOrder.lastring_ = this.lastring_;
        if ((32768 & i) == 32768) {
            i2 |= 32768;
        }
        confirmOrderProto$ConfirmOrder.curvolumn_ = this.curvolumn_;
        if ((65536 & i) == 65536) {
            i2 |= 65536;
        }
        confirmOrderProto$ConfirmOrder.excring_ = this.excring_;
        if ((131072 & i) == 131072) {
            i2 |= 131072;
        }
        confirmOrderProto$ConfirmOrder.confirmtype_ = this.confirmtype_;
        // When the builder owns a replaced list, e() is called on it and that result is stored
        // back and handed to the message, and the bit is cleared, so a later add or set on this
        // builder builds a fresh instance first instead of changing what the message holds.
        if ((this.bitField0_ & 262144) == 262144) {
            this.neworderlist_ = this.neworderlist_.e();
            this.bitField0_ &= -262145;
        }
        confirmOrderProto$ConfirmOrder.neworderlist_ = this.neworderlist_;
        // The builder's bit 524288 for neworder becomes message bit 262144, because the message
        // has no bit for the list.
        if ((524288 & i) == 524288) {
            i2 |= 262144;
        }
        confirmOrderProto$ConfirmOrder.neworder_ = this.neworder_;
        // Likewise bluetooth moves from builder bit 1048576 to message bit 524288; any change to
        // the field order has to keep this remapping in step with the message's own has methods.
        if ((i & 1048576) == 1048576) {
            i2 |= 524288;
        }
        confirmOrderProto$ConfirmOrder.bluetooth_ = this.bluetooth_;
        // Set only after every field is copied, then onBuilt is called before the message is
        // returned.
        confirmOrderProto$ConfirmOrder.bitField0_ = i2;
        onBuilt();
        return confirmOrderProto$ConfirmOrder;
    }

    /**
     * Copies through the superclass's clone_6 and casts the result back to this builder type.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder clone_5() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5805, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5805, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.clone_6();
    }

    /**
     * The descriptor-based setField_2, clearField_2, clearOneof, setRepeatedField and
     * addRepeatedField_2 all defer to the superclass and only cast the returned builder back to
     * this type, after the usual PatchProxy check.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder setField_2(Descriptors$FieldDescriptor descriptors$FieldDescriptor, Object obj) {
        return PatchProxy.isSupport(new Object[]{descriptors$FieldDescriptor, obj}, this, changeQuickRedirect, false, 5806, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{descriptors$FieldDescriptor, obj}, this, changeQuickRedirect, false, 5806, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.setField_2(descriptors$FieldDescriptor, obj);
    }

    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder clearField_2(Descriptors$FieldDescriptor descriptors$FieldDescriptor) {
        return PatchProxy.isSupport(new Object[]{descriptors$FieldDescriptor}, this, changeQuickRedirect, false, 5807, new Class[]{Descriptors$FieldDescriptor.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{descriptors$FieldDescriptor}, this, changeQuickRedirect, false, 5807, new Class[]{Descriptors$FieldDescriptor.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.clearField_2(descriptors$FieldDescriptor);
    }

    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder clearOneof(cx cxVar) {
        return PatchProxy.isSupport(new Object[]{cxVar}, this, changeQuickRedirect, false, 5808, new Class[]{cx.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{cxVar}, this, changeQuickRedirect, false, 5808, new Class[]{cx.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.clearOneof_2(cxVar);
    }

    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder setRepeatedField(Descriptors$FieldDescriptor descriptors$FieldDescriptor, int i, Object obj) {
        return PatchProxy.isSupport(new Object[]{descriptors$FieldDescriptor, new Integer(i), obj}, this, changeQuickRedirect, false, 5809, new Class[]{Descriptors$FieldDescriptor.class, Integer.TYPE, Object.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{descriptors$FieldDescriptor, new Integer(i), obj}, this, changeQuickRedirect, false, 5809, new Class[]{Descriptors$FieldDescriptor.class, Integer.TYPE, Object.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.setRepeatedField(descriptors$FieldDescriptor, i, obj);
    }

    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder addRepeatedField_2(Descriptors$FieldDescriptor descriptors$FieldDescriptor, Object obj) {
        return PatchProxy.isSupport(new Object[]{descriptors$FieldDescriptor, obj}, this, changeQuickRedirect, false, 5810, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{descriptors$FieldDescriptor, obj}, this, changeQuickRedirect, false, 5810, new Class[]{Descriptors$FieldDescriptor.class, Object.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.addRepeatedField_2(descriptors$FieldDescriptor, obj);
    }

    /**
     * Lets a caller holding only the general message type still get the field-by-field merge below
     * when the object really is a ConfirmOrder.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder mergeFrom_14(fc fcVar) {
        if (PatchProxy.isSupport(new Object[]{fcVar}, this, changeQuickRedirect, false, 5811, new Class[]{fc.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{fcVar}, this, changeQuickRedirect, false, 5811, new Class[]{fc.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (fcVar instanceof ConfirmOrderProto$ConfirmOrder) {
            return mergeFrom((ConfirmOrderProto$ConfirmOrder) fcVar);
        }
        // Any other message type goes through the superclass's merge, and this builder is returned
        // either way.
        super.mergeFrom_14(fcVar);
        return this;
    }

    /**
     * Copies every single field the other message marks present, overwriting this builder's value
     * and setting its bit, and leaves fields the other message lacks untouched; list entries are
     * appended rather than replaced. Merging a message with logid set into a builder that already
     * has logid therefore keeps only the incoming value.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder mergeFrom(ConfirmOrderProto$ConfirmOrder confirmOrderProto$ConfirmOrder) {
        if (PatchProxy.isSupport(new Object[]{confirmOrderProto$ConfirmOrder}, this, changeQuickRedirect, false, 5812, new Class[]{ConfirmOrderProto$ConfirmOrder.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{confirmOrderProto$ConfirmOrder}, this, changeQuickRedirect, false, 5812, new Class[]{ConfirmOrderProto$ConfirmOrder.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        // Compared by identity with the default instance, which has nothing to copy, so the merge
        // returns early without calling onChanged.
        if (confirmOrderProto$ConfirmOrder == ConfirmOrderProto$ConfirmOrder.getDefaultInstance()) {
            return this;
        }
        // Each copy takes the other message's field object directly, String or ByteString, without
        // converting it.
        if (confirmOrderProto$ConfirmOrder.hasLogid()) {
            this.bitField0_ |= 1;
            this.logid_ = confirmOrderProto$ConfirmOrder.logid_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasShopid()) {
            this.bitField0_ |= 2;
            this.shopid_ = confirmOrderProto$ConfirmOrder.shopid_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasCuid()) {
            this.bitField0_ |= 4;
            this.cuid_ = confirmOrderProto$ConfirmOrder.cuid_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasType()) {
            this.bitField0_ |= 8;
            this.type_ = confirmOrderProto$ConfirmOrder.type_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasTimestamp()) {
            this.bitField0_ |= 16;
            this.timestamp_ = confirmOrderProto$ConfirmOrder.timestamp_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasNetwork()) {
            this.bitField0_ |= 32;
            this.network_ = confirmOrderProto$ConfirmOrder.network_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasFrontback()) {
            this.bitField0_ |= 64;
            this.frontback_ = confirmOrderProto$ConfirmOrder.frontback_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasUrl()) {
            this.bitField0_ |= 128;
            this.url_ = confirmOrderProto$ConfirmOrder.url_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasIp()) {
            this.bitField0_ |= 256;
            this.ip_ = confirmOrderProto$ConfirmOrder.ip_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasCallbackcode()) {
            this.bitField0_ |= 512;
            this.callbackcode_ = confirmOrderProto$ConfirmOrder.callbackcode_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasCallbacktime()) {
            this.bitField0_ |= 1024;
            this.callbacktime_ = confirmOrderProto$ConfirmOrder.callbacktime_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasCallbackordernum()) {
            this.bitField0_ |= 2048;
            this.callbackordernum_ = confirmOrderProto$ConfirmOrder.callbackordernum_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasCallbackring()) {
            this.bitField0_ |= 4096;
            this.callbackring_ = confirmOrderProto$ConfirmOrder.callbackring_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasLastordernum()) {
            this.bitField0_ |= 8192;
            this.lastordernum_ = confirmOrderProto$ConfirmOrder.lastordernum_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasLastring()) {
            this.bitField0_ |= 16384;
            this.lastring_ = confirmOrderProto$ConfirmOrder.lastring_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasCurvolumn()) {
            this.bitField0_ |= 32768;
            this.curvolumn_ = confirmOrderProto$ConfirmOrder.curvolumn_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasExcring()) {
            this.bitField0_ |= 65536;
            this.excring_ = confirmOrderProto$ConfirmOrder.excring_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasConfirmtype()) {
            this.bitField0_ |= 131072;
            this.confirmtype_ = confirmOrderProto$ConfirmOrder.confirmtype_;
            onChanged();
        }
        // An empty incoming list changes nothing, and the list bit is only touched when there are
        // entries to take.
        if (!confirmOrderProto$ConfirmOrder.neworderlist_.isEmpty()) {
            // When this builder's list is empty it adopts the other message's list object as-is
            // and clears bit 262144, so a later add or set builds a new instance before writing
            // and the other message's list stays unchanged.
            if (this.neworderlist_.isEmpty()) {
                this.neworderlist_ = confirmOrderProto$ConfirmOrder.neworderlist_;
                this.bitField0_ &= -262145;
            } else {
                // Otherwise the entries are appended after this builder's own, e.g. ["a"] merged
                // with ["b","c"] gives ["a","b","c"], once the list has been made this builder's
                // own instance.
                ensureNeworderlistIsMutable();
                this.neworderlist_.addAll(confirmOrderProto$ConfirmOrder.neworderlist_);
            }
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasNeworder()) {
            this.bitField0_ |= 524288;
            this.neworder_ = confirmOrderProto$ConfirmOrder.neworder_;
            onChanged();
        }
        if (confirmOrderProto$ConfirmOrder.hasBluetooth()) {
            this.bitField0_ |= 1048576;
            this.bluetooth_ = confirmOrderProto$ConfirmOrder.bluetooth_;
            onChanged();
        }
        // Unknown fields of the other message are merged after the known fields, and onChanged
        // runs once more at the end.
        mergeUnknownFields(confirmOrderProto$ConfirmOrder.unknownFields);
        onChanged();
        return this;
    }

    /**
     * Checks the builder's own presence bits: logid, shopid, cuid, type, timestamp and frontback
     * must all be set; network, bit 32, sits among them but is not required. Setting "" through
     * setLogid still counts as present, since only the bit is tested.
     */
    @Override
    public final boolean isInitialized() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5813, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5813, new Class[0], Boolean.TYPE)).booleanValue() : hasLogid() && hasShopid() && hasCuid() && hasType() && hasTimestamp() && hasFrontback();
    }

    /**
     * Parses a ConfirmOrder from pVar with diVar and merges it into this builder. On a parse
     * failure the partly read message is still merged before the failure propagates, so the
     * builder can end up with some fields from a bad input.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder mergeFrom_15(p pVar, di diVar) {
        if (PatchProxy.isSupport(new Object[]{pVar, diVar}, this, changeQuickRedirect, false, 5814, new Class[]{p.class, di.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{pVar, diVar}, this, changeQuickRedirect, false, 5814, new Class[]{p.class, di.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        // Kept outside the try so the finally block can see whatever the parse, or the exception,
        // produced; it stays null if neither produced anything.
        ConfirmOrderProto$ConfirmOrder confirmOrderProto$ConfirmOrder = null;
        try {
            try {
                // parsePartialFrom is used rather than a checking parse, so a parsed message
                // lacking required fields is merged without complaint; missing fields show up only
                // at build.
                confirmOrderProto$ConfirmOrder = ConfirmOrderProto$ConfirmOrder.PARSER.parsePartialFrom(pVar, diVar);
            } catch (InvalidProtocolBufferException e) {
                // The message stored on the exception is taken out before rethrowing so the
                // finally block merges it.
                confirmOrderProto$ConfirmOrder = (ConfirmOrderProto$ConfirmOrder) e.a();
                // Rethrows the Throwable obtained from the exception through sneakyThrow, so it
                // leaves this method without being declared; writing throw in front lets the
                // compiler treat the path as ending here.
                throw sneakyThrow(e.b());
            }
        } finally {
            // whatever was parsed, even partially, is merged before returning or rethrowing
            if (confirmOrderProto$ConfirmOrder != null) {
                mergeFrom(confirmOrderProto$ConfirmOrder);
            }
        }
        // Reached only when parsing finished without an exception, after the merge in the finally
        // block.
        return this;
    }

    /**
     * logid's bit is 1: bitField0_ = 3 gives 3 & 1 = 1, true, while 2 gives 0, false. The field
     * value alone says nothing about presence, since it starts as "" either way.
     */
    @Override
    public final boolean hasLogid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * If logid_ holds a ByteString, the String from its d() is returned and is written back into
     * the field only when e() is true; when e() is false each call converts again and the field
     * keeps the ByteString.
     */
    @Override
    public final String getLogid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5815, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5815, new Class[0], String.class);
        }
        // The field is read once into obj so the type test and the cast work on the same object.
        Object obj = this.logid_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.logid_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Opposite direction of getLogid: a String value is replaced in the field by the ByteString
     * that ByteString.a returns for it, unconditionally, so a getLogid call after this one has to
     * convert back again.
     */
    @Override
    public final ByteString getLogidBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5816, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5816, new Class[0], ByteString.class);
        }
        Object obj = this.logid_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.logid_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * A null argument throws NullPointerException before bitField0_ or the field changes; a
     * non-null String, including "", sets bit 1 and makes logid present.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setLogid(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5817, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5817, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 1;
            this.logid_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Uses mask -2, i.e. ~1, so bitField0_ = 7 becomes 6. The value comes from the default
     * instance's getLogid, and because logid is required, build throws until it is set again.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearLogid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5818, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5818, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -2;
        this.logid_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getLogid();
        onChanged();
        return this;
    }

    /**
     * Same contract as setLogid, but stores the ByteString as given; getLogid converts it later.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setLogidBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5819, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5819, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 1;
            this.logid_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * shopid is bit 2: with bitField0_ = 5 the test 5 & 2 = 0 gives false, with 6 it gives true.
     */
    @Override
    public final boolean hasShopid() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Same conversion as getLogid, applied to shopid_: the String from d() is cached in the field
     * only when the ByteString's e() is true.
     */
    @Override
    public final String getShopid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5820, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5820, new Class[0], String.class);
        }
        Object obj = this.shopid_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.shopid_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Stores the converted ByteString back into shopid_, so the field's form follows whichever
     * getter ran last.
     */
    @Override
    public final ByteString getShopidBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5821, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5821, new Class[0], ByteString.class);
        }
        Object obj = this.shopid_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.shopid_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Null is rejected with NullPointerException and leaves everything unchanged; otherwise bit 2
     * is set, which counts toward isInitialized because shopid is required.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setShopid(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5822, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5822, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 2;
            this.shopid_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -3 is ~2, so bitField0_ = 3 becomes 1; clearing this required field makes build throw
     * until shopid is set again.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearShopid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5823, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5823, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -3;
        this.shopid_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getShopid();
        onChanged();
        return this;
    }

    /**
     * Sets bit 2 and keeps the ByteString as given; null throws before any change.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setShopidBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5824, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5824, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 2;
            this.shopid_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * cuid is bit 4; bitField0_ = 12 gives 12 & 4 = 4, present.
     */
    @Override
    public final boolean hasCuid() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Returns the String form of cuid_, converting from ByteString through d() and caching the
     * result only when e() is true.
     */
    @Override
    public final String getCuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5825, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5825, new Class[0], String.class);
        }
        Object obj = this.cuid_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.cuid_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Converts a String held in cuid_ through ByteString.a and keeps the ByteString in the field
     * for later calls.
     */
    @Override
    public final ByteString getCuidBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5826, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5826, new Class[0], ByteString.class);
        }
        Object obj = this.cuid_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.cuid_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * cuid is one of the six required fields, so this or setCuidBytes must run before build
     * succeeds; null throws NullPointerException without changing state.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCuid(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5827, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5827, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 4;
            this.cuid_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -5 is ~4, turning bitField0_ = 7 into 3; the default instance supplies the reset value,
     * and build fails until cuid is set again.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearCuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5828, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5828, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -5;
        this.cuid_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getCuid();
        onChanged();
        return this;
    }

    /**
     * ByteString counterpart of setCuid with the same bit 4 and the same null rule.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCuidBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5829, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5829, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 4;
            this.cuid_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * type is bit 8: bitField0_ = 15 gives 15 & 8 = 8, true.
     */
    @Override
    public final boolean hasType() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Converts a ByteString held in type_ through d(), replacing the field with the String only
     * when e() is true.
     */
    @Override
    public final String getType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5830, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5830, new Class[0], String.class);
        }
        Object obj = this.type_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.type_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * A String in type_ is swapped for the ByteString that ByteString.a returns, which is then
     * returned.
     */
    @Override
    public final ByteString getTypeBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5831, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5831, new Class[0], ByteString.class);
        }
        Object obj = this.type_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.type_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 8, which isInitialized requires; a null argument throws before any field or bit
     * changes.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setType(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5832, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5832, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 8;
            this.type_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -9 is ~8, so bitField0_ = 15 becomes 7; type is required, so build fails until it is
     * set again.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5833, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5833, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -9;
        this.type_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getType();
        onChanged();
        return this;
    }

    /**
     * Bit 8 with a ByteString value; the String form is produced lazily by getType.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setTypeBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5834, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5834, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 8;
            this.type_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * timestamp is bit 16: bitField0_ = 31 gives true, 15 gives false.
     */
    @Override
    public final boolean hasTimestamp() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * The value is a String stored as given, or a ByteString converted through d(); nothing here
     * parses it as a number or time.
     */
    @Override
    public final String getTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5835, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5835, new Class[0], String.class);
        }
        Object obj = this.timestamp_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.timestamp_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Caches the ByteString form in timestamp_, replacing any String held there.
     */
    @Override
    public final ByteString getTimestampBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5836, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5836, new Class[0], ByteString.class);
        }
        Object obj = this.timestamp_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.timestamp_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 16, one of the six bits isInitialized checks; null throws NullPointerException and
     * leaves the builder as it was.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setTimestamp(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5837, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5837, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 16;
            this.timestamp_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -17 is ~16, so bitField0_ = 31 becomes 15, and build throws until timestamp is present
     * again.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5838, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5838, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -17;
        this.timestamp_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getTimestamp();
        onChanged();
        return this;
    }

    /**
     * Same as setTimestamp but stores the ByteString; null still throws.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setTimestampBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5839, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5839, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 16;
            this.timestamp_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * network is bit 32 and, unlike its neighbours, is not checked by isInitialized, so leaving it
     * unset does not block build.
     */
    @Override
    public final boolean hasNetwork() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * Returns the String form, caching it into network_ only when the ByteString's e() is true.
     */
    @Override
    public final String getNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5840, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5840, new Class[0], String.class);
        }
        Object obj = this.network_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.network_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Stores and returns the ByteString form of network_.
     */
    @Override
    public final ByteString getNetworkBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5841, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5841, new Class[0], ByteString.class);
        }
        Object obj = this.network_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.network_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 32; being optional, it only affects whether the built message reports the field as
     * present.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setNetwork(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5842, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5842, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 32;
            this.network_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -33 is ~32, so bitField0_ = 96 becomes 64; build is unaffected because network is not
     * required.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5843, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5843, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -33;
        this.network_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getNetwork();
        onChanged();
        return this;
    }

    /**
     * ByteString variant of setNetwork, same bit, same null check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setNetworkBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5844, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5844, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 32;
            this.network_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * frontback is bit 64, the last of the six bits isInitialized requires; bitField0_ = 95 (bits
     * 1 to 64 minus 32) passes all six checks.
     */
    @Override
    public final boolean hasFrontback() {
        return (this.bitField0_ & 64) == 64;
    }

    /**
     * Converts frontback_ to a String if it holds a ByteString, caching it only when e() is true.
     */
    @Override
    public final String getFrontback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5845, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5845, new Class[0], String.class);
        }
        Object obj = this.frontback_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.frontback_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Replaces a String in frontback_ with its ByteString form and returns that.
     */
    @Override
    public final ByteString getFrontbackBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5846, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5846, new Class[0], ByteString.class);
        }
        Object obj = this.frontback_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.frontback_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Setting frontback completes the required set together with logid, shopid, cuid, type and
     * timestamp; a null argument throws first.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setFrontback(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5847, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5847, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 64;
            this.frontback_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -65 is ~64, so bitField0_ = 127 becomes 63, and build throws because frontback is
     * required.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearFrontback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5848, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5848, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -65;
        this.frontback_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getFrontback();
        onChanged();
        return this;
    }

    /**
     * Sets bit 64 with a ByteString; null throws NullPointerException.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setFrontbackBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5849, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5849, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 64;
            this.frontback_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * url is bit 128: bitField0_ = 128 gives true, 127 gives false.
     */
    @Override
    public final boolean hasUrl() {
        return (this.bitField0_ & 128) == 128;
    }

    /**
     * Returns url_ as a String; a ByteString value goes through d() and is cached only when e() is
     * true.
     */
    @Override
    public final String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0], String.class);
        }
        Object obj = this.url_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.url_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Converts a String in url_ with ByteString.a and keeps the ByteString.
     */
    @Override
    public final ByteString getUrlBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5851, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5851, new Class[0], ByteString.class);
        }
        Object obj = this.url_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.url_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets optional bit 128; the string is stored as given, with no format check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setUrl(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5852, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5852, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 128;
            this.url_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -129 is ~128, turning bitField0_ = 255 into 127.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5853, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5853, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -129;
        this.url_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getUrl();
        onChanged();
        return this;
    }

    /**
     * ByteString form of setUrl, same bit and null rule.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setUrlBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5854, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5854, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 128;
            this.url_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * ip is bit 256; bitField0_ = 384 gives 384 & 256 = 256, present.
     */
    @Override
    public final boolean hasIp() {
        return (this.bitField0_ & 256) == 256;
    }

    /**
     * String view of ip_, caching the d() result only when the ByteString's e() is true.
     */
    @Override
    public final String getIp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5855, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5855, new Class[0], String.class);
        }
        Object obj = this.ip_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.ip_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Caches and returns the ByteString form of ip_.
     */
    @Override
    public final ByteString getIpBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5856, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5856, new Class[0], ByteString.class);
        }
        Object obj = this.ip_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.ip_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets optional bit 256 after rejecting null; no check is made on the string's contents.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setIp(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5857, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5857, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 256;
            this.ip_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -257 is ~256, so bitField0_ = 511 becomes 255.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearIp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5858, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5858, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -257;
        this.ip_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getIp();
        onChanged();
        return this;
    }

    /**
     * Stores a ByteString for ip with bit 256.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setIpBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5859, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5859, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 256;
            this.ip_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * callbackcode is bit 512: bitField0_ = 1023 gives true.
     */
    @Override
    public final boolean hasCallbackcode() {
        return (this.bitField0_ & 512) == 512;
    }

    /**
     * Returns callbackcode_ as a String, converting and conditionally caching a ByteString as in
     * the other getters.
     */
    @Override
    public final String getCallbackcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5860, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5860, new Class[0], String.class);
        }
        Object obj = this.callbackcode_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.callbackcode_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Swaps a String in callbackcode_ for its ByteString form.
     */
    @Override
    public final ByteString getCallbackcodeBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5861, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5861, new Class[0], ByteString.class);
        }
        Object obj = this.callbackcode_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.callbackcode_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 512; the value is optional for build.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbackcode(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5862, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5862, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 512;
            this.callbackcode_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -513 is ~512, so bitField0_ = 1023 becomes 511.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearCallbackcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5863, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5863, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -513;
        this.callbackcode_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getCallbackcode();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for callbackcode, bit 512.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbackcodeBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5864, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5864, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 512;
            this.callbackcode_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * callbacktime is bit 1024: bitField0_ = 1536 gives 1536 & 1024 = 1024, present.
     */
    @Override
    public final boolean hasCallbacktime() {
        return (this.bitField0_ & 1024) == 1024;
    }

    /**
     * Stored as a string like every other field here; the String form comes from d() when a
     * ByteString is held and is cached only when e() is true.
     */
    @Override
    public final String getCallbacktime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5865, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5865, new Class[0], String.class);
        }
        Object obj = this.callbacktime_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.callbacktime_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Stores the ByteString form in callbacktime_ and returns it.
     */
    @Override
    public final ByteString getCallbacktimeBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5866, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5866, new Class[0], ByteString.class);
        }
        Object obj = this.callbacktime_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.callbacktime_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 1024 after the null check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbacktime(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5867, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5867, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 1024;
            this.callbacktime_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -1025 is ~1024, so bitField0_ = 2047 becomes 1023.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearCallbacktime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5868, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5868, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -1025;
        this.callbacktime_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getCallbacktime();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for callbacktime, bit 1024.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbacktimeBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5869, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5869, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 1024;
            this.callbacktime_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * callbackordernum is bit 2048: bitField0_ = 2047 gives false.
     */
    @Override
    public final boolean hasCallbackordernum() {
        return (this.bitField0_ & 2048) == 2048;
    }

    /**
     * Stored as a string; callers wanting a number must parse getCallbackordernum's result
     * themselves.
     */
    @Override
    public final String getCallbackordernum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5870, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5870, new Class[0], String.class);
        }
        Object obj = this.callbackordernum_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.callbackordernum_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Caches the ByteString form of callbackordernum_.
     */
    @Override
    public final ByteString getCallbackordernumBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], ByteString.class);
        }
        Object obj = this.callbackordernum_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.callbackordernum_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 2048; null throws before anything changes.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbackordernum(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5872, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5872, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 2048;
            this.callbackordernum_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -2049 is ~2048, so bitField0_ = 4095 becomes 2047.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearCallbackordernum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5873, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5873, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -2049;
        this.callbackordernum_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getCallbackordernum();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for callbackordernum, bit 2048.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbackordernumBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5874, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5874, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 2048;
            this.callbackordernum_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * callbackring is bit 4096: bitField0_ = 4096 gives true.
     */
    @Override
    public final boolean hasCallbackring() {
        return (this.bitField0_ & 4096) == 4096;
    }

    /**
     * Returns callbackring_ as a String, caching a converted ByteString only when e() is true.
     */
    @Override
    public final String getCallbackring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5875, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5875, new Class[0], String.class);
        }
        Object obj = this.callbackring_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.callbackring_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Replaces a String in callbackring_ with the ByteString from ByteString.a.
     */
    @Override
    public final ByteString getCallbackringBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5876, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5876, new Class[0], ByteString.class);
        }
        Object obj = this.callbackring_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.callbackring_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets optional bit 4096 after the null check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbackring(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5877, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5877, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 4096;
            this.callbackring_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -4097 is ~4096, so bitField0_ = 8191 becomes 4095.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearCallbackring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5878, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5878, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -4097;
        this.callbackring_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getCallbackring();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for callbackring, bit 4096.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCallbackringBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5879, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5879, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 4096;
            this.callbackring_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * lastordernum is bit 8192: bitField0_ = 12288 gives 12288 & 8192 = 8192, present.
     */
    @Override
    public final boolean hasLastordernum() {
        return (this.bitField0_ & 8192) == 8192;
    }

    /**
     * String view of lastordernum_, with the same conditional caching of the d() result.
     */
    @Override
    public final String getLastordernum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5880, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5880, new Class[0], String.class);
        }
        Object obj = this.lastordernum_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.lastordernum_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Keeps the ByteString form in lastordernum_ once converted.
     */
    @Override
    public final ByteString getLastordernumBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5881, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5881, new Class[0], ByteString.class);
        }
        Object obj = this.lastordernum_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.lastordernum_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 8192; the string is stored without any numeric check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setLastordernum(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5882, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5882, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 8192;
            this.lastordernum_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -8193 is ~8192, so bitField0_ = 16383 becomes 8191.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearLastordernum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5883, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5883, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -8193;
        this.lastordernum_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getLastordernum();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for lastordernum, bit 8192.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setLastordernumBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5884, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5884, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 8192;
            this.lastordernum_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * lastring is bit 16384: bitField0_ = 16383 gives false.
     */
    @Override
    public final boolean hasLastring() {
        return (this.bitField0_ & 16384) == 16384;
    }

    /**
     * Returns lastring_ as a String; a ByteString is converted with d() and cached only when e()
     * is true.
     */
    @Override
    public final String getLastring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5885, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5885, new Class[0], String.class);
        }
        Object obj = this.lastring_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.lastring_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Stores the ByteString form of lastring_ and returns it.
     */
    @Override
    public final ByteString getLastringBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5886, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5886, new Class[0], ByteString.class);
        }
        Object obj = this.lastring_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.lastring_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 16384 after rejecting null.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setLastring(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5887, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5887, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 16384;
            this.lastring_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -16385 is ~16384, so bitField0_ = 32767 becomes 16383.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearLastring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5888, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5888, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -16385;
        this.lastring_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getLastring();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for lastring, bit 16384.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setLastringBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5889, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5889, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 16384;
            this.lastring_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * curvolumn is bit 32768: bitField0_ = 32768 gives true. It is the first bit that buildPartial
     * tests with the constant written on the left, which does not change the result.
     */
    @Override
    public final boolean hasCurvolumn() {
        return (this.bitField0_ & 32768) == 32768;
    }

    /**
     * String view of curvolumn_, caching the converted value only when the ByteString's e() is
     * true.
     */
    @Override
    public final String getCurvolumn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5890, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5890, new Class[0], String.class);
        }
        Object obj = this.curvolumn_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.curvolumn_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Caches the ByteString form in curvolumn_.
     */
    @Override
    public final ByteString getCurvolumnBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5891, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5891, new Class[0], ByteString.class);
        }
        Object obj = this.curvolumn_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.curvolumn_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 32768; the value stays a string, so any numeric meaning is up to the reader.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCurvolumn(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5892, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5892, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 32768;
            this.curvolumn_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -32769 is ~32768, so bitField0_ = 65535 becomes 32767.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearCurvolumn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5893, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5893, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -32769;
        this.curvolumn_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getCurvolumn();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for curvolumn, bit 32768.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setCurvolumnBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5894, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5894, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 32768;
            this.curvolumn_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * excring is bit 65536: bitField0_ = 98304 gives 98304 & 65536 = 65536, present.
     */
    @Override
    public final boolean hasExcring() {
        return (this.bitField0_ & 65536) == 65536;
    }

    /**
     * Returns excring_ as a String, converting a ByteString through d() and caching it only when
     * e() is true.
     */
    @Override
    public final String getExcring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5895, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5895, new Class[0], String.class);
        }
        Object obj = this.excring_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.excring_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Swaps a String in excring_ for its ByteString form.
     */
    @Override
    public final ByteString getExcringBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5896, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5896, new Class[0], ByteString.class);
        }
        Object obj = this.excring_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.excring_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 65536 after the null check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setExcring(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5897, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5897, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 65536;
            this.excring_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -65537 is ~65536, so bitField0_ = 131071 becomes 65535.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearExcring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5898, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5898, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -65537;
        this.excring_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getExcring();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for excring, bit 65536.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setExcringBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5899, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5899, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 65536;
            this.excring_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * confirmtype is bit 131072, the highest bit that keeps its position in the built message;
     * bitField0_ = 131072 gives true.
     */
    @Override
    public final boolean hasConfirmtype() {
        return (this.bitField0_ & 131072) == 131072;
    }

    /**
     * String view of confirmtype_, caching the converted value only when the ByteString's e() is
     * true.
     */
    @Override
    public final String getConfirmtype() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5900, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5900, new Class[0], String.class);
        }
        Object obj = this.confirmtype_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.confirmtype_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Keeps the ByteString form in confirmtype_ once converted.
     */
    @Override
    public final ByteString getConfirmtypeBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5901, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5901, new Class[0], ByteString.class);
        }
        Object obj = this.confirmtype_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.confirmtype_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets bit 131072; optional for build.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setConfirmtype(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5902, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5902, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 131072;
            this.confirmtype_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -131073 is ~131072, so bitField0_ = 262143 becomes 131071.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearConfirmtype() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5903, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5903, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -131073;
        this.confirmtype_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getConfirmtype();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for confirmtype, bit 131072.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setConfirmtypeBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5904, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5904, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 131072;
            this.confirmtype_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Copy-on-write guard for the list: when bit 262144 is clear, whatever list is held (the
     * shared ev.a, a merged message's list, or one handed to a built message) is replaced by a new
     * ev made from it before any change. Every mutator below calls it first.
     */
    private void ensureNeworderlistIsMutable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5905, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5905, new Class[0], Void.TYPE);
        } else if ((this.bitField0_ & 262144) != 262144) {
            // Setting the bit right after the replacement makes later calls skip this step until
            // clear, buildPartial or mergeFrom clears it again.
            this.neworderlist_ = new ev(this.neworderlist_);
            this.bitField0_ |= 262144;
        }
    }

    /**
     * Returns what neworderlist_.e() yields, the same call buildPartial makes before handing the
     * list to a message; it does not set or clear bit 262144.
     */
    @Override
    public final fq getNeworderlistList() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5906, new Class[0], fq.class) ? (fq) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5906, new Class[0], fq.class) : this.neworderlist_.e();
    }

    /**
     * Size of the list as currently held, whether it is the shared ev.a, an adopted list or this
     * builder's own instance.
     */
    @Override
    public final int getNeworderlistCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5907, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5907, new Class[0], Integer.TYPE)).intValue() : this.neworderlist_.size();
    }

    /**
     * Index-based read that goes straight to the list's get; the shown code adds no range check.
     */
    @Override
    public final String getNeworderlist(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5908, new Class[]{Integer.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5908, new Class[]{Integer.TYPE}, String.class) : this.neworderlist_.get(i);
    }

    /**
     * Reads entry i through the list's b method, returning it as a ByteString.
     */
    @Override
    public final ByteString getNeworderlistBytes(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5909, new Class[]{Integer.TYPE}, ByteString.class) ? (ByteString) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5909, new Class[]{Integer.TYPE}, ByteString.class) : this.neworderlist_.b(i);
    }

    /**
     * Replaces entry i after the null check and the copy-on-write step; any index check is left to
     * the list's set.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setNeworderlist(int i, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 5910, new Class[]{Integer.TYPE, String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 5910, new Class[]{Integer.TYPE, String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            ensureNeworderlistIsMutable();
            this.neworderlist_.set(i, str);
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Appends one entry; the copy-on-write step first makes sure the shared ev.a or a list also
     * held by a message is not modified.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder addNeworderlist(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5911, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5911, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            ensureNeworderlistIsMutable();
            this.neworderlist_.add(str);
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * The list is made this builder's own instance and bit 262144 is set even if the iterable
     * turns out empty; the insertion is delegated to e.addAll and onChanged follows once it
     * returns.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder addAllNeworderlist(Iterable<String> iterable) {
        if (PatchProxy.isSupport(new Object[]{iterable}, this, changeQuickRedirect, false, 5912, new Class[]{Iterable.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{iterable}, this, changeQuickRedirect, false, 5912, new Class[]{Iterable.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        ensureNeworderlistIsMutable();
        e.addAll(iterable, this.neworderlist_);
        onChanged();
        return this;
    }

    /**
     * Drops every entry by pointing back at the shared ev.a and clearing bit 262144, so the next
     * add builds a new instance instead of writing into ev.a.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearNeworderlist() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5913, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5913, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.neworderlist_ = ev.a;
        this.bitField0_ &= -262145;
        onChanged();
        return this;
    }

    /**
     * ByteString counterpart of addNeworderlist: same null rule and copy-on-write step, with the
     * value added through the list's a method.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder addNeworderlistBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5914, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5914, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            ensureNeworderlistIsMutable();
            this.neworderlist_.a(byteString);
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * neworder is bit 524288 in this builder but bit 262144 in the built message, since
     * buildPartial shifts it down past the list's bit.
     */
    @Override
    public final boolean hasNeworder() {
        return (this.bitField0_ & 524288) == 524288;
    }

    /**
     * Returns neworder_ as a String, caching a converted ByteString only when e() is true.
     */
    @Override
    public final String getNeworder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5915, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5915, new Class[0], String.class);
        }
        Object obj = this.neworder_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.neworder_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Stores the ByteString form of neworder_ and returns it.
     */
    @Override
    public final ByteString getNeworderBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5916, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5916, new Class[0], ByteString.class);
        }
        Object obj = this.neworder_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.neworder_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets builder bit 524288, which buildPartial reports as bit 262144 in the message; null
     * throws first.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setNeworder(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5917, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5917, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 524288;
            this.neworder_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -524289 is ~524288, so bitField0_ = 786432 (list bit plus neworder) becomes 262144 and
     * the list's copy flag survives.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearNeworder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5918, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5918, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -524289;
        this.neworder_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getNeworder();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for neworder, builder bit 524288.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setNeworderBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5919, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5919, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 524288;
            this.neworder_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * bluetooth is bit 1048576, the highest bit used; the built message reports it as bit 524288.
     */
    @Override
    public final boolean hasBluetooth() {
        return (this.bitField0_ & 1048576) == 1048576;
    }

    /**
     * String view of bluetooth_, caching the converted value only when the ByteString's e() is
     * true.
     */
    @Override
    public final String getBluetooth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5920, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5920, new Class[0], String.class);
        }
        Object obj = this.bluetooth_;
        if (!(obj instanceof String)) {
            ByteString byteString = (ByteString) obj;
            String d = byteString.d();
            if (byteString.e()) {
                this.bluetooth_ = d;
            }
            return d;
        }
        return (String) obj;
    }

    /**
     * Caches the ByteString form in bluetooth_.
     */
    @Override
    public final ByteString getBluetoothBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5921, new Class[0], ByteString.class)) {
            return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5921, new Class[0], ByteString.class);
        }
        Object obj = this.bluetooth_;
        if (obj instanceof String) {
            ByteString a = ByteString.a((String) obj);
            this.bluetooth_ = a;
            return a;
        }
        return (ByteString) obj;
    }

    /**
     * Sets builder bit 1048576 after the null check.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setBluetooth(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 5922, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 5922, new Class[]{String.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (str != null) {
            this.bitField0_ |= 1048576;
            this.bluetooth_ = str;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Mask -1048577 is ~1048576, so bitField0_ = 1048577 becomes 1 and only logid stays present.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder clearBluetooth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5923, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5923, new Class[0], ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        this.bitField0_ &= -1048577;
        this.bluetooth_ = ConfirmOrderProto$ConfirmOrder.getDefaultInstance().getBluetooth();
        onChanged();
        return this;
    }

    /**
     * ByteString setter for bluetooth, builder bit 1048576.
     */
    public final ConfirmOrderProto$ConfirmOrder$Builder setBluetoothBytes(ByteString byteString) {
        if (PatchProxy.isSupport(new Object[]{byteString}, this, changeQuickRedirect, false, 5924, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class)) {
            return (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{byteString}, this, changeQuickRedirect, false, 5924, new Class[]{ByteString.class}, ConfirmOrderProto$ConfirmOrder$Builder.class);
        }
        if (byteString != null) {
            this.bitField0_ |= 1048576;
            this.bluetooth_ = byteString;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Unknown-field replacement is done by the superclass; only the return type is narrowed to
     * this builder.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder setUnknownFields_2(go goVar) {
        return PatchProxy.isSupport(new Object[]{goVar}, this, changeQuickRedirect, false, 5925, new Class[]{go.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{goVar}, this, changeQuickRedirect, false, 5925, new Class[]{go.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.setUnknownFields_2(goVar);
    }

    /**
     * Called by mergeFrom to carry the other message's unknown fields; the merging itself is the
     * superclass's.
     */
    @Override
    public final ConfirmOrderProto$ConfirmOrder$Builder mergeUnknownFields(go goVar) {
        return PatchProxy.isSupport(new Object[]{goVar}, this, changeQuickRedirect, false, 5926, new Class[]{go.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) ? (ConfirmOrderProto$ConfirmOrder$Builder) PatchProxy.accessDispatch(new Object[]{goVar}, this, changeQuickRedirect, false, 5926, new Class[]{go.class}, ConfirmOrderProto$ConfirmOrder$Builder.class) : (ConfirmOrderProto$ConfirmOrder$Builder) super.mergeUnknownFields_2(goVar);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through, and callers let
        // T be inferred as RuntimeException so nothing has to be declared.
        throw (T) thrown;
    }
}
