/*
 * Checks InputValidator with fixed sample strings. validatePhoneNumber returns null for a good
 * number and a message otherwise. The code and name checks return booleans, and false for null.
 */
package com.mb.mayboon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The first login's input rules: phone number, six-digit code, name in Chinese characters. */
public class InputValidatorTest {

	@Test
	public void phoneNumbers() {
		// Eleven-digit numbers with the prefixes 138, 147, 150 and 189 pass.
		for (String good : new String[] { "13812345678", "14712345678", "15012345678", "18912345678" }) {
			assertNull(good, InputValidator.validatePhoneNumber(good));
		}
		assertEquals("手机号码不能为空", InputValidator.validatePhoneNumber(""));
		// The prefixes 154 and 170 fail, as do ten or twelve digits and a trailing letter.
		for (String bad : new String[] { "15412345678", "17012345678", "1381234567", "138123456789", "1381234567a" }) {
			assertEquals(bad, "请输入正确的手机号码", InputValidator.validatePhoneNumber(bad));
		}
	}

	@Test
	public void codesAndNames() {
		// A leading zero is allowed; exactly six digits are needed.
		assertTrue(InputValidator.isValidSixDigitCode("012345"));
		assertFalse(InputValidator.isValidSixDigitCode("12345"));
		assertFalse(InputValidator.isValidSixDigitCode("1234567"));
		assertFalse(InputValidator.isValidSixDigitCode("12345a"));
		assertFalse(InputValidator.isValidSixDigitCode(null));
		assertTrue(InputValidator.isValidChineseName("李明"));
		// empty passes here; FirstLogin's next check asks for it
		assertTrue(InputValidator.isValidChineseName(""));
		assertFalse(InputValidator.isValidChineseName("Li明"));
		// Ten Chinese characters is too many for a name.
		assertFalse(InputValidator.isValidChineseName("一二三四五六七八九十"));
		assertFalse(InputValidator.isValidChineseName(null));
	}
}
