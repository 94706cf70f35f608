/*
 * Wraps the single camera that CameraHub returns for one validated device, and manages connecting,
 * lifecycle and automatic reconnection for it. Every connect path goes through doConnect, which
 * marks connectCalled and either reports an existing connection or asks the camera to connect.
 * handleConnectState logs a status and passes it to the registered listeners. It then resets the
 * strategy on success, requests a fresh password on a wrong password, or posts a ReconnectRunnable
 * to the main-thread handler when connectCalled, autoConnect and the strategy all allow it.
 * destroy cancels pending retries, unregisters the state listener and disconnects.
 */
package com.brirolin.module.camera.hub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirolin.core.data.structure.Device;
import com.brirolin.module.camera.password.DeviceBasicQuery;
import com.brirolin.module.camera.reconnection.NoLimitReconnectionStrategy;
import com.brirolin.module.camera.reconnection.ReconnectionStrategy;
import com.tg.app.camera.AVIOCTRLDEFs;
import com.tg.app.camera.Camera;
import com.tg.appcommon.android.TGLog;
import com.tg.data.media.OnICameraListener;

import java.util.ArrayList;

@Deprecated
public class CameraInteraction {
	private static final String TAG = "CameraInteraction";
	public final Device device;
	public final Camera camera;
	public final CameraStateListener cameraListener;
	/**
	 * Values stored in lifeCycleStatus; create puts it back to 0.
	 */
	public final int resumedStatus = 1;
	public final int pausedStatus = 2;
	public final int destroyedStatus = 3;
	@SuppressWarnings("CanBeFinal")
	protected int lifeCycleStatus = 0;
	/**
	 * Holds no nulls or duplicates, because the add method checks for both.
	 */
	public final ArrayList<OnICameraListener> listeners = new ArrayList<>();
	/**
	 * Reconnect attempts are posted to the main looper; both destroy and each newly scheduled
	 * retry clear this handler's queue.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * May be set to null through setReconnectionStrategy, so every use checks for null first.
	 */
	public ReconnectionStrategy reconnectStrategy = new NoLimitReconnectionStrategy();
	/**
	 * Set by every doConnect and cleared only by disconnect; it gates both automatic retries and
	 * the reconnect in resume.
	 */
	public boolean connectCalled = false;
	/**
	 * When false, failure statuses are still passed to listeners but no retry is scheduled.
	 */
	public boolean autoConnect = true; //Default is true.
	/**
	 * When false, handleConnectState drops SESSION_TIME_OUT before any listener sees it.
	 */
	public boolean transportMedia = true; //Default is true

	@Deprecated
	public CameraInteraction(Device device) {
		// Checked in this order; an id of 0 or below is rejected, even when the uuid is present.
		if (device == null) {
			throw new IllegalArgumentException("device is null");
		} else if (TextUtils.isEmpty(device.getUuid())) {
			throw new IllegalArgumentException("device uuid is empty");
		} else if (device.getId() <= 0) {
			throw new IllegalArgumentException("device id error : " + device.getId());
		}
		this.device = device;
		camera = CameraHub.getInstance().getCamera(device);
		if (camera == null) {
			throw new IllegalArgumentException("Failed to create camera, please check device info !");
		}
		TGLog.i(TAG, "[newInstance] device = " + device);
		TGLog.i(TAG, "[newInstance] camera = " + camera);
		// The state listener is given this instance and registered at once, so status updates can
		// arrive as soon as the constructor finishes.
		cameraListener = new CameraStateListener(this);
		camera.registerICameraListener(cameraListener);
	}

	/**
	 * Passes false, so camera.connect() is called even when the camera already reports itself
	 * connected.
	 */
	public static void connectInstance(CameraInteraction interaction) {
		interaction.doConnect(false);
	}

	public void handleCameraIoCommand(int type, byte[] data) {
		// The type is logged in hex.
		TGLog.i(TAG, "[handleCameraIoCommand]  %x", type);
		// Type 1 carries an error response from the device.
		if (1 == type) {
			// Only type 1 is decoded; any other type is only logged.
			AVIOCTRLDEFs.Tcis_ErrorResp resp = new AVIOCTRLDEFs.Tcis_ErrorResp(data);
			TGLog.i(TAG, "[handleCameraIoCommand] [ERROR] cmd %x", resp.cmd);
			TGLog.i(TAG, "[handleCameraIoCommand] [ERROR] err " + resp.err);
		}
	}

	public final void retryConnect() {
		doConnect(false);
	}

	@Deprecated
	public Camera camera() {
		return camera;
	}

	@Deprecated
	public Device device() {
		return device;
	}

	@Deprecated
	public boolean connected() {
		return camera.isConnected();
	}

	@Deprecated
	public void connect() {
		if (reconnectStrategy != null) {
			reconnectStrategy.reset();
		}
		doConnect(true);
	}

	@Deprecated
	public void disconnect() {
		// Clearing the flag first means later failure statuses schedule no retry and resume no
		// longer reconnects.
		connectCalled = false;
		camera.disconnect();
	}

	@Deprecated
	public void sendCommand(int msgId, byte[] cmdParam) {
		if (camera.isConnected()) {
			TGLog.i(TAG, "[send] ");
			camera.sendIOCtrl(msgId, cmdParam);
		} else {
			TGLog.i(TAG, "[send] not connected.");
		}
	}

	@Deprecated
	public void addOnICameraListeners(OnICameraListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Deprecated
	public void removeOnICameraListeners(OnICameraListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	@Deprecated
	public void create() {
		TGLog.i(TAG, "[create] " + this);
		lifeCycleStatus = 0;
	}

	@Deprecated
	public void resume() {
		TGLog.i(TAG, "[resume] connectCalled = " + connectCalled + " , instance = " + this);
		lifeCycleStatus = resumedStatus;
		// Passes true, so an already connected camera produces a CONNECTED notification instead of
		// a second connect.
		if (connectCalled) {
			doConnect(true);
		}
	}

	@Deprecated
	public void pause() {
		TGLog.i(TAG, "[pause] " + this);
		// Pausing neither disconnects nor cancels a retry that is already scheduled.
		lifeCycleStatus = pausedStatus;
	}

	@Deprecated
	public void destroy() {
		TGLog.i(TAG, "[destroy] " + this);
		lifeCycleStatus = destroyedStatus;
		if (reconnectStrategy != null) {
			reconnectStrategy.destroy();
		}
		// Drops any pending ReconnectRunnable so that no reconnect runs after destroy.
		mainHandler.removeCallbacksAndMessages(null);
		camera.unregisterICameraListener(cameraListener);
		camera.disconnect();
	}

	/**
	 * Set whether to automatically connect, the default is to connect automatically,
	 * if not when you initiate {@link #connect()} it is disconnected due to abnormal network,
	 * the instance will automatically reconnect the monitoring screen, while this parameter
	 * is to prohibit automatic connection, you will need to manually call {@link #connect()} to connect
	 *
	 * @param autoConnect auto connect
	 */
	@Deprecated
	public void setAutoConnect(boolean autoConnect) {
		TGLog.i(TAG, "[setAutoConnect] " + autoConnect);
		this.autoConnect = autoConnect;
	}

	@Deprecated
	public void setReconnectionStrategy(ReconnectionStrategy strategy) {
		TGLog.i(TAG, "[setReconnectionStrategy] " + strategy);
		this.reconnectStrategy = strategy;
	}

	@Deprecated
	public ReconnectionStrategy reconnectionStrategy() {
		return reconnectStrategy;
	}

	/**
	 * Set whether media is transported; when false, SESSION_TIME_OUT is ignored
	 *
	 * @param transportMedia true or false
	 */
	@Deprecated
	public void setTransportMedia(boolean transportMedia) {
		TGLog.i(TAG, "[setTransportMedia] " + transportMedia);
		this.transportMedia = transportMedia;
	}

	/**
	 * Only the user path (true) checks for an existing connection; retries pass false and always
	 * call camera.connect().
	 */
	public final void doConnect(boolean isCalledFromUser) {
		this.connectCalled = true;
		TGLog.i(TAG, "[connect]");
		if (isCalledFromUser && camera.isConnected()) {
			TGLog.i(TAG, "[connect] already connected before, notify");
			// Sends a synthetic CONNECTED update through the registered state listener, so callers
			// get the same notification as after a real connect.
			cameraListener.receiveUpdateConnectStates(Camera.CONNECTION_STATE_CONNECTED);
		} else {
			TGLog.i(TAG, "[connect] call connect ...");
			camera.connect();
		}
	}

	public final void handleConnectState(int status) {
		final String TAG_D = "[receiveUpdateConnectStates]";
		final String TAG_E = "[handleCameraConnectStatusUpdate]";
		// This switch only logs; all handling happens after it.
		switch (status) {
			case Camera.CONNECTION_STATE_NONE:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_NONE");
				break;
			case Camera.CONNECTION_STATE_CONNECTING:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_CONNECTING");
				break;
			case Camera.CONNECTION_STATE_CONNECTED:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_CONNECTED");
				break;
			case Camera.CONNECTION_STATE_DISCONNECTED:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_DISCONNECTED");
				break;
			case Camera.CONNECTION_STATE_UNKNOWN_DEVICE:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_UNKNOWN_DEVICE");
				break;
			case Camera.CONNECTION_STATE_WRONG_PASSWORD:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_WRONG_PASSWORD");
				break;
			case Camera.CONNECTION_STATE_TIMEOUT:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_TIMEOUT");
				break;
			case Camera.CONNECTION_STATE_UNSUPPORTED:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_UNSUPPORTED");
				break;
			case Camera.CONNECTION_STATE_CONNECT_FAILED:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_CONNECT_FAILED");
				break;
			case Camera.CONNECTION_STATE_SESSION_TIMEOUT:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_SESSION_TIMEOUT");
				break;
			case Camera.CONNECTION_STATE_SESSION_CONNECTED:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_SESSION_CONNECTED");
				break;
			case Camera.SESSION_TIME_OUT:
				TGLog.i(TAG, TAG_D + " ============== SESSION_TIME_OUT");
				break;
			case Camera.SESSION_TIME_OUT_FIXED:
				TGLog.i(TAG, TAG_D + " ============== SESSION_TIME_OUT_FIXED");
				break;
			case Camera.CONNECTION_STATE_SESSION_CLOSED_TIMEOUT:
				TGLog.i(TAG, TAG_D + " ============== CONNECTION_STATE_SESSION_CLOSED_TIMEOUT");
				break;
			default:
				TGLog.i(TAG, TAG_D + " ============== UNKNOWN_STATUS = " + status);
				break;
		}

		// Ignore SESSION_TIME_OUT when media is not transported.
		if (!transportMedia && status == Camera.SESSION_TIME_OUT) {
			TGLog.i(TAG, TAG_E + " ignore SESSION_TIME_OUT , because not media transport.");
			return;
		}

		// Listeners see the raw status before any internal reaction, including failures that are
		// about to trigger a retry.
		for (OnICameraListener listener : listeners) {
			listener.receiveUpdateConnectStates(status);
		}

		switch (status) {
			case Camera.CONNECTION_STATE_CONNECTED:
				TGLog.i(TAG, TAG_E + " successful connected ...");
				if (reconnectStrategy != null) {
					// Each successful connection restores the strategy's budget, so a later drop
					// starts counting again.
					reconnectStrategy.reset();
				}
				break;
			case Camera.CONNECTION_STATE_CONNECTING:
				TGLog.i(TAG, TAG_E + " still connecting ...");
				break;
			case Camera.CONNECTION_STATE_WRONG_PASSWORD:
				TGLog.i(TAG, TAG_E + " wrong password ...");
				TGLog.i(TAG, "[refreshDevicePassword] ");
				// Request the device password again.
				DeviceBasicQuery.requestPassword(device.getId())
						.subscribe(new PasswordRefreshObserver(this));
				break;
			case Camera.SESSION_TIME_OUT_FIXED:
				TGLog.i(TAG, TAG_E + " session resume again");
				if (reconnectStrategy != null) {
					reconnectStrategy.reset();
				}
				//Tell the status as successful connected.
				for (OnICameraListener listener : listeners) {
					// For this status, listeners first get SESSION_TIME_OUT_FIXED in the loop
					// above and then CONNECTED here.
					listener.receiveUpdateConnectStates(Camera.CONNECTION_STATE_CONNECTED);
				}
				break;
			default:
				// Every status not handled above reaches this chain, including DISCONNECTED,
				// TIMEOUT and SESSION_TIME_OUT. For example, with connectCalled and autoConnect
				// true and a strategy that allows a retry with a delay of 2000, a
				// ReconnectRunnable runs 2000 ms later.
				if (!connectCalled) {
					TGLog.i(TAG, TAG_E + "[Need-Retry] user not call connect() before.");
				} else if (!autoConnect) {
					TGLog.i(TAG, TAG_E + "[Need-Retry] autoConnect is disabled.");
				} else if (reconnectStrategy == null) {
					TGLog.i(TAG, TAG_E + "[Need-Retry] strategy is null.");
				} else if (reconnectStrategy.shouldReconnect()) {
					TGLog.i(TAG, TAG_E + "[Retry] retry in " + reconnectStrategy.delay() + " ms");
					// Clearing the queue first leaves at most one pending retry when failures
					// arrive in quick succession.
					mainHandler.removeCallbacksAndMessages(null);
					mainHandler.postDelayed(new ReconnectRunnable(this), reconnectStrategy.delay());
				} else {
					TGLog.i(TAG, TAG_E + "[Retry] no more retry told by strategy. " + reconnectStrategy);
				}
				break;
		}
	}
}
