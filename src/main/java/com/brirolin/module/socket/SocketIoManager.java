/*
 * Static entry points that start and stop the connection services and send a connection-destroy
 * broadcast. A SharedPreferences flag chooses between the foreground and plain service class. Both
 * launchService and destroyService read that flag, so it must not change between them, or
 * destroyService stops the other class. Starting goes through RtcIProcess with an intent carrying
 * user id and notification extras. A separate pair of methods handles the local-server service,
 * which can first be pointed at a device IP. Every service method catches and logs exceptions
 * instead of throwing.
 */
package com.brirolin.module.socket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.module.camera.webrtc.RtcIProcess;
import com.tg.appcommon.android.TGLog;

public class SocketIoManager {

    private static final String TAG = "_Persistent_SocketIoManager";

    public static void launchService(Context context, int userId, int iconResId, String title, String subTitle) {

        try {
            boolean useForeground = SocketIoManager.isForeground(context);
            TGLog.i(TAG, "launchService: useForeground = " + useForeground);

            // The extras are read back by SocketIoConnectionService.initSocketIo on bind or start.
            Intent intent = new Intent(context,
                    useForeground ? SocketIoConnectionForegroundService.class : SocketIoConnectionService.class);
            intent.putExtra(SocketIoConnectionService.EXT_USER_ID, userId);
            intent.putExtra(SocketIoConnectionService.EXT_NOTIFICATION_RES_ID, iconResId);
            intent.putExtra(SocketIoConnectionService.EXT_NOTIFICATION_TITLE, title);
            intent.putExtra(SocketIoConnectionService.EXT_NOTIFICATION_SUB_TITLE, subTitle);
            RtcIProcess.getInstance().connectService(context, intent);

        } catch (Exception e) {
            TGLog.i(TAG, "launchService: error " + Log.getStackTraceString(e));
        }
    }

    public static void destroyService(Context context) {

        try {
            boolean useForeground = SocketIoManager.isForeground(context);
            TGLog.i(TAG, "destroyService: useForeground = " + useForeground);

            // The service is unbound before it is stopped.
            RtcIProcess.getInstance().unbindService(GlobalApplicationContext.application());
            Intent intent = new Intent(context,
                    useForeground ? SocketIoConnectionForegroundService.class : SocketIoConnectionService.class);
            context.stopService(intent);

        } catch (Exception e) {
            TGLog.i(TAG, "destroyService: error " + Log.getStackTraceString(e));
        }
    }

    public static void setForeground(Context context, boolean useForeground) {
        SharedPreferences prefs = context.getSharedPreferences(
                "SocketIoLauncherFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SP_KEY_USE_FOREGROUND", useForeground);
        // commit writes synchronously, so a launch or destroy right after this call reads the new
        // value.
        editor.commit();
    }

    public static boolean isForeground(Context context) {
        // A null context is treated as the plain, non-foreground service.
        if (context == null) return false;

        SharedPreferences prefs = context.getSharedPreferences(
                "SocketIoLauncherFile", Context.MODE_PRIVATE);
        return prefs.getBoolean("SP_KEY_USE_FOREGROUND", false);
    }

    public static void launchLocalService(Context context) {

        try {
            TGLog.i(TAG, "[launchLocalService]: useForeground = " + SocketIoManager.isForeground(context));
            Intent intent = new Intent(context, LocalSocketIoConnectionService.class);
            RtcIProcess.getInstance().connectLocalService(context, intent);

        } catch (Exception e) {
            TGLog.i(TAG, "[launchLocalService]: error " + Log.getStackTraceString(e));
        }
    }

    public static void launchLocalServiceByIp(Context context, String ip) {

        // A null or empty IP is rejected, and the stored local IP stays unchanged.
        if (TextUtils.isEmpty(ip)) {
            TGLog.i(TAG, "launchLocalServiceByIp: ip is empty");
            return;
        }

        // The IP is stored in PersistentConnection before the local service is launched.
        PersistentConnection.setLocalDeviceIp(ip);
        launchLocalService(context);
    }

    public static void destroyLocalService(Context context) {

        try {
            RtcIProcess.getInstance().unbindLocalService(context);
            Intent intent = new Intent(context, LocalSocketIoConnectionService.class);
            context.stopService(intent);

        } catch (Exception e) {
            TGLog.i(TAG, "[destroyLocalService]: error " + Log.getStackTraceString(e));
        }
    }

    public static void destroyConnection(Context context) {
        if (context == null) return;

        // The intent has only an action and no package or component, so any receiver registered
        // for that action gets it.
        Intent intent = new Intent();
        intent.setAction("com.brirolin.socket.io.SOCKET_DESTROY_ACTION");
        context.sendBroadcast(intent);
    }

}
