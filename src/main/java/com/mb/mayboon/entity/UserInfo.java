/*
 * Holds a user's profile and persists it in the private SharedPreferences file mb_userinfo.
 * saveUserInfo writes a map of string values to that file and then reloads it. loadUserInfo
 * rebuilds the shared static instance only when a positive UserId is stored; otherwise it leaves
 * the previous instance as it was. getInstance loads lazily, so it returns null while nothing
 * valid has been saved. Text setters ignore null input, so those fields keep their empty-string
 * defaults.
 */
package com.mb.mayboon.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.mb.mayboon.util.DateUtil;

import java.util.Map;

public class UserInfo {

	private int userId;
	private String token = "";
	private String loginName = "";
	private String fallbackName = "";
	private String nickName = "";
	private String birthday = "";
	private String email = "";
	private String telephone = "";
	private float points;
	private float mbCoins;
	private Gender gender;
	public static Double defaultAmount = 0.0;
	public static Double defaultRate = 0.0;
	private boolean todayFirstLogin = false;
	private boolean isFirstUse = true;
	// 手机
	private String mobilePhone = "";
	private String remark = "";
	private String memo = "";
	private String extraInfo = "";
	private int score;
	/**
	 * Shared instance that loadUserInfo replaces; it stays null until a valid user has been
	 * loaded.
	 */
	public static UserInfo instance;

	public UserInfo() {

	}

	public UserInfo(int userIdValue, String loginNameValue,
			String nickNameValue, String emailValue, String telephoneValue,
			String mobilePhoneValue, Gender genderValue, String birthdayValue,
			float pointsValue, float mbcoinsValue, String tokenValue,
			boolean todayFirstLoginValue, boolean isFirstUseValue) {

		// Values pass through the setters, so a null string leaves that field at its empty-string
		// default.
		setUserId(userIdValue);
		setLoginName(loginNameValue);
		setNickName(nickNameValue);
		setEmail(emailValue);
		setTelephone(telephoneValue);
		setMobilePhone(mobilePhoneValue);
		setGender(genderValue);
		setBirthday(birthdayValue);
		setPoints(pointsValue);
		setMbCoins(mbcoinsValue);
		setToken(tokenValue);
		setTodayFirstLogin(todayFirstLoginValue);
		setFirstUse(isFirstUseValue);

		// score gets the age that DateUtil computes from birthday; without a birthday it stays 0.
		if (getBirthday() != null && getBirthday().length() > 0) {
			setScore(DateUtil.getAge(getBirthday()));
		}
	}

	/**
	 * Reads preferences only while no instance exists; if no user with a positive UserId is
	 * stored, it returns null and tries again on the next call.
	 */
	public static UserInfo getInstance(Context context) {
		if (UserInfo.instance == null) {
			UserInfo.loadUserInfo(context);
		}
		return UserInfo.instance;
	}

	/**
	 * 保存用户信息
	 * 
	 * @param context
	 * @param userInfo
	 *            用户信息
	 */
	public static void saveUserInfo(Context context, Map<String, String> userInfo) {
		SharedPreferences shared = context.getSharedPreferences("mb_userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		// loadUserInfo ignores the whole file unless the int stored here is above 0.
		editor.putInt("UserId", DateUtil.toInteger(userInfo.get("UserId")));
		editor.putString("LoginName", userInfo.get("LoginName"));
		editor.putString("NickName", userInfo.get("NickName"));
		editor.putString("Email", userInfo.get("Email"));
		editor.putString("TelePhone", userInfo.get("TelePhone"));
		editor.putString("MobilePhone", userInfo.get("MobilePhone"));
		// Gender is stored as the raw string; loading treats "1" as Male and any other or missing
		// value as Female.
		editor.putString("Gender", userInfo.get("Gender"));
		editor.putString("Birthday", userInfo.get("Birthday"));
		editor.putFloat("Points", DateUtil.toFloat(userInfo.get("Points")));
		editor.putFloat("MBCoins", DateUtil.toFloat(userInfo.get("MBCoins")));
		editor.putString("token", userInfo.get("token"));
		// TodayFirstLogin is saved as false whatever the map contains.
		editor.putBoolean("TodayFirstLogin", false);
		// commit returns after the values are written, so the reload below reads the new data.
		editor.commit();

		// 重新加载用户信息
		loadUserInfo(context);

		return;
	}

	/**
	 * 加载用户信息，没有已保存的用户时保留当前实例
	 * 
	 * @param context
	 */
	public static boolean loadUserInfo(Context context) {
		UserInfo userInfo = null;
		boolean ret = false;
		SharedPreferences shared = context.getSharedPreferences("mb_userinfo",
				Context.MODE_PRIVATE);

		// A missing or non-positive UserId counts as no saved user: false is returned and instance
		// is left unchanged, possibly null.
		if (shared != null && shared.getInt("UserId", 0) > 0) {
			// Missing keys fall back to empty strings, zero amounts, Female and IsFirstUse true.
			// For example, a stored Gender of "1" gives Male, while "2" or no value gives Female.
			userInfo = new UserInfo(shared.getInt("UserId", 0),
					shared.getString("LoginName", ""),
					shared.getString("NickName", ""),
					shared.getString("Email", ""),
					shared.getString("TelePhone", ""),
					shared.getString("MobilePhone", ""),
					shared.getString("Gender", "0").equals("1") ? Gender.Male
							: Gender.Female, shared.getString("Birthday", ""),
					shared.getFloat("Points", 0), shared.getFloat("MBCoins", 0),
					shared.getString("token", ""),
					shared.getBoolean("TodayFirstLogin", false),
					shared.getBoolean("IsFirstUse", true));
			// Only this path replaces the shared instance.
			UserInfo.instance = userInfo;
			ret = true;
		}

		return ret;
	}

	private void setFirstUse(boolean isFirstUseValue) {
		this.isFirstUse = isFirstUseValue;

	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Null input keeps the current value, which is the empty string unless set before.
	 */
	public void setLoginName(String loginName) {
		if (loginName != null && loginName.trim() != "") {
			this.loginName = loginName;
		}
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		if (nickName != null && nickName.trim() != "") {
			this.nickName = nickName;
		}
	}

	public void setBirthday(String birthday) {
		if (birthday != null && birthday.trim() != "") {
			this.birthday = birthday;
		}
	}

	public String getBirthday() {
		return birthday;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setEmail(String email) {
		if (email != null && email.trim() != "") {
			this.email = email;
		}
	}

	public void setTelephone(String telephone) {
		if (telephone != null && telephone.trim() != "") {
			this.telephone = telephone;
		}
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		// Unlike the other text setters, this one also rejects blank input and the literal text
		// "null", keeping the previous value.
		if (mobilePhone != null && mobilePhone.trim().length() > 0 && !mobilePhone.equals("null")) {
			this.mobilePhone = mobilePhone;
		}
	}

	public float getPoints() {
		return points;
	}

	public void setPoints(float points) {
		this.points = points;
	}

	public void setMbCoins(float mbCoins) {
		this.mbCoins = mbCoins;
	}

	public void setTodayFirstLogin(boolean todayFirstLogin) {
		this.todayFirstLogin = todayFirstLogin;
	}


	/**
	 * The nickname is used only when it is longer than one character. For example, nickName "A"
	 * with loginName "bob" returns "bob". nickName cannot be null here, because its setter skips
	 * null.
	 */
	public String getDisplayName() {
	    if(nickName.length() > 1){
	    	return nickName;
	    }else{
	    	return loginName;
	    }	    
	}

	/**
	 * Returns any non-empty nickName, then a non-empty loginName, else "". Unlike getDisplayName,
	 * a one-character nickname is returned as is.
	 */
	public String getDisplayNameOrEmpty() {
		return nickName != null && nickName.length() > 0 ? nickName : loginName != null
				&& loginName.length() > 0 ? loginName : "";
	}
}
