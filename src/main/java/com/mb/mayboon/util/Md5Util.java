/*
 * Turns a string into its uppercase hex MD5 digest, and md5Short cuts a fixed 15-character slice
 * from it; both return null if MD5 is unavailable.
 */
package com.mb.mayboon.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * 用于md5加密
	 */
	public static String md5Hex(String password) {
		String hex = null;
		try {

			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(password.getBytes());
			byte bytes[] = digest.digest();

			StringBuffer buffer = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				int value = bytes[i];
				// Bytes are signed, so -1 becomes 255 before hex conversion.
				if (value < 0) {
					value += 256;
				}

				// Pads single-digit values, so 10 becomes 0a and the digest is always 32
				// characters long.
				if (value < 16) {
					buffer.append("0");
				}

				buffer.append(Integer.toHexString(value));
			}

			hex = buffer.toString();
			hex = hex.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hex;
	}

	/***
	 * 加密后的串，截出中间的15个字符
	 */
	public static String md5Short(String password) {
		String md5Long = md5Hex(password);
		String md5Short = null;
		if (md5Long != null)
			md5Short = md5Long.substring(3, 18);
		
		return md5Short;
	}
}
