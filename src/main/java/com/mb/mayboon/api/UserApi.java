/*
 * Wraps the user endpoints under the "user" URL segment: device check and registration,
 * verification codes, phone registration and login, profile and phone updates, and favourites.
 * Most calls send GET with query parameters. Only the two favourite changes pass form pairs, which
 * makes ApiClient send POST and fold those values into the sign. Device, favourite and list calls
 * return the parsed Body; code, registration, login and update calls return the whole response
 * map. A failed request yields an empty map or list.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 用户相关接口
public class UserApi {
	// 检查设备注册情况
	public static Map<String, String> checkEquipmentRegister(String model,
			String sn) {
		// CheckEquipmentRegister is one of the three actions for which ApiClient leaves out the
		// model and sn headers, so the device is identified only by these query parameters.
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "CheckEquipmentRegister");
		mapParam.put("model", model);// 设备型号
		mapParam.put("sn", sn);// 设备唯一码

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);
		Map<String, String> userMap = null;
		if (responseMap != null) {
			userMap = JsonUtil.parseJsonObject(responseMap
					.get("Body"));
		}
		return (userMap != null ? userMap : new HashMap<String, String>());
	}

	// 设备注册
	public static Map<String, String> registerByEquipment(String model,
			String sn) {
		// regbyequipment is not in that exclusion list, so model and sn go out both as query
		// parameters and as headers.
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "regbyequipment");
		mapParam.put("model", model);// 设备型号
		mapParam.put("sn", sn);// 设备唯一码
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		Map<String, String> userMap = null;
		if (responseMap != null) {
			userMap = JsonUtil.parseJsonObject(responseMap
					.get("Body"));
		}
		return (userMap != null ? userMap : new HashMap<String, String>());
	}

	// 发送注册验证码
	public static Map<String, String> sendRegCode(String mobilephone) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "SendRegCode");
		mapParam.put("mobilephone", mobilephone);// 用户手机号
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		// The whole response map is returned rather than its Body, so callers read the server's
		// status fields directly; a null response becomes an empty map.
		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 手机号注册
	public static Map<String, String> registerByMobile(String mobilephone,
			String regcode, String model, String sn) {
		// RegByMobilePhone is excluded from the model and sn headers, so the device travels only
		// in these query parameters.
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "RegByMobilePhone");
		mapParam.put("model", model);// 设备型号
		mapParam.put("sn", sn);// 设备唯一码
		mapParam.put("mobilephone", mobilephone);// 用户手机号
		mapParam.put("regcode", regcode);
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 发送登录验证码
	public static Map<String, String> sendLoginCode(String mobilephone) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "sendlogincode");
		mapParam.put("mobilephone", mobilephone);// 用户手机号
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);
		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 手机号登录
	public static Map<String, String> login(String mobilephone,
			String logincode, String model, String sn) {
		// Login is the third excluded action; the token header is still added when a UserInfo
		// instance exists.
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "Login");
		mapParam.put("model", model);// 设备型号
		mapParam.put("sn", sn);// 设备唯一码
		mapParam.put("mobilephone", mobilephone);// 用户手机号
		mapParam.put("logincode", logincode);
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 发送手机验证码
	public static Map<String, String> sendMobileCode(String mobilephone) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "sendmobilephonecode");
		mapParam.put("mobilephone", mobilephone);// 用户手机号
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 更换手机号
	public static Map<String, String> updateMobile(String mobilephone,
			String checkcode) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		// Sends the new number and its check code as query parameters; the full response map is
		// returned, or an empty one on failure.
		mapParam.put("actionname", "UpdateMobilPhone");
		mapParam.put("mobilephone", mobilephone);// 用户手机号
		mapParam.put("checkcode", checkcode);
		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 更新用户信息
	public static Map<String, String> updateUserInfo(String name, String gender,
			String birthday) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "UpdateUserInfo");
		// Null arguments are not replaced here, so they reach the query as the text "null".
		mapParam.put("Name", name);
		mapParam.put("Gender", gender);
		mapParam.put("Birthday", birthday);

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		Map<String, String> map = new HashMap<String, String>();
		if (responseMap != null) {
			map = responseMap;
		}
		return map;
	}

	// 添加收藏
	public static Map<String, String> addFavor(int infoTypeId, int infoId) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "favorinfo");

		// Form pairs make this request a POST. For example, addFavor(3, 42) posts
		// infotypeid=3&infoid=42 to base + "user/favorinfo/", and its sign input is "3", "42" and
		// then the secret.
		List<NameValuePair> formParams = new ArrayList<NameValuePair>();
		formParams.add(new BasicNameValuePair("infotypeid", infoTypeId + ""));
		formParams.add(new BasicNameValuePair("infoid", infoId + ""));

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, formParams);
		LogUtil.log("favorinfo:" + responseMap);
		if (responseMap != null) {

			Map<String, String> detailMap = JsonUtil
					.parseJsonObject(responseMap.get("Body"));
			if (detailMap != null) {
				return detailMap;
			}
		}
		return new HashMap<String, String>();
	}

	// 删除收藏
	public static Map<String, String> deleteFavor(int infoTypeId, int infoId) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "delfavor");

		// Same form-POST shape as addFavor, but with the delfavor action.
		List<NameValuePair> formParams = new ArrayList<NameValuePair>();
		formParams.add(new BasicNameValuePair("infotypeid", infoTypeId + ""));
		formParams.add(new BasicNameValuePair("infoid", infoId + ""));

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, formParams);
		LogUtil.log("delfavorinfo:" + responseMap);
		if (responseMap != null) {

			Map<String, String> detailMap = JsonUtil
					.parseJsonObject(responseMap.get("Body"));
			if (detailMap != null) {
				return detailMap;
			}
		}
		return new HashMap<String, String>();
	}

	// 获取收藏列表
	public static List<Map<String, String>> getFavors(int typeId,
			Paginator paginator) {
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "user");
		mapParam.put("actionname", "favors");
		// Paging and type id go in the query. RecordCount is stored only when Body parses, and an
		// empty list is returned otherwise.
		mapParam.put("PageIndex", paginator.getCurrentPage() + "");
		mapParam.put("PageSize", paginator.getPageSize() + "");
		mapParam.put("typeid", typeId + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);

		List<Map<String, String>> favorList = null;
		if (responseMap != null) {
			favorList = JsonUtil.parseNestedList(responseMap,
					"Body");
			if (favorList != null) {
				paginator.setTotalCount(DateUtil.toInteger(responseMap
						.get("RecordCount")));// 总记录数
				return favorList;
			}
		}
		return new ArrayList<Map<String, String>>();
	}

}
