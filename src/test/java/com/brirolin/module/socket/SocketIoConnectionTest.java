package com.brirolin.module.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.brirolin.core.message.distribution.Message;
import com.brirolin.core.message.distribution.PersistentConnectionMessage;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.robotlife.uitils.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera SDK's socket.io link: SocketIoManager starts the service that the stored flag picks,
 * the service opens the shared connection for the user, and the connection reads Engine.IO /
 * Socket.IO packets and hands events on as broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketIoConnectionTest {

    /** The camera SDK is set up as MyApplication.initApp does once the terms are accepted. */
    @Before
    public void initCameraSdk() {
        Application app = RuntimeEnvironment.getApplication();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName())
                .setGoogleChannel(PackageUtils.isGoogleChannel()).build());
    }

    @After
    public void reset() {
        PersistentConnection.setPersonalizedServerUrl("");
        PersistentConnection.setLocalDeviceIp("");
        PersistentSocketConnection.instance = null;
    }

    private static String closedPortUrl() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "ws://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    @Test
    public void launchStartsTheChosenServiceWhichConnectsForTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = closedPortUrl();
        PersistentConnection.setPersonalizedServerUrl(url);

        SocketIoManager.setForeground(app, true);
        SocketIoManager.launchService(app, 7, 0, "title", "sub");
        assertEquals(SocketIoConnectionForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        shadowOf(app).clearStartedServices();
        SocketIoManager.setForeground(app, false);
        SocketIoManager.launchService(app, 7, 0, "title", "sub");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SocketIoConnectionService.class.getName(), started.getComponent().getClassName());

        ServiceController<SocketIoConnectionService> service =
                Robolectric.buildService(SocketIoConnectionService.class, started).create();
        assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
        PersistentSocketConnection connection = PersistentSocketConnection.getInstance(app);
        assertEquals(7, connection.userId);
        assertEquals(url, connection.url);
        assertFalse(connection.isConnected());

        assertEquals(service.get(), connection.extraHeartBeatListener);
        SocketIoManager.destroyConnection(app);   // the teardown before a relaunch
        ShadowLooper.idleMainLooper();
        assertNull(connection.extraHeartBeatListener);
        service.destroy();
    }

    @Test
    public void socketIoPacketsSetTheSessionAndBecomeBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        PersistentSocketConnection connection = PersistentSocketConnection.getInstance(app);
        connection.dispatchSocketMessage("0{\"sid\":\"s1\",\"pingInterval\":25000,\"pingTimeout\":20000}");
        assertEquals("s1", connection.socketId);
        assertEquals(20000, connection.pingTimeout);
        connection.dispatchSocketMessage("40");
        assertTrue(connection.isConnected());

        connection.dispatchSocketMessage("42[\"srv/device_status\",{\"uuid\":\"d1\"}]");
        connection.dispatchSocketMessage("42[\"srv/doorbell\",{\"uuid\":\"d2\"}]");
        connection.dispatchSocketMessage("[\"srv/unbind\",{\"uuid\":\"d3\"}]"); // no 42 framing: ignored
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("device_status", sent.get(0).getStringExtra("com.brirolin.socket.io.SOCKET_EVENT"));
        assertEquals("{\"uuid\":\"d1\"}", sent.get(0).getStringExtra("com.brirolin.socket.io.SOCKET_PARAM"));
        assertEquals(SocketConnection.ACTION_RECEIVE, sent.get(1).getAction());
        assertEquals(app.getPackageName(), sent.get(1).getPackage());

        // an event without a parameter still reaches the app, with empty data
        List<Message> got = new ArrayList<>();
        PersistentConnectionMessage.observe(got::add);
        connection.dispatchSocketMessage("42[\"srv/unbind\"]");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(new Message("unbind", "")), got);

        connection.dispatchSocketMessage("41");
        assertFalse(connection.isConnected());
    }

    @Test
    public void theLocalServiceTalksBareArraysToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        SocketIoManager.launchLocalServiceByIp(app, "");
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        SocketIoManager.launchLocalServiceByIp(app, "127.0.0.1");

        Intent intent = new Intent(app, LocalSocketIoConnectionService.class);
        LocalSocketIoConnectionService service =
                Robolectric.buildService(LocalSocketIoConnectionService.class, intent).create().get();
        service.onBind(intent);
        SocketConnection connection = service.socketConnection;
        assertTrue(connection.useLocalServer);
        assertEquals("ws://127.0.0.1:3576/", connection.url);

        List<Message> got = new ArrayList<>();
        PersistentConnectionMessage.observe(got::add);
        connection.dispatchSocketMessage("[\"srv/unbind\",{\"uuid\":\"d3\"}]");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(new Message("srv/unbind", "{\"uuid\":\"d3\"}")), got);
        service.onDestroy();
    }
}
