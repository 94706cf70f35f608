/*
 * Bridges Java callers to the native pritato library for a remote connection: connect, status,
 * session id, close, and sending command and media frame packets. Incoming data arrives through
 * revAVFrame and revCmdData, which copy the bytes into packets and queue them. Callers then pull
 * packets with readFrameData for one connection index or with readCmd from a single shared command
 * queue, each with a millisecond timeout. The per-index frame queues live in a map guarded by
 * synchronizing on it, while the queues themselves are thread-safe. close asks native code to
 * close, then empties the command queue and every frame queue.
 */
package com.tg.pritato;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Java side of the native pritato connection. Connection indices are 0-based here and 1-based in
 * native code, so each crossing adds or subtracts one.
 */
public class PritatoSdk {
    private static final String TAG = "PritatoSdk";

    static{
        // Runs once when the class is first loaded, so the native library must be loadable before
        // any method of this class is called.
        System.loadLibrary("pritato");
    }

    public static native int rcltConnect(String urls[], int rconn_index,
                                String uuid, String auth_key, int timeout);


    /**
     * 获取当前网络状态
     * @return 网络状态
     */
    public static native int rcltStauts();

    /**
     * 主动断开连接
     */
    private static native int rcltClose();

    public static final int RCONN_E_OK = 0;			//成功
    public static final int RCONN_E_NOT_ONLINE = -1; 	//未上线
    public static final int RCONN_E_INVALID_UUID = -2;	//无效的UUID
    public static final int RCONN_E_ACCESS_DENIED = -3;	//认证失败
    public static final int RCONN_E_FAILED_CONNECT_SERVER = -4;	//不能连接到服务器上
    public static final int RCONN_E_INVALID_PARAM = -5;	//传入参数不合法
    public static final int RCONN_E_BROKEN_CONNECTION = -6;	//链接已经损坏
    public static final int RCONN_E_PEER_CLOSED = -7;	//链接被对端关闭
    public static final int RCONN_E_INVALID_HANDLE = -8;	//在该会话中,句柄未找到,返回此错误码
    public static final int RCONN_E_TIMEOUTED = -9;  //在该会话中，对端未响应，超时
    public static final int RCONN_E_UNEXPECTED_DATA = -10; //读数据时，读取到意外的数据

    public static final int RCONN_E_CANCELED = -99;	//链接被取消
    public static final int RCONN_E_SYSTEM_ERROR = -98;   //系统错误

    //事件
    public static final int RCONN_EVT_GET_AUTHINFO = 1;	//获取认证信息
    public static final int RCONN_EVT_CONNECTED = 2;	//建立链接
    public static final int RCONN_EVT_DISCONNECTED = 3;	//手动断开连接,或异常断开连接

    public static native int getSessionId();

    /**
     * Frame queues keyed by the 0-based connection index; entries are created only in revAVFrame
     * and removed only by clear.
     */
    private static HashMap<Integer, BlockingQueue<RconnFramePacket>> dataList = new HashMap<>();
    private static LinkedBlockingQueue<RconnCmdPacket> cmdQueue = new LinkedBlockingQueue<>();

    private static void clear(){
        cmdQueue.clear();
        synchronized (dataList) {
            // Each queue is emptied before the map is cleared, so a reader that already fetched a
            // queue in readFrameData finds it empty rather than reading stale frames.
            dataList.forEach(PritatoSdk::clearQueue);
            dataList.clear();
        }
    }

    public static void clearQueue(Integer integer, BlockingQueue blockingQueue) {
        blockingQueue.clear();
    }

    public static void close() {
        Log.d(TAG, "close >>>:");
        rcltClose();
        clear();
    }

    public static RconnCmdPacket readCmd(int timeout){
        // Returns null on timeout or interruption; commands from every connection share this one
        // queue.
        try { return cmdQueue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) { e.printStackTrace(); }
        return null;
    }

    public static RconnFramePacket readFrameData(int rconn_index, int timeout){
        BlockingQueue<RconnFramePacket> queue;
        synchronized (dataList) {
            queue = dataList.get(rconn_index);
        }
        // No queue exists until the first frame for this index has arrived, so an early read
        // returns null at once without waiting.
        if (queue == null){
            return null;
        }
        long newTimeout = timeout;
        try { return queue.poll(newTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static native int rconnSendCmd(int sock_index, int rconn_index, int data_type, byte data[], int data_len);
    private static native int rconnSendFrame(int sock_index, int rconn_index, int data_type,
                                             byte data[], int data_len, long timestamp, int cam_index);

    public static void revAVFrame(int rconn_index, short mt, int flags, int cam_index,
                                  int timestamp, byte[] data, int frame_len) {
        // Incoming index 1 becomes queue key 0 here, matching the +1 applied in sendCmd and
        // sendFrame.
        rconn_index--;
        Log.d(TAG, "revAVFrame >>>  "+rconn_index +" mt "+mt + " cam_index:"
                    +cam_index +" timestamp: "+timestamp+ " frame_len: "+frame_len);
        BlockingQueue<RconnFramePacket> remove;
        // The queue is created before the null data check, so even a call without data registers
        // the index for readFrameData.
        synchronized (dataList) {
            remove = dataList.get(rconn_index);
            if (remove == null){
                remove = new LinkedBlockingQueue<>();
                dataList.put(rconn_index,remove);
            }
        }
        if (data == null){ return; }
        // The whole array is copied regardless of frame_len, which is stored separately as
        // dataLen; dataLen gives the frame size, while data keeps the full copied length.
        byte premit[] = new byte[data.length];
        System.arraycopy(data,0,premit,0,data.length);
        RconnFramePacket framePacket = new RconnFramePacket();
        framePacket.mt = mt;
        framePacket.data = premit;
        framePacket.dataLen = frame_len;
        framePacket.cam_index = cam_index;
        framePacket.timestamp = timestamp;
        framePacket.flags = flags;
        remove.add(framePacket);
    }

    public static void revCmdData(int cmd, byte[] data, int dataLen,int seqno,int is_resp) {
        // data must not be null here, since its length is read first; the copy keeps each packet
        // independent of the caller's array.
        byte premit[] = new byte[data.length];
        System.arraycopy(data,0,premit,0,data.length);
        Log.d(TAG, "revCmdData >>>  cmd: "+cmd +" len: "+dataLen+" seqno: "+seqno+" is_resp: "+is_resp);
        RconnCmdPacket packet = new RconnCmdPacket();
        packet.cmd  =cmd;
        packet.data = premit;
        packet.dataLen = dataLen;
        packet.reqno = seqno;
        packet.is_resp =  is_resp;
        cmdQueue.add(packet);
    }
    public static class RconnFramePacket{
        public short mt;
        public int flags;
        public int cam_index;   ///< Camera channel index.
        public int timestamp;   ///< Timestamp of the multimedia.
        public int dataLen;
        public byte data[];
    }

    public static class RconnCmdPacket{
        public int cmd;
        public int reqno;
        public int is_resp;
        public int dataLen;
        public byte data[];
    }
    /**
     * 发送一个命令类型包
     * @param sock_index 套接字索引号
     * @param rconn_index  连接索引号
     * @param data_type    类型
     * @param data         数据
     * @param data_len     数据长度
     * @return 0成功,负为失败.
     */
    public static int sendCmd(int sock_index, int rconn_index, int data_type, byte data[], int data_len){
        // Adds one to turn the caller's 0-based rconn_index into the native 1-based index, so 0 is
        // sent as 1; sock_index is passed unchanged.
        return rconnSendCmd(sock_index,rconn_index+1,data_type,data,data_len);
    }

    public static int sendFrame(int sock_index, int rconn_index, int data_type,
                                byte data[], int data_len, long timestamp, int cam_index){
        return rconnSendFrame(sock_index,rconn_index+1,data_type,data,data_len,timestamp,cam_index);
    }
}
