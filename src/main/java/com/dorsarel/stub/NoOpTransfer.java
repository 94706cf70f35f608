/*
 * DeviceTransferApi that does no work; ModuleManager installs it when an A5 or A8 implementation
 * cannot be loaded. Its queries return null, false, 0 or 4, and its send and event methods do
 * nothing.
 */
package com.dorsarel.stub;

import com.dorsarel.api.ApiParams2;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.base.entity.keep.map.TransferDataBean;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.model2.TimerTask2;

import java.util.Map;

/**
 * DeviceTransferApi的空实现
 */
public class NoOpTransfer implements DeviceTransferApi {
	@Override
	public Map<String, Object> getDeviceInfo(String devId) {
		return null;
	}

	@Override
	public void updateTransferData(DeviceBean2 deviceBean, TransferDataBean transferData) {
	}

	@Override
	public void sendData(DeviceBean2 deviceBean, Map<String, Object> payload) {
	}

	@Override
	public void sendDataWithFlags(DeviceBean2 deviceBeanBoxDataBean, Map<String, Object> dps,
			boolean sendLocal, boolean sendCloud) {
	}

	@Override
	public void sendBytes(DeviceBean2 deviceBeanBoxDataBean, byte[] dpsArray) {
	}

	@Override
	public String getKeyOf(String pid) {
		return null;
	}

	/**
	 * Returns null rather than an empty map, so callers must check before iterating.
	 */
	@Override
	public Map<String, ModuleInfo> getModules() {
		return null;
	}

	@Override
	public int getTypeOf(String pid) {
		// 4 is the same type that ModuleManager reports for an unknown pid.
		return 4;
	}

	@Override
	public boolean isOnline(DeviceBean2 deviceBean) {
		return false;
	}

	@Override
	public RobotInfo getDevice(DeviceBean2 deviceBean) {
		// Unlike most queries here, this returns a fresh, empty RobotInfo instead of null.
		return new RobotInfo();
	}

	@Override
	public void selectDevice(String pid) {

	}

	@Override
	public void clearSelection() {

	}

	@Override
	public int sendCommand(String type, Map<String, Object> params) {
		return 0;
	}

	@Override
	public ApiParams2 createSession(DeviceBean2 deviceBean, String source) {
		return null;
	}

	@Override
	public Choice[] getFeatures() {
		return null;
	}

	@Override
	public void onStatusChanged(TimerTask2 status) {

	}

	@Override
	public void onEvent(SweeperHistory2 history) {

	}

	@Override
	public String buildPayload(TimeItem item, Map<String, Object> params) {
		return null;
	}

	@Override
	public String encodeRequest(RobotInfo transfer) {
		return null;
	}

	@Override
	public String decodeResult(String payload) {
		return null;
	}

	@Override
	public String getNameOf(String pid) {
		return null;
	}

	@Override
	public void reset() {

	}

	/**
	 * Returns itself for every type, so routing through this object never yields null.
	 */
	@Override
	public DeviceTransferApi forType(int pid) {
		return this;
	}
}
