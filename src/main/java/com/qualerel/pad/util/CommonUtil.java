/*
 * Stateless helpers: dp-to-pixel conversion, analytics events, device and network facts,
 * regular-expression input checks, and a recent-search list kept in SharedPrefCache. The network
 * queries share one private lookup of the active connection. addToHistory reads the whole history
 * list, edits it and writes it back in one go.
 */
package com.qualerel.pad.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import com.analytics.agent.AnalyticsAgent;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * 公共工具：尺寸换算、统计事件、设备与网络信息、输入校验、搜索历史
 */
public class CommonUtil {

	public static int dipToPixels(Context context, float dip) {
		// applyDimension returns a float that the cast truncates: at 1.5 px per dp, 13 dp gives
		// 19.5, which is stored as 19.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 统计事件，交给统计SDK
	 */
	public static void trackEvent(Context context, String eventId, String label) {
		AnalyticsAgent.onEvent(context, eventId, label);
	}

	public static String getDeviceId2() {
		// An unset ANDROID_ID becomes an empty string, so callers never get null.
		String id = Settings.Secure.getString(TongChengApplication.getInstance()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * The first IPv4 address of the device that isn't a loopback one, or "".
	 */
	public static String getLocalIp() {
		try {
			// Interfaces and addresses are walked in the order the system reports them; any
			// failure, including a null enumeration, ends in "".
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static boolean isLargeScreen(Context context) {
		// The size bits are compared as numbers, so large and xlarge layouts both count.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isEmulator(Context context) {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("sdk") || Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu");
	}

	/**
	 * 1 on Wi-Fi, 2 on a mobile network, 0 without a connection.
	 */
	public static int getNetworkState(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Other connected types, such as Ethernet, also report 0.
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
	}

	public static String getNetworkTypeName(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info == null || !info.isConnected() ? "无网络" : info.getTypeName();
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 中国大陆手机号：1开头的11位数字
	 */
	public static boolean isMobileNumber(String s) {
		// The second digit must be 3 to 9, so a number starting 12 fails.
		return s != null && Pattern.matches("1[3-9]\\d{9}", s);
	}

	/**
	 * 姓名：汉字与英文字母
	 */
	public static boolean isValidName(String s) {
		return s != null && Pattern.matches("[\\u4e00-\\u9fa5a-zA-Z]+", s);
	}

	public static boolean isValidEmail(String s) {
		return s != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", s);
	}

	/**
	 * 密码只能由字母和数字组成，长度由调用处检查
	 */
	public static boolean isValidPassword(String s) {
		return s != null && Pattern.matches("[a-zA-Z0-9]+", s);
	}

	/**
	 * 银行卡号的Luhn校验
	 */
	public static boolean isLuhnValid(String cardNumber) {
		if (cardNumber == null || !Pattern.matches("\\d+", cardNumber)) {
			return false;
		}
		int sum = 0;
		// n counts digits from the right. Every second digit (odd n) is doubled, and 9 is
		// subtracted when the result is above 9, so 8 becomes 16 and then 7.
		for (int i = cardNumber.length() - 1, n = 0; i >= 0; i--, n++) {
			int digit = cardNumber.charAt(i) - '0';
			if (n % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	public static String formatDecimal(double value) {
		// Gives up to two decimals without trailing zeros: 3.0 gives "3" and 2.456 gives "2.46".
		return new DecimalFormat("0.##").format(value);
	}

	/**
	 * 全角字符转半角
	 */
	public static String toHalfWidth(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				chars[i] = ' ';
			} else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
				// Full-width ASCII forms sit 0xFEE0 above their half-width forms, so U+FF21
				// becomes 'A'.
				chars[i] = (char) (chars[i] - 0xFEE0);
			}
		}
		return new String(chars);
	}

	/**
	 * Puts value first in the "a|b|" list stored under key, without repeats, keeping at most max.
	 */
	public static void addToHistory(String key, String value, int max) {
		SharedPrefCache cache = SharedPrefCache.getInstance();
		ArrayList<String> history = getHistory(key);
		// Removing the value first moves an existing entry to the front instead of repeating it.
		history.remove(value);
		history.add(0, value);
		while (history.size() > max) {
			history.remove(history.size() - 1);
		}
		cache.putStringList(key, history);
		cache.commit2();
	}

	public static ArrayList<String> getHistory(String key) {
		// A copy is returned, so callers can change it without touching the cached list.
		return new ArrayList<String>(SharedPrefCache.getInstance().getStringList(key));
	}
}
