package com.quatator.robotlife.uitils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One TCP connection to a device: connects and reads on a background thread, sends commands in
 * order, and reports to the listener on the main thread. Received data carries the request code
 * of the last command sent.
 */
public class TcpClient {

    private static final String TAG = "TcpClient";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private static volatile TcpClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile OnDataReceiveListener listener;
    private volatile int lastRequestCode;
    private final AtomicBoolean connecting = new AtomicBoolean(false);

    public static TcpClient getInstance() {
        if (instance == null) {
            synchronized (TcpClient.class) {
                if (instance == null) {
                    instance = new TcpClient();
                }
            }
        }
        return instance;
    }

    public void setOnDataReceiveListener(OnDataReceiveListener listener) {
        this.listener = listener;
    }

    public boolean isConnect() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public void connect(final String hostname, final int port) {
        if (isConnect() || !connecting.compareAndSet(false, true)) {
            return;
        }
        new Thread(() -> {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(hostname, port), CONNECT_TIMEOUT_MS);
                socket = s;
                connecting.set(false);
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onConnectSuccess();
                    }
                });
                receive(s);
            } catch (IOException e) {
                Log.e(TAG, "connect failed: " + e.getMessage());
                connecting.set(false);
                closeQuietly(s);
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onConnectFail();
                    }
                });
            }
        }, TAG).start();
    }

    private void receive(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            final byte[] data = new byte[len];
            System.arraycopy(buf, 0, data, 0, len);
            final int requestCode = lastRequestCode;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onDataReceive(data, data.length, requestCode);
                }
            });
        }
        disconnect();
    }

    public void sendStrCmds(String text, int requestCode) {
        sendByteCmd(text.getBytes(StandardCharsets.UTF_8), requestCode);
    }

    public void sendByteCmd(final byte[] bytes, final int requestCode) {
        sender.execute(() -> {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                return;
            }
            try {
                lastRequestCode = requestCode;
                OutputStream out = s.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                Log.e(TAG, "send failed: " + e.getMessage());
                disconnect();
            }
        });
    }

    public void disconnect() {
        Socket s = socket;
        socket = null;
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    public interface OnDataReceiveListener {
        void onDataReceive(byte[] buf, int len, int requestCode);

        void onConnectSuccess();

        void onConnectFail();
    }
}
