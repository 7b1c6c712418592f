/*
 * Tests PersonalCenter. Each test signs a fresh account in through registerByEquipment with this
 * device's model and id, then clicks buttons, fills fields and reads back the tips dialog, the
 * server's logged requests and UserInfo.instance. Binding a phone and switching login share the
 * same number and code fields. Sending a number makes the server issue a code, which
 * server.sentCode reads back so the test can type the right code or a wrong one. Each click and
 * each tips close settles the looper for 300 ms, while answered waits for a reply.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.DeviceUtil;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The user's profile page (Index's family-centre tile): edit and save the profile, bind a phone, switch login. */
public class PersonalCenterTest extends AppTest {

	/**
	 * The PersonalCenter launched by open; click, field and text all find their views in it.
	 */
	private Activity screen;

	@Test
	public void profileChecksThenSavesWithPickedBirthday() {
		open(newUser());
		click(R.id.btnUpdateUserInfo);
		field(R.id.etName, "Li");
		click(R.id.btnSaveUserInfo);
		assertEquals(screen.getString(R.string.name_is_chinese_characters), tips());
		field(R.id.etName, "");
		click(R.id.btnSaveUserInfo);
		assertEquals(screen.getString(R.string.please_complete_the_infomation), tips());
		field(R.id.etName, "李明");
		click(R.id.rbMan);
		// no stored birthday: the picker starts at today; a year down gives a year ago
		click(R.id.etBirthday);
		remote.dialog().findViewById(R.id.year_down).performClick();
		remote.dialog().findViewById(R.id.btn_confirm).performClick();
		remote.settle(300);
		// The picker started at today and year_down took one year off, so the expected value is
		// today's date with the year less one and month and day unpadded, such as "-5-7" for month
		// 5, day 7.
		Calendar c = Calendar.getInstance();
		String birthday = (c.get(Calendar.YEAR) - 1) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		assertEquals(birthday, text(R.id.etBirthday));
		click(R.id.btnSaveUserInfo);
		answered();
		// Gender=1 comes from the rbMan click; the name is sent URL-encoded in UTF-8, after
		// Birthday and Gender.
		assertEquals("/user/UpdateUserInfo/?Birthday=" + birthday + "&Gender=1&Name=%E6%9D%8E%E6%98%8E",
				server.lastRequest("/user/UpdateUserInfo").uri);
		assertEquals("李明", text(R.id.tvDisplayName));
		assertEquals("李明", UserInfo.instance.getNickName());
	}

	@Test
	public void dayTypedAfterClearingTheMonthIsKept() {
		open(newUser());
		click(R.id.btnUpdateUserInfo);
		click(R.id.etBirthday);
		((EditText) remote.dialog().findViewById(R.id.edit_month)).setText("");
		((EditText) remote.dialog().findViewById(R.id.edit_day)).setText("1");
		remote.dialog().findViewById(R.id.btn_confirm).performClick();
		remote.settle(300);
		// With the month cleared and day 1 typed, the confirmed birthday ends in "-1-1": month 1
		// and the typed day are kept.
		assertTrue(text(R.id.etBirthday).endsWith("-1-1"));
	}

	@Test
	public void bindPhoneRefusesWrongCodeThenBindsAndLaterSwitchesLogin() {
		open(newUser());
		click(R.id.btnInputPhoneNumber);
		field(R.id.etInputPhoneNumber, "13700001111");
		click(R.id.btnSendPhoneNumber);
		answered();
		String code = server.sentCode("13700001111");
		// The wrong code must differ from the one sent: "000000", or "111111" if the sent code
		// happens to be "000000".
		field(R.id.etCode, code.equals("000000") ? "111111" : "000000");
		click(R.id.btnSendCode);
		answered();
		assertEquals("验证码错误", tips());
		field(R.id.etCode, code);
		click(R.id.btnSendCode);
		answered();
		assertEquals("13700001111", text(R.id.tvDisplayPhoneNumber));
		assertEquals("13700001111", UserInfo.instance.getMobilePhone());
		// now switch login to an account's number by its code
		click(R.id.btnChangeLogin);
		field(R.id.etInputPhoneNumber, "13800138000");
		click(R.id.btnSendPhoneNumber);
		answered();
		field(R.id.etCode, server.sentCode("13800138000"));
		click(R.id.btnSendCode);
		answered();
		// The first eleven characters of the last /user/ request are "/user/Login", so the switch
		// signed in as that number's account, 10001.
		assertEquals("/user/Login", server.lastRequest("/user/").uri.substring(0, 11));
		assertEquals(10001, UserInfo.instance.getUserId());
		assertEquals("张丽", text(R.id.tvDisplayName));
	}

	@Test
	public void numberWithAnAccountOffersToSwitchToIt() {
		open(newUser());
		click(R.id.btnInputPhoneNumber);
		field(R.id.etInputPhoneNumber, "13912345678");
		click(R.id.btnSendPhoneNumber);
		answered();
		// 13912345678 already has an account, so sending it as the bound number brings an offer to
		// switch login; btnSure accepts, and a code is then sent to that number.
		Dialog offer = remote.dialog();
		assertEquals("手机号用户已是VIP用户，是否替换登录", ((TextView) offer.findViewById(R.id.tvContent)).getText().toString());
		offer.findViewById(R.id.btnSure).performClick();
		answered();
		field(R.id.etCode, server.sentCode("13912345678"));
		click(R.id.btnSendCode);
		answered();
		assertEquals(10002, UserInfo.instance.getUserId());
		assertEquals("王建国", text(R.id.tvDisplayName));
	}

	@Test
	public void changeLoginRefusesMalformedOrSameNumberAndShortCode() {
		int user = newUser();
		synchronized (server.store()) {
			try {
				server.store().user(user).put("MobilePhone", "13700002222");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		open(user);
		// The last code request and the last login request from before the test acts; assertSame
		// later proves that no new one was sent.
		StandInServer.Logged sent = server.lastRequest("/user/sendlogincode"), login = server.lastRequest("/user/Login");
		click(R.id.btnChangeLogin);
		field(R.id.etInputPhoneNumber, "1370000");
		click(R.id.btnSendPhoneNumber);
		// A seven-digit number fails the format check before any code is requested.
		assertEquals("请输入正确的手机号码", text(R.id.tvError_PhoneNumber));
		assertSame(sent, server.lastRequest("/user/sendlogincode"));
		field(R.id.etInputPhoneNumber, "13700002222");
		click(R.id.btnSendPhoneNumber);
		assertEquals(screen.getString(R.string.phonenumber_islogin), tips());
		// Entering the number already on this account shows a tip and returns vfPersonalCenter to
		// child 0.
		assertEquals(0, ((android.widget.ViewFlipper) screen.findViewById(R.id.vfPersonalCenter)).getDisplayedChild());
		click(R.id.btnChangeLogin);
		field(R.id.etInputPhoneNumber, "13800138000");
		click(R.id.btnSendPhoneNumber);
		answered();
		field(R.id.etCode, "123");
		click(R.id.btnSendCode);
		// A three-digit code is refused on the device, and no login request goes out.
		assertEquals(screen.getString(R.string.code_is_not_null), tips());
		assertSame(login, server.lastRequest("/user/Login"));
	}

	/** A new account without phone, name or birthday, signed in on this device as Welcome does. */
	private int newUser() {
		Context app = RuntimeEnvironment.getApplication();
		synchronized (server.store()) {
			try {
				// An empty name and phone give a user with no profile; binding the device makes
				// registerByEquipment in open return this same user.
				int id = server.store().newUser("", "").getInt("UserId");
				server.store().bindDevice(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app), id);
				return id;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void open(int userId) {
		Context app = RuntimeEnvironment.getApplication();
		// saveUserInfo puts the registerByEquipment result into UserInfo.instance; the assert
		// checks it is the user made by newUser before the screen opens.
		UserInfo.saveUserInfo(app, UserApi.registerByEquipment(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app)));
		assertEquals(userId, UserInfo.instance.getUserId());
		screen = remote.launch(PersonalCenter.class);
		remote.settle(500);
	}

	private void click(int id) {
		View v = screen.findViewById(id);
		// Makes v the activity's current focus before the click, as moving to it with the remote
		// would.
		shadowOf(screen).setCurrentFocus(v);
		v.performClick();
		remote.settle(300);
	}

	private void field(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of the tips dialog in front, which is then closed. */
	private String tips() {
		Dialog d = remote.dialog();
		String s = ((TextView) d.findViewById(R.id.tvContent)).getText().toString();
		d.dismiss();
		remote.settle(300);
		return s;
	}

	/** Waits for the reply to the request just sent: its loading dialog closes. */
	private void answered() {
		// The wait ends when no dialog shows, or when the dialog in front has btnOk or btnSure,
		// that is, a tips or confirm dialog has replaced the loading one.
		remote.settleUntil(() -> remote.dialog() == null || remote.dialog().findViewById(R.id.btnOk) != null
				|| remote.dialog().findViewById(R.id.btnSure) != null, 0);
	}
}
