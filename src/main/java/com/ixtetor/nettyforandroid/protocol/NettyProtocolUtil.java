/*
 * Converts between string maps and a binary pack of length-prefixed key-value pairs held in Netty
 * ChannelBuffers, with the charset picked by index through NettyCharSetFactory. decodePack reads
 * pairs until the bytes present at entry are used up, and both encodePack overloads write each
 * pair as a 4-byte length and the bytes, key first. encodeRequest writes a 16-byte header from a
 * NettyRequest, then appends its params through the appending encodePack. getClientIp cuts a short
 * address text out of a channel's remote address.
 */
package com.ixtetor.nettyforandroid.protocol;

import java.net.SocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class NettyProtocolUtil {
	/**
	 * <p>消息包协议定义</p>
	 * <p>|Key.Length:4 bytes|Key.Content|Value.Length:4 bytes|Value.content|........</p>
	 * @param charsetIndex 字符编码索引
	 * @param content 数据包
	 * @return 解析出的键值对
	 * */
	public static  Map<String,String> decodePack(int charsetIndex,ChannelBuffer content) {
		// Null or empty input returns this empty map, not null; a repeated key keeps the last
		// value read.
		Map<String,String> map_params = new HashMap<String, String>();
		if(content != null && content.readableBytes() > 0) {	
			int total_length = content.readableBytes();//数据包长度
			int keylength = 0,valuelength = 0;
			String key = null,value = null;
			int i = 0;			
			Charset charset = NettyCharSetFactory.getCharset(charsetIndex);//获取字符编码
			// total_length is fixed before reading while each read moves the buffer's reader
			// index, so i counts consumed bytes: key "a" and value "bc" in UTF-8 take 4+1+4+2 = 11
			// bytes, i reaches 11 and the loop stops.
			while(i<total_length) {
				keylength = content.readInt();
				// Rejects a negative length, or one longer than what is left, before the byte
				// array is allocated; with fewer than 4 bytes left, readInt itself throws.
				checkFieldLength(keylength, content);
				byte[] keys = new byte[keylength];  
			    content.readBytes(keys);  
			    key = new String(keys,charset);
			    
			    valuelength = content.readInt();
			    checkFieldLength(valuelength, content);
			    byte[] values = new byte[valuelength];
			    content.readBytes(values);
			    value = new String(values,charset);
			   
			    map_params.put(key, value);
			    
			    //累加已读取的长度
			    i +=keylength + 4 + valuelength + 4; 
			}
		}
		return map_params;
		
	}
	
	/**
	 * 校验字段长度不为负且不超过剩余可读字节数
	 */
	private static void checkFieldLength(int length, ChannelBuffer content) {
		if (length < 0 || length > content.readableBytes()) {
			throw new IndexOutOfBoundsException("Invalid field length: " + length
					+ ", readable bytes: " + content.readableBytes());
		}
	}
	
	/**
	 * <p>消息包协议定义</p>
	 * <p>|Key.Length:4 bytes|Key.Content|Value.Length:4 bytes|Value.content|........</p>
	 * @param charsetIndex 字符编码索引
	 * @param params 数据对象
	 * @return channelBuffer 将数据封装到ChannelBuffer
	 * */
	public static ChannelBuffer encodePack(int charsetIndex,Map<String, String> params) {
		ChannelBuffer bos = null;
		// Null or empty params give null here, not an empty buffer.
		if(params != null && params.size() > 0) {
			int i = 0,len = 0;
			bos = ChannelBuffers.dynamicBuffer();
			String key = null,value = null;
			ChannelBuffer[] channelBuffers = new ChannelBuffer[params.size()];
			Charset charset = NettyCharSetFactory.getCharset(charsetIndex); //获取字符编码
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while(it.hasNext()) {
            	Map.Entry<String, String> entry = it.next();
            	key = entry.getKey();
                value = entry.getValue();
    
                // Each pair is built in its own buffer, then all are copied into bos in the map's
                // iteration order, which for a HashMap is not insertion order; a null key or value
                // throws NullPointerException at getBytes.
                ChannelBuffer content = ChannelBuffers.dynamicBuffer();
                byte[] keyBytes = key.getBytes(charset);
                byte[] valueBytes = value.getBytes(charset);
                content.writeInt(keyBytes.length);//写入key的长度
        		content.writeBytes(keyBytes); //写入key
        		content.writeInt(valueBytes.length);//写入value的长度
        		content.writeBytes(valueBytes);//写入value
        		
        		channelBuffers[i] = content; 
        		len += content.readableBytes(); 
                i++;
            }
            
            for(i = 0; i < channelBuffers.length; i++) {
            	bos.writeBytes(channelBuffers[i]);
            }
		}
		return bos;
	}
	
	/**
	 * <p>消息包协议定义</p>
	 * <p>|Key.Length:4 bytes|Key.Content|Value.Length:4 bytes|Value.content|........</p>
	 * @param charsetIndex 字符编码索引
	 * @param params 数据对象
	 * @return channelBuffer 将数据封装到ChannelBuffer
	 * */
	public static ChannelBuffer encodePack(int charsetIndex,Map<String, String> params,ChannelBuffer bos) {
		// Appends after whatever bos already holds and returns that same buffer; with null or
		// empty params bos comes back untouched, so bos must be non-null only when there are pairs
		// to write.
		if(params != null && params.size() > 0) {
			int i = 0,len = 0;
			String key = null,value = null;
			ChannelBuffer[] channelBuffers = new ChannelBuffer[params.size()];
			Charset charset = NettyCharSetFactory.getCharset(charsetIndex); //获取字符编码
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while(it.hasNext()) {
            	Map.Entry<String, String> entry = it.next();
            	key = entry.getKey();
                value = entry.getValue();
    
                ChannelBuffer content = ChannelBuffers.dynamicBuffer();
                byte[] keyBytes = key.getBytes(charset);
                byte[] valueBytes = value.getBytes(charset);
                content.writeInt(keyBytes.length);//写入key的长度
        		content.writeBytes(keyBytes); //写入key
        		content.writeInt(valueBytes.length);//写入value的长度
        		content.writeBytes(valueBytes);//写入value
        		
        		channelBuffers[i] = content; 
        		len += content.readableBytes(); 
                i++;
            }
            
            for(i = 0; i < channelBuffers.length; i++) {
            	bos.writeBytes(channelBuffers[i]);
            }
		}
		return bos;
	}
	
	/**
	 * <p>请求消息包协议定义</p>
	 * <p>|encode:1bytes|encrypt:1bytes|extend1:1|extend2:1|sessionid:4bytes|command:4bytes|length:4bytes|Key.Length:4 bytes|Key.Content|Value.Length:4 bytes|Value.content|........</p>
	 * @param charsetIndex 字符编码索引
	 * @param request 请求对象
	 * @return channelBuffer 将数据封装到ChannelBuffer
	 * */
	public static ChannelBuffer encodeRequest(int charsetIndex,NettyRequest request) {
		ChannelBuffer channelBuffer = null;
		// A null request returns null without writing anything.
		if(request != null) {
			channelBuffer = ChannelBuffers.dynamicBuffer();
			// Four single bytes then three big-endian ints make 16 header bytes; length is copied
			// from the request, not computed from the encoded params, and the encode byte is
			// written as is while the pairs use charsetIndex.
			channelBuffer.writeByte(request.getEncode());
			channelBuffer.writeByte(request.getEncrypt());
			channelBuffer.writeByte(request.getExtend1());
			channelBuffer.writeByte(request.getExtend2());
			channelBuffer.writeInt(request.getSessionid());
			channelBuffer.writeInt(request.getCommand());
			channelBuffer.writeInt(request.getLength());
			channelBuffer = encodePack(charsetIndex, request.getParams(),channelBuffer);
		}
		return channelBuffer;
		
	}
	
	/**
     * 获取客户端ip
     */
    public static String getClientIp(Channel channel) {
    	SocketAddress socketAddress = channel.getRemoteAddress();
    	String ip = "";
    	if(socketAddress != null) {
    		ip = socketAddress.toString().trim();
    		int post_index = ip.lastIndexOf(':');
    		if(post_index > 0) {
    			ip = ip.substring(1, post_index);
    		} else {
    			ip = ip.substring(1,ip.length());
    		}
    	}
    	int ip_length = ip.length();
        if (ip_length > 15) {
        	//最多保留末尾15个字符，且去掉'/'及其之前的部分
            int reg_index = ip.indexOf("/") + 1;
            int index = Math.max(reg_index, ip_length - 15);
            ip = ip.substring(index);
        }
        return ip;
    	
    }
}
