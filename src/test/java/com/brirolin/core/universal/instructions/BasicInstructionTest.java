package com.brirolin.core.universal.instructions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.data.structure.Ret;
import com.brirolin.core.device.facade.DeviceFacade;
import com.brirolin.core.device.facade.DeviceInstruct;
import com.brirolin.core.device.facade.Instruction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Universal instructions go out through the device link's DeviceInstruct queue, which matches the
 * device's replies (dedicated id + 1, or the shared id 1 with command and error code) to them.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicInstructionTest {

    /** A device link that is up and keeps what is sent, so the test can answer as the device. */
    static class Link extends DeviceFacade {
        boolean up = true;
        final List<Instruction> sent = new ArrayList<>();
        final DeviceInstruct instruct = new DeviceInstruct(this) {
            @Override public void sendInternal(Instruction i) { sent.add(i); }
            @Override public boolean connected() { return up; }
        };

        Link() { super("cam-1"); }

        @Override public boolean connected() { return up; }
        @Override public DeviceInstruct getInstruct() { return instruct; }
    }

    private static byte[] le(int... ints) {
        byte[] b = new byte[ints.length * 4];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (ints[i / 4] >> (8 * (i % 4)));
        return b;
    }

    @Test
    public void aQueryIsSentAndAnsweredByItsDedicatedReply() {
        Link link = new Link();
        List<Resp<Boolean>> got = new ArrayList<>();
        new BasicInstruction(link).queryDeviceSwitch(got::add);
        ShadowLooper.idleMainLooper();
        assertEquals(1, link.sent.size());
        assertEquals(0x0416, link.sent.get(0).getId());
        assertArrayEquals(new byte[1], link.sent.get(0).getData());

        link.instruct.onReceiveDeviceInstruction(new Instruction(0x0417, le(1)));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Resp.Companion.success(true)), got);
    }

    @Test
    public void errorsDuplicatesTimeoutsAndALostLinkReachTheCaller() {
        Link link = new Link();
        BasicInstruction basic = new BasicInstruction(link);
        List<Ret> rets = new ArrayList<>();
        basic.setDeviceSwitch(true, rets::add);
        ShadowLooper.idleMainLooper();
        link.instruct.onReceiveDeviceInstruction(new Instruction(1, le(0x0414, 5)));
        ShadowLooper.idleMainLooper();
        assertEquals(5, rets.get(0).getCode());

        List<Resp<Boolean>> got = new ArrayList<>();
        basic.queryDeviceSwitch(got::add);
        basic.queryDeviceSwitch(got::add);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(DeviceInstruct.ERROR_DUPLICATE_REQUEST), got.get(0).getCode());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Integer.valueOf(DeviceInstruct.ERROR_TIMEOUT), got.get(1).getCode());

        link.up = false;
        basic.reboot(rets::add);
        assertEquals(Ret.error(-1, "device not connected"), rets.get(1));
    }
}
