package com.orhanobut.hawk;

/**
 * Turns stored bytes into the text kept in storage and back. NoneEncryption keeps them as they are.
 */
public interface Encryption {
	String encrypt(byte[] input);

	byte[] decrypt(String input);

	boolean reset();
}
