/*
 * Process-wide singleton holding two maps of RobotInfo keyed by id, with synchronized access
 * methods.
 */
package com.dorsarel.module;

import com.dorsarel.model2.RobotInfo;

import java.util.HashMap;
import java.util.Map;

public class ModuleCacheRegistry {

	public static volatile ModuleCacheRegistry instance;
	public volatile Map<String, RobotInfo> moduleCache = new HashMap<>();
	public volatile Map<String, RobotInfo> pidCache = new HashMap<>();

	/**
	 * Double-checked locking on the volatile instance creates one registry even when several
	 * threads call this at once.
	 */
	public static ModuleCacheRegistry getInstance() {
		if (instance == null) {
			synchronized (ModuleCacheRegistry.class) {
				if (instance == null) {
					instance = new ModuleCacheRegistry();
				}
			}
		}
		return instance;
	}

	public synchronized RobotInfo get(String id) {
		return moduleCache.get(id);
	}

	public synchronized void put(String id, RobotInfo module) {
		moduleCache.put(id, module);
	}

	/**
	 * Removal is the only method here that also touches pidCache.
	 */
	public synchronized void remove(String id) {
		moduleCache.remove(id);
		pidCache.remove(id);
	}

}
