/*
 * Singleton over one SharedPreferences file that also keeps string copies of values in a map of
 * SoftReferences as a read cache. Every put goes to a single shared Editor and to the cache, but
 * reaches disk only when commit2 is called. Reads check the cache first, so a get after a put
 * returns the new value even before commit2, unless the reference was cleared. String lists are
 * stored as a single string joined with "|" and split back when read.
 */
package com.qualerel.pad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPrefCache {

	private static SharedPrefCache instance = null;
	/**
	 * Keyed like the preferences themselves; long values are cached as decimal strings.
	 */
	private Map<String, SoftReference<String>> softCache = new HashMap<String, SoftReference<String>>();
	private SharedPreferences prefs = null;
	private Editor editor = null;

	private SharedPrefCache() {
		Context context = TongChengApplication.getInstance()
				.getApplicationContext();
		// 以自動的private 模式開啟preferences
		prefs = context.getSharedPreferences("myPreferences_pro", 0);
		editor = prefs.edit();
	}

	public static synchronized SharedPrefCache getInstance() {
		if (instance == null) {
			instance = new SharedPrefCache();
		}
		return instance;
	}

	/**
	 * Returns true only when prefs already holds the key; the removal reaches disk only after
	 * commit2.
	 */
	public boolean remove(String key) {
		boolean result = false;
		if (!TextUtils.isEmpty(key) && prefs != null && editor != null
				&& prefs.contains(key)) {
			editor.remove(key);
			if (softCache.containsKey(key)) {
				softCache.remove(key);
			}
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean putLong(String key, long value) {
		boolean result = false;
		if (editor != null && !TextUtils.isEmpty(key)) {
			editor.putLong(key, value);
			// A value such as 42L is cached as "42", and getLong parses it back with Long.valueOf.
			softCache.put(key, new SoftReference<String>(value + ""));
			result = true;
		}
		return result;
	}

	public boolean putString(String key, String value) {
		boolean result = false;
		if (editor != null && !TextUtils.isEmpty(key)) {
			editor.putString(key, value);
			softCache.put(key, new SoftReference<String>(value));
			result = true;
		}
		return result;
	}

	public boolean replaceStringList(String key, List<String> value) {
		// Unlike the other writes, this removal is committed at once; the new list is still only
		// pending until commit2. A null or empty list makes putStringList return false and leaves
		// the key removed.
		editor.remove(key).commit();
		softCache.remove(key);
		return putStringList(key, value);
	}

	public Long getLong(String key, long defValue) {
		Long value = defValue;
		if (prefs != null && !TextUtils.isEmpty(key)) {
			SoftReference<String> sf = softCache.get(key);
			// An empty cached string counts as a miss, so empty stored values are reread from
			// prefs on every call.
			if (sf == null || (sf != null && TextUtils.isEmpty(sf.get()))) {
				value = prefs.getLong(key, defValue);
				softCache.put(key, new SoftReference<String>(value + ""));
			}
			value = Long.valueOf(softCache.get(key).get());
		}
		return value;
	}

	public String getString(String key, String defValue) {
		String value = defValue;
		if (prefs != null && !TextUtils.isEmpty(key)) {
			SoftReference<String> sf = softCache.get(key);
			if (sf == null || (sf != null && TextUtils.isEmpty(sf.get()))) {
				value = prefs.getString(key, defValue);
				softCache.put(key, new SoftReference<String>(value));
			}
			value = softCache.get(key).get();
		}
		return value;
	}

	public List<String> getStringList(String key) {
		List<String> result = new ArrayList<String>();
		// Passes a fresh empty list as the default, so the copy returned below is never null.
		List<String> en = getStringListOrDefault(key, new ArrayList<String>());
		if (en != null && en.size() > 0) {
			result.addAll(en);
		}
		return result; // 保证不为null
	}

	public List<String> getStringListOrDefault(String key,
			List<String> defaultValue) {
		try {
			if (prefs != null) {
				String str = getString(key, null);
				if (str != null) {
					// Splits on a literal pipe and drops empty pieces: "a|b|" gives [a, b], so the
					// trailing delimiter adds no item. An item that itself contains "|" comes back
					// as several items.
					String[] ops = str.split("\\|");
					List<String> r = new ArrayList<String>(ops.length);
					for (String op : ops) {
						if (!TextUtils.isEmpty(op)) {
							r.add(op);
						}
					}
					defaultValue = r;
				}
			}
		} catch (Throwable e) {
		}
		// Left unchanged when the key is missing or any Throwable is caught.
		return defaultValue;
	}

	public boolean commit2() {

		// Writes every pending edit from the shared editor in one synchronous commit; it returns
		// false when there is no editor or the write fails.
		return editor == null ? false : editor.commit();
	}

	public boolean putStringList(String key, List<String> value) {
		boolean added = false;
		try {
			if (prefs != null && editor != null && value != null
					&& !value.isEmpty()) {
				// Each item is followed by a pipe, for example [a, b] becomes "a|b|".
				Object[] ops = value.toArray();
				String str = "";
				for (Object op : ops) {
					// 各项之后加分隔符"|"
					str += op.toString();
					str += "|";
				}
				return putString(key, str);
			}
		} catch (Throwable e) {
		}
		return added;
	}
}
