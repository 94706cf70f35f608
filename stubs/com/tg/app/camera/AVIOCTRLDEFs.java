// Stand-in for the camera SDK's IO-control structures: each packs its fields little-endian, strings zero-padded.
package com.tg.app.camera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class AVIOCTRLDEFs {
    private AVIOCTRLDEFs() {}

    static ByteBuffer buf(int size) { return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN); }

    static void putStr(ByteBuffer b, String s, int size) {
        byte[] out = new byte[size];
        if (s != null) {
            byte[] in = s.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(in, 0, out, 0, Math.min(in.length, size));
        }
        b.put(out);
    }

    static byte[] ints(int... values) {
        ByteBuffer b = buf(values.length * 4);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    public static class SMsgAVIoctrlAVStream {
        public static byte[] parseContent(int channel, int cameraIndex) { return ints(channel, cameraIndex); }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) { return buf(8).putInt(channel).put(quality).array(); }
    }

    public static class SMsgAVIoctrlExPassWordReq {
        public static byte[] parseContent(byte[] password, int enableLan) {
            ByteBuffer b = buf(68);
            byte[] p = new byte[64];
            if (password != null) System.arraycopy(password, 0, p, 0, Math.min(password.length, 64));
            return b.put(p).putInt(enableLan).array();
        }

        public static byte[] parseContent(String password, int enableLan) {
            ByteBuffer b = buf(68);
            putStr(b, password, 64);
            return b.putInt(enableLan).array();
        }
    }

    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }

    public static class SMsgAVIoctrlPtzShortCmd {
        public static byte[] parseContent(int x, int y, int stepX, int stepY) { return ints(x, y, stepX, stepY); }
    }

    public static class Tcis_SetPtzPosReq {
        public static byte[] parseContent(float x, float y, float z) { return buf(12).putFloat(x).putFloat(y).putFloat(z).array(); }

        public static byte[] parseContent(float x, float y, float z, int channel, int flags) {
            return buf(20).putFloat(x).putFloat(y).putFloat(z).putInt(channel).putInt(flags).array();
        }
    }

    public static class Tcis_AlarmLightState {
        public static byte[] parseContent(int state) { return ints(state); }
    }

    public static class Tcis_SetCameraStatus {
        public static byte[] parseContent(int status) { return ints(status); }
    }

    public static class Tcis_AnswerToCall {
        public static byte[] parseContent(int state) { return ints(state); }
    }

    public static class Tcis_SetMicroPhoneReq {
        public static byte[] parseContent(int value) { return ints(value); }
    }

    public static class Tcis_SetPrimaryView {
        public static byte[] parseContent(int channel) { return ints(channel); }
    }

    public static class Tcis_PirSens {
        public static byte[] parseContent(int level) { return ints(level); }
    }

    public static class Tcis_ScreenDisplay {
        public static byte[] parseContent(int time) { return ints(time); }
    }

    public static class Tcis_GetVolumeResp {
        public static byte[] parseContent(int volume) { return ints(volume); }
    }

    public static class Tcis_AiStatus {
        public static byte[] parseContent(int mask, int flags) { return ints(mask, flags); }
    }

    public static class Tcis_SetBuzzerReq {
        public static byte[] parseContent(int on) { return ints(on); }
    }

    public static class Tcis_SetAlarmTone_Req {
        public static byte[] parseContent(int id, short type, int fileFormat, int audioCodec, byte[] content) {
            int n = content == null ? 0 : content.length;
            ByteBuffer b = buf(18 + n).putInt(id).putShort(type).putInt(fileFormat).putInt(audioCodec).putInt(n);
            if (content != null) b.put(content);
            return b.array();
        }
    }

    public static class Tcis_CallReq {
        public static byte[] parseContent(boolean call, int flavor, String name) {
            ByteBuffer b = buf(40).putInt(call ? 1 : 0).putInt(flavor);
            putStr(b, name, 32);
            return b.array();
        }
    }

    public static class SMsgAVIoctrlExListEventReq {
        public static byte[] parseContent(long startMs, long endMs, int event, byte status) {
            return buf(24).putLong(startMs).putLong(endMs).putInt(event).put(status).array();
        }
    }

    public static class SMsgAVIoctrlPlayRecord {
        public static byte[] parseContent(int channel, int command, int param, long timeMs, int cameraIndex) {
            return buf(24).putInt(channel).putInt(command).putInt(param).putLong(timeMs).putInt(cameraIndex).array();
        }
    }

    public static class SMsgAVIoctrlGetRecordReq {
        public static byte[] parseContent(int channel) { return ints(channel); }
    }

    public static class SMsgAVIoctrlGetMaxAwakeTimeReq {
        public static byte[] parseContent(int seconds) { return ints(seconds); }
    }

    public static class SMsgAVIoctrlSetDoubleLightReq {
        public static byte[] parseContent(int mode) { return ints(mode); }
    }

    public static class SMsgAVIoctrlSetAreaStateReq {
        public static byte[] parseContent(boolean visible) { return ints(visible ? 1 : 0); }
    }

    public static class SMsgAVIoctrlSetMotionTrackerReq {
        public static byte[] parseContent(int value) { return ints(value); }
    }

    public static class SMsgAVIoctrlGetVideoModeReq {
        public static byte[] parseContent(int channel) { return ints(channel); }
    }

    public static class SMsgAVIoctrlSetVideoModeReq {
        public static byte[] parseContent(int channel, int mode, byte reserved) { return buf(12).putInt(channel).put((byte) mode).put(reserved).array(); }
    }

    public static class SMsgAVIoctrlSetEnvironmentReq {
        public static byte[] parseContent(int channel, byte mode) { return buf(8).putInt(channel).put(mode).array(); }
    }

    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) { return ints(storage); }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() { return new byte[4]; }
    }

    public static class SMsgAVIoctrlIPCONFIGReq {
        public static byte[] parseContent(String name, int dhcp, String ip, String netmask, String gateway, String dns, String dns2, String mac) {
            ByteBuffer b = buf(32 + 4 + 16 * 5 + 32);
            putStr(b, name, 32);
            b.putInt(dhcp);
            putStr(b, ip, 16);
            putStr(b, netmask, 16);
            putStr(b, gateway, 16);
            putStr(b, dns, 16);
            putStr(b, dns2, 16);
            putStr(b, mac, 32);
            return b.array();
        }
    }

    public static class EcpQrcodeContent {
        public static byte[] parseContent(String ssid, String password, int userId, String token) {
            ByteBuffer b = buf(64 + 64 + 4 + 64);
            putStr(b, ssid, 64);
            putStr(b, password, 64);
            b.putInt(userId);
            putStr(b, token, 64);
            return b.array();
        }
    }

    public static class SFrameInfo {
        public static byte[] parseContent(short codecId, byte flags, byte camIndex, byte onlineNum, int size, int timestamp) {
            return buf(16).putShort(codecId).put(flags).put(camIndex).put(onlineNum).put(new byte[3]).putInt(size).putInt(timestamp).array();
        }
    }

    /** A date and time as the device sends it: year (2 bytes), month, day, weekday, hour, minute, second. */
    public static class STimeDay {
        public int year, month, day, wday, hour, minute, second;

        public STimeDay(byte[] data) {
            ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            year = b.getShort() & 0xFFFF;
            month = b.get();
            day = b.get();
            wday = b.get();
            hour = b.get();
            minute = b.get();
            second = b.get();
        }
    }

    /** The device's universal reply: the command it answers and an error code. */
    public static class Tcis_ErrorResp {
        public int cmd;
        public int err;

        public Tcis_ErrorResp(byte[] data) {
            cmd = com.tg.appcommon.android.Packet.byteArrayToInt_Little(data, 0);
            err = com.tg.appcommon.android.Packet.byteArrayToInt_Little(data, 4);
        }

        public String asMessage() { return "command 0x" + Integer.toHexString(cmd) + " failed with code " + err; }
    }
}
