/*
 * Pairs a ByteBuffer with a lazily decoded UTF-8 string and a last-access time.
 * ByteBufferAndStringMinHeap uses weight to order entries and locations to track each entry's
 * slot.
 */
package org.android.spdy;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ByteBufferAndString {
	private ByteBuffer buffer;
	private String str;
	int locations;
	public long weight = 0;

	public ByteBufferAndString(ByteBuffer buf) {
		buffer = buf;
		str = null;
		locations = -1;
		access();
	}

	@Override
	public String toString() {
		if (str == null) {
			synchronized (this) {
				if (str == null) {
					// Decodes only the bytes from position to limit of the backing array. The
					// second null check inside the lock makes concurrent callers decode once.
					int len = buffer.limit() - buffer.position();
					try {
						str = new String(buffer.array(), buffer.position(), len, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return str;
	}

	public void access() {
		weight = System.currentTimeMillis();
	}

	public int hashCode() {
		return buffer.hashCode();
	}

	public boolean equals(ByteBuffer b) {
		return buffer.equals(b);
	}
}
