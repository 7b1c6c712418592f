/*
 * Logs memory figures and builds device identification strings from build properties, the
 * telephony device id and the Wi-Fi MAC address. The model and id strings are cached in static
 * fields once the first non-empty result is built.
 */
package com.mb.mayboon.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	@SuppressLint("NewApi")
	public static void logMemoryInfo(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		LogUtil.log("当前应用运行时可用最大内存：" + am.getMemoryClass() + "M");
		// Shifting twice by 10 bits turns bytes into megabytes, so 2147483648 bytes logs as 2048.
		LogUtil.log("系统剩余内存：" + (mi.availMem >> 10 >> 10) + "M");
		LogUtil.log("系统是否处于低内存运行：" + mi.lowMemory);
		LogUtil.log("当系统内存低于 " + (mi.threshold >> 10 >> 10) + "M 时，就看成低内存运行");
	}

	private static String modelInfo;

	public static String getDeviceModel() {
		if (modelInfo == null || modelInfo.length() < 1) {
			modelInfo = new StringBuilder().append(Build.MODEL).append("/")
					.append(Build.DEVICE).append("/").append(Build.HOST)
					.append("/").append(Build.ID).toString();
		}
		return modelInfo;
	}

	private static String deviceId = "";

	public static String getDeviceId2(Context context) {
		if (deviceId == null || deviceId.length() < 1) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String tmDevice, macAddress;
			tmDevice = tm.getDeviceId();
			macAddress = getMacAddress(context);
			// The telephony id is put in front of the MAC when it is present; otherwise the MAC
			// alone is cached. A null MAC leaves nothing cached, so the next call tries again.
			deviceId = tmDevice != null ? new StringBuilder().append(tmDevice)
					.append(macAddress).toString() : macAddress;
		}
		return deviceId;
	}

	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager == null)
			return null;

		String macAddress = wifiManager.getConnectionInfo().getMacAddress();
		if (macAddress == null) {
			// the MAC address is only reported while wifi is on, so switch it on briefly
			if (!wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
				// Polls up to 20 times with 500 ms pauses, about 10 seconds at most, then turns
				// Wi-Fi back off. Wi-Fi that was already on is left as it was.
				for (int i = 0; i < 20; i++) {
					macAddress = wifiManager.getConnectionInfo()
							.getMacAddress();
					if (macAddress != null) {
						break;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// keep the interrupt for the caller and stop polling
						Thread.currentThread().interrupt();
						break;
					}
				}
				wifiManager.setWifiEnabled(false);
			}

		}
		return macAddress;
	}
}
