// Stand-in for the IoT SDK's link between the app and the socket service: binds to it and passes messages both ways through Messengers.
package com.brirolin.module.camera.webrtc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import java.util.concurrent.ConcurrentHashMap;

public class RtcIProcess {
    private static final RtcIProcess INSTANCE = new RtcIProcess();

    public final ConcurrentHashMap<String, RtcIProcessListener> rtcIProcessListeners = new ConcurrentHashMap<>();
    /** Made on the first send, which callers make on the main thread, where its handler must live. */
    private Messenger replyMessenger;
    private Messenger service;
    private Messenger localService;
    private final ServiceConnection connection = new Link(false);
    private final ServiceConnection localConnection = new Link(true);

    public static RtcIProcess getInstance() { return INSTANCE; }

    private class Link implements ServiceConnection {
        private final boolean local;

        Link(boolean local) { this.local = local; }

        @Override public void onServiceConnected(ComponentName name, IBinder binder) {
            if (local) localService = new Messenger(binder); else service = new Messenger(binder);
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            if (local) localService = null; else service = null;
        }
    }

    public void connectService(Context context, Intent intent) {
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context) {
        if (service != null) {
            context.unbindService(connection);
            service = null;
        }
    }

    public void connectLocalService(Context context, Intent intent) {
        context.bindService(intent, localConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindLocalService(Context context) {
        if (localService != null) {
            context.unbindService(localConnection);
            localService = null;
        }
    }

    public void addRtcIProcessListener(String id, RtcIProcessListener listener) { rtcIProcessListeners.put(id, listener); }

    public void removeRtcIProcessListener(String id) { rtcIProcessListeners.remove(id); }

    /** Sends to the local service when asked and bound, else to the socket service; dropped when neither is bound. */
    public boolean sendMessage(String data, boolean toLocal) {
        Messenger target = toLocal && localService != null ? localService : service;
        if (target == null) return false;
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("RtcIProcess_bundle_data", data);
        bundle.putString("RtcIProcess_bundle_data_type", toLocal ? "local" : "");
        msg.setData(bundle);
        if (replyMessenger == null) replyMessenger = new Messenger(new ReplyMessageHandler(this));
        msg.replyTo = replyMessenger;
        try {
            target.send(msg);
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }
}
