// Stand-in for the IoT SDK's device link (P2P / WebRTC to a camera): it never connects here.
package com.brirolin.core.device.facade;

import androidx.core.util.Consumer;
import com.brirolin.iot.core.data.statistics.MessageCode;
import com.tg.app.camera.Camera;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class DeviceFacade {
    private final String deviceId;
    private final long createdAt = System.currentTimeMillis();
    private int mode;
    private int lanReq;
    private int preConnect;
    private boolean useCameraHubCache = true;
    private CustomizedIoTDevice customizedIoTDevice;
    private final Set<Consumer<ConnectStatus>> statusObservers = new LinkedHashSet<>();
    private final Set<Consumer<MessageCode>> messageObservers = new LinkedHashSet<>();
    private boolean failureReported;
    private final DeviceInstruct instruct = new DeviceInstruct(this) {
        @Override public void sendInternal(Instruction instruction) {}

        @Override public boolean connected() { return DeviceFacade.this.connected(); }
    };

    public DeviceFacade(String deviceId) { this.deviceId = deviceId; }

    public String getDeviceId() { return deviceId; }
    public long getCreatedAt() { return createdAt; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getLanReq() { return lanReq; }
    public void setLanReq(int lanReq) { this.lanReq = lanReq; }
    public int getPreConnect() { return preConnect; }
    public void setPreConnect(int preConnect) { this.preConnect = preConnect; }
    public boolean getUseCameraHubCache() { return useCameraHubCache; }
    public void setUseCameraHubCache(boolean v) { useCameraHubCache = v; }
    public CustomizedIoTDevice getCustomizedIoTDevice() { return customizedIoTDevice; }
    public void setCustomizedIoTDevice(CustomizedIoTDevice d) { customizedIoTDevice = d; }
    public DeviceInstruct getInstruct() { return instruct; }

    /** The camera behind the link; there is none without a device link. */
    public Camera getCameraDoNotUseMe() { return null; }

    public boolean connected() { return false; }

    public boolean customized() { return customizedIoTDevice != null; }

    /** Answers once with FAILED: no device link can be opened here. */
    public void connect() {
        if (failureReported) return;
        failureReported = true;
        ConnectStatus status = new ConnectStatus(deviceId, Status.FAILED, -1, "device link not available");
        for (Consumer<ConnectStatus> o : new ArrayList<>(statusObservers)) o.accept(status);
    }

    public void disconnect() { failureReported = false; }

    public void observeConnectStatus(Consumer<ConnectStatus> o) { statusObservers.add(o); }
    public void unObserveConnectStatus(Consumer<ConnectStatus> o) { statusObservers.remove(o); }
    public void observeMessageCode(Consumer<MessageCode> o) { messageObservers.add(o); }
    public void unObserveMessageCode(Consumer<MessageCode> o) { messageObservers.remove(o); }

    @Override public String toString() { return "DeviceFacade(" + deviceId + ")"; }
}
