package com.brirolin.core.access.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.core.message.distribution.MessagePush;
import com.brirolin.module.socket.PersistentConnection;
import com.brirolin.module.socket.SocketIoConnectionService;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/**
 * The home tab's check of the camera-SDK token (BrirolinCommonUtils.checkUserTokenBrirolin): the
 * SDK cloud confirms the token, the phone's push token is bound, Authentication starts the user's
 * socket.io service three seconds later, and signing out tears the connection down.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    @After
    public void stop() {
        PersistentConnection.setPersonalizedServerUrl("");
        MessagePush.INSTANCE.setBindingSuccess(false);
    }

    @Test
    public void aConfirmedTokenBindsPushAndStartsTheSocketServiceAndSignOutEndsIt() throws Exception {
        Application app = signIn();
        int user = Authentication.INSTANCE.getToken().getId();
        assertTrue(user > 0);
        assertEquals(null, shadowOf(app).peekNextStartedService());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SocketIoConnectionService.class.getName(), started.getComponent().getClassName());
        assertEquals(user, started.getIntExtra(SocketIoConnectionService.EXT_USER_ID, -1));

        shadowOf(app).clearBroadcastIntents();
        BrirolinCommonUtils.clearUserTokenBrirolin();
        ShadowLooper.idleMainLooper();
        assertEquals(null, Authentication.INSTANCE.getToken());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.brirolin.socket.io.SOCKET_DESTROY_ACTION".equals(i.getAction())));
    }

    @Test
    public void signingOutBeforeTheSocketStartsStartsNoneForTheUserWhoLeft() throws Exception {
        Application app = signIn();
        BrirolinCommonUtils.clearUserTokenBrirolin();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(app).peekNextStartedService());
    }

    private static Application signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An earlier test's check may still count as in flight: its answer went with that test's looper.
        BrirolinCommonUtils.tokenConfiguring = false;
        TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        try (ServerSocket closed = new ServerSocket(0)) {
            PersistentConnection.setPersonalizedServerUrl("ws://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        SharedPrefs.getInstance().setAccessToken("app-token");
        SharedPrefs.getInstance().setUserTokenBrirolin("sdk-token");
        SharedPrefs.getInstance().setCommonString("pushProvider_fcm", "fcm");
        SharedPrefs.getInstance().setCommonString("phone_token_fcm", "push-1");

        BrirolinCommonUtils.checkUserTokenBrirolin();
        for (int i = 0; i < 400 && !MessagePush.INSTANCE.getBindingSuccess(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals("push-1", MessagePush.INSTANCE.getBindingId());
        return app;
    }
}
