/*
 * Saves reply maps through UserInfo.saveUserInfo and reads them back: once through a cleared
 * static instance and getInstance, and once through the instance the save updates. A reply without
 * a UserId leaves no instance. In that state loadUserInfo returns false and getInstance gives
 * null.
 */
package com.mb.mayboon.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.mb.mayboon.AppTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What a reply's user object becomes once saved, and what counts as no user. */
public class UserInfoTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedUserLoadsBack() {
		Map<String, String> reply = new HashMap<String, String>();
		reply.put("UserId", "10001");
		reply.put("LoginName", "13800138000");
		reply.put("NickName", "张丽");
		reply.put("MobilePhone", "13800138000");
		reply.put("Gender", "1");
		reply.put("Birthday", "1982-06-15");
		reply.put("Points", "95");
		reply.put("token", "t0k");
		UserInfo.saveUserInfo(context, reply);
		// Clearing the static instance makes getInstance load what was saved instead of returning
		// the object in memory.
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(context);
		assertEquals(10001, user.getUserId());
		// With a nick name present, the display name is that nick name.
		assertEquals("张丽", user.getDisplayName());
		assertEquals("13800138000", user.getMobilePhone());
		// Gender 1 maps to Male; the second save shows that 2 maps to Female.
		assertSame(Gender.Male, user.getGender());
		assertEquals("1982-06-15", user.getBirthday());
		assertEquals(95f, user.getPoints(), 0f);
		assertEquals("t0k", user.getToken());
		reply.put("Gender", "2");
		// A phone given as the text null reads back as an empty string.
		reply.put("MobilePhone", "null");
		UserInfo.saveUserInfo(context, reply);
		assertSame(Gender.Female, UserInfo.instance.getGender());
		assertEquals("", UserInfo.instance.getMobilePhone());
	}

	@Test
	public void noUserIdIsNoUser() {
		Map<String, String> reply = new HashMap<String, String>();
		reply.put("NickName", "张丽");
		UserInfo.saveUserInfo(context, reply);
		// With no UserId in the reply, saving leaves the static instance null.
		assertNull(UserInfo.instance);
		reply.put("UserId", "0");
		assertFalse(UserInfo.loadUserInfo(context));
		assertNull(UserInfo.getInstance(context));
	}
}
