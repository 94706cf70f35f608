/*
 * Routes device operations to one of two DeviceTransferApi implementations, chosen by a numeric
 * module type. The type is either looked up by pid in the module table, which getModules reads
 * once from the bundled modules/modules.json asset, or resolved from a DeviceBean2. forType lazily
 * loads the A5 or A8 implementation by class name through CommonUtils2.newInstanceOf and falls
 * back to NoOpTransfer. Types 1 to 3 therefore always get a handler, while any other type gets
 * null, which each routing method turns into a default result. Selection caches live in
 * ModuleCacheRegistry.
 */
package com.dorsarel.module;

import com.dorsarel.api.ApiParams2;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.app.AppContext;
import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.json.GsonHolder;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.base.entity.keep.PidInfoBean;
import com.dorsarel.lib.livi.base.entity.keep.PidsBean;
import com.dorsarel.lib.livi.base.entity.keep.map.TransferDataBean;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.stub.NoOpTransfer;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;

public class ModuleManager implements DeviceTransferApi {

	/**
	 * Volatile so that the double-checked locking in getInstance sees a fully built manager.
	 */
	public static volatile ModuleManager instance;
	public DeviceTransferApi a5Transfer;
	/**
	 * Shared by types 2 and 3; created on first use or supplied through setTransfer.
	 */
	public DeviceTransferApi a8Transfer;
	public Map<String, ModuleInfo> modules;

	public static ModuleManager getInstance() {
		if (instance == null) {
			synchronized (ModuleManager.class) {
				if (instance == null) {
					instance = new ModuleManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 读取本地assets中的模块配置
	 */
	@Override
	public synchronized Map<String, ModuleInfo> getModules() {
		// The table is built only once: after the first call, even one that failed part way, the
		// existing map is returned without reading the asset again.
		if (modules == null) {
			modules = new HashMap<>();
			BufferedInputStream bis = null;
			try {
				bis = new BufferedInputStream(AppContext.context.getAssets()
						.open("modules/modules.json"));
				int length = bis.available();
				byte[] buffer = new byte[length];
				bis.read(buffer);
				String content = new String(buffer, "utf-8");
				PidsBean pidsBean = GsonHolder.GSON.fromJson(content, PidsBean.class);
				Map<String, PidInfoBean> map = pidsBean.getPids();
				for (Map.Entry<String, PidInfoBean> item : map.entrySet()) {
                    String pid = item.getKey();
                    PidInfoBean pidInfo = item.getValue();
                    String model = pidInfo.getModel();
                    if (model == null) {
						// 未配置硬件版本号时默认为A8
                        model = "A8";
                    }
                    ModuleInfo module = new ModuleInfo(pid, pidInfo.getType(), model,
                            pidInfo.getModelName(), pidInfo.getStyle());
                    modules.put(pid, module);
                }
				return modules;
			} catch (Exception e) {
				// On a missing or malformed asset the error is printed, and the map keeps whatever
				// entries were added before the failure.
				e.printStackTrace();
			} finally {
				CommonUtils2.closeQuietly(bis);
			}
		}
		return modules;
	}

	/**
	 * This and the other methods that log this hint do no routing: each only logs it and returns
	 * null, an empty string or nothing.
	 */
	@Override
	public Map<String, Object> getDeviceInfo(String keyStr) {
		Logger2.logInfo("请使用get(DeviceBean)");
		return null;
	}

	@Override
	public RobotInfo getDevice(DeviceBean2 deviceBean) {
		int module = resolveType(deviceBean);
		DeviceTransferApi api = forType(module);
		if (api != null) {
			return api.getDevice(deviceBean);
		}
		return null;
	}

	@Override
	public DeviceTransferApi forType(int type) {
        // 1: A5模块；2、3: A8模块
        switch (type) {
            // Double-checked creation: if the reflective load returns null, NoOpTransfer is
            // installed, so this case never returns null.
            case 1:
                if (a5Transfer == null) {
                    synchronized (this) {
                        if (a5Transfer == null) {
                            DeviceTransferApi api = (DeviceTransferApi) CommonUtils2.newInstanceOf(ModuleId.LIB_A5, "A5DpTransferImpl");
                            a5Transfer = api != null ? api : new NoOpTransfer();
                        }
                    }
                }
                return a5Transfer;
            case 2:
            case 3:
                if (a8Transfer == null) {
                    synchronized (this) {
                        if (a8Transfer == null) {
                            DeviceTransferApi api = (DeviceTransferApi) CommonUtils2.newInstanceOf(ModuleId.LIB_A8, "A8DpTransferImpl");
                            a8Transfer = api != null ? api : new NoOpTransfer();
                        }
                    }
                }
                return a8Transfer;
        }
        // Any other type, including the 4 that getTypeOf reports for an unknown pid, has no
        // handler.
        return null;
    }

	/**
	 * Replaces the handler for types 2 and 3; if called before their first forType use, it also
	 * keeps the reflective load from running.
	 */
	public void setTransfer(DeviceTransferApi a8DpTransfer) {
		a8Transfer = a8DpTransfer;
	}

	@Override
	public void clearSelection() {
		ModuleCacheRegistry cacheRegistry = ModuleCacheRegistry.getInstance();
		// Empties both registry maps, dropping every cached module and pid entry.
		cacheRegistry.moduleCache.clear();
		cacheRegistry.pidCache.clear();
	}

	@Override
	public int getTypeOf(String pid) {
        ModuleInfo m = getModules().get(pid);
		// Unknown pids map to 4, for which forType returns null, so for example sendCommand with
		// an unlisted pid returns 0.
		return m != null ? m.getType() : 4;
	}

	@Override
	public String getNameOf(String pid) {
        ModuleInfo m = getModules().get(pid);
        // Unknown pids default to the A8 model name, the same default applied while loading.
        return m != null ? m.getModel() : "A8";
	}

	@Override
	public String getKeyOf(String pid) {
        ModuleInfo m = getModules().get(pid);
        // Unknown pids give an empty name.
        return m != null ? m.getName() : "";
	}

	@Override
	public boolean isOnline(DeviceBean2 deviceBean) {
		DeviceTransferApi api = forType(resolveType(deviceBean));
		if (api != null) {
			return api.isOnline(deviceBean);
		}
		return false;
	}

	@Override
	public int sendCommand(String type, Map<String, Object> params) {
		// The type string is treated as a pid and looked up in the module table to pick the
		// handler.
		DeviceTransferApi api = forType(getTypeOf(type));
		if (api != null) {
			return api.sendCommand(type, params);
		}
		return 0;
	}

	@Override
	public void onStatusChanged(TimerTask2 status) {
		Logger2.logInfo("请使用get(DeviceBean)");
	}

	@Override
	public void onEvent(SweeperHistory2 history) {
		Logger2.logInfo("请使用get(DeviceBean)");
	}

	@Override
	public String buildPayload(TimeItem item, Map<String, Object> params) {
		Logger2.logInfo("请使用get(DeviceBean)");
		return null;
	}

	@Override
	public String encodeRequest(RobotInfo transfer) {
		// Here the type is read from the RobotInfo itself, not from a pid or a device bean.
		DeviceTransferApi api = forType(transfer.type);
		if (api != null) {
			return api.encodeRequest(transfer);
		}
		return "";
	}

	@Override
	public String decodeResult(String payload) {
        Logger2.logInfo("请使用get(DeviceBean)");
        return "";
	}

	@Override
	public ApiParams2 createSession(DeviceBean2 deviceBean, String source) {
		DeviceTransferApi api = forType(resolveType(deviceBean));
		if (api != null) {
			return api.createSession(deviceBean, source);
		}
		return null;
	}

	@Override
	public Choice[] getFeatures() {
        Logger2.logInfo("请使用get(DeviceBean)");
        return null;
	}

	@Override
	public void reset() {
		// Both transfers are created if needed and then reset; neither call gets null, because
		// types 1 and 2 always have a handler.
		forType(1).reset();
		forType(2).reset();
	}

	@Override
	public void updateTransferData(DeviceBean2 deviceBean, TransferDataBean transferData) {
		DeviceTransferApi api = forType(resolveType(deviceBean));
		if (api != null) {
			api.updateTransferData(deviceBean, transferData);
		}
	}

	@Override
	public void sendData(DeviceBean2 deviceBean, Map<String, Object> dps) {
		DeviceTransferApi api = forType(resolveType(deviceBean));
		if (api != null) {
			api.sendData(deviceBean, dps);
		}
	}

	@Override
	public void sendDataWithFlags(DeviceBean2 deviceBean, Map<String, Object> dps,
			boolean sendLocal, boolean sendCloud) {
		DeviceTransferApi api = forType(resolveType(deviceBean));
		if (api != null) {
			api.sendDataWithFlags(deviceBean, dps, sendLocal, sendCloud);
		}
	}

	@Override
	public void sendBytes(DeviceBean2 deviceBean, byte[] dpsArray) {
		DeviceTransferApi api = forType(resolveType(deviceBean));
		if (api != null) {
			api.sendBytes(deviceBean, dpsArray);
		}
	}

	@Override
	public void selectDevice(String pid) {
		// Selecting a pid removes any cached entries for it from both registry maps.
		ModuleCacheRegistry cacheRegistry = ModuleCacheRegistry.getInstance();
		cacheRegistry.remove(pid);
	}

}
