/*
 * Process-wide registry mapping app ids to their Config; getInstance creates the single instance
 * lazily without locking, and addConfig replaces any Config already stored under the same id.
 */
package me.ele.eriskconfig;

import java.util.HashMap;

public class ConfigManager {

	private HashMap<String, Config> mapConfigs = new HashMap<>();
	private static ConfigManager  mConfigManager;

	private ConfigManager (){
	}

	public static ConfigManager getInstance() {
		if (mConfigManager == null){
			mConfigManager = new ConfigManager();
		}
		return mConfigManager;
	}

	public void addConfig(String appId, Config config){
		mapConfigs.put(appId, config);
	}

	public boolean hashConfig(String appId){
		return mapConfigs.containsKey(appId);
	}

	public Config getConfig(String appId){
		return mapConfigs.get(appId);
	}

	public boolean isEmpty(){
		return mapConfigs.isEmpty();
	}
}
