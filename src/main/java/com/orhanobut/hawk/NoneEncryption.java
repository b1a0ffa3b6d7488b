/*
 * Pass-through Encryption: encrypt only prefixes "@" to the bytes read as a platform-charset
 * string, and decrypt strips it, returning null for input lacking it.
 */
package com.orhanobut.hawk;

public class NoneEncryption implements Encryption {

	NoneEncryption() {
	}

	public String encrypt(byte[] input) {
		if (input == null) return null;
		return "@" + new String(input);
	}

	public byte[] decrypt(String input) {
		if (input == null) return null;
		if (!input.startsWith("@")) {
			return null;
		}
		return input.substring(1).getBytes();
	}

	@Override public boolean reset() {
		return true;
	}
}
