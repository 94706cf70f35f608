// Stands in for the JPush SDK (cn.jpush.android), which no registry serves: no push service delivers here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push SDK runs in; it offers no binding. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
