// Stand-in for the IoT SDK's receiver of the socket destroy broadcast: it closes the persistent connection.
package com.brirolin.module.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SocketDestroyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PersistentSocketConnection connection = PersistentSocketConnection.instance;
        if (connection != null) connection.destroy();
    }
}
