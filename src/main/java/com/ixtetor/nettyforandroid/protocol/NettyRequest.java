/*
 * Holds one request: the header bytes and ints that encodeRequest writes, the key-value params,
 * and the client ip, which is not part of the encoded header. Getters and setters do no checks,
 * and params can be read and changed in place through getValue and setValue.
 */
package com.ixtetor.nettyforandroid.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//请求对象
public class NettyRequest implements Serializable {

	//编码方式: 0-UTF-8|1-GBK|2-GB2312|3-ISO8859-1
	private byte encode;
	//加密方式
	private byte encrypt;
	//扩展字段1
	private byte extend1;
	//扩展字段2
	private byte extend2;
	//会话Id
	private int sessionid;
	//命令号
	private int command;
	//数据包长度
	private int length;
	//数据内容
	private Map<String,String> params = new HashMap<String, String>();
	//客户端请求ip
	private String ip;
	

	public int getCommand() {
		return command;
	}
	public byte getEncode() {
		return encode;
	}
	public byte getEncrypt() {
		return encrypt;
	}
	public byte getExtend1() {
		return extend1;
	}
	public byte getExtend2() {
		return extend2;
	}
	public String getIp() {
		return ip;
	}
	public int getLength() {
		return length;
	}
	/**
	 * Returns the live map, not a copy, so edits to it change this request.
	 */
	public Map<String,String> getParams() {
		return params;
	}
	public int getSessionid() {
		return sessionid;
	}
	/**
	 * A null key returns null without a lookup, as does an absent key; a null params map set
	 * through setParams makes the lookup throw.
	 */
	public String getValue(String key) {
		String value = null;
		if(key != null) {
			value = params.get(key);
		}
		return value;
	}
	public void setCommand(int command) {
		this.command = command;
	}
	public void setEncode(byte encode) {
		this.encode = encode;
	}
	public void setEncrypt(byte encrypt) {
		this.encrypt = encrypt;
	}
	public void setExtend1(byte extend1) {
		this.extend1 = extend1;
	}
	public void setExtend2(byte extend2) {
		this.extend2 = extend2;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public void setSessionid(int sessionid) {
		this.sessionid = sessionid;
	}
	/**
	 * Writes into whatever map params currently holds, which may be shared with a builder or with
	 * other requests.
	 */
	public void setValue(String key,String value) {
		params.put(key, value);
	}
	
	@Override
	public String toString() {
		return "NettyRequest [encodePack=" + encode + ", encrypt=" + encrypt
				+ ", extend1=" + extend1 + ", extend2=" + extend2
				+ ", sessionid=" + sessionid + ", command=" + command
				+ ", length=" + length + ", params=" + params + ", ip=" + ip
				+ "]";
	}
	
}
