/*
 * Declares the client interface for the push connection. Most methods return ITaco so setup calls
 * can be chained, and it also nests the shard types and a connection listener base class.
 */
package me.ele.mt.taco;

import java.util.List;

import me.ele.mt.taco.internal.TacoEnv;

public interface ITaco {

    ITaco connect();

    ITaco subscribe(String topic);

    ITaco subscribeAll(List<String> destinations);

    ITaco setShard(final ShardType shardType, final String shardKey);

    ITaco setConnectionListener(final ConnectionListener connectionListener);

    ITaco setMessageListener(final PushMessageListener messageListener);

    ITaco setCallback(final TacoCallback callback);

    ITaco init(TacoEnv env, String appKey, String appSecret);

    ITaco setHandler(MessageHandler messageHandler);

    ITaco reset();

    ITaco unsubscribe(String topic);

    ITaco disconnect();

    TacoConnectionListener getConnectionListener();

    ITaco startPush();

    ITaco stopPush();

    String getUserId();

    boolean isConnected();

    /**
     * Each shard type carries the string that getType returns.
     */
    enum ShardType {
        LOCATION("location"),
        SHOP_ID("shop_id"),
        ;

        private final String type;

        ShardType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Only onDisconnected must be implemented; onConnected and onError do nothing unless
     * overridden. NO_OP is a shared instance whose callbacks all do nothing, and
     * Taco.resetListener uses it to clear a listener.
     */
    abstract class ConnectionListener {

        public static ConnectionListener NO_OP = new ConnectionListener() {
            @Override
            public void onDisconnected() {
                // NO-OP
            }
        };

        public void onConnected() {
            // NO-OP
        }

        public abstract void onDisconnected();

        public void onError(TacoException tacoException) {
            // NO-OP
        }
    }
}
