/*
 * Static builders that create protocol packets and fill their fields. newInstance turns a Type
 * code back into an empty packet of the matching class bound to the given cipher, the reverse of
 * Packet.type.
 */
package com.selrovel.lws.protocol;

public class PacketFactory {

    public static HelloRequest request(StreamCipher cipher, int version){
        return new HelloRequest(cipher, version);
    }

    public static HelloRequest request(StreamCipher cipher, int version, byte[] key, String sni, String userAgent){
        // With a null or empty sni, the request gets no cipher and the key is not set. Otherwise
        // it gets the cipher and key, and userAgent only when it is non-null.
        if(Utils.isNullOrEmpty(sni)){
            HelloRequest request = new HelloRequest(version);
            request.sni(sni);
            request.userAgent(userAgent);

            return request;
        }else{
            HelloRequest request = new HelloRequest(cipher, version);
            request.sni(sni);
            if(userAgent != null){
                request.userAgent(userAgent);
            }
            request.key(key);

            return request;
        }
    }

    public static HelloResponse response(StreamCipher cipher, int version, int result, int expire, byte[] key, byte[] sign){
        // Without a cipher the response carries no signature; with one, sign is added as well.
        if(null == cipher){
            HelloResponse response = new HelloResponse(version);
            response.result(result);
            response.expire(expire);
            response.sessionId(key);

            return response;
        }else{
            HelloResponse response = new HelloResponse(cipher, version);
            response.result(result);
            response.expire(expire);
            response.sessionId(key);
            response.sign(sign);

            return response;
        }
    }

    public static Data data(StreamCipher cipher, int version, byte[] body){
        // Rejects a null body at build time instead of letting it fail later.
        if (body == null) {
            throw new NullPointerException("body");
        }

        Data data = new Data(cipher, version);
        // The array is stored as given, so later changes to it show up in the packet.
        data.body = body;
        return data;
    }


    public static Packet newInstance(int type, int version, StreamCipher cipher) {
        switch (type) {
            case Packet.Type.RESP:
                return new HelloResponse(cipher, version);
            case Packet.Type.REQ:
                return new HelloRequest(cipher, version);
            case Packet.Type.CONTROL:
                return new ControlRequest(cipher, version);
            case Packet.Type.DATA:
                return new Data(cipher, version);
        }

        // Reached for any code outside 0 to 3.
        throw new RuntimeException("unknown type: " + type);
    }
}
