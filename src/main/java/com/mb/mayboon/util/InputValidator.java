/*
 * Static input checks: a substring test for video URLs, whole-string regex checks for Chinese
 * names and six-digit codes, and a phone check that returns a message instead of a boolean. The
 * regex checks share one helper that compiles the pattern on every call.
 */
package com.mb.mayboon.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	private static String promptTitle = "验证提示";

	/**
	 * Matches the substring anywhere in the URL, not only at its end; a null url throws.
	 */
	public static Boolean isVideoUrl(String url) {
		if (url.contains(".mp4") || url.contains(".m3u8"))
			return true;

		return false;
	}

	public static Boolean isValidChineseName(String name) {
		if (name == null) {
			return false;
		}
		// Allows zero to nine characters in the CJK range, so an empty string passes.
		String regex = "^[\u4e00-\u9fa5]{0,9}$";
		return matchesPattern(regex, name);
	}

	public static Boolean isValidSixDigitCode(String code) {
		if (code == null) {
			return false;
		}
		String regex = "^[0-9]{6}$";
		return matchesPattern(regex, code);
	}

	/**
	 * 验证手机号，号码正确时返回null，否则返回提示信息
	 */
	public static String validatePhoneNumber(String phoneNumber) {

		String alertInfo = null;
		boolean incorrect = false;

		if (phoneNumber.equals("")) {
			alertInfo = "手机号码不能为空";
			incorrect = true;
		} else {
			// Eleven digits in all: a prefix of 13x, 14x, 18x, or 15x except 154, then eight more
			// digits; for example 15412345678 fails.
			String regex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
			incorrect = !matchesPattern(regex, phoneNumber);
			alertInfo = "请输入正确的手机号码";
		}
		// A valid number clears the message, so null means valid.
		if (!incorrect) {
			alertInfo = null;
		}

		return alertInfo;
	}

	/**
	 * 
	 * @param regStr
	 *            正则表达式
	 * @param source
	 *            要校验的字符串
	 * @return 符合要求则为true, 否则为false.
	 */
	private static boolean matchesPattern(String regStr, String source) {
		Pattern pattern = Pattern.compile(regStr);
		Matcher matcher = pattern.matcher(source);
		return matcher.matches();
	}
}
