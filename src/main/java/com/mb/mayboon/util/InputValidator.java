package com.mb.mayboon.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	private static String promptTitle = "验证提示";

	public static Boolean isVideoUrl(String url) {
		// Matches the extension anywhere in the string, query text included; a null url throws.
		if (url.contains(".mp4") || url.contains(".m3u8"))
			return true;

		return false;
	}

	public static Boolean isValidChineseName(String name) {
		if (name == null) {
			return false;
		}
		// Accepts 0 to 9 CJK characters, so an empty string is valid.
		String arrayNames = "^[\u4e00-\u9fa5]{0,9}$";
		return matchesPattern(arrayNames, name);
	}

	public static Boolean isValidSixDigitCode(String name) {
		if (name == null) {
			return false;
		}
		String arrayNames = "^[0-9]{6}$";
		return matchesPattern(arrayNames, name);
	}

	/**
	 * 验证手机号，号码正确时返回null，否则返回提示信息
	 */
	public static String validatePhoneNumber(String mobiles) {

		String alertInfo = null;
		boolean inorrect = false;

		if (mobiles.equals("")) {
			alertInfo = "手机号码不能为空";
			inorrect = true;
		} else {
			// Accepts 11 digits starting 13, 14, 15 or 18; after 15 the third digit may not be 4.
			// Example: 13812345678 passes.
			String matcher = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
			inorrect = !matchesPattern(matcher, mobiles);
			alertInfo = "请输入正确的手机号码";
		}
		if (!inorrect) {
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
		boolean matches = matcher.matches();
		return matches;
	}
}
