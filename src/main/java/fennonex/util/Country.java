/*
 * Maps Chinese country and region names to international dialling codes, kept in insertion order,
 * and looks up codes by name and names by code. The US (美国) is the default entry, and neither
 * getCountryCode nor getCountryName returns null: unknown input gives an empty string.
 */
package fennonex.util;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map.Entry;
import java.util.Set;

public class Country {

	/**
	 * Insertion order is the order getCountries returns. Code "1" is shared by 加拿大 and 美国, so the
	 * reverse lookup is not one-to-one.
	 */
	private static final LinkedHashMap<String, String> countryCodes = new LinkedHashMap<String, String>() {
		{
			put("爱尔兰", "353");
			put("澳大利亚", "61");
			put("德国", "49");
			put("俄罗斯", "7");
			put("法国", "33");
			put("韩国", "82");
			put("荷兰", "31");
			put("加拿大", "1");
			put("马来西亚", "60");
			put("美国", "1");
			put("日本", "81");
			put("瑞典", "46");
			put("泰国", "66");
			put("西班牙", "34");
			put("新加坡", "65");
			put("新西兰", "64");
			put("意大利", "39");
			put("印度尼西亚", "62");
			put("英国", "44");
			put("越南", "84");
			put("中国", "86");
			put("中国台湾", "886");
			put("中国澳门特别行政区", "853");
			put("中国香港特别行政区", "852");
		}
	};

	public static String[] getCountries() {
		return countryCodes.keySet().toArray(
				new String[countryCodes.size()]);
	}
	
	/**
	 * @return 排除中国的所有国家
	 */
	public static String[] getCountriesWithoutChina() {
		Set<String> keySet = countryCodes.keySet();
		Set<String> tmpKeySet = new LinkedHashSet<String>();
		// Copying into a LinkedHashSet lets 中国 be removed without touching the shared map, and
		// keeps the original order.
		tmpKeySet.addAll(keySet);
		tmpKeySet.remove("中国");
		return tmpKeySet.toArray(new String[tmpKeySet.size()]);
	}

	/**
	 * 获取国别代号，若传入的国别不存在则返回空
	 */
	public static String getCountryCode(String key) {
		String code = countryCodes.get(key);
		if (TextUtils.isEmpty(code)) {
			code = "";
		}
		return code;
	}

	/**
	 * 根据国别代号获取国别，若传入的代号不存在则返回空
	 */
	public static String getCountryName(String value) {
		// A null or empty code falls back to "86", which resolves to 中国.
		if (TextUtils.isEmpty(value)) {
			value = "86";
		}
		// Checking the default first makes "1" return 美国, although 加拿大 comes earlier in the map
		// and would win the loop below.
		if (value.equals(getDefaultCountryCode(false))) {
			return getDefaultCountryName(false);
		}
		Iterator<Entry<String, String>> iter = countryCodes.entrySet()
				.iterator();
		Entry<String, String> entry;
		while (iter.hasNext()) {
			entry = iter.next();
			if (entry.getValue().equals(value)) {
				return entry.getKey();
			}
		}
		return "";
	}

	/**
	 * 获取默认的国别代号
	 */
	public static String getDefaultCountryCode(boolean isChinese) {
		return isChinese ? getCountryCode("中国") : getCountryCode("美国");
	}

	/**
	 * 获取默认的国别
	 */
	public static String getDefaultCountryName(boolean isChinese) {
		return isChinese ? "中国" : "美国";
	}
}
