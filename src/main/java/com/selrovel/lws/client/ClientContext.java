/*
 * Drives the client side of a handshake-then-stream protocol. helloRequest builds the opening
 * packet: either a full handshake carrying a freshly generated AES key with SNI and user agent, or
 * a resume carrying a stored session id. onHelloResponse checks the server's reply, verifies the
 * key signature on a full handshake and keeps the session the server hands back. onReadBytes then
 * feeds socket bytes through ClientSideCodec and routes each decoded packet to the listener or to
 * the data handler. The cipher, version, sequence numbers and read buffer are inherited from
 * Context and shared by these methods, so helloRequest has to run before its reply is handled.
 */
package com.selrovel.lws.client;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.selrovel.lws.protocol.Attributes;
import com.selrovel.lws.protocol.Context;
import com.selrovel.lws.protocol.ControlRequest;
import com.selrovel.lws.protocol.Data;
import com.selrovel.lws.protocol.HelloRequest;
import com.selrovel.lws.protocol.HelloResponse;
import com.selrovel.lws.protocol.LwsException;
import com.selrovel.lws.protocol.LwsListener;
import com.selrovel.lws.protocol.LwsSession;
import com.selrovel.lws.protocol.Packet;
import com.selrovel.lws.protocol.PacketFactory;
import com.selrovel.lws.protocol.StreamCipher;
import com.selrovel.lws.protocol.Utils;

import java.nio.ByteBuffer;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;

public class ClientContext extends Context {
    /**
     * When AndroidInstantRuntime.support accepts the handler held here for a method's key string,
     * that method passes itself and its arguments to ipc$dispatch, returns that result and skips
     * its own body; every method below opens with this guard.
     */
    private static transient IpChange $ipChange;

    private final String           sni;
    private final byte[]           pubKey;
    private final String           userAgent;
    /**
     * The only field that changes after construction: onHelloResponse replaces it with the
     * server's session or clears it on status 410, and setSession can overwrite it.
     */
    private       LwsSession       session;

    public ClientContext(String sni, byte[] pubKey, String userAgent, LwsSession session){
        this.sni = sni;
        this.pubKey = pubKey;
        this.userAgent = userAgent;
        // A session without an id is dropped, so it stays null and the next hello is a full
        // handshake; otherwise a new LwsSession is built from the passed one's id, key, expiry and
        // version.
        if(session!=null && session.getId()!=null){
            this.session = new LwsSession(session.getId(), session.getAesKey(), session.getExpire(), session.getVersion());
        }
    }

    public HelloRequest helloRequest() throws LwsException {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-717176570")) {
            return (HelloRequest) change.ipc$dispatch("-717176570", new Object[]{this});
        }
        // A non-empty SNI replaces the inherited cipher with a new one loaded with the server's
        // RSA public key; with no SNI the cipher already in the context is used as is.
        if(!Utils.isNullOrEmpty(sni)) {
            cipher = new StreamCipher();
            try {
                cipher.initPublicRsaKey(pubKey);
            } catch (Exception e) {
                throw new LwsException(e);
            }
        }
        HelloRequest helloRequest = PacketFactory.request(cipher, version);
        // A session is reusable only if it exists, has an id, has a version above 0 and has not
        // expired; onHelloResponse tests the same condition, so both methods take the same branch
        // as long as session is unchanged between them.
        if(session==null || session.getId()==null || session.getVersion()<=0 || session.isExpire()) {
            if(!Utils.isNullOrEmpty(sni)) {
                try {
                    // The key generated here is later checked against the server's signature in
                    // onHelloResponse, so it must stay in the cipher until the reply arrives.
                    cipher.genAESKey();
                } catch (Exception e) {
                    throw new LwsException(e);
                }
                helloRequest.key(cipher.getAESKey());
                helloRequest.sni(sni);
                helloRequest.userAgent(userAgent);
            }
        }else{
            // Resume path: only the session id and user agent go out, and the cipher is switched
            // to the AES key saved with that session instead of generating a new one.
            helloRequest.sessionId(session.getId());
            helloRequest.userAgent(userAgent);
            try {
                cipher.initAESKey(session.getAesKey());
            } catch (Exception e) {
                throw new LwsException(e);
            }
        }
        // Version 0 sends no sequence checksum; for any higher version a random starting sequence
        // is kept in localSeq and sent with 0 as the second value.
        if(version>0){
            localSeq = Utils.randomInt();
            helloRequest.setSeqChecksum(localSeq, 0);
        }
        return helloRequest;
    }

    public ControlRequest ping(){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1691777372")) {
            return (ControlRequest) change.ipc$dispatch("1691777372", new Object[]{this});
        }
        // Built from the cipher and version current at call time, so a ping sent after the
        // handshake uses the version the server returned.
        ControlRequest ping = new ControlRequest(cipher, version);
        ping.ping();
        return ping;
    }

    public ControlRequest pong(){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1113339114")) {
            return (ControlRequest) change.ipc$dispatch("-1113339114", new Object[]{this});
        }
        ControlRequest pong = new ControlRequest(cipher, version);
        pong.pong();
        return pong;
    }

    public void onHelloResponse(HelloResponse response, LwsListener listener) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-806438176")) {
            change.ipc$dispatch("-806438176", new Object[]{this, response, listener});
            return;
        }
        // Check status
        int result = response.result();
        // 410 drops the session and resets version to 1 so that the next helloRequest does a full
        // handshake; the listener is asked to start that over.
        if(result==410){
            this.session = null;
            version = 1; //reset version for refresh session
            listener.refreshSession();
            return;
        }else if(result!=200 && result!=411){
            listener.onFailed("handShake failed, return code: "+result);
            return;
        }

        // Verify signature
        if(session==null || session.getId()==null || session.getVersion()<=0 || session.isExpire()) {
            try {
                if (!cipher.verifyData(cipher.getAESKey(), response.sign())) {
                    listener.onFailed("handShake failed, aeskey verify failed");
                    return;
                }
            } catch (SignatureException e) {
                listener.onFailed("handShake failed, aeskey verify failed");
                return;
            }
        }
        // From here on, ping, pong and packet building use the version the server chose, and
        // peerSeq starts from the server's sequence.
        version = response.version;
        peerSeq = response.getSequence();

        if(response.attributes.containsAttribute(Attributes.Name.SESSION_ID)) {
            byte[] sessionId = response.sessionId();
            int expire = 0;
            // Without an EXPIRE attribute the stored expiry is 0.
            if(response.attributes.containsAttribute(Attributes.Name.EXPIRE)){
                expire = response.expire();
            }
            // The session is replaced only when the response carries a non-null id; it stores the
            // AES key now in the cipher and the negotiated version.
            if(sessionId!=null) {
                // Update session if necessary
                session = new LwsSession(sessionId, cipher.getAESKey(), expire, version);
            }
        }

        if(411==result){
            listener.reAuth();
        }else {
            // Auth success
            listener.onHandshakeDone();
        }
    }

    public void onReadBytes(ByteBuffer data, List<byte[]> writeChunks, LwsListener listener) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-506730364")) {
            change.ipc$dispatch("-506730364", new Object[]{this, data, writeChunks, listener});
            return;
        }
        // readBuffer holds leftover bytes from the previous call in write mode; the new bytes are
        // appended, then flip lets the codec read everything.
        readBuffer.put(data);
        readBuffer.flip();
        List<Packet> packets = new ArrayList<Packet>();
        // Only complete packets are added; a trailing partial packet stays in readBuffer for the
        // next call.
        ClientSideCodec.decode(cipher, readBuffer, packets);
        for(Packet packet : packets){
            if(packet instanceof Data){
                Data dataPacket = (Data)packet;
                // Empty or missing bodies are skipped; a non-null result from onDataPacket is
                // queued in writeChunks for the caller to write out.
                if(dataPacket.body()!=null && dataPacket.body().length>0) {
                    byte[] body;
                    try {
                        body = onDataPacket(dataPacket);
                    } catch (LwsException e) {
                        listener.onFailed("read data packet error");
                        return;
                    }
                    if(body!=null) {
                        writeChunks.add(body);
                    }
                }
            }else if(packet instanceof ControlRequest){
                ControlRequest controlRequest = (ControlRequest)packet;
                // Extra data takes precedence: a control packet carrying it goes to onControl even
                // if it is also flagged as ping or pong.
                byte[] body = controlRequest.getExtraData();
                if(body!=null){
                    listener.onControl(body);
                }else if(controlRequest.isPing()){
                    listener.onPing();
                }else if(controlRequest.isPong()){
                    listener.onPong();
                }
            }else if(packet instanceof HelloResponse){
                HelloResponse helloResponse = (HelloResponse)packet;
                // A hello response arriving mid-stream is handled exactly like the first one and
                // may replace the session or change the version.
                onHelloResponse(helloResponse, listener);
            }else{
                // Any other packet type ends processing of this batch at once, and the remaining
                // packets are not delivered.
                listener.onFailed("read package error");
                return;
            }
        }

        // Moves unread bytes of a partial packet to the front and leaves the buffer ready for the
        // next put.
        readBuffer.compact();
    }

    public byte[] getPubKey() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1605457884")) {
            return (byte[]) change.ipc$dispatch("-1605457884", new Object[]{this});
        }
        return pubKey;
    }
    public String getSni() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1244853119")) {
            return (String) change.ipc$dispatch("1244853119", new Object[]{this});
        }
        return sni;
    }
    public StreamCipher getCipher() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "161039308")) {
            return (StreamCipher) change.ipc$dispatch("161039308", new Object[]{this});
        }
        return cipher;
    }

    /**
     * Stores the given object itself, unlike the constructor, which builds a copy.
     */
    public void setSession(LwsSession session) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1066555748")) {
            change.ipc$dispatch("1066555748", new Object[]{this, session});
            return;
        }
        this.session = session;
    }

    public LwsSession getSession() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1868378126")) {
            return (LwsSession) change.ipc$dispatch("-1868378126", new Object[]{this});
        }
        return session;
    }
}
