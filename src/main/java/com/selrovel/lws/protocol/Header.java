/*
 * Packs and unpacks the 4-byte packet header made of two big-endian shorts: type and length in the
 * first, version and attribute count in the second.
 */
package com.selrovel.lws.protocol;

import java.nio.ByteBuffer;

public class Header {
	public final static int SIZE = 4;

	public int version;
	public int type;
	public int length;
	/**
	 * number of attributes
	 */
	public int attsCount;

	public Header(int version, int type, int length, int attsCount) {
		this.version = version;
		this.type = type;
		this.length = length;
		this.attsCount = attsCount;
	}

	public byte[] dump() {
		ByteBuffer rv = ByteBuffer.allocate(SIZE);
		// Type occupies the top 4 bits and length the low 12 bits, so length must stay within
		// 0..4095 or it corrupts the type bits. Example: type 2 and length 100 give 0x2064.
		short tlf = (short) (type << 12 | length);
		rv.putShort(tlf);
		if (version > 0) {
			// Version in the top 2 bits and attsCount in bits 8-13 (0..63); version 1 with 3
			// attributes gives 0x4300. For version 0 this short stays zero.
			short vcs = (short) (version << 14 | attsCount << 8);
			rv.putShort(vcs);
		}
		return rv.array();
	}

	public static Header load(byte[] bi) {
		// Requires all 4 bytes even though a version-0 header leaves its second short zero.
		if (bi == null || bi.length < SIZE)
			throw new IllegalArgumentException("header byte array mismatched");
		int tlf = Utils.toShort(bi, 0, 2);
		int ac = Utils.toShort(bi, 2, 2);
		int v = ac >> 14;
		int t = (short) ((tlf & 0xF000) >> 12);
		int f = tlf & 0x0FFF;
		ac = (ac >> 8) & 0x3F;
		return new Header(v, t, f, ac);
	}
}
