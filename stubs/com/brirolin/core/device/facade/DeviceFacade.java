// Stand-in for the IoT SDK's device link (P2P / WebRTC to a robot or camera). No device can be
// reached here, so the link plays the device's part: connect() connects (on the main looper);
// each instruction handed to it (id and bytes) is kept by device id and answered as sent (the
// reply id is the request id plus one, as DeviceInstruct matches it). A data point that the app
// sets (instruction 40000 + dp * 10) is kept as the device's current value and reported back, as
// a device confirms it, on the stream of every link to that device that is up; the request for
// all data points (0x9000) reports every kept one. What a robot's stream carries (data points,
// maps, paths) reaches the app through the camera's receive path,
// recvIOCtrlFromDeviceContentHandle(2, packet). The camera plays and sends no media.
package com.brirolin.core.device.facade;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import com.brirolin.iot.core.data.statistics.MessageCode;
import com.tg.app.camera.Camera;
import com.tg.app.camera.IOCtrlMsg;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class DeviceFacade {
    /** Instruction ids of data points: 40000 + dp * 10. */
    private static final int DATA_POINT_BASE = 40000;
    /** The request for all data points. */
    private static final int ALL_DATA_POINTS = 0x9000;
    /** The stream packet type of data points as JSON; the type byte follows a 12-byte head. */
    private static final int DATA_POINTS_PACKET = 0x82;

    private static final Map<String, List<Instruction>> sent = new ConcurrentHashMap<>();
    private static final Map<String, Map<Integer, Object>> dataPoints = new ConcurrentHashMap<>();
    /** The links that are up, by device id: a device reports to each of them. */
    private static final Map<String, Set<DeviceFacade>> links = new ConcurrentHashMap<>();

    private final String deviceId;
    private final long createdAt = System.currentTimeMillis();
    private int mode;
    private int lanReq;
    private int preConnect;
    private boolean useCameraHubCache = true;
    private CustomizedIoTDevice customizedIoTDevice;
    private final Set<Consumer<ConnectStatus>> statusObservers = new LinkedHashSet<>();
    private final Set<Consumer<MessageCode>> messageObservers = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinkCamera camera;
    private volatile boolean connected;
    private volatile boolean connecting;
    private final DeviceInstruct instruct = new DeviceInstruct(this) {
        @Override public void sendInternal(Instruction instruction) { receive(instruction); }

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

    /** The camera behind the link, once it has connected. */
    public Camera getCameraDoNotUseMe() { return camera; }

    public boolean connected() { return connected; }

    public boolean customized() { return customizedIoTDevice != null; }

    /** Connects on the main looper's next turn and tells the observers. */
    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        handler.post(() -> {
            connecting = false;
            if (camera == null) camera = new LinkCamera(deviceId);
            camera.open(true);
            connected = true;
            links.computeIfAbsent(deviceId, k -> new CopyOnWriteArraySet<>()).add(this);
            tell(Status.SUCCESS);
        });
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        links.get(deviceId).remove(this);
        camera.open(false);
        tell(Status.DISCONNECTED);
    }

    private void tell(Status status) {
        ConnectStatus event = new ConnectStatus(deviceId, status, 0, "");
        for (Consumer<ConnectStatus> o : new ArrayList<>(statusObservers)) o.accept(event);
    }

    public void observeConnectStatus(Consumer<ConnectStatus> o) { statusObservers.add(o); }
    public void unObserveConnectStatus(Consumer<ConnectStatus> o) { statusObservers.remove(o); }
    public void observeMessageCode(Consumer<MessageCode> o) { messageObservers.add(o); }
    public void unObserveMessageCode(Consumer<MessageCode> o) { messageObservers.remove(o); }

    /** The instructions that the device with this id has been sent, oldest first. */
    public static List<Instruction> sentTo(String deviceId) {
        return sent.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>());
    }

    private void receive(Instruction instruction) {
        sentTo(deviceId).add(instruction);
        int id = instruction.getId();
        byte[] data = instruction.getData();
        instruct.onReceiveDeviceInstruction(new Instruction(id + 1, data));
        Map<Integer, Object> kept = dataPoints.computeIfAbsent(deviceId, k -> new TreeMap<>());
        Map<Integer, Object> report = new TreeMap<>();
        if (id == ALL_DATA_POINTS) {
            report.putAll(kept);
        } else if (id > DATA_POINT_BASE && (id - DATA_POINT_BASE) % 10 == 0 && data != null) {
            Object value = valueOf(data);
            kept.put((id - DATA_POINT_BASE) / 10, value);
            report.put((id - DATA_POINT_BASE) / 10, value);
        }
        if (!report.isEmpty()) handler.post(() -> report(report));
    }

    /**
     * A data point as the device reports it: a 4-byte value as its number (big-endian), a raw
     * value as a frame of hex bytes, "[AA,00,...]", that begins with the frame head 0xAA; where the
     * app hands the frame with a length byte in the head's place (the schedule list), the head
     * takes that place.
     */
    private static Object valueOf(byte[] data) {
        if (data.length == 4) {
            return ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        }
        StringBuilder raw = new StringBuilder("[AA");
        for (int i = 1; i < data.length; i++) raw.append(String.format(",%02X", data[i] & 0xFF));
        return raw.append(']').toString();
    }

    /** Reports the values on the stream of each link to the device that is up. */
    private void report(Map<Integer, Object> values) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Integer, Object> e : values.entrySet()) json.put("DP_" + e.getKey(), e.getValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[13 + body.length];
        packet[12] = (byte) DATA_POINTS_PACKET;
        System.arraycopy(body, 0, packet, 13, body.length);
        for (DeviceFacade link : links.getOrDefault(deviceId, Collections.emptySet())) {
            link.camera.recvIOCtrlFromDeviceContentHandle(2, packet);
        }
    }

    @Override public String toString() { return "DeviceFacade(" + deviceId + ")"; }

    /** The camera end of the link: it takes the stream's packets; no media is played or sent. */
    private static final class LinkCamera extends Camera {
        LinkCamera(String deviceId) { super(deviceId, deviceId, deviceId, ""); }

        void open(boolean open) {
            connectionState = open ? CONNECTION_STATE_CONNECTED : CONNECTION_STATE_DISCONNECTED;
            isRunningRecvIOCtrlThread = open;
        }

        @Override public String getTag() { return "CameraLog#Link"; }
        @Override public void playBackRecvThread() {}
        @Override public int sendIOCtrl(IOCtrlMsg msg) { return 0; }
        @Override public boolean sendVideoFrame(byte[] container) { return false; }
        @Override public void sendAudioData(byte[] pcm, int numberOfSamples, int timestamp) {}
        @Override public void startConnect() {}
        @Override public int recvIOCtrlFromDeviceHandle() { return 0; }
        @Override public void disconnectInternal() {}
        @Override public void sessionClose() {}
        @Override public void startShow() {}
        @Override public void stopShow() {}
    }
}
