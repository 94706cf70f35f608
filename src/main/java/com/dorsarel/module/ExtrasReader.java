/*
 * Reads typed values from a key-value map and falls back to a default.
 */
package com.dorsarel.module;

import androidx.annotation.NonNull;

import com.dorsarel.device2.DeviceBean2;

import java.util.Map;

public interface ExtrasReader {

	default <T> T getExtraOrDefault(Map<String, Object> extras, String key, @NonNull T def) {
		try {
			if (extras != null) {
				Object obj = extras.get(key);
				// The stored value must have exactly the default's class, so with def 0 (Integer)
				// a stored 5L (Long) yields 0; def must be non-null because getClass is called on
				// it.
				if (obj != null && obj.getClass() == def.getClass()) {
					return (T) obj;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}

	default <T> T getExtraFromModule(DeviceBean2 device, String key, @NonNull T def) {
		if (device != null) {
			Map<String, Object> dps = device.dps;
			return getExtraOrDefault(dps, key, def);
		}
		return def;
	}

}
