// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.quic;

import android.content.Context;
import com.calverex.smart.android.network.quic.request.QuicRequestFinishedListener;
import com.calverex.smart.android.network.quic.request.ThingQuicRequestBuilder;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Executor;
import okhttp3.Dns;

public interface IThingSmartQuicManager {
    void addRequestFinishedListener(Executor a0, QuicRequestFinishedListener a1);
    void clear();
    boolean enable(Context a0);
    boolean initEngine(Context a0, String a1, Dns a2, List<PublicKeyPinInfo> a3);
    void request(ThingQuicRequestBuilder.Builder a0, SimpleResponseCallback a1);
    URLConnection openConnection(URL a0) throws java.io.IOException;
}
