/*
 * Null-tolerant helpers that turn raw strings into display text, format numbers with
 * DecimalFormat, check phone and ID-card formats, and encode URLs. The display and number helpers
 * send their input through isEmpty first and return "" or "0" for empty input.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.UUID;

public class StringUtils {

	public final static String EMPTY_STRING = "";

	/**
	 * Besides null and blank strings, the literal text "null" also counts as empty, so a
	 * serialized null shows as empty or zero.
	 */
	public static boolean isEmpty(String aString) {
		return aString == null || EMPTY_STRING.equals(aString.trim())
				|| "null".equals(aString);
	}

	/**
	 * 显示普通字符串
	 * 
	 * @param txt
	 * 
	 * @return
	 */
	public static String showText(String txt) {
		if (isEmpty(txt)) {
			return EMPTY_STRING;
		}
		return txt;
	}

	/**
	 * 小于1000显示一位小数，否则显示两位小数并加千分位逗号
	 * 
	 * @return
	 */
	public static String showMoney(String data) {
		if (isEmpty(data)) {
			return "0";
		}
		DecimalFormat df = new DecimalFormat();
		// Example: "12.34" gives "12.3" and "1234.5" gives "1,234.50". Text that is not a number
		// makes Double.valueOf throw NumberFormatException.
		String style = "0.0";
		// 大于或者等于1000,使用0,000.00格式
		if (Double.valueOf(data) >= 1000) {
			style = "0,000.00";
		}
		df.applyPattern(style);
		return df.format(Double.valueOf(data));
	}

	/**
	 * 格式化double为两位小数的字符串
	 * 
	 * @return
	 */
	public static String showDouble(String data) {
		if (isEmpty(data)) {
			return "0";
		}
		DecimalFormat df = new DecimalFormat();
		// Always two decimals and at least one integer digit: "3" gives "3.00".
		String style = "#0.00";
		df.applyPattern(style);
		return df.format(Double.valueOf(data));
	}

	/**
	 * 显示int型 为空时显示"0"
	 * 
	 * @param data
	 * @return
	 */
	public static String showInt(String data) {
		if (isEmpty(data)) {
			return "0";
		}
		return data;
	}

	/**
	 * 产生一个唯一的标识
	 * 
	 * @return
	 */
	public static String getUuid() {

		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	/**
	 * 判断字符串是否包含指定字符串
	 * 
	 * @param text
	 * @param key
	 * @return
	 */
	public static boolean isContainKey(String text, String key) {

		if (isEmpty(text) || isEmpty(key)) {
			return false;
		}

		return text.contains(key);
	}

	/**
	 * 验证手机号码格式是否正确
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isPhoneNO(String phone) {
		// Accepts exactly 11 digits beginning with 1, so spaces, a plus sign or a country prefix
		// fail.
		String telRegex = "^((1[0-9][0-9]))\\d{8}$";
		if (TextUtils.isEmpty(phone))
			return false;
		else
			return phone.matches(telRegex);
	}

	/**
	 * 验证身份证格式是否正确
	 * 
	 * @param idNo
	 * @return
	 */
	public static boolean isIdNO(String idNo) {
		if (TextUtils.isEmpty(idNo))
			return false;
		// Upper-casing first lets a trailing lowercase x pass. The valid forms are 15 digits, or
		// 17 digits followed by a digit or X.
		return idNo.toUpperCase()
				.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
	}

	/**
	 * 对URL进行编码
	 * 
	 * @param url
	 * @return
	 */
	public static String encodeUrl(String url) {
		String returnURL = Uri.encode(url, "-![.:/,%?&=]");
		return returnURL;
	}

	/**
	 * 显示价格
	 * 
	 * 
	 * @param temp
	 * @return
	 */
	public static String showPrice(String temp) {

		if (isEmpty(temp)) {
			return "0";
		}
		// Drops a fraction that is all zeros or empty: "12.50" stays as it is, while "12.00" and
		// "12." both become "12".
		if (temp.contains(".")) {
			String rem = temp.substring(temp.lastIndexOf(".") + 1,
					temp.length());
			if (!isEmpty(rem)) {
				if (Integer.parseInt(rem) > 0) {
					return temp;
				} else {
					return temp.substring(0, temp.lastIndexOf("."));
				}
			} else {
				return temp.substring(0, temp.lastIndexOf("."));
			}
		} else {
			return temp;
		}
	}

}
