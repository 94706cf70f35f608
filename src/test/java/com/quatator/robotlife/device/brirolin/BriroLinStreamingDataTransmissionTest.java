package com.quatator.robotlife.device.brirolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brirolin.core.device.facade.DeviceFacade;
import com.brirolin.core.device.facade.DeviceInstruct;
import com.brirolin.core.device.facade.Instruction;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * An edited map goes to a camera-SDK robot (SectorEditActivity's save) as START, numbered 1 KiB
 * packets and END on instruction 0x9100, each answered by the device.
 */
@RunWith(RobolectricTestRunner.class)
public class BriroLinStreamingDataTransmissionTest {

    /** A device link that is up; the device answers each command with the reply that it gives. */
    static class Link extends DeviceFacade {
        final List<String> sent = Collections.synchronizedList(new ArrayList<>());
        final Function<byte[], Integer> device;
        final DeviceInstruct instruct = new DeviceInstruct(this) {
            @Override public void sendInternal(Instruction i) {
                byte[] d = i.getData();
                sent.add(d[0] == 2 ? "D" + (((d[1] & 0xFF) << 8) | (d[2] & 0xFF)) + ":" + (d.length - 3)
                        : d[0] == 1 ? "START:" + hex(d) : "END");
                int answer = device.apply(d);
                onReceiveDeviceInstruction(new Instruction(i.getId() + 1,
                        new byte[]{d[0], (byte) (answer >> 16), 0, 0, (byte) (answer >> 8), (byte) answer}));
            }
            @Override public boolean connected() { return true; }
        };

        Link(Function<byte[], Integer> device) {
            super("cam-1");
            this.device = device;
        }

        @Override public boolean connected() { return true; }
        @Override public DeviceInstruct getInstruct() { return instruct; }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    /** Sends as the app does and waits for the listener's last word. */
    private static List<String> send(Function<byte[], Integer> device, List<String> sent) throws Exception {
        HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
        bean.setThird_dev_id("cam-1");
        BriroLinDevice robot = new BriroLinDevice(bean);
        Link link = new Link(device);
        robot.setDeviceFacade(link);
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        new BriroLinStreamingDataTransmission(robot).sendData(new byte[2050],
                new BriroLinStreamingDataTransmission.TransmissionListener() {
                    @Override public void onStart() { events.add("start"); }
                    @Override public void onProgress(int current, int total) { events.add(current + "/" + total); }
                    @Override public void onSuccess() { events.add("success"); }
                    @Override public void onFailure(String errorMsg) { events.add("failure " + errorMsg); }
                });
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (events) {
                if (!events.isEmpty() && (events.get(events.size() - 1).equals("success")
                        || events.get(events.size() - 1).startsWith("failure"))) {
                    sent.addAll(link.sent);
                    return new ArrayList<>(events);
                }
            }
            Thread.sleep(5);
        }
        fail("no end: " + events);
        return null;
    }

    @Test
    public void aMapIsSentInPacketsAndAPacketTheDeviceAsksForAgainIsResent() throws Exception {
        int[] asked = {0};
        List<String> sent = new ArrayList<>();
        // The first time packet 2 comes, the device says packet 1 was incomplete.
        List<String> events = send(d -> d[0] == 2 && d[2] == 2 && asked[0]++ == 0 ? 0x140001 : 0, sent);
        assertEquals(List.of("START:01000300000802", "D0:1024", "D1:1024", "D2:2", "D1:1024", "D2:2", "END"), sent);
        assertEquals(List.of("start", "1/3", "2/3", "2/3", "3/3", "success"), events);
    }

    @Test
    public void theDeviceBeingBusyOrRefusingEndsTheTransfer() throws Exception {
        List<String> sent = new ArrayList<>();
        assertEquals("failure 其他用户操作中", last(send(d -> d[0] == 2 ? 0x150000 : 0, sent)));
        assertEquals(List.of("START:01000300000802", "D0:1024"), sent);

        sent.clear();
        assertEquals("failure 重试次数达到上限", last(send(d -> d[0] == 2 ? 0x120000 : 0, sent)));
        assertEquals(7, sent.size());   // START and the first packet tried six times

        sent.clear();
        assertEquals("failure 发送开始指令失败", last(send(d -> 0x110000, sent)));
    }

    private static String last(List<String> events) {
        return events.get(events.size() - 1);
    }
}
