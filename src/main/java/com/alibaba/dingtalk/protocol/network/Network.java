/*
 * Groups three network types: a Type enum of connection kinds with display names, a mutable State
 * record that carries a thread-safe failure counter, and a Listener interface that receives State
 * changes.
 */
package com.alibaba.dingtalk.protocol.network;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicInteger;

public class Network {
    /**
     * Declaration order fixes the ordinals, WIFI 0 through NONE 5, so any code that sends
     * ordinal() on depends on this order staying as it is.
     */
    public enum Type {
        WIFI("wifi"),
        _2G("2G"),
        _3G("3G"),
        _4G("4G"),
        OTHER("Other"),
        NONE("None");

        public String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Matches the display name case-insensitively, so "WiFi" gives WIFI; "5G" or null matches
         * nothing and gives OTHER, never NONE.
         */
        public static Type parse(String name) {
            for (Type type : Type.values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }

            return OTHER;
        }
    }

    public static class State {
        private transient static IpChange $ipChange;
        public Type type = Type.NONE;

        public boolean connected;
        public String name;
        /**
         * AtomicInteger keeps concurrent increments from separate threads from losing counts.
         */
        private AtomicInteger failedCount = new AtomicInteger();

        /**
         * The connected flag keeps its default of false with this constructor.
         */
        public State(Type type, String name) {
            this.type = type;
            this.name = name;
        }

        public State(Type type, String name, boolean connected) {
            this.type = type;
            this.name = name;
            this.connected = connected;
        }

        public int incrementFailed() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-76172713")) {
                return (Integer) ipChange.ipc$dispatch("-76172713", new Object[]{this});
            }
            // Returns the count after the increment; the first failure after a reset returns 1.
            return failedCount.incrementAndGet();
        }

        public void resetFailed() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-272043516")) {
                ipChange.ipc$dispatch("-272043516", new Object[]{this});
                return;
            }
            failedCount.set(0);
        }

        @Override
        public boolean equals(Object o) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-43331301")) {
                return (Boolean) ipChange.ipc$dispatch("-43331301", new Object[]{this,o});
            }
            // A non-State argument throws ClassCastException here, while null returns false.
            State state = (State)o;
            if (state == null) { return false; }
            // Equality uses only type and name, so connected and failedCount are ignored.
            return type == state.type && name != null && name.equals(state.name);
        }

        @Override
        public String toString() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-231594126")) {
                return (String) ipChange.ipc$dispatch("-231594126", new Object[]{this});
            }
            // Uses the display name, so a Wi-Fi state prints as "State{type=wifi, name=...}".
            return "State{type=" +  type.name + ", name=" + name + "}";
        }
    }

    public interface Listener {
        void onChange(Network.State state);
    }
}
