/*
 * Collects header values, params and ip through chained setters and copies them into a new
 * NettyRequest on build; numbers left unset stay 0 and ip stays null.
 */
package com.ixtetor.nettyforandroid.protocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求对象构造器
 * */
public class NettyRequest$Builder {
	private byte encode;
	private byte encrypt;
	private byte extend1;
	private byte extend2;
	private int sessionid;
	private int command;
	private int length;
	/**
	 * Starts as an empty map; setParams replaces it with the caller's map, and build hands this
	 * same map object to the request, so requests built from one builder share it and a change
	 * through any of them shows in all.
	 */
	private Map<String,String> params = new HashMap<String, String>();
	private String ip; 
	
	public NettyRequest$Builder setEncode(byte encode) {
		this.encode = encode;
		return this;
	}
	public NettyRequest$Builder setEncrypt(byte encrypt) {
		this.encrypt = encrypt;
		return this;
	}
	public NettyRequest$Builder setExtend1(byte extend1) {
		this.extend1 = extend1;
		return this;
	}
	public NettyRequest$Builder setExtend2(byte extend2) {
		this.extend2 = extend2;
		return this;
	}
	public NettyRequest$Builder setSessionid(int sessionid) {
		this.sessionid = sessionid;
		return this;
	}
	public NettyRequest$Builder setCommand(int command) {
		this.command = command;
		return this;
	}
	public NettyRequest$Builder setLength(int length) {
		this.length = length;
		return this;
	}
	public NettyRequest$Builder setParams(Map<String, String> params) {
		this.params = params;
		return this;
	}
	public NettyRequest$Builder setIp(String ip) {
		this.ip = ip;
		return this;
	}
	
	public NettyRequest build() {
		NettyRequest request = new NettyRequest();
		request.setEncode(encode);
		request.setEncrypt(encrypt);
		request.setExtend1(extend1);
		request.setExtend2(extend2);
		request.setSessionid(sessionid);
		request.setCommand(command);
		request.setLength(length);
		request.setParams(params);
		request.setIp(ip);
		return request;
	}	
	
}
