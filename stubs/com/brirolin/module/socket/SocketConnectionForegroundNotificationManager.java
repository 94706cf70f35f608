// Stand-in for the IoT SDK's foreground notification hook of the socket service; the app may set one.
package com.brirolin.module.socket;

import android.app.Service;

public interface SocketConnectionForegroundNotificationManager {
    void createForegroundNotification(Service service, boolean connected);

    void stopForegroundNotification(Service service);
}
