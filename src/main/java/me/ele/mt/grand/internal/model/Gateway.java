/*
 * Holds six protobuf-lite message types, Route, Pair, DeviceInfo, Session, Batch and Request2,
 * each with a read-only OrBuilder interface and a Builder whose setters forward to private
 * mutators on the message it wraps. Batch nests a repeated list of Route, and Request2 nests one
 * Session, one DeviceInfo and a repeated list of Pair, so those two are the outer types and the
 * other four are their parts. Each message writes itself field by field in writeTo, caches its
 * byte count in getSerializedSize, and reads itself back in the MERGE_FROM_STREAM branch of
 * dynamicMethod by matching wire tags. A static DEFAULT_INSTANCE per type seeds builders, parse
 * calls and a lazily created shared parser.
 */
package me.ele.mt.grand.internal.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the nested message types; the private constructor below means no
 * Gateway object is ever created.
 */
public final class Gateway {
    private Gateway() {
    }

    /**
     * Leaves the registry untouched, since no message in this container declares extension fields,
     * so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read side shared by Route and Route.Builder, so code can accept either a built message or
     * one still being filled in. Each string field has a plain getter and a Bytes getter that
     * re-encodes the same text as UTF-8.
     */
    public interface RouteOrBuilder extends
            MessageLiteOrBuilder {

        String getName();

        ByteString
        getNameBytes();

        String getValue();

        ByteString
        getValueBytes();
    }

    /**
     * Message with two proto3 string fields, name as field 1 and value as field 2. Both start as
     * the empty string, and an empty string counts as absent: it is neither written by writeTo nor
     * flagged as present when merging. The setters are private, so changes come only through
     * Route.Builder.
     */
    public static final class Route extends
            GeneratedMessageLite<
                    Route, Route.Builder> implements
            RouteOrBuilder {
        /**
         * Both fields must never be null, because writeTo, getSerializedSize and VISIT call
         * isEmpty on them directly; the constructor therefore fills them with the empty string.
         */
        private Route() {
            name_ = "";
            value_ = "";
        }

        /**
         * Field number 1; on the wire it appears as tag 10, which is 1 shifted left three bits
         * combined with wire type 2 for length-delimited strings.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;

        @Override
        public String getName() {
            return name_;
        }

        /**
         * Encodes name_ afresh with copyFromUtf8 on each call, so each call pays for an encode and
         * returns its own ByteString object.
         */
        @Override
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * Refuses null explicitly, since a null here would break the isEmpty checks during
         * serialization. An empty string is accepted and makes the field count as unset.
         */
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        /**
         * Takes the reset value from the default instance, which holds the empty string from the
         * constructor, so a cleared name is skipped by writeTo.
         */
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }

        /**
         * Null is rejected first; checkByteStringIsUtf8 then refuses bytes that are not valid
         * UTF-8 before they are decoded into the stored string.
         */
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        /**
         * Field number 2, read back under tag 18, that is 2 << 3 | 2.
         */
        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_;

        @Override
        public String getValue() {
            return value_;
        }

        /**
         * Same per-call UTF-8 encoding as getNameBytes, applied to value_.
         */
        @Override
        public ByteString
        getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        /**
         * Null check mirrors setName; without it a null value_ would fail later inside writeTo
         * rather than here.
         */
        private void setValue(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            value_ = value;
        }

        /**
         * Resets value_ to the default instance's empty string, after which the field drops out of
         * writeTo and getSerializedSize.
         */
        private void clearValue() {

            value_ = getDefaultInstance().getValue();
        }

        /**
         * Same order as setNameBytes: null check, UTF-8 validation, then decoding into value_.
         */
        private void setValueBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            value_ = value.toStringUtf8();
        }

        /**
         * Writes fields in ascending field-number order and skips any holding the empty string,
         * matching proto3 defaults. For name "a" and value "" only field 1 is emitted; a Route
         * with both empty writes no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!value_.isEmpty()) {
                output.writeString(2, getValue());
            }
        }

        /**
         * Memoizes the byte count in memoizedSerializedSize, where -1 marks it as not yet
         * computed. The sum mirrors the conditions in writeTo one for one; a field added to
         * writeTo needs the same term here or the reported size will disagree with the bytes
         * written.
         */
        @Override
        public int getSerializedSize() {
            // Once stored, the cached number is returned on every later call without the fields
            // being looked at again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: name "ab" adds computeStringSize(1, "ab"), one tag byte, one length byte
            // and two data bytes, 4 in total.
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (!value_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            // Stored before returning, so a second call takes the early return above.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE together with the
         * input to a static helper inherited from GeneratedMessageLite. The overloads differ only
         * in the input source and in whether an extension registry is passed.
         */
        public static Route parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Route parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The byte[] forms declare only InvalidProtocolBufferException, like the ByteString forms,
         * while the InputStream and CodedInputStream forms declare the wider IOException.
         */
        public static Route parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Route parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Route parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input);
        }

        public static Route parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Calls the inherited static b without a class qualifier, unlike the parseFrom forms, but
         * with the same DEFAULT_INSTANCE and stream arguments.
         */
        public static Route parseDelimitedFrom(InputStream input)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input);
        }

        public static Route parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The CodedInputStream forms go through GeneratedMessageLite.b rather than a, still
         * passing DEFAULT_INSTANCE first.
         */
        public static Route parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input);
        }

        public static Route parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Obtains a builder through DEFAULT_INSTANCE.d(); the overload below chains b(prototype)
         * onto a builder obtained the same way.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(Route prototype) {
            return DEFAULT_INSTANCE.d()
                    .b(prototype);
        }

        /**
         * Holds a Route in the inherited instance field. Getters read straight from it; every
         * mutator calls a() before touching instance and then returns this for chaining, and a new
         * mutator should keep that same order.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Route, Builder> implements
                RouteOrBuilder {
            /**
             * Private, so builders come only from newBuilder; it is seeded with DEFAULT_INSTANCE,
             * which the static block must already have set.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            /**
             * A null argument still reaches Route.setName and throws NullPointerException there,
             * after a() has already run.
             */
            public Builder setName(
                    String value) {
                a();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                a();
                instance.clearName();
                return this;
            }

            /**
             * Bytes that are not valid UTF-8 are refused inside Route.setNameBytes, leaving name
             * unchanged.
             */
            public Builder setNameBytes(
                    ByteString value) {
                a();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString
            getValueBytes() {
                return instance.getValueBytes();
            }

            /**
             * Chains like the other setters: builder.setName("a").setValue("b") sets both fields
             * on the same wrapped instance.
             */
            public Builder setValue(
                    String value) {
                a();
                instance.setValue(value);
                return this;
            }

            public Builder clearValue() {
                a();
                instance.clearValue();
                return this;
            }

            public Builder setValueBytes(
                    ByteString value) {
                a();
                instance.setValueBytes(value);
                return this;
            }
        }

        /**
         * Single dispatch point through which the GeneratedMessageLite base asks for new
         * instances, builders, merging, stream parsing, the default instance and the parser. Each
         * branch returns directly except MERGE_FROM_STREAM, whose loop ends and falls into
         * GET_DEFAULT_INSTANCE; a method value with no case throws UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Route();
                }
                // Answers with the non-null default instance whatever the field contents; no field
                // is checked here.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Route has only string fields, so there is nothing to freeze and null is
                // returned.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each field goes to the visitor with a presence flag that is true only for a
                // non-empty string, and the visitor's result becomes the new value, in
                // field-number order.
                case VISIT: {
                    Visitor visitor =
                            (Visitor) arg0;
                    Route other = (Route) arg1;
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    value_ = visitor.visitString(!value_.isEmpty(), value_,
                            !other.value_.isEmpty(), other.value_);
                    return this;
                }
                // Reads tags until a 0 tag or a tag that skipField declines, assigning matching
                // fields on this message. A field seen twice overwrites: input with two tag-10
                // entries leaves name_ holding the second string.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            // Java matches case labels whatever their order, so placing default
                            // before the numbered cases does not hide them.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags of unknown fields, or known fields with an unexpected wire
                                // type, land here and are skipped rather than kept. For example
                                // name sent as a varint carries tag 8, not 10, so it is skipped
                                // and name_ keeps its prior value.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2; the string from input.m()
                                // replaces name_.
                                case 10: {
                                    String s = input.m();

                                    name_ = s;
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2; the string replaces value_.
                                case 18: {
                                    String s = input.m();

                                    value_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // A protocol error is tagged with this partly filled message and
                            // rethrown inside an unchecked RuntimeException, since dynamicMethod
                            // declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(
                                    this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into an
                            // InvalidProtocolBufferException carrying their message and then
                            // wrapped the same way, so both failure kinds reach the caller in one
                            // shape.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also where MERGE_FROM_STREAM ends up once its loop finishes, so that branch
                // returns the default instance too.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking: the unsynchronized read skips the lock once PARSER
                // exists, and the second check under the class lock stops two racing threads from
                // each creating one. PARSER is volatile, so a thread that sees it non-null also
                // sees it fully built.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Route.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a method value with no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared Route used as the parse argument, the builder seed and the source of reset values
         * for clearName and clearValue, which return whatever it holds: the empty strings from the
         * constructor.
         */
        private static final Route DEFAULT_INSTANCE;

        static {
            // Built once when Route is first initialized and passed to c() before the static block
            // ends.
            DEFAULT_INSTANCE = new Route();
            DEFAULT_INSTANCE.c();
        }

        public static Route getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the first GET_PARSER request creates it.
         */
        private static volatile Parser<Route> PARSER;

        /**
         * Goes through getParserForType on the default instance, which reaches the GET_PARSER
         * branch; Batch reads each nested route through this parser.
         */
        public static Parser<Route> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view over a key and value string pair, implemented by both Pair and Pair.Builder;
     * Request2 exposes a list of these.
     */
    public interface PairOrBuilder extends
            MessageLiteOrBuilder {

        String getKey();

        ByteString
        getKeyBytes();

        String getValue();

        ByteString
        getValueBytes();
    }

    /**
     * Same two-string layout as Route, with field 1 named key and field 2 named value; Request2
     * carries any number of them as field 6. An empty key or value is neither written nor treated
     * as present during a merge.
     */
    public static final class Pair extends
            GeneratedMessageLite<
                    Pair, Pair.Builder> implements
            PairOrBuilder {
        /**
         * Non-null empty strings here let the isEmpty checks in writeTo and getSerializedSize run
         * without null tests.
         */
        private Pair() {
            key_ = "";
            value_ = "";
        }

        /**
         * Field 1, seen on the wire as tag 10.
         */
        public static final int KEY_FIELD_NUMBER = 1;
        private String key_;

        @Override
        public String getKey() {
            return key_;
        }

        /**
         * Encodes key_ to UTF-8 on each call; nothing is cached.
         */
        @Override
        public ByteString
        getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }

        /**
         * Only null is refused; any string, including one that repeats another Pair's key inside
         * the same Request2, is stored as given.
         */
        private void setKey(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            key_ = value;
        }

        /**
         * Resets key_ to the default instance's empty string, which writeTo then omits.
         */
        private void clearKey() {

            key_ = getDefaultInstance().getKey();
        }

        /**
         * Rejects null, then checks UTF-8 validity, and only then decodes into key_, so a failed
         * check leaves key_ unchanged.
         */
        private void setKeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            key_ = value.toStringUtf8();
        }

        /**
         * Field 2, tag 18 on the wire.
         */
        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_;

        @Override
        public String getValue() {
            return value_;
        }

        @Override
        public ByteString
        getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        /**
         * Null is refused here so that the later isEmpty checks never meet a null value_.
         */
        private void setValue(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            value_ = value;
        }

        /**
         * Clearing makes value_ empty, which drops field 2 from the output.
         */
        private void clearValue() {

            value_ = getDefaultInstance().getValue();
        }

        /**
         * Same null check, UTF-8 validation and decode sequence as setKeyBytes.
         */
        private void setValueBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            value_ = value.toStringUtf8();
        }

        /**
         * Example: key "k" and value "v" produce tag 10, length 1, the byte for k, then tag 18,
         * length 1, the byte for v; six bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!key_.isEmpty()) {
                output.writeString(1, getKey());
            }
            if (!value_.isEmpty()) {
                output.writeString(2, getValue());
            }
        }

        /**
         * Matches writeTo term for term: for the six-byte example, computeStringSize(1, "k") +
         * computeStringSize(2, "v") = 3 + 3. With key "" and value "abc" only the value counts: 1
         * tag byte + 1 length byte + 3 data bytes = 5.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached count other than -1 is returned as it stands, with no field checked.
            if (size != -1) return size;

            size = 0;
            if (!key_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getKey());
            }
            if (!value_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Like Route, every parse overload passes DEFAULT_INSTANCE and the input to an inherited
         * static helper, with or without an extension registry.
         */
        public static Pair parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Pair parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Pair parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Pair parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Pair parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input);
        }

        public static Pair parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Uses the unqualified inherited b, as the other delimited parses in this container do.
         */
        public static Pair parseDelimitedFrom(InputStream input)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input);
        }

        public static Pair parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * CodedInputStream input goes through GeneratedMessageLite.b.
         */
        public static Pair parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input);
        }

        public static Pair parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns DEFAULT_INSTANCE.d(); the prototype overload below then passes its argument to b
         * on that builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(Pair prototype) {
            return DEFAULT_INSTANCE.d()
                    .b(prototype);
        }

        /**
         * Wraps a Pair in the inherited instance field; each mutator calls a() first and then
         * delegates to the private Pair method of the same name.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Pair, Builder> implements
                PairOrBuilder {
            /**
             * Seeded from DEFAULT_INSTANCE, so the static block of Pair must have run before any
             * builder exists.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getKey() {
                return instance.getKey();
            }

            @Override
            public ByteString
            getKeyBytes() {
                return instance.getKeyBytes();
            }

            /**
             * A null key throws from Pair.setKey after a() has run.
             */
            public Builder setKey(
                    String value) {
                a();
                instance.setKey(value);
                return this;
            }

            public Builder clearKey() {
                a();
                instance.clearKey();
                return this;
            }

            /**
             * Invalid UTF-8 is rejected inside Pair.setKeyBytes and key stays as it was.
             */
            public Builder setKeyBytes(
                    ByteString value) {
                a();
                instance.setKeyBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString
            getValueBytes() {
                return instance.getValueBytes();
            }

            public Builder setValue(
                    String value) {
                a();
                instance.setValue(value);
                return this;
            }

            /**
             * Afterwards getValue returns the empty string and the field is not serialized.
             */
            public Builder clearValue() {
                a();
                instance.clearValue();
                return this;
            }

            public Builder setValueBytes(
                    ByteString value) {
                a();
                instance.setValueBytes(value);
                return this;
            }
        }

        /**
         * Same dispatch as Route: each branch returns, except MERGE_FROM_STREAM, which falls
         * through into GET_DEFAULT_INSTANCE after its loop; unknown method values throw
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Pair();
                }
                // Returns the default instance, a non-null answer, without inspecting key or
                // value.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Two string fields and no lists, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Presence for both fields means a non-empty string, the same test writeTo uses to
                // decide what to emit.
                case VISIT: {
                    Visitor visitor =
                            (Visitor) arg0;
                    Pair other = (Pair) arg1;
                    key_ = visitor.visitString(!key_.isEmpty(), key_,
                            !other.key_.isEmpty(), other.key_);
                    value_ = visitor.visitString(!value_.isEmpty(), value_,
                            !other.value_.isEmpty(), other.value_);
                    return this;
                }
                // Loops over tags, assigning key_ and value_ as their tags arrive; a later
                // occurrence of a tag replaces the earlier value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Any tag other than 0, 10 or 18 is skipped, and a false answer
                                // from skipField ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10, field 1 as a length-delimited string, fills key_.
                                case 10: {
                                    String s = input.m();

                                    key_ = s;
                                    break;
                                }
                                // Tag 18, field 2 as a length-delimited string, fills value_.
                                case 18: {
                                    String s = input.m();

                                    value_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Protocol errors carry this partly read Pair and are rethrown
                            // unchecked.
                            throw new RuntimeException(e.setUnfinishedMessage(
                                    this));
                        } catch (IOException e) {
                            // Plain I/O errors are converted to InvalidProtocolBufferException
                            // with the same message before wrapping.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Entered both directly and by fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazily creates one parser per class under the Pair class lock; the volatile
                // PARSER makes the unlocked first check see a fully built parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Pair.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared empty Pair whose fields supply the reset values for clearKey and clearValue.
         */
        private static final Pair DEFAULT_INSTANCE;

        static {
            // Created and passed to c() while Pair is being initialized.
            DEFAULT_INSTANCE = new Pair();
            DEFAULT_INSTANCE.c();
        }

        public static Pair getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled in by the GET_PARSER branch on first use.
         */
        private static volatile Parser<Pair> PARSER;

        /**
         * Request2 reads each field-6 entry through this parser.
         */
        public static Parser<Pair> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Exposes platform two ways: getPlatformValue returns the raw stored number and getPlatform
     * maps it onto the enum.
     */
    public interface DeviceInfoOrBuilder extends
            MessageLiteOrBuilder {

        int getPlatformValue();

        DeviceInfo.Platform getPlatform();

        String getId();

        ByteString
        getIdBytes();

        String getManufacturer();

        ByteString
        getManufacturerBytes();

        String getModel();

        ByteString
        getModelBytes();

        String getOsVersion();

        ByteString
        getOsVersionBytes();

        String getAppVersion();

        ByteString
        getAppVersionBytes();

        String getChannel();

        ByteString
        getChannelBytes();

        boolean getRooted();
    }

    /**
     * Describes a client device with an enum platform as field 1, six strings as fields 2 to 7 and
     * a boolean rooted flag as field 8. Each field is omitted from output while at its default:
     * platform 0 (Android), the empty string, or false.
     */
    public static final class DeviceInfo extends
            GeneratedMessageLite<
                    DeviceInfo, DeviceInfo.Builder> implements
            DeviceInfoOrBuilder {
        /**
         * rooted_ is not assigned here and keeps Java's default of false.
         */
        private DeviceInfo() {
            platform_ = 0;
            id_ = "";
            manufacturer_ = "";
            model_ = "";
            osVersion_ = "";
            appVersion_ = "";
            channel_ = "";
        }

        /**
         * Maps wire numbers to constants through forNumber; UNRECOGNIZED stands for any stored
         * number with no matching constant and is never returned by forNumber itself.
         */
        public enum Platform
                implements Internal.EnumLite {
            Android(0),
            iOS(1),
            UNRECOGNIZED(-1),;

            /**
             * Named copies of the numbers given to Android and iOS, usable where an int constant
             * is needed.
             */
            public static final int Android_VALUE = 0;
            public static final int iOS_VALUE = 1;


            /**
             * Returns the constructor value for every constant, including -1 for UNRECOGNIZED, so
             * setPlatform(UNRECOGNIZED) stores -1 and writeTo then emits it because it differs
             * from 0.
             */
            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Platform valueOf(
                    int value) {
                // An int overload that only forwards to forNumber; the enum's implicit
                // valueOf(String) lookup by name is a separate method.
                return forNumber(value);
            }

            /**
             * Only 0 and 1 have constants; any other number, -1 included, yields null, so callers
             * must handle null.
             */
            public static Platform forNumber(
                    int value) {
                switch (value) {
                    case 0:
                        return Android;
                    case 1:
                        return iOS;
                    default:
                        return null;
                }
            }

            /**
             * Returns the shared lookup object defined just below.
             */
            public static Internal.EnumLiteMap<
                    Platform> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Lookup adapter whose findValueByNumber defers to toPlatform and then forNumber,
             * returning null for unknown numbers just as forNumber does.
             */
            private static final Internal.EnumLiteMap<
                    Platform> internalValueMap =
                    new Internal.EnumLiteMap<
                            Platform>() {
                        @Override
                        public Platform findValueByNumber(
                                int number) {
                            return toPlatform(number);
                        }

                        public Platform toPlatform(
                                int number) {
                            return Platform.forNumber(number);
                        }
                    };


            /**
             * Wire number of each constant, fixed by the constructor argument.
             */
            private final int value;

            private Platform(int value) {
                this.value = value;
            }
        }

        /**
         * Field 1 is a varint, so its tag is 8, that is 1 << 3 | 0.
         */
        public static final int PLATFORM_FIELD_NUMBER = 1;
        /**
         * Held as a raw int rather than the enum so that numbers outside the enum survive a read
         * and a later write unchanged.
         */
        private int platform_;

        @Override
        public int getPlatformValue() {
            return platform_;
        }

        /**
         * Example: stored 1 gives iOS; stored 7 makes forNumber return null, so UNRECOGNIZED comes
         * back while getPlatformValue still reports 7.
         */
        @Override
        public Platform getPlatform() {
            Platform result = Platform.forNumber(platform_);
            return result == null ? Platform.UNRECOGNIZED : result;
        }

        /**
         * Stores any int with no range check; values other than 0 and 1 read back as UNRECOGNIZED
         * through getPlatform.
         */
        private void setPlatformValue(int value) {
            platform_ = value;
        }

        /**
         * Needs a non-null constant and stores its number, so Android stores 0 and is then omitted
         * from the output.
         */
        private void setPlatform(Platform value) {
            if (value == null) {
                throw new NullPointerException();
            }

            platform_ = value.getNumber();
        }

        /**
         * Resets to 0, Android's number, which writeTo treats as the default and leaves out.
         */
        private void clearPlatform() {

            platform_ = 0;
        }

        /**
         * Field 2, string, tag 18.
         */
        public static final int ID_FIELD_NUMBER = 2;
        private String id_;

        @Override
        public String getId() {
            return id_;
        }

        /**
         * UTF-8 bytes of id_, encoded fresh on every call.
         */
        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * Null is refused; the empty string is allowed and makes the id count as unset.
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * Resets id_ to the default instance's empty string.
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * Null check, then UTF-8 validation, then decoding; id_ changes only if both checks pass.
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        /**
         * Field 3, string, tag 26.
         */
        public static final int MANUFACTURER_FIELD_NUMBER = 3;
        private String manufacturer_;

        @Override
        public String getManufacturer() {
            return manufacturer_;
        }

        @Override
        public ByteString
        getManufacturerBytes() {
            return ByteString.copyFromUtf8(manufacturer_);
        }

        /**
         * Same null rule as the other string setters; the string is stored unchanged.
         */
        private void setManufacturer(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            manufacturer_ = value;
        }

        /**
         * Reset value comes from the default instance, the empty string.
         */
        private void clearManufacturer() {

            manufacturer_ = getDefaultInstance().getManufacturer();
        }

        /**
         * Rejects null and invalid UTF-8 before replacing manufacturer_.
         */
        private void setManufacturerBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            manufacturer_ = value.toStringUtf8();
        }

        /**
         * Field 4, string, tag 34.
         */
        public static final int MODEL_FIELD_NUMBER = 4;
        private String model_;

        @Override
        public String getModel() {
            return model_;
        }

        @Override
        public ByteString
        getModelBytes() {
            return ByteString.copyFromUtf8(model_);
        }

        /**
         * Stores the model string as given, after refusing null.
         */
        private void setModel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            model_ = value;
        }

        private void clearModel() {

            model_ = getDefaultInstance().getModel();
        }

        /**
         * Decodes only bytes that pass the UTF-8 check.
         */
        private void setModelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            model_ = value.toStringUtf8();
        }

        /**
         * Field 5, string, tag 42.
         */
        public static final int OS_VERSION_FIELD_NUMBER = 5;
        private String osVersion_;

        @Override
        public String getOsVersion() {
            return osVersion_;
        }

        @Override
        public ByteString
        getOsVersionBytes() {
            return ByteString.copyFromUtf8(osVersion_);
        }

        /**
         * Any non-null string is stored; no format is checked.
         */
        private void setOsVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            osVersion_ = value;
        }

        private void clearOsVersion() {

            osVersion_ = getDefaultInstance().getOsVersion();
        }

        /**
         * UTF-8 validation runs before osVersion_ is replaced.
         */
        private void setOsVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            osVersion_ = value.toStringUtf8();
        }

        /**
         * Field 6, string, tag 50.
         */
        public static final int APP_VERSION_FIELD_NUMBER = 6;
        private String appVersion_;

        @Override
        public String getAppVersion() {
            return appVersion_;
        }

        @Override
        public ByteString
        getAppVersionBytes() {
            return ByteString.copyFromUtf8(appVersion_);
        }

        /**
         * Null is refused; any other text is kept as given.
         */
        private void setAppVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appVersion_ = value;
        }

        private void clearAppVersion() {

            appVersion_ = getDefaultInstance().getAppVersion();
        }

        /**
         * Invalid UTF-8 leaves appVersion_ unchanged.
         */
        private void setAppVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            appVersion_ = value.toStringUtf8();
        }

        /**
         * Field 7, string, tag 58.
         */
        public static final int CHANNEL_FIELD_NUMBER = 7;
        private String channel_;

        @Override
        public String getChannel() {
            return channel_;
        }

        @Override
        public ByteString
        getChannelBytes() {
            return ByteString.copyFromUtf8(channel_);
        }

        /**
         * The empty string is accepted and counts as no channel.
         */
        private void setChannel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            channel_ = value;
        }

        private void clearChannel() {

            channel_ = getDefaultInstance().getChannel();
        }

        /**
         * Same checks as the other byte setters before channel_ changes.
         */
        private void setChannelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            channel_ = value.toStringUtf8();
        }

        /**
         * Field 8, varint-encoded bool, tag 64.
         */
        public static final int ROOTED_FIELD_NUMBER = 8;
        private boolean rooted_;

        @Override
        public boolean getRooted() {
            return rooted_;
        }

        /**
         * Storing false is the same as clearing: the flag is then left out of the output.
         */
        private void setRooted(boolean value) {

            rooted_ = value;
        }

        /**
         * Resets to false, the default that writeTo omits.
         */
        private void clearRooted() {

            rooted_ = false;
        }

        /**
         * Emits fields 1 through 8 in order, each only when it differs from its default. Example:
         * platform iOS, id "x" and rooted true emit field 1 through output.g, field 2 as a string
         * and field 8 as a bool, while the five empty strings are skipped.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Compared with Android's number, 0, so a stored -1 or 7 is still written.
            if (platform_ != Platform.Android.getNumber()) {
                output.g(1, platform_);
            }
            if (!id_.isEmpty()) {
                output.writeString(2, getId());
            }
            if (!manufacturer_.isEmpty()) {
                output.writeString(3, getManufacturer());
            }
            if (!model_.isEmpty()) {
                output.writeString(4, getModel());
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(5, getOsVersion());
            }
            if (!appVersion_.isEmpty()) {
                output.writeString(6, getAppVersion());
            }
            if (!channel_.isEmpty()) {
                output.writeString(7, getChannel());
            }
            // Only true is written; a false flag costs no bytes.
            if (rooted_ != false) {
                output.writeBool(8, rooted_);
            }
        }

        /**
         * Terms line up one to one with writeTo; the platform term uses CodedOutputStream.m while
         * writeTo uses output.g, and both must keep the same condition.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // The cached count is reused as is on later calls.
            if (size != -1) return size;

            size = 0;
            if (platform_ != Platform.Android.getNumber()) {
                size += CodedOutputStream
                        .m(1, platform_);
            }
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getId());
            }
            if (!manufacturer_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getManufacturer());
            }
            if (!model_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getModel());
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getOsVersion());
            }
            if (!appVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getAppVersion());
            }
            if (!channel_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getChannel());
            }
            // Example: rooted true adds computeBoolSize(8, true), one tag byte plus one value
            // byte, 2.
            if (rooted_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(8, rooted_);
            }
            // Stored for reuse by later calls.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * As for the other messages, each parse overload passes DEFAULT_INSTANCE with the input to
         * an inherited static helper; a registry argument is optional.
         */
        public static DeviceInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Unqualified inherited b, taking DEFAULT_INSTANCE and the stream.
         */
        public static DeviceInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder comes from DEFAULT_INSTANCE.d(); the prototype form chains b(prototype).
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(DeviceInfo prototype) {
            return DEFAULT_INSTANCE.d()
                    .b(prototype);
        }

        /**
         * Wraps a DeviceInfo in the inherited instance field; getters read from it and every
         * mutator calls a() first, then delegates and returns this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceInfo, Builder> implements
                DeviceInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getPlatformValue() {
                return instance.getPlatformValue();
            }

            /**
             * Passes raw numbers through unchecked, unlike setPlatform, which needs a non-null
             * constant.
             */
            public Builder setPlatformValue(int value) {
                a();
                instance.setPlatformValue(value);
                return this;
            }

            @Override
            public Platform getPlatform() {
                return instance.getPlatform();
            }

            /**
             * A null constant throws from DeviceInfo.setPlatform after a() has run.
             */
            public Builder setPlatform(Platform value) {
                a();
                instance.setPlatform(value);
                return this;
            }

            /**
             * Afterwards getPlatform returns Android and field 1 is no longer written.
             */
            public Builder clearPlatform() {
                a();
                instance.clearPlatform();
                return this;
            }

            @Override
            public String getId() {
                return instance.getId();
            }

            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * Null throws from DeviceInfo.setId; the builder stays usable.
             */
            public Builder setId(
                    String value) {
                a();
                instance.setId(value);
                return this;
            }

            public Builder clearId() {
                a();
                instance.clearId();
                return this;
            }

            public Builder setIdBytes(
                    ByteString value) {
                a();
                instance.setIdBytes(value);
                return this;
            }

            @Override
            public String getManufacturer() {
                return instance.getManufacturer();
            }

            @Override
            public ByteString
            getManufacturerBytes() {
                return instance.getManufacturerBytes();
            }

            public Builder setManufacturer(
                    String value) {
                a();
                instance.setManufacturer(value);
                return this;
            }

            public Builder clearManufacturer() {
                a();
                instance.clearManufacturer();
                return this;
            }

            public Builder setManufacturerBytes(
                    ByteString value) {
                a();
                instance.setManufacturerBytes(value);
                return this;
            }

            @Override
            public String getModel() {
                return instance.getModel();
            }

            @Override
            public ByteString
            getModelBytes() {
                return instance.getModelBytes();
            }

            public Builder setModel(
                    String value) {
                a();
                instance.setModel(value);
                return this;
            }

            public Builder clearModel() {
                a();
                instance.clearModel();
                return this;
            }

            public Builder setModelBytes(
                    ByteString value) {
                a();
                instance.setModelBytes(value);
                return this;
            }

            @Override
            public String getOsVersion() {
                return instance.getOsVersion();
            }

            @Override
            public ByteString
            getOsVersionBytes() {
                return instance.getOsVersionBytes();
            }

            public Builder setOsVersion(
                    String value) {
                a();
                instance.setOsVersion(value);
                return this;
            }

            public Builder clearOsVersion() {
                a();
                instance.clearOsVersion();
                return this;
            }

            public Builder setOsVersionBytes(
                    ByteString value) {
                a();
                instance.setOsVersionBytes(value);
                return this;
            }

            @Override
            public String getAppVersion() {
                return instance.getAppVersion();
            }

            @Override
            public ByteString
            getAppVersionBytes() {
                return instance.getAppVersionBytes();
            }

            public Builder setAppVersion(
                    String value) {
                a();
                instance.setAppVersion(value);
                return this;
            }

            public Builder clearAppVersion() {
                a();
                instance.clearAppVersion();
                return this;
            }

            public Builder setAppVersionBytes(
                    ByteString value) {
                a();
                instance.setAppVersionBytes(value);
                return this;
            }

            @Override
            public String getChannel() {
                return instance.getChannel();
            }

            @Override
            public ByteString
            getChannelBytes() {
                return instance.getChannelBytes();
            }

            public Builder setChannel(
                    String value) {
                a();
                instance.setChannel(value);
                return this;
            }

            public Builder clearChannel() {
                a();
                instance.clearChannel();
                return this;
            }

            public Builder setChannelBytes(
                    ByteString value) {
                a();
                instance.setChannelBytes(value);
                return this;
            }

            @Override
            public boolean getRooted() {
                return instance.getRooted();
            }

            /**
             * Setting false has the same output effect as clearRooted.
             */
            public Builder setRooted(boolean value) {
                a();
                instance.setRooted(value);
                return this;
            }

            public Builder clearRooted() {
                a();
                instance.clearRooted();
                return this;
            }
        }

        /**
         * Same dispatch shape as the other messages, with MERGE_FROM_STREAM falling into
         * GET_DEFAULT_INSTANCE after its loop.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceInfo();
                }
                // The default instance is returned as a non-null answer; none of the eight fields
                // is checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // All eight fields are ints, strings or a boolean, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Presence tests match writeTo's defaults: platform counts when non-zero, strings
                // when non-empty and rooted when true.
                case VISIT: {
                    Visitor visitor =
                            (Visitor) arg0;
                    DeviceInfo other = (DeviceInfo) arg1;
                    // The platform goes through visitInt as the raw number, so unknown values pass
                    // through unchanged.
                    platform_ = visitor.visitInt(platform_ != 0, platform_,
                            other.platform_ != 0, other.platform_);
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    manufacturer_ = visitor.visitString(!manufacturer_.isEmpty(), manufacturer_,
                            !other.manufacturer_.isEmpty(), other.manufacturer_);
                    model_ = visitor.visitString(!model_.isEmpty(), model_,
                            !other.model_.isEmpty(), other.model_);
                    osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
                            !other.osVersion_.isEmpty(), other.osVersion_);
                    appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
                            !other.appVersion_.isEmpty(), other.appVersion_);
                    channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
                            !other.channel_.isEmpty(), other.channel_);
                    // visitBoolean gets rooted_ with its presence flag; false counts as absent.
                    rooted_ = visitor.visitBoolean(rooted_ != false, rooted_,
                            other.rooted_ != false, other.rooted_);
                    return this;
                }
                // Assigns fields as their tags appear; a field sent twice keeps the later value,
                // and unlisted tags are skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Skips unknown tags, and tags whose wire type differs from the
                                // expected one, instead of storing them.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint. The number from input.r() is
                                // stored raw, so an unknown platform such as 9 is kept and later
                                // reads as UNRECOGNIZED.
                                case 8: {
                                    int rawValue = input.r();

                                    platform_ = rawValue;
                                    break;
                                }
                                // Tag 18, field 2, fills id_.
                                case 18: {
                                    String s = input.m();

                                    id_ = s;
                                    break;
                                }
                                // Tag 26, field 3, fills manufacturer_.
                                case 26: {
                                    String s = input.m();

                                    manufacturer_ = s;
                                    break;
                                }
                                // Tag 34, field 4, fills model_.
                                case 34: {
                                    String s = input.m();

                                    model_ = s;
                                    break;
                                }
                                // Tag 42, field 5, fills osVersion_.
                                case 42: {
                                    String s = input.m();

                                    osVersion_ = s;
                                    break;
                                }
                                // Tag 50, field 6, fills appVersion_.
                                case 50: {
                                    String s = input.m();

                                    appVersion_ = s;
                                    break;
                                }
                                // Tag 58, field 7, fills channel_.
                                case 58: {
                                    String s = input.m();

                                    channel_ = s;
                                    break;
                                }
                                // Tag 64 is field 8 with wire type 0; the flag comes from
                                // input.k().
                                case 64: {

                                    rooted_ = input.k();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read DeviceInfo is attached to the protocol error before
                            // it is rethrown unchecked.
                            throw new RuntimeException(e.setUnfinishedMessage(
                                    this));
                        } catch (IOException e) {
                            // I/O failures become InvalidProtocolBufferException first, so callers
                            // see one exception type inside the wrapper.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // One parser per class, created once under the DeviceInfo class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (DeviceInfo.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared default whose field values are the reset targets of the clear methods that read
         * from getDefaultInstance.
         */
        private static final DeviceInfo DEFAULT_INSTANCE;

        static {
            // Created and passed to c() during class initialization.
            DEFAULT_INSTANCE = new DeviceInfo();
            DEFAULT_INSTANCE.c();
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set by the GET_PARSER branch on first use.
         */
        private static volatile Parser<DeviceInfo> PARSER;

        /**
         * Request2 reads its field 5 through this parser.
         */
        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Reader over four string fields, each with a plain getter and a UTF-8 bytes getter.
     */
    public interface SessionOrBuilder extends
            MessageLiteOrBuilder {

        String getSessionId();

        ByteString
        getSessionIdBytes();

        String getToken();

        ByteString
        getTokenBytes();

        String getUid();

        ByteString
        getUidBytes();

        String getDeviceId();

        ByteString
        getDeviceIdBytes();
    }

    /**
     * Four string fields, sessionId, token, uid and deviceId, numbered 1 to 4. All default to the
     * empty string and are left out of the output while empty; Request2 holds at most one Session
     * as its field 4.
     */
    public static final class Session extends
            GeneratedMessageLite<
                    Session, Session.Builder> implements
            SessionOrBuilder {
        /**
         * Empty strings rather than nulls, as the isEmpty checks in serialization require.
         */
        private Session() {
            sessionId_ = "";
            token_ = "";
            uid_ = "";
            deviceId_ = "";
        }

        /**
         * Field 1, string, tag 10.
         */
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        private String sessionId_;

        @Override
        public String getSessionId() {
            return sessionId_;
        }

        @Override
        public ByteString
        getSessionIdBytes() {
            return ByteString.copyFromUtf8(sessionId_);
        }

        /**
         * Null is refused; the empty string is allowed and reads as unset.
         */
        private void setSessionId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId_ = value;
        }

        /**
         * Reset value is the default instance's empty sessionId.
         */
        private void clearSessionId() {

            sessionId_ = getDefaultInstance().getSessionId();
        }

        /**
         * Null check, UTF-8 check, then decode; sessionId_ is replaced only if both pass.
         */
        private void setSessionIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            sessionId_ = value.toStringUtf8();
        }

        /**
         * Field 2, string, tag 18.
         */
        public static final int TOKEN_FIELD_NUMBER = 2;
        private String token_;

        @Override
        public String getToken() {
            return token_;
        }

        @Override
        public ByteString
        getTokenBytes() {
            return ByteString.copyFromUtf8(token_);
        }

        /**
         * Stores the token text as given, after refusing null.
         */
        private void setToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            token_ = value;
        }

        /**
         * Cleared token becomes the empty string and is no longer written.
         */
        private void clearToken() {

            token_ = getDefaultInstance().getToken();
        }

        /**
         * Invalid UTF-8 is refused before token_ changes.
         */
        private void setTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            token_ = value.toStringUtf8();
        }

        /**
         * Field 3, string, tag 26.
         */
        public static final int UID_FIELD_NUMBER = 3;
        private String uid_;

        @Override
        public String getUid() {
            return uid_;
        }

        @Override
        public ByteString
        getUidBytes() {
            return ByteString.copyFromUtf8(uid_);
        }

        /**
         * Any non-null string is kept unchanged.
         */
        private void setUid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            uid_ = value;
        }

        private void clearUid() {

            uid_ = getDefaultInstance().getUid();
        }

        /**
         * Same validation sequence as the other byte setters.
         */
        private void setUidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            uid_ = value.toStringUtf8();
        }

        /**
         * Field 4, string, tag 34.
         */
        public static final int DEVICE_ID_FIELD_NUMBER = 4;
        private String deviceId_;

        @Override
        public String getDeviceId() {
            return deviceId_;
        }

        @Override
        public ByteString
        getDeviceIdBytes() {
            return ByteString.copyFromUtf8(deviceId_);
        }

        /**
         * The text is stored as given; nothing ties it to DeviceInfo's id field.
         */
        private void setDeviceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
        }

        private void clearDeviceId() {

            deviceId_ = getDefaultInstance().getDeviceId();
        }

        /**
         * Decodes only after null and UTF-8 checks pass.
         */
        private void setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceId_ = value.toStringUtf8();
        }

        /**
         * Example: with only token "t1" set, this writes tag 18, length 2 and the two text bytes,
         * four bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!sessionId_.isEmpty()) {
                output.writeString(1, getSessionId());
            }
            if (!token_.isEmpty()) {
                output.writeString(2, getToken());
            }
            if (!uid_.isEmpty()) {
                output.writeString(3, getUid());
            }
            if (!deviceId_.isEmpty()) {
                output.writeString(4, getDeviceId());
            }
        }

        /**
         * Sums one computeStringSize term per non-empty field, the same fields writeTo emits; the
         * four-byte example above yields 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the memoized count without looking at the fields again.
            if (size != -1) return size;

            size = 0;
            if (!sessionId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getSessionId());
            }
            if (!token_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getToken());
            }
            if (!uid_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getUid());
            }
            if (!deviceId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getDeviceId());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parse overload passes DEFAULT_INSTANCE and the input to an inherited static
         * helper, with an optional extension registry.
         */
        public static Session parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Session parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Session parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Session parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Session parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input);
        }

        public static Session parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Unqualified inherited b on the stream, as in the other messages.
         */
        public static Session parseDelimitedFrom(InputStream input)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input);
        }

        public static Session parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Session parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input);
        }

        public static Session parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder from DEFAULT_INSTANCE.d(); the prototype form chains b(prototype).
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(Session prototype) {
            return DEFAULT_INSTANCE.d()
                    .b(prototype);
        }

        /**
         * Wraps a Session in the inherited instance field; each mutator calls a() before
         * delegating and returns this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Session, Builder> implements
                SessionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getSessionId() {
                return instance.getSessionId();
            }

            @Override
            public ByteString
            getSessionIdBytes() {
                return instance.getSessionIdBytes();
            }

            /**
             * A null id throws from Session.setSessionId after a() has run.
             */
            public Builder setSessionId(
                    String value) {
                a();
                instance.setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                a();
                instance.clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(
                    ByteString value) {
                a();
                instance.setSessionIdBytes(value);
                return this;
            }

            @Override
            public String getToken() {
                return instance.getToken();
            }

            @Override
            public ByteString
            getTokenBytes() {
                return instance.getTokenBytes();
            }

            /**
             * Chains with the other setters on the same wrapped instance.
             */
            public Builder setToken(
                    String value) {
                a();
                instance.setToken(value);
                return this;
            }

            public Builder clearToken() {
                a();
                instance.clearToken();
                return this;
            }

            public Builder setTokenBytes(
                    ByteString value) {
                a();
                instance.setTokenBytes(value);
                return this;
            }

            @Override
            public String getUid() {
                return instance.getUid();
            }

            @Override
            public ByteString
            getUidBytes() {
                return instance.getUidBytes();
            }

            public Builder setUid(
                    String value) {
                a();
                instance.setUid(value);
                return this;
            }

            public Builder clearUid() {
                a();
                instance.clearUid();
                return this;
            }

            public Builder setUidBytes(
                    ByteString value) {
                a();
                instance.setUidBytes(value);
                return this;
            }

            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }

            @Override
            public ByteString
            getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }

            public Builder setDeviceId(
                    String value) {
                a();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                a();
                instance.clearDeviceId();
                return this;
            }

            public Builder setDeviceIdBytes(
                    ByteString value) {
                a();
                instance.setDeviceIdBytes(value);
                return this;
            }
        }

        /**
         * Dispatch as in the other messages; the MERGE_FROM_STREAM branch falls into
         * GET_DEFAULT_INSTANCE once reading stops.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Session();
                }
                // Non-null default instance returned; no field is checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only strings here, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each of the four strings goes to visitString, present only when non-empty.
                case VISIT: {
                    Visitor visitor =
                            (Visitor) arg0;
                    Session other = (Session) arg1;
                    sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_,
                            !other.sessionId_.isEmpty(), other.sessionId_);
                    token_ = visitor.visitString(!token_.isEmpty(), token_,
                            !other.token_.isEmpty(), other.token_);
                    uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
                            !other.uid_.isEmpty(), other.uid_);
                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                            !other.deviceId_.isEmpty(), other.deviceId_);
                    return this;
                }
                // Reads tags until a 0 tag or a declined skip; each known tag replaces its field,
                // so a repeated tag keeps the last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags other than 10, 18, 26 and 34 are skipped without being
                                // kept.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10, field 1, fills sessionId_.
                                case 10: {
                                    String s = input.m();

                                    sessionId_ = s;
                                    break;
                                }
                                // Tag 18, field 2, fills token_.
                                case 18: {
                                    String s = input.m();

                                    token_ = s;
                                    break;
                                }
                                // Tag 26, field 3, fills uid_.
                                case 26: {
                                    String s = input.m();

                                    uid_ = s;
                                    break;
                                }
                                // Tag 34, field 4, fills deviceId_.
                                case 34: {
                                    String s = input.m();

                                    deviceId_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrown unchecked with this partly read Session attached.
                            throw new RuntimeException(e.setUnfinishedMessage(
                                    this));
                        } catch (IOException e) {
                            // Plain I/O errors are turned into InvalidProtocolBufferException and
                            // wrapped the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the shared parser once under the Session class lock; volatile PARSER
                // lets the first check run without the lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Session.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Empty Session used as the builder seed and parse argument; Request2 also returns it from
         * getSession when no session is set.
         */
        private static final Session DEFAULT_INSTANCE;

        static {
            // Built and passed to c() during class initialization.
            DEFAULT_INSTANCE = new Session();
            DEFAULT_INSTANCE.c();
        }

        public static Session getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until first requested through GET_PARSER.
         */
        private static volatile Parser<Session> PARSER;

        /**
         * Request2 reads its field 4 through this parser.
         */
        public static Parser<Session> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Covers a string id, an int priority and an ordered list of Route, readable whole, by index
     * or by count.
     */
    public interface BatchOrBuilder extends
            MessageLiteOrBuilder {

        String getBatchId();

        ByteString
        getBatchIdBytes();

        int getPriority();

        List<Route> getRoutesList();

        Route getRoutes(int index);

        int getRoutesCount();
    }

    /**
     * Groups Route messages under a batch id and a priority. Routes form repeated field 3, written
     * one entry per element in list order, so an empty list writes nothing and duplicate routes
     * are kept.
     */
    public static final class Batch extends
            GeneratedMessageLite<
                    Batch, Batch.Builder> implements
            BatchOrBuilder {
        /**
         * routes_ starts from j(); priority_ keeps Java's default of 0.
         */
        private Batch() {
            batchId_ = "";
            routes_ = j();
        }

        /**
         * Touched only in VISIT, where the other message's bits are OR-ed in during a
         * MergeFromVisitor pass.
         */
        private int bitField0_;

        /**
         * Field 1, string, tag 10.
         */
        public static final int BATCH_ID_FIELD_NUMBER = 1;
        private String batchId_;

        @Override
        public String getBatchId() {
            return batchId_;
        }

        @Override
        public ByteString
        getBatchIdBytes() {
            return ByteString.copyFromUtf8(batchId_);
        }

        /**
         * Null is refused; the empty string leaves the id unset.
         */
        private void setBatchId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            batchId_ = value;
        }

        /**
         * Reset value is the default instance's empty batch id.
         */
        private void clearBatchId() {

            batchId_ = getDefaultInstance().getBatchId();
        }

        /**
         * Null and invalid UTF-8 are both refused before batchId_ changes.
         */
        private void setBatchIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            batchId_ = value.toStringUtf8();
        }

        /**
         * Field 2 is a varint, so its tag is 16.
         */
        public static final int PRIORITY_FIELD_NUMBER = 2;
        private int priority_;

        @Override
        public int getPriority() {
            return priority_;
        }

        /**
         * Any int is stored; 0 is the default and is not written, while negative values are.
         */
        private void setPriority(int value) {

            priority_ = value;
        }

        /**
         * Back to 0, which drops field 2 from the output.
         */
        private void clearPriority() {

            priority_ = 0;
        }

        /**
         * Field 3, length-delimited message, tag 26.
         */
        public static final int ROUTES_FIELD_NUMBER = 3;
        private Internal.ProtobufList<
                Route> routes_;

        /**
         * Returns the internal list itself, not a copy; after MAKE_IMMUTABLE has run, the list
         * refuses changes made through it.
         */
        @Override
        public List<Route> getRoutesList() {
            return routes_;
        }

        /**
         * Same list object as getRoutesList, typed with a wildcard so it can stand in where
         * OrBuilder views are expected.
         */
        public List<
                ? extends RouteOrBuilder>
        getRoutesOrBuilderList() {
            return routes_;
        }

        /**
         * Count of routes currently held; 0 for a fresh or cleared batch.
         */
        @Override
        public int getRoutesCount() {
            return routes_.size();
        }

        /**
         * An out-of-range index fails inside the list's get; no bounds check is added here.
         */
        @Override
        public Route getRoutes(int index) {
            return routes_.get(index);
        }

        public RouteOrBuilder getRoutesOrBuilder(
                int index) {
            return routes_.get(index);
        }

        /**
         * Replaces routes_ with the result of GeneratedMessageLite.a(routes_) only when
         * isModifiable reports false. Every list mutator below except clearRoutes calls it first,
         * so none of them changes a list that is not modifiable.
         */
        private void ensureRoutesIsMutable() {
            if (!routes_.isModifiable()) {
                routes_ =
                        GeneratedMessageLite
                                .a(routes_);
            }
        }

        /**
         * Null is refused before the list is touched; the index must already exist, since set
         * replaces rather than extends.
         */
        private void setRoutes(
                int index, Route value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRoutesIsMutable();
            routes_.set(index, value);
        }

        /**
         * Puts whatever builderForValue.h() returns at index.
         */
        private void setRoutes(
                int index, Route.Builder builderForValue) {
            ensureRoutesIsMutable();
            routes_.set(index, builderForValue.h());
        }

        /**
         * Appends at the end; adding the same Route twice keeps both entries.
         */
        private void addRoutes(Route value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRoutesIsMutable();
            routes_.add(value);
        }

        /**
         * Inserts at index and shifts later routes up by one; index may equal the current size.
         */
        private void addRoutes(
                int index, Route value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRoutesIsMutable();
            routes_.add(index, value);
        }

        /**
         * Appends the result of builderForValue.h().
         */
        private void addRoutes(
                Route.Builder builderForValue) {
            ensureRoutesIsMutable();
            routes_.add(builderForValue.h());
        }

        private void addRoutes(
                int index, Route.Builder builderForValue) {
            ensureRoutesIsMutable();
            routes_.add(index, builderForValue.h());
        }

        /**
         * Hands the elements to AbstractMessageLite.addAll, which appends them to routes_ in
         * iteration order.
         */
        private void addAllRoutes(
                Iterable<
                        ? extends Route> values) {
            ensureRoutesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, routes_);
        }

        /**
         * Swaps in a fresh j() list rather than emptying the current one, so a list already handed
         * out by getRoutesList keeps its elements.
         */
        private void clearRoutes() {
            routes_ = j();
        }

        /**
         * Removes by index and shifts later routes down by one.
         */
        private void removeRoutes(int index) {
            ensureRoutesIsMutable();
            routes_.remove(index);
        }

        /**
         * Example: batchId "b", priority 3 and two routes write field 1, then field 2 through
         * output.b, then two field-3 entries in list order through output.a.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!batchId_.isEmpty()) {
                output.writeString(1, getBatchId());
            }
            if (priority_ != 0) {
                output.b(2, priority_);
            }
            // One entry per element, so the receiving side rebuilds the list in the same order.
            for (int i = 0; i < routes_.size(); i++) {
                output.a(3, routes_.get(i));
            }
        }

        /**
         * Mirrors writeTo: the priority term uses h and each route adds a CodedOutputStream.c
         * term, and the total is cached like the other messages.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!batchId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getBatchId());
            }
            if (priority_ != 0) {
                size += CodedOutputStream
                        .h(2, priority_);
            }
            // Adds one c(3, route) term per element, matching the loop in writeTo.
            for (int i = 0; i < routes_.size(); i++) {
                size += CodedOutputStream
                        .c(3, routes_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Like the other messages, each parse overload passes DEFAULT_INSTANCE and the input to an
         * inherited static helper, with an optional extension registry.
         */
        public static Batch parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Batch parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Batch parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Batch parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Batch parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input);
        }

        public static Batch parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Unqualified inherited b on the stream.
         */
        public static Batch parseDelimitedFrom(InputStream input)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input);
        }

        public static Batch parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Batch parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input);
        }

        public static Batch parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder from DEFAULT_INSTANCE.d(); the prototype form chains b(prototype).
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(Batch prototype) {
            return DEFAULT_INSTANCE.d()
                    .b(prototype);
        }

        /**
         * Wraps a Batch in the inherited instance field; each mutator calls a() first, then
         * delegates to the private Batch method of the same name.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Batch, Builder> implements
                BatchOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getBatchId() {
                return instance.getBatchId();
            }

            @Override
            public ByteString
            getBatchIdBytes() {
                return instance.getBatchIdBytes();
            }

            public Builder setBatchId(
                    String value) {
                a();
                instance.setBatchId(value);
                return this;
            }

            public Builder clearBatchId() {
                a();
                instance.clearBatchId();
                return this;
            }

            public Builder setBatchIdBytes(
                    ByteString value) {
                a();
                instance.setBatchIdBytes(value);
                return this;
            }

            @Override
            public int getPriority() {
                return instance.getPriority();
            }

            /**
             * Negative values are accepted and are written, since only 0 is omitted.
             */
            public Builder setPriority(int value) {
                a();
                instance.setPriority(value);
                return this;
            }

            public Builder clearPriority() {
                a();
                instance.clearPriority();
                return this;
            }

            /**
             * Wraps the list in Collections.unmodifiableList, so code holding the builder can
             * change routes only through its mutators; the view is over the list current at the
             * time of the call.
             */
            @Override
            public List<Route> getRoutesList() {
                return Collections.unmodifiableList(
                        instance.getRoutesList());
            }

            @Override
            public int getRoutesCount() {
                return instance.getRoutesCount();
            }

            @Override
            public Route getRoutes(int index) {
                return instance.getRoutes(index);
            }

            /**
             * A null route throws from Batch.setRoutes after a() has run; the index must already
             * exist.
             */
            public Builder setRoutes(
                    int index, Route value) {
                a();
                instance.setRoutes(index, value);
                return this;
            }

            public Builder setRoutes(
                    int index, Route.Builder builderForValue) {
                a();
                instance.setRoutes(index, builderForValue);
                return this;
            }

            /**
             * Appends to the end of the wrapped list.
             */
            public Builder addRoutes(Route value) {
                a();
                instance.addRoutes(value);
                return this;
            }

            public Builder addRoutes(
                    int index, Route value) {
                a();
                instance.addRoutes(index, value);
                return this;
            }

            public Builder addRoutes(
                    Route.Builder builderForValue) {
                a();
                instance.addRoutes(builderForValue);
                return this;
            }

            public Builder addRoutes(
                    int index, Route.Builder builderForValue) {
                a();
                instance.addRoutes(index, builderForValue);
                return this;
            }

            /**
             * Appends each element of values in iteration order.
             */
            public Builder addAllRoutes(
                    Iterable<
                            ? extends Route> values) {
                a();
                instance.addAllRoutes(values);
                return this;
            }

            /**
             * Replaces the list with a fresh j() list.
             */
            public Builder clearRoutes() {
                a();
                instance.clearRoutes();
                return this;
            }

            /**
             * Index must be in range; later routes shift down.
             */
            public Builder removeRoutes(int index) {
                a();
                instance.removeRoutes(index);
                return this;
            }
        }

        /**
         * Dispatch as in the other messages; MERGE_FROM_STREAM falls into GET_DEFAULT_INSTANCE
         * once its loop ends.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Batch();
                }
                // Non-null default instance returned; routes and fields are not checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes routes_, the only list held; a later mutator must pass through
                // ensureRoutesIsMutable, which replaces a list that is not modifiable.
                case MAKE_IMMUTABLE: {
                    routes_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Batch id and priority go to visitString and visitInt with their default tests as
                // presence flags.
                case VISIT: {
                    Visitor visitor =
                            (Visitor) arg0;
                    Batch other = (Batch) arg1;
                    batchId_ = visitor.visitString(!batchId_.isEmpty(), batchId_,
                            !other.batchId_.isEmpty(), other.batchId_);
                    priority_ = visitor.visitInt(priority_ != 0, priority_,
                            other.priority_ != 0, other.priority_);
                    // The whole routes list is handed to visitList at once rather than element by
                    // element.
                    routes_ = visitor.visitList(routes_,
                            other.routes_);
                    // bitField0_ is merged only for MergeFromVisitor.INSTANCE; other visitors
                    // leave it as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until a 0 tag or a declined skip; scalar fields keep the last value
                // seen, while each route entry appends.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unmatched tags are skipped and their content is dropped.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10, field 1, fills batchId_.
                                case 10: {
                                    String s = input.m();

                                    batchId_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint; the value from input.h() replaces
                                // any earlier priority.
                                case 16: {

                                    priority_ = input.h();
                                    break;
                                }
                                // Each field-3 entry appends one Route, read through
                                // Route.parser(); the list is first replaced using the same test
                                // as ensureRoutesIsMutable. Three tag-26 entries yield three
                                // routes in arrival order.
                                case 26: {
                                    if (!routes_.isModifiable()) {
                                        routes_ =
                                                GeneratedMessageLite
                                                        .a(routes_);
                                    }
                                    routes_.add(
                                            input.readMessage(Route.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrown unchecked with this partly read Batch attached, including
                            // any routes appended so far.
                            throw new RuntimeException(e.setUnfinishedMessage(
                                    this));
                        } catch (IOException e) {
                            // Plain I/O errors are turned into InvalidProtocolBufferException
                            // first.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Shared parser created once under the Batch class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Batch.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Empty Batch used as the builder seed, parse argument and source of the clearBatchId
         * reset value.
         */
        private static final Batch DEFAULT_INSTANCE;

        static {
            // Built and passed to c() during class initialization.
            DEFAULT_INSTANCE = new Batch();
            DEFAULT_INSTANCE.c();
        }

        public static Batch getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until GET_PARSER first runs.
         */
        private static volatile Parser<Batch> PARSER;

        public static Parser<Batch> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Reader for Request2. Besides plain getters, hasSession and hasDeviceInfo report whether a
     * nested message was set, while getSession and getDeviceInfo never return null.
     */
    public interface RequestOrBuilder extends
            MessageLiteOrBuilder {

        String getRequestId();

        ByteString
        getRequestIdBytes();

        String getTraceId();

        ByteString
        getTraceIdBytes();

        int getVersion();

        boolean hasSession();

        Session getSession();

        boolean hasDeviceInfo();

        DeviceInfo getDeviceInfo();

        List<Pair> getPairsList();

        Pair getPairs(int index);

        int getPairsCount();
    }

    /**
     * Top-level request carrying two string ids, a version, an optional Session and DeviceInfo and
     * a repeated list of Pair. The nested messages track presence by null rather than by content,
     * so a Session that was set while empty is still written as field 4.
     */
    public static final class Request2 extends
            GeneratedMessageLite<
                    Request2, Request2.Builder> implements
            RequestOrBuilder {
        /**
         * session_ and deviceInfo_ stay null, meaning unset, and version_ stays 0.
         */
        private Request2() {
            requestId_ = "";
            traceId_ = "";
            pairs_ = j();
        }

        /**
         * Touched only in VISIT, where a MergeFromVisitor pass ORs in the other message's bits.
         */
        private int bitField0_;

        /**
         * Field 1, string, tag 10.
         */
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private String requestId_;

        @Override
        public String getRequestId() {
            return requestId_;
        }

        @Override
        public ByteString
        getRequestIdBytes() {
            return ByteString.copyFromUtf8(requestId_);
        }

        /**
         * Null is refused; the empty string leaves the request id unset.
         */
        private void setRequestId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            requestId_ = value;
        }

        /**
         * Reset value is the default instance's empty request id.
         */
        private void clearRequestId() {

            requestId_ = getDefaultInstance().getRequestId();
        }

        /**
         * Null and invalid UTF-8 are both refused before requestId_ changes.
         */
        private void setRequestIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            requestId_ = value.toStringUtf8();
        }

        /**
         * Field 2, string, tag 18.
         */
        public static final int TRACE_ID_FIELD_NUMBER = 2;
        private String traceId_;

        @Override
        public String getTraceId() {
            return traceId_;
        }

        @Override
        public ByteString
        getTraceIdBytes() {
            return ByteString.copyFromUtf8(traceId_);
        }

        /**
         * Stored as given after the null check.
         */
        private void setTraceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            traceId_ = value;
        }

        private void clearTraceId() {

            traceId_ = getDefaultInstance().getTraceId();
        }

        /**
         * Same validation sequence as the other byte setters.
         */
        private void setTraceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            traceId_ = value.toStringUtf8();
        }

        /**
         * Field 3 is a varint, tag 24.
         */
        public static final int VERSION_FIELD_NUMBER = 3;
        private int version_;

        @Override
        public int getVersion() {
            return version_;
        }

        /**
         * Any int is stored; only 0 is omitted on output.
         */
        private void setVersion(int value) {

            version_ = value;
        }

        private void clearVersion() {

            version_ = 0;
        }

        /**
         * Field 4, length-delimited message, tag 34.
         */
        public static final int SESSION_FIELD_NUMBER = 4;
        private Session session_;

        /**
         * True once any Session is stored, even one with every field empty.
         */
        @Override
        public boolean hasSession() {
            return session_ != null;
        }

        /**
         * Falls back to Session's default instance when unset, so the result is never null;
         * hasSession is what tells unset from empty.
         */
        @Override
        public Session getSession() {
            return session_ == null ? Session.getDefaultInstance() : session_;
        }

        /**
         * Null is refused here; clearSession is how the field is unset.
         */
        private void setSession(Session value) {
            if (value == null) {
                throw new NullPointerException();
            }
            session_ = value;

        }

        /**
         * Stores whatever builderForValue.h() returns.
         */
        private void setSession(
                Session.Builder builderForValue) {
            session_ = builderForValue.h();

        }

        /**
         * When nothing is stored, or the stored value is the shared default instance, value simply
         * replaces it. Otherwise a builder from Session.newBuilder(session_) is handed value
         * through b and its d() result is stored; only that branch combines rather than replaces.
         */
        private void mergeSession(Session value) {
            if (session_ != null &&
                    session_ != Session.getDefaultInstance()) {
                session_ =
                        Session.newBuilder(session_).b(value).d();
            } else {
                session_ = value;
            }

        }

        /**
         * Back to null, so hasSession turns false and writeTo drops field 4.
         */
        private void clearSession() {
            session_ = null;

        }

        /**
         * Field 5, length-delimited message, tag 42.
         */
        public static final int DEVICE_INFO_FIELD_NUMBER = 5;
        private DeviceInfo deviceInfo_;

        /**
         * True whenever deviceInfo_ is non-null, regardless of its contents.
         */
        @Override
        public boolean hasDeviceInfo() {
            return deviceInfo_ != null;
        }

        /**
         * Returns DeviceInfo's default instance when unset, never null.
         */
        @Override
        public DeviceInfo getDeviceInfo() {
            return deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : deviceInfo_;
        }

        /**
         * Null is refused; use clearDeviceInfo to unset.
         */
        private void setDeviceInfo(DeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceInfo_ = value;

        }

        /**
         * Stores whatever builderForValue.h() returns.
         */
        private void setDeviceInfo(
                DeviceInfo.Builder builderForValue) {
            deviceInfo_ = builderForValue.h();

        }

        /**
         * Same two branches as mergeSession: replace when unset or holding the default instance,
         * otherwise combine through DeviceInfo.newBuilder, b and d().
         */
        private void mergeDeviceInfo(DeviceInfo value) {
            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceInfo.getDefaultInstance()) {
                deviceInfo_ =
                        DeviceInfo.newBuilder(deviceInfo_).b(value).d();
            } else {
                deviceInfo_ = value;
            }

        }

        /**
         * Null again, so field 5 is no longer written.
         */
        private void clearDeviceInfo() {
            deviceInfo_ = null;

        }

        /**
         * Field 6, length-delimited message, tag 50.
         */
        public static final int PAIRS_FIELD_NUMBER = 6;
        private Internal.ProtobufList<
                Pair> pairs_;

        /**
         * Returns the internal list itself; once MAKE_IMMUTABLE has run, changes through it are
         * refused by the list.
         */
        @Override
        public List<Pair> getPairsList() {
            return pairs_;
        }

        /**
         * Same list object, exposed with a wildcard element type.
         */
        public List<
                ? extends PairOrBuilder>
        getPairsOrBuilderList() {
            return pairs_;
        }

        @Override
        public int getPairsCount() {
            return pairs_.size();
        }

        /**
         * Out-of-range indexes fail inside the list's get.
         */
        @Override
        public Pair getPairs(int index) {
            return pairs_.get(index);
        }

        public PairOrBuilder getPairsOrBuilder(
                int index) {
            return pairs_.get(index);
        }

        /**
         * Replaces pairs_ with GeneratedMessageLite.a(pairs_) only when it is not modifiable; each
         * pair mutator except clearPairs calls this first.
         */
        private void ensurePairsIsMutable() {
            if (!pairs_.isModifiable()) {
                pairs_ =
                        GeneratedMessageLite
                                .a(pairs_);
            }
        }

        /**
         * Refuses null, then replaces the pair at an index that must already exist.
         */
        private void setPairs(
                int index, Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsIsMutable();
            pairs_.set(index, value);
        }

        /**
         * Stores builderForValue.h() at the given index.
         */
        private void setPairs(
                int index, Pair.Builder builderForValue) {
            ensurePairsIsMutable();
            pairs_.set(index, builderForValue.h());
        }

        /**
         * Appends; pairs with equal keys are all kept, in order.
         */
        private void addPairs(Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsIsMutable();
            pairs_.add(value);
        }

        /**
         * Inserts at index, shifting later pairs up.
         */
        private void addPairs(
                int index, Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsIsMutable();
            pairs_.add(index, value);
        }

        private void addPairs(
                Pair.Builder builderForValue) {
            ensurePairsIsMutable();
            pairs_.add(builderForValue.h());
        }

        private void addPairs(
                int index, Pair.Builder builderForValue) {
            ensurePairsIsMutable();
            pairs_.add(index, builderForValue.h());
        }

        /**
         * Passes the elements to AbstractMessageLite.addAll, which appends them in iteration
         * order.
         */
        private void addAllPairs(
                Iterable<
                        ? extends Pair> values) {
            ensurePairsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, pairs_);
        }

        /**
         * Swaps in a fresh j() list, leaving any previously returned list object with its old
         * elements.
         */
        private void clearPairs() {
            pairs_ = j();
        }

        /**
         * Removes by index and shifts later pairs down.
         */
        private void removePairs(int index) {
            ensurePairsIsMutable();
            pairs_.remove(index);
        }

        /**
         * Wire order follows field numbers: strings 1 and 2, version 3 through output.b, nested
         * messages 4 and 5 through output.a, then one field-6 entry per pair in list order.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!requestId_.isEmpty()) {
                output.writeString(1, getRequestId());
            }
            if (!traceId_.isEmpty()) {
                output.writeString(2, getTraceId());
            }
            if (version_ != 0) {
                output.b(3, version_);
            }
            // Presence, not content, decides: a set but empty Session is still written.
            if (session_ != null) {
                output.a(4, getSession());
            }
            if (deviceInfo_ != null) {
                output.a(5, getDeviceInfo());
            }
            // One entry per pair, so the order and any repeated keys survive a round trip.
            for (int i = 0; i < pairs_.size(); i++) {
                output.a(6, pairs_.get(i));
            }
        }

        /**
         * Mirrors writeTo: version uses h to match the b call, and each nested message and each
         * pair adds a CodedOutputStream.c term; the sum is cached like the others.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!requestId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getRequestId());
            }
            if (!traceId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getTraceId());
            }
            if (version_ != 0) {
                size += CodedOutputStream
                        .h(3, version_);
            }
            // Counted only when set, the same null test writeTo applies.
            if (session_ != null) {
                size += CodedOutputStream
                        .c(4, getSession());
            }
            if (deviceInfo_ != null) {
                size += CodedOutputStream
                        .c(5, getDeviceInfo());
            }
            // One c(6, pair) term per element, matching the writeTo loop.
            for (int i = 0; i < pairs_.size(); i++) {
                size += CodedOutputStream
                        .c(6, pairs_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * As in the other messages, each parse overload passes DEFAULT_INSTANCE and the input to
         * an inherited static helper, with an optional extension registry.
         */
        public static Request2 parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Request2 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request2 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data);
        }

        public static Request2 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request2 parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input);
        }

        public static Request2 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.a(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Unqualified inherited b on the stream.
         */
        public static Request2 parseDelimitedFrom(InputStream input)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input);
        }

        public static Request2 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request2 parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input);
        }

        public static Request2 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.b(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder from DEFAULT_INSTANCE.d(); the prototype form chains b(prototype).
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(Request2 prototype) {
            return DEFAULT_INSTANCE.d()
                    .b(prototype);
        }

        /**
         * Wraps a Request2 in the inherited instance field; every mutator calls a() before
         * delegating, including those for nested messages and pairs.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Request2, Builder> implements
                RequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            @Override
            public ByteString
            getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            public Builder setRequestId(
                    String value) {
                a();
                instance.setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                a();
                instance.clearRequestId();
                return this;
            }

            public Builder setRequestIdBytes(
                    ByteString value) {
                a();
                instance.setRequestIdBytes(value);
                return this;
            }

            @Override
            public String getTraceId() {
                return instance.getTraceId();
            }

            @Override
            public ByteString
            getTraceIdBytes() {
                return instance.getTraceIdBytes();
            }

            public Builder setTraceId(
                    String value) {
                a();
                instance.setTraceId(value);
                return this;
            }

            public Builder clearTraceId() {
                a();
                instance.clearTraceId();
                return this;
            }

            public Builder setTraceIdBytes(
                    ByteString value) {
                a();
                instance.setTraceIdBytes(value);
                return this;
            }

            @Override
            public int getVersion() {
                return instance.getVersion();
            }

            /**
             * Any int is accepted; 0 leaves the field unwritten.
             */
            public Builder setVersion(int value) {
                a();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                a();
                instance.clearVersion();
                return this;
            }

            /**
             * Reports presence from the wrapped instance, not whether the session has content.
             */
            @Override
            public boolean hasSession() {
                return instance.hasSession();
            }

            @Override
            public Session getSession() {
                return instance.getSession();
            }

            /**
             * A null session throws from Request2.setSession after a() has run.
             */
            public Builder setSession(Session value) {
                a();
                instance.setSession(value);
                return this;
            }

            public Builder setSession(
                    Session.Builder builderForValue) {
                a();
                instance.setSession(builderForValue);
                return this;
            }

            /**
             * Replaces or combines according to the rules in Request2.mergeSession.
             */
            public Builder mergeSession(Session value) {
                a();
                instance.mergeSession(value);
                return this;
            }

            /**
             * Makes hasSession false on the wrapped instance.
             */
            public Builder clearSession() {
                a();
                instance.clearSession();
                return this;
            }

            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            @Override
            public DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                a();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(
                    DeviceInfo.Builder builderForValue) {
                a();
                instance.setDeviceInfo(builderForValue);
                return this;
            }

            /**
             * Replaces or combines according to Request2.mergeDeviceInfo.
             */
            public Builder mergeDeviceInfo(DeviceInfo value) {
                a();
                instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                a();
                instance.clearDeviceInfo();
                return this;
            }

            /**
             * Read-only view of the current pair list; changes go through the builder's pair
             * mutators.
             */
            @Override
            public List<Pair> getPairsList() {
                return Collections.unmodifiableList(
                        instance.getPairsList());
            }

            @Override
            public int getPairsCount() {
                return instance.getPairsCount();
            }

            @Override
            public Pair getPairs(int index) {
                return instance.getPairs(index);
            }

            public Builder setPairs(
                    int index, Pair value) {
                a();
                instance.setPairs(index, value);
                return this;
            }

            public Builder setPairs(
                    int index, Pair.Builder builderForValue) {
                a();
                instance.setPairs(index, builderForValue);
                return this;
            }

            /**
             * Appends one pair after a() has run; a null pair throws from Request2.addPairs.
             */
            public Builder addPairs(Pair value) {
                a();
                instance.addPairs(value);
                return this;
            }

            public Builder addPairs(
                    int index, Pair value) {
                a();
                instance.addPairs(index, value);
                return this;
            }

            public Builder addPairs(
                    Pair.Builder builderForValue) {
                a();
                instance.addPairs(builderForValue);
                return this;
            }

            public Builder addPairs(
                    int index, Pair.Builder builderForValue) {
                a();
                instance.addPairs(index, builderForValue);
                return this;
            }

            public Builder addAllPairs(
                    Iterable<
                            ? extends Pair> values) {
                a();
                instance.addAllPairs(values);
                return this;
            }

            /**
             * Replaces the pair list with a fresh empty one.
             */
            public Builder clearPairs() {
                a();
                instance.clearPairs();
                return this;
            }

            public Builder removePairs(int index) {
                a();
                instance.removePairs(index);
                return this;
            }
        }

        /**
         * Dispatch as in the other messages; MERGE_FROM_STREAM falls into GET_DEFAULT_INSTANCE
         * after its loop.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Request2();
                }
                // The non-null default instance is returned; nested messages and pairs are not
                // checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only pairs_ is frozen here; session_ and deviceInfo_ are left as they are.
                case MAKE_IMMUTABLE: {
                    pairs_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Strings and version go to visitString and visitInt with their default tests as
                // presence flags, and pairs to visitList as a whole.
                case VISIT: {
                    Visitor visitor =
                            (Visitor) arg0;
                    Request2 other = (Request2) arg1;
                    requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_,
                            !other.requestId_.isEmpty(), other.requestId_);
                    traceId_ = visitor.visitString(!traceId_.isEmpty(), traceId_,
                            !other.traceId_.isEmpty(), other.traceId_);
                    version_ = visitor.visitInt(version_ != 0, version_,
                            other.version_ != 0, other.version_);
                    // Nested messages go through visitMessage with the raw fields, null included,
                    // rather than the default-instance fallback the getters return.
                    session_ = (Session) visitor.visitMessage(session_, other.session_);
                    deviceInfo_ = (DeviceInfo) visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    pairs_ = visitor.visitList(pairs_,
                            other.pairs_);
                    // bitField0_ is combined only for MergeFromVisitor.INSTANCE.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until a 0 tag or a declined skip; scalars keep the last value, nested
                // messages go through the builder step below, and pairs append.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unmatched tags are skipped and dropped.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10, field 1, fills requestId_.
                                case 10: {
                                    String s = input.m();

                                    requestId_ = s;
                                    break;
                                }
                                // Tag 18, field 2, fills traceId_.
                                case 18: {
                                    String s = input.m();

                                    traceId_ = s;
                                    break;
                                }
                                // Tag 24 is field 3 as a varint; input.h() supplies the version,
                                // replacing any earlier one.
                                case 24: {

                                    version_ = input.h();
                                    break;
                                }
                                // If a session was already read, a builder is taken from it with
                                // d() before the new one is parsed; the new value is then passed
                                // to that builder's b and the builder's d() result is stored. The
                                // first occurrence of field 4 is stored as read.
                                case 34: {
                                    Session.Builder subBuilder = null;
                                    if (session_ != null) {
                                        subBuilder = session_.d();
                                    }
                                    session_ =
                                            input.readMessage(Session.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.b(session_);
                                        session_ = subBuilder.d();
                                    }

                                    break;
                                }
                                // Same handling as field 4, applied to field 5 through
                                // DeviceInfo.parser().
                                case 42: {
                                    DeviceInfo.Builder subBuilder = null;
                                    if (deviceInfo_ != null) {
                                        subBuilder = deviceInfo_.d();
                                    }
                                    deviceInfo_ =
                                            input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.b(deviceInfo_);
                                        deviceInfo_ = subBuilder.d();
                                    }

                                    break;
                                }
                                // Each field-6 entry appends one Pair read through Pair.parser();
                                // two entries with the same key both stay, in arrival order.
                                case 50: {
                                    if (!pairs_.isModifiable()) {
                                        pairs_ =
                                                GeneratedMessageLite
                                                        .a(pairs_);
                                    }
                                    pairs_.add(
                                            input.readMessage(Pair.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrown unchecked with this partly read Request2 attached.
                            throw new RuntimeException(e.setUnfinishedMessage(
                                    this));
                        } catch (IOException e) {
                            // Plain I/O errors become InvalidProtocolBufferException before
                            // wrapping.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Shared parser created once under the Request2 class lock; volatile PARSER makes
                // the unlocked check see it fully built.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Request2.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Empty Request2 used as the builder seed, parse argument and reset source for
         * clearRequestId and clearTraceId.
         */
        private static final Request2 DEFAULT_INSTANCE;

        static {
            // Built and passed to c() during class initialization.
            DEFAULT_INSTANCE = new Request2();
            DEFAULT_INSTANCE.c();
        }

        public static Request2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the first GET_PARSER request.
         */
        private static volatile Parser<Request2> PARSER;

        /**
         * Resolves through getParserForType on the default instance, which reaches the GET_PARSER
         * branch above.
         */
        public static Parser<Request2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
