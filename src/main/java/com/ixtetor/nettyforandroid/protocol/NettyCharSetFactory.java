/*
 * Looks up a java.nio Charset by a small index into a fixed name table. Indexes 0 to 3 select the
 * entries in order. Any other index, or a lookup that throws, yields null.
 */
package com.ixtetor.nettyforandroid.protocol;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

//编码工厂
public class NettyCharSetFactory
{
	/**
	 * Position in this array is the index callers pass, so 0 gives UTF-8 and 3 gives ISO8859-1;
	 * reordering it changes what every stored index means.
	 */
	static String[] charsetArray = {"UTF-8","GBK","GB2312","ISO8859-1"};

	/**
	 * 按索引获取字符编码，索引无效或编码不可用时返回null
	 */
	public static Charset getCharset(int value) {
		Charset charset = null;
		// Values outside 0 to 3 match no case, so the array is never indexed with them and null is
		// returned.
		switch(value) {
			case 0 :
				try {
					charset = Charset.forName(charsetArray[value]);
				} catch (IllegalCharsetNameException e) {
					e.printStackTrace();
				} catch (UnsupportedCharsetException e) {
					e.printStackTrace();
				}
				break;
			case 1 :
				try {
					charset = Charset.forName(charsetArray[value]);
				} catch (IllegalCharsetNameException e) {
					e.printStackTrace();
				} catch (UnsupportedCharsetException e) {
					e.printStackTrace();
				}

				break;
			case 2 :
				try {
					charset = Charset.forName(charsetArray[value]);
				} catch (IllegalCharsetNameException e) {
					e.printStackTrace();
				} catch (UnsupportedCharsetException e) {
					e.printStackTrace();
				}

				break;
			case 3 :
				try {
					charset = Charset.forName(charsetArray[value]);
				} catch (IllegalCharsetNameException e) {
					e.printStackTrace();
				} catch (UnsupportedCharsetException e) {
					e.printStackTrace();
				}

				break;
		}

		return charset;
	}

}
