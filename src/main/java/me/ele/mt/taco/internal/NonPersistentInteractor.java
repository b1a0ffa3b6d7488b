/*
 * Declares asynchronous server operations (online status, pending-message retrieval, alias
 * deletion, channel and tag updates). Each operation takes a callback and returns a Cancellable
 * handle. The result and payload classes are plain field holders whose @SerializedName annotations
 * give the JSON keys Gson maps them from. Renaming a field is therefore harmless, but changing an
 * annotation string changes the wire format. Every callback interface splits the outcome into
 * onSuccess with the parsed result or onFailure with a TacoException.
 */
package me.ele.mt.taco.internal;

import android.support.annotation.ag;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.ele.mt.taco.TacoException;

public interface NonPersistentInteractor extends Interactors.Interactor {

    /**
     * Delivers an OnlineStatus for the token to the callback; the returned handle can abandon the
     * pending call.
     */
    Cancellable queryOnlineStatus(String token, OnlineStatusCallback callback);

    /**
     * The result arrives as one QueryUnackedMsgsResult holding both the message list and the
     * notification list.
     */
    Cancellable queryUnackedMsgs(String appId, UnackedMsgsCallback callback);

    Cancellable deleteAliases(List<String> aliases, BasicResultCallback callback);

    /**
     * Sends the type and channelId together with free-form channelData; the outcome comes back
     * through ChannelResultCallback.
     */
    Cancellable setChannel(String token, int type, String channelId, String channelData, ChannelResultCallback callback);

    Cancellable setTags(String token, List<TagItem> tags, TagsResultCallback callback);

    class OnlineStatus {
        @SerializedName("is-online")
        public boolean online;
        @SerializedName("gateway-ip")
        public String gatewayIp;
    }

    /**
     * Every nested type this result references (Message, Notification, Meta, Ext) also implements
     * Serializable.
     */
    class QueryUnackedMsgsResult implements Serializable {
        /**
         * The field keeps the underscore form of its JSON key, but only the annotation decides the
         * key.
         */
        @SerializedName("advice_polling_interval")
        public int advice_polling_interval;
        @SerializedName("msgs")
        public List<Message> msgs;
        @SerializedName("notifs")
        public List<Notification> notifs;
    }

    class Message implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("topic")
        public String topic;
        @SerializedName("payload")
        public String payload;
        @SerializedName("meta")
        public Meta meta;
    }

    class Notification implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("topic")
        public String topic;
        @SerializedName("payload")
        public String payload;
        @SerializedName("title")
        public String title;
        @SerializedName("alert")
        public String alert;
        @SerializedName("ext")
        public Ext ext;
        @SerializedName("meta")
        public Meta meta;
    }

    class Meta implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("alias")
        public String alias;
    }

    class Ext implements Serializable {
        @SerializedName("pic")
        public String pic;
        @SerializedName("sound")
        public String sound;
    }

    /**
     * BasicResult, ChannelResult and TagsResult share the same code/message JSON shape. They stay
     * separate types so each callback is typed to its own operation.
     */
    class BasicResult {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    interface BasicResultCallback {

        void onSuccess(BasicResult result);

        void onFailure(@ag TacoException cause);
    }

    class ChannelResult {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    interface ChannelResultCallback {

        void onSuccess(ChannelResult result);

        void onFailure(@ag TacoException cause);
    }

    class TagsResult {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    interface TagsResultCallback {

        void onSuccess(TagsResult result);

        void onFailure(@ag TacoException cause);
    }

    /**
     * Both type and value are ints here, unlike the string list that RequestAction.SET_TAGS packs.
     */
    class TagItem {
        @SerializedName("type")
        public int type;
        @SerializedName("value")
        public int value;
    }

    interface UnackedMsgsCallback {

        void onSuccess(QueryUnackedMsgsResult result);

        void onFailure(@ag TacoException cause);
    }

    interface OnlineStatusCallback {

        void onSuccess(OnlineStatus onlineStatus);

        void onFailure(@ag TacoException cause);
    }

    /**
     * Supplies the callbacks used for unacked-message queries and for alias deletion.
     */
    interface Callbacks {

        UnackedMsgsCallback unackedCallback();

        BasicResultCallback aliasCallback();
    }

    /**
     * Every operation above returns one of these so a caller can abandon a pending request.
     */
    interface Cancellable {

        void cancel();
    }
}
