/*
 * Covers the first login after the guide. Launching FirstLogin starts a countdown that, once the
 * clock has settled far enough, registers the device through user/regbyequipment, sets
 * UserInfo.instance and starts Welcome. back stops the countdown, and an ok pressed as it ends
 * still enters only once. The phone path checks the number, sends a code and checks the code
 * against the one the server sent. It then either fills a profile sent by user/UpdateUserInfo or,
 * for a number that already has an account, signs straight in to it. answered waits for each
 * reply, and the tests that reach Welcome end with quiet.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.mayboon.entity.UserInfo;

import java.util.Calendar;

import org.junit.Test;

import server.StandInServer;

/** The first login after the guide: enter directly when the countdown ends, or register a phone and a profile. */
public class FirstLoginTest extends AppTest {

	@Test
	public void countdownEntersDirectly() {
		remote.launch(FirstLogin.class);
		remote.settle(10000);
		// Welcome is started only after the reply, so the test waits until an Intent is recorded.
		remote.settleUntil(() -> !remote.started.isEmpty(), 0);
		assertNotNull(server.lastRequest("/user/regbyequipment"));
		assertNotNull(UserInfo.instance);
		assertEquals(Welcome.class.getName(), remote.started.get(0).getComponent().getClassName());
		quiet();
	}

	@Test
	public void backStopsTheCountdown() {
		remote.launch(FirstLogin.class);
		StandInServer.Logged last = server.lastRequest("/user/regbyequipment");
		remote.press("back");
		remote.settle(11000);
		// assertSame shows that the last logged registration is still the same object, so no
		// request followed back.
		assertSame(last, server.lastRequest("/user/regbyequipment"));
		assertTrue(remote.started.isEmpty());
	}

	@Test
	public void okAsTheCountdownEndsEntersOnce() {
		remote.launch(FirstLogin.class);
		remote.press("down"); // the direct-entry button
		synchronized (server.store()) { // the countdown's login waits for the server
			remote.settle(10000);
			// ok lands while the countdown's request is held, so both ways in fire before any
			// reply, and only one Welcome start may follow.
			remote.press("ok");
		}
		remote.settleUntil(() -> !remote.started.isEmpty(), 0);
		remote.settle(1000);
		// Only Welcome starts are counted, and there must be exactly one.
		assertEquals(1, remote.started.stream()
				.filter(i -> i.getComponent().getClassName().equals(Welcome.class.getName())).count());
		quiet();
	}

	@Test
	public void phoneCodeAndProfileRegisterThenWelcome() {
		Activity screen = remote.launch(FirstLogin.class);
		View page = screen.getWindow().getDecorView();
		// A seven-digit number is refused: the error text shows and no code request goes out.
		remote.press("ok", "text:1381234", "down", "ok");
		assertEquals("请输入正确的手机号码", text(page, R.id.tvError_PhoneNumber));
		assertNull(server.lastRequest("/user/SendRegCode"));
		// up goes back to the number field, and the typed digits append to make 13812345678.
		remote.press("up", "text:5678", "down", "ok");
		answered();
		assertEquals("请输入手机13812345678收到的验证码", text(page, R.id.tvInputCodeTips));
		remote.settle(1000);
		assertFalse(page.findViewById(R.id.btnAgainSendCode).isEnabled());
		// After a second the resend button is disabled and its text counts down from a number
		// starting with 11.
		assertTrue(text(page, R.id.btnAgainSendCode).matches("11\\d秒后重新发送"));
		// A wrong code gets the 验证码错误 dialog and no sign-in.
		remote.press("text:111111", "down", "ok");
		answered();
		assertEquals("验证码错误", text(remote.dialog().getWindow().getDecorView(), R.id.tvContent));
		remote.press("ok", "up");
		((EditText) page.findViewById(R.id.etInputVerifyCode)).setText("");
		remote.press("text:" + server.sentCode("13812345678"), "down", "ok");
		answered();
		assertEquals("13812345678", text(remote.dialog().getWindow().getDecorView(), R.id.tvDisplayPhoneNumber));
		remote.press("ok");
		// the profile: a name, 女, and from the picker (today's date) a year earlier
		remote.press("text:李明", "down", "right", "ok", "down", "ok", "down", "down", "ok", "down", "ok");
		Calendar c = Calendar.getInstance();
		// The text is built the way the picker writes it: the year minus one, the month plus one
		// because Calendar months start at 0, and no zero padding.
		String birthday = (c.get(Calendar.YEAR) - 1) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		assertEquals(birthday, text(page, R.id.etBirthday));
		remote.press("down", "down", "ok");
		remote.settleUntil(() -> !remote.started.isEmpty(), 0);
		// The whole URI is compared, so the parameter order and the percent-encoded name must
		// match exactly; Gender 2 is what 女 sends.
		assertEquals("/user/UpdateUserInfo/?Birthday=" + birthday + "&Gender=2&Name=%E6%9D%8E%E6%98%8E",
				server.lastRequest("/user/UpdateUserInfo").uri);
		assertEquals("13812345678", UserInfo.instance.getMobilePhone());
		assertEquals("李明", UserInfo.instance.getNickName());
		assertEquals(Welcome.class.getName(), remote.started.get(0).getComponent().getClassName());
		quiet();
	}

	@Test
	public void registeredNumberSignsInToItsAccount() {
		Activity screen = remote.launch(FirstLogin.class);
		// This number already has an account: after the code, confirming signs in to it with the
		// nickname 张丽 and skips the profile.
		remote.press("ok", "text:13800138000", "down", "ok");
		answered();
		remote.press("text:" + server.sentCode("13800138000"), "down", "ok");
		answered();
		assertEquals("13800138000", text(remote.dialog().getWindow().getDecorView(), R.id.tvDisplayPhoneNumber));
		remote.press("ok");
		assertEquals(Welcome.class.getName(), remote.started.get(0).getComponent().getClassName());
		assertEquals("张丽", UserInfo.instance.getNickName());
		// FirstLogin finishes itself after it starts Welcome.
		assertTrue(screen.isFinishing());
		quiet();
	}

	/** Waits for the reply to the request just sent: its loading dialog closes. */
	private void answered() {
		// A reply either closes the loading dialog or opens one with btnOk or btnNext, so any of
		// the three ends the wait.
		remote.settleUntil(() -> remote.dialog() == null || remote.dialog().findViewById(R.id.btnOk) != null
				|| remote.dialog().findViewById(R.id.btnNext) != null, 0);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
