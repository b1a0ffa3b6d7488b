/*
 * Process-wide registry that groups MessageChannel instances by channel name and delivers posted
 * objects to them. Channels register themselves on construction and unregister on close. The map
 * holds them through weak references, so membership does not keep a channel alive, and cleared
 * entries are skipped on delivery and pruned on unregister. Every access to the map is
 * synchronized on it, and callbacks run synchronously on the posting thread while that lock is
 * held.
 */
package com.taobao.weaver.broadcast;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageChannelManager {

    private static final String TAG = "MessageChannelManager";
    private static MessageChannelManager instance;
    private static final Object instanceLock = new Object();

    /**
     * The first caller's context is reduced to its application context, so the singleton does not
     * hold an Activity; later calls ignore their argument.
     */
    public static MessageChannelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new MessageChannelManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Maps a channel name to every registered channel with that name, in registration order.
     */
    private final HashMap<String, ArrayList<WeakReference<MessageChannel>>> channelMap = new HashMap<>();

    private MessageChannelManager(Context context) {
        this.context = context;
    }

    private Context context;

    void register(MessageChannel channel) {
        synchronized (channelMap) {
            if (channel == null) {
                return;
            }
            ArrayList<WeakReference<MessageChannel>> channelArray = channelMap.get(channel.getChannel());
            if (channelArray == null) {
                channelArray = new ArrayList<>();
                channelMap.put(channel.getChannel(), channelArray);
            }
            // There is no duplicate check: registering the same channel twice adds two references,
            // and unregister removes both together.
            channelArray.add(new WeakReference<>(channel));
        }
    }

    void unregister(MessageChannel channel) {
        synchronized (channelMap) {
            if (channel == null) {
                return;
            }
            ArrayList<WeakReference<MessageChannel>> channelArray = channelMap.get(channel.getChannel());
            if (channelArray == null) {
                return;
            }
            Iterator<WeakReference<MessageChannel>> it = channelArray.iterator();
            while (it.hasNext()) {
                WeakReference<MessageChannel> weakChannel = it.next();
                MessageChannel weakChannelReal = weakChannel.get();
                // Also prunes references whose channels were already collected; for example,
                // unregistering A from [A, cleared, B] leaves [B].
                if (weakChannelReal == null || weakChannelReal == channel) {
                    it.remove();
                }
            }
            // Dropping empty lists keeps getAllChannel from reporting names that have no members.
            if (channelArray.size() == 0) {
                channelMap.remove(channel.getChannel());
            }
        }
    }

    void postMessage(MessageChannel source, Object object) {
        synchronized (channelMap) {
            if (source == null) {
                return;
            }
            String sourceName = source.getChannel();
            ArrayList<WeakReference<MessageChannel>> channelArray = channelMap.get(sourceName);
            if (channelArray == null) {
                return;
            }
            // An exception from one callback ends the loop, so channels later in the list miss
            // this message; the exception is logged rather than thrown.
            try {
                for (WeakReference<MessageChannel> weakRefChannel : channelArray) {
                    MessageChannel channel = weakRefChannel.get();
                    if (channel == null) {
                        continue;
                    }
                    // Peers only: with channels A and B both named "x", A.postMessage(o) reaches B
                    // but not A.
                    if (channel != source) {
                        channel.onMessage(object);
                    }
                }
            }catch(Exception e){
                Log.e(TAG,String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Unlike postMessage, this delivers to every live channel under the given name with no sender
     * excluded; an unknown name does nothing.
     */
    public void postMessageAll(String channelName,Object object){
        synchronized (channelMap) {
            ArrayList<WeakReference<MessageChannel>> channelArray = channelMap.get(channelName);
            if (channelArray == null) {
                return;
            }
            try {
                for (WeakReference<MessageChannel> weakRefChannel : channelArray) {
                    MessageChannel channel = weakRefChannel.get();
                    if (channel == null) {
                        continue;
                    }
                    channel.onMessage(object);
                }
            }catch(Exception e){
                Log.e(TAG,String.valueOf(e.getMessage()));
            }
        }
    }

    public List<String> getAllChannel() {
        synchronized (channelMap) {
            // Returns a fresh list, so callers may change it without touching the registry.
            List<String> allChannel = new ArrayList<>(channelMap.size());
            Set<Map.Entry<String, ArrayList<WeakReference<MessageChannel>>>> mapInfo = channelMap.entrySet();
            for(Map.Entry<String, ArrayList<WeakReference<MessageChannel>>> pair : mapInfo) {
                allChannel.add(pair.getKey());
            }
            return allChannel;
        }
    }
}
