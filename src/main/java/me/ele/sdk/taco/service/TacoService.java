/*
 * Owns one SocketClient and drives it through command intents. The static request methods put an
 * int op and its extras into an intent for ServiceStarter. onStartCommand switches on that op and
 * returns the restart policy for each command. The start config arrives in the intent and is saved
 * through TacoSocketConfig's cache, so restart, foreground, reshard and open-ack commands can
 * rebuild the socket later without it. applyConfig is the one place that creates or replaces the
 * client and sends acks, and the bound PushBinder reports whether the socket is alive.
 */
package me.ele.sdk.taco.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.RestrictTo;
import android.support.annotation.ad;
import android.support.annotation.ag;
import android.text.TextUtils;

import me.ele.dogger.Doge;
import me.ele.foundation.Application;
import me.ele.mt.taco.util.ErrorTracker;
import me.ele.mt.taco.util.Logger;
import me.ele.sdk.taco.keepalive.KeepAlive;
import me.ele.sdk.taco.socket.TacoSocketConfig;
import me.ele.sdk.taco.socket.client.SocketClient;
import me.ele.sdk.taco.util.ServiceStarter;
import me.ele.tacosocket.PushService;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TacoService extends Service {
    private static final String LOG_TAG = "TacoService ";

    private static final String EXTRA_OP = "op";
    private static final String EXTRA_MESSAGE_ID = "messageId";
    private static final String EXTRA_MESSAGE_CHANNEL = "message_channel";
    private static final String EXTRA_IS_NOTIFICATION = "isNotification";
    private static final String EXTRA_SHARDING_KEY = "sharding_key";
    private static final String EXTRA_OPEN_ACK_ID = "open_ack_id";
    private static final String EXTRA_SHADING_VAL = "shading_val";

    private static final int CMD_START = 1;
    private static final int CMD_STOP = 2;
    private static final int CMD_RESTART = 3;
    private static final int CMD_FOREGROUND = 4;
    private static final int CMD_BACKGROUND = 5;
    private static final int CMD_HEARTBEAT = 6;
    private static final int CMD_RESHARD = 7;
    private static final int CMD_OPEN_ACK = 8;

    /**
     * If the config cannot be written into the intent, the error is tracked and no start is
     * requested.
     */
    public static void requestStart(TacoSocketConfig config) {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        if (config.putIntent(intent)) {
            intent.putExtra(EXTRA_OP, CMD_START);
            ServiceStarter.start(intent);
        } else {
            ErrorTracker.track("start_error");
            Logger.log("TacoService start error");
        }
    }

    public static void requestStop() {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_STOP);
        ServiceStarter.start(intent);
    }

    /**
     * Message extras are added only when messageId is non-null; without them the restart sends no
     * ack.
     */
    public static void requestRestart(boolean isNotification, String messageId, String channelId) {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_RESTART);
        if (messageId != null) {
            intent.putExtra(EXTRA_IS_NOTIFICATION, isNotification);
            intent.putExtra(EXTRA_MESSAGE_ID, messageId);
            intent.putExtra(EXTRA_MESSAGE_CHANNEL, channelId);
        }
        ServiceStarter.start(intent);
    }

    public static void requestBackground() {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_BACKGROUND);
        ServiceStarter.start(intent);
    }

    public static void requestForeground() {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_FOREGROUND);
        ServiceStarter.start(intent);
    }

    public static void requestHeartbeat() {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_HEARTBEAT);
        ServiceStarter.start(intent);
    }

    public static void requestOpenAck(String openAckId) {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_OPEN_ACK);
        intent.putExtra(EXTRA_OPEN_ACK_ID, openAckId);
        ServiceStarter.start(intent);
    }

    public static void requestReshard(String shardingKey, String shardingVal) {
        Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
        intent.putExtra(EXTRA_OP, CMD_RESHARD);
        intent.putExtra(EXTRA_SHARDING_KEY, shardingKey);
        intent.putExtra(EXTRA_SHADING_VAL, shardingVal);
        ServiceStarter.start(intent);
    }

    /**
     * The live client; null before the first start and after stopSocket.
     */
    private SocketClient socket;

    /**
     * Lets bound clients ask whether this process holds a live socket.
     */
    private class PushBinder extends PushService.Stub {
        @Override
        public boolean isRunning() throws RemoteException {
            return TacoService.this.isSocketAlive();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Marks logging as non-main before anything else logs, then starts KeepAlive for this
        // service.
        Logger.setMainProcess(false);
        Doge.initNotMain(this);
        Logger.log(LOG_TAG + "TacoService.onCreate");
        KeepAlive.start(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PushBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates a sticky service; nothing can be done
        // without an op, so it is not made sticky again.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        int op = intent.getIntExtra(EXTRA_OP, 0);
        switch (op) {
            case CMD_START:
                Logger.log(LOG_TAG + "CMD_START");
                startFromIntent(intent);
                // Redelivery means the start intent and its config come back if the service is
                // killed while starting.
                return START_REDELIVER_INTENT;
            case CMD_STOP:
                Logger.log(LOG_TAG + "CMD_STOP  ");
                TacoSocketConfig.clean();
                stopSocket();
                return START_NOT_STICKY;
            case CMD_RESTART:
                Logger.log(LOG_TAG + "CMD_RESTART  ");
                String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
                boolean isNotification = intent.getBooleanExtra(EXTRA_IS_NOTIFICATION, false);
                String messageChannel = intent.getStringExtra(EXTRA_MESSAGE_CHANNEL);
                // With no cached config, nothing happens and the current socket keeps running.
                TacoSocketConfig config = TacoSocketConfig.fromCache();
                if (config != null) {
                    // ack type: 3 for a notification, 2 for a message
                    restartSocket(config, isNotification ? 3 : 2, messageId, messageChannel);
                }
                return START_NOT_STICKY;
            case CMD_FOREGROUND:
                Logger.log(LOG_TAG + "CMD_FOREGROUND");
                enterForeground();
                return START_STICKY;
            case CMD_BACKGROUND:
                Logger.log(LOG_TAG + "CMD_BACKGROUND");
                enterBackground();
                return START_STICKY;
            case CMD_HEARTBEAT:
                Logger.log(LOG_TAG + "CMD_HEARTBEAT");
                sendHeartbeat();
                return START_STICKY;
            case CMD_RESHARD: {
                Logger.log(LOG_TAG + "CMD_RESHARD");
                String shardingKey = intent.getStringExtra(EXTRA_SHARDING_KEY);
                String shadingVal = intent.getStringExtra(EXTRA_SHADING_VAL);
                // Both values must be non-empty. The cache is updated only if a config is cached,
                // but a live socket is resharded either way.
                if (!TextUtils.isEmpty(shardingKey) && !TextUtils.isEmpty(shadingVal)) {
                    TacoSocketConfig tempConfig = TacoSocketConfig.fromCache();
                    if (tempConfig != null) {
                        tempConfig.shardingKey = shardingKey;
                        tempConfig.shadingVal = shadingVal;
                        tempConfig.saveConfigCache();
                    }
                    reshardSocket(shardingKey, shadingVal);
                }
                return START_STICKY;
            }
            case CMD_OPEN_ACK: {
                // Needs a cached valid config and an id. applyConfig starts a socket if none is
                // alive, then sends an ack of type 3.
                TacoSocketConfig tempConfig = TacoSocketConfig.fromCache();
                String openAckId = intent.getStringExtra(EXTRA_OPEN_ACK_ID);
                if (tempConfig != null && tempConfig.isValid() && !TextUtils.isEmpty(openAckId)) {
                    applyConfig(tempConfig, 3, openAckId, null);
                }
                return START_STICKY;
            }

            // Covers op 0, which getIntExtra returns when the extra is missing, and any unknown
            // op.
            default:
                return START_NOT_STICKY;
        }
    }

    /**
     * Only a valid config is cached and started; null and invalid configs are logged separately.
     */
    private void startFromIntent(Intent intent) {
        TacoSocketConfig config = TacoSocketConfig.fromIntent(intent);
        if (config != null && config.isValid()) {
            config.saveConfigCache();
            startSocket(config);
        } else if (config == null) {
            Logger.log("start bug config null");
        } else {
            Logger.log("start bug config inValid");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(LOG_TAG + "TacoService.onDestroy");
        // Ending the service also stops and drops the client.
        stopSocket();
    }

    private boolean isSocketAlive() {
        return socket != null && socket.isAlive();
    }

    /**
     * Does nothing when the socket is not alive; the new values reach the socket only through the
     * cache.
     */
    @ad
    private void reshardSocket(String shardingKey, String shardingVal) {
        if (isSocketAlive()) {
            socket.reshard(shardingKey, shardingVal);
        }
    }

    @ad
    private void sendHeartbeat() {
        if (isSocketAlive()) {
            socket.heartbeat();
        } else {
            Logger.log("setHeartbeat socket unable");
        }
    }

    @ad
    private void enterBackground() {
        if (isSocketAlive()) {
            socket.setBackground();
        } else {
            Logger.log("setBackground but socket unable");
            if (socket != null) {
                socket.restart();
            }
        }
    }

    @ad
    private void enterForeground() {
        if (isSocketAlive()) {
            socket.setForeground();
        } else if (socket == null) {
            Logger.log("setForeground but socket unable,client is null");
            ErrorTracker.track("foreground_nosocket");
            TacoSocketConfig config = TacoSocketConfig.fromCache();
            if (config != null) {
                startSocket(config);
            } else {
                Logger.log("setForeground but socket unable,and cache config null");
            }
        } else {
            Logger.log("setForeground but socket unable,client restart");
            socket.restart();
        }
    }

    /**
     * Stopping first makes applyConfig see no live socket, so a new client is created even for an
     * unchanged config. Example: a notification restart for id "m1" stops the old client, starts a
     * new one and calls ack(3, "m1", channel).
     */
    @ad
    private void restartSocket(TacoSocketConfig config, int op, String messageId, String channel) {
        stopSocket();
        applyConfig(config, op, messageId, channel);
    }

    @ad
    private void startSocket(TacoSocketConfig config) {
        // op -1 with a null messageId means no ack is sent.
        applyConfig(config, -1, null, null);
    }

    @ad
    private void applyConfig(@ag TacoSocketConfig config, int op, String messageId, String channel) {
        // A live socket with the same config is kept. A live socket with a different config is
        // stopped and dropped so a new one is built below.
        if (isSocketAlive()) {
            if (!socket.isSameConfig(config)) {
                socket.stop();
                socket = null;
                Logger.log("config changed");
            }
        }
        if (config.isValid() && !isSocketAlive()) {
            // A client that exists but is not alive is stopped before it is replaced.
            if (socket != null) {
                socket.stop();
            }
            socket = SocketClient.create(config);
            Logger.log("Service startSocket");
            socket.start();
        } else if (!config.isValid()) {
            Logger.log("config not valid");
        }
        // The ack goes to whatever client exists, which may be the one just created; if the config
        // was invalid and no client exists, the ack is skipped.
        if (!TextUtils.isEmpty(messageId) && socket != null) {
            socket.ack(op, messageId, channel);
        }
    }

    @ad
    private void stopSocket() {
        if (socket != null) {
            socket.stop();
            socket = null;
        }
    }
}
