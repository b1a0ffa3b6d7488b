/*
 * Combines several channels into one: outgoing messages go to every member, and queries merge the
 * members' answers. Incoming commands are renumbered with an id from this aggregate and recorded
 * in pendingCommands, so a later callbackMethod for that id can restore the sender's own id and
 * reach the channel that sent it. addChannel and removeChannel never change the current instance;
 * they return a new channel, or this one when nothing matches. As in the rest of the package, each
 * method first offers the call to the $ipChange hook.
 */
package com.taobao.android.riverlogger.inspector;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AggregatedChannel extends Channel {
    private static transient IpChange $ipChange;
    /**
     * Member channels in order; that order decides which plugin wins a duplicate id and the order
     * of fan-out.
     */
    private final Channel[] channels;
    /**
     * Maps ids issued by handleCommand to the sender's original id and channel, and is concurrent
     * so commands and callbacks may arrive on different threads.
     */
    private final ConcurrentHashMap<Integer, CommandInfo> pendingCommands;
    
    public AggregatedChannel(final Channel... channels) {
        this.pendingCommands = new ConcurrentHashMap<Integer, CommandInfo>();
        this.channels = channels;
    }
    
    @Override
    ArrayList<InspectorPlugin> getPlugins(final String sessionId) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "103723483")) {
            return (ArrayList<InspectorPlugin>)$ipChange.ipc$dispatch("103723483", new Object[] { this, sessionId });
        }
        // Plugins are de-duplicated by id, and the first channel to report an id wins; channels
        // that return null are skipped.
        final ArrayList<InspectorPlugin> list = new ArrayList<InspectorPlugin>();
        final HashSet<String> set = new HashSet<String>();
        for (final Channel channel : this.channels) {
            final ArrayList<InspectorPlugin> plugins = channel.getPlugins(sessionId);
            if (plugins == null) {
                continue;
            }
            for (final InspectorPlugin inspectorPlugin : plugins) {
                if (set.add(inspectorPlugin.id)) {
                    list.add(inspectorPlugin);
                }
            }
        }
        return list;
    }
    
    @Override
    Set<String> getEnabled() {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2073313445")) {
            return (Set<String>)$ipChange.ipc$dispatch("2073313445", new Object[] { this });
        }
        // Union of all members' enabled sets, so an entry enabled by any single channel counts.
        final HashSet<String> set = new HashSet<String>();
        for (final Channel channel : this.channels) {
            set.addAll(channel.getEnabled());
        }
        return set;
    }
    
    @Override
    public boolean verified() {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2054367581")) {
            return (boolean)$ipChange.ipc$dispatch("2054367581", new Object[] { this });
        }
        // True as soon as any member is verified; an aggregate with no members is never verified.
        for (final Channel channel : this.channels) {
            if (channel.verified()) {
                return true;
            }
        }
        return false;
    }
    
    public AggregatedChannel addChannel(final Channel channel) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1397093156")) {
            return (AggregatedChannel)$ipChange.ipc$dispatch("-1397093156", new Object[] { this, channel });
        }
        // Copies the array with one extra slot, so the original aggregate is left unchanged; e.g.
        // [A, B] plus C gives a new aggregate over [A, B, C].
        final int length = this.channels.length;
        final Channel[] copy = Arrays.copyOf(this.channels, length + 1);
        copy[length] = channel;
        return new AggregatedChannel(copy);
    }
    
    public Channel removeChannel(final Channel channel) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-677329204")) {
            return (Channel)$ipChange.ipc$dispatch("-677329204", new Object[] { this, channel });
        }
        // Matches by identity and removes only the first match.
        for (int i = 0; i < this.channels.length; ++i) {
            if (this.channels[i] == channel) {
                // With two members, the remaining one is returned as is rather than wrapped, e.g.
                // removing B from [A, B] returns A.
                if (this.channels.length == 2) {
                    return this.channels[1 - i];
                }
                // The truncated copy keeps entries before i, then the loop shifts later ones down;
                // e.g. [A, B, C] removing B (i=1) copies [A, B], then sets copy[1]=C, giving [A,
                // C]. A one-member aggregate yields an empty aggregate here.
                final Channel[] copy = Arrays.copyOf(this.channels, this.channels.length - 1);
                int n = i;
                for (int j = i + 1; j < this.channels.length; ++j) {
                    copy[n] = this.channels[j];
                    ++n;
                }
                return new AggregatedChannel(copy);
            }
        }
        // Channel not found: the same instance is returned.
        return this;
    }
    
    @Override
    public void sendMessage(final String method, final String sessionId, final String params, final MessagePriority messagePriority, final CommandCallback commandCallback) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "690274855")) {
            $ipChange.ipc$dispatch("690274855", new Object[] { this, method, sessionId, params, messagePriority, commandCallback });
            return;
        }
        // A null method is dropped before reaching any member.
        if (method == null) {
            return;
        }
        // Each member receives the same arguments and the same callback object.
        for (final Channel channel : this.channels) {
            channel.sendMessage(method, sessionId, params, messagePriority, commandCallback);
        }
    }
    
    @Override
    public void callbackMethod(final int msgId, final String sessionId, final JSONObject result, final MessagePriority messagePriority) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-530038130")) {
            $ipChange.ipc$dispatch("-530038130", new Object[] { this, msgId, sessionId, result, messagePriority });
            return;
        }
        // Removing rather than reading the entry means a second callback with the same id finds
        // nothing and is ignored; unknown ids are ignored too.
        final CommandInfo commandInfo = this.pendingCommands.remove(msgId);
        if (commandInfo != null) {
            // The sender's original id is used, so the member sees a reply to the id it sent, e.g.
            // aggregate id 42 becomes id 5 for channel X.
            commandInfo.channel.callbackMethod(commandInfo.msgId, sessionId, result, messagePriority);
        }
    }
    
    @Override
    protected void sendMessage(final String message, final MessagePriority messagePriority) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        // Sending raw message strings is not supported at the aggregate level; without the hook
        // this always throws.
        if (!AndroidInstantRuntime.support($ipChange, "-751435082")) {
            throw new RuntimeException("AggregatedChannel.sendMessage should unreachable");
        }
        $ipChange.ipc$dispatch("-751435082", new Object[] { this, message, messagePriority });
    }
    
    @Override
    protected void handleCommand(final String method, final int msgId, final String sessionId, final JSONObject params, final Channel channel) {
        final IpChange $ipChange = AggregatedChannel.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-734970901")) {
            $ipChange.ipc$dispatch("-734970901", new Object[] { this, method, msgId, sessionId, params, channel });
            return;
        }
        // Commands are renumbered because two members could both send, say, id 5, and the second
        // put would then overwrite the first entry in pendingCommands.
        final int nextMsgId = this.nextMsgId();
        // The entry must be stored before Inspector.handleCommand runs, so that a callback
        // arriving during that call still finds it.
        this.pendingCommands.put(nextMsgId, new CommandInfo(msgId, channel));
        Inspector.handleCommand(method, nextMsgId, sessionId, params);
    }
    
    /**
     * Pairs the id a member used with that member, for routing the reply back.
     */
    private static class CommandInfo
    {
        final int msgId;
        final Channel channel;
        
        CommandInfo(final int msgId, final Channel channel) {
            this.msgId = msgId;
            this.channel = channel;
        }
    }
}
