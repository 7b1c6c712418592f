/*
 * Converts loosely typed values to numbers, strings and booleans, splits integers into digits, and
 * formats or interprets date-time strings. Each date helper builds its own SimpleDateFormat.
 * getAge and getGreeting compare parsed Date values against the current time.
 */
package com.mb.mayboon.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;

public class DateUtil {
	
	public static Integer toInteger(Object value) {
		// The value's text form is parsed, so a non-numeric string throws NumberFormatException;
		// only null maps to 0.
		return value == null ? 0 : Integer.valueOf(value + "");
	}

	public static double toDouble(Object value) {
		return value == null ? 0 : Double.valueOf(value + "");
	}

	public static float toFloat(Object value) {
		return value == null ? 0 : Float.valueOf(value + "");
	}

	public static String toStr(Object value) {
		return value == null ? null : value.toString();
	}

	public static Boolean toBoolean(Object value) {
		// Only the text "true", in any letter case, gives true.
		return value == null ? false : Boolean.parseBoolean(value + "");
	}

	/**
	 * Digits are pushed least significant first and then reversed, so 123 yields [1, 2, 3] with 3
	 * on top. A 0 yields an empty stack, and negative numbers give negative digits.
	 */
	public static Stack<Integer> splitDigits(int num) {
		Stack<Integer> stack = new Stack<Integer>();
		while (num != 0) {
			stack.push(num % 10);
			num = num / 10;
		}
		Collections.reverse(stack);
		return stack;
	}

	public static String formatDate(Date date, String expr) {
		SimpleDateFormat sdf = new SimpleDateFormat(expr);
		return sdf.format(date);

	}

	public static String formatIsoDate(String datetime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Non-empty input must contain both T and Z, and the text between them becomes the time.
		// Empty input fails to parse, so the current time is formatted instead.
		if (!datetime.isEmpty()) {
			int indexT = datetime.indexOf("T");
			int indexZ = datetime.indexOf("Z");
			String date = datetime.substring(0, indexT);
			String time = datetime.substring(indexT + 1, indexZ);
			datetime = date + " " + time;
		}
		Date date = new Date();
		try {
			date = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sdf.format(date);
	}

	public static int getAge(String datetime) {
		// 24 is returned for null or unparsable input, which is expected as yyyy-MM-dd.
		int age = 24;
		if (datetime != null) {
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = sdf.parse(datetime + " 00:00:00");
				Date nowTime = new Date();
				// Counts calendar years only and ignores month and day; a birth date later than
				// now gives -1.
				age = nowTime.getYear() - date.getYear();
				if (date.getTime() > nowTime.getTime()) {
					age = -1;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return age;
	}

	public static String getGreeting() {
		// 12-hour clock: the AM/PM flag tells the two halves of the day apart
		DateFormat sdf = new SimpleDateFormat("hh:mm:ss");
		String nowTime = sdf.format(new Date());
		int amPm = new GregorianCalendar(Locale.CHINA)
				.get(GregorianCalendar.AM_PM);
		try {
			Date now = sdf.parse(nowTime);
			Date dayStart = sdf.parse("00:00:00");
			Date morningStart = sdf.parse("06:00:00");
			Date afternoonStart = sdf.parse("11:59:59");
			Date nightStart = sdf.parse("18:00:00");
			Date dayEnd = sdf.parse("24:00:00");
			// With the 12-hour clock, 8 PM formats as 08:00:00 and lands in the second range,
			// where the PM flag picks the evening greeting. 2 PM formats as 02:00:00 and lands in
			// the first range, where the PM flag picks the afternoon greeting.
			if (now.getTime() >= dayStart.getTime()
					&& now.getTime() < morningStart.getTime()) {
				return amPm == GregorianCalendar.AM ? "夜深了，请早点休息哦" : "下午好！";
			} else
			if (now.getTime() >= morningStart.getTime()
					&& now.getTime() < afternoonStart.getTime()) {
				return amPm == GregorianCalendar.AM ? "早上好！" : "晚上好！";
			} else
			if (now.getTime() >= afternoonStart.getTime()
					&& now.getTime() < nightStart.getTime()) {
				return "下午好！";
			} else
			if (now.getTime() >= nightStart.getTime()
					&& now.getTime() < dayEnd.getTime()) {
				return "晚上好！";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "欢迎来到Samplemed医疗平台";
	}
}
